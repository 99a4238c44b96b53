package com.cydevia.utils.standings;

import java.util.Locale;

/**
 * Standings helpers for Primpy's grouping codes.
 */
public final class PrimpyUtil {

    private PrimpyUtil() {
    }

    /** Standings of every league come from Primpy. */
    public static boolean isLeaguePrimpyReady(String league) {
        return true;
    }

    /**
     * The grouping a standings page shows, as "Wildcard", "Conference" or "Division", from its
     * code in any case or form (e.g. "wildcard", "wild-card", "conferences"). Any other code comes
     * back unchanged, and null as "".
     */
    public static String getConference(String conference) {
        if (conference == null) {
            return "";
        }
        String code = conference.toLowerCase(Locale.US);
        if (code.startsWith("wild")) {
            return "Wildcard";
        } else if (code.startsWith("conf")) {
            return "Conference";
        } else if (code.startsWith("div")) {
            return "Division";
        }
        return conference;
    }
}
