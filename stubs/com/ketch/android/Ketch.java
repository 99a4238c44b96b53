// Stand-in for the Ketch consent SDK (com.ketch.android), served from GitHub/JitPack only. Its
// consent experiences load from the Ketch service, which is not reachable here, so loading or
// showing one reports an error to the listener.
package com.ketch.android;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.ketch.android.data.Consent;
import com.ketch.android.data.HideExperienceStatus;
import com.ketch.android.data.KetchConfig;
import com.ketch.android.data.WillShowExperienceType;

import java.util.Map;

/**
 * Each load and show overload ignores its arguments and calls unavailable(), which hands the one
 * fixed UNAVAILABLE text to onError of the listener given to KetchSdk.create, or does nothing when
 * that listener is null; the setters and both dismissDialog overloads keep nothing and do nothing,
 * and no other Listener callback is ever made.
 */
public class Ketch {
    private static final String UNAVAILABLE = "The Ketch consent service is not available";

    public enum LogLevel {
        TRACE, DEBUG, INFO, WARN, ERROR
    }

    public interface Listener {
        void onWillShowExperience(WillShowExperienceType type);

        void onShow();

        void onDismiss(HideExperienceStatus status);

        void onHasShownExperience();

        void onJurisdictionUpdated(String jurisdiction);

        void onRegionInfoUpdated(String regionInfo);

        void onEnvironmentUpdated(String environment);

        void onIdentitiesUpdated(String identities);

        void onConsentUpdated(Consent consent);

        void onError(String errorDescription);

        void onUSPrivacyUpdated(Map<String, ?> values);

        void onTCFUpdated(Map<String, ?> values);

        void onGPPUpdated(Map<String, ?> values);

        void onConfigUpdated(KetchConfig config);
    }

    private final Listener listener;

    Ketch(Listener listener) {
        this.listener = listener;
    }

    /** The user's identities, language, region and jurisdiction go to the service with a load. */
    public void setIdentities(Map<String, String> identities) {
    }

    public void setLanguage(String language) {
    }

    public void setRegion(String region) {
    }

    public void setJurisdiction(String jurisdiction) {
    }

    public void load(boolean shouldHideSplash, boolean synchronousPreferences, int topOffset, int bottomOffset,
            String cssOverride) {
        unavailable();
    }

    public void load(boolean shouldHideSplash, boolean synchronousPreferences, int topOffset, int bottomOffset,
            String cssOverride, Context context, FragmentManager fragmentManager) {
        unavailable();
    }

    public void showConsent(boolean shouldHideSplash, boolean synchronousPreferences, int topOffset, int bottomOffset,
            String cssOverride) {
        unavailable();
    }

    public void showConsent(boolean shouldHideSplash, boolean synchronousPreferences, int topOffset, int bottomOffset,
            String cssOverride, Context context, FragmentManager fragmentManager) {
        unavailable();
    }

    public void showPreferences(boolean shouldHideSplash, boolean synchronousPreferences, int topOffset,
            int bottomOffset, String cssOverride) {
        unavailable();
    }

    public void showPreferences(boolean shouldHideSplash, boolean synchronousPreferences, int topOffset,
            int bottomOffset, String cssOverride, Context context, FragmentManager fragmentManager) {
        unavailable();
    }

    /** No experience is ever shown, so there is none to dismiss. */
    public void dismissDialog() {
    }

    public void dismissDialog(FragmentManager fragmentManager) {
    }

    private void unavailable() {
        if (listener != null) {
            listener.onError(UNAVAILABLE);
        }
    }
}
