/*
 * Replaces the comment SDK's manager with a stub whose authentication keeps the renew
 * authenticator the app registers. The test then calls that authenticator and waits for its
 * listener. OpenWebManager.setup() runs after the stub is installed and the access token is set,
 * and the authenticator is read from the stub only afterwards. A local server answers the graph
 * endpoint for both GET and POST with a successful handshake carrying codeB.
 */
package com.cydevia.openweb

import android.os.Looper
import com.cydevia.api.Api
import com.cydevia.fantasy.FantasyHelper
import landaZo.common.api.OWAuthentication
import landaZo.common.api.OWManager
import landaZo.common.api.OWUI
import landaZo.common.api.authentication.OWRenewSSOListener
import landaZo.common.api.authentication.OWSsoAuthenticator
import landaZo.common.api.callbacks.SpotCallback
import landaZo.common.api.callbacks.SpotVoidCallback
import landaZo.common.api.helpers.OWHelpers
import landaZo.common.api.model.StartSSOResponse
import landaZo.common.api.model.UserStatus
import landaZo.core.LandaZoSdkManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.LocalServer

/** When the comment SDK asks the app to renew a user's session, the app tells it once the renewal is done. */
@RunWith(RobolectricTestRunner::class)
class OpenWebManagerRenewTest {

    /**
     * Set only when the app calls setRenewSSOAuthentication; if setup registers nothing it stays
     * null and the !! below throws.
     */
    private var authenticator: OWSsoAuthenticator? = null

    private val authentication = object : OWAuthentication {
        override var shouldDisplayLoginPromptForGuests = false
        override val renewSSOAuthentication get() = authenticator
        override fun setRenewSSOAuthentication(authenticator: OWSsoAuthenticator?) { this@OpenWebManagerRenewTest.authenticator = authenticator }
        override fun getUserLoginStatus(callback: SpotCallback<UserStatus>) {}
        // Both SSO steps answer at once, on the calling thread, with fixed successful values.
        override fun startSSO(callback: SpotCallback<StartSSOResponse>) = callback.onSuccess(StartSSOResponse(codeA = "a", success = true))
        override fun completeSSO(codeB: String, callback: SpotCallback<String>) = callback.onSuccess("ow-user")
        override fun logout(callback: SpotVoidCallback) {}
    }

    @Test
    fun renewalTellsTheSdkWhenDone() {
        LocalServer().use { server ->
            Api.host = server.url
            val handshake = """{"data":{"openWebSSOHandshake":{"codeB":"b","success":true,"reason":null,"resultCode":200,"url":null}}}"""
            // The same body is served for either method, so the test does not depend on which one
            // the app uses.
            server.on("GET /helios/graphql") { handshake }
            server.on("POST /helios/graphql") { handshake }
            LandaZoSdkManager.instance.owManager = object : OWManager {
                override var spotId: String? = null
                // ui and helpers throw when accessed; the renewal is expected to need neither.
                override val ui: OWUI get() = throw UnsupportedOperationException()
                override val authentication = this@OpenWebManagerRenewTest.authentication
                override val helpers: OWHelpers get() = throw UnsupportedOperationException()
            }
            FantasyHelper.setAccessToken("token")
            OpenWebManager.setup()
            shadowOf(Looper.getMainLooper()).idle()

            var renewed = false
            // The same user id the stub's completeSSO returns.
            authenticator!!.renew("ow-user", object : OWRenewSSOListener {
                override fun onRenewed() { renewed = true }
            })
            // Up to 50 rounds of idling the main looper and then sleeping 100 ms, about five
            // seconds of real time at most; rounds after the renewal do nothing.
            repeat(50) { if (!renewed) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }

            assertTrue(renewed)
        }
    }
}
