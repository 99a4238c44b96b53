/*
 * A generic reply whose body maps names to loosely typed nested maps.
 */
package com.cydevia.fantasy.opm.create.model;

import java.util.Map;

public class FantasyResponse {

    public Map<String, Map<String, Object>> body;
    public int statusCode;
    public String statusMessage;

}
