package com.cydevia.common.appconfig.builders.misc;


public interface IMiscConfigDelegate {
    /**
     * A missing QA credential throws while diagnostics are enabled. Otherwise it yields an empty
     * string.
     */
    String getQAEnvUserName();

    String getQAEnvPassword();

    /**
     * Returns 0.0 when the league has no configured value.
     */
    double getClearLogos(String league);

    boolean isTeamSyncFromServerEnabled();

    String getSettingsRegistrationUrl();

    String getBracketsRegistrationUrl();

    String getOpmRegistrationUrl();

    String getUclGameRegistrationUrl();

    String getUfcGameRegistrationUrl();

    String getMelmeTixRegistrationUrl();

    String getKey();
}
