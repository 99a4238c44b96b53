/*
 * Contract through which setting controls report key/value changes and read fees, the league id
 * and the postseason flag.
 */
package com.cydevia.fantasy.opm.create;

import com.cydevia.fantasy.opm.create.model.FantasySettingsResponse;

interface SettingListener {
    void update(String key, String value);

    FantasySettingsResponse.Body.Settings.Fees getSettings();

    String getLeagueId();

    boolean includesPostseason();

}
