/*
 * Holds league fee and prize settings as strings, filled from an Android Bundle by reflection.
 * fromBundle walks this class's declared fields and copies the bundle string stored under the same
 * key as each field name. Fields whose key is absent stay null.
 */
package com.cydevia.fantasy.opm.create.model;

import android.os.Bundle;

import java.lang.reflect.Field;

public class FantasyFinancesPayload {

    public String entry_fee, entry_fee_type;
    public String has_postseason_payouts, manager_plays_free;
    public String prize_1_week, prize_1_season;
    public String prize_2_week, prize_2_season;
    public String prize_3_week, prize_3_season;
    public String prize_4_week, prize_4_season;
    public String prize_5_week, prize_5_season;
    public String prize_6_week, prize_6_season;
    public String prize_Last_week, prize_Last_season;
    public String track_winnings_manually;

    // Copies matching values and disregards the rest
    public static FantasyFinancesPayload fromBundle(Bundle bundle) {
        FantasyFinancesPayload result = new FantasyFinancesPayload();
        // Bundle keys must match field names exactly, such as prize_1_week or prize_Last_season;
        // any other keys in the bundle are never looked up.
        for (Field field : FantasyFinancesPayload.class.getDeclaredFields()) {
            String value = bundle.getString(field.getName());
            if (value != null) {
                try {
                    field.set(result, value);
                } catch (IllegalAccessException ex) {
                    // Should not occur
                }
            }
        }
        return result;
    }

}
