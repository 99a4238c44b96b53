/*
 * Builds ReportReasonsPopupVM objects for the dependency-injection container by combining
 * constructor injection with member injection. The constructor stores fourteen providers but asks
 * none of them for a value. Each call to get() creates a new view model from the first three
 * providers. It then passes the remaining eleven values into the instance through the static
 * setters of BaseFragmentViewModel_MembersInjector. Because those setters run only after the
 * constructor returns, code in the ReportReasonsPopupVM constructor cannot see any of the injected
 * members.
 */
package landaZo.core.presentation.flow.reportreasons.screens.popup;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import landaZo.common.api.OWManager;
import landaZo.core.LandaZoSdkManager;
import landaZo.core.data.repository.AuthorizationRepository;
import landaZo.core.data.source.preferences.SharedPreferencesProvider;
import landaZo.core.domain.usecase.GetBrandColorUseCase;
import landaZo.core.domain.usecase.GetConfigUseCase;
import landaZo.core.domain.usecase.GetSdkStateUseCase;
import landaZo.core.domain.usecase.GetUserUseCase;
import landaZo.core.domain.usecase.SendEventUseCase;
import landaZo.core.domain.usecase.StartLoginUIFlowUseCase;
import landaZo.core.domain.usecase.ViewActionCallbackUseCase;
import landaZo.core.presentation.base.BaseFragmentViewModel_MembersInjector;
import landaZo.core.utils.ResourceProvider;
import landaZo.core.utils.coroutine.DispatchersProvider;

public final class ReportReasonsPopupVM_Factory implements Factory<ReportReasonsPopupVM> {
  /**
   * The first three providers feed the ReportReasonsPopupVM constructor, and the other eleven feed
   * member injection in get(), so the field order here mirrors the two phases.
   */
  private final Provider<ViewActionCallbackUseCase> viewActionCallbackUseCaseProvider;

  private final Provider<GetBrandColorUseCase> getBrandColorUseCaseProvider;

  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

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
   * Only stores references and checks nothing, so a null provider is not noticed here and fails
   * later with a NullPointerException when get() calls it.
   */
  public ReportReasonsPopupVM_Factory(
      Provider<ViewActionCallbackUseCase> viewActionCallbackUseCaseProvider,
      Provider<GetBrandColorUseCase> getBrandColorUseCaseProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<LandaZoSdkManager> sdkManagerProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<GetConfigUseCase> getConfigUseCaseProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<SendEventUseCase> sendEventUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<GetSdkStateUseCase> getSdkStateUseCaseProvider,
      Provider<OWManager> owManagerProvider, Provider<Context> applicationContextProvider,
      Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider) {
    this.viewActionCallbackUseCaseProvider = viewActionCallbackUseCaseProvider;
    this.getBrandColorUseCaseProvider = getBrandColorUseCaseProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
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

  @Override
  public ReportReasonsPopupVM get() {
    // Each provider is asked for a value only now, once per get() call. Two calls therefore build
    // two view models, and whether they share dependencies depends on how each provider is scoped.
    ReportReasonsPopupVM instance = newInstance(viewActionCallbackUseCaseProvider.get(), getBrandColorUseCaseProvider.get(), authorizationRepositoryProvider.get());
    // Member injection starts here, after construction, on the already built instance. If any
    // provider below throws, the exception leaves get() and the partly injected instance is never
    // returned.
    BaseFragmentViewModel_MembersInjector.injectSdkManager(instance, sdkManagerProvider.get());
    BaseFragmentViewModel_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
    BaseFragmentViewModel_MembersInjector.injectGetConfigUseCase(instance, getConfigUseCaseProvider.get());
    BaseFragmentViewModel_MembersInjector.injectResourceProvider(instance, resourceProvider.get());
    BaseFragmentViewModel_MembersInjector.injectSharedPreferencesProvider(instance, sharedPreferencesProvider.get());
    BaseFragmentViewModel_MembersInjector.injectSendEventUseCase(instance, sendEventUseCaseProvider.get());
    // This value comes from userUseCaseProvider, whose field and parameter are named without the
    // "get" prefix that GetUserUseCase carries, so search for that name when tracing this
    // dependency.
    BaseFragmentViewModel_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    BaseFragmentViewModel_MembersInjector.injectGetSdkStateUseCase(instance, getSdkStateUseCaseProvider.get());
    BaseFragmentViewModel_MembersInjector.injectOwManager(instance, owManagerProvider.get());
    BaseFragmentViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
    // This is the last of the eleven member setters, and it matches the last call in
    // ReportReasonsPopupVM_MembersInjector.injectMembers; keep the two lists in step when adding a
    // member.
    BaseFragmentViewModel_MembersInjector.injectStartLoginUIFlowUseCase(instance, startLoginUIFlowUseCaseProvider.get());
    return instance;
  }

  /**
   * Static entry point that takes the same fourteen providers, in the same order, as the
   * constructor. Every provider has a distinct type, so passing arguments in the wrong order fails
   * to compile instead of being wired wrongly.
   */
  public static ReportReasonsPopupVM_Factory create(
      Provider<ViewActionCallbackUseCase> viewActionCallbackUseCaseProvider,
      Provider<GetBrandColorUseCase> getBrandColorUseCaseProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<LandaZoSdkManager> sdkManagerProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<GetConfigUseCase> getConfigUseCaseProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<SendEventUseCase> sendEventUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<GetSdkStateUseCase> getSdkStateUseCaseProvider,
      Provider<OWManager> owManagerProvider, Provider<Context> applicationContextProvider,
      Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider) {
    return new ReportReasonsPopupVM_Factory(viewActionCallbackUseCaseProvider, getBrandColorUseCaseProvider, authorizationRepositoryProvider, sdkManagerProvider, dispatchersProvider, getConfigUseCaseProvider, resourceProvider, sharedPreferencesProvider, sendEventUseCaseProvider, userUseCaseProvider, getSdkStateUseCaseProvider, owManagerProvider, applicationContextProvider, startLoginUIFlowUseCaseProvider);
  }

  /**
   * Runs only the constructor step and injects no members. A caller that uses it directly gets an
   * object whose eleven inherited dependencies are unset until something like
   * ReportReasonsPopupVM_MembersInjector.injectMembers fills them.
   */
  public static ReportReasonsPopupVM newInstance(ViewActionCallbackUseCase viewActionCallbackUseCase,
      GetBrandColorUseCase getBrandColorUseCase,
      AuthorizationRepository authorizationRepository) {
    return new ReportReasonsPopupVM(viewActionCallbackUseCase, getBrandColorUseCase, authorizationRepository);
  }
}
