/*
 * Assembles PreConversationVM objects for Dagger, holding one Provider for each of the view
 * model's thirty-seven dependencies. Each call to get() asks every provider for its value once. It
 * builds the object through newInstance with the first twenty-four values, then sets the remaining
 * thirteen through the generated member injectors of BaseFragmentViewModel and
 * BaseConversationViewModel. The constructor must run before any injection, because the injectors
 * write into the finished instance. The static create method is the usual way generated component
 * code obtains this factory; newInstance alone yields a view model whose base-class members have
 * not been set.
 */
package landaZo.core.presentation.flow.preconversation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import landaZo.common.api.OWManager;
import landaZo.core.LandaZoSdkManager;
import landaZo.core.android.configuration.AdditionalConfigurationProvider;
import landaZo.core.data.repository.AuthorizationRepository;
import landaZo.core.data.repository.CommentRepository;
import landaZo.core.data.source.preferences.SharedPreferencesProvider;
import landaZo.core.domain.usecase.ActivateRealtimeUseCase;
import landaZo.core.domain.usecase.ConversationObserverWasRemovedUseCase;
import landaZo.core.domain.usecase.CustomizeViewUseCase;
import landaZo.core.domain.usecase.DeleteCommentUseCase;
import landaZo.core.domain.usecase.FlowActionCallbackUseCase;
import landaZo.core.domain.usecase.GetConfigUseCase;
import landaZo.core.domain.usecase.GetConversationUseCase;
import landaZo.core.domain.usecase.GetLayoutListenerUseCase;
import landaZo.core.domain.usecase.GetSdkStateUseCase;
import landaZo.core.domain.usecase.GetShareLinkUseCase;
import landaZo.core.domain.usecase.GetUserIdUseCase;
import landaZo.core.domain.usecase.GetUserSSOKeyUseCase;
import landaZo.core.domain.usecase.GetUserUseCase;
import landaZo.core.domain.usecase.LoginPromptUseCase;
import landaZo.core.domain.usecase.MarkedViewedCommentUseCase;
import landaZo.core.domain.usecase.MuteCommentUseCase;
import landaZo.core.domain.usecase.RankCommentUseCase;
import landaZo.core.domain.usecase.ReportCommentUseCase;
import landaZo.core.domain.usecase.SSOStartLoginFlowModeUseCase;
import landaZo.core.domain.usecase.SendEventUseCase;
import landaZo.core.domain.usecase.SingleUseTokenUseCase;
import landaZo.core.domain.usecase.StartLoginUIFlowUseCase;
import landaZo.core.domain.usecase.UpdateExtractDataUseCase;
import landaZo.core.domain.usecase.ViewActionCallbackUseCase;
import landaZo.core.presentation.base.BaseConversationViewModel_MembersInjector;
import landaZo.core.presentation.base.BaseFragmentViewModel_MembersInjector;
import landaZo.core.utils.CommentLabelsService;
import landaZo.core.utils.CommentStyleParser;
import landaZo.core.utils.RealtimeDataService;
import landaZo.core.utils.ResourceProvider;
import landaZo.core.utils.WebSDKProvider;
import landaZo.core.utils.coroutine.DispatchersProvider;

/**
 * Implements Dagger's Factory, which extends Provider, so a component can hand this object to
 * anything expecting a Provider of PreConversationVM; every get() call builds a separate view
 * model instead of caching one.
 */
public final class PreConversationVM_Factory implements Factory<PreConversationVM> {
  /**
   * The fields form two groups that match how get() uses them: the first twenty-four, through
   * authorizationRepositoryProvider, feed the PreConversationVM constructor in this exact order,
   * and the rest feed member injection after construction.
   */
  private final Provider<ConversationObserverWasRemovedUseCase> conversationObserverWasRemovedUseCaseProvider;

  private final Provider<GetLayoutListenerUseCase> getLayoutListenerUseCaseProvider;

  private final Provider<CustomizeViewUseCase> customizeViewUseCaseProvider;

  private final Provider<GetConversationUseCase> conversationUseCaseProvider;

  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<ViewActionCallbackUseCase> viewActionCallbackUseCaseProvider;

  private final Provider<FlowActionCallbackUseCase> flowActionCallbackUseCaseProvider;

  private final Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider;

  private final Provider<MuteCommentUseCase> muteCommentUseCaseProvider;

  private final Provider<ReportCommentUseCase> reportCommentUseCaseProvider;

  private final Provider<GetShareLinkUseCase> getShareLinkUseCaseProvider;

  private final Provider<GetUserIdUseCase> getUserIdUseCaseProvider;

  private final Provider<GetUserSSOKeyUseCase> getUserSSOKeyUseCaseProvider;

  private final Provider<SingleUseTokenUseCase> singleUseTokenUseCaseProvider;

  private final Provider<RankCommentUseCase> rankCommentUseCaseProvider;

  /**
   * Unlike most neighbours this field keeps the bare name webSDKProvider, yet it still wraps a
   * Provider; calling get() on it yields the WebSDKProvider that becomes the sixteenth constructor
   * argument.
   */
  private final Provider<WebSDKProvider> webSDKProvider;

  private final Provider<SSOStartLoginFlowModeUseCase> startLoginFlowModeUseCaseProvider;

  private final Provider<ActivateRealtimeUseCase> activateRealtimeUseCaseProvider;

  private final Provider<UpdateExtractDataUseCase> updateExtractDataUseCaseProvider;

  private final Provider<AdditionalConfigurationProvider> additionalConfigurationProvider;

  private final Provider<CommentLabelsService> commentLabelsServiceProvider;

  /**
   * Holds a Provider of CommentStyleParser under the name votingServiceProvider; its value is
   * passed as the constructor parameter that newInstance also calls votingService, so renaming one
   * side means keeping the positional order intact.
   */
  private final Provider<CommentStyleParser> votingServiceProvider;

  private final Provider<LoginPromptUseCase> loginPromptUseCaseProvider;

  /**
   * Last of the constructor-bound providers; authorizationRepositoryProvider.get() is the
   * twenty-fourth and final argument given to newInstance.
   */
  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  /**
   * From here through startLoginUIFlowUseCaseProvider the values are not constructor arguments but
   * go to BaseFragmentViewModel_MembersInjector, so they are available only after get() has
   * finished its injection calls.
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

  /**
   * Provides the Context that injectApplicationContext writes into the instance; the type is
   * android.content.Context, and nothing in this factory itself limits it to the application
   * context beyond the parameter name.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider;

  /**
   * Together with realtimeDataServiceProvider, this is one of only two providers routed to
   * BaseConversationViewModel_MembersInjector rather than the fragment-level injector, and they
   * are injected last.
   */
  private final Provider<MarkedViewedCommentUseCase> markedViewedCommentProvider;

  private final Provider<RealtimeDataService> realtimeDataServiceProvider;

  /**
   * Stores the thirty-seven providers without calling get() on any of them, so no dependency is
   * created until the factory's own get() runs; a null provider is not rejected here and would
   * only fail later when get() dereferences it.
   */
  public PreConversationVM_Factory(
      Provider<ConversationObserverWasRemovedUseCase> conversationObserverWasRemovedUseCaseProvider,
      Provider<GetLayoutListenerUseCase> getLayoutListenerUseCaseProvider,
      Provider<CustomizeViewUseCase> customizeViewUseCaseProvider,
      Provider<GetConversationUseCase> conversationUseCaseProvider,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<ViewActionCallbackUseCase> viewActionCallbackUseCaseProvider,
      Provider<FlowActionCallbackUseCase> flowActionCallbackUseCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider,
      Provider<MuteCommentUseCase> muteCommentUseCaseProvider,
      Provider<ReportCommentUseCase> reportCommentUseCaseProvider,
      Provider<GetShareLinkUseCase> getShareLinkUseCaseProvider,
      Provider<GetUserIdUseCase> getUserIdUseCaseProvider,
      Provider<GetUserSSOKeyUseCase> getUserSSOKeyUseCaseProvider,
      Provider<SingleUseTokenUseCase> singleUseTokenUseCaseProvider,
      Provider<RankCommentUseCase> rankCommentUseCaseProvider,
      Provider<WebSDKProvider> webSDKProvider,
      Provider<SSOStartLoginFlowModeUseCase> startLoginFlowModeUseCaseProvider,
      Provider<ActivateRealtimeUseCase> activateRealtimeUseCaseProvider,
      Provider<UpdateExtractDataUseCase> updateExtractDataUseCaseProvider,
      Provider<AdditionalConfigurationProvider> additionalConfigurationProvider,
      Provider<CommentLabelsService> commentLabelsServiceProvider,
      Provider<CommentStyleParser> votingServiceProvider,
      Provider<LoginPromptUseCase> loginPromptUseCaseProvider,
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
      Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider,
      Provider<MarkedViewedCommentUseCase> markedViewedCommentProvider,
      Provider<RealtimeDataService> realtimeDataServiceProvider) {
    // Each assignment copies one parameter into the field of the same name; the parameter order
    // here is the same order create() and the generated component use, so adding or moving a
    // dependency means changing the constructor, create and the field list together.
    this.conversationObserverWasRemovedUseCaseProvider = conversationObserverWasRemovedUseCaseProvider;
    this.getLayoutListenerUseCaseProvider = getLayoutListenerUseCaseProvider;
    this.customizeViewUseCaseProvider = customizeViewUseCaseProvider;
    this.conversationUseCaseProvider = conversationUseCaseProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.viewActionCallbackUseCaseProvider = viewActionCallbackUseCaseProvider;
    this.flowActionCallbackUseCaseProvider = flowActionCallbackUseCaseProvider;
    this.deleteCommentUseCaseProvider = deleteCommentUseCaseProvider;
    this.muteCommentUseCaseProvider = muteCommentUseCaseProvider;
    this.reportCommentUseCaseProvider = reportCommentUseCaseProvider;
    this.getShareLinkUseCaseProvider = getShareLinkUseCaseProvider;
    this.getUserIdUseCaseProvider = getUserIdUseCaseProvider;
    this.getUserSSOKeyUseCaseProvider = getUserSSOKeyUseCaseProvider;
    this.singleUseTokenUseCaseProvider = singleUseTokenUseCaseProvider;
    this.rankCommentUseCaseProvider = rankCommentUseCaseProvider;
    this.webSDKProvider = webSDKProvider;
    this.startLoginFlowModeUseCaseProvider = startLoginFlowModeUseCaseProvider;
    this.activateRealtimeUseCaseProvider = activateRealtimeUseCaseProvider;
    this.updateExtractDataUseCaseProvider = updateExtractDataUseCaseProvider;
    this.additionalConfigurationProvider = additionalConfigurationProvider;
    this.commentLabelsServiceProvider = commentLabelsServiceProvider;
    this.votingServiceProvider = votingServiceProvider;
    this.loginPromptUseCaseProvider = loginPromptUseCaseProvider;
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
    this.markedViewedCommentProvider = markedViewedCommentProvider;
    this.realtimeDataServiceProvider = realtimeDataServiceProvider;
  }

  /**
   * Produces one fully initialised view model per call by combining constructor injection with
   * member injection on the new object.
   */
  @Override
  public PreConversationVM get() {
    // Builds the instance through newInstance rather than calling the constructor directly, so the
    // only construction path is shared; the provider values are read left to right in argument
    // order, which also fixes the order in which any provider side effects occur.
    PreConversationVM instance = newInstance(conversationObserverWasRemovedUseCaseProvider.get(), getLayoutListenerUseCaseProvider.get(), customizeViewUseCaseProvider.get(), conversationUseCaseProvider.get(), commentRepositoryProvider.get(), viewActionCallbackUseCaseProvider.get(), flowActionCallbackUseCaseProvider.get(), deleteCommentUseCaseProvider.get(), muteCommentUseCaseProvider.get(), reportCommentUseCaseProvider.get(), getShareLinkUseCaseProvider.get(), getUserIdUseCaseProvider.get(), getUserSSOKeyUseCaseProvider.get(), singleUseTokenUseCaseProvider.get(), rankCommentUseCaseProvider.get(), webSDKProvider.get(), startLoginFlowModeUseCaseProvider.get(), activateRealtimeUseCaseProvider.get(), updateExtractDataUseCaseProvider.get(), additionalConfigurationProvider.get(), commentLabelsServiceProvider.get(), votingServiceProvider.get(), loginPromptUseCaseProvider.get(), authorizationRepositoryProvider.get());
    // Member injection starts only after construction, and the eleven
    // BaseFragmentViewModel_MembersInjector calls set sdkManager, dispatchers, config, resource,
    // preference, event, user, SDK state, OWManager, context and login UI flow dependencies on the
    // object returned above.
    BaseFragmentViewModel_MembersInjector.injectSdkManager(instance, sdkManagerProvider.get());
    // Every inject call pairs this instance with a value taken from its provider at this moment,
    // so each call to get() can receive different objects if the providers are unscoped.
    BaseFragmentViewModel_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
    BaseFragmentViewModel_MembersInjector.injectGetConfigUseCase(instance, getConfigUseCaseProvider.get());
    BaseFragmentViewModel_MembersInjector.injectResourceProvider(instance, resourceProvider.get());
    BaseFragmentViewModel_MembersInjector.injectSharedPreferencesProvider(instance, sharedPreferencesProvider.get());
    BaseFragmentViewModel_MembersInjector.injectSendEventUseCase(instance, sendEventUseCaseProvider.get());
    BaseFragmentViewModel_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    BaseFragmentViewModel_MembersInjector.injectGetSdkStateUseCase(instance, getSdkStateUseCaseProvider.get());
    BaseFragmentViewModel_MembersInjector.injectOwManager(instance, owManagerProvider.get());
    // The application context goes in through the same injector as the other fragment-level
    // members, so it is unset while the PreConversationVM constructor body runs.
    BaseFragmentViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
    BaseFragmentViewModel_MembersInjector.injectStartLoginUIFlowUseCase(instance, startLoginUIFlowUseCaseProvider.get());
    // The two BaseConversationViewModel_MembersInjector calls come after all fragment-level
    // injection, giving the conversation-level members, marked-viewed comment handling and
    // realtime data, their values last.
    BaseConversationViewModel_MembersInjector.injectMarkedViewedComment(instance, markedViewedCommentProvider.get());
    BaseConversationViewModel_MembersInjector.injectRealtimeDataService(instance, realtimeDataServiceProvider.get());
    // Returns the view model only after all thirteen member injections, so a caller of get() never
    // sees a partly injected instance from this method.
    return instance;
  }

  /**
   * Static entry point that wraps thirty-seven providers in a new factory; it performs no work of
   * its own besides construction, so it is cheap to call during component setup.
   */
  public static PreConversationVM_Factory create(
      Provider<ConversationObserverWasRemovedUseCase> conversationObserverWasRemovedUseCaseProvider,
      Provider<GetLayoutListenerUseCase> getLayoutListenerUseCaseProvider,
      Provider<CustomizeViewUseCase> customizeViewUseCaseProvider,
      Provider<GetConversationUseCase> conversationUseCaseProvider,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<ViewActionCallbackUseCase> viewActionCallbackUseCaseProvider,
      Provider<FlowActionCallbackUseCase> flowActionCallbackUseCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider,
      Provider<MuteCommentUseCase> muteCommentUseCaseProvider,
      Provider<ReportCommentUseCase> reportCommentUseCaseProvider,
      Provider<GetShareLinkUseCase> getShareLinkUseCaseProvider,
      Provider<GetUserIdUseCase> getUserIdUseCaseProvider,
      Provider<GetUserSSOKeyUseCase> getUserSSOKeyUseCaseProvider,
      Provider<SingleUseTokenUseCase> singleUseTokenUseCaseProvider,
      Provider<RankCommentUseCase> rankCommentUseCaseProvider,
      Provider<WebSDKProvider> webSDKProvider,
      Provider<SSOStartLoginFlowModeUseCase> startLoginFlowModeUseCaseProvider,
      Provider<ActivateRealtimeUseCase> activateRealtimeUseCaseProvider,
      Provider<UpdateExtractDataUseCase> updateExtractDataUseCaseProvider,
      Provider<AdditionalConfigurationProvider> additionalConfigurationProvider,
      Provider<CommentLabelsService> commentLabelsServiceProvider,
      Provider<CommentStyleParser> votingServiceProvider,
      Provider<LoginPromptUseCase> loginPromptUseCaseProvider,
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
      Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider,
      Provider<MarkedViewedCommentUseCase> markedViewedCommentProvider,
      Provider<RealtimeDataService> realtimeDataServiceProvider) {
    // Passes the parameters straight through in the same positional order as the constructor
    // signature; since many parameters share the Provider type with different type arguments, the
    // compiler catches most, but not all, reordering mistakes.
    return new PreConversationVM_Factory(conversationObserverWasRemovedUseCaseProvider, getLayoutListenerUseCaseProvider, customizeViewUseCaseProvider, conversationUseCaseProvider, commentRepositoryProvider, viewActionCallbackUseCaseProvider, flowActionCallbackUseCaseProvider, deleteCommentUseCaseProvider, muteCommentUseCaseProvider, reportCommentUseCaseProvider, getShareLinkUseCaseProvider, getUserIdUseCaseProvider, getUserSSOKeyUseCaseProvider, singleUseTokenUseCaseProvider, rankCommentUseCaseProvider, webSDKProvider, startLoginFlowModeUseCaseProvider, activateRealtimeUseCaseProvider, updateExtractDataUseCaseProvider, additionalConfigurationProvider, commentLabelsServiceProvider, votingServiceProvider, loginPromptUseCaseProvider, authorizationRepositoryProvider, sdkManagerProvider, dispatchersProvider, getConfigUseCaseProvider, resourceProvider, sharedPreferencesProvider, sendEventUseCaseProvider, userUseCaseProvider, getSdkStateUseCaseProvider, owManagerProvider, applicationContextProvider, startLoginUIFlowUseCaseProvider, markedViewedCommentProvider, realtimeDataServiceProvider);
  }

  /**
   * Builds a PreConversationVM from twenty-four ready-made dependencies without touching any
   * provider and without member injection, so a caller using it directly must still set the
   * thirteen base-class members.
   */
  public static PreConversationVM newInstance(
      ConversationObserverWasRemovedUseCase conversationObserverWasRemovedUseCase,
      GetLayoutListenerUseCase getLayoutListenerUseCase,
      CustomizeViewUseCase customizeViewUseCase,
      GetConversationUseCase conversationUseCase, CommentRepository commentRepository,
      ViewActionCallbackUseCase viewActionCallbackUseCase,
      FlowActionCallbackUseCase flowActionCallbackUseCase,
      DeleteCommentUseCase deleteCommentUseCase, MuteCommentUseCase muteCommentUseCase,
      ReportCommentUseCase reportCommentUseCase, GetShareLinkUseCase getShareLinkUseCase,
      GetUserIdUseCase getUserIdUseCase, GetUserSSOKeyUseCase getUserSSOKeyUseCase,
      SingleUseTokenUseCase singleUseTokenUseCase, RankCommentUseCase rankCommentUseCase,
      WebSDKProvider webSDKProvider, SSOStartLoginFlowModeUseCase startLoginFlowModeUseCase,
      ActivateRealtimeUseCase activateRealtimeUseCase,
      UpdateExtractDataUseCase updateExtractDataUseCase,
      AdditionalConfigurationProvider additionalConfigurationProvider,
      CommentLabelsService commentLabelsService, CommentStyleParser votingService,
      LoginPromptUseCase loginPromptUseCase,
      AuthorizationRepository authorizationRepository) {
    // Calls the PreConversationVM constructor with exactly the arguments received; the object
    // returned here is what get() then completes by member injection.
    return new PreConversationVM(conversationObserverWasRemovedUseCase, getLayoutListenerUseCase, customizeViewUseCase, conversationUseCase, commentRepository, viewActionCallbackUseCase, flowActionCallbackUseCase, deleteCommentUseCase, muteCommentUseCase, reportCommentUseCase, getShareLinkUseCase, getUserIdUseCase, getUserSSOKeyUseCase, singleUseTokenUseCase, rankCommentUseCase, webSDKProvider, startLoginFlowModeUseCase, activateRealtimeUseCase, updateExtractDataUseCase, additionalConfigurationProvider, commentLabelsService, votingService, loginPromptUseCase, authorizationRepository);
  }
}
