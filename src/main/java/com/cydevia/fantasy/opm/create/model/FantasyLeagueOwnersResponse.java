package com.cydevia.fantasy.opm.create.model;

import java.util.List;
import java.util.Map;

public class FantasyLeagueOwnersResponse {

    public int statusCode;
    public String statusMessage;
    public Body body;

    public static class Body {
        public Map<String, Object> by_league_owners;
        public List<AllContactsContactInfo> all_contacts;

        /**
         * Because equality uses only email, a HashSet of contacts keeps one entry per address even
         * when name or leagues differ.
         */
        public static class AllContactsContactInfo {
            public String display_name;
            public String email;
            // list of leagues to which this email belongs
            public String[] leagues;

            /**
             * Equality compares only email, and case matters. A null email throws
             * NullPointerException here and in hashCode, so every instance put in a set or map
             * needs an email.
             */
            @Override
            public boolean equals(Object o) {
                if (o == null) {
                    return false;
                }
                if (!(o instanceof AllContactsContactInfo)) {
                    return false;
                }

                AllContactsContactInfo other = (AllContactsContactInfo)o;

                // for this class ignore name and leagues, and differentiate only by email
                return email.equals(other.email);
            }

            @Override
            public int hashCode() {
                // for this class ignore name and leagues, and differentiate only by email
                return email.hashCode();
            }
        }
    }

}
