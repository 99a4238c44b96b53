/*
 * Builds ReportReasonsSubmitVM objects for Dagger from sixteen providers held as fields. get()
 * resolves five of them into constructor arguments through newInstance, then resolves the other
 * eleven and passes each to a BaseFragmentViewModel_MembersInjector setter on the finished object.
 * Construction has to come first because the setters need an instance to write into. Every get()
 * call builds a new view model and asks every provider for a value again, so whether dependencies
 * are shared between view models depends only on how each provider is scoped.
 */
package landaZo.core.presentation.flow.reportreasons.screens.submit;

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
import landaZo.core.domain.usecase.ReportReasonsUseCase;
import landaZo.core.domain.usecase.SendEventUseCase;
import landaZo.core.domain.usecase.StartLoginUIFlowUseCase;
import landaZo.core.domain.usecase.ViewActionCallbackUseCase;
import landaZo.core.domain.usecase.appeal.PostCommentAppealUseCase;
import landaZo.core.presentation.base.BaseFragmentViewModel_MembersInjector;
import landaZo.core.utils.ResourceProvider;
import landaZo.core.utils.coroutine.DispatchersProvider;

public final class ReportReasonsSubmitVM_Factory implements Factory<ReportReasonsSubmitVM> {
  /**
   * The first five providers feed the view model's own constructor through newInstance, in the
   * same order as they appear here.
   */
  private final Provider<ReportReasonsUseCase> reportReasonsUseCaseProvider;

  private final Provider<ViewActionCallbackUseCase> viewActionCallbackUseCaseProvider;

  private final Provider<PostCommentAppealUseCase> postCommentAppealUseCaseProvider;

  private final Provider<GetBrandColorUseCase> getBrandColorUseCaseProvider;

  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  /**
   * This provider and the ten after it supply members declared on the base view model; they are
   * applied only after construction, through BaseFragmentViewModel_MembersInjector.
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
   * Only stores the providers and calls get() on none of them, so nothing is resolved or created
   * until this factory's get() runs.
   */
  public ReportReasonsSubmitVM_Factory(
      Provider<ReportReasonsUseCase> reportReasonsUseCaseProvider,
      Provider<ViewActionCallbackUseCase> viewActionCallbackUseCaseProvider,
      Provider<PostCommentAppealUseCase> postCommentAppealUseCaseProvider,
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
      Provider<OWManager> owManagerProvider,
      Provider<Context> applicationContextProvider,
      Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider) {
    this.reportReasonsUseCaseProvider = reportReasonsUseCaseProvider;
    this.viewActionCallbackUseCaseProvider = viewActionCallbackUseCaseProvider;
    this.postCommentAppealUseCaseProvider = postCommentAppealUseCaseProvider;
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

  /**
   * Each call returns a distinct ReportReasonsSubmitVM, because newInstance always constructs a
   * new object.
   */
  @Override
  public ReportReasonsSubmitVM get() {
    // Only the five constructor dependencies are available while the view model's constructor
    // runs; the eleven base members below have not yet been set by this factory at that point.
    ReportReasonsSubmitVM instance =     newInstance(
        reportReasonsUseCaseProvider.get(), viewActionCallbackUseCaseProvider.get(), postCommentAppealUseCaseProvider.get(), getBrandColorUseCaseProvider.get(), authorizationRepositoryProvider.get());
    // These eleven calls follow the same order and use the same provider types as
    // ReportReasonsSubmitVM_MembersInjector.injectMembers, so an instance built here ends with the
    // same members set as one passed through that injector.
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
    // The instance returned here has all sixteen dependencies applied.
    return instance;
  }

  /**
   * A static entry point that passes its sixteen arguments, in their given order, straight to the
   * constructor. Because every parameter has a different Provider type, swapping two of them fails
   * to compile instead of miswiring the view model.
   */
  public static ReportReasonsSubmitVM_Factory create(
      Provider<ReportReasonsUseCase> reportReasonsUseCaseProvider,
      Provider<ViewActionCallbackUseCase> viewActionCallbackUseCaseProvider,
      Provider<PostCommentAppealUseCase> postCommentAppealUseCaseProvider,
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
      Provider<OWManager> owManagerProvider,
      Provider<Context> applicationContextProvider,
      Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider) {
    return new ReportReasonsSubmitVM_Factory(
        reportReasonsUseCaseProvider,
        viewActionCallbackUseCaseProvider,
        postCommentAppealUseCaseProvider,
        getBrandColorUseCaseProvider,
        authorizationRepositoryProvider,
        sdkManagerProvider,
        dispatchersProvider,
        getConfigUseCaseProvider,
        resourceProvider,
        sharedPreferencesProvider,
        sendEventUseCaseProvider,
        userUseCaseProvider,
        getSdkStateUseCaseProvider,
        owManagerProvider,
        applicationContextProvider,
        startLoginUIFlowUseCaseProvider);
  }

  /**
   * Runs only the constructor and skips the eleven base-member injections. A caller that uses this
   * directly gets a view model whose base members have not been set, unless it also runs
   * ReportReasonsSubmitVM_MembersInjector.injectMembers on the result.
   */
  public static ReportReasonsSubmitVM newInstance(
      ReportReasonsUseCase reportReasonsUseCase,
      ViewActionCallbackUseCase viewActionCallbackUseCase,
      PostCommentAppealUseCase postCommentAppealUseCase,
      GetBrandColorUseCase getBrandColorUseCase,
      AuthorizationRepository authorizationRepository) {
    return new ReportReasonsSubmitVM(
        reportReasonsUseCase,
        viewActionCallbackUseCase,
        postCommentAppealUseCase,
        getBrandColorUseCase,
        authorizationRepository);
  }
}
