/*
 * Builds CommentClarityVM objects for the dependency graph. The factory keeps one Provider per
 * dependency, and get() feeds four of them into the constructor and the other eleven into
 * base-class setters. The static create method only forwards to the constructor. newInstance
 * performs just the construction step, so an object obtained that way has none of the eleven base
 * members set by this class. In get(), field injection has to come after construction because the
 * setters need an existing instance.
 */
package landaZo.core.presentation.flow.clarity;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import landaZo.common.api.OWManager;
import landaZo.core.LandaZoSdkManager;
import landaZo.core.data.repository.AuthorizationRepository;
import landaZo.core.data.source.preferences.SharedPreferencesProvider;
import landaZo.core.domain.usecase.GetCommentLocallyUseCase;
import landaZo.core.domain.usecase.GetConfigUseCase;
import landaZo.core.domain.usecase.GetSdkStateUseCase;
import landaZo.core.domain.usecase.GetUserUseCase;
import landaZo.core.domain.usecase.SendEventUseCase;
import landaZo.core.domain.usecase.StartLoginUIFlowUseCase;
import landaZo.core.domain.usecase.appeal.GetAppealOptionsUseCase;
import landaZo.core.domain.usecase.appeal.IsEligibleToAppealUseCase;
import landaZo.core.presentation.base.BaseFragmentViewModel_MembersInjector;
import landaZo.core.utils.ResourceProvider;
import landaZo.core.utils.coroutine.DispatchersProvider;

/**
 * Factory for {@link CommentClarityVM}. Creates it from its constructor dependencies, then injects
 * the inherited base view-model members through {@link BaseFragmentViewModel_MembersInjector}.
 */
public final class CommentClarityVM_Factory implements Factory<CommentClarityVM> {

  /**
   * Providers are stored, not resolved. Nothing is fetched until get() runs, and each get() call
   * asks every provider again, so whether it gets a fresh or a shared object depends on how that
   * provider is bound.
   */
  private final Provider<IsEligibleToAppealUseCase> isEligibleToAppealUseCaseProvider;

  private final Provider<GetCommentLocallyUseCase> getCommentLocallyUseCaseProvider;

  private final Provider<GetAppealOptionsUseCase> getAppealOptionsUseCaseProvider;

  /**
   * The first four providers feed the constructor. Their order matches the parameter order of
   * newInstance: isEligibleToAppeal, getCommentLocally, getAppealOptions, then this repository.
   */
  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  /**
   * This provider and the ten after it serve only base view-model members. In get(), each one is
   * passed to its matching BaseFragmentViewModel_MembersInjector setter.
   */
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
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependencies. No null checks are made, so a null provider fails only when get() dereferences
   * it.
   */
  public CommentClarityVM_Factory(
      Provider<IsEligibleToAppealUseCase> isEligibleToAppealUseCaseProvider,
      Provider<GetCommentLocallyUseCase> getCommentLocallyUseCaseProvider,
      Provider<GetAppealOptionsUseCase> getAppealOptionsUseCaseProvider,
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
    this.isEligibleToAppealUseCaseProvider = isEligibleToAppealUseCaseProvider;
    this.getCommentLocallyUseCaseProvider = getCommentLocallyUseCaseProvider;
    this.getAppealOptionsUseCaseProvider = getAppealOptionsUseCaseProvider;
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
  public CommentClarityVM get() {
    // Each call reaches the constructor through newInstance, so two get() calls yield two distinct
    // CommentClarityVM objects even if the providers return shared dependencies.
    CommentClarityVM instance =
        newInstance(
            isEligibleToAppealUseCaseProvider.get(),
            getCommentLocallyUseCaseProvider.get(),
            getAppealOptionsUseCaseProvider.get(),
            authorizationRepositoryProvider.get());
    // Base members are assigned only after the constructor returns, so the CommentClarityVM
    // constructor cannot use them. If a provider throws partway through, the exception propagates
    // and the partly injected instance is never returned.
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
    // This setter sequence is the same as in CommentClarityVM_MembersInjector.injectMembers, so
    // both construction paths leave the same eleven base members set.
    BaseFragmentViewModel_MembersInjector.injectStartLoginUIFlowUseCase(
        instance, startLoginUIFlowUseCaseProvider.get());
    return instance;
  }

  /**
   * Static entry point with the same parameter order as the constructor. Every Provider has a
   * different type argument, so passing two of them in swapped positions fails to compile rather
   * than miswiring at runtime.
   */
  public static CommentClarityVM_Factory create(
      Provider<IsEligibleToAppealUseCase> isEligibleToAppealUseCaseProvider,
      Provider<GetCommentLocallyUseCase> getCommentLocallyUseCaseProvider,
      Provider<GetAppealOptionsUseCase> getAppealOptionsUseCaseProvider,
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
    return new CommentClarityVM_Factory(
        isEligibleToAppealUseCaseProvider,
        getCommentLocallyUseCaseProvider,
        getAppealOptionsUseCaseProvider,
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
   * Construction only: the returned object lacks the eleven base members until something injects
   * them, for example CommentClarityVM_MembersInjector.injectMembers.
   */
  public static CommentClarityVM newInstance(
      IsEligibleToAppealUseCase isEligibleToAppealUseCase,
      GetCommentLocallyUseCase getCommentLocallyUseCase,
      GetAppealOptionsUseCase getAppealOptionsUseCase,
      AuthorizationRepository authorizationRepository) {
    return new CommentClarityVM(
        isEligibleToAppealUseCase,
        getCommentLocallyUseCase,
        getAppealOptionsUseCase,
        authorizationRepository);
  }
}
