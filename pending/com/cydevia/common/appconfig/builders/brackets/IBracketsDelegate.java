package com.cydevia.common.appconfig.builders.brackets;

import com.cydevia.picks.type.GamePoolTypeEnumType;

/**
 * Most getters take a league code and return a value for that league.
 */
public interface IBracketsDelegate {
    boolean isBracketEnabled(int leagueCode);

    boolean isDefaultPregameTabStats(int leagueCode);

    /**
     * The league code is nullable here, so a call may pass no league.
     */
    String getBracketsPoolHelpUrl(Integer leagueCode, boolean isChallengePool);

    /**
     * The Int? getters may return null, and callers must handle absence.
     */
    Integer getBracketHintEnd();

    Integer getSelectionSunday(int leagueCode);

    String getSelectionSundayFormatted(int leagueCode);

    Integer getSelectionSundayPollingInterval();

    String getCurrentBracketsYear();

    String getBracketsRoadblockTitle();

    String getBracketsRoadblockDescription();

    String getMorePromoHasBracketsTitle();

    String getMorePromoHasBracketsDescription();

    String getMorePromoHasBracketsLogoDark();

    String getMorePromoHasBracketsLogoLight();

    String getMorePromoNoBracketsTitle();

    String getMorePromoNoBracketsDescription();

    String getMorePromoNoBracketsLogoDark();

    String getMorePromoNoBracketsLogoLight();

    String getBpmPixelTrackingUrl(int leagueCode);

    String getGooglePixelTrackingUrl(int leagueCode);

    String getBpcPixelTrackingUrl(int leagueCode);

    String getMatchupAnalysisPixelTrackingURL(int leagueCode);

    boolean isBracketsPromoEnabled();

    String getBracketsSpoeMpids();

    String getUnauthenticatedPromoLine1();

    String getUnauthenticatedPromoLine2();

    String getBracketLobbyGlobalMessageTitle(int leagueCode);

    String getBracketLobbyGlobalMessageContent(int leagueCode);

    boolean isBracketLobbyGlobalMessageEnabled();

    /**
     * This overload is scoped to one league. The one above takes no league.
     */
    boolean isBracketLobbyGlobalMessageEnabled(int leagueCode);

    String getBracketBPMGlobalMessage(Integer leagueCode);

    String getBracketBPCGlobalMessage(Integer leagueCode);

    String getBpmTitle(int leagueCode);

    /**
     * The tag varies with whether the user is the manager, and may be null.
     */
    String getBpmInviteTag(int leagueCode, boolean isUserManager);

    String getBpmCallToActionText(int leagueCode);

    String getBpmPromoDescription(int leagueCode);

    String getBpcTitle(int leagueCode);

    String getBpcDisclaimerForLeagueInt(int leagueInt);

    String getBpcDisclaimerShortForLeagueInt(int leagueInt);

    String getBpcCallToActionText(int leagueCode);

    String getBpcPromoDescription(int leagueCode);

    /**
     * The text depends on both the source and the destination league and game type.
     */
    String getInterstitialDescription(int fromLeagueInt, GamePoolTypeEnumType fromGameType, int toLeagueInt, GamePoolTypeEnumType toGameType);

    /**
     * Nullable, so callers must handle a league with no query params.
     */
    String getPrimpyTournamentBracketQueryParams(int leagueCode);
}
