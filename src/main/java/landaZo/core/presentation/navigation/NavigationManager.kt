/*
 * Turns navigation events and startup arguments into fragment transactions on a child
 * FragmentManager, or into activity launches, and unwinds back stacks. init must run first: before
 * it, and after onDestroy, the nullable references make every transaction and launch a silent
 * no-op. handleNavigation and initContainer both feed navigateTo or the entry-screen helpers,
 * which build a fragment through BaseFragment.newInstance and pass it to changeFragment. Each
 * fragment's class name serves as both its transaction tag and its back-stack entry name, and
 * navigateBack relies on that name to pop back to a chosen destination.
 */
package landaZo.core.presentation.navigation

import android.app.ActivityOptions
import androidx.annotation.AnimRes
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import java.util.Locale
import landaZo.core.R
import landaZo.core.presentation.flow.clarity.CommentClarityFragment
import landaZo.core.presentation.flow.clarity.CommunityGuidelinesFragment
import landaZo.core.presentation.flow.comment.CommentCreationFragment
import landaZo.core.presentation.flow.comment.floating.FloatingCommentCreationFragment
import landaZo.core.presentation.flow.commentThread.CommentThreadFragment
import landaZo.core.presentation.flow.conversation.fragments.ConversationFragment
import landaZo.core.presentation.flow.notifications.NotificationsFragment
import landaZo.core.presentation.flow.preconversation.PreConversationFragment
import landaZo.core.presentation.flow.profile.ProfileFragment
import landaZo.core.presentation.flow.reportreasons.screens.popup.ReportReasonsPopupFragment
import landaZo.core.presentation.flow.reportreasons.screens.submit.ReportReasonsSubmitFragment
import landaZo.core.presentation.flow.zoom.FullScreenImageActivity
import landaZo.core.presentation.navigation.args.ConversationArguments
import landaZo.core.presentation.navigation.args.EntryScreen
import landaZo.core.presentation.navigation.args.NavigationArguments
import landaZo.core.presentation.navigation.args.toPreConversationArgs
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.sample.ui.NavigationDirection
import landaZo.core.sample.ui.NavigationEvent

internal class NavigationManager {

    /**
     * Consulted only by navigateBack, once the child stack is at its root and the activity is not
     * a NavigationActivity, to pop one entry from this outer stack.
     */
    private var parentFragmentManager: FragmentManager? = null

    /**
     * Every fragment transaction built here runs on this manager, and its back stack holds one
     * entry per pushed screen, named by the fragment's class.
     */
    private var childFragmentManager: FragmentManager? = null

    /**
     * Every add or replace targets this view id; it is 0 until init runs, and onDestroy does not
     * reset it, unlike the other references.
     */
    private var containerId: Int = 0

    /**
     * Used to start activities, to finish a NavigationActivity, or to fall back to the activity's
     * own back handling.
     */
    private var activity: FragmentActivity? = null

    fun init(
        parentManager: FragmentManager,
        childManager: FragmentManager,
        containerView: FragmentContainerView,
        activity: FragmentActivity
    ) {

        parentFragmentManager = parentManager
        childFragmentManager = childManager
        containerId = containerView.id
        this@NavigationManager.activity = activity
    }

    /**
     * The nullable result comes from navigateTo, whose activity-launch branches yield null when
     * activity is not set; back navigation always yields Unit.
     */
    fun handleNavigation(navigation: NavigationEvent): Unit? =
        when (navigation) {
            is NavigationEvent.NavigateTo -> navigateTo(navigation.direction)
            is NavigationEvent.NavigateBack -> navigateBack(navigation.destination)
        }

    /**
     * Clearing these references keeps the activity and its managers from being held after
     * destruction; later calls do nothing until init runs again.
     */
    fun onDestroy() {

        activity = null
        parentFragmentManager = null
        childFragmentManager = null
    }

    fun initContainer(args: NavigationArguments): Unit? =
        when (args) {
            is NavigationArguments.Flow -> initConversationFlow(args)
            is NavigationArguments.Independent -> initIndependentView(args)
        }

    /**
     * Only the pre-conversation and conversation entry screens place a first fragment; any other
     * entry screen leaves the container empty.
     */
    private fun initConversationFlow(args: NavigationArguments.Flow) {
        when (args.entryScreen) {
            EntryScreen.PRE_CONVERSATION -> navigateToPreConversation(args.args)
            EntryScreen.CONVERSATION -> navigateToConversation(args.args)
            else -> {
                // do nothing
            }
        }
    }

    private fun initIndependentView(args: NavigationArguments.Independent): Unit? =
        navigateTo(args.navigationDirection)

    private fun navigateTo(direction: NavigationDirection): Unit? =
        when (direction) {
            is NavigationDirection.ConversationIntent -> navigateToConversationIntent(direction.args)
            is NavigationDirection.Conversation -> navigateToConversation(direction.args)
            is NavigationDirection.CommentCreation -> navigateToCommentCreation(direction)
            is NavigationDirection.FloatingCommentCreation -> navigateToFloatingCommentCreation(direction)
            is NavigationDirection.ReportReasonSubmit -> navigateToReportReason(direction)
            is NavigationDirection.ReportReasonPopup -> navigateToReportReasonPopup(direction)
            is NavigationDirection.CommentClarity -> navigateToCommentClarity(direction)
            is NavigationDirection.CommentThread -> navigateToCommentThread(direction)
            is NavigationDirection.CommunityGuidelines -> navigateToCommunityGuidelines(direction)
            is NavigationDirection.FullScreenImageIntent -> {
                navigateToFullScreenImageActivity(direction.args)
            }
            is NavigationDirection.Profile -> navigateToProfile(direction)
            is NavigationDirection.Notifications -> navigateToNotifications(direction.args)
        }

    /**
     * The fade animations go through ActivityOptions because the image opens in a separate
     * activity, not in a fragment transaction.
     */
    private fun navigateToFullScreenImageActivity(args: FullScreenImageActivity.Arguments) {
        activity?.run {
            val options = ActivityOptions.makeCustomAnimation(
                this, R.anim.landazo_core_fade_in, R.anim.landazo_core_fade_out
            )
            startActivity(
                FullScreenImageActivity.newInstance(this, args),
                options.toBundle()
            )
        }
    }

    private fun navigateToPreConversation(args: ConversationArguments) {

        changeFragment(
            BaseFragment.newInstance(
                clazz = PreConversationFragment::class.java,
                args = args.toPreConversationArgs()
            )
        )
    }

    /**
     * Opens the conversation in a new NavigationActivity instead of the current container;
     * navigateBack finishes that activity once its child stack is back at the root.
     */
    private fun navigateToConversationIntent(args: ConversationArguments): Unit? =
        activity?.run {
            startActivity(NavigationActivity.newInstance(this, args))
        }

    private fun navigateToConversation(args: ConversationArguments) {
        changeFragment(
            BaseFragment.newInstance(
                clazz = ConversationFragment::class.java,
                args = args
            )
        )
    }

    private fun navigateToCommentCreation(direction: NavigationDirection.CommentCreation) {
        changeFragment(
            BaseFragment.newInstance(
                clazz = CommentCreationFragment::class.java,
                args = direction.args
            ),
            withAnimation = true
        )
    }

    /**
     * Added over the current fragment rather than replacing it, so the fragment underneath keeps
     * its view in the container beneath the floating editor.
     */
    private fun navigateToFloatingCommentCreation(direction: NavigationDirection.FloatingCommentCreation) {
        changeFragment(
            BaseFragment.newInstance(
                clazz = FloatingCommentCreationFragment::class.java,
                args = direction.args
            ),
            isAddToContainer = true
        )
    }

    private fun navigateToReportReason(direction: NavigationDirection.ReportReasonSubmit) {
        changeFragment(
            BaseFragment.newInstance(
                clazz = ReportReasonsSubmitFragment::class.java,
                args = direction.args
            ),
            withAnimation = true
        )
    }

    /**
     * The popup is shown only when the most recently added child fragment is a
     * ReportReasonsSubmitFragment; otherwise, including before init, the request is dropped.
     */
    private fun navigateToReportReasonPopup(direction: NavigationDirection.ReportReasonPopup) {
        val topFragment = childFragmentManager?.fragments?.lastOrNull()
        if (topFragment is ReportReasonsSubmitFragment) {
            changeFragment(
                BaseFragment.newInstance(
                    clazz = ReportReasonsPopupFragment::class.java,
                    args = direction.args
                ),
                withAnimation = true
            )
        }
    }

    private fun navigateToCommentClarity(direction: NavigationDirection.CommentClarity) {
        changeFragment(
            BaseFragment.newInstance(
                clazz = CommentClarityFragment::class.java,
                args = direction.args
            ),
            withAnimation = true
        )
    }

    private fun navigateToCommentThread(direction: NavigationDirection.CommentThread) {
        changeFragment(
            BaseFragment.newInstance(CommentThreadFragment::class.java, direction.args)
        )
    }

    private fun navigateToCommunityGuidelines(direction: NavigationDirection.CommunityGuidelines) {
        changeFragment(
            BaseFragment.newInstance(
                clazz = CommunityGuidelinesFragment::class.java,
                args = direction.args
            )
        )
    }

    private fun navigateToProfile(direction: NavigationDirection.Profile) {
        changeFragment(
            BaseFragment.newInstance(
                clazz = ProfileFragment::class.java,
                args = direction.args
            )
        )
    }

    /**
     * Picks RTL variants of the enter and pop-exit animations when the default locale lays out
     * right to left. Exit and pop-enter stay at no_animation because this screen is added over the
     * current one, which never leaves the container.
     */
    private fun navigateToNotifications(args: NotificationsFragment.Arguments) {
        val (enterAnim, popExitAnim) = if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) ==
            ViewCompat.LAYOUT_DIRECTION_RTL
        ) {
            R.anim.landazo_core_enter_fab_scale_up_from_bottom_rtl to R.anim.landazo_core_pop_exit_fab_scale_down_from_top_rtl
        } else {
            R.anim.landazo_core_enter_fab_scale_up_from_bottom to R.anim.landazo_core_pop_exit_fab_scale_down_from_top
        }
        changeFragment(
            fragment = BaseFragment.newInstance(NotificationsFragment::class.java, args),
            isAddToContainer = true,
            withAnimation = true,
            enterAnim = enterAnim,
            popExitAnim = popExitAnim,
        )
    }

    /**
     * Checks each case in order and acts only on the first that matches. Example: with 3 child
     * entries and no destination, it pops one entry; with 1 entry inside a NavigationActivity, it
     * finishes that activity.
     */
    private fun navigateBack(destination: Class<out BaseFragment<*, *, *, *>>?) {

        when {
            destination != null -> {
                // Flags 0 pops every entry above the one named destination.name but keeps that
                // entry; if no entry has that name, nothing is popped.
                childFragmentManager?.popBackStack(
                    destination.name,
                    0
                )
            }
            // The root screen counts as one entry because changeFragment adds to the back stack by
            // default, so popping is allowed only while more than INITIAL_FRAGMENT_COUNT entries
            // exist; a null manager reads as 0.
            childFragmentManager?.backStackEntryCount ?: 0 > INITIAL_FRAGMENT_COUNT -> {
                childFragmentManager?.popBackStack()
            }
            activity is NavigationActivity -> {
                activity?.finish()
            }
            parentFragmentManager?.backStackEntryCount ?: 0 > 0 -> {
                parentFragmentManager?.popBackStack()
            }
            else -> {
                // Last resort: the event goes to the activity's default back handling.
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Builds one transaction on the child manager. With the defaults it replaces the container's
     * fragment, pushes a back-stack entry and sets no animations.
     */
    private fun changeFragment(
        fragment: Fragment,
        isAddToContainer: Boolean = false,
        isAddToStack: Boolean = true,
        withAnimation: Boolean = false,
        @AnimRes enterAnim: Int = R.anim.animation_enter,
        @AnimRes exitAnim: Int = R.anim.no_animation,
        @AnimRes popEnterAnim: Int = R.anim.no_animation,
        @AnimRes popExitAnim: Int = R.anim.no_animation
    ) {

        childFragmentManager?.beginTransaction()?.apply {
            // Reordering is allowed so the manager may optimize the operations in this transaction
            // together with other pending ones.
            setReorderingAllowed(true)
            if (withAnimation) {
                // The anim arguments take effect only when withAnimation is true; otherwise no
                // custom animations are set, whatever was passed.
                setCustomAnimations(
                    enterAnim,
                    exitAnim,
                    popEnterAnim,
                    popExitAnim
                )
            }
            if (isAddToContainer) {
                // The class name tag makes the fragment findable by tag; adding a second instance
                // of the same class leaves two fragments with one tag.
                add(containerId, fragment, fragment.javaClass.name)
            } else {
                replace(containerId, fragment, fragment.javaClass.name)
            }
            if (isAddToStack) {
                // This entry name is what navigateBack passes to popBackStack; two entries of the
                // same class share a name, and popping to that name stops at the most recent one.
                addToBackStack(fragment.javaClass.name)
            }
            // commit schedules the transaction asynchronously, so the fragment is not yet attached
            // when this method returns.
            commit()
        }
    }

    companion object {
        /**
         * Back-stack size at which only the root screen remains.
         */
        const val INITIAL_FRAGMENT_COUNT = 1
    }
}
