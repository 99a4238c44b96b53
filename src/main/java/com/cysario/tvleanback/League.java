/*
 * Holds one category's id, code and display name, as filled in by CydeViaHelper.getLeagues.
 */
package com.cysario.tvleanback;

public class League {

    public String id;
    public String code;
    public String name;

    public League() {
    }
}
