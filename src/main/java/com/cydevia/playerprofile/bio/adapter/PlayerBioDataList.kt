/*
 * Builds, once at construction, the ordered list of rows that the player bio screen shows, in the
 * order they were added to dataItems. The init block picks one branch by league id. Each branch
 * first adds a video row when videos exist, then a details header and key/value info rows, and
 * some branches go on to append a combine results section and a draft report section. Small
 * helpers turn nullable profile fields into display strings, using "-" for missing values. The
 * section builders collect rows in a local list and append a header plus those rows only when at
 * least one row was produced.
 */
package com.cydevia.playerprofile.bio.adapter

import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.ui.model.VodList
import com.cydevia.data.Constants
import com.cydevia.playerprofile.bio.adapter.PlayerBioRecyclerAdapter.IPlayerBioItem
import com.cydevia.playerprofile.bio.ui.model.BioHeaderModel
import com.cydevia.playerprofile.bio.ui.model.BioInfoModel
import com.cydevia.playerprofile.bio.ui.model.BioProComparisonModel
import com.cydevia.playerprofile.bio.ui.model.BioStatModel
import com.cydevia.playerprofile.bio.ui.model.BioTextModel
import com.cydevia.playerprofile.bio.viewmodel.ProPlayerComparisonPayload
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.playerprofile.ui.viewmodel.PlayerProfilePayload
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

/**
 * profile and videoList are used only during init, so they are plain constructor parameters.
 * proPlayerComparisonPayload is kept as a property because buildDraftReport reads it after the
 * branch has started filling dataItems.
 */
class PlayerBioDataList(leagueId: Int, profile: PlayerProfilePayload, videoList: List<VideoOnDemandInterface?>?, private val proPlayerComparisonPayload: ProPlayerComparisonPayload?) {
    /**
     * Filled completely by the init block. The order of add calls is the display order, so moving
     * a call moves the row on screen. It is exposed as a mutable ArrayList, so callers can still
     * change it after construction.
     */
    val dataItems = ArrayList<IPlayerBioItem>()

    init {
        // The first matching branch wins. Ids 0 and 1 are tested before Constants.isProBasketball,
        // and isSoccerLeague is tested last, so an id matched by two tests takes the earlier
        // branch. An id that matches no branch leaves dataItems empty, without even a video row.
        if (29 == leagueId) {
            // Videos are added before the header in every branch, so the video row is always the
            // first item whenever one exists.
            addVideos(dataItems, videoList)
            val title = SportCaster.getInstance().getString(R.string.player_profile_player_details)
            dataItems.add(BioHeaderModel(title))
            var key = SportCaster.getInstance().getString(R.string.player_profile_bio_height)
            // Only null becomes "-". An empty height string is shown as it is, unlike school,
            // which goes through checkSchool.
            var value = profile.height ?: "-"
            var valueDisplay = value
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_weight)
            valueDisplay = buildWeight(profile)
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_born)
            valueDisplay = buildBorn(profile)
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_country)
            // Nationality gets the same treatment: null shows "-" and anything else is shown
            // unchanged.
            value = profile.nationalityCountry?: "-"
            valueDisplay = value
            dataItems.add(BioInfoModel(key, valueDisplay))
        } else if (0 == leagueId) {
            addVideos(dataItems, videoList)
            val title = SportCaster.getInstance().getString(R.string.player_profile_player_details)
            dataItems.add(BioHeaderModel(title))
            var key = SportCaster.getInstance().getString(R.string.player_profile_bio_height)
            var value = profile.height ?: "-"
            var valueDisplay = value
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_weight)
            valueDisplay = buildWeight(profile)
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_born)
            valueDisplay = buildBorn(profile)
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_college)
            // checkSchool turns both null and "" into "-".
            value = checkSchool(profile.school)
            valueDisplay = value
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_experience)
            // The experience text is parsed with toIntOrNull, so "3" passes 3 while null, "" or
            // "3rd" pass null. How null is shown is left to getProPlayerExperience.
            valueDisplay =
                PlayerUtils.getProPlayerExperience(profile.experience?.toIntOrNull(), leagueId)
            dataItems.add(BioInfoModel(key, valueDisplay))
            // Combine results come before the draft report, so their headers appear in that order.
            // Either section may be absent if it produces no rows.
            addCombineData(profile, leagueId)
            buildDraftReport(leagueId, profile)
        } else if (1 == leagueId) {
            addVideos(dataItems, videoList)
            val title = SportCaster.getInstance().getString(R.string.player_profile_player_details)
            dataItems.add(BioHeaderModel(title))
            var key = SportCaster.getInstance().getString(R.string.player_profile_bio_height)
            var value = profile.height ?: "-"
            var valueDisplay = value
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_weight)
            valueDisplay = buildWeight(profile)
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_born)
            valueDisplay = buildBorn(profile)
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_class)
            // Unlike the pro path, a missing or non-numeric experience value falls back to 0
            // before it reaches getCollegePlayerExperience.
            valueDisplay = PlayerUtils.getCollegePlayerExperience(profile.experience?.toIntOrNull() ?: 0)
            dataItems.add(BioInfoModel(key, valueDisplay))
            addCombineData(profile, leagueId)
            buildDraftReport(leagueId, profile)
        } else if (Constants.isProBasketball(leagueId)) {
            addVideos(dataItems, videoList)
            val title = SportCaster.getInstance().getString(R.string.player_profile_player_details)
            dataItems.add(BioHeaderModel(title))
            var key = SportCaster.getInstance().getString(R.string.player_profile_bio_height)
            var value = profile.height ?: "-"
            var valueDisplay = value
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_weight)
            valueDisplay = buildWeight(profile)
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_born)
            valueDisplay = buildBorn(profile)
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_school)
            value = checkSchool(profile.school)
            valueDisplay = value
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_experience)
            valueDisplay =
                PlayerUtils.getProPlayerExperience(profile.experience?.toIntOrNull(), leagueId)
            dataItems.add(BioInfoModel(key, valueDisplay))
            addCombineData(profile, leagueId)
            buildDraftReport(leagueId, profile)
        } else if (5 == leagueId) {
            addVideos(dataItems, videoList)
            val title = SportCaster.getInstance().getString(R.string.player_profile_player_details)
            dataItems.add(BioHeaderModel(title))
            var key = SportCaster.getInstance().getString(R.string.player_profile_bio_height)
            var value = profile.height ?: "-"
            var valueDisplay = value
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_weight)
            valueDisplay = buildWeight(profile)
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_born)
            valueDisplay = buildBorn(profile)
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_eligibility)
            valueDisplay = PlayerUtils.getCollegePlayerExperience(profile.experience?.toIntOrNull() ?: 0)
            dataItems.add(BioInfoModel(key, valueDisplay))
            addCombineData(profile, leagueId)
            buildDraftReport(leagueId, profile)
        } else if (6 == leagueId) {
            addVideos(dataItems, videoList)
            val title = SportCaster.getInstance().getString(R.string.player_profile_player_details)
            dataItems.add(BioHeaderModel(title))
            var key = SportCaster.getInstance().getString(R.string.player_profile_bio_height)
            var value = profile.height ?: "-"
            var valueDisplay = value
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_weight)
            valueDisplay = buildWeight(profile)
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_born)
            valueDisplay = buildBorn(profile)
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_eligibility)
            valueDisplay = PlayerUtils.getCollegePlayerExperience(profile.experience?.toIntOrNull() ?: 0)
            dataItems.add(BioInfoModel(key, valueDisplay))
            // A comparison card can still appear here, because buildDraftReport adds it whenever
            // profile.draftInfoModel is present.
            buildDraftReport(leagueId, profile)
        } else if (3 == leagueId) {
            addVideos(dataItems, videoList)
            val title = SportCaster.getInstance().getString(R.string.player_profile_player_details)
            dataItems.add(BioHeaderModel(title))
            var key = SportCaster.getInstance().getString(R.string.player_profile_bio_height)
            var value = profile.height ?: "-"
            var valueDisplay = value
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_weight)
            valueDisplay = buildWeight(profile)
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_born)
            valueDisplay = buildBorn(profile)
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_school)
            value = checkSchool(profile.school)
            valueDisplay = value
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_experience)
            valueDisplay =
                PlayerUtils.getProPlayerExperience(profile.experience?.toIntOrNull(), leagueId)
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_baseball_bats_label)
            // When meta is null, batsValue is null and the row shows "-".
            var batsValue = profile.meta?.battingHand
            valueDisplay = handleMetaValueDisplay(batsValue)
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_baseball_throws_label)
            var throwValue = profile.meta?.throwingHand
            valueDisplay = handleMetaValueDisplay(throwValue)
            dataItems.add(BioInfoModel(key, valueDisplay))
        } else if (2 == leagueId) {
            addVideos(dataItems, videoList)
            val title = SportCaster.getInstance().getString(R.string.player_profile_player_details)
            dataItems.add(BioHeaderModel(title))
            var key = SportCaster.getInstance().getString(R.string.player_profile_bio_height)
            var value = profile.height ?: "-"
            var valueDisplay = value
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_weight)
            valueDisplay = buildWeight(profile)
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_born)
            valueDisplay = buildBorn(profile)
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_hockey_shoots_label)
            // A null meta or a null or empty handedness value displays as "-".
            var shootsValue = profile.meta?.handedness
            valueDisplay = handleMetaValueDisplay(shootsValue)
            // Capitalises only the first character: "left" becomes "L" + "eft" = "Left". A "-"
            // stays "-" because titlecase leaves it unchanged.
            if (valueDisplay.isNotEmpty()) {
                var firstLetter = valueDisplay[0].titlecase().toString()
                val remainingString = valueDisplay.substring(1)
                valueDisplay = firstLetter + remainingString
            }
            dataItems.add(BioInfoModel(key, valueDisplay))
        } else if (Constants.isSoccerLeague(leagueId)) {
            addVideos(dataItems, videoList)
            val title = SportCaster.getInstance().getString(R.string.player_profile_player_details)
            dataItems.add(BioHeaderModel(title))
            var key = SportCaster.getInstance().getString(R.string.player_profile_bio_height)
            var value = profile.height ?: "-"
            var valueDisplay = value
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_weight)
            valueDisplay = buildWeight(profile)
            dataItems.add(BioInfoModel(key, valueDisplay))
            key = SportCaster.getInstance().getString(R.string.player_profile_bio_born)
            valueDisplay = buildBorn(profile)
            dataItems.add(BioInfoModel(key, valueDisplay))
        }
    }

    /**
     * Adds a draft report section only when profile.draftInfoModel is non-null. Rows are collected
     * in a fixed order: rank, overall rank, expert grade, comparison card, summary, about,
     * strengths, weaknesses. If draftInfoModel is null, nothing is added, even when a comparison
     * payload exists.
     */
    private fun buildDraftReport(leagueId: Int, profile: PlayerProfilePayload) {
        val list = ArrayList<IPlayerBioItem>()
        profile.draftInfoModel?.let { draftReport ->
            var key: String
            var value: String
            // Rank and overall rank are added whenever they are non-null, using toString. The text
            // fields below are also skipped when empty.
            draftReport.rank?.let { rank ->
                key = SportCaster.getInstance().getString(R.string.player_profile_draft_info_rank)
                value = rank.toString()
                list.add(BioStatModel(key, value))
            }

            draftReport.overallRank?.let { overallRank ->
                key = SportCaster.getInstance().getString(R.string.player_profile_draft_info_overall_rank)
                value = overallRank.toString()
                list.add(BioStatModel(key, value))
            }

            draftReport.expertGrade?.let { expertGrade ->
                if (expertGrade.isNotEmpty()) {
                    key = SportCaster.getInstance().getString(R.string.player_profile_draft_info_expert_grade)
                    list.add(BioStatModel(key, expertGrade))
                }
            }

            // The comparison card sits between the stat rows and the text rows. It is added for
            // any league whose branch calls this method, provided the payload is non-null.
            proPlayerComparisonPayload?.let { payload ->
                list.add(buildPlayerComparisonModel(leagueId, payload))
            }

            draftReport.summary?.let { summary ->
                if (summary.isNotEmpty()) {
                    key = SportCaster.getInstance().getString(R.string.player_profile_draft_info_summary)
                    list.add(BioTextModel(key, summary))
                }
            }

            draftReport.about?.let { about ->
                if (about.isNotEmpty()) {
                    key = SportCaster.getInstance().getString(R.string.player_profile_info_about)
                    list.add(BioTextModel(key, about))
                }
            }

            draftReport.strengths?.let { strengths ->
                if (strengths.isNotEmpty()) {
                    key = SportCaster.getInstance().getString(R.string.player_profile_draft_info_strengths)
                    list.add(BioTextModel(key, strengths))
                }
            }

            draftReport.weaknesses?.let { weaknesses ->
                if (weaknesses.isNotEmpty()) {
                    key = SportCaster.getInstance().getString(R.string.player_profile_draft_info_weaknesses)
                    list.add(BioTextModel(key, weaknesses))
                }
            }
        }

        // The header is added only when there is at least one row. Example: a draft report with
        // only a non-empty summary yields the header followed by one text row.
        if (list.isNotEmpty()) {
            val title = SportCaster.getInstance().getString(R.string.player_profile_draft_report)
            dataItems.add(BioHeaderModel(title))
            dataItems.addAll(list)
        }
    }

    /**
     * Builds the comparison card from the payload. The league used for the image, the id and the
     * league description is the team's league when one is known, otherwise the fallback mapped
     * from the profile's league.
     */
    private fun buildPlayerComparisonModel(
        leagueId: Int,
        payload: ProPlayerComparisonPayload
    ): BioProComparisonModel {
        // Without a team, fall back to the pro league that matches the player's league
        val targetLeagueId = payload.team?.leagueInt ?: when(leagueId) {
            // Example: with no team and leagueId 5, targetLeagueId is 4. With a team whose
            // leagueInt is 7, the result is 7 whatever leagueId is.
            1 -> 0
            5 -> 4
            6 -> 34
            else -> leagueId
        }
        // The image is looked up under targetLeagueId, not the profile's league, so the two can
        // differ.
        val imageUrl = PlayerImageHelper.getPlayerImageUrl(targetLeagueId, payload.playerId)
        // Arguments are positional, so their order must match the BioProComparisonModel
        // constructor. The logo is null whenever the payload has no team.
        return BioProComparisonModel(
            payload.playerId,
            targetLeagueId,
            Constants.leagueDescFromId(targetLeagueId),
            payload.playerDisplayName,
            payload.playerFullName,
            imageUrl,
            payload.jerseyNumber,
            payload.team?.logoUrl,
            payload.position
        )
    }

    /**
     * Does nothing when profile.combineDataModel is null. Ids 0 and 1 read up to six drill values,
     * ids 4 and 5 read up to seven measurement values, and any other id reads none, so no section
     * is added.
     */
    private fun addCombineData(profile: PlayerProfilePayload, leagueId: Int) {
        profile.combineDataModel?.let { combine ->
            val list = ArrayList<IPlayerBioItem>()
            var key: String
            // Each value is shown as the raw string from the model. Null or empty values are
            // skipped, so a field missing for one player only removes that row.
            if (leagueId == 0 || leagueId == 1) {
                combine.fortyYardDash?.let { fortyYardDash ->
                    if (fortyYardDash.isNotEmpty()) {
                        key = SportCaster.getInstance().getString(R.string.player_profile_forty_yard_dash)
                        list.add(BioStatModel(key, fortyYardDash))
                    }
                }
                combine.verticalJump?.let { vertical ->
                    if (vertical.isNotEmpty()) {
                        key = SportCaster.getInstance().getString(R.string.player_profile_vertical)
                        list.add(BioStatModel(key, vertical))
                    }
                }
                combine.broadJump?.let { broadJump ->
                    if (broadJump.isNotEmpty()) {
                        key = SportCaster.getInstance().getString(R.string.player_profile_broad_jump)
                        list.add(BioStatModel(key, broadJump))
                    }
                }
                combine.threeConeDrill?.let { threeConeDrill ->
                    if (threeConeDrill.isNotEmpty()) {
                        key = SportCaster.getInstance().getString(R.string.player_profile_three_cone_drill)
                        list.add(BioStatModel(key, threeConeDrill))
                    }
                }
                combine.shuttleRun?.let { shuttleRun ->
                    if (shuttleRun.isNotEmpty()) {
                        // The shuttleRun field is read in both sets, but here it is labelled as
                        // the 20-yard shuttle, while the second set uses the shuttle run label.
                        key = SportCaster.getInstance().getString(R.string.player_profile_20_yard_shuttle)
                        list.add(BioStatModel(key, shuttleRun))
                    }
                }
                combine.benchPress?.let { benchPress ->
                    if (benchPress.isNotEmpty()) {
                        key = SportCaster.getInstance().getString(R.string.player_profile_bench_press)
                        list.add(BioStatModel(key, benchPress))
                    }
                }
            } else if (leagueId == 4 || leagueId == 5) {
                combine.wingSpan?.let { wingspan ->
                    if (wingspan.isNotEmpty()) {
                        key = SportCaster.getInstance().getString(R.string.player_profile_wingspan)
                        list.add(BioStatModel(key, wingspan))
                    }
                }
                combine.standingVerticalLeap?.let { standingVerticalLeap ->
                    if (standingVerticalLeap.isNotEmpty()) {
                        key = SportCaster.getInstance().getString(R.string.player_profile_standing_vertical)
                        list.add(BioStatModel(key, standingVerticalLeap))
                    }
                }
                combine.maxVerticalLeap?.let { maxVerticalLeap ->
                    if (maxVerticalLeap.isNotEmpty()) {
                        key = SportCaster.getInstance().getString(R.string.player_profile_max_vertical)
                        list.add(BioStatModel(key, maxVerticalLeap))
                    }
                }
                combine.standingReach?.let { standingReach ->
                    if (standingReach.isNotEmpty()) {
                        key = SportCaster.getInstance().getString(R.string.player_profile_standing_reach)
                        list.add(BioStatModel(key, standingReach))
                    }
                }
                combine.shuttleRun?.let { shuttleRun ->
                    if (shuttleRun.isNotEmpty()) {
                        key = SportCaster.getInstance().getString(R.string.player_profile_shuttle_run)
                        list.add(BioStatModel(key, shuttleRun))
                    }
                }
                combine.laneAgility?.let { laneAgility ->
                    if (laneAgility.isNotEmpty()) {
                        key = SportCaster.getInstance().getString(R.string.player_profile_lane_agility)
                        list.add(BioStatModel(key, laneAgility))
                    }
                }
                combine.threeQuarterSprint?.let { threeQuarterSprint ->
                    if (threeQuarterSprint.isNotEmpty()) {
                        key = SportCaster.getInstance().getString(R.string.player_profile_three_quarter_sprint)
                        list.add(BioStatModel(key, threeQuarterSprint))
                    }
                }
            }
            // As in buildDraftReport, the header is only added when there is at least one row, so
            // an empty combine model adds nothing.
            if (list.isNotEmpty()) {
                val title = SportCaster.getInstance().getString(R.string.player_profile_combine_results)
                dataItems.add(BioHeaderModel(title))
                dataItems.addAll(list)
            }
        }
    }

    /**
     * Appends to the list it is given, which every caller passes as dataItems, before any other
     * row.
     */
    private fun addVideos(
        items: ArrayList<IPlayerBioItem>,
        videoList: List<VideoOnDemandInterface?>?
    ) {
        // A null or empty list adds no video row. Null entries inside a non-empty list are
        // dropped.
        if (videoList?.isNotEmpty() == true) {
            // A list holding only nulls still passes the isNotEmpty check, so VodList.from
            // receives an empty list.
            items.add(VodList.from(videoList.filterNotNull()))
        }
    }

    /**
     * Null and "" become "-". Any other value is returned unchanged, including a whitespace-only
     * string.
     */
    private fun handleMetaValueDisplay(value: String?): String =
        if (value.isNullOrEmpty()) "-" else value

    /**
     * Maps null and "" to "-", leaving other values untouched.
     */
    private fun checkSchool(school: String?): String = school?.ifEmpty { "-" } ?: "-"

    /**
     * A null weight shows "-". Otherwise the value is passed into the weight format resource. The
     * elvis operator covers a null return from getString.
     */
    private fun buildWeight(profile: PlayerProfilePayload): String {
        val weight = profile.weight
        return if (weight == null) "-" else {
            SportCaster.getInstance().getString(R.string.player_profile_weight_format, weight) ?: "-"
        }
    }

    /**
     * Combines the formatted birth date, the age and the hometown into one string. The outcome
     * depends on whether calculateAge returns a non-empty age.
     */
    private fun buildBorn(profile: PlayerProfilePayload): String {
        val dateDisplay = PlayerProfileHelper.formatBirthDate(profile.birthDate)
        val age = PlayerProfileHelper.calculateAge(profile.birthDate)
        val homeTown = profile.homeTown
        val sb = StringBuilder()
        // Without an age, the birth date is left out even when formatBirthDate has a value. Only
        // the hometown can appear, or "-" if that is missing too.
        if (age.isNullOrEmpty()) {
            if (homeTown.isNullOrEmpty().not()) {
                sb.append(homeTown)
            }
        } else {
            sb.append(
                SportCaster.getInstance().getString(
                    R.string.player_profile_age_format,
                    dateDisplay,
                    age
                )
            )
            // The hometown is appended after a single space and its own format resource, following
            // the date-and-age text.
            if (homeTown.isNullOrEmpty().not()) {
                sb.append(
                    " " + SportCaster.getInstance().getString(
                        R.string.player_profile_hometown_format,
                        homeTown
                    )
                )
            }
        }
        // trim removes any leading or trailing whitespace produced by the formats. An empty
        // builder means there was neither an age nor a hometown, so "-" is shown.
        return if (sb.isNotEmpty()) sb.toString().trim() else "-"
    }

}
