package com.cydevia.common.appconfig.builders.picksgames;

import com.cydevia.common.appconfig.server.model.configurations.picksgames.PicksGamesPromo;

/**
 * The promo lists may contain null entries. The implementation drops them from promos.
 */
public interface IPicksGamesConfigDelegate {
    String getUclPromoMpids();

    PicksGamesPromo getUclGame();

    String getUfcPromoMpids();

    PicksGamesPromo getUfcGame();

    java.util.List<PicksGamesPromo> getPromos();

    java.util.List<String> getPromosOrder();

    String getPromosTitle();
}
