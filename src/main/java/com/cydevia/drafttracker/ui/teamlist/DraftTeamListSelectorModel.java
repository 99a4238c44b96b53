/*
 * Holds the two league strings that the picker row shows and reports on tap; the current selection
 * is passed to its holder separately.
 */
package com.cydevia.drafttracker.ui.teamlist;

public class DraftTeamListSelectorModel implements DraftTeamsAdapter.IDraftTeamItem {

    private String draftLeague, collegeLeague;

    DraftTeamListSelectorModel(String draftLeague, String collegeLeague) {
        this.draftLeague = draftLeague;
        this.collegeLeague = collegeLeague;
    }

    public String getDraftLeague() {
        return draftLeague;
    }

    public String getCollegeLeague() {
        return collegeLeague;
    }
}
