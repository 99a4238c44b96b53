/*
 * Assembles the SDK's object graph. A builder collects module instances, requires the Android and
 * network modules, creates defaults for the rest and hands them all to CoreComponentImpl. That
 * constructor runs six initialize steps in a fixed order, and each step turns module and class
 * factories into provider fields that feed the next layer: interceptors and HTTP clients, then
 * Retrofit services, remote and local data sources, repositories and use cases, up to the screen
 * view models. The last step gathers fifteen view model providers into a class-keyed map behind
 * one ViewModelFactory. The inject methods then read these shared provider fields to fill views,
 * activities, fragments, the SDK manager and the analytics helper.
 */
package landaZo.core.di;

import android.content.Context;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import landaZo.common.api.OWManager;
import landaZo.core.OWPermissionsProvider;
import landaZo.core.LandaZoCoroutineScope;
import landaZo.core.LandaZoSdkManager;
import landaZo.core.LandaZoSdkManager_MembersInjector;
import landaZo.core.analytics.AnalyticsHelper;
import landaZo.core.analytics.AnalyticsHelper_MembersInjector;
import landaZo.core.analytics.AnalyticsManager;
import landaZo.core.android.OWAccessoryViewManagerInternal;
import landaZo.core.android.configuration.AdditionalConfigurationProvider;
import landaZo.core.android.di.AndroidModule;
import landaZo.core.android.di.AndroidModule_ProvideAccessoryManagerInternalFactory;
import landaZo.core.android.di.AndroidModule_ProvideAdditionalConfigurationProviderFactory;
import landaZo.core.android.di.AndroidModule_ProvideContextFactory;
import landaZo.core.android.di.AndroidModule_ProvidePermissionsProviderFactory;
import landaZo.core.android.di.AndroidModule_ProvideResourceProviderFactory;
import landaZo.core.android.di.AndroidModule_ProvideSharedPreferencesFactory;
import landaZo.core.data.api.di.CoreServiceModule;
import landaZo.core.data.api.di.CoreServiceModule_ProvideAnalyticsServiceFactory;
import landaZo.core.data.api.di.CoreServiceModule_ProvideAppealServiceFactory;
import landaZo.core.data.api.di.CoreServiceModule_ProvideAuthorizationServiceFactory;
import landaZo.core.data.api.di.CoreServiceModule_ProvideCommentServiceFactory;
import landaZo.core.data.api.di.CoreServiceModule_ProvideConfigServiceFactory;
import landaZo.core.data.api.di.CoreServiceModule_ProvideConversationServiceFactory;
import landaZo.core.data.api.di.CoreServiceModule_ProvideNotificationServiceFactory;
import landaZo.core.data.api.di.CoreServiceModule_ProvideProfileServiceFactory;
import landaZo.core.data.api.interceptor.AuthenticationInterceptor;
import landaZo.core.data.api.interceptor.AuthenticationInterceptor_Factory;
import landaZo.core.data.api.interceptor.ErrorHandlingInterceptor;
import landaZo.core.data.api.interceptor.HeaderInterceptor;
import landaZo.core.data.api.interceptor.HeaderInterceptor_Factory;
import landaZo.core.data.api.interceptor.LimitInterceptor;
import landaZo.core.data.api.interceptor.LimitInterceptor_Factory;
import landaZo.core.data.api.interceptor.MockInterceptor;
import landaZo.core.data.api.service.AnalyticsService;
import landaZo.core.data.api.service.AppealService;
import landaZo.core.data.api.service.AuthorizationService;
import landaZo.core.data.api.service.CommentService;
import landaZo.core.data.api.service.ConfigService;
import landaZo.core.data.api.service.ConversationService;
import landaZo.core.data.api.service.NotificationsService;
import landaZo.core.data.api.service.ProfileService;
import landaZo.core.data.cache.datasource.AbTestGroupLocalDataSource;
import landaZo.core.data.cache.datasource.AuthorizationLocalDataSource;
import landaZo.core.data.cache.datasource.ConfigLocalDataSource;
import landaZo.core.data.cache.datasource.NotificationsLocalDataSource;
import landaZo.core.data.cache.datasource.SdkStateDataSource;
import landaZo.core.data.cache.datasource.UserLocalDataSource;
import landaZo.core.data.cache.di.CoreLocalModule;
import landaZo.core.data.cache.di.CoreLocalModule_ProvideAbTestGroupLocalDataSourceFactory;
import landaZo.core.data.cache.di.CoreLocalModule_ProvideAnalyticsLocalDataSourceFactory;
import landaZo.core.data.cache.di.CoreLocalModule_ProvideAuthLocalDataSourceFactory;
import landaZo.core.data.cache.di.CoreLocalModule_ProvideCommentLocalDataSourceFactory;
import landaZo.core.data.cache.di.CoreLocalModule_ProvideConfigLocalDataSourceFactory;
import landaZo.core.data.cache.di.CoreLocalModule_ProvideNotificationLocalDataSourceFactory;
import landaZo.core.data.cache.di.CoreLocalModule_ProvideSdkStateLocalDataSourceFactory;
import landaZo.core.data.cache.di.CoreLocalModule_ProvideUserLocalDataSourceFactory;
import landaZo.core.data.cache.service.CommentLocalDataSource;
import landaZo.core.data.local.AnalyticsLocalDataSource;
import landaZo.core.data.local.database.NotificationDao;
import landaZo.core.data.local.database.OWDatabase;
import landaZo.core.data.remote.datasource.AbTestGroupsRemoteDataSource;
import landaZo.core.data.remote.datasource.AnalyticsRemoteDataSource;
import landaZo.core.data.remote.datasource.AppealRemoteDataSource;
import landaZo.core.data.remote.datasource.AuthorizationRemoteDataSource;
import landaZo.core.data.remote.datasource.CommentRemoteDataSource;
import landaZo.core.data.remote.datasource.ConfigRemoteDataSource;
import landaZo.core.data.remote.datasource.ConversationRemoteDataSource;
import landaZo.core.data.remote.datasource.NotificationsRemoteDataSource;
import landaZo.core.data.remote.datasource.ProfileRemoteDataSource;
import landaZo.core.data.remote.datasource.UserRemoteDataSource;
import landaZo.core.data.remote.di.CoreRemoteModule;
import landaZo.core.data.remote.di.CoreRemoteModule_ProvideAbTestGroupRemoteDataSourceFactory;
import landaZo.core.data.remote.di.CoreRemoteModule_ProvideAnalyticsRemoteDataSourceFactory;
import landaZo.core.data.remote.di.CoreRemoteModule_ProvideAppealRemoteDataSourceFactory;
import landaZo.core.data.remote.di.CoreRemoteModule_ProvideAuthorizationRemoteDataSourceFactory;
import landaZo.core.data.remote.di.CoreRemoteModule_ProvideCommentRemoteDataSourceFactory;
import landaZo.core.data.remote.di.CoreRemoteModule_ProvideConfigRemoteDataSourceFactory;
import landaZo.core.data.remote.di.CoreRemoteModule_ProvideConversationRemoteDataSourceFactory;
import landaZo.core.data.remote.di.CoreRemoteModule_ProvideNotificationRemoteDataSourceFactory;
import landaZo.core.data.remote.di.CoreRemoteModule_ProvideProfileRemoteDataSourceFactory;
import landaZo.core.data.remote.di.CoreRemoteModule_ProvideUserRemoteDataSourceFactory;
import landaZo.core.data.remote.di.NetworkModule;
import landaZo.core.data.remote.di.NetworkModule_ProvideErrorHandlingInterceptorFactory;
import landaZo.core.data.remote.di.NetworkModule_ProvideGsonConverterFactoryFactory;
import landaZo.core.data.remote.di.NetworkModule_ProvideHttpClientFactory;
import landaZo.core.data.remote.di.NetworkModule_ProvideLimitHttpClientFactory;
import landaZo.core.data.remote.di.NetworkModule_ProvideLoggingInterceptorFactory;
import landaZo.core.data.remote.di.NetworkModule_ProvideMockInterceptorFactory;
import landaZo.core.data.remote.di.NetworkModule_ProvideRetrofitFactory;
import landaZo.core.data.remote.di.NetworkModule_ProvideRetrofitWithLimitFactory;
import landaZo.core.data.repository.AbTestGroupRepository;
import landaZo.core.data.repository.AnalyticsRepository;
import landaZo.core.data.repository.AppealRepository;
import landaZo.core.data.repository.AuthorizationRepository;
import landaZo.core.data.repository.CommentRepository;
import landaZo.core.data.repository.ConfigRepository;
import landaZo.core.data.repository.ConfigValidationTimeHandler;
import landaZo.core.data.repository.ConversationRepository;
import landaZo.core.data.repository.NotificationsRepository;
import landaZo.core.data.repository.ProfileRepository;
import landaZo.core.data.repository.SdkStateRepository;
import landaZo.core.data.repository.UserRepository;
import landaZo.core.data.repository.di.CoreRepositoryModule;
import landaZo.core.data.repository.di.CoreRepositoryModule_ProvideAbTestGroupRepositoryFactory;
import landaZo.core.data.repository.di.CoreRepositoryModule_ProvideAnalyticsRepositoryFactory;
import landaZo.core.data.repository.di.CoreRepositoryModule_ProvideAppealRepositoryFactory;
import landaZo.core.data.repository.di.CoreRepositoryModule_ProvideAuthorizationRepositoryFactory;
import landaZo.core.data.repository.di.CoreRepositoryModule_ProvideCommentLabelsServiceFactory;
import landaZo.core.data.repository.di.CoreRepositoryModule_ProvideCommentRepositoryFactory;
import landaZo.core.data.repository.di.CoreRepositoryModule_ProvideConfigRepositoryFactory;
import landaZo.core.data.repository.di.CoreRepositoryModule_ProvideConversationRepositoryFactory;
import landaZo.core.data.repository.di.CoreRepositoryModule_ProvideNotificationsRepositoryFactory;
import landaZo.core.data.repository.di.CoreRepositoryModule_ProvideProfileRepositoryFactory;
import landaZo.core.data.repository.di.CoreRepositoryModule_ProvideSdkStateRepositoryFactory;
import landaZo.core.data.repository.di.CoreRepositoryModule_ProvideUserRepositoryFactory;
import landaZo.core.data.repository.di.CoreRepositoryModule_ProvideValidationTimeHandlerFactory;
import landaZo.core.data.repository.di.CoreRepositoryModule_ProvideVotingServiceFactory;
import landaZo.core.data.source.preferences.SharedPreferencesProvider;
import landaZo.core.domain.usecase.ActivateRealtimeUseCase;
import landaZo.core.domain.usecase.ActivateRealtimeUseCase_Factory;
import landaZo.core.domain.usecase.AddNewMessagesUseCase;
import landaZo.core.domain.usecase.AddNewMessagesUseCase_Factory;
import landaZo.core.domain.usecase.CloudinarySignUseCase;
import landaZo.core.domain.usecase.CloudinarySignUseCase_Factory;
import landaZo.core.domain.usecase.CompleteSSOUseCase;
import landaZo.core.domain.usecase.ConversationObserverWasRemovedUseCase;
import landaZo.core.domain.usecase.ConversationObserverWasRemovedUseCase_Factory;
import landaZo.core.domain.usecase.CreateCommentUseCase;
import landaZo.core.domain.usecase.CreateCommentUseCase_Factory;
import landaZo.core.domain.usecase.CustomizeViewUseCase;
import landaZo.core.domain.usecase.CustomizeViewUseCase_Factory;
import landaZo.core.domain.usecase.DeleteCommentUseCase;
import landaZo.core.domain.usecase.DeleteCommentUseCase_Factory;
import landaZo.core.domain.usecase.DisableSdkUseCase;
import landaZo.core.domain.usecase.DisableSdkUseCase_Factory;
import landaZo.core.domain.usecase.FlowActionCallbackUseCase;
import landaZo.core.domain.usecase.FlowActionCallbackUseCase_Factory;
import landaZo.core.domain.usecase.GetBrandColorUseCase_Factory;
import landaZo.core.domain.usecase.GetCommentLocallyUseCase;
import landaZo.core.domain.usecase.GetCommentLocallyUseCase_Factory;
import landaZo.core.domain.usecase.GetConfigUseCase;
import landaZo.core.domain.usecase.GetConfigUseCase_Factory;
import landaZo.core.domain.usecase.GetConnectNetworksUseCase;
import landaZo.core.domain.usecase.GetConnectNetworksUseCase_Factory;
import landaZo.core.domain.usecase.GetConversationCountersUseCase;
import landaZo.core.domain.usecase.GetConversationUseCase;
import landaZo.core.domain.usecase.GetConversationUseCase_Factory;
import landaZo.core.domain.usecase.GetFilterTabsMetadataUseCase;
import landaZo.core.domain.usecase.GetFilterTabsMetadataUseCase_Factory;
import landaZo.core.domain.usecase.GetLayoutListenerUseCase;
import landaZo.core.domain.usecase.GetLayoutListenerUseCase_Factory;
import landaZo.core.domain.usecase.GetRealtimeAvailabilityUseCase;
import landaZo.core.domain.usecase.GetRealtimeAvailabilityUseCase_Factory;
import landaZo.core.domain.usecase.GetSdkStateUseCase;
import landaZo.core.domain.usecase.GetSdkStateUseCase_Factory;
import landaZo.core.domain.usecase.GetShareLinkUseCase;
import landaZo.core.domain.usecase.GetShareLinkUseCase_Factory;
import landaZo.core.domain.usecase.GetSocialNetworkUrlUseCase;
import landaZo.core.domain.usecase.GetSocialNetworkUrlUseCase_Factory;
import landaZo.core.domain.usecase.GetSocialReviewsSummaryUseCase;
import landaZo.core.domain.usecase.GetSocialReviewsSummaryUseCase_Factory;
import landaZo.core.domain.usecase.GetUserIdUseCase;
import landaZo.core.domain.usecase.GetUserIdUseCase_Factory;
import landaZo.core.domain.usecase.GetUserSSOKeyUseCase;
import landaZo.core.domain.usecase.GetUserSSOKeyUseCase_Factory;
import landaZo.core.domain.usecase.GetUserUseCase;
import landaZo.core.domain.usecase.GetUserUseCase_Factory;
import landaZo.core.domain.usecase.LoginPromptUseCase;
import landaZo.core.domain.usecase.LoginPromptUseCase_Factory;
import landaZo.core.domain.usecase.LogoutUseCase;
import landaZo.core.domain.usecase.LogoutUseCase_Factory;
import landaZo.core.domain.usecase.MarkedViewedCommentUseCase;
import landaZo.core.domain.usecase.MarkedViewedCommentUseCase_Factory;
import landaZo.core.domain.usecase.MuteCommentUseCase;
import landaZo.core.domain.usecase.MuteCommentUseCase_Factory;
import landaZo.core.domain.usecase.RankCommentUseCase;
import landaZo.core.domain.usecase.RankCommentUseCase_Factory;
import landaZo.core.domain.usecase.RateCommentUseCase;
import landaZo.core.domain.usecase.RateCommentUseCase_Factory;
import landaZo.core.domain.usecase.RealtimeUseCase;
import landaZo.core.domain.usecase.RealtimeUseCase_Factory;
import landaZo.core.domain.usecase.RefreshUserTokenUseCase;
import landaZo.core.domain.usecase.RefreshUserTokenUseCase_Factory;
import landaZo.core.domain.usecase.ReportCommentUseCase;
import landaZo.core.domain.usecase.ReportCommentUseCase_Factory;
import landaZo.core.domain.usecase.ReportReasonsUseCase;
import landaZo.core.domain.usecase.ReportReasonsUseCase_Factory;
import landaZo.core.domain.usecase.ResetLocalSessionDataUseCase;
import landaZo.core.domain.usecase.ResetLocalSessionDataUseCase_Factory;
import landaZo.core.domain.usecase.SSOStartLoginFlowModeUseCase;
import landaZo.core.domain.usecase.SSOStartLoginFlowModeUseCase_Factory;
import landaZo.core.domain.usecase.SendEventUseCase;
import landaZo.core.domain.usecase.SendEventUseCase_Factory;
import landaZo.core.domain.usecase.SingleUseTokenUseCase;
import landaZo.core.domain.usecase.SingleUseTokenUseCase_Factory;
import landaZo.core.domain.usecase.StartLoginUIFlowUseCase;
import landaZo.core.domain.usecase.StartLoginUIFlowUseCase_Factory;
import landaZo.core.domain.usecase.StartSSOUseCase;
import landaZo.core.domain.usecase.TrackEventDelegateUseCase;
import landaZo.core.domain.usecase.TrackEventDelegateUseCase_Factory;
import landaZo.core.domain.usecase.TypingCommentUseCase;
import landaZo.core.domain.usecase.TypingCommentUseCase_Factory;
import landaZo.core.domain.usecase.UpdateExtractDataUseCase;
import landaZo.core.domain.usecase.UpdateExtractDataUseCase_Factory;
import landaZo.core.domain.usecase.ViewActionCallbackUseCase;
import landaZo.core.domain.usecase.ViewActionCallbackUseCase_Factory;
import landaZo.core.domain.usecase.appeal.GetAppealOptionsUseCase;
import landaZo.core.domain.usecase.appeal.GetAppealOptionsUseCase_Factory;
import landaZo.core.domain.usecase.appeal.IsEligibleToAppealUseCase;
import landaZo.core.domain.usecase.appeal.IsEligibleToAppealUseCase_Factory;
import landaZo.core.domain.usecase.appeal.PostCommentAppealUseCase;
import landaZo.core.domain.usecase.appeal.PostCommentAppealUseCase_Factory;
import landaZo.core.domain.usecase.notifications.GetNotificationByIdUseCase;
import landaZo.core.domain.usecase.notifications.GetNotificationByIdUseCase_Factory;
import landaZo.core.domain.usecase.notifications.MarkAllNotificationsAsReadUseCase;
import landaZo.core.domain.usecase.notifications.MarkAllNotificationsAsReadUseCase_Factory;
import landaZo.core.domain.usecase.notifications.MarkNotificationAsReadUseCase;
import landaZo.core.domain.usecase.notifications.MarkNotificationAsReadUseCase_Factory;
import landaZo.core.domain.usecase.notifications.ResetUnseenNotificationsUseCase;
import landaZo.core.domain.usecase.notifications.ResetUnseenNotificationsUseCase_Factory;
import landaZo.core.domain.usecase.user.GetUserMentionsUseCase;
import landaZo.core.domain.usecase.user.GetUserMentionsUseCase_Factory;
import landaZo.core.presentation.flow.clarity.CommentClarityFragment;
import landaZo.core.presentation.flow.clarity.CommentClarityVM;
import landaZo.core.presentation.flow.clarity.CommentClarityVM_Factory;
import landaZo.core.presentation.flow.clarity.CommunityGuidelinesFragment;
import landaZo.core.presentation.flow.clarity.CommunityGuidelinesVM;
import landaZo.core.presentation.flow.clarity.CommunityGuidelinesVM_Factory;
import landaZo.core.presentation.flow.comment.CommentCreationFragment;
import landaZo.core.presentation.flow.comment.CommentCreationVM;
import landaZo.core.presentation.flow.comment.CommentCreationVM_Factory;
import landaZo.core.presentation.flow.comment.floating.FloatingCommentCreationFragment;
import landaZo.core.presentation.flow.comment.floating.FloatingCommentCreationVM;
import landaZo.core.presentation.flow.comment.floating.FloatingCommentCreationVM_Factory;
import landaZo.core.presentation.flow.commentThread.CommentThreadFragment;
import landaZo.core.presentation.flow.commentThread.CommentThreadVM;
import landaZo.core.presentation.flow.commentThread.CommentThreadVM_Factory;
import landaZo.core.presentation.flow.conversation.ConversationVM;
import landaZo.core.presentation.flow.conversation.ConversationVM_Factory;
import landaZo.core.presentation.flow.conversation.fragments.ConversationFragment;
import landaZo.core.presentation.flow.login.LoginActivity;
import landaZo.core.presentation.flow.login.LoginActivity_MembersInjector;
import landaZo.core.presentation.flow.login.LoginVM;
import landaZo.core.presentation.flow.login.LoginVM_Factory;
import landaZo.core.presentation.flow.notifications.NotificationAvatar;
import landaZo.core.presentation.flow.notifications.NotificationAvatar_MembersInjector;
import landaZo.core.presentation.flow.notifications.NotificationsFragment;
import landaZo.core.presentation.flow.notifications.NotificationsVM;
import landaZo.core.presentation.flow.notifications.NotificationsVM_Factory;
import landaZo.core.presentation.flow.preconversation.PreConversationFragment;
import landaZo.core.presentation.flow.preconversation.PreConversationVM;
import landaZo.core.presentation.flow.preconversation.PreConversationVM_Factory;
import landaZo.core.presentation.flow.profile.ProfileFragment;
import landaZo.core.presentation.flow.profile.ProfileVM;
import landaZo.core.presentation.flow.profile.ProfileVM_Factory;
import landaZo.core.presentation.flow.reportreasons.screens.popup.ReportReasonsPopupFragment;
import landaZo.core.presentation.flow.reportreasons.screens.popup.ReportReasonsPopupVM;
import landaZo.core.presentation.flow.reportreasons.screens.popup.ReportReasonsPopupVM_Factory;
import landaZo.core.presentation.flow.reportreasons.screens.submit.ReportReasonsSubmitFragment;
import landaZo.core.presentation.flow.reportreasons.screens.submit.ReportReasonsSubmitVM;
import landaZo.core.presentation.flow.reportreasons.screens.submit.ReportReasonsSubmitVM_Factory;
import landaZo.core.presentation.flow.zoom.FullScreenImageActivity;
import landaZo.core.presentation.flow.zoom.FullScreenImageActivity_MembersInjector;
import landaZo.core.presentation.flow.zoom.FullScreenImageFragment;
import landaZo.core.presentation.flow.zoom.FullScreenImageVM;
import landaZo.core.presentation.flow.zoom.FullScreenImageVM_Factory;
import landaZo.core.presentation.navigation.NavigationActivity;
import landaZo.core.presentation.navigation.NavigationActivity_MembersInjector;
import landaZo.core.sample.ui.BaseFragment_MembersInjector;
import landaZo.core.utils.AuthenticationRenewer;
import landaZo.core.utils.AuthenticationRenewer_Factory;
import landaZo.core.utils.CommentLabelsService;
import landaZo.core.utils.CommentStyleParser;
import landaZo.core.utils.OWApplicationLifecycleListener;
import landaZo.core.utils.RealtimeDataService;
import landaZo.core.utils.RealtimeDataService_Factory;
import landaZo.core.utils.ResourceProvider;
import landaZo.core.utils.WebSDKProvider_Factory;
import landaZo.core.utils.coroutine.DispatchersProvider;
import landaZo.core.view.filtertabs.FilterTabsVM;
import landaZo.core.view.filtertabs.FilterTabsVM_Factory;
import landaZo.core.view.filtertabs.FilterTabsView;
import landaZo.core.view.filtertabs.FilterTabsView_MembersInjector;
import landaZo.core.view.socialreviews.SocialReviewsSummaryVM;
import landaZo.core.view.socialreviews.SocialReviewsSummaryVM_Factory;
import landaZo.core.view.socialreviews.SocialReviewsSummaryView;
import landaZo.core.view.socialreviews.SocialReviewsSummaryView_MembersInjector;

@SuppressWarnings({
    "nullness:type.arguments.not.inferred",
    "initialization"
})
public final class DaggerCoreComponent {
  // The private constructor keeps this holder from being instantiated, so the only way in is
  // builder() followed by build().
  private DaggerCoreComponent() {
  }

  // Returns a fresh, empty Builder on every call, so two callers never share module fields.
  // Nothing is checked until build() runs.
  public static CoreComponent.Builder builder() {
    return new Builder();
  }

  // Collects module instances through fluent setters and turns them into a CoreComponentImpl in
  // build(). Each setter rejects null at once through Preconditions.checkNotNull, which throws
  // NullPointerException, so a null module is reported where it is passed instead of deep inside
  // the graph. Setters may be called in any order and again to replace an earlier module; only the
  // last value set before build() is used.
  private static final class Builder implements CoreComponent.Builder {
    /**
     * The Android and network modules have no default and must be set before build(). The other
     * five fields may stay null until build() fills them with new instances.
     */
    private AndroidModule androidModule;

    private NetworkModule networkModule;

    private CoreRemoteModule coreRemoteModule;

    private CoreLocalModule coreLocalModule;

    private CoreRepositoryModule coreRepositoryModule;

    private CoreServiceModule coreServiceModule;

    private AnalyticsModule analyticsModule;

    @Override
    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    @Override
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Override
    public Builder remoteModule(CoreRemoteModule remoteModule) {
      this.coreRemoteModule = Preconditions.checkNotNull(remoteModule);
      return this;
    }

    @Override
    public Builder localModule(CoreLocalModule localModule) {
      this.coreLocalModule = Preconditions.checkNotNull(localModule);
      return this;
    }

    @Override
    public Builder repositoryModule(CoreRepositoryModule repositoryModule) {
      this.coreRepositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    @Override
    public Builder serviceModule(CoreServiceModule serviceModule) {
      this.coreServiceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    @Override
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    @Override
    public CoreComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the module class when the
      // field is still null. Forgetting androidModule or networkModule therefore fails here,
      // before any provider is wired.
      Preconditions.checkBuilderRequirement(androidModule, AndroidModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      // Defaults are written back into the builder's own fields, so a second build() on the same
      // builder reuses these default module objects instead of creating new ones.
      if (coreRemoteModule == null) {
        this.coreRemoteModule = new CoreRemoteModule();
      }
      if (coreLocalModule == null) {
        this.coreLocalModule = new CoreLocalModule();
      }
      if (coreRepositoryModule == null) {
        this.coreRepositoryModule = new CoreRepositoryModule();
      }
      if (coreServiceModule == null) {
        this.coreServiceModule = new CoreServiceModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      // SdkModule and CoroutineModule cannot be supplied through the builder, and every build()
      // creates new ones. Each call also yields a separate CoreComponentImpl with its own provider
      // fields. Two components built from one builder therefore share module objects but not the
      // single instances that their DoubleCheck providers cache.
      return new CoreComponentImpl(androidModule, new SdkModule(), new CoroutineModule(), networkModule, coreServiceModule, coreRemoteModule, coreRepositoryModule, coreLocalModule, analyticsModule);
    }
  }

  // Holds one provider field per binding, assigns them all in the constructor and afterwards only
  // reads them. A provider wrapped in DoubleCheck creates its object on the first get() and
  // returns that same object for the life of this component. An unwrapped provider goes back to
  // its factory on every get(), so an unscoped use case or view model is built anew for each
  // request. Wiring only stores providers inside other providers. Module provide methods first run
  // when a get() reaches them.
  private static final class CoreComponentImpl implements CoreComponent {
    /**
     * Only the SDK, coroutine and Android modules are kept after construction, because the private
     * helper methods and inject methods call their provide methods directly. The other modules are
     * reached only through the factories that captured them in the initialize steps.
     */
    private final SdkModule sdkModule;

    private final CoroutineModule coroutineModule;

    private final AndroidModule androidModule;

    private final CoreComponentImpl coreComponentImpl = this;

    /**
     * Cached OWManager. Every view, activity and fragment inject method, and the SDK manager's,
     * receives this one instance. SendEventUseCase and most view models take the same provider.
     */
    private Provider<OWManager> provideOpenWebManagerProvider;

    private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

    private Provider<SharedPreferencesProvider> provideSharedPreferencesProvider;

    private Provider<ResourceProvider> provideResourceProvider;

    private Provider<HeaderInterceptor> headerInterceptorProvider;

    private Provider<ErrorHandlingInterceptor> provideErrorHandlingInterceptorProvider;

    private Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

    private Provider<MockInterceptor> provideMockInterceptorProvider;

    private Provider<OkHttpClient> provideHttpClientProvider;

    private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<AuthorizationService> provideAuthorizationServiceProvider;

    private Provider<AuthorizationRemoteDataSource> provideAuthorizationRemoteDataSourceProvider;

    private Provider<AuthorizationLocalDataSource> provideAuthLocalDataSourceProvider;

    private Provider<AuthorizationRepository> provideAuthorizationRepositoryProvider;

    private Provider<UserRemoteDataSource> provideUserRemoteDataSourceProvider;

    private Provider<UserLocalDataSource> provideUserLocalDataSourceProvider;

    private Provider<UserRepository> provideUserRepositoryProvider;

    private Provider<NotificationsService> provideNotificationServiceProvider;

    /**
     * Holds the placeholder created in initialize, not the finished provider. Services built
     * before initialize2 capture this object, and the later setDelegate makes their get() calls
     * reach the cached limited Retrofit.
     */
    private Provider<Retrofit> provideRetrofitWithLimitProvider;

    private Provider<NotificationsRemoteDataSource> provideNotificationRemoteDataSourceProvider;

    private Provider<Context> provideContextProvider;

    private Provider<OWDatabase> provideDatabaseProvider;

    private Provider<NotificationDao> provideNotificationsDaoProvider;

    private Provider<NotificationsLocalDataSource> provideNotificationLocalDataSourceProvider;

    private Provider<NotificationsRepository> provideNotificationsRepositoryProvider;

    private Provider<AnalyticsService> provideAnalyticsServiceProvider;

    private Provider<AnalyticsRemoteDataSource> provideAnalyticsRemoteDataSourceProvider;

    private Provider<AnalyticsLocalDataSource> provideAnalyticsLocalDataSourceProvider;

    private Provider<AnalyticsRepository> provideAnalyticsRepositoryProvider;

    private Provider<ResetLocalSessionDataUseCase> resetLocalSessionDataUseCaseProvider;

    private Provider<GetUserUseCase> getUserUseCaseProvider;

    private Provider<ConfigLocalDataSource> provideConfigLocalDataSourceProvider;

    private Provider<ConfigService> provideConfigServiceProvider;

    private Provider<ConfigRemoteDataSource> provideConfigRemoteDataSourceProvider;

    private Provider<ConfigValidationTimeHandler> provideValidationTimeHandlerProvider;

    private Provider<ConfigRepository> provideConfigRepositoryProvider;

    private Provider<LandaZoSdkManager> provideSdkManagerProvider;

    private Provider<AuthenticationRenewer> authenticationRenewerProvider;

    private Provider<DisableSdkUseCase> disableSdkUseCaseProvider;

    private Provider<SdkStateRepository> provideSdkStateRepositoryProvider;

    private Provider<SdkStateDataSource> provideSdkStateLocalDataSourceProvider;

    private Provider<LimitInterceptor> limitInterceptorProvider;

    private Provider<OkHttpClient> provideLimitHttpClientProvider;

    private Provider<ProfileService> provideProfileServiceProvider;

    private Provider<ProfileRemoteDataSource> provideProfileRemoteDataSourceProvider;

    private Provider<ProfileRepository> provideProfileRepositoryProvider;

    private Provider<GetConfigUseCase> getConfigUseCaseProvider;

    private Provider<ConversationService> provideConversationServiceProvider;

    private Provider<ConversationRemoteDataSource> provideConversationRemoteDataSourceProvider;

    private Provider<AbTestGroupsRemoteDataSource> provideAbTestGroupRemoteDataSourceProvider;

    private Provider<AbTestGroupLocalDataSource> provideAbTestGroupLocalDataSourceProvider;

    private Provider<AbTestGroupRepository> provideAbTestGroupRepositoryProvider;

    private Provider<ConversationRepository> provideConversationRepositoryProvider;

    private Provider<CommentService> provideCommentServiceProvider;

    private Provider<CommentRemoteDataSource> provideCommentRemoteDataSourceProvider;

    private Provider<CommentLocalDataSource> provideCommentLocalDataSourceProvider;

    private Provider<GetUserIdUseCase> getUserIdUseCaseProvider;

    private Provider<CommentRepository> provideCommentRepositoryProvider;

    private Provider<ConversationObserverWasRemovedUseCase> conversationObserverWasRemovedUseCaseProvider;

    private Provider<GetLayoutListenerUseCase> getLayoutListenerUseCaseProvider;

    private Provider<CustomizeViewUseCase> customizeViewUseCaseProvider;

    private Provider<GetConversationUseCase> getConversationUseCaseProvider;

    private Provider<ViewActionCallbackUseCase> viewActionCallbackUseCaseProvider;

    private Provider<FlowActionCallbackUseCase> flowActionCallbackUseCaseProvider;

    private Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider;

    private Provider<MuteCommentUseCase> muteCommentUseCaseProvider;

    private Provider<TrackEventDelegateUseCase> trackEventDelegateUseCaseProvider;

    private Provider<DispatchersProvider> provideDispatchersProvider;

    private Provider<AnalyticsManager> provideAnalyticsManagerProvider;

    private Provider<SendEventUseCase> sendEventUseCaseProvider;

    private Provider<ReportCommentUseCase> reportCommentUseCaseProvider;

    private Provider<GetShareLinkUseCase> getShareLinkUseCaseProvider;

    private Provider<GetUserSSOKeyUseCase> getUserSSOKeyUseCaseProvider;

    private Provider<SingleUseTokenUseCase> singleUseTokenUseCaseProvider;

    private Provider<RankCommentUseCase> rankCommentUseCaseProvider;

    private Provider<SSOStartLoginFlowModeUseCase> sSOStartLoginFlowModeUseCaseProvider;

    private Provider<GetRealtimeAvailabilityUseCase> getRealtimeAvailabilityUseCaseProvider;

    private Provider<RealtimeUseCase> realtimeUseCaseProvider;

    private Provider<RealtimeDataService> realtimeDataServiceProvider;

    private Provider<ActivateRealtimeUseCase> activateRealtimeUseCaseProvider;

    private Provider<UpdateExtractDataUseCase> updateExtractDataUseCaseProvider;

    private Provider<AdditionalConfigurationProvider> provideAdditionalConfigurationProvider;

    private Provider<CommentLabelsService> provideCommentLabelsServiceProvider;

    private Provider<CommentStyleParser> provideVotingServiceProvider;

    private Provider<LoginPromptUseCase> loginPromptUseCaseProvider;

    private Provider<GetSdkStateUseCase> getSdkStateUseCaseProvider;

    private Provider<StartLoginUIFlowUseCase> startLoginUIFlowUseCaseProvider;

    private Provider<MarkedViewedCommentUseCase> markedViewedCommentUseCaseProvider;

    private Provider<PreConversationVM> preConversationVMProvider;

    private Provider<ConversationVM> conversationVMProvider;

    private Provider<AddNewMessagesUseCase> addNewMessagesUseCaseProvider;

    private Provider<CreateCommentUseCase> createCommentUseCaseProvider;

    private Provider<TypingCommentUseCase> typingCommentUseCaseProvider;

    private Provider<CloudinarySignUseCase> cloudinarySignUseCaseProvider;

    private Provider<GetConnectNetworksUseCase> getConnectNetworksUseCaseProvider;

    private Provider<GetUserMentionsUseCase> getUserMentionsUseCaseProvider;

    private Provider<RateCommentUseCase> rateCommentUseCaseProvider;

    private Provider<OWPermissionsProvider> providePermissionsProvider;

    private Provider<CommentCreationVM> commentCreationVMProvider;

    private Provider<OWAccessoryViewManagerInternal> provideAccessoryManagerInternalProvider;

    private Provider<FloatingCommentCreationVM> floatingCommentCreationVMProvider;

    private Provider<CommentThreadVM> commentThreadVMProvider;

    private Provider<GetSocialNetworkUrlUseCase> getSocialNetworkUrlUseCaseProvider;

    private Provider<RefreshUserTokenUseCase> refreshUserTokenUseCaseProvider;

    private Provider<LoginVM> loginVMProvider;

    private Provider<ReportReasonsUseCase> reportReasonsUseCaseProvider;

    private Provider<AppealService> provideAppealServiceProvider;

    private Provider<AppealRemoteDataSource> provideAppealRemoteDataSourceProvider;

    private Provider<AppealRepository> provideAppealRepositoryProvider;

    private Provider<PostCommentAppealUseCase> postCommentAppealUseCaseProvider;

    private Provider<ReportReasonsSubmitVM> reportReasonsSubmitVMProvider;

    private Provider<ReportReasonsPopupVM> reportReasonsPopupVMProvider;

    private Provider<IsEligibleToAppealUseCase> isEligibleToAppealUseCaseProvider;

    private Provider<GetCommentLocallyUseCase> getCommentLocallyUseCaseProvider;

    private Provider<GetAppealOptionsUseCase> getAppealOptionsUseCaseProvider;

    private Provider<CommentClarityVM> commentClarityVMProvider;

    private Provider<LogoutUseCase> logoutUseCaseProvider;

    private Provider<ProfileVM> profileVMProvider;

    private Provider<GetFilterTabsMetadataUseCase> getFilterTabsMetadataUseCaseProvider;

    private Provider<FilterTabsVM> filterTabsVMProvider;

    private Provider<CommunityGuidelinesVM> communityGuidelinesVMProvider;

    private Provider<FullScreenImageVM> fullScreenImageVMProvider;

    private Provider<GetNotificationByIdUseCase> getNotificationByIdUseCaseProvider;

    private Provider<MarkNotificationAsReadUseCase> markNotificationAsReadUseCaseProvider;

    private Provider<MarkAllNotificationsAsReadUseCase> markAllNotificationsAsReadUseCaseProvider;

    private Provider<ResetUnseenNotificationsUseCase> resetUnseenNotificationsUseCaseProvider;

    private Provider<NotificationsVM> notificationsVMProvider;

    private Provider<GetSocialReviewsSummaryUseCase> getSocialReviewsSummaryUseCaseProvider;

    private Provider<SocialReviewsSummaryVM> socialReviewsSummaryVMProvider;

    /**
     * Raw-typed because the map mixes providers of fifteen different view model classes. The
     * values are cast to raw Provider when the map is built in initialize6.
     */
    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * Read by LoginActivity and by every fragment inject method. SingleCheck caches the factory
     * after the first get() without locking, so concurrent first calls could each create one;
     * later calls return the cached factory.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private CoreComponentImpl(AndroidModule androidModuleParam, SdkModule sdkModuleParam,
        CoroutineModule coroutineModuleParam, NetworkModule networkModuleParam,
        CoreServiceModule coreServiceModuleParam, CoreRemoteModule coreRemoteModuleParam,
        CoreRepositoryModule coreRepositoryModuleParam, CoreLocalModule coreLocalModuleParam,
        AnalyticsModule analyticsModuleParam) {
      this.androidModule = androidModuleParam;
      this.sdkModule = sdkModuleParam;
      this.coroutineModule = coroutineModuleParam;
      // The six steps must run in this order because each reads provider fields that earlier steps
      // assigned, and a field still null when a later factory captures it would be passed on as
      // null. For example, initialize3 hands provideConfigServiceProvider, assigned in
      // initialize2, to the A/B-test remote data source; running initialize3 first would give that
      // factory null. None of the steps calls get(), so no object is created during construction.
      initialize(androidModuleParam, sdkModuleParam, coroutineModuleParam, networkModuleParam, coreServiceModuleParam, coreRemoteModuleParam, coreRepositoryModuleParam, coreLocalModuleParam, analyticsModuleParam);
      initialize2(androidModuleParam, sdkModuleParam, coroutineModuleParam, networkModuleParam, coreServiceModuleParam, coreRemoteModuleParam, coreRepositoryModuleParam, coreLocalModuleParam, analyticsModuleParam);
      initialize3(androidModuleParam, sdkModuleParam, coroutineModuleParam, networkModuleParam, coreServiceModuleParam, coreRemoteModuleParam, coreRepositoryModuleParam, coreLocalModuleParam, analyticsModuleParam);
      initialize4(androidModuleParam, sdkModuleParam, coroutineModuleParam, networkModuleParam, coreServiceModuleParam, coreRemoteModuleParam, coreRepositoryModuleParam, coreLocalModuleParam, analyticsModuleParam);
      initialize5(androidModuleParam, sdkModuleParam, coroutineModuleParam, networkModuleParam, coreServiceModuleParam, coreRemoteModuleParam, coreRepositoryModuleParam, coreLocalModuleParam, analyticsModuleParam);
      initialize6(androidModuleParam, sdkModuleParam, coroutineModuleParam, networkModuleParam, coreServiceModuleParam, coreRemoteModuleParam, coreRepositoryModuleParam, coreLocalModuleParam, analyticsModuleParam);
    }

    /**
     * Creates a new GetUserUseCase on every call. Only the user repository inside it is shared,
     * because that provider is DoubleCheck-wrapped. The helpers below use it to assemble the SDK
     * manager's coroutine scope.
     */
    private GetUserUseCase getUserUseCase() {
      return new GetUserUseCase(provideUserRepositoryProvider.get());
    }

    private StartSSOUseCase startSSOUseCase() {
      // Built fresh for each coroutine scope from the cached authorization, user and notifications
      // repositories, shared preferences taken straight from the Android module, and a
      // GetUserUseCase of its own.
      return new StartSSOUseCase(provideAuthorizationRepositoryProvider.get(), provideUserRepositoryProvider.get(), provideNotificationsRepositoryProvider.get(), AndroidModule_ProvideSharedPreferencesFactory.provideSharedPreferences(androidModule), getUserUseCase());
    }

    private CompleteSSOUseCase completeSSOUseCase() {
      // Both repositories come from cached providers, so every CompleteSSOUseCase built here works
      // on the same authorization and user repository objects as the rest of the graph.
      return new CompleteSSOUseCase(provideAuthorizationRepositoryProvider.get(), provideUserRepositoryProvider.get());
    }

    private GetConversationCountersUseCase getConversationCountersUseCase() {
      // Needs only the cached conversation repository, the same instance that the conversation and
      // realtime use cases receive.
      return new GetConversationCountersUseCase(provideConversationRepositoryProvider.get());
    }

    private ResetLocalSessionDataUseCase resetLocalSessionDataUseCase() {
      // Receives the cached shared-preference-backed provider plus four cached repositories.
      // Because the repositories are singletons of this component, a reset done through any
      // instance of this use case acts on the same repository objects that view models and the SDK
      // manager hold.
      return new ResetLocalSessionDataUseCase(AndroidModule_ProvideSharedPreferencesFactory.provideSharedPreferences(androidModule), provideAuthorizationRepositoryProvider.get(), provideUserRepositoryProvider.get(), provideNotificationsRepositoryProvider.get(), provideAnalyticsRepositoryProvider.get());
    }

    private LogoutUseCase logoutUseCase() {
      // Wraps a second, separate ResetLocalSessionDataUseCase built by the helper above. The
      // coroutine scope therefore holds two reset instances, and both share the same repositories.
      return new LogoutUseCase(provideAuthorizationRepositoryProvider.get(), resetLocalSessionDataUseCase());
    }

    private TrackEventDelegateUseCase trackEventDelegateUseCase() {
      // Asks the SDK module for the SDK manager on every call instead of going through
      // provideSdkManagerProvider. Both routes end in the same module method, and neither caches
      // the result in this component.
      return new TrackEventDelegateUseCase(SdkModule_ProvideSdkManagerFactory.provideSdkManager(sdkModule));
    }

    private SendEventUseCase sendEventUseCase() {
      // Mirrors sendEventUseCaseProvider argument for argument, but with direct instances. The
      // user repository, config use case, analytics manager and OWManager come from cached
      // providers, while the delegate use case, shared preferences and resource provider are
      // obtained afresh for this instance.
      return new SendEventUseCase(provideUserRepositoryProvider.get(), getConfigUseCaseProvider.get(), trackEventDelegateUseCase(), provideAnalyticsManagerProvider.get(), AndroidModule_ProvideSharedPreferencesFactory.provideSharedPreferences(androidModule), AndroidModule_ProvideResourceProviderFactory.provideResourceProvider(androidModule), provideOpenWebManagerProvider.get());
    }

    private LandaZoCoroutineScope landaZoCoroutineScope() {
      // Assembles a new scope on each call, so each SDK manager injection gets its own scope with
      // fresh SSO, counter, logout, user, event and reset use cases. Only the cached pieces are
      // shared with the rest of the graph: the config use case, the additional configuration
      // provider and the repositories inside the use cases. The dispatchers come straight from the
      // coroutine module.
      return new LandaZoCoroutineScope(startSSOUseCase(), completeSSOUseCase(), getConfigUseCaseProvider.get(), getConversationCountersUseCase(), logoutUseCase(), getUserUseCase(), sendEventUseCase(), AndroidModule_ProvideSharedPreferencesFactory.provideSharedPreferences(androidModule), CoroutineModule_ProvideDispatchersFactory.provideDispatchers(coroutineModule), provideAdditionalConfigurationProvider.get(), resetLocalSessionDataUseCase());
    }

    private OWApplicationLifecycleListener oWApplicationLifecycleListener() {
      // The listener gets the cached RealtimeDataService. The SDK manager later receives that same
      // object, and so do the realtime-aware view models, so the listener and those screens act on
      // one service instance.
      return new OWApplicationLifecycleListener(realtimeDataServiceProvider.get());
    }

    /**
     * Wires the base of the graph. It sets up OWManager, the logging, header, error-handling and
     * mock interceptors, the unrestricted HTTP client and Retrofit, and the authorization and user
     * stacks on that Retrofit. It also wires the notification stack, whose service already points
     * at the limited Retrofit placeholder. Every provider read here must be assigned earlier in
     * this method. The two DelegateFactory placeholders stand in for bindings that initialize2
     * completes.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AndroidModule androidModuleParam,
        final SdkModule sdkModuleParam, final CoroutineModule coroutineModuleParam,
        final NetworkModule networkModuleParam, final CoreServiceModule coreServiceModuleParam,
        final CoreRemoteModule coreRemoteModuleParam,
        final CoreRepositoryModule coreRepositoryModuleParam,
        final CoreLocalModule coreLocalModuleParam, final AnalyticsModule analyticsModuleParam) {
      this.provideOpenWebManagerProvider = DoubleCheck.provider(SdkModule_ProvideOpenWebManagerFactory.create(sdkModuleParam));
      // The logging interceptor is cached and reused by both HTTP clients, as are the
      // error-handling and mock interceptors further down.
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideLoggingInterceptorFactory.create(networkModuleParam));
      // Unscoped: each get() calls the Android module again. Interceptors, data sources, use cases
      // and view models all take this provider, and the private helpers call the same module
      // method directly.
      this.provideSharedPreferencesProvider = AndroidModule_ProvideSharedPreferencesFactory.create(androidModuleParam);
      this.provideResourceProvider = AndroidModule_ProvideResourceProviderFactory.create(androidModuleParam);
      // Unscoped class factory, so each HTTP client that resolves it receives its own
      // HeaderInterceptor. Both the plain client and the limited client take this provider.
      this.headerInterceptorProvider = HeaderInterceptor_Factory.create(provideSharedPreferencesProvider, provideResourceProvider);
      this.provideErrorHandlingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideErrorHandlingInterceptorFactory.create(networkModuleParam));
      // The interceptor depends on the authentication renewer, which is bound in initialize2.
      this.authenticationInterceptorProvider = new DelegateFactory<AuthenticationInterceptor>();
      this.provideMockInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideMockInterceptorFactory.create(networkModuleParam));
      // The client captures the still-empty authentication placeholder. This works because
      // DoubleCheck delays building the client until its first get(), and no get() happens before
      // the constructor has bound the delegate. A get() on the placeholder before setDelegate
      // would throw IllegalStateException.
      this.provideHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(networkModuleParam, provideLoggingInterceptorProvider, provideErrorHandlingInterceptorProvider, headerInterceptorProvider, authenticationInterceptorProvider, provideMockInterceptorProvider));
      this.provideGsonConverterFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideGsonConverterFactoryFactory.create(networkModuleParam));
      // The unrestricted Retrofit. Only the authorization and analytics services use it. The
      // notification, config, comment, conversation, profile and appeal services use the limited
      // one.
      this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, provideHttpClientProvider, provideGsonConverterFactoryProvider, provideSharedPreferencesProvider));
      this.provideAuthorizationServiceProvider = DoubleCheck.provider(CoreServiceModule_ProvideAuthorizationServiceFactory.create(coreServiceModuleParam, provideRetrofitProvider));
      // Both the authorization and the user remote data sources call the authorization service, so
      // both go through the plain client and never through the limit interceptor.
      this.provideAuthorizationRemoteDataSourceProvider = DoubleCheck.provider(CoreRemoteModule_ProvideAuthorizationRemoteDataSourceFactory.create(coreRemoteModuleParam, provideAuthorizationServiceProvider, provideSharedPreferencesProvider));
      // The local authorization source takes nothing but the module. The cached repository built
      // from it is also handed to the user repository below, so the two share one authorization
      // repository object.
      this.provideAuthLocalDataSourceProvider = DoubleCheck.provider(CoreLocalModule_ProvideAuthLocalDataSourceFactory.create(coreLocalModuleParam));
      this.provideAuthorizationRepositoryProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideAuthorizationRepositoryFactory.create(coreRepositoryModuleParam, provideAuthorizationRemoteDataSourceProvider, provideAuthLocalDataSourceProvider));
      this.provideUserRemoteDataSourceProvider = DoubleCheck.provider(CoreRemoteModule_ProvideUserRemoteDataSourceFactory.create(coreRemoteModuleParam, provideAuthorizationServiceProvider, provideSharedPreferencesProvider));
      // The local user source is built on shared preferences, and the user repository joins it
      // with the remote source and the authorization repository. Most use cases that need the
      // current user take this cached repository.
      this.provideUserLocalDataSourceProvider = DoubleCheck.provider(CoreLocalModule_ProvideUserLocalDataSourceFactory.create(coreLocalModuleParam, provideSharedPreferencesProvider));
      this.provideUserRepositoryProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideUserRepositoryFactory.create(coreRepositoryModuleParam, provideUserRemoteDataSourceProvider, provideUserLocalDataSourceProvider, provideAuthorizationRepositoryProvider));
      // The limited client depends on the SDK state and config repositories, so it is bound in initialize2.
      this.provideRetrofitWithLimitProvider = new DelegateFactory<>();
      // The notification service captures the limited Retrofit placeholder while it is still
      // unbound. It works only because nothing calls get() on it before initialize2 sets the
      // delegate.
      this.provideNotificationServiceProvider = DoubleCheck.provider(CoreServiceModule_ProvideNotificationServiceFactory.create(coreServiceModuleParam, provideRetrofitWithLimitProvider));
      this.provideNotificationRemoteDataSourceProvider = DoubleCheck.provider(CoreRemoteModule_ProvideNotificationRemoteDataSourceFactory.create(coreRemoteModuleParam, provideNotificationServiceProvider));
      this.provideContextProvider = AndroidModule_ProvideContextFactory.create(androidModuleParam);
      // The database is created once, from the context, on its first get(). The notifications DAO
      // factory below is unscoped but reads from this one database, and the notification local
      // data source takes both.
      this.provideDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseFactory.create(provideContextProvider));
      this.provideNotificationsDaoProvider = DatabaseModule_ProvideNotificationsDaoFactory.create(provideDatabaseProvider);
      this.provideNotificationLocalDataSourceProvider = DoubleCheck.provider(CoreLocalModule_ProvideNotificationLocalDataSourceFactory.create(coreLocalModuleParam, provideDatabaseProvider, provideNotificationsDaoProvider));
    }

    /**
     * Completes the two placeholders and builds everything they depend on. It sets up the
     * analytics stack on the plain Retrofit, the reset-session and user use cases, the config
     * stack, the authentication renewer, the SDK state stack, and the disable-SDK use case with
     * its limit interceptor and the limited client. It then builds the comment remote and local
     * sources. Both setDelegate calls come after the providers they close over are assigned. Each
     * placeholder may be bound only once, because DelegateFactory throws IllegalStateException if
     * setDelegate runs twice.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final AndroidModule androidModuleParam,
        final SdkModule sdkModuleParam, final CoroutineModule coroutineModuleParam,
        final NetworkModule networkModuleParam, final CoreServiceModule coreServiceModuleParam,
        final CoreRemoteModule coreRemoteModuleParam,
        final CoreRepositoryModule coreRepositoryModuleParam,
        final CoreLocalModule coreLocalModuleParam, final AnalyticsModule analyticsModuleParam) {
      // The notifications repository joins the remote source from the limited Retrofit with the
      // database-backed local source. The reset use case just below needs it, so this assignment
      // must stay first.
      this.provideNotificationsRepositoryProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideNotificationsRepositoryFactory.create(coreRepositoryModuleParam, provideNotificationRemoteDataSourceProvider, provideNotificationLocalDataSourceProvider));
      this.provideAnalyticsServiceProvider = DoubleCheck.provider(CoreServiceModule_ProvideAnalyticsServiceFactory.create(coreServiceModuleParam, provideRetrofitProvider));
      // The analytics remote source uses the plain Retrofit, and the local source sits on shared
      // preferences. The cached analytics repository built from them reaches the SDK manager, the
      // analytics helper, the analytics manager and the reset use cases.
      this.provideAnalyticsRemoteDataSourceProvider = DoubleCheck.provider(CoreRemoteModule_ProvideAnalyticsRemoteDataSourceFactory.create(coreRemoteModuleParam, provideAnalyticsServiceProvider));
      this.provideAnalyticsLocalDataSourceProvider = DoubleCheck.provider(CoreLocalModule_ProvideAnalyticsLocalDataSourceFactory.create(coreLocalModuleParam, provideSharedPreferencesProvider));
      this.provideAnalyticsRepositoryProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideAnalyticsRepositoryFactory.create(coreRepositoryModuleParam, provideAnalyticsRemoteDataSourceProvider, provideAnalyticsLocalDataSourceProvider));
      // Unscoped, so each holder gets its own ResetLocalSessionDataUseCase. Its argument order
      // matches the private resetLocalSessionDataUseCase() helper.
      this.resetLocalSessionDataUseCaseProvider = ResetLocalSessionDataUseCase_Factory.create(provideSharedPreferencesProvider, provideAuthorizationRepositoryProvider, provideUserRepositoryProvider, provideNotificationsRepositoryProvider, provideAnalyticsRepositoryProvider);
      this.getUserUseCaseProvider = GetUserUseCase_Factory.create(provideUserRepositoryProvider);
      this.provideConfigLocalDataSourceProvider = DoubleCheck.provider(CoreLocalModule_ProvideConfigLocalDataSourceFactory.create(coreLocalModuleParam, provideSharedPreferencesProvider));
      // The config service also targets the still-unbound limited Retrofit placeholder, which is
      // bound a few statements further down in this same step.
      this.provideConfigServiceProvider = DoubleCheck.provider(CoreServiceModule_ProvideConfigServiceFactory.create(coreServiceModuleParam, provideRetrofitWithLimitProvider));
      this.provideConfigRemoteDataSourceProvider = DoubleCheck.provider(CoreRemoteModule_ProvideConfigRemoteDataSourceFactory.create(coreRemoteModuleParam, provideConfigServiceProvider));
      this.provideValidationTimeHandlerProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideValidationTimeHandlerFactory.create(coreRepositoryModuleParam));
      // The config repository joins a cached local source, the remote source on the limited
      // Retrofit and a cached validation time handler that has no dependency of its own.
      this.provideConfigRepositoryProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideConfigRepositoryFactory.create(coreRepositoryModuleParam, provideConfigLocalDataSourceProvider, provideConfigRemoteDataSourceProvider, provideValidationTimeHandlerProvider));
      // Unscoped: each get() calls the SDK module again. Many use cases and view models take this
      // provider.
      this.provideSdkManagerProvider = SdkModule_ProvideSdkManagerFactory.create(sdkModuleParam);
      // Unscoped renewer, built from shared preferences, the reset and get-user use case
      // providers, the config repository and the SDK manager. Its config repository dependency
      // leads back through the config service to the limited Retrofit, which is why it cannot
      // exist before this step.
      this.authenticationRenewerProvider = AuthenticationRenewer_Factory.create(provideSharedPreferencesProvider, resetLocalSessionDataUseCaseProvider, getUserUseCaseProvider, provideConfigRepositoryProvider, provideSdkManagerProvider);
      // Binds the placeholder that the plain client captured in initialize and that the limited
      // client captures below. The loop it closes runs from the authentication interceptor through
      // the renewer, the config repository, the config service, the limited Retrofit and the
      // limited client, and back to the authentication interceptor.
      DelegateFactory.setDelegate(authenticationInterceptorProvider, AuthenticationInterceptor_Factory.create(provideSharedPreferencesProvider, authenticationRenewerProvider));
      this.provideSdkStateLocalDataSourceProvider = DoubleCheck.provider(CoreLocalModule_ProvideSdkStateLocalDataSourceFactory.create(coreLocalModuleParam));
      // The SDK state repository sits on a local source with no dependencies and is cached.
      // DisableSdkUseCase, GetConfigUseCase and GetSdkStateUseCase all read this same instance.
      this.provideSdkStateRepositoryProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideSdkStateRepositoryFactory.create(coreRepositoryModuleParam, provideSdkStateLocalDataSourceProvider));
      // DisableSdkUseCase reads the SDK state, config and user repositories. The LimitInterceptor
      // built from it is the only interceptor that the limited client has and the plain client
      // lacks.
      this.disableSdkUseCaseProvider = DisableSdkUseCase_Factory.create(provideSdkStateRepositoryProvider, provideConfigRepositoryProvider, provideUserRepositoryProvider);
      this.limitInterceptorProvider = LimitInterceptor_Factory.create(disableSdkUseCaseProvider);
      // The limited client takes the same five interceptor providers as the plain client plus the
      // limit interceptor. The positional order differs from the plain client's because each
      // factory's create signature fixes its own order.
      this.provideLimitHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideLimitHttpClientFactory.create(networkModuleParam, provideLoggingInterceptorProvider, headerInterceptorProvider, provideErrorHandlingInterceptorProvider, authenticationInterceptorProvider, provideMockInterceptorProvider, limitInterceptorProvider));
      // Closes the second loop: config service, then limited Retrofit, then limited client, then
      // LimitInterceptor, then DisableSdkUseCase, then config repository, then config service
      // again. The limited Retrofit is wrapped in DoubleCheck before it is set, so every service
      // that captured the placeholder shares one limited Retrofit once it is first used.
      DelegateFactory.setDelegate(provideRetrofitWithLimitProvider, DoubleCheck.provider(NetworkModule_ProvideRetrofitWithLimitFactory.create(networkModuleParam, provideLimitHttpClientProvider, provideGsonConverterFactoryProvider, provideSharedPreferencesProvider)));
      this.provideCommentServiceProvider = DoubleCheck.provider(CoreServiceModule_ProvideCommentServiceFactory.create(coreServiceModuleParam, provideRetrofitWithLimitProvider));
      // The comment remote source goes through the limited Retrofit, so comment calls pass the
      // limit interceptor.
      this.provideCommentRemoteDataSourceProvider = DoubleCheck.provider(CoreRemoteModule_ProvideCommentRemoteDataSourceFactory.create(coreRemoteModuleParam, provideCommentServiceProvider));
      this.getUserIdUseCaseProvider = GetUserIdUseCase_Factory.create(provideUserRepositoryProvider);
      // Unscoped local comment source built on GetUserIdUseCase. The comment repository in
      // initialize3 takes this provider in two argument positions.
      this.provideCommentLocalDataSourceProvider = CoreLocalModule_ProvideCommentLocalDataSourceFactory.create(coreLocalModuleParam, getUserIdUseCaseProvider);
    }

    /**
     * Builds the comment repository, the conversation and A/B-test stacks on the limited Retrofit,
     * the shared GetConfigUseCase, the analytics manager and the SendEventUseCase provider. It
     * also builds the first group of comment, callback and profile providers that the screen view
     * models take.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final AndroidModule androidModuleParam,
        final SdkModule sdkModuleParam, final CoroutineModule coroutineModuleParam,
        final NetworkModule networkModuleParam, final CoreServiceModule coreServiceModuleParam,
        final CoreRemoteModule coreRemoteModuleParam,
        final CoreRepositoryModule coreRepositoryModuleParam,
        final CoreLocalModule coreLocalModuleParam, final AnalyticsModule analyticsModuleParam) {
      // A cached repository that combines the remote comment source, the local comment source in
      // both of its slots, and shared preferences. Most comment use cases and many view models
      // share this one instance.
      this.provideCommentRepositoryProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideCommentRepositoryFactory.create(coreRepositoryModuleParam, provideCommentRemoteDataSourceProvider, provideCommentLocalDataSourceProvider, provideCommentLocalDataSourceProvider, provideSharedPreferencesProvider));
      this.conversationObserverWasRemovedUseCaseProvider = ConversationObserverWasRemovedUseCase_Factory.create(provideCommentRepositoryProvider, provideSharedPreferencesProvider);
      // The layout listener, customize-view, view-action and flow-action use cases each take only
      // the SDK manager provider. Being unscoped, every instance asks the SDK module again when it
      // resolves it.
      this.getLayoutListenerUseCaseProvider = GetLayoutListenerUseCase_Factory.create(provideSdkManagerProvider);
      this.customizeViewUseCaseProvider = CustomizeViewUseCase_Factory.create(provideSdkManagerProvider);
      this.provideConversationServiceProvider = DoubleCheck.provider(CoreServiceModule_ProvideConversationServiceFactory.create(coreServiceModuleParam, provideRetrofitWithLimitProvider));
      this.provideConversationRemoteDataSourceProvider = DoubleCheck.provider(CoreRemoteModule_ProvideConversationRemoteDataSourceFactory.create(coreRemoteModuleParam, provideConversationServiceProvider));
      this.provideConversationRepositoryProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideConversationRepositoryFactory.create(coreRepositoryModuleParam, provideConversationRemoteDataSourceProvider));
      // The A/B-test remote source reuses the config service instead of a service of its own, so
      // its calls also pass through the limited client.
      this.provideAbTestGroupRemoteDataSourceProvider = DoubleCheck.provider(CoreRemoteModule_ProvideAbTestGroupRemoteDataSourceFactory.create(coreRemoteModuleParam, provideConfigServiceProvider));
      this.provideAbTestGroupLocalDataSourceProvider = DoubleCheck.provider(CoreLocalModule_ProvideAbTestGroupLocalDataSourceFactory.create(coreLocalModuleParam, provideSharedPreferencesProvider));
      this.provideAbTestGroupRepositoryProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideAbTestGroupRepositoryFactory.create(coreRepositoryModuleParam, provideAbTestGroupRemoteDataSourceProvider, provideAbTestGroupLocalDataSourceProvider));
      // GetConfigUseCase is the only use case provider here wrapped in DoubleCheck. The SDK
      // manager's scope, SendEventUseCase, the realtime use cases, the login view model and every
      // view model that takes it therefore share one instance. It draws on the config, A/B-test
      // and SDK state repositories, the user use case and shared preferences.
      this.getConfigUseCaseProvider = DoubleCheck.provider(GetConfigUseCase_Factory.create(provideConfigRepositoryProvider, provideAbTestGroupRepositoryProvider, provideSdkStateRepositoryProvider, getUserUseCaseProvider, provideSharedPreferencesProvider));
      // GetConversationUseCase combines the conversation and comment repositories with the cached
      // config use case and user repository. The comment list view models and
      // GetSocialReviewsSummaryUseCase in initialize6 take it.
      this.getConversationUseCaseProvider = GetConversationUseCase_Factory.create(provideConversationRepositoryProvider, provideCommentRepositoryProvider, getConfigUseCaseProvider, provideUserRepositoryProvider);
      this.viewActionCallbackUseCaseProvider = ViewActionCallbackUseCase_Factory.create(provideSdkManagerProvider);
      this.flowActionCallbackUseCaseProvider = FlowActionCallbackUseCase_Factory.create(provideSdkManagerProvider);
      this.deleteCommentUseCaseProvider = DeleteCommentUseCase_Factory.create(provideCommentRepositoryProvider);
      this.muteCommentUseCaseProvider = MuteCommentUseCase_Factory.create(provideCommentRepositoryProvider);
      this.trackEventDelegateUseCaseProvider = TrackEventDelegateUseCase_Factory.create(provideSdkManagerProvider);
      // Dispatchers are not cached. Each get() calls the coroutine module, which is also what
      // landaZoCoroutineScope() calls directly.
      this.provideDispatchersProvider = CoroutineModule_ProvideDispatchersFactory.create(coroutineModuleParam);
      // The analytics manager is cached and takes the context, the analytics repository, shared
      // preferences and the dispatchers provider. SendEventUseCase instances reach it through this
      // provider.
      this.provideAnalyticsManagerProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsManagerFactory.create(analyticsModuleParam, provideContextProvider, provideAnalyticsRepositoryProvider, provideSharedPreferencesProvider, provideDispatchersProvider));
      // Provider form of SendEventUseCase, used by the view models and by the report use cases.
      // Its arguments line up one for one with those of the private sendEventUseCase() helper,
      // which the SDK manager's scope uses instead.
      this.sendEventUseCaseProvider = SendEventUseCase_Factory.create(provideUserRepositoryProvider, getConfigUseCaseProvider, trackEventDelegateUseCaseProvider, provideAnalyticsManagerProvider, provideSharedPreferencesProvider, provideResourceProvider, provideOpenWebManagerProvider);
      this.reportCommentUseCaseProvider = ReportCommentUseCase_Factory.create(provideCommentRepositoryProvider, sendEventUseCaseProvider);
      this.getShareLinkUseCaseProvider = GetShareLinkUseCase_Factory.create(provideCommentRepositoryProvider);
      this.getUserSSOKeyUseCaseProvider = GetUserSSOKeyUseCase_Factory.create(provideUserRepositoryProvider);
      // The profile service and remote source use the limited Retrofit. Their repository is
      // finished at the start of initialize4.
      this.provideProfileServiceProvider = DoubleCheck.provider(CoreServiceModule_ProvideProfileServiceFactory.create(coreServiceModuleParam, provideRetrofitWithLimitProvider));
      this.provideProfileRemoteDataSourceProvider = DoubleCheck.provider(CoreRemoteModule_ProvideProfileRemoteDataSourceFactory.create(coreRemoteModuleParam, provideProfileServiceProvider));
    }

    /**
     * Finishes the profile stack and adds the token, ranking, realtime and login-prompt use cases
     * and the cached label service and style parser. It then builds the PreConversationVM and
     * ConversationVM providers, followed by the comment creation use cases that initialize5
     * consumes.
     */
    @SuppressWarnings("unchecked")
    private void initialize4(final AndroidModule androidModuleParam,
        final SdkModule sdkModuleParam, final CoroutineModule coroutineModuleParam,
        final NetworkModule networkModuleParam, final CoreServiceModule coreServiceModuleParam,
        final CoreRemoteModule coreRemoteModuleParam,
        final CoreRepositoryModule coreRepositoryModuleParam,
        final CoreLocalModule coreLocalModuleParam, final AnalyticsModule analyticsModuleParam) {
      this.provideProfileRepositoryProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideProfileRepositoryFactory.create(coreRepositoryModuleParam, provideProfileRemoteDataSourceProvider));
      // SingleUseTokenUseCase is the only consumer of the cached profile repository in this
      // component.
      this.singleUseTokenUseCaseProvider = SingleUseTokenUseCase_Factory.create(provideProfileRepositoryProvider);
      this.rankCommentUseCaseProvider = RankCommentUseCase_Factory.create(provideCommentRepositoryProvider);
      this.sSOStartLoginFlowModeUseCaseProvider = SSOStartLoginFlowModeUseCase_Factory.create(provideSdkManagerProvider);
      this.getRealtimeAvailabilityUseCaseProvider = GetRealtimeAvailabilityUseCase_Factory.create(getConfigUseCaseProvider);
      // RealtimeUseCase reads the conversation and comment repositories and the user id. The
      // RealtimeDataService built on it is cached, so the SDK manager, its lifecycle listener,
      // ActivateRealtimeUseCase and the realtime-aware view models all share one service.
      this.realtimeUseCaseProvider = RealtimeUseCase_Factory.create(provideConversationRepositoryProvider, provideCommentRepositoryProvider, getUserIdUseCaseProvider);
      this.realtimeDataServiceProvider = DoubleCheck.provider(RealtimeDataService_Factory.create(realtimeUseCaseProvider, provideSharedPreferencesProvider));
      // ActivateRealtimeUseCase gets the config use case twice: directly, and through
      // GetRealtimeAvailabilityUseCase. Both resolve to the same cached GetConfigUseCase.
      this.activateRealtimeUseCaseProvider = ActivateRealtimeUseCase_Factory.create(getConfigUseCaseProvider, getRealtimeAvailabilityUseCaseProvider, provideSharedPreferencesProvider, realtimeDataServiceProvider);
      this.updateExtractDataUseCaseProvider = UpdateExtractDataUseCase_Factory.create(provideConversationRepositoryProvider);
      // The additional configuration provider, the label service and the CommentStyleParser
      // binding are cached module bindings that take nothing else from this graph.
      // PreConversationVM, ConversationVM and CommentThreadVM share each of them.
      this.provideAdditionalConfigurationProvider = DoubleCheck.provider(AndroidModule_ProvideAdditionalConfigurationProviderFactory.create(androidModuleParam));
      this.provideCommentLabelsServiceProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideCommentLabelsServiceFactory.create(coreRepositoryModuleParam));
      this.provideVotingServiceProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideVotingServiceFactory.create(coreRepositoryModuleParam));
      this.loginPromptUseCaseProvider = LoginPromptUseCase_Factory.create(provideSdkManagerProvider);
      // The SDK state provider for screens wraps the same cached SDK state repository that
      // DisableSdkUseCase reads for the limit interceptor.
      this.getSdkStateUseCaseProvider = GetSdkStateUseCase_Factory.create(provideSdkStateRepositoryProvider);
      this.startLoginUIFlowUseCaseProvider = StartLoginUIFlowUseCase_Factory.create(provideSdkManagerProvider);
      this.markedViewedCommentUseCaseProvider = MarkedViewedCommentUseCase_Factory.create(provideCommentRepositoryProvider);
      // Unscoped, so each get() builds a new PreConversationVM. Its list closes with the run from
      // provideSdkManagerProvider to startLoginUIFlowUseCaseProvider, which most view models here
      // repeat in the same order, followed by the viewed-comment use case and the realtime
      // service. WebSDKProvider_Factory.create() supplies a factory with no dependencies.
      this.preConversationVMProvider = PreConversationVM_Factory.create(conversationObserverWasRemovedUseCaseProvider, getLayoutListenerUseCaseProvider, customizeViewUseCaseProvider, getConversationUseCaseProvider, provideCommentRepositoryProvider, viewActionCallbackUseCaseProvider, flowActionCallbackUseCaseProvider, deleteCommentUseCaseProvider, muteCommentUseCaseProvider, reportCommentUseCaseProvider, getShareLinkUseCaseProvider, getUserIdUseCaseProvider, getUserSSOKeyUseCaseProvider, singleUseTokenUseCaseProvider, rankCommentUseCaseProvider, WebSDKProvider_Factory.create(), sSOStartLoginFlowModeUseCaseProvider, activateRealtimeUseCaseProvider, updateExtractDataUseCaseProvider, provideAdditionalConfigurationProvider, provideCommentLabelsServiceProvider, provideVotingServiceProvider, loginPromptUseCaseProvider, provideAuthorizationRepositoryProvider, provideSdkManagerProvider, provideDispatchersProvider, getConfigUseCaseProvider, provideResourceProvider, provideSharedPreferencesProvider, sendEventUseCaseProvider, getUserUseCaseProvider, getSdkStateUseCaseProvider, provideOpenWebManagerProvider, provideContextProvider, startLoginUIFlowUseCaseProvider, markedViewedCommentUseCaseProvider, realtimeDataServiceProvider);
      // addNewMessagesUseCaseProvider is assigned inside the argument list. Java evaluates
      // arguments left to right, so the field is set before ConversationVM_Factory.create runs and
      // the factory receives that provider. ConversationVM takes the authorization repository near
      // the front of its list instead of inside the common run.
      this.conversationVMProvider = ConversationVM_Factory.create(addNewMessagesUseCaseProvider = AddNewMessagesUseCase_Factory.create(provideCommentRepositoryProvider), provideAuthorizationRepositoryProvider, customizeViewUseCaseProvider, getConversationUseCaseProvider, provideCommentRepositoryProvider, viewActionCallbackUseCaseProvider, flowActionCallbackUseCaseProvider, deleteCommentUseCaseProvider, muteCommentUseCaseProvider, reportCommentUseCaseProvider, getShareLinkUseCaseProvider, getUserIdUseCaseProvider, getUserSSOKeyUseCaseProvider, singleUseTokenUseCaseProvider, rankCommentUseCaseProvider, WebSDKProvider_Factory.create(), sSOStartLoginFlowModeUseCaseProvider, activateRealtimeUseCaseProvider, updateExtractDataUseCaseProvider, provideAdditionalConfigurationProvider, provideCommentLabelsServiceProvider, provideVotingServiceProvider, loginPromptUseCaseProvider, provideSdkManagerProvider, provideDispatchersProvider, getConfigUseCaseProvider, provideResourceProvider, provideSharedPreferencesProvider, sendEventUseCaseProvider, getUserUseCaseProvider, getSdkStateUseCaseProvider, provideOpenWebManagerProvider, provideContextProvider, startLoginUIFlowUseCaseProvider, markedViewedCommentUseCaseProvider, realtimeDataServiceProvider);
      // The create, typing, Cloudinary sign, connect networks, mention and rate use cases serve
      // the creation view models wired in initialize5. All are unscoped, and all but the connect
      // networks one take the comment repository.
      this.createCommentUseCaseProvider = CreateCommentUseCase_Factory.create(provideCommentRepositoryProvider, provideSharedPreferencesProvider);
      this.typingCommentUseCaseProvider = TypingCommentUseCase_Factory.create(provideCommentRepositoryProvider, provideSharedPreferencesProvider);
      this.cloudinarySignUseCaseProvider = CloudinarySignUseCase_Factory.create(provideCommentRepositoryProvider);
      this.getConnectNetworksUseCaseProvider = GetConnectNetworksUseCase_Factory.create(getConfigUseCaseProvider);
      this.getUserMentionsUseCaseProvider = GetUserMentionsUseCase_Factory.create(provideCommentRepositoryProvider);
      this.rateCommentUseCaseProvider = RateCommentUseCase_Factory.create(provideCommentRepositoryProvider);
    }

    /**
     * Builds the rest of the screen view models apart from notifications and social reviews. These
     * are inline and floating comment creation, comment thread, login, report reasons submit and
     * popup, comment clarity, profile, filter tabs, community guidelines and full-screen image. It
     * also builds the appeal stack and the use cases that only these view models need.
     */
    private void initialize5(final AndroidModule androidModuleParam,
        final SdkModule sdkModuleParam, final CoroutineModule coroutineModuleParam,
        final NetworkModule networkModuleParam, final CoreServiceModule coreServiceModuleParam,
        final CoreRemoteModule coreRemoteModuleParam,
        final CoreRepositoryModule coreRepositoryModuleParam,
        final CoreLocalModule coreLocalModuleParam, final AnalyticsModule analyticsModuleParam) {
      // The permissions provider is unscoped and takes the resource provider. Both creation view
      // models take it.
      this.providePermissionsProvider = AndroidModule_ProvidePermissionsProviderFactory.create(androidModuleParam, provideResourceProvider);
      this.commentCreationVMProvider = CommentCreationVM_Factory.create(createCommentUseCaseProvider, typingCommentUseCaseProvider, customizeViewUseCaseProvider, cloudinarySignUseCaseProvider, getConnectNetworksUseCaseProvider, viewActionCallbackUseCaseProvider, getUserMentionsUseCaseProvider, rateCommentUseCaseProvider, providePermissionsProvider, provideCommentRepositoryProvider, provideAuthorizationRepositoryProvider, provideSdkManagerProvider, provideDispatchersProvider, getConfigUseCaseProvider, provideResourceProvider, provideSharedPreferencesProvider, sendEventUseCaseProvider, getUserUseCaseProvider, getSdkStateUseCaseProvider, provideOpenWebManagerProvider, provideContextProvider, startLoginUIFlowUseCaseProvider);
      // The accessory view manager is cached, so FloatingCommentCreationVM and the SDK manager,
      // which receives it at injection, use one instance.
      this.provideAccessoryManagerInternalProvider = DoubleCheck.provider(AndroidModule_ProvideAccessoryManagerInternalFactory.create(androidModuleParam));
      this.floatingCommentCreationVMProvider = FloatingCommentCreationVM_Factory.create(typingCommentUseCaseProvider, customizeViewUseCaseProvider, viewActionCallbackUseCaseProvider, provideAccessoryManagerInternalProvider, provideCommentRepositoryProvider, createCommentUseCaseProvider, cloudinarySignUseCaseProvider, getConnectNetworksUseCaseProvider, getUserMentionsUseCaseProvider, rateCommentUseCaseProvider, providePermissionsProvider, provideAuthorizationRepositoryProvider, provideSdkManagerProvider, provideDispatchersProvider, getConfigUseCaseProvider, provideResourceProvider, provideSharedPreferencesProvider, sendEventUseCaseProvider, getUserUseCaseProvider, getSdkStateUseCaseProvider, provideOpenWebManagerProvider, provideContextProvider, startLoginUIFlowUseCaseProvider);
      // CommentThreadVM takes the same comment list dependencies as PreConversationVM, apart from
      // the observer-removed and layout listener use cases.
      this.commentThreadVMProvider = CommentThreadVM_Factory.create(customizeViewUseCaseProvider, getConversationUseCaseProvider, provideCommentRepositoryProvider, viewActionCallbackUseCaseProvider, flowActionCallbackUseCaseProvider, deleteCommentUseCaseProvider, muteCommentUseCaseProvider, reportCommentUseCaseProvider, getShareLinkUseCaseProvider, getUserIdUseCaseProvider, getUserSSOKeyUseCaseProvider, singleUseTokenUseCaseProvider, rankCommentUseCaseProvider, WebSDKProvider_Factory.create(), sSOStartLoginFlowModeUseCaseProvider, activateRealtimeUseCaseProvider, updateExtractDataUseCaseProvider, provideAdditionalConfigurationProvider, provideCommentLabelsServiceProvider, provideVotingServiceProvider, loginPromptUseCaseProvider, provideAuthorizationRepositoryProvider, provideSdkManagerProvider, provideDispatchersProvider, getConfigUseCaseProvider, provideResourceProvider, provideSharedPreferencesProvider, sendEventUseCaseProvider, getUserUseCaseProvider, getSdkStateUseCaseProvider, provideOpenWebManagerProvider, provideContextProvider, startLoginUIFlowUseCaseProvider, markedViewedCommentUseCaseProvider, realtimeDataServiceProvider);
      this.getSocialNetworkUrlUseCaseProvider = GetSocialNetworkUrlUseCase_Factory.create(provideSharedPreferencesProvider, provideResourceProvider);
      this.refreshUserTokenUseCaseProvider = RefreshUserTokenUseCase_Factory.create(provideUserRepositoryProvider, provideAuthorizationRepositoryProvider);
      // LoginVM takes a smaller set than the screen view models. It has no SDK manager or
      // authorization repository, but it has the social network URL and token refresh use cases.
      this.loginVMProvider = LoginVM_Factory.create(provideSharedPreferencesProvider, getConfigUseCaseProvider, provideDispatchersProvider, getSocialNetworkUrlUseCaseProvider, getConnectNetworksUseCaseProvider, provideResourceProvider, refreshUserTokenUseCaseProvider);
      this.reportReasonsUseCaseProvider = ReportReasonsUseCase_Factory.create(provideCommentRepositoryProvider, sendEventUseCaseProvider);
      // The appeal stack follows the same service, remote source and repository chain as the
      // others, on the limited Retrofit. The repository is cached and shared by the post,
      // eligibility and options appeal use cases.
      this.provideAppealServiceProvider = DoubleCheck.provider(CoreServiceModule_ProvideAppealServiceFactory.create(coreServiceModuleParam, provideRetrofitWithLimitProvider));
      this.provideAppealRemoteDataSourceProvider = DoubleCheck.provider(CoreRemoteModule_ProvideAppealRemoteDataSourceFactory.create(coreRemoteModuleParam, provideAppealServiceProvider));
      this.provideAppealRepositoryProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideAppealRepositoryFactory.create(coreRepositoryModuleParam, provideAppealRemoteDataSourceProvider));
      this.postCommentAppealUseCaseProvider = PostCommentAppealUseCase_Factory.create(provideAppealRepositoryProvider, provideCommentRepositoryProvider, provideSharedPreferencesProvider);
      // GetBrandColorUseCase_Factory.create() takes no dependencies and is called separately for
      // each view model that needs it.
      this.reportReasonsSubmitVMProvider = ReportReasonsSubmitVM_Factory.create(reportReasonsUseCaseProvider, viewActionCallbackUseCaseProvider, postCommentAppealUseCaseProvider, GetBrandColorUseCase_Factory.create(), provideAuthorizationRepositoryProvider, provideSdkManagerProvider, provideDispatchersProvider, getConfigUseCaseProvider, provideResourceProvider, provideSharedPreferencesProvider, sendEventUseCaseProvider, getUserUseCaseProvider, getSdkStateUseCaseProvider, provideOpenWebManagerProvider, provideContextProvider, startLoginUIFlowUseCaseProvider);
      this.reportReasonsPopupVMProvider = ReportReasonsPopupVM_Factory.create(viewActionCallbackUseCaseProvider, GetBrandColorUseCase_Factory.create(), provideAuthorizationRepositoryProvider, provideSdkManagerProvider, provideDispatchersProvider, getConfigUseCaseProvider, provideResourceProvider, provideSharedPreferencesProvider, sendEventUseCaseProvider, getUserUseCaseProvider, getSdkStateUseCaseProvider, provideOpenWebManagerProvider, provideContextProvider, startLoginUIFlowUseCaseProvider);
      this.isEligibleToAppealUseCaseProvider = IsEligibleToAppealUseCase_Factory.create(provideAppealRepositoryProvider);
      this.getCommentLocallyUseCaseProvider = GetCommentLocallyUseCase_Factory.create(provideCommentRepositoryProvider, provideSharedPreferencesProvider);
      this.getAppealOptionsUseCaseProvider = GetAppealOptionsUseCase_Factory.create(provideAppealRepositoryProvider);
      // CommentClarityVM combines the eligibility, local comment lookup and appeal options use
      // cases with the common run.
      this.commentClarityVMProvider = CommentClarityVM_Factory.create(isEligibleToAppealUseCaseProvider, getCommentLocallyUseCaseProvider, getAppealOptionsUseCaseProvider, provideAuthorizationRepositoryProvider, provideSdkManagerProvider, provideDispatchersProvider, getConfigUseCaseProvider, provideResourceProvider, provideSharedPreferencesProvider, sendEventUseCaseProvider, getUserUseCaseProvider, getSdkStateUseCaseProvider, provideOpenWebManagerProvider, provideContextProvider, startLoginUIFlowUseCaseProvider);
      // Provider form of logout, used by ProfileVM. The SDK manager's scope uses logoutUseCase()
      // instead, and both wrap a reset use case over the same cached repositories.
      this.logoutUseCaseProvider = LogoutUseCase_Factory.create(provideAuthorizationRepositoryProvider, resetLocalSessionDataUseCaseProvider);
      this.profileVMProvider = ProfileVM_Factory.create(logoutUseCaseProvider, provideAuthorizationRepositoryProvider, provideSdkManagerProvider, provideDispatchersProvider, getConfigUseCaseProvider, provideResourceProvider, provideSharedPreferencesProvider, sendEventUseCaseProvider, getUserUseCaseProvider, getSdkStateUseCaseProvider, provideOpenWebManagerProvider, provideContextProvider, startLoginUIFlowUseCaseProvider);
      this.getFilterTabsMetadataUseCaseProvider = GetFilterTabsMetadataUseCase_Factory.create(provideConversationRepositoryProvider, provideResourceProvider);
      // FilterTabsVM takes only filter metadata, OWManager, the config use case and brand colour,
      // and none of the common run.
      this.filterTabsVMProvider = FilterTabsVM_Factory.create(getFilterTabsMetadataUseCaseProvider, provideOpenWebManagerProvider, getConfigUseCaseProvider, GetBrandColorUseCase_Factory.create());
      // The community guidelines and full-screen image view models take nothing but the common
      // run, starting from the authorization repository.
      this.communityGuidelinesVMProvider = CommunityGuidelinesVM_Factory.create(provideAuthorizationRepositoryProvider, provideSdkManagerProvider, provideDispatchersProvider, getConfigUseCaseProvider, provideResourceProvider, provideSharedPreferencesProvider, sendEventUseCaseProvider, getUserUseCaseProvider, getSdkStateUseCaseProvider, provideOpenWebManagerProvider, provideContextProvider, startLoginUIFlowUseCaseProvider);
      this.fullScreenImageVMProvider = FullScreenImageVM_Factory.create(provideAuthorizationRepositoryProvider, provideSdkManagerProvider, provideDispatchersProvider, getConfigUseCaseProvider, provideResourceProvider, provideSharedPreferencesProvider, sendEventUseCaseProvider, getUserUseCaseProvider, getSdkStateUseCaseProvider, provideOpenWebManagerProvider, provideContextProvider, startLoginUIFlowUseCaseProvider);
    }

    /**
     * Finishes the notification use cases and view model and the social reviews summary view
     * model. It then collects the fifteen view model providers into one map and builds the
     * ViewModelFactory over it. This step must run last because the map reads providers assigned
     * in initialize4 and initialize5.
     */
    @SuppressWarnings("unchecked")
    private void initialize6(final AndroidModule androidModuleParam,
        final SdkModule sdkModuleParam, final CoroutineModule coroutineModuleParam,
        final NetworkModule networkModuleParam, final CoreServiceModule coreServiceModuleParam,
        final CoreRemoteModule coreRemoteModuleParam,
        final CoreRepositoryModule coreRepositoryModuleParam,
        final CoreLocalModule coreLocalModuleParam, final AnalyticsModule analyticsModuleParam) {
      // All four notification use cases share the cached notifications repository. Mark-as-read
      // also receives the provider of the lookup by id.
      this.getNotificationByIdUseCaseProvider = GetNotificationByIdUseCase_Factory.create(provideNotificationsRepositoryProvider);
      this.markNotificationAsReadUseCaseProvider = MarkNotificationAsReadUseCase_Factory.create(provideNotificationsRepositoryProvider, getNotificationByIdUseCaseProvider);
      this.markAllNotificationsAsReadUseCaseProvider = MarkAllNotificationsAsReadUseCase_Factory.create(provideNotificationsRepositoryProvider);
      this.resetUnseenNotificationsUseCaseProvider = ResetUnseenNotificationsUseCase_Factory.create(provideNotificationsRepositoryProvider);
      // NotificationsVM gets the notification repository and use cases, the common run and the
      // shared realtime service.
      this.notificationsVMProvider = NotificationsVM_Factory.create(provideAuthorizationRepositoryProvider, provideNotificationsRepositoryProvider, markNotificationAsReadUseCaseProvider, markAllNotificationsAsReadUseCaseProvider, getNotificationByIdUseCaseProvider, resetUnseenNotificationsUseCaseProvider, provideSdkManagerProvider, provideDispatchersProvider, getConfigUseCaseProvider, provideResourceProvider, provideSharedPreferencesProvider, sendEventUseCaseProvider, getUserUseCaseProvider, getSdkStateUseCaseProvider, provideOpenWebManagerProvider, provideContextProvider, startLoginUIFlowUseCaseProvider, realtimeDataServiceProvider);
      // The summary use case reuses GetConversationUseCase, so it reads through the same
      // conversation and comment repositories as the comment list screens.
      this.getSocialReviewsSummaryUseCaseProvider = GetSocialReviewsSummaryUseCase_Factory.create(provideCommentRepositoryProvider, getConversationUseCaseProvider, provideSharedPreferencesProvider);
      this.socialReviewsSummaryVMProvider = SocialReviewsSummaryVM_Factory.create(getConfigUseCaseProvider, GetBrandColorUseCase_Factory.create(), getSocialReviewsSummaryUseCaseProvider, provideCommentRepositoryProvider);
      // The builder's capacity of 15 matches the fifteen put calls. Each value is cast to raw
      // Provider so that providers of different view model types fit in one map keyed by view
      // model class. The map provider is what ViewModelFactory receives.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.builder(15).put(PreConversationVM.class, (Provider) preConversationVMProvider).put(ConversationVM.class, (Provider) conversationVMProvider).put(CommentCreationVM.class, (Provider) commentCreationVMProvider).put(FloatingCommentCreationVM.class, (Provider) floatingCommentCreationVMProvider).put(CommentThreadVM.class, (Provider) commentThreadVMProvider).put(LoginVM.class, (Provider) loginVMProvider).put(ReportReasonsSubmitVM.class, (Provider) reportReasonsSubmitVMProvider).put(ReportReasonsPopupVM.class, (Provider) reportReasonsPopupVMProvider).put(CommentClarityVM.class, (Provider) commentClarityVMProvider).put(ProfileVM.class, (Provider) profileVMProvider).put(FilterTabsVM.class, (Provider) filterTabsVMProvider).put(CommunityGuidelinesVM.class, (Provider) communityGuidelinesVMProvider).put(FullScreenImageVM.class, (Provider) fullScreenImageVMProvider).put(NotificationsVM.class, (Provider) notificationsVMProvider).put(SocialReviewsSummaryVM.class, (Provider) socialReviewsSummaryVMProvider).build();
      this.viewModelFactoryProvider = SingleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    }

    /**
     * Each public inject method forwards to a private helper that sets the members and returns the
     * instance. The returned value is dropped here, and the caller's object is filled in place.
     */
    @Override
    public void injectFilterTabsView(FilterTabsView filterTabsView) {
      injectFilterTabsView2(filterTabsView);
    }

    @Override
    public void injectNotificationAvatarView(NotificationAvatar avatarView) {
      injectNotificationAvatar(avatarView);
    }

    @Override
    public void injectSocialReviewsSummaryView(SocialReviewsSummaryView summaryView) {
      injectSocialReviewsSummaryView2(summaryView);
    }

    @Override
    public void injectNavigationActivity(NavigationActivity activity) {
      injectNavigationActivity2(activity);
    }

    @Override
    public void injectFullScreenImageActivity(FullScreenImageActivity activity) {
      injectFullScreenImageActivity2(activity);
    }

    @Override
    public void injectLoginActivity(LoginActivity activity) {
      injectLoginActivity2(activity);
    }

    @Override
    public void injectPreConversationFragment(PreConversationFragment fragment) {
      injectPreConversationFragment2(fragment);
    }

    @Override
    public void injectCommentCreationFragment(CommentCreationFragment fragment) {
      injectCommentCreationFragment2(fragment);
    }

    @Override
    public void injectCommentCreationFloatingFragment(FloatingCommentCreationFragment fragment) {
      injectFloatingCommentCreationFragment(fragment);
    }

    @Override
    public void injectReportReasonsSubmitFragment(ReportReasonsSubmitFragment fragment) {
      injectReportReasonsSubmitFragment2(fragment);
    }

    @Override
    public void injectReportReasonsPopupFragment(ReportReasonsPopupFragment fragment) {
      injectReportReasonsPopupFragment2(fragment);
    }

    @Override
    public void injectCommentThreadFragment(CommentThreadFragment fragment) {
      injectCommentThreadFragment2(fragment);
    }

    @Override
    public void injectCommentClarityFragment(CommentClarityFragment fragment) {
      injectCommentClarityFragment2(fragment);
    }

    @Override
    public void injectCommunityGuidelinesFragment(CommunityGuidelinesFragment fragment) {
      injectCommunityGuidelinesFragment2(fragment);
    }

    @Override
    public void injectConversationFragment(ConversationFragment fragment) {
      injectConversationFragment2(fragment);
    }

    @Override
    public void injectFullScreenImageFragment(FullScreenImageFragment fragment) {
      injectFullScreenImageFragment2(fragment);
    }

    @Override
    public void injectProfileFragment(ProfileFragment fragment) {
      injectProfileFragment2(fragment);
    }

    @Override
    public void injectNotificationsFragment(NotificationsFragment fragment) {
      injectNotificationsFragment2(fragment);
    }

    @Override
    public void injectLandaZo(LandaZoSdkManager landaZo) {
      injectLandaZoSdkManager(landaZo);
    }

    @Override
    public void injectAnalyticsHelper(AnalyticsHelper analyticsHelper) {
      injectAnalyticsHelper2(analyticsHelper);
    }

    /**
     * Views receive only the cached OWManager, with no view model factory.
     */
    private FilterTabsView injectFilterTabsView2(FilterTabsView instance) {
      FilterTabsView_MembersInjector.injectOwManager(instance, provideOpenWebManagerProvider.get());
      return instance;
    }

    private NotificationAvatar injectNotificationAvatar(NotificationAvatar instance) {
      NotificationAvatar_MembersInjector.injectOwManager(instance, provideOpenWebManagerProvider.get());
      return instance;
    }

    private SocialReviewsSummaryView injectSocialReviewsSummaryView2(SocialReviewsSummaryView instance) {
      SocialReviewsSummaryView_MembersInjector.injectOwManager(instance, provideOpenWebManagerProvider.get());
      return instance;
    }

    private NavigationActivity injectNavigationActivity2(NavigationActivity instance) {
      NavigationActivity_MembersInjector.injectOwManager(instance, provideOpenWebManagerProvider.get());
      return instance;
    }

    private FullScreenImageActivity injectFullScreenImageActivity2(FullScreenImageActivity instance) {
      FullScreenImageActivity_MembersInjector.injectOwManager(instance, provideOpenWebManagerProvider.get());
      return instance;
    }

    /**
     * LoginActivity gets OWManager and the ViewModelFactory but, unlike the fragments, no resource
     * provider.
     */
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      LoginActivity_MembersInjector.injectOwManager(instance, provideOpenWebManagerProvider.get());
      LoginActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Every fragment helper sets the same three BaseFragment members: the cached OWManager, a
     * resource provider taken straight from the Android module on each injection, and the shared
     * ViewModelFactory.
     */
    private PreConversationFragment injectPreConversationFragment2(PreConversationFragment instance) {
      BaseFragment_MembersInjector.injectOwManager(instance, provideOpenWebManagerProvider.get());
      BaseFragment_MembersInjector.injectResourceProvider(instance, AndroidModule_ProvideResourceProviderFactory.provideResourceProvider(androidModule));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private CommentCreationFragment injectCommentCreationFragment2(CommentCreationFragment instance) {
      BaseFragment_MembersInjector.injectOwManager(instance, provideOpenWebManagerProvider.get());
      BaseFragment_MembersInjector.injectResourceProvider(instance, AndroidModule_ProvideResourceProviderFactory.provideResourceProvider(androidModule));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private FloatingCommentCreationFragment injectFloatingCommentCreationFragment(FloatingCommentCreationFragment instance) {
      BaseFragment_MembersInjector.injectOwManager(instance, provideOpenWebManagerProvider.get());
      BaseFragment_MembersInjector.injectResourceProvider(instance, AndroidModule_ProvideResourceProviderFactory.provideResourceProvider(androidModule));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ReportReasonsSubmitFragment injectReportReasonsSubmitFragment2(ReportReasonsSubmitFragment instance) {
      BaseFragment_MembersInjector.injectOwManager(instance, provideOpenWebManagerProvider.get());
      BaseFragment_MembersInjector.injectResourceProvider(instance, AndroidModule_ProvideResourceProviderFactory.provideResourceProvider(androidModule));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ReportReasonsPopupFragment injectReportReasonsPopupFragment2(ReportReasonsPopupFragment instance) {
      BaseFragment_MembersInjector.injectOwManager(instance, provideOpenWebManagerProvider.get());
      BaseFragment_MembersInjector.injectResourceProvider(instance, AndroidModule_ProvideResourceProviderFactory.provideResourceProvider(androidModule));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private CommentThreadFragment injectCommentThreadFragment2(CommentThreadFragment instance) {
      BaseFragment_MembersInjector.injectOwManager(instance, provideOpenWebManagerProvider.get());
      BaseFragment_MembersInjector.injectResourceProvider(instance, AndroidModule_ProvideResourceProviderFactory.provideResourceProvider(androidModule));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private CommentClarityFragment injectCommentClarityFragment2(CommentClarityFragment instance) {
      BaseFragment_MembersInjector.injectOwManager(instance, provideOpenWebManagerProvider.get());
      BaseFragment_MembersInjector.injectResourceProvider(instance, AndroidModule_ProvideResourceProviderFactory.provideResourceProvider(androidModule));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private CommunityGuidelinesFragment injectCommunityGuidelinesFragment2(CommunityGuidelinesFragment instance) {
      BaseFragment_MembersInjector.injectOwManager(instance, provideOpenWebManagerProvider.get());
      BaseFragment_MembersInjector.injectResourceProvider(instance, AndroidModule_ProvideResourceProviderFactory.provideResourceProvider(androidModule));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ConversationFragment injectConversationFragment2(ConversationFragment instance) {
      BaseFragment_MembersInjector.injectOwManager(instance, provideOpenWebManagerProvider.get());
      BaseFragment_MembersInjector.injectResourceProvider(instance, AndroidModule_ProvideResourceProviderFactory.provideResourceProvider(androidModule));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private FullScreenImageFragment injectFullScreenImageFragment2(FullScreenImageFragment instance) {
      BaseFragment_MembersInjector.injectOwManager(instance, provideOpenWebManagerProvider.get());
      BaseFragment_MembersInjector.injectResourceProvider(instance, AndroidModule_ProvideResourceProviderFactory.provideResourceProvider(androidModule));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ProfileFragment injectProfileFragment2(ProfileFragment instance) {
      BaseFragment_MembersInjector.injectOwManager(instance, provideOpenWebManagerProvider.get());
      BaseFragment_MembersInjector.injectResourceProvider(instance, AndroidModule_ProvideResourceProviderFactory.provideResourceProvider(androidModule));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private NotificationsFragment injectNotificationsFragment2(NotificationsFragment instance) {
      BaseFragment_MembersInjector.injectOwManager(instance, provideOpenWebManagerProvider.get());
      BaseFragment_MembersInjector.injectResourceProvider(instance, AndroidModule_ProvideResourceProviderFactory.provideResourceProvider(androidModule));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Fills the SDK manager's eight members in this order. The coroutine scope and the lifecycle
     * listener are built new on each call, so injecting the same manager twice hands it new ones.
     * The realtime service, accessory manager, analytics repository and OWManager stay the cached
     * instances.
     */
    private LandaZoSdkManager injectLandaZoSdkManager(LandaZoSdkManager instance) {
      LandaZoSdkManager_MembersInjector.injectSharedPreferencesProvider(instance, AndroidModule_ProvideSharedPreferencesFactory.provideSharedPreferences(androidModule));
      // Assembling the scope resolves getConfigUseCaseProvider and the additional configuration
      // provider, so their cached instances are created now if no earlier get() created them.
      LandaZoSdkManager_MembersInjector.injectCoroutineScope(instance, landaZoCoroutineScope());
      LandaZoSdkManager_MembersInjector.injectApplicationLifecycleListener(instance, oWApplicationLifecycleListener());
      LandaZoSdkManager_MembersInjector.injectRealtimeDataService(instance, realtimeDataServiceProvider.get());
      LandaZoSdkManager_MembersInjector.injectAccessoryViewManager(instance, provideAccessoryManagerInternalProvider.get());
      LandaZoSdkManager_MembersInjector.injectResourceProvider(instance, AndroidModule_ProvideResourceProviderFactory.provideResourceProvider(androidModule));
      LandaZoSdkManager_MembersInjector.injectAnalyticsRepository(instance, provideAnalyticsRepositoryProvider.get());
      LandaZoSdkManager_MembersInjector.injectOwManager(instance, provideOpenWebManagerProvider.get());
      return instance;
    }

    private AnalyticsHelper injectAnalyticsHelper2(AnalyticsHelper instance) {
      // The analytics helper receives the cached analytics repository, the same instance the SDK
      // manager receives, so both act on one repository.
      AnalyticsHelper_MembersInjector.injectRepository(instance, provideAnalyticsRepositoryProvider.get());
      return instance;
    }
  }
}
