package com.cydevia.common.appconfig.builders.opm;

import com.cydevia.common.appconfig.server.model.configurations.opm.PicksPlayForPrizesPromo;
import com.cydevia.pickem.makepicks.ui.model.PicksGlobalMessageType;

public interface IOpmDelegate {
    String getBettingPartnerPixelTrackingUrl();

    String getCollegeBettingPartnerClickUrl();

    Long getOpmDisableCollegeAndComboCreatePoolAfterDateMs();

    String getOpmPromoHasPoolsDescription();

    String getOpmPromoHasPoolsLogoDark();

    String getOpmPromoHasPoolsLogoLight();

    String getOpmPromoHasPoolsTitle();

    String getOpmPromoNoPoolsDescription();

    String getOpmPromoNoPoolsLogoDark();

    String getOpmPromoNoPoolsLogoLight();

    String getOpmPromoNoPoolsTitle();

    String getOpmRoadblockDescription();

    String getOpmRoadblockTitle();

    Long getOpmSuppressRestartPoolAfterDateMs();

    String getPicksAutofillSportslineSubscribeUrl();

    String getPicksLobbyCreatePoolCTA();

    String getPicksLobbyCreatePoolDescription();

    String getPicksLobbyCreatePoolLogo();

    Long getPicksLobbyCreatePoolRemovalDate();

    String getPicksLobbyCreatePoolTitle();

    String getPicksLobbyUnauthenticatedDescription();

    String getPicksLobbyUnauthenticatedTitle();

    String getPicksSportslineSubscribeUrl();

    String getProBettingPartnerClickUrl();

    java.util.List<Integer> getPromotedCollegeChallengeMpids();

    java.util.List<Integer> getPromotedProChallengeMpids();

    OpmGlobalMessage getOPMMakePicksGlobalMessage(PicksGlobalMessageType messageType);

    PicksPlayForPrizesPromo getPlayForPrizesPromo(boolean isProPromoted, boolean isCollegePromoted, boolean isDebugForceDisplay);

    OpmGlobalMessage getOpmLobbyGlobalMessage();

    boolean isBettingPartnerLogoEnabled();

    /**
     * This is nullable, unlike isBettingPartnerLogoEnabled, so an unset value (null) stays
     * distinct from false.
     */
    Boolean isLobbyPrimaryOrder();

    java.util.List<String> getOpmSportsLinePromoHighlights();

    String getOpmSportsLinePromoTitle();

    String getOpmInviteTagNonMgr();

    String getOpmInviteTagMgr();

    Integer getOpmNcaafRegularSeasonLastWeek();

    String getOpmSpoeMpids();

    String getFootballPickemLogo();

    Integer getCurrentOpmYear();
}
