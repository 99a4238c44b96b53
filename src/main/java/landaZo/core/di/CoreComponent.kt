/*
 * Declares the Dagger graph that builds the SDK's shared objects from the listed modules and
 * pushes them into screens, views, the SDK manager and the analytics helper through
 * members-injection methods. A caller builds it once through Builder, optionally handing in module
 * instances. Each injectable object then passes itself to its inject method so Dagger fills its
 * @Inject fields. Scoped bindings such as the analytics manager and the database live as long as
 * the built component.
 */
package landaZo.core.di

import javax.inject.Singleton
import landaZo.core.LandaZoSdkManager
import landaZo.core.analytics.AnalyticsHelper
import landaZo.core.android.di.AndroidModule
import landaZo.core.data.api.di.CoreServiceModule
import landaZo.core.data.cache.di.CoreLocalModule
import landaZo.core.data.remote.di.CoreRemoteModule
import landaZo.core.data.remote.di.NetworkModule
import landaZo.core.data.repository.di.CoreRepositoryModule
import landaZo.core.presentation.flow.clarity.CommentClarityFragment
import landaZo.core.presentation.flow.clarity.CommunityGuidelinesFragment
import landaZo.core.presentation.flow.comment.CommentCreationFragment
import landaZo.core.presentation.flow.comment.floating.FloatingCommentCreationFragment
import landaZo.core.presentation.flow.commentThread.CommentThreadFragment
import landaZo.core.presentation.flow.conversation.fragments.ConversationFragment
import landaZo.core.presentation.flow.di.ViewModelsModule
import landaZo.core.presentation.flow.login.LoginActivity
import landaZo.core.presentation.flow.notifications.NotificationAvatar
import landaZo.core.presentation.flow.notifications.NotificationsFragment
import landaZo.core.presentation.flow.preconversation.PreConversationFragment
import landaZo.core.presentation.flow.profile.ProfileFragment
import landaZo.core.presentation.flow.reportreasons.screens.popup.ReportReasonsPopupFragment
import landaZo.core.presentation.flow.reportreasons.screens.submit.ReportReasonsSubmitFragment
import landaZo.core.presentation.flow.zoom.FullScreenImageActivity
import landaZo.core.presentation.flow.zoom.FullScreenImageFragment
import landaZo.core.presentation.navigation.NavigationActivity
import landaZo.core.view.filtertabs.FilterTabsView
import landaZo.core.view.socialreviews.SocialReviewsSummaryView

/**
 * Every binding that any module or inject target needs, such as the Context used by the analytics
 * and database providers, must be provided by one of these modules or Dagger fails at compile
 * time.
 */
@Singleton
@dagger.Component(
    modules = [
        AndroidModule::class,
        SdkModule::class,
        CoroutineModule::class,
        ViewModelBuilder::class,
        ViewModelsModule::class,
        NetworkModule::class,
        CoreRemoteModule::class,
        CoreRepositoryModule::class,
        CoreServiceModule::class,
        CoreLocalModule::class,
        AnalyticsModule::class,
        DatabaseModule::class
    ]
)
internal interface CoreComponent : Component {

    // Presentation
    fun injectCommentThreadFragment(commentThreadFragment: CommentThreadFragment)
    fun injectConversationFragment(conversationFragment: ConversationFragment)
    fun injectCommentCreationFragment(commentCreationFragment: CommentCreationFragment)
    fun injectCommentCreationFloatingFragment(commentCreationFragment: FloatingCommentCreationFragment)
    fun injectNotificationsFragment(notificationsFragment: NotificationsFragment)
    fun injectProfileFragment(profileFragment: ProfileFragment)
    fun injectFullScreenImageFragment(fullScreenImageFragment: FullScreenImageFragment)
    fun injectCommentClarityFragment(commentClarityFragment: CommentClarityFragment)
    fun injectCommunityGuidelinesFragment(communityGuidelinesFragment: CommunityGuidelinesFragment)
    fun injectFullScreenImageActivity(fullScreenImageActivity: FullScreenImageActivity)
    fun injectNavigationActivity(navigationActivity: NavigationActivity)
    fun injectLoginActivity(loginActivity: LoginActivity)
    fun injectPreConversationFragment(preConversationFragment: PreConversationFragment)
    fun injectReportReasonsPopupFragment(reportReasonsPopupFragment: ReportReasonsPopupFragment)
    fun injectReportReasonsSubmitFragment(reportReasonsSubmitFragment: ReportReasonsSubmitFragment)

    // View
    fun injectFilterTabsView(filterTabsView: FilterTabsView)
    fun injectSocialReviewsSummaryView(socialReviewsSummaryView: SocialReviewsSummaryView)
    fun injectNotificationAvatarView(notificationAvatar: NotificationAvatar)

    // LandaZo
    fun injectLandaZo(landaZo: LandaZoSdkManager)

    // Analytics
    fun injectAnalyticsHelper(analyticsHelper: AnalyticsHelper)

    @Suppress("TooManyFunctions")
    @dagger.Component.Builder
    interface Builder {

        // Creates the graph. A module whose setter was not called is instantiated by Dagger only
        // if it needs no constructor arguments; otherwise build() throws IllegalStateException.
        fun build(): CoreComponent

        // Each setter stores the given module instance for build() and returns this builder so
        // calls can chain.
        fun networkModule(module: NetworkModule): Builder

        fun remoteModule(module: CoreRemoteModule): Builder

        fun repositoryModule(module: CoreRepositoryModule): Builder

        fun serviceModule(module: CoreServiceModule): Builder

        fun localModule(module: CoreLocalModule): Builder

        fun analyticsModule(module: AnalyticsModule): Builder

        // Passing null to any setter throws NullPointerException in Dagger's generated builder,
        // and calling a setter twice keeps the later module.
        fun androidModule(module: AndroidModule): Builder
    }
}
