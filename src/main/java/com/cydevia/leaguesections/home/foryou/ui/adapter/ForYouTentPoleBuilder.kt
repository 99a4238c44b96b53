/*
 * Turns a tent-pole payload into For You feed items, with one themed tent-pole card for each tent
 * pole that is shown. buildTentPoles walks the payload in order and decides which tent poles to
 * render. Tent poles that share a segment group are collapsed into one card that shows only the
 * selected tab. buildTentPole assembles each card's rows and appends the card to the shared output
 * list. Both functions share a set of dynamic topic ids already rendered: buildTentPole fills it
 * and both read it, so no topic and no other tab of a rendered group is built twice.
 */
package com.cydevia.leaguesections.home.foryou.ui.adapter

import android.content.Context
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.data.Constants
import com.cydevia.leaguesections.home.common.viewmodel.model.Headline
import com.cydevia.leaguesections.home.common.viewmodel.model.HomeContentServerMarkerInterface
import com.cydevia.leaguesections.home.common.viewmodel.model.LiveBlog
import com.cydevia.leaguesections.news.tentpole.repository.TentPoleRepository
import com.cydevia.leaguesections.news.tentpole.ui.adapter.ITentPoleItem
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleGolfScoreboard
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleNewsHeader
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleNorthStar
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleScoresHeader
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleScoresList
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleSegmentControl
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleSingleScoreboard
import com.cydevia.leaguesections.news.tentpole.ui.model.ThemedTentPole
import com.cydevia.leaguesections.news.tentpole.ui.model.daylight.TentPoleDeepLinkButtons
import com.cydevia.leaguesections.news.tentpole.ui.model.daylight.TentPoleHeadline
import com.cydevia.leaguesections.news.tentpole.ui.model.daylight.TentPoleHeadlineHero
import com.cydevia.leaguesections.news.tentpole.ui.model.daylight.TentPoleHeadlineListItem
import com.cydevia.leaguesections.news.tentpole.ui.model.daylight.buildDeepLinkButtons
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.ITentPole
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.ITentPoleWithScores
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPoleModelWithLeagueScores
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPolePayload
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPoleSegmentModel
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfEvent
import com.cydevia.utils.SafeLet

/**
 * Upper bound on content entries read per tent pole. The cap is applied before type filtering, so
 * fewer headlines than this can appear.
 */
private const val TENT_POLE_MAX_CONTENT = 3

/**
 * Returns an empty list when the payload is null or has no tent poles. Cards follow the order of
 * tent poles in the payload. tentPoleGroupingMap maps a segment group id to the dynamic topic id
 * of the tab to show for that group. tentPoleContentMap is keyed by tent pole id and is passed
 * through to buildTentPole.
 */
fun buildTentPoles(
    context: Context,
    payload: TentPolePayload?,
    tentPoleContentMap: Map<String, List<HomeContentServerMarkerInterface>>?,
    tentPoleGroupingMap: Map<String, String>?
): MutableList<IForYouItem> {
    val tentPoleItems = mutableListOf<IForYouItem>()
    payload?.let {
        if (it.tentPoles.isNotEmpty()) {
            // Dynamic topic ids already rendered; buildTentPole fills this set and it is read here
            // to drop segments whose tab has already been shown.
            val uniqueTentPoleDynamicTopicIdSet = HashSet<String>()

            for (tentPole in it.tentPoles) {
                var groupedTentPolesSegments: List<TentPoleSegmentModel>? = null
                var selectedTentPoleSegmentedDynamicTopicId: String? = null

                // Collects the segment info of every tent pole in the same group, this one
                // included, minus segments already rendered. Example: tent poles A, B and C share
                // group g and none is rendered yet, so the list holds three segments. Once the
                // group's card is built, all three ids are in the set, and a later member sees an
                // empty list.
                tentPole.coreModel.segmentInfo?.let { segmentInfo ->
                    groupedTentPolesSegments =
                        it.tentPoles.filter { tp -> tp.coreModel.segmentInfo?.groupId == segmentInfo.groupId }.mapNotNull { tp -> tp.coreModel.segmentInfo }.filterNot { segment -> uniqueTentPoleDynamicTopicIdSet.contains(segment.dynamicTopicId) }

                    groupedTentPolesSegments?.let { groupedTentPolesSegments ->
                        if (groupedTentPolesSegments.size > 1) {
                            // A stored selection for the group wins if it is still among the remaining
                            // segments. Otherwise the first remaining segment is the default tab.
                            selectedTentPoleSegmentedDynamicTopicId =
                                tentPoleGroupingMap?.get(groupedTentPolesSegments[0].groupId)
                                    ?.takeIf { id -> groupedTentPolesSegments.any { segment -> segment.dynamicTopicId == id } }
                                    ?: groupedTentPolesSegments[0].dynamicTopicId

                            // Only the selected tab's tent pole builds the card, and it receives
                            // the full segment list for its tab control; the other members are
                            // skipped here. Example: segments t1, t2, t3 with a stored t2 render
                            // only the tent pole whose relatedDynamicTopicId is t2, while a stored
                            // t9 falls back to t1. If no member's relatedDynamicTopicId matches
                            // the selected id, the group adds no card.
                            if (tentPole.coreModel.relatedDynamicTopicId == selectedTentPoleSegmentedDynamicTopicId) {
                                buildTentPole(
                                    tentPoleItems,
                                    tentPole,
                                    tentPoleContentMap,
                                    context,
                                    uniqueTentPoleDynamicTopicIdSet,
                                    groupedTentPolesSegments,
                                    selectedTentPoleSegmentedDynamicTopicId
                                )
                            }
                        } else {
                            // With zero or one remaining segments the tent pole is built as
                            // ungrouped: the selected id stays null, so no segment control is
                            // added. A member of an already rendered group lands here with an
                            // empty list and is then checked by buildTentPole against its own
                            // topic id.
                            buildTentPole(
                                tentPoleItems,
                                tentPole,
                                tentPoleContentMap,
                                context,
                                uniqueTentPoleDynamicTopicIdSet,
                                groupedTentPolesSegments,
                                selectedTentPoleSegmentedDynamicTopicId
                            )
                        }
                    }
                }

                // Tent poles without segment info are always passed on; duplicates by topic id are
                // dropped inside buildTentPole.
                if (tentPole.coreModel.segmentInfo == null) {
                    buildTentPole(
                        tentPoleItems,
                        tentPole,
                        tentPoleContentMap,
                        context,
                        uniqueTentPoleDynamicTopicIdSet,
                        groupedTentPolesSegments,
                        selectedTentPoleSegmentedDynamicTopicId
                    )
                }
            }
        }
    }
    return tentPoleItems
}

/**
 * Builds one card from rows in a fixed order: header, optional segment control, optional scores
 * header and scoreboard rows, up to three headline rows, active north stars, then deep link
 * buttons. Nothing happens if the tent pole's relatedDynamicTopicId is already in the set.
 */
private fun buildTentPole(
    tentPoleItems: MutableList<IForYouItem>,
    tentPole: ITentPole,
    tentPoleContentMap: Map<String, List<HomeContentServerMarkerInterface>>?,
    context: Context,
    uniqueTentPoleDynamicTopicIdSet: HashSet<String>,
    groupedTentPoleSegments: List<TentPoleSegmentModel>?,
    selectedGroupedTentPoleDynamicTopicId: String?
) {
    if (!uniqueTentPoleDynamicTopicIdSet.contains(tentPole.coreModel.relatedDynamicTopicId)) {
        var trackingTag = tentPole.coreModel.relatedDynamicTopicId

        val items = mutableListOf<ITentPoleItem>()

        // All tabs of a group share the group id as tracking tag, so the header, segment control
        // and buttons are tagged the same whichever tab is selected.
        if (groupedTentPoleSegments != null && groupedTentPoleSegments.size > 1) {
            trackingTag = groupedTentPoleSegments[0].groupId
        }

        val tentPoleHeader = TentPoleNewsHeader(
            tentPole.coreModel.displayName,
            tentPole.coreModel.color,
            tentPole.coreModel.themedTentPoleLogoUrl,
            trackingTag
        )

        items.add(tentPoleHeader)

        var isGrouped = false
        var trackingClickText: String? = null
        // Runs only when both the segment list and the selected id are non-null, and
        // buildTentPoles supplies a selected id only for groups of more than one segment.
        SafeLet.safeLet(groupedTentPoleSegments, selectedGroupedTentPoleDynamicTopicId) { g, s ->
            isGrouped = g.size > 1

            if (isGrouped) {
                // Find the index of the selected dynamic topic id, defaulting to the first tab if it doesn't exist.
                val indexOfSelected = g.map { it.dynamicTopicId }.indexOf(s)

                val selectedIndex = if (indexOfSelected < 0) {
                    0
                } else {
                    indexOfSelected
                }

                // The selected segment's name feeds both the segment control's tracking name and
                // trackingModule below, so the tabs are told apart in tracking.
                trackingClickText = g[selectedIndex].segmentName

                val tentpoleSegmentControl = TentPoleSegmentControl(
                    trackingTag,
                    g,
                    s,
                    TentPoleRepository.buildTentPoleTrackingModuleName(tentPole.coreModel.displayName ?: "", trackingClickText),
                    if (tentPole.coreModel.leagueInt != Constants.SPORT_UNKNOWN) Constants.omnitureChannelFromLeague(tentPole.coreModel.leagueInt) else null
                )

                items.add(tentpoleSegmentControl)
            }
        }

        // trackingClickText is still null here for ungrouped tent poles. This module name and the
        // channel below are shared by the scores header, north stars and buttons.
        val trackingModule =
            TentPoleRepository.buildTentPoleTrackingModuleName(tentPole.coreModel.displayName ?: "", trackingClickText)

        // Null for an unknown league, so those rows carry no channel.
        val channelId =
            if (tentPole.coreModel.leagueInt != Constants.SPORT_UNKNOWN)
                Constants.omnitureChannelFromLeague(tentPole.coreModel.leagueInt)
            else
                null

        // Scores rows are added only for tent poles that carry a non-empty scoreboard list.
        if (tentPole is ITentPoleWithScores) {
            var tentPolesWithLeagueScores = tentPole.scoreboards
            if (!tentPolesWithLeagueScores.isNullOrEmpty()) {
                // Only league-score tent poles are sorted, with the daily comparator; other score
                // tent poles keep their given order. The first scoreboard after this step supplies
                // the league code and start time for the scores header.
                if (tentPole is TentPoleModelWithLeagueScores) {
                    tentPolesWithLeagueScores = tentPolesWithLeagueScores.sortedWith(BaseScoreboardEvent.BaseDailySortComparator())
                }

                // The header builder can return null, in which case no header row is added.
                TentPoleScoresHeader.build(tentPole, tentPolesWithLeagueScores.first().leagueCode, tentPolesWithLeagueScores.first().startTime, trackingModule, channelId)?.let { header ->
                    items.add(header)
                }

                // A single scoreboard renders as one team-game row or one golf row; a single
                // scoreboard of any other type adds no row.
                if (tentPolesWithLeagueScores.size == 1) {
                    val singleScoreboard = tentPolesWithLeagueScores[0]
                    if (singleScoreboard is BaseScoreboardTeamGame) {
                        val singleScoreboardHeader = TentPoleSingleScoreboard(tentPole.id, singleScoreboard)
                        items.add(singleScoreboardHeader)
                    } else if (singleScoreboard is ScoreboardGolfEvent) {
                        val golfScoreboard = TentPoleGolfScoreboard(tentPole.id, singleScoreboard)
                        items.add(golfScoreboard)
                    }
                } else {
                    // Several scoreboards render as one list of team games only, so golf events
                    // and other types are dropped.
                    val scoresList = TentPoleScoresList(tentPole.id, tentPolesWithLeagueScores.filterIsInstance<BaseScoreboardTeamGame>())
                    items.add(scoresList)
                }
            }
        }

        // Content is looked up by tent pole id and cut to the first three entries before type
        // checks, so entries that are neither Headline nor LiveBlog still use up slots. Example:
        // an entry of another type followed by three Headlines yields a hero and one list item.
        val contentList = tentPoleContentMap?.get(tentPole.id)?.take(TENT_POLE_MAX_CONTENT)

        contentList?.forEachIndexed { index, content ->
            val headline = when (content) {
                is Headline ->
                    TentPoleHeadline.build(content)
                is LiveBlog ->
                    TentPoleHeadline.build(content)
                else -> {
                    null
                }
            }

            headline?.let {
                // The first headline that builds becomes the hero; later ones become list items.
                val tentPoleContent = if (items.none { item -> item is TentPoleHeadlineHero }) {
                    TentPoleHeadlineHero(tentPole.id, it)
                } else {
                    TentPoleHeadlineListItem(tentPole.id, it)
                }

                items.add(tentPoleContent)
            }
        }

        // Each north star that builds and is active for today becomes a row, with click text made
        // from its title and id; inactive or unbuildable ones are skipped.
        tentPole.coreModel.northstars?.let { northstars ->
            northstars.forEach { northstar ->
                NorthStarModel.build(context, northstar, false)?.let { northstarModel ->
                    if (northstarModel.isActiveGivenTodaysDate) {
                        val tentPoleNorthstar = TentPoleNorthStar(northstarModel, trackingModule, TentPoleRepository.buildTentPoleNorthStarTrackingClickText(northstarModel.title ?: "", northstarModel.id), channelId)
                        items.add(tentPoleNorthstar)
                    }
                }
            }
        }

        // The buttons row is added only when at least one button is built.
        val tentPoleDeepLinkButtons = buildDeepLinkButtons(tentPole.coreModel.buttons)
        if (tentPoleDeepLinkButtons.isNotEmpty()) {
            items.add(TentPoleDeepLinkButtons(trackingTag, tentPoleDeepLinkButtons, trackingModule, channelId))
        }

        // Themed tent poles are wrapped as they are, while unthemed ones are wrapped with their
        // league's primary color.
        when (tentPole.coreModel.isThemed) {
            true -> {
                tentPoleItems.add(ThemedTentPole.build(tentPole.coreModel, items, null))
            }
            false -> {
                val sport = NavigationManager.getLeagueBySportCode(tentPole.coreModel.leagueInt)
                // When no league matches leagueInt, no card is added. The topic id is still
                // recorded below, so a later tent pole with the same topic id is skipped too.
                if (sport != null) {
                    tentPoleItems.add(
                        ThemedTentPole.buildThemedTentpoleFromUnthemedTentpole(
                            tentPole.coreModel,
                            items,
                            sport.colorPrimary
                        )
                    )
                }
            }
        }

        // Recording the topic id stops any later tent pole with the same relatedDynamicTopicId
        // from being built.
        uniqueTentPoleDynamicTopicIdSet.add(tentPole.coreModel.relatedDynamicTopicId)

        // For a grouped card every tab's dynamic topic id is recorded, so buildTentPoles filters
        // these segments out for the group's later members.
        if (isGrouped) {
            groupedTentPoleSegments?.let { model ->
                uniqueTentPoleDynamicTopicIdSet.addAll(model.map { segment -> segment.dynamicTopicId })
            }
        }
    }
}
