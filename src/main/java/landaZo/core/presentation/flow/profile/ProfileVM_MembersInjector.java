/*
 * Fills the eleven base fields of an existing ProfileVM from Dagger providers without constructing
 * it. The constructor and create only store the providers. injectMembers then calls get() on each
 * provider once and passes the result to BaseFragmentViewModel_MembersInjector. This is the same
 * sequence that ProfileVM_Factory.get runs after construction, so the two lists must match.
 * Constructor-side dependencies are not handled here; this class covers only the base-class
 * members.
 */
package landaZo.core.presentation.flow.profile;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import landaZo.common.api.OWManager;
import landaZo.core.LandaZoSdkManager;
import landaZo.core.data.source.preferences.SharedPreferencesProvider;
import landaZo.core.domain.usecase.GetConfigUseCase;
import landaZo.core.domain.usecase.GetSdkStateUseCase;
import landaZo.core.domain.usecase.GetUserUseCase;
import landaZo.core.domain.usecase.SendEventUseCase;
import landaZo.core.domain.usecase.StartLoginUIFlowUseCase;
import landaZo.core.presentation.base.BaseFragmentViewModel_MembersInjector;
import landaZo.core.utils.ResourceProvider;
import landaZo.core.utils.coroutine.DispatchersProvider;

/**
 * Implements Dagger's MembersInjector contract for instances that are created elsewhere, for
 * example through ProfileVM_Factory.newInstance, which leaves these fields unassigned.
 */
public final class ProfileVM_MembersInjector implements MembersInjector<ProfileVM> {
  /**
   * Keeps providers rather than values, so every injectMembers call resolves the dependencies
   * again instead of reusing ones fetched earlier.
   */
  private final Provider<LandaZoSdkManager> sdkManagerProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  private final Provider<GetConfigUseCase> getConfigUseCaseProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;

  private final Provider<SendEventUseCase> sendEventUseCaseProvider;

  private final Provider<GetUserUseCase> userUseCaseProvider;

  private final Provider<GetSdkStateUseCase> getSdkStateUseCaseProvider;

  private final Provider<OWManager> owManagerProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider;

  /**
   * Stores the eleven providers only; no dependency is resolved or null-checked while the injector
   * is being built.
   */
  public ProfileVM_MembersInjector(Provider<LandaZoSdkManager> sdkManagerProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<GetConfigUseCase> getConfigUseCaseProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<SendEventUseCase> sendEventUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<GetSdkStateUseCase> getSdkStateUseCaseProvider,
      Provider<OWManager> owManagerProvider, Provider<Context> applicationContextProvider,
      Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider) {
    this.sdkManagerProvider = sdkManagerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.getConfigUseCaseProvider = getConfigUseCaseProvider;
    this.resourceProvider = resourceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sendEventUseCaseProvider = sendEventUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.getSdkStateUseCaseProvider = getSdkStateUseCaseProvider;
    this.owManagerProvider = owManagerProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.startLoginUIFlowUseCaseProvider = startLoginUIFlowUseCaseProvider;
  }

  /**
   * Forwards its arguments unchanged to the constructor; their types are all distinct, so a
   * swapped argument is a compile error rather than a miswired field.
   */
  public static MembersInjector<ProfileVM> create(Provider<LandaZoSdkManager> sdkManagerProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<GetConfigUseCase> getConfigUseCaseProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<SendEventUseCase> sendEventUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<GetSdkStateUseCase> getSdkStateUseCaseProvider,
      Provider<OWManager> owManagerProvider, Provider<Context> applicationContextProvider,
      Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider) {
    return new ProfileVM_MembersInjector(sdkManagerProvider, dispatchersProvider, getConfigUseCaseProvider, resourceProvider, sharedPreferencesProvider, sendEventUseCaseProvider, userUseCaseProvider, getSdkStateUseCaseProvider, owManagerProvider, applicationContextProvider, startLoginUIFlowUseCaseProvider);
  }

  /**
   * Assigns the eleven fields in a fixed order, one provider get() per field. Calling it again on
   * the same instance overwrites every field with fresh provider results.
   */
  @Override
  public void injectMembers(ProfileVM instance) {
    BaseFragmentViewModel_MembersInjector.injectSdkManager(instance, sdkManagerProvider.get());
    BaseFragmentViewModel_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
    BaseFragmentViewModel_MembersInjector.injectGetConfigUseCase(instance, getConfigUseCaseProvider.get());
    BaseFragmentViewModel_MembersInjector.injectResourceProvider(instance, resourceProvider.get());
    BaseFragmentViewModel_MembersInjector.injectSharedPreferencesProvider(instance, sharedPreferencesProvider.get());
    BaseFragmentViewModel_MembersInjector.injectSendEventUseCase(instance, sendEventUseCaseProvider.get());
    BaseFragmentViewModel_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    BaseFragmentViewModel_MembersInjector.injectGetSdkStateUseCase(instance, getSdkStateUseCaseProvider.get());
    BaseFragmentViewModel_MembersInjector.injectOwManager(instance, owManagerProvider.get());
    BaseFragmentViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
    // Last assignment of the sequence; if any earlier provider throws, this and the fields before
    // it that were not yet reached remain unassigned on the instance.
    BaseFragmentViewModel_MembersInjector.injectStartLoginUIFlowUseCase(instance, startLoginUIFlowUseCaseProvider.get());
  }
}
