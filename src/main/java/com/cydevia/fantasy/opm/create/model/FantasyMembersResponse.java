/*
 * Carries a league members reply: a status plus a list of owners, each with an email, name, phone
 * and an int commissioner value.
 */
package com.cydevia.fantasy.opm.create.model;

import java.util.List;

public class FantasyMembersResponse {

    public int statusCode;
    public String statusMessage;
    public Body body;

    public static class Body {

        public static class MemberInfo {
            public int commissioner;
            public String email, name, phone;
        }

        public List<MemberInfo> owners;
    }

}
