/*
 * Holds the type codes for bracket challenge and bracket manager.
 */
package com.cydevia.fantasy.statics;

public final class FantasyConstants {

    public static final String BRACKET_CHALLENGE_TYPE = "opc";
    public static final String BRACKET_MANAGER_TYPE = "opm";
}
