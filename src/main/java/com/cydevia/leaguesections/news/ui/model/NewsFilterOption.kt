/*
 * Builds the news filter options shown as top-level and second-level entries, each with an id,
 * label, level, optional logo and dynamic topic, and flags for selection, enabled and default
 * state. The companion factories put the "myteams" option first and then add either the dynamic
 * topics from AppConfigManager or the user-enabled leagues from NavigationManager. Further
 * builders turn a League, a Team or a league id for fantasy into a single option. Hidden and
 * default state are read from LatestPreferencesRepository when an option is built, so a list
 * reflects that state only as of the call. Adapters diff items by label and by a few flags.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.news.repo.LatestPreferencesRepository
import com.cydevia.leaguesections.news.ui.adapters.NewsFilterOptionsAdapter
import com.cydevia.leaguesections.news.ui.defaultfilter.IDefaultFilterItem
import com.cydevia.leaguesections.news.ui.latestpreferences.ILatestPreferencesItem
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

/**
 * All fields are read-only, so a change in selection or state means building a new instance. One
 * class serves as the item type for all three list interfaces.
 */
open class NewsFilterOption(
    val id: String,
    val label: String,
    val level: Int,
    val newsFilterOptionLogo: NewsFilterOptionLogo? = null,
    val selected: Boolean = false,
    val dynamicTopic: NewsFilterOptionDynamicTopic? = null,
    val isEnabled: Boolean = true,
    val isDefault:Boolean = false
) : NewsFilterOptionsAdapter.INewsFilterItem, ILatestPreferencesItem, IDefaultFilterItem {

    /**
     * Computed once per instance from app resources, so SportCaster must be available whenever an
     * option is constructed. TOP_LEVEL gets spacing_100, and every other level, including
     * SECOND_LEVEL, gets spacing_450.
     */
    val preferenceStartMargin: Int = if (level == TOP_LEVEL)
        SportCaster.getInstance().resources.getDimension(R.dimen.spacing_100).toInt()
    else
        SportCaster.getInstance().resources.getDimension(R.dimen.spacing_450).toInt()

    val isDynamicTopic: Boolean = dynamicTopic != null

    companion object {

        /**
         * Dynamic topics keep their config order after myteams. For example, with topics A and B
         * and only B hidden, preference mode returns [myteams, A selected, B unselected], and
         * normal mode returns [myteams, A], provided myteams itself is not hidden.
         */
        fun buildDefaultTopOptions(isPreferenceFilter:Boolean = false, includeDynamicTopics:Boolean = true) : List<NewsFilterOption> {
            val topOptions = mutableListOf<NewsFilterOption>()

            // Only preference mode marks options as selected, and in normal mode myteams gets a
            // logo instead.
            val myTeamsSelected = isPreferenceFilter && !LatestPreferencesRepository.isFilterHidden("myteams")
            val myTeamsFilter = buildMyTeamsFilterOption(myTeamsSelected,
                if(isPreferenceFilter) null else NewsFilterOptionLogo(logoResourceId = R.drawable.ic_my_teams_news_filter) )
            topOptions.add(myTeamsFilter)

            if (includeDynamicTopics) {
                // safeLet skips any topic whose id or displayName is null, and a null topic list
                // gives no dynamic options.
                val dynamicFilters = AppConfigManager.getDynamicFilterTopics()?.mapNotNull {
                    SafeLet.safeLet(it.id, it.displayName) { filterId, displayName ->
                        NewsFilterOption(
                            id = filterId,
                            label = displayName,
                            level = TOP_LEVEL,
                            newsFilterOptionLogo = NewsFilterOptionLogo(leagueLogoOnLight = it.logoLight, leagueLogoOnDark = it.logoDark),
                            selected = isPreferenceFilter && !LatestPreferencesRepository.isFilterHidden(filterId),
                            dynamicTopic = NewsFilterOptionDynamicTopic(it.draftComponent),
                            isDefault = LatestPreferencesRepository.filterIsDefault(filterId)

                        )
                    }
                } ?: listOf()

                topOptions.addAll(dynamicFilters)
            }

            // Preference mode keeps hidden options so they can be shown as unselected, while
            // normal mode drops them.
            return if (isPreferenceFilter) {
                topOptions
            } else {
                topOptions.filter { !LatestPreferencesRepository.isFilterHidden(it.id) }
            }
        }

        fun buildTopOptionsLatestPreferences(): List<ILatestPreferencesItem> {
            val topOptions = mutableListOf<ILatestPreferencesItem>()
            // Preference mode with dynamic topics, so each option's selected flag reflects
            // isFilterHidden.
            topOptions.addAll(buildDefaultTopOptions(isPreferenceFilter = true))
            return topOptions
        }

        fun buildTopOptionsDefaultFilter():List<ILatestPreferencesItem> {
            // Without dynamic topics this is only myteams, or an empty list if myteams is hidden,
            // and the cast lets leagues be appended to that same list.
            val topOptions = buildDefaultTopOptions(isPreferenceFilter = false, includeDynamicTopics = false) as MutableList<NewsFilterOption>
            // If the navigation value or its league list is null, no leagues are added.
            NavigationManager.navigationLiveData.value?.userEnabledLeaguesForHomeNews?.let {
                topOptions.addAll(it.map {league -> build(league) })
            }
            return  topOptions
        }

        /**
         * A user-enabled league with a matching id takes precedence. The fallback searches only
         * myteams, so a dynamic topic id or an unknown id returns null.
         */
        fun buildOptionById(id: String): NewsFilterOption? {
            NavigationManager.navigationLiveData.value?.userEnabledLeaguesForHomeNews?.let { navigationLeagues ->
                navigationLeagues.firstOrNull { it.id == id }
                    ?.let { return build(it) }
            }

            return buildDefaultTopOptions(isPreferenceFilter = false, includeDynamicTopics = false).firstOrNull { it.id == id }
        }

        //region Building Options Based on User Enabled Leagues
        fun build(league: League): NewsFilterOption {
            // League options are always TOP_LEVEL and unselected, and their logo carries the sport
            // code and both themed logo values.
            return NewsFilterOption(
                id = league.id,
                label = league.displayName,
                level = TOP_LEVEL,
                newsFilterOptionLogo = NewsFilterOptionLogo(
                    leagueInt = league.sportCode,
                    leagueLogoOnLight = league.logoOnLight,
                    leagueLogoOnDark = league.logoOnDark
                ),
                isDefault = LatestPreferencesRepository.filterIsDefault(league.id)
            )
        }
        //End Region

        //region Building Top Option Fantasy Leagues
        fun buildFantasySecondLevelOption(id:String): NewsFilterOption? {
            // Holds the SportCaster instance itself, which is used here only for getString.
            val resources = SportCaster.getInstance();

            // Only the four listed league ids give an option, and any other id gives null. All
            // four share the filter_option_fantasy label, so areItemsSame treats any two of them
            // as the same item.
            return when(id){
                "nfl" ->  {
                    NewsFilterOption(
                        id = "Fantasy Football",
                        label = resources.getString(R.string.filter_option_fantasy),
                        level = SECOND_LEVEL,
                        newsFilterOptionLogo = getFantasyLogoOrNull("Fantasy Football"),
                        isEnabled = true)

                }
                "mlb" ->  {
                    NewsFilterOption(
                        id = "Fantasy Baseball",
                        label = resources.getString(R.string.filter_option_fantasy),
                        level = SECOND_LEVEL,
                        newsFilterOptionLogo = getFantasyLogoOrNull("Fantasy Baseball"),
                        isEnabled = true)
                }
                "nba" ->  {
                    NewsFilterOption(
                        id = "Fantasy Basketball",
                        label = resources.getString(R.string.filter_option_fantasy),
                        level = SECOND_LEVEL,
                        newsFilterOptionLogo = getFantasyLogoOrNull("Fantasy Basketball"),
                        isEnabled = true)
                }
                "nhl" ->  {
                    NewsFilterOption(
                        id = "Fantasy Hockey",
                        label = resources.getString(R.string.filter_option_fantasy),
                        level = SECOND_LEVEL,
                        newsFilterOptionLogo = getFantasyLogoOrNull("Fantasy Hockey"),
                        isEnabled = true)
                }
                else -> null
            }
        }

        /**
         * Each caller passes one of the four names listed here, so the result is non-null in
         * practice.
         */
        private fun getFantasyLogoOrNull(fantasySportName: String): NewsFilterOptionLogo? {
            return when (fantasySportName) {
                "Fantasy Football" -> NewsFilterOptionLogo(logoResourceId = R.drawable.ic_football_filter)
                "Fantasy Basketball" -> NewsFilterOptionLogo(logoResourceId = R.drawable.ic_basketball_filter)
                "Fantasy Baseball" -> NewsFilterOptionLogo(logoResourceId = R.drawable.ic_baseball_filter)
                "Fantasy Hockey" -> NewsFilterOptionLogo(logoResourceId = R.drawable.ic_hockey_filter)
                else -> null
            }
        }
        //End region

        //region Building Option from Team
        fun build(team: Team): NewsFilterOption {
            val br = SportCaster.getInstance()
            // The default label is the nickname, and the soccer and leagueInt 1, 5 and 6 branches
            // below replace it.
            var teamLabel: String? = team.nickName

            if (Constants.isSoccerLeague(team.leagueInt)) {
                // For example, mediumName "X" with nickName "Y" gives "X Y", and an empty nickname
                // gives "X".
                teamLabel =
                    if (team.nickName.isNullOrEmpty()) team.mediumName else "${team.mediumName} ${team.nickName}"

                when (team.leagueInt) {
                    // The suffix strings wrap the soccer label already built above.
                    32 -> {
                        teamLabel =
                            SportCaster.getInstance().getString(R.string.team_name_suffix_men, teamLabel)
                    }
                    39, 3117132 -> {
                        teamLabel = SportCaster.getInstance()
                            .getString(R.string.team_name_suffix_women, teamLabel)
                    }
                }
            } else if (1 == team.leagueInt) {
                // The filter_option_collage_* strings format mediumName alone, ignoring the
                // nickname.
                teamLabel = br.getString(R.string.filter_option_collage_football_team_name, team.mediumName)
            } else if (5 == team.leagueInt) {
                teamLabel = br.getString(R.string.filter_option_collage_basketball_team_name, team.mediumName)
            } else if (6 == team.leagueInt) {
                teamLabel = br.getString(R.string.filter_option_collage_basketball_women_team_name, team.mediumName)
            }

            // If teamLabel is null, nickName is null too, so the label falls back to "". Team
            // options are keyed by cbsId and are never default.
            return NewsFilterOption(
                id = team.cbsId,
                label = teamLabel ?: team.nickName ?: "",
                level = SECOND_LEVEL,
                newsFilterOptionLogo = NewsFilterOptionLogo(leagueInt = team.leagueInt, teamCbsAbbrev = team.cbsAbbrev),
                isDefault = false
            )
        }
        //endregion

        fun buildMyTeamsFilterOption(selected: Boolean, logo:NewsFilterOptionLogo?): NewsFilterOption {
            val br = SportCaster.getInstance()
            // The "myteams" id is the same one buildDefaultTopOptions passes to isFilterHidden.
            val myTeamsFilter = NewsFilterOption(
                id = "myteams",
                label = br.getString(R.string.filter_option_my_teams),
                level = TOP_LEVEL,
                newsFilterOptionLogo = logo,
                selected = selected,
                isDefault = LatestPreferencesRepository.filterIsDefault("myteams")
            )
            return myTeamsFilter
        }
    }

    /**
     * Identity uses the label only, so options with different ids but equal labels match.
     */
    override fun areItemsSame(newItem: IDiffCompare): Boolean {
        return newItem is NewsFilterOption && newItem.label == this.label
    }

    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        val newFitem = newItem as NewsFilterOption
        // Label, id, themed logos and the resource id are not compared, so a change in only those
        // fields does not count as changed content.
        return newFitem.selected == this.selected &&
                newFitem.newsFilterOptionLogo?.teamCbsAbbrev == this.newsFilterOptionLogo?.teamCbsAbbrev &&
                newFitem.newsFilterOptionLogo?.leagueInt == this.newsFilterOptionLogo?.leagueInt &&
                newItem.isEnabled == this.isEnabled &&
                newItem.isDefault == this.isDefault
    }
}
