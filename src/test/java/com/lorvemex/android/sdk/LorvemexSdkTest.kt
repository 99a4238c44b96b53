/*
 * Holds three independent checks on the ad-verification SDK: its startup initializer, property-id
 * checks in Settings.with, and url matching in Exclusion.EnvironmentMatching, including its JSON
 * form. The tests run under a plain Application.
 */
package com.lorvemex.android.sdk

import android.app.Application
import android.content.ContextWrapper
import kotlinx.serialization.json.Json
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The ad-verification SDK's startup context, its settings and its URL exclusions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LorvemexSdkTest {

    @Test
    fun initializerKeepsTheApplicationContextNotTheCallers() {
        val app = RuntimeEnvironment.getApplication()
        // Passing a ContextWrapper lets the next assertion show that the holder stored the
        // application context, not the wrapper it was given.
        assertSame(ContextHolder, LorvemexInitializer().create(ContextWrapper(app)))
        assertSame(app, ContextHolder.getAppContext())
    }

    @Test
    fun settingsTakeOnly27CharacterPropertyIds() {
        // "A1-_" repeated six times is 24 characters, and "xyz" brings it to 27. Letters, digits,
        // '-' and '_' are accepted. Passing false as the last argument gives a ForceBlockValue of
        // false, and the test checks that the same object is also exposed as
        // forceBlockOnLoadOption.
        val settings = (Settings.with("A1-_".repeat(6) + "xyz", null, null, null, null, false) as Result.Success).value
        assertFalse((settings.forceBlockOnLoad as ForceBlockOption.ForceBlockValue).value)
        assertSame(settings.forceBlockOnLoad, settings.forceBlockOnLoadOption)
        // Without that argument, forceBlockOnLoad stays null.
        assertNull((Settings.with("b".repeat(27)) as Result.Success).value.forceBlockOnLoad)

        // The ids of 26 and 28 characters fail on length. The 27-character id ending in '!' fails
        // on its character. Each comes back as PropertyIdCreationFromStringFailed wrapping
        // PropertyIdInvalidFormat.
        for (id in listOf("b".repeat(26), "b".repeat(28), "b".repeat(26) + "!")) {
            val error = (Settings.with(id) as Result.Failure).error
            assertTrue((error as Error.PropertyIdCreationFromStringFailed).error is Error.PropertyIdInvalidFormat)
        }
    }

    @Test
    fun exclusionsReadFromJsonMatchAnywhereInTheUrl() {
        // The first pattern is unanchored, so it matches in the middle of a url. The second is
        // anchored at the start, so an http url of the same host fails.
        val matching = Json.decodeFromString<Exclusion.EnvironmentMatching>("""{"urlRegexes":["ads\\.example/","^https://cdn"]}""")
        assertTrue(matching.matches("http://www.ads.example/slot"))
        assertTrue(matching.matches("https://cdn.other.example"))
        assertFalse(matching.matches("http://cdn.other.example"))
        assertFalse(matching.matches(null))
        assertFalse(Exclusion.EnvironmentMatching.empty.matches("http://www.ads.example/"))
        // Encoding keeps the escaped backslash, so the patterns are written back as they were
        // read.
        assertTrue(Json.encodeToString(matching).contains("\"ads\\\\.example/\""))
    }
}
