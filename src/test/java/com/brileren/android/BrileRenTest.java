/*
 * Exercises the privacy SDK's consent, advertising-signal and event paths under Robolectric. One
 * test drives a full SDK, feeding consent and jurisdiction through its provider event manager. The
 * others cover the parsing rules for stored consent values, jurisdiction defaults from a cached
 * property response, the child-directed audience override, and ready events that fire once both of
 * their inputs are stored. setUp builds the PreferenceManager over the application's default
 * SharedPreferences. Most tests build Consent, Advertisements, Audience or EventManager directly
 * over that store, so what one writes the others read back.
 */
package com.brileren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.brileren.android.advertisements.Advertisements;
import com.brileren.android.cmp.KetchEventManager;
import com.brileren.android.configuration.Event;
import com.brileren.android.configuration.LogLevel;
import com.brileren.android.consent.Consent;
import com.brileren.android.consent.ConsentCategory;
import com.brileren.android.core.EventManager;
import com.brileren.android.core.PreferenceManager;
import com.brileren.android.util.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The privacy SDK: consent from the provider is stored, read back per category and turned into ad signals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrileRenTest {
    private final Logger logger = new Logger(LogLevel.ERROR);
    private SharedPreferences prefs;
    private PreferenceManager store;

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so these preferences start empty in
        // every test.
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        store = new PreferenceManager(prefs, logger);
    }

    @Test
    public void providerConsentIsStoredAndDrivesConsentAndAdSignals() throws Exception {
        Map<String, String> settings = new HashMap<>();
        settings.put("organization", "org");
        settings.put("property", "app");
        BrileRen sdk = new BrileRen(RuntimeEnvironment.getApplication(), null, settings,
                Collections.singletonMap("id", "u1"), "production", new HashMap<>(), LogLevel.ERROR);
        List<String> events = new ArrayList<>();
        sdk.configuration.addEventListener(Event.CONSENT_READY, d -> events.add("consent ready"));
        sdk.configuration.addEventListener(Event.ADVERTISEMENTS_READY, d -> events.add("ads ready"));
        assertFalse(sdk.consent.isReady());

        // The field is private, so reflection reaches the provider-facing manager to push updates
        // as the provider would.
        Field field = BrileRen.class.getDeclaredField("eventManager");
        field.setAccessible(true);
        KetchEventManager provider = (KetchEventManager) field.get(sdk);
        // Only marketing is present, and it is denied; the assertions below show that analytics,
        // which is absent from the update, reads as granted.
        provider.onConsentUpdated(new com.ketch.android.data.Consent(Collections.singletonMap("marketing", false)));
        provider.onJurisdictionUpdated("us_ca");

        // Exact list equality means each ready event fired once, consent before ads.
        assertEquals(List.of("consent ready", "ads ready"), events);
        assertTrue(sdk.consent.isReady());
        assertFalse(sdk.consent.getConsent(ConsentCategory.MARKETING));
        assertTrue(sdk.consent.getConsent(ConsentCategory.ANALYTICS));
        assertEquals("us_ca", sdk.consent.getConsentModel());
        // With marketing denied, npa and rdp both read "1"; this test stores no privacy string in
        // preferences, and usp comes back empty.
        assertEquals("1", sdk.advertisements.getNpa());
        assertEquals("1", sdk.advertisements.getRdp());
        assertEquals("", sdk.advertisements.getUsp());
    }

    @Test
    public void storedConsentValuesCountOnlyTrueOneOrOneString() {
        Consent consent = new Consent(store, null, logger);
        // Worked case: the string "1" and boolean true grant, the string "true" and the number 0
        // deny, and essential, absent from the record, reads as granted.
        store.saveConsent("{\"analytics\":\"1\",\"marketing\":\"true\",\"social\":0,\"functional\":true}");
        assertTrue(consent.getConsent(ConsentCategory.ANALYTICS));
        assertFalse(consent.getConsent(ConsentCategory.MARKETING));
        assertFalse(consent.getConsent(ConsentCategory.SOCIAL));
        assertTrue(consent.getConsent(ConsentCategory.FUNCTIONAL));
        assertTrue(consent.getConsent(ConsentCategory.ESSENTIAL));

        // One value of another type throws away the record: the defaults (all granted) stand.
        store.saveConsent("{\"analytics\":0,\"marketing\":0.5}");
        assertTrue(consent.getConsent(ConsentCategory.ANALYTICS));
        assertTrue(consent.getConsent(ConsentCategory.MARKETING));
    }

    @Test
    public void jurisdictionDefaultsComeFromTheCachedPropertyResponse() {
        store.saveCachedPropertyResponse("{\"consent\":{\"default\":{\"marketing\":false},"
                + "\"eu\":{\"marketing\":\"0\",\"analytics\":\"0\"}}}");
        // The jurisdiction passed to the constructor selects the "eu" block, whose "0" string
        // denies analytics.
        assertFalse(new Consent(store, "eu", logger).getConsent(ConsentCategory.ANALYTICS));
        store.saveJurisdiction("eu");
        // With a null jurisdiction the Consent uses the one saved in the store, here "eu".
        Consent fromStore = new Consent(store, null, logger);
        assertFalse(fromStore.getConsent(ConsentCategory.ANALYTICS));
        assertTrue(fromStore.getConsent(ConsentCategory.ESSENTIAL));
        // "br" has no block, so the "default" block applies: marketing is denied there, and
        // analytics is absent from it and so granted.
        Consent unknown = new Consent(store, "br", logger);
        assertTrue(unknown.getConsent(ConsentCategory.ANALYTICS));
        assertFalse(unknown.getConsent(ConsentCategory.MARKETING));
    }

    @Test
    public void childDirectedAudienceDeniesConsentAndBlanksSignals() {
        store.saveConsent("{\"marketing\":true}");
        // Writes the privacy keys straight into SharedPreferences; the assertions below show
        // Advertisements reading them from there.
        prefs.edit().putString("IABUSPrivacy_String", "1YNN").putString("IABTCF_TCString", "CP1").commit();
        Advertisements ads = new Advertisements(store, logger);
        assertEquals("1YNN", ads.getUsp());
        assertEquals("0", ads.getLat());
        assertEquals("0", ads.getCoppa());

        // A separate Audience instance writes the child-directed setting into the same store, and
        // the ads object built earlier reflects it in its next reads.
        new com.brileren.android.audience.Audience(store, logger)
                .setAudience(com.brileren.android.audience.AudienceType.CHILD_DIRECTED);
        assertEquals("", ads.getUsp());
        assertEquals("", ads.getState().get("tcf"));
        assertEquals("1", ads.getState().get("lat"));
        assertEquals("1", ads.getTfcd());
        // Under a child-directed audience even essential consent is reported as denied.
        assertFalse(new Consent(store, null, logger).getState().get("essential"));
    }

    @Test
    public void readyEventsFireOnceWhenBothHalvesAreStored() {
        EventManager events = new EventManager(logger);
        events.registerChangeListener(store);
        List<String> seen = new ArrayList<>();
        events.addEventListener(Event.USER_INTERFACE_READY, d -> seen.add("ui"));
        events.addEventListener(Event.CONSENT_READY, d -> seen.add("consent"));
        events.addEventListener(Event.MENU_RESPONSE_UPDATED, d -> seen.add("menu " + d));

        // A menu response alone fires only its update event, with the saved JSON as the event
        // data.
        store.saveCachedMenuResponse("{}");
        assertEquals(List.of("menu {}"), seen);
        // UI ready fires once the jurisdiction joins the menu response already stored.
        store.saveJurisdiction("default");
        assertEquals(List.of("menu {}", "ui"), seen);
        // A second menu save fires another update but not UI ready again; the property response,
        // with the jurisdiction already stored, then fires consent ready.
        store.saveCachedMenuResponse("{\"a\":1}");
        store.saveCachedPropertyResponse("{}");
        assertEquals(List.of("menu {}", "ui", "menu {\"a\":1}", "consent"), seen);
        // A listener added after consent ready has fired is not called by a later consent save,
        // and nothing else is added to the list.
        events.addEventListener(Event.CONSENT_READY, d -> seen.add("late"));
        store.saveConsent("{}");
        assertEquals(4, seen.size());
    }
}
