/*
 * Answers whether a team, by ID or object, is selected, and whether editing is on.
 */
package com.handmark.sportcaster.ui.onboarding;

import com.handmark.data.sports.SportsObject;

public interface SelectedTeamProvider {

    public boolean isTeamSelected(String teamId);

    public boolean isTeamSelected(SportsObject teamObject);

	public boolean isEditMode();
}
