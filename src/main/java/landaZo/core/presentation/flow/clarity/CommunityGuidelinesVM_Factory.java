/*
 * Builds CommunityGuidelinesVM objects. The authorization repository is the only constructor
 * argument and goes to newInstance; get() then sets eleven inherited base view-model members
 * through BaseFragmentViewModel_MembersInjector. The static create forwards to the constructor,
 * which only stores the twelve providers, so nothing is resolved until get() runs. The base-member
 * sequence matches CommentClarityVM_Factory.get, so the two factories differ only in their
 * constructor arguments. newInstance alone leaves the base members unset.
 */
package landaZo.core.presentation.flow.clarity;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import landaZo.common.api.OWManager;
import landaZo.core.LandaZoSdkManager;
import landaZo.core.data.repository.AuthorizationRepository;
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
 * Apart from the repository, every provider held here targets a base-class setter rather than the
 * constructor.
 */
public final class CommunityGuidelinesVM_Factory
    implements Factory<CommunityGuidelinesVM> {

  /**
   * The only provider consumed by the constructor. It is asked once per get() call, before any
   * base-member provider.
   */
  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  private final Provider<LandaZoSdkManager> sdkManagerProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  private final Provider<GetConfigUseCase> getConfigUseCaseProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;

  private final Provider<SendEventUseCase> sendEventUseCaseProvider;

  private final Provider<GetUserUseCase> userUseCaseProvider;

  private final Provider<GetSdkStateUseCase> getSdkStateUseCaseProvider;

  private final Provider<OWManager> owManagerProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider;

  /**
   * Stores the providers without calling them and performs no null checks, so a missing provider
   * is noticed only when get() reaches it.
   */
  public CommunityGuidelinesVM_Factory(
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<LandaZoSdkManager> sdkManagerProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<GetConfigUseCase> getConfigUseCaseProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<SendEventUseCase> sendEventUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<GetSdkStateUseCase> getSdkStateUseCaseProvider,
      Provider<OWManager> owManagerProvider,
      Provider<Context> applicationContextProvider,
      Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider) {
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.sdkManagerProvider = sdkManagerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.getConfigUseCaseProvider = getConfigUseCaseProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sendEventUseCaseProvider = sendEventUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.getSdkStateUseCaseProvider = getSdkStateUseCaseProvider;
    this.owManagerProvider = owManagerProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.startLoginUIFlowUseCaseProvider = startLoginUIFlowUseCaseProvider;
  }

  @Override
  public CommunityGuidelinesVM get() {
    // Each call constructs a new object through newInstance. The repository is resolved first, so
    // if its provider throws, none of the base-member providers is asked at all.
    CommunityGuidelinesVM instance =
        newInstance(authorizationRepositoryProvider.get());
    // Injection has to follow construction because each setter writes into the existing instance.
    // If one of these providers throws, the partly injected object is not returned.
    BaseFragmentViewModel_MembersInjector.injectSdkManager(instance, sdkManagerProvider.get());
    BaseFragmentViewModel_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
    BaseFragmentViewModel_MembersInjector.injectGetConfigUseCase(
        instance, getConfigUseCaseProvider.get());
    BaseFragmentViewModel_MembersInjector.injectResourceProvider(
        instance, resourceProviderProvider.get());
    BaseFragmentViewModel_MembersInjector.injectSharedPreferencesProvider(
        instance, sharedPreferencesProvider.get());
    BaseFragmentViewModel_MembersInjector.injectSendEventUseCase(
        instance, sendEventUseCaseProvider.get());
    BaseFragmentViewModel_MembersInjector.injectUserUseCase(
        instance, userUseCaseProvider.get());
    BaseFragmentViewModel_MembersInjector.injectGetSdkStateUseCase(
        instance, getSdkStateUseCaseProvider.get());
    BaseFragmentViewModel_MembersInjector.injectOwManager(
        instance, owManagerProvider.get());
    BaseFragmentViewModel_MembersInjector.injectApplicationContext(
        instance, applicationContextProvider.get());
    BaseFragmentViewModel_MembersInjector.injectStartLoginUIFlowUseCase(
        instance, startLoginUIFlowUseCaseProvider.get());
    // Returns the object with its repository and all eleven base members assigned, in the same
    // state CommentClarityVM_Factory.get produces for its own type.
    return instance;
  }

  /**
   * Static entry point with the same parameter order as the constructor. Distinct Provider type
   * arguments make a swapped argument a compile error.
   */
  public static CommunityGuidelinesVM_Factory create(
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<LandaZoSdkManager> sdkManagerProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<GetConfigUseCase> getConfigUseCaseProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<SendEventUseCase> sendEventUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<GetSdkStateUseCase> getSdkStateUseCaseProvider,
      Provider<OWManager> owManagerProvider,
      Provider<Context> applicationContextProvider,
      Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider) {
    return new CommunityGuidelinesVM_Factory(
        authorizationRepositoryProvider,
        sdkManagerProvider,
        dispatchersProvider,
        getConfigUseCaseProvider,
        resourceProviderProvider,
        sharedPreferencesProvider,
        sendEventUseCaseProvider,
        userUseCaseProvider,
        getSdkStateUseCaseProvider,
        owManagerProvider,
        applicationContextProvider,
        startLoginUIFlowUseCaseProvider);
  }

  /**
   * Construction only: the result has none of the eleven base members set here, so a caller using
   * it directly must inject them before relying on base view-model behaviour.
   */
  public static CommunityGuidelinesVM newInstance(
      AuthorizationRepository authorizationRepository) {
    return new CommunityGuidelinesVM(authorizationRepository);
  }
}
