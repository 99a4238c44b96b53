/*
 * Checks that a refused token verification reaches the listener. The test loads the codes cache
 * from inline XML, marks the live-TV sign-in as done and starts the flow with a listener that asks
 * for verification and collects failure messages. It then hands a token to the helper's singleton.
 * The ContentServer directory holds nothing, so the verification request gets an error answer. The
 * test checks that the secure url was asked for exactly once and that exactly one failure was
 * reported.
 */
package com.handmark.utils

import android.os.Looper
import com.cydevia.api.Api
import com.cysario.sclib.R
import com.handmark.data.CodesCache
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import javax.xml.parsers.SAXParserFactory

/** After the live-TV sign-in, a flow that asks for the token's verification hears when the server refuses it. */
@RunWith(RobolectricTestRunner::class)
class AdobePassTokenVerifyTest {

    /**
     * Advances the main looper by a second and sleeps real time, so network work on other threads
     * can answer.
     */
    private fun settle() { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    @Test
    fun refusedVerificationIsReported() {
        // the server holds no secure url: the verification request is answered with an error
        ContentServer(Files.createTempDirectory("adobepass").toFile()).use { server ->
            Api.host = server.url
            // the codes table's 'adobepass' code, which carries the signed requestor id
            val codes = CodesCache.getTempInstance()
            // codes.parser is the SAX handler that fills the temporary codes instance from this
            // XML.
            SAXParserFactory.newInstance().apply { isNamespaceAware = true }.newSAXParser()
                .parse(ByteArrayInputStream("<codes><code id=\"1\" code=\"adobepass\" type=\"config\" list=\"signed-id\"/></codes>".toByteArray()), codes.parser)
            // Installs the parsed table as the one that later code reads the adobepass code from.
            CodesCache.replaceInstance(codes)
            // The test starts as already signed in.
            Preferences.setSimplePref("adobePassSignedIn", true)

            val app = RuntimeEnvironment.getApplication()
            val failures = mutableListOf<String>()
            val listener = object : AdobePassHelper.AdobePassEventListener(app) {
                override fun adobePassShouldVerifyToken() = true
                override fun adobePassFlowFailed(errorMessage: String) { failures.add(errorMessage) }
            }
            AdobePassHelper.startAdobePassFlow(listener)
            settle()
            // Reads the private static "instance" by reflection. It is only set once
            // startAdobePassFlow has run, which is why the settle comes first.
            val helper = AdobePassHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(null) as AdobePassHelper
            helper.setToken("token", app.getString(R.string.adobe_pass_cbssn_resource_id))
            var waited = 0
            // Waits until a failure arrives or 25 settles have passed, whichever comes first.
            while (failures.isEmpty() && waited++ < 25) settle()

            // The count shows that the refusal came from the secure url request, not from an
            // earlier step.
            assertEquals("secure url not asked for", 1, server.requests.count { it.uri.contains("/sports/cbssn/secureurl") })
            assertEquals(1, failures.size)
        }
    }
}
