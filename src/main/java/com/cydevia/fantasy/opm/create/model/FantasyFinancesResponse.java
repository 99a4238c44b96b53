/*
 * Carries a finances reply: a status code and message, plus a body whose finances list one
 * TeamFinance per team, with adjustments, paid and winnings held as strings.
 */
package com.cydevia.fantasy.opm.create.model;

import java.util.List;

/**
 * A JSON object representing the finances of an existing league.
 */
public class FantasyFinancesResponse {

    public int statusCode;
    public String statusMessage;
    public Body body;

    public static class Body {
        public Finances finances;

        public static class Finances {
            public List<TeamFinance> team_finances;
        }
    }

    public static class TeamFinance {
        public String team_id;
        public String team_name;
        public String adjustments;
        public String paid;
        public String winnings;
    }

}
