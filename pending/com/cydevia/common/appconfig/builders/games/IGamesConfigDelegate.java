package com.cydevia.common.appconfig.builders.games;

import com.cydevia.common.appconfig.server.model.configurations.Game;

public interface IGamesConfigDelegate {
    /**
     * GamesConfigDelegate keeps only games whose version range includes the running version code.
     */
    java.util.List<Game> getGames();

    boolean isUfcGameAvailable();

    boolean isBracketGamesAvailable();

    boolean isOpmGameAvailable();
}
