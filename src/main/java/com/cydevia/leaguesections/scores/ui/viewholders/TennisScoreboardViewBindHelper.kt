/*
 * Binds a ScoreboardTennisMatch onto tennis scoreboard row views: TV stations, nationality flags,
 * set scores, the status or time label, the round-and-venue line, and player names with seeds. The
 * constructor sets up the row click so that it reports the currently stored match, and adds a
 * long-press debug menu when diagnostics are enabled. onBind stores the match and base binding,
 * then rebinds either the whole base layout or only the parts flagged by TennisDiffPayload
 * objects. bindMatchInfo and bindPlayers write through that stored binding, so they reach the base
 * views only after onBind has run. Flag images load asynchronously through GlideWrapper, and the
 * request listener ignores results once the helper has been bound to a different match.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.common.events.EventStatus
import com.cydevia.common.golf.GolfUtils
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.scores.server.models.tennis.TennisPlayer
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTennisMatch
import com.cydevia.leaguesections.scores.ui.model.TennisDiffPayload
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.Utils
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.widget.CircleImageView
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FullTennisLiveEventScoresCellBinding
import com.cysario.sclib.databinding.FullTennisPostEventScoresCellBinding
import com.cysario.sclib.databinding.ScoresTennisMatchBaseBinding

/**
 * flagCanBeDisplayed excludes the codes listed here, so players with these nationalities get the
 * shield placeholder instead of a downloaded flag.
 */
private const val RUSSIA_COUNTRY_CODE = "RUS"

private const val BELARUS_COUNTRY_CODE = "BLR"

/**
 * Each helper serves one row view and keeps the last bound match, so clicks and late image
 * callbacks act on the row's current content.
 */
class TennisScoreboardViewBindHelper(
        itemView: View,
        scoreSelectedListener: IScoreSelectedListener?
) {
    /**
     * This is the last match passed to onBind, read by the click listener and by isBoundToModel.
     * It is null until the first bind.
     */
    private var match: ScoreboardTennisMatch? = null
    /**
     * This is the base binding from the last onBind. bindMatchInfo and bindPlayers silently skip
     * the base views while it is null.
     */
    private var baseMatchBinding: ScoresTennisMatchBaseBinding? = null

    init {

        // A null listener makes the whole row non-interactive, and setting the click listener to
        // null removes any listener previously set on this view.
        if (scoreSelectedListener != null) {
            itemView.isClickable = true
            itemView.isEnabled = true
            itemView.setOnClickListener {
                // The match is read at click time, so the listener reports whatever was bound
                // last. A click before any bind does nothing.
                match?.let {
                    scoreSelectedListener.onScoreSelected(it)
                }
            }
        } else {
            itemView.isClickable = false
            itemView.isEnabled = false
            itemView.setOnClickListener(null)
        }

        // Diagnostics are checked only once, here, so toggling them later neither adds nor removes
        // the long-press handler.
        if (Diagnostics.getInstance().isEnabled) {
            itemView.setOnLongClickListener { view ->
                val context = view.context
                // The first lambda given to showDebugOptions posts a regular click on the row
                // after 500 ms. The second lambda ignores its argument.
                ViewHolderHelper.showDebugOptions(context, {
                    view.postDelayed(
                            { view.performClick() },
                            500)
                }) { _ -> }
                // Returning true consumes the long press, so no normal click is fired for it.
                true
            }
        }
    }

    /**
     * An empty payload list means a full rebind. Otherwise each TennisDiffPayload rebinds only the
     * sections it flags, and payloads of other types are ignored. Example: a payload with
     * isPlayers and isTvStation set but not isEventStatus rebinds both flag pairs and the TV
     * stations line. An isEventStatus payload rebinds the whole base layout and skips its other
     * flags.
     */
    fun onBind(
            context: Context,
            match: ScoreboardTennisMatch,
            payloads: List<Any>,
            baseBinding: ScoresTennisMatchBaseBinding
    ) {
        // These are stored before binding, so flag-load callbacks and bindMatchInfo/bindPlayers
        // see this match and binding.
        this.match = match
        this.baseMatchBinding = baseBinding

        if (payloads.isEmpty()) {
            onBindBaseLayout(context, match, baseBinding)
            return
        } else {
            for (payloadItem in payloads) {
                if (payloadItem is TennisDiffPayload) {
                    if (payloadItem.isEventStatus) {
                        onBindBaseLayout(context, match, baseBinding)
                        continue
                    }
                    if (payloadItem.isPlayers) {
                        bindFlags(context, match, match.homePlayers, baseBinding.scoreboardTennisHomeFlag, baseBinding.scoreboardTennisHomePartnerFlag)
                        bindFlags(context, match, match.awayPlayers, baseBinding.scoreboardTennisAwayFlag, baseBinding.scoreboardTennisAwayPartnerFlag)
                    }
                    if (payloadItem.isTvStation) {
                        bindTvStations(match, baseBinding)
                    }
                }
            }
        }
    }

    /**
     * Covers the same parts that payloads can update one at a time: TV stations and both sides'
     * flag pairs.
     */
    private fun onBindBaseLayout(context: Context, match: ScoreboardTennisMatch, binding: ScoresTennisMatchBaseBinding) {
        this.match = match
        this.baseMatchBinding = binding

        bindTvStations(match, binding)
        bindFlags(context, match, match.homePlayers, binding.scoreboardTennisHomeFlag, binding.scoreboardTennisHomePartnerFlag)
        bindFlags(context, match, match.awayPlayers, binding.scoreboardTennisAwayFlag, binding.scoreboardTennisAwayPartnerFlag)
    }

    /**
     * Fills the set-score views from the list returned by getSetsScores after reversing it, so
     * views[0] gets that list's last element. Example: entries [a, b, c] become [c, b, a]; the
     * first three views show c, b and a, and the remaining two of five views are hidden. A null
     * view list does nothing, and scores beyond the number of views are dropped.
     */
    fun bindScores(context: Context,
                   match: ScoreboardTennisMatch,
                   homeTeam: Boolean,
                   setScoresViews: List<TextView>?,
                   isLive: Boolean
    ) {
        val setsScores = match.getSetsScores(context, homeTeam, isLive).reversed()

        setScoresViews?.let { views ->

            for (view in views) {
                view.visibility = View.GONE
            }

            for (i in 0 until views.size) {
                val view = views[i]

                if (i < setsScores.size) {
                    view.text = setsScores[i]
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Colours the time/status label according to localEventStatus and sets its text, then writes
     * the round and venue into the stored base binding.
     */
    fun bindMatchInfo(context: Context, match: ScoreboardTennisMatch, matchTimeTV: TextView?) {
        val matchTimeString = buildMatchTimeString(context, match)

        // Status 1 uses the activated control colour, statuses 3 to 6 use the negative text
        // colour, and every other value uses the secondary text colour.
        when (match.localEventStatus) {
            1 -> {
                matchTimeTV?.setTextColor(ArrowheadThemeUtils.getColor(context, tv.belsario.R.attr.colorControlActivated))
            }
            3, 4, 5, 6 -> {
                matchTimeTV?.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_negative_text))
            }
            else -> {
                matchTimeTV?.setTextColor(ArrowheadThemeUtils.getTextColorSecondary(context))
            }
        }

        // When the match-tiebreak flag is set, it overrides whatever buildMatchTimeString
        // produced.
        if (match.isMatchTieBreaker) {
            matchTimeTV?.text = context.getString(R.string.tennis_round_match_tiebreak)
        } else {
            matchTimeTV?.text = matchTimeString
        }

        val round = match.stage.orEmpty()
        val venue = match.venue

        // Joins stage and venue with " - " only when both are non-empty. Example: stage "Final"
        // and venue "Court 1" give "Final - Court 1"; a null stage with that venue gives "Court
        // 1"; an empty venue leaves just the stage.
        val roundAndLocation = StringBuilder().apply {
            append(round)

            if (!venue.isNullOrEmpty()) {
                if (isNotEmpty()) {
                    append(" - ")
                }
                append(venue)
            }
        }
        baseMatchBinding?.scoreboardTennisMatchRoundAndLocation?.text = roundAndLocation.toString()
    }

    /**
     * Finished matches hide the TV stations line. This check uses eventStatus, whereas the label
     * logic uses localEventStatus.
     */
    private fun bindTvStations(match: ScoreboardTennisMatch, baseBinding: ScoresTennisMatchBaseBinding) {

        if (EventStatus.hasFinished(match.eventStatus)) {
            baseBinding.scoreboardTennisTvStations.visibility = View.GONE
        } else {
            baseBinding.scoreboardTennisTvStations.visibility = View.VISIBLE
            baseBinding.scoreboardTennisTvStations.text = match.getTvStations(true, true)
        }
    }

    /**
     * Chooses the time/status text. Matches that have not started show matchTime, wrapped in the
     * estimated-time string when isEstimated is true. Statuses 6, 4, 5, 3 and 2 map to fixed
     * strings, and status 1 names the current set. It returns null for any other status, or when
     * live set info is missing or has no set number.
     */
    private fun buildMatchTimeString(context: Context, match: ScoreboardTennisMatch): String? {

        if (EventStatus.hasNotStarted(match.localEventStatus)) {
            // isEstimated is nullable, and null counts as not estimated.
            if (match.isEstimated == true) {
                return context.getString(R.string.scores_tennis_estimated_time, match.matchTime)
            } else {
                return match.matchTime
            }
        }

        if (match.localEventStatus == 6) {
            return context.getString(R.string.scoreboard_status_suspended)
        }

        if (match.localEventStatus == 4) {
            return context.getString(R.string.scoreboard_status_postponed)
        }

        if (match.localEventStatus == 5) {
            return context.getString(R.string.scoreboard_status_canceled)
        }

        if (match.localEventStatus == 3) {
            return context.getString(R.string.scoreboard_status_delayed)
        }

        if (match.localEventStatus == 2) {
            return context.getString(R.string.scoreboard_status_final)
        }

        if (match.localEventStatus == 1) {
            val currentSetInfo = match.currentSetInfo

            if (currentSetInfo != null) {

                // tieBreak is nullable, and only an explicit true counts.
                val currentSetIsTieBreakSet = currentSetInfo.tieBreak == true
                val setNumber = currentSetInfo.setNumber

                // we're in SuperTieBreakSet if MixedDoubles && currentSetNumber == 3
                if (currentSetIsTieBreakSet && setNumber == 3 && match.isMixedDoubles) {
                    return context.getString(R.string.scores_tennis_match_tiebreak_mixed_doubles)
                }

                // Example: set number 2 yields the live current-set string filled with
                // Utils.ordinalValueOf(2).
                if (setNumber != null) {
                    return context.getString(R.string.tennis_scores_live_current_set, Utils.ordinalValueOf(setNumber))
                }
            }
        }

        return null
    }

    /**
     * Player names always go to the given views, while seeds go to the stored base binding. Both
     * seed views share one visibility. Example: home seed "3" with a null away seed keeps both
     * views visible, leaving the away view empty; if both seeds are null or empty, both views are
     * hidden.
     */
    fun bindPlayers(match: ScoreboardTennisMatch, homePlayerTV: TextView?, awayPlayerTV: TextView?) {
        homePlayerTV?.text = match.getPlayerName(match.homePlayers)
        awayPlayerTV?.text = match.getPlayerName(match.awayPlayers)

        val homeSeed = match.getHomeSeed()
        val awaySeed = match.getAwaySeed()

        baseMatchBinding?.scoreboardTennisHomeRanking?.text = homeSeed
        baseMatchBinding?.scoreboardTennisAwayRanking?.text = awaySeed

        val playerRankingIsVisible = !homeSeed.isNullOrEmpty() || !awaySeed.isNullOrEmpty()

        baseMatchBinding?.scoreboardTennisHomeRanking?.setVisibleOrGone(playerRankingIsVisible)
        baseMatchBinding?.scoreboardTennisAwayRanking?.setVisibleOrGone(playerRankingIsVisible)
    }

    /**
     * Sizes the main flag for singles or doubles, then shows the player's flag. The partner slot
     * gets a flag, a shield placeholder (doubles only) or nothing.
     */
    private fun bindFlags(
            context: Context,
            match: ScoreboardTennisMatch,
            players: List<TennisPlayer>?,
            playerFlag: CircleImageView,
            partnerFlag: CircleImageView
    ) {
        val flagSize = if (match.isDoublesMatch) {
            context.resources.getDimensionPixelSize(R.dimen.scores_tennis_flag_size_doubles)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.scores_tennis_flag_size_singles)
        }

        // layoutParams is reassigned to itself so the view requests a new layout with the new
        // size. The height check skips this when the size already matches.
        if (playerFlag.layoutParams.height != flagSize) {
            playerFlag.layoutParams?.apply {
                width = flagSize
                height = flagSize
            }
            playerFlag.layoutParams = playerFlag.layoutParams
        }

        val playerNationality = match.gePlayerNationality(players)
        // A missing nationality, or one of the excluded codes, falls back to the shield drawable
        // and clears the foreground overlay.
        if (playerNationality.isNullOrEmpty() || !flagCanBeDisplayed(playerNationality)) {
            playerFlag.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.flag_shield))
            playerFlag.foreground = null
        } else {
            val playerNationalityUrlStr = GolfUtils.buildFlagUrl(playerNationality)
            GlideWrapper.loadInto(context, playerNationalityUrlStr, playerFlag, getTennisFlagRequestListener(context, playerFlag, match))
            // The overlay is set only when none is present, so rebinding keeps the existing
            // drawable.
            if (playerFlag.foreground == null) {
                playerFlag.foreground = ContextCompat.getDrawable(context, R.drawable.foreground_tennis_flag)
            }
        }

        val partnerNationality = match.getPartnerNationality(players)
        // When the partner nationality cannot be used, doubles matches still show a shield in the
        // partner slot, while other matches hide that slot.
        if (partnerNationality.isNullOrEmpty() || !flagCanBeDisplayed(partnerNationality)) {
            if (match.isDoublesMatch) {
                partnerFlag.visibility = View.VISIBLE
                partnerFlag.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.flag_shield))
                partnerFlag.foreground = null
            } else {
                partnerFlag.visibility = View.GONE
            }
        } else {
            val partnerNationalityUrlStr = GolfUtils.buildFlagUrl(partnerNationality)
            // The partner view is made visible before loading, because an earlier singles bind may
            // have hidden it.
            partnerFlag.visibility = View.VISIBLE
            GlideWrapper.loadInto(context, partnerNationalityUrlStr, partnerFlag, getTennisFlagRequestListener(context, partnerFlag, match))
            if (partnerFlag.foreground == null) {
                partnerFlag.foreground = ContextCompat.getDrawable(context, R.drawable.foreground_tennis_flag)
            }
        }
    }

    /**
     * The listener captures the match the request was made for. Its callbacks compare that match
     * with the helper's current one through isBoundToModel and leave the view untouched if the row
     * now shows a different match.
     */
    private fun getTennisFlagRequestListener(
            context: Context,
            flag: ImageView,
            match: ScoreboardTennisMatch
    ): RequestListener<Drawable> {

        return object : RequestListener<Drawable> {

            /**
             * Returning true tells Glide the failure is handled. If the row is still bound to this
             * match, the shield placeholder replaces the failed image and the overlay is cleared.
             */
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                if (!isBoundToModel(match)) {
                    return true
                }

                flag.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.flag_shield))
                flag.foreground = null
                return true
            }

            /**
             * A stale result returns true, so Glide does not place it into the target. A current
             * result is set here, and returning false lets Glide also deliver it to the target.
             */
            override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                if (!isBoundToModel(match)) {
                    return true
                }

                flag.setImageDrawable(resource)
                return false
            }
        }
    }

    /**
     * Compares eventCbsId, so two match objects for the same event count as the same binding. A
     * helper that has never been bound returns false.
     */
    private fun isBoundToModel(match: ScoreboardTennisMatch): Boolean {
        return this.match != null && this.match?.eventCbsId == match.eventCbsId
    }

    /**
     * Returns five views in order: the current-set slot first, then sets two to five. bindScores
     * fills them starting from index 0.
     */
    fun getLiveEventScoresTextViews(liveEventBinding: FullTennisLiveEventScoresCellBinding, homeTeam: Boolean): List<TextView> {
        val setScoresViews = ArrayList<TextView>()

        if (homeTeam) {
            setScoresViews.add(liveEventBinding.scoreboardTennisMatchHomeSetCurrentSet)
            setScoresViews.add(liveEventBinding.scoreboardTennisMatchHomeSetTwoScore)
            setScoresViews.add(liveEventBinding.scoreboardTennisMatchHomeSetThreeScore)
            setScoresViews.add(liveEventBinding.scoreboardTennisMatchHomeSetFourScore)
            setScoresViews.add(liveEventBinding.scoreboardTennisMatchHomeSetFiveScore)
        } else {
            setScoresViews.add(liveEventBinding.scoreboardTennisMatchAwaySetCurrentSet)
            setScoresViews.add(liveEventBinding.scoreboardTennisMatchAwaySetTwoScore)
            setScoresViews.add(liveEventBinding.scoreboardTennisMatchAwaySetThreeScore)
            setScoresViews.add(liveEventBinding.scoreboardTennisMatchAwaySetFourScore)
            setScoresViews.add(liveEventBinding.scoreboardTennisMatchAwaySetFiveScore)
        }

        return setScoresViews
    }

    /**
     * Has the same shape as the live list, but starts with the set-one view instead of a
     * current-set slot.
     */
    fun getPostEventScoresTextViews(postEventBinding: FullTennisPostEventScoresCellBinding, homeTeam: Boolean): List<TextView> {
        val setScoresViews = ArrayList<TextView>()

        if (homeTeam) {
            setScoresViews.add(postEventBinding.scoreboardTennisMatchHomeSetOneScore)
            setScoresViews.add(postEventBinding.scoreboardTennisMatchHomeSetTwoScore)
            setScoresViews.add(postEventBinding.scoreboardTennisMatchHomeSetThreeScore)
            setScoresViews.add(postEventBinding.scoreboardTennisMatchHomeSetFourScore)
            setScoresViews.add(postEventBinding.scoreboardTennisMatchHomeSetFiveScore)
        } else {
            setScoresViews.add(postEventBinding.scoreboardTennisMatchAwaySetOneScore)
            setScoresViews.add(postEventBinding.scoreboardTennisMatchAwaySetTwoScore)
            setScoresViews.add(postEventBinding.scoreboardTennisMatchAwaySetThreeScore)
            setScoresViews.add(postEventBinding.scoreboardTennisMatchAwaySetFourScore)
            setScoresViews.add(postEventBinding.scoreboardTennisMatchAwaySetFiveScore)
        }

        return setScoresViews
    }

    /**
     * Returns false for null and for the two excluded codes. The comparison is exact, so a code in
     * lowercase is not excluded.
     */
    private fun flagCanBeDisplayed(nationality: String?): Boolean {
        return nationality != null &&
                nationality != RUSSIA_COUNTRY_CODE &&
                nationality != BELARUS_COUNTRY_CODE
    }
}
