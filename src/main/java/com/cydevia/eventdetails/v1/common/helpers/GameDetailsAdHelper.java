/*
 * Builds ad targeting values for the game details screen from a GameDetailsEventInfoHelper, plus
 * an event id and alert details passed in through setters. The site id is built once from the app
 * config prefix and the helper's league, then cached. Target params are rebuilt from the current
 * fields on every call.
 */
package com.cydevia.eventdetails.v1.common.helpers;

import android.text.TextUtils;

import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.data.Constants;
import com.cydevia.utils.alerttracking.AlertTrackingDetails;

import java.util.HashMap;
import java.util.Map;

public class GameDetailsAdHelper {

    private String cbsEventId;
    private AlertTrackingDetails alertTrackingDetails;
    private GameDetailsEventInfoHelper infoHelper;
    private String siteId = null;


    public GameDetailsAdHelper(GameDetailsEventInfoHelper infoHelper) {
        this.infoHelper = infoHelper;
    }

    public void setAlertTrackingDetails(AlertTrackingDetails details) {
        alertTrackingDetails = details;
    }

    /**
     * Cached after the first call, so the league must be set on the info helper before this first
     * runs; later league changes are not reflected. For example, league 5 gives prefix +
     * "cbb/gametracker", and a soccer league other than 32 gives prefix + "soccer/gametracker".
     */
    public String getAdSiteId() {
        if( siteId ==null ) {
            StringBuilder siteId = new StringBuilder(AppConfigManager.INSTANCE.getDisplayAdSiteIdPrefix());
            int leagueInt = infoHelper.getLeagueInt();
            if(Constants.isSoccerLeague(leagueInt)) {
                if( leagueInt == 32 ) {
                    siteId.append("natl");
                }else {
                    siteId.append("soccer");
                }
            }else if (leagueInt == 5) {
                siteId.append("cbb");
            }else {
                siteId.append(Constants.leagueDescFromId(leagueInt));
            }
            siteId.append("/gametracker");
            this.siteId = siteId.toString();

        }

        return this.siteId;
    }

    public void setCbsEventId(String cbsEventId) {
        this.cbsEventId = cbsEventId;
    }

    /**
     * Returns a new map on each call. GAME_ID is added only for a non-empty event id. alert_type
     * and league are added only when alert details were set and the info helper is not flagged as
     * already having targeted them, and each is skipped when null.
     */
    public Map<String, String> getGametrackerAdTargetParams() {

        Map<String, String> targetParams = new HashMap<String, String>();

        if (!TextUtils.isEmpty(cbsEventId)) {
            targetParams.put("GAME_ID", cbsEventId);
        }

        // skip if the alert details are already ad targeted
        if( alertTrackingDetails !=null && ! infoHelper.hasAdTargetedAlertDetails() ) {

            if (alertTrackingDetails.getAlertType() != null) {
                targetParams.put("alert_type", alertTrackingDetails.getAlertType());
            }
            if (alertTrackingDetails.getLeague() != null) {
                targetParams.put("league", alertTrackingDetails.getLeague());
            }
        }

        return targetParams;
    }
}
