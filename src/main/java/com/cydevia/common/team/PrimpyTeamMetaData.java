package com.cydevia.common.team;

/**
 * Read-only holder; getFaniumValue returns the raw string, possibly null.
 */
public class PrimpyTeamMetaData {
    private String faniumValue;

    /**
     * @return Fanium team id.
     */
    public String getFaniumValue() {
        return faniumValue;
    }
}
