package com.brileren.android.advertisements;

import com.brileren.android.core.PreferenceManager;
import com.brileren.android.util.CoreUtil;
import com.brileren.android.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Privacy and ad signals derived from stored values. Flags are always "1" or "0"; strings are
 * never null, with "" for a missing value, a child directed property or a failed read.
 */
public final class Advertisements {
    private final PreferenceManager preferenceManager;
    private final Logger logger;
    private final CoreUtil coreUtil;

    public Advertisements(PreferenceManager preferenceManager, Logger logger) {
        this.preferenceManager = preferenceManager;
        this.logger = logger;
        this.coreUtil = new CoreUtil();
    }

    // IAB TCF
    public String getTcf() {
        // A child directed property blanks the string even when one is stored; any exception also
        // yields "".
        try {
            String tcf = preferenceManager.getTcf();
            if(tcf == null) {
                return "";
            }
            // TCF is empty if the user is on a child directed property.
            if(coreUtil.isChildDirected(preferenceManager, logger)) {
                return "";
            }
            return tcf;
        } catch (Exception e) {
            logger.w("failed to get TC String");
        }
        return "";
    }

    // IAB US Privacy
    public String getUsp() {
        // Same null, child directed and exception rules as getTcf.
        try {
            String usp = preferenceManager.getUsp();
            if(usp == null) {
                return "";
            }
            // US Privacy is empty if the user is on a child directed property.
            if(coreUtil.isChildDirected(preferenceManager, logger)) {
                return "";
            }
            return usp;
        } catch (Exception e) {
            logger.w("failed to get US Privacy String");
        }
        return "";
    }

    // IAB GPP
    public String getGpp() {
        // Same null, child directed and exception rules as getTcf.
        try {
            String gpp = preferenceManager.getGpp();
            if(gpp == null) {
                return "";
            }
            // GPP is empty if the user is on a child directed property.
            if(coreUtil.isChildDirected(preferenceManager, logger)) {
                return "";
            }
            return gpp;
        } catch (Exception e) {
            logger.w("failed to get Global Privacy Protocol String");
        }
        return "";
    }

    // IAB GPP Section ID
    public String getGppSid() {
        // Same null, child directed and exception rules as getTcf.
        try {
            String gppSid = preferenceManager.getGppSid();
            if(gppSid == null) {
                return "";
            }
            // GPP Section ID is empty if the user is on a child directed property.
            if(coreUtil.isChildDirected(preferenceManager, logger)) {
                return "";
            }
            return gppSid;
        } catch (Exception e) {
            logger.w("failed to get Global Privacy Protocol Section ID String");
        }
        return "";
    }

    // Limit Ad Tracking
    public String getLat() {
        // LAT comes from either the user opting OUT or the property setting.
        // If either is true, we set LAT accordingly
        if(coreUtil.isMarketingOptOut(preferenceManager, logger)) {
            return "1";
        }
        // LAT 1 means limit ad tracking
        if(coreUtil.isChildDirected(preferenceManager, logger)) {
            return "1";
        }
        // "0" only when the user has not opted out of marketing and the property is not child
        // directed.
        return "0";
    }

    // COPPA (Children's Online Privacy Protection Act)
    public String getCoppa() {
        // COPPA comes from property setting only.
        return coreUtil.isChildDirected(preferenceManager, logger) ? "1" : "0";
    }

    // Tag for Child Directed
    public String getTfcd() {
        // Tag for Child Directed comes from property setting only.
        return coreUtil.isChildDirected(preferenceManager, logger) ? "1" : "0";
    }

    // Restrict Data Processing (CCPA)
    public String getRdp() {
        // CCPA comes from either the user opting OUT or the property setting.
        // If either is true, we set CCPA accordingly

        if(coreUtil.isMarketingOptOut(preferenceManager, logger)) {
            return "1";
        }
        // CCPA 1 means limit ad tracking
        if(coreUtil.isChildDirected(preferenceManager, logger)) {
            return "1";
        }
        // Gives the same result as getLat and getNpa for every stored state.
        return "0";
    }

    // Non-Personalized Ads (Google)
    public String getNpa() {
        // NPA comes from either the user opting OUT or the property setting.
        // If either is true, we set NPA accordingly
        if(coreUtil.isMarketingOptOut(preferenceManager, logger)) {
            return "1";
        }
        // NPA 1 means limit ad tracking
        if(coreUtil.isChildDirected(preferenceManager, logger)) {
            return "1";
        }
        // Gives the same result as getLat and getRdp for every stored state.
        return "0";
    }

    /**
     * Holds eight keys with non-null values. The GPP section ID is not included and is read
     * through getGppSid.
     */
    public Map<String, String> getState() {
        Map<String, String> state = new HashMap<>();

        String tcf = getTcf();
        String usp = getUsp();
        String gpp = getGpp();
        String lat = getLat();
        String coppa = getCoppa();
        String tfcd = getTfcd();
        String rdp = getRdp();
        String npa = getNpa();

        state.put("tcf", tcf);
        state.put("usp", usp);
        state.put("gpp", gpp);
        state.put("lat", lat);
        state.put("coppa", coppa);
        state.put("tfcd", tfcd);
        state.put("rdp", rdp);
        state.put("npa", npa);

        return state;
    }

    /**
     * Ready once both jurisdiction and the cached property response are stored, or as soon as any
     * consent is stored, whatever the jurisdiction.
     */
    public boolean isReady() {
        return (preferenceManager.getJurisdiction() != null && preferenceManager.getCachedPropertyResponse() != null) ||
                preferenceManager.getConsent() != null;
    }
}
