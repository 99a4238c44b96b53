package com.cydevia.common.appconfig.builders.draft;

import com.cydevia.common.appconfig.server.model.configurations.draft.DraftPromo;
import com.cydevia.common.appconfig.server.model.configurations.draft.EntryComponent;

/**
 * Interface to access the NFL and NBA draft data in the AppConfig.
 */
public interface IDraftConfigDelegate {
	// Epoch getters return seconds, and the string getters return formatted text. Every getter
	// returns null when the draft config lacks the value. League ints are 0 for NFL and 4 for NBA.
    String getNflDraftDay1Time();

    String getNflDraftDay2Time();

    String getNflDraftDay3Time();

    Integer getNflDraftDay1TimeEpoch();

    Integer getNflDraftDay2TimeEpoch();

    Integer getNflDraftDay3TimeEpoch();

    String getNbaDay1DraftDate();

    String getNbaDay2DraftDate();

    String getNbaDay1DraftTime();

    String getNbaDay2DraftTime();

    Integer getNbaDraftDay1TimeEpoch();

    Integer getNbaDay2LastPick();

    DraftPromo getNflDraftPromo();

    DraftPromo getNbaDraftPromo();

    Integer getDay1LastPick(int leagueInt);

    Integer getNflDay2LastPick();

    Integer getNflDay3LastPick();

    Integer getDraftDay1TimeEpochForLeague(int leagueInt);

    Integer getDraftDay2TimeEpochForLeague(int leagueInt);

    Integer getDraftDay3TimeEpochForLeague(int leagueInt);

    Integer getPlayerDraftInfoYear(int leagueInt);

    int getCurrentDraftYear();

	// Returns null when no timestamp exists, unlike getCurrentDraftYear.
    Integer getCurrentYearForLeagueInt(int leagueInt);

    EntryComponent getNflDraftEntryComponent(int scoresContainerLeagueCode, boolean proLeagueEnabled);

    EntryComponent getNbaDraftEntryComponent(int scoresContainerLeagueCode, boolean proLeagueEnabled);
}
