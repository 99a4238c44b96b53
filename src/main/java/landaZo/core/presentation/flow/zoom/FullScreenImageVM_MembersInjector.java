/*
 * Fills in the base-class dependencies of a FullScreenImageVM that already exists, for example one
 * built through FullScreenImageVM_Factory.newInstance. It holds eleven providers, the same set as
 * the factory minus the AuthorizationRepository. The view model receives that repository only
 * through its constructor, so it cannot be set here. injectMembers pulls one value from each
 * provider and hands it to the matching static setter in BaseFragmentViewModel_MembersInjector, so
 * the field writes live in that shared class rather than here.
 */
package landaZo.core.presentation.flow.zoom;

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
 * Implements Dagger's MembersInjector. It holds nothing but its providers, so one instance can
 * inject any number of view models.
 */
public final class FullScreenImageVM_MembersInjector implements MembersInjector<FullScreenImageVM> {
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
   * Stores the providers without resolving them; nothing is fetched until injectMembers runs.
   */
  public FullScreenImageVM_MembersInjector(Provider<LandaZoSdkManager> sdkManagerProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<GetConfigUseCase> getConfigUseCaseProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<SendEventUseCase> sendEventUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<GetSdkStateUseCase> getSdkStateUseCaseProvider, Provider<OWManager> owManagerProvider,
      Provider<Context> applicationContextProvider,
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
   * Returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers and not on this concrete class.
   */
  public static MembersInjector<FullScreenImageVM> create(
      Provider<LandaZoSdkManager> sdkManagerProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<GetConfigUseCase> getConfigUseCaseProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<SendEventUseCase> sendEventUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<GetSdkStateUseCase> getSdkStateUseCaseProvider, Provider<OWManager> owManagerProvider,
      Provider<Context> applicationContextProvider,
      Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider) {
    return new FullScreenImageVM_MembersInjector(sdkManagerProvider, dispatchersProvider, getConfigUseCaseProvider, resourceProvider, sharedPreferencesProvider, sendEventUseCaseProvider, userUseCaseProvider, getSdkStateUseCaseProvider, owManagerProvider, applicationContextProvider, startLoginUIFlowUseCaseProvider);
  }

  /**
   * Calling this twice on the same view model calls every provider's get() twice and passes both
   * results to the same setters.
   */
  @Override
  public void injectMembers(FullScreenImageVM instance) {
    // The setter order matches get() in FullScreenImageVM_Factory. When a base-class dependency is
    // added or removed, keep the two lists in step, or one creation path will leave that
    // dependency unset.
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
    BaseFragmentViewModel_MembersInjector.injectStartLoginUIFlowUseCase(instance, startLoginUIFlowUseCaseProvider.get());
  }
}
