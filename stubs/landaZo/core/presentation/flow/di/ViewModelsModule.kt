// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.di

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import landaZo.core.di.ViewModelKey
import landaZo.core.presentation.flow.clarity.CommentClarityVM
import landaZo.core.presentation.flow.clarity.CommunityGuidelinesVM
import landaZo.core.presentation.flow.comment.CommentCreationVM
import landaZo.core.presentation.flow.comment.floating.FloatingCommentCreationVM
import landaZo.core.presentation.flow.commentThread.CommentThreadVM
import landaZo.core.presentation.flow.conversation.ConversationVM
import landaZo.core.presentation.flow.login.LoginVM
import landaZo.core.presentation.flow.notifications.NotificationsVM
import landaZo.core.presentation.flow.preconversation.PreConversationVM
import landaZo.core.presentation.flow.profile.ProfileVM
import landaZo.core.presentation.flow.reportreasons.screens.popup.ReportReasonsPopupVM
import landaZo.core.presentation.flow.reportreasons.screens.submit.ReportReasonsSubmitVM
import landaZo.core.presentation.flow.zoom.FullScreenImageVM
import landaZo.core.view.filtertabs.FilterTabsVM
import landaZo.core.view.socialreviews.SocialReviewsSummaryVM

/** Puts each screen's view model in the factory's map. */
@Module
internal abstract class ViewModelsModule {
    @Binds @IntoMap @ViewModelKey(PreConversationVM::class)
    abstract fun bindPreConversationVM(vm: PreConversationVM): ViewModel

    @Binds @IntoMap @ViewModelKey(ConversationVM::class)
    abstract fun bindConversationVM(vm: ConversationVM): ViewModel

    @Binds @IntoMap @ViewModelKey(CommentCreationVM::class)
    abstract fun bindCommentCreationVM(vm: CommentCreationVM): ViewModel

    @Binds @IntoMap @ViewModelKey(FloatingCommentCreationVM::class)
    abstract fun bindFloatingCommentCreationVM(vm: FloatingCommentCreationVM): ViewModel

    @Binds @IntoMap @ViewModelKey(CommentThreadVM::class)
    abstract fun bindCommentThreadVM(vm: CommentThreadVM): ViewModel

    @Binds @IntoMap @ViewModelKey(LoginVM::class)
    abstract fun bindLoginVM(vm: LoginVM): ViewModel

    @Binds @IntoMap @ViewModelKey(ReportReasonsSubmitVM::class)
    abstract fun bindReportReasonsSubmitVM(vm: ReportReasonsSubmitVM): ViewModel

    @Binds @IntoMap @ViewModelKey(ReportReasonsPopupVM::class)
    abstract fun bindReportReasonsPopupVM(vm: ReportReasonsPopupVM): ViewModel

    @Binds @IntoMap @ViewModelKey(CommentClarityVM::class)
    abstract fun bindCommentClarityVM(vm: CommentClarityVM): ViewModel

    @Binds @IntoMap @ViewModelKey(ProfileVM::class)
    abstract fun bindProfileVM(vm: ProfileVM): ViewModel

    @Binds @IntoMap @ViewModelKey(FilterTabsVM::class)
    abstract fun bindFilterTabsVM(vm: FilterTabsVM): ViewModel

    @Binds @IntoMap @ViewModelKey(CommunityGuidelinesVM::class)
    abstract fun bindCommunityGuidelinesVM(vm: CommunityGuidelinesVM): ViewModel

    @Binds @IntoMap @ViewModelKey(FullScreenImageVM::class)
    abstract fun bindFullScreenImageVM(vm: FullScreenImageVM): ViewModel

    @Binds @IntoMap @ViewModelKey(NotificationsVM::class)
    abstract fun bindNotificationsVM(vm: NotificationsVM): ViewModel

    @Binds @IntoMap @ViewModelKey(SocialReviewsSummaryVM::class)
    abstract fun bindSocialReviewsSummaryVM(vm: SocialReviewsSummaryVM): ViewModel
}
