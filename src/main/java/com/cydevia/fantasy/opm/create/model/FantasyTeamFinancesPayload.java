/*
 * Gathers per-team finance edits from a Bundle whose keys look like <teamId>_paid,
 * <teamId>_adjustments and <teamId>_winnings. fromBundle first collects the distinct id prefixes,
 * then builds one integer record for each team that has a paid entry. The list order follows
 * HashSet iteration, so it is not fixed.
 */
package com.cydevia.fantasy.opm.create.model;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FantasyTeamFinancesPayload {

    public static class TeamFinancePayload {
        public int id, cost_adjustments, paid, winnings;
    }

    public List<TeamFinancePayload> finances;

    // Copies matching values and disregards the rest
    public static FantasyTeamFinancesPayload fromBundle(Bundle bundle) {
        FantasyTeamFinancesPayload result = new FantasyTeamFinancesPayload();
        result.finances = new ArrayList<>();
        Set<String> keys = bundle.keySet();
        Set<String> teamIds = new HashSet<>();
        for (String key : keys) {
            if (key.endsWith("_adjustments") || key.endsWith("_paid") || key.endsWith("_winnings")) {
                // The id is the text before the first underscore, so 42_paid gives 42. The set
                // merges the three keys of one team into a single id.
                String[] parts = key.split("_");
                teamIds.add(parts[0]); // Just an id of team
            }
        }

        for (String id : teamIds) {
            if (bundle.getString(id + "_paid") != null) {
                TeamFinancePayload finance = new TeamFinancePayload();

                // If any of the four numbers fails to parse, that team is dropped and the rest
                // continue. This includes a missing adjustments or winnings key, because parseInt
                // rejects null.
                try {
                    finance.id = Integer.parseInt(id);
                    finance.cost_adjustments = Integer.parseInt(
                            bundle.getString(id + "_adjustments"));
                    finance.paid = Integer.parseInt(bundle.getString(id + "_paid"));
                    finance.winnings = Integer.parseInt(bundle.getString(id + "_winnings"));
                    result.finances.add(finance);
                } catch (NumberFormatException e) {
                    // Should not occur
                }
            }
        }

        return result;
    }
}
