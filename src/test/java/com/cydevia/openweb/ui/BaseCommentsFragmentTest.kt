/*
 * Checks how BaseCommentsFragment sets and releases its login delegation with the SDK manager,
 * read through isLoginDelegated(). The SDK gets a manager that passes most parts through to the
 * real one, but its conversation requests never answer, so buildChatFragment runs without a real
 * comments view. Two screens overlap to check that destroying the earlier one leaves the later
 * one's delegation in place. Only destroying the last one clears it.
 */
package com.cydevia.openweb.ui

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cysario.sclib.R
import landaZo.common.api.OWManager
import landaZo.common.api.OWUI
import landaZo.common.api.callbacks.OWFlowActionsCallbacks
import landaZo.common.api.callbacks.SpotCallback
import landaZo.common.api.model.settings.OWAdditionalSettings
import landaZo.common.api.model.settings.article.OWArticleSettings
import landaZo.common.api.ui.flows.OWUIFlowFragment
import landaZo.common.api.ui.flows.OWUIFlowIntent
import landaZo.common.api.ui.flows.OWUIFlows
import landaZo.core.LandaZoSdkManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** A comments screen hands its delegates to the comment SDK, and takes them back when it goes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseCommentsFragmentTest {

    /**
     * Swaps the layout for a bare FrameLayout given the chat container id, so the test needs no
     * real layout.
     */
    class CommentsFragment : BaseCommentsFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(requireContext()).apply { id = R.id.chat_fragment_container }
    }

    /**
     * Adds the fragment with commitNow so its view exists before buildChatFragment is called. The
     * controller is returned so the test can end the screen's life cycle itself.
     */
    private fun openComments(postId: String): ActivityController<FragmentActivity> {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = CommentsFragment()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.buildChatFragment(postId, null, null, true)
        return screen
    }

    @Test
    fun leftCommentsScreenLeavesNoDelegatesWithTheSdk() {
        val sdk = LandaZoSdkManager.getInstance()
        // The context is set before the real manager is read and wrapped.
        sdk.initContext(RuntimeEnvironment.getApplication())
        val real = sdk.owManager
        // The real manager, but its conversation is asked of nothing.
        sdk.owManager = object : OWManager {
            // A fixed spot id, not taken from the real manager.
            override var spotId: String? = "sp_test"
            override val ui = object : OWUI {
                override val authentication = real.ui.authentication
                override val customizations = real.ui.customizations
                override val flows = object : OWUIFlows {
                    override val fragments = object : OWUIFlowFragment {
                        // Neither request ever calls its callback, so no SDK fragment is added to
                        // the container.
                        override fun getConversation(postId: String, articleSettings: OWArticleSettings, additionalSettings: OWAdditionalSettings,
                            flowActionsCallback: OWFlowActionsCallbacks?, callback: SpotCallback<Fragment>) {}
                        override fun getPreConversation(postId: String, articleSettings: OWArticleSettings, additionalSettings: OWAdditionalSettings,
                            flowActionsCallback: OWFlowActionsCallbacks?, callback: SpotCallback<Fragment>) {}
                    }
                    // authentication and customizations under ui are read once, when the stub is
                    // made. intents, views and the manager's own authentication and helpers go to
                    // the real manager on every access.
                    override val intents: OWUIFlowIntent get() = real.ui.flows.intents
                }
                override val views get() = real.ui.views
            }
            override val authentication get() = real.authentication
            override val helpers get() = real.helpers
        }

        val first = openComments("p1")
        // Opening one comments screen is enough for the SDK to report login as delegated.
        assertTrue(sdk.isLoginDelegated())
        // A second comments screen takes over, then the first one goes: the second keeps its delegates.
        val second = openComments("p2")
        // pause, stop and destroy run in life-cycle order, and the first screen's teardown must
        // leave the second's delegation alone.
        first.pause().stop().destroy()
        assertTrue(sdk.isLoginDelegated())

        second.pause().stop().destroy()
        // With the last comments screen destroyed, the SDK reports no login delegation.
        assertFalse(sdk.isLoginDelegated())
    }
}
