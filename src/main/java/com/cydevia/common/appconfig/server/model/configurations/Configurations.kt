package com.cydevia.common.appconfig.server.model.configurations

import com.cydevia.common.appconfig.server.model.configurations.abtests.AbTest
import com.cydevia.common.appconfig.server.model.configurations.ads.Adconfig
import com.cydevia.common.appconfig.server.model.configurations.brackets.BracketGames
import com.cydevia.common.appconfig.server.model.configurations.draft.DraftTracker
import com.cydevia.common.appconfig.server.model.configurations.ecs.EcsConfig
import com.cydevia.common.appconfig.server.model.configurations.gametracker.Gametracker
import com.cydevia.common.appconfig.server.model.configurations.home.HomeConfig
import com.cydevia.common.appconfig.server.model.configurations.leagues.LeaguesConfig
import com.cydevia.common.appconfig.server.model.configurations.news.NewsConfig
import com.cydevia.common.appconfig.server.model.configurations.opm.Opm
import com.cydevia.common.appconfig.server.model.configurations.picks.Picks
import com.cydevia.common.appconfig.server.model.configurations.picksgames.PicksGames
import com.cydevia.common.appconfig.server.model.configurations.promos.Promos
import com.cydevia.common.appconfig.server.model.configurations.react.ReactConfig
import com.cydevia.common.appconfig.server.model.configurations.scoreboard.Scoreboard
import com.cydevia.common.appconfig.server.model.configurations.soccer.SoccerConfig
import com.cydevia.common.appconfig.server.model.configurations.standings.Standings
import com.cydevia.common.appconfig.server.model.configurations.team.Teams
import com.cydevia.common.appconfig.server.model.configurations.video.TvAuth
import com.cydevia.common.appconfig.server.model.configurations.video.Video
import com.google.gson.annotations.SerializedName

/**
 * Top level model class which includes a reference to most of everything in the Android CbsAppConfig.
 */
class Configurations @JvmOverloads constructor(
        // Add app config values that are from the backend as a val into this data class.
        // Keys must match the serialized name from the backend.

        val abTests: List<AbTest>?,
        @SerializedName("reactDeviceRestrictions") val reactConfig: ReactConfig?,
        val adconfig: Adconfig?,
        val bracketGames: BracketGames?,
        val cache: Cache?,
        val draftTracker: DraftTracker?,
        val gametracker: Gametracker?,
        val golf: Golf?,
        val podcasts: List<Podcast>?,
        val promos: Promos?,
        val registrationURL: RegistrationURL?,
        val scoreboard: Scoreboard?,
        val standings: Standings?,
        val teams: Teams?,
        val testing: Testing?,
        val tvAuth: TvAuth?,
        val video: Video?,
        val games: List<Game>?,
        val opm: Opm?,
        val home: HomeConfig?,
        val news: NewsConfig?,
        val soccer: SoccerConfig?,
        val leagues: LeaguesConfig?,
        val picks: Picks?,
        val picksGames: PicksGames?,
        val upgrades: Upgrades?,
        val ecs: EcsConfig?

)
