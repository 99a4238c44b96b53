/*
 * Exposes banner, preference-center and hide calls plus a menu-button label and a readiness check
 * to the host app. Every show and hide overload passes its arguments unchanged to the Cmp instance
 * given at construction. The label comes from the cached menu response stored in
 * PreferenceManager. It is picked by jurisdiction and then by language, and any failure falls back
 * to a default text. isReady and getMenuButtonText read the same stored data, so the label can
 * only come from the cache once isReady returns true.
 */
package com.brileren.android.userinterface;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.brileren.android.cmp.Cmp;
import com.brileren.android.core.Constants;
import com.brileren.android.core.PreferenceManager;
import com.brileren.android.util.CoreUtil;
import com.brileren.android.util.Logger;

import org.json.JSONObject;

public class UserInterface {

    private final Logger logger;

    private final Constants constants;

    private final CoreUtil coreUtil;

    /**
     * Used as a JSON key when looking up the label; it may carry a region part such as "en_US" or
     * "en-US".
     */
    private final String language;

    /**
     * May be null, in which case getMenuButtonText resolves the jurisdiction from stored
     * preferences on every call.
     */
    private final String jurisdiction;

    private final Cmp cmp;

    private final PreferenceManager preferenceManager;


    /**
     * Builds its own Constants and CoreUtil, while Cmp, PreferenceManager and Logger are shared
     * with the caller.
     */
    public UserInterface (Cmp cmp, PreferenceManager preferenceManager, String language, String jurisdiction,
                          Logger logger) {
        this.constants = new Constants();
        this.coreUtil = new CoreUtil();
        this.language = language;
        this.jurisdiction = jurisdiction;
        this.logger = logger;
        this.cmp = cmp;
        this.preferenceManager = preferenceManager;
    }


    /**
     * Each showBanner overload forwards to the matching Cmp overload. The Context/FragmentManager
     * variants let the caller choose where the view is attached, and the offsets and animate flag
     * are passed through as given.
     */
    public void showBanner () {
        this.cmp.showBanner();
    }


    public void showBanner (boolean animate) {
        this.cmp.showBanner(animate);
    }


    public void showBanner (int offsetX, int offsetY) {
        this.cmp.showBanner(offsetX, offsetY);
    }


    public void showBanner (int offsetX, int offsetY, boolean animate) {
        this.cmp.showBanner(offsetX, offsetY, animate);
    }


    public void showBanner (Context context, FragmentManager fragmentManager) {
        this.cmp.showBanner(context, fragmentManager);
    }


    public void showBanner (Context context, FragmentManager fragmentManager, boolean animate) {
        this.cmp.showBanner(context, fragmentManager, animate);
    }


    public void showBanner (Context context, FragmentManager fragmentManager, int offsetX, int offsetY) {
        this.cmp.showBanner(context, fragmentManager, offsetX, offsetY);
    }


    public void showBanner (Context context, FragmentManager fragmentManager, int offsetX, int offsetY,
            boolean animate) {
        this.cmp.showBanner(context, fragmentManager, offsetX, offsetY, animate);
    }


    /**
     * Same forwarding pattern as showBanner, for the preference center.
     */
    public void showPreferenceCenter () {
        this.cmp.showPreferenceCenter();
    }


    public void showPreferenceCenter (boolean animate) {
        this.cmp.showPreferenceCenter(animate);
    }


    public void showPreferenceCenter (int offsetX, int offsetY) {
        this.cmp.showPreferenceCenter(offsetX, offsetY);
    }


    public void showPreferenceCenter (int offsetX, int offsetY, boolean animate) {
        this.cmp.showPreferenceCenter(offsetX, offsetY, animate);
    }


    public void showPreferenceCenter (Context context, FragmentManager fragmentManager) {
        this.cmp.showPreferenceCenter(context, fragmentManager);
    }


    public void showPreferenceCenter (Context context, FragmentManager fragmentManager, boolean animate) {
        this.cmp.showPreferenceCenter(context, fragmentManager, animate);
    }


    public void showPreferenceCenter (Context context, FragmentManager fragmentManager, int offsetX, int offsetY) {
        this.cmp.showPreferenceCenter(context, fragmentManager, offsetX, offsetY);
    }


    public void showPreferenceCenter (Context context, FragmentManager fragmentManager, int offsetX, int offsetY,
            boolean animate) {
        this.cmp.showPreferenceCenter(context, fragmentManager, offsetX, offsetY, animate);
    }


    /**
     * Forwards to Cmp. The FragmentManager overload lets the caller name the manager that holds
     * the shown view.
     */
    public void hideExperience () {
        this.cmp.hideExperience();
    }


    public void hideExperience (FragmentManager fragmentManager) {
        this.cmp.hideExperience(fragmentManager);
    }


    /**
     * Lookup order: jurisdiction entry, else the default jurisdiction entry; then the exact
     * language, else its prefix before the first "_" or "-", else the default language. For
     * example, with language "fr_CA" and only "fr" present, the "fr" label is returned. A missing
     * cache, a missing default key or malformed JSON all end in DEFAULT_MENU_BUTTON_TEXT.
     */
    public String getMenuButtonText () {
        // A local copy keeps the field untouched, so a null field is resolved again on each call.
        String jurisdiction = this.jurisdiction;
        try {
            if (jurisdiction == null) {
                jurisdiction = this.coreUtil.determineJurisdiction(this.preferenceManager, this.logger);
            }
            String cachedMenuResponse = this.preferenceManager.getCachedMenuResponse();
            if (cachedMenuResponse != null) {
                JSONObject allJuridictionsMenuData = new JSONObject(cachedMenuResponse).getJSONObject("preferences");
                JSONObject juridictionData;
                if (allJuridictionsMenuData.has(jurisdiction)) {
                    juridictionData = allJuridictionsMenuData.getJSONObject(jurisdiction);
                } else {
                    juridictionData = allJuridictionsMenuData.getJSONObject(
                            this.constants.DEFAULT_JURISDICTION);
                }
                if (juridictionData.has(this.language)) {
                    return juridictionData.getString(this.language);
                } else {
                    // Split on the regex [_-] keeps the leading language code, e.g. "pt-BR" gives
                    // "pt".
                    String shortLanguage = this.language.split("[_-]")[0];
                    if (juridictionData.has(shortLanguage)) {
                        return juridictionData.getString(shortLanguage);
                    } else {
                        return juridictionData.getString(this.constants.DEFAULT_LANGUAGE);
                    }
                }
            }
        } catch (Exception e) {
            // Covers JSONException from absent keys as well as runtime errors. Execution then
            // falls through to the default text below.
            this.logger.w("fallback to use default menu text");
        }
        return this.constants.DEFAULT_MENU_BUTTON_TEXT;
    }


    /**
     * True only when both a jurisdiction and a cached menu response have been stored.
     */
    public boolean isReady () {
        return this.preferenceManager.getJurisdiction() != null
                && this.preferenceManager.getCachedMenuResponse() != null;
    }

}
