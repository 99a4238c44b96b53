/*
 * Fills the dependency fields of a BaseConversationViewModel after it has been constructed. The
 * constructor and create only store thirteen providers, and nothing is resolved until
 * injectMembers calls get on each one and assigns the result. The first eleven values go through
 * the static setters of BaseFragmentViewModel_MembersInjector. That compiles only because
 * BaseConversationViewModel is a subtype of BaseFragmentViewModel. The last two values go to the
 * view model's own fields through the two setters here.
 */
package landaZo.core.presentation.base;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import landaZo.common.api.OWManager;
import landaZo.core.LandaZoSdkManager;
import landaZo.core.data.source.preferences.SharedPreferencesProvider;
import landaZo.core.domain.usecase.GetConfigUseCase;
import landaZo.core.domain.usecase.GetSdkStateUseCase;
import landaZo.core.domain.usecase.GetUserUseCase;
import landaZo.core.domain.usecase.MarkedViewedCommentUseCase;
import landaZo.core.domain.usecase.SendEventUseCase;
import landaZo.core.domain.usecase.StartLoginUIFlowUseCase;
import landaZo.core.sample.ui.BaseArgs;
import landaZo.core.utils.RealtimeDataService;
import landaZo.core.utils.ResourceProvider;
import landaZo.core.utils.coroutine.DispatchersProvider;

/**
 * ARGS only carries the view model's type through. It is erased at run time, so one injector class
 * serves every BaseArgs subtype.
 */
public final class BaseConversationViewModel_MembersInjector<ARGS extends BaseArgs>
    implements MembersInjector<BaseConversationViewModel<ARGS>> {
  /**
   * The first eleven providers mirror those of BaseFragmentViewModel_MembersInjector. Adding a
   * field to that base set means adding its provider here too; otherwise a
   * BaseConversationViewModel leaves that field unset.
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
   * This provider and the next serve only the fields declared on BaseConversationViewModel itself.
   */
  private final Provider<MarkedViewedCommentUseCase> markedViewedCommentProvider;

  private final Provider<RealtimeDataService> realtimeDataServiceProvider;

  /**
   * Stores the providers without calling them and without null checks, so a null provider fails
   * with NullPointerException only when injectMembers runs.
   */
  public BaseConversationViewModel_MembersInjector(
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
      Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider,
      Provider<MarkedViewedCommentUseCase> markedViewedCommentProvider,
      Provider<RealtimeDataService> realtimeDataServiceProvider) {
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
    this.markedViewedCommentProvider = markedViewedCommentProvider;
    this.realtimeDataServiceProvider = realtimeDataServiceProvider;
  }

  /**
   * Arguments are passed by position in constructor order. All thirteen provider types differ, so
   * a misordered call fails to compile instead of wiring a wrong value.
   */
  public static <ARGS extends BaseArgs> MembersInjector<BaseConversationViewModel<ARGS>> create(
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
      Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider,
      Provider<MarkedViewedCommentUseCase> markedViewedCommentProvider,
      Provider<RealtimeDataService> realtimeDataServiceProvider) {
    return new BaseConversationViewModel_MembersInjector<ARGS>(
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
      startLoginUIFlowUseCaseProvider,
      markedViewedCommentProvider,
      realtimeDataServiceProvider);
  }

  /**
   * Code the view model runs before this method, such as its constructor, cannot rely on these
   * fields. A null instance throws NullPointerException at the first assignment.
   */
  @Override
  public void injectMembers(BaseConversationViewModel<ARGS> instance) {
    // Reuses the base injector's setters, so inherited fields are assigned exactly as for a plain
    // BaseFragmentViewModel. Each provider is asked once per call, so injecting the same instance
    // twice fetches and overwrites all thirteen values.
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
    // The view model's own fields come last. Every step is a plain assignment, so order only
    // matters if a provider throws, which leaves the later fields unset.
    injectMarkedViewedComment(instance, markedViewedCommentProvider.get());
    injectRealtimeDataService(instance, realtimeDataServiceProvider.get());
  }

  /**
   * Writes the field directly, so markedViewedComment cannot be private in
   * BaseConversationViewModel. Being static, this can be called without an injector instance, as
   * the base setters are called above.
   */
  public static <ARGS extends BaseArgs> void injectMarkedViewedComment(
      BaseConversationViewModel<ARGS> instance, MarkedViewedCommentUseCase markedViewedComment) {
    instance.markedViewedComment = markedViewedComment;
  }

  /**
   * The same access rule holds for realtimeDataService. The value is stored as given, null
   * included.
   */
  public static <ARGS extends BaseArgs> void injectRealtimeDataService(
      BaseConversationViewModel<ARGS> instance, RealtimeDataService realtimeDataService) {
    instance.realtimeDataService = realtimeDataService;
  }
}
