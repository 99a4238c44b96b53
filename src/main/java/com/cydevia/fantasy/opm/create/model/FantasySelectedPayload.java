/*
 * Builds small request payloads through static factories that each set only their own choice and
 * leave the other fields null. The private constructor forces callers to use the factories.
 * CustomWeights instead returns a plain map, with selected set to the key and custom_weights
 * holding one pickN entry per value.
 */
package com.cydevia.fantasy.opm.create.model;

import java.util.HashMap;
import java.util.Map;

public class FantasySelectedPayload {

    public String selected;
    private String pool_type;
    public String league_name;
    private String pool_name;
    private String constitution;
    private String custom_day;
    private String custom_hour;

    // Factory methods
    public static FantasySelectedPayload Constitution(String constitution) {

        FantasySelectedPayload payload = new FantasySelectedPayload();
        payload.constitution = constitution;
        return payload;
    }

    /**
     * The league name is sent together with the pool type.
     */
    public static FantasySelectedPayload LeagueName(String name, String type) {

        FantasySelectedPayload payload = new FantasySelectedPayload();
        payload.league_name = name;
        payload.pool_type = type;
        return payload;
    }

    public static FantasySelectedPayload PoolName(String name) {

        FantasySelectedPayload payload = new FantasySelectedPayload();
        payload.pool_name = name;
        return payload;
    }

    public static FantasySelectedPayload Selected(String selected) {

        FantasySelectedPayload payload = new FantasySelectedPayload();
        payload.selected = selected;
        return payload;
    }

    /**
     * Puts the custom marker in selected and adds the chosen hour and day.
     */
    public static FantasySelectedPayload CustomTime(String custom, String hour, String day) {

        FantasySelectedPayload payload = new FantasySelectedPayload();
        payload.selected = custom;
        payload.custom_hour = hour;
        payload.custom_day = day;
        return payload;
    }

    public static Map<String, Object> CustomWeights(String key, String[] values) {

        Map<String, Object> _custom = new HashMap<>();
        _custom.put("selected", key);
        Map<String, Object> _weights = new HashMap<>();
        for (int i = 0; i < values.length; i ++) {
            // Numbering starts at one: for values {"3","2","1"} the map becomes pick1=3, pick2=2,
            // pick3=1. An empty array gives an empty custom_weights map.
            String _key = "pick".concat(Integer.toString(i + 1));
            _weights.put(_key, values[i]);
        }
        _custom.put("custom_weights", _weights);

        return _custom;
    }

    private FantasySelectedPayload() { /* Prevent direct instance creation */ }
}
