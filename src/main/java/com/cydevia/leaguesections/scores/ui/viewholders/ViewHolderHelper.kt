/*
 * Holds shared display rules for scoreboard rows, debug pickers and user preference flags. The
 * odds, live or TV, highlights and sportsline helpers each read a game's eventStatus and
 * preferences, then set a view's visibility or text. Stored preferences feed these rules: the odds
 * flag is read by getRightSideOddsVisibility, and the abbreviated-cell check drives the tracking
 * code. The debug dialogs write overrides into DebugSettingsRepository and then run a
 * caller-supplied action so the screen can refresh. Everything reaches views directly, so calls
 * belong on the main thread.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.TouchDelegate
import android.view.View
import android.view.ViewStub
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.events.EventStatus
import com.cydevia.data.Configuration
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.HomeContentType
import com.cydevia.settings.debug.ScoreDebugLocation
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ChannelUtils
import com.cydevia.utils.Preferences
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardHighlightsThumbnailIncludeBinding

object ViewHolderHelper {
    private const val ABBREVIATED_CELL_HIGHLIGHT_TRACKING_CODE = "a"
    private const val FULL_CELL_HIGHLIGHT_TRACKING_CODE = "b"
    private const val USER_FAVORITES_PREFERENCE_DEFAULT = "user favorites expanded preference default"

    /**
     * Exposed as plain static fields so Java callers and settings screens can read and write the
     * same preference keys.
     */
    @JvmField
    val USER_FAVORITES_PREFERENCE = "user favorites expanded preference"
    @JvmField
    val USER_ODDS_PREFERENCE = "user odds preference"
    @JvmField
    val SPORTS_LINE_FEATURES_PREFERENCE = "sports line features preference"

    /**
     * Returns VISIBLE or GONE for an odds view. Because && binds tighter than ||, odds show when
     * the odds preference is on and either eventStatus is 0, or the game has started but not
     * finished and the layout is wide. For example, a started narrow game gives GONE even with
     * odds enabled.
     */
    fun getRightSideOddsVisibility(game: BaseScoreboardTeamGame, isWide: Boolean): Int {
        return if (isUserOddsPreferenceActive && (game.eventStatus == 0 || EventStatus.hasStartedButNotFinished(game.eventStatus) && isWide)) {
            View.VISIBLE
        } else View.GONE
    }

    /**
     * Chooses between a live label and the TV station list, so at most one of the two views is
     * visible after the call. Finished games never take either live branch.
     */
    fun setLiveOrTvStations(game: BaseScoreboardEvent, liveIndicator: TextView, tvStations: TextView, isWide: Boolean) {
        if (game.getIsLiveCBSSNStream() && !EventStatus.hasFinished(game.eventStatus)) {
            liveIndicator.setText(R.string.cbssn)
            liveIndicator.visibility = View.VISIBLE
            tvStations.visibility = View.GONE
        } else if (game.isLiveStream && !EventStatus.hasFinished(game.eventStatus)) {
            val output = game.getTvStations(false, false)
            // An empty station string falls back to the generic live label, so the indicator is
            // never shown blank.
            liveIndicator.text = if (TextUtils.isEmpty(output)) SportCaster.getInstance().getString(R.string.live) else output
            liveIndicator.visibility = View.VISIBLE
            tvStations.visibility = View.GONE
        } else {
            liveIndicator.visibility = View.GONE

            // Statuses 2, 4, 5 and 6 hide the station list outright; any other status tries to
            // build it.
            when (game.eventStatus) {
                2, 4, 5, 6 -> tvStations.visibility = View.GONE
                else -> {
                    // The alternate station styling needs both a wide cell and a smallest screen
                    // width above 320dp.
                    val hasAltStyling = isWide && Configuration.getSmallestScreenWidthInDp() > 320
                    val tvStationValue = game.getTvStations(hasAltStyling, true)

                    if (TextUtils.isEmpty(tvStationValue)) {
                        tvStations.visibility = View.GONE
                    } else {
                        tvStations.visibility = View.VISIBLE
                        tvStations.text = ChannelUtils.getTVStationLogoAsSpannable(tvStationValue.orEmpty(), ChannelUtils.getParamountPlusNetworks(), false, true, false, true)
                    }
                }
            }
        }
    }

    /**
     * Fills the highlights include when the game has a highlights video, otherwise hides it and
     * restores the odds fields. Because view holders are recycled, both branches reset every view
     * they touch, so no state from a previous game is left behind.
     */
    fun setHighlightsThumbnails(context: Context, game: BaseScoreboardTeamGame, binding: ScoreboardHighlightsThumbnailIncludeBinding, topOddsField: View?, bottomOddsField: View?) {
        val highlightsVideo = game.highlightsVideo
        highlightsVideo?.let {
            binding.root.visibility = View.VISIBLE
            // The thumbnail sits where the odds would, so both odds fields are hidden while it
            // shows.
            if(topOddsField != null) {
                topOddsField.visibility = View.GONE
            }
            if (bottomOddsField != null) {
                bottomOddsField.visibility = View.GONE
            }

            //Game thumbnail image
            GlideWrapper.loadWith(context, it.videoThumbnailUrl)
                    .apply(RequestOptions().transform(RoundedCorners(Utils.dpToPx(8f))))
                    .into(binding.scoreboardHighlightsThumbnail)

            //Video overlay gradient
            val videoThumbnailGradient = binding.scoreboardHighlightsThumbnailGradient
            // The gradient drawable gets the same 8dp rounding as the thumbnail so its corners
            // line up over the image.
            GlideWrapper.loadWith(context, R.drawable.bg_video_item_overlay_gradient)
                    .apply(RequestOptions().transform(RoundedCorners(Utils.dpToPx(8f))))
                    .into(videoThumbnailGradient)

            //Video duration
            binding.scoreboardHighlightVideoDuration.text = it.getVideoDuration().toString()

        } ?: run {
            // With no video, odds visibility is recomputed with isWide forced to true, so a
            // started but unfinished game also shows odds here.
            binding.scoreboardHighlightsThumbnailContainer.visibility = View.GONE

            if (topOddsField != null) {
                topOddsField.visibility = getRightSideOddsVisibility(game, true)
            }
            if (bottomOddsField != null) {
                bottomOddsField.visibility = getRightSideOddsVisibility(game, true)
            }

            // Resource 0 clears any thumbnail left in this view from an earlier bind.
            binding.scoreboardHighlightsThumbnail.setImageResource(0)
        }
    }

    /**
     * Tablets always use the full cell; on other devices the abbreviated cell is used only when
     * the stored scores theme is the grid theme.
     */
    fun shouldUseAbbreviatedCell(): Boolean {
        if (Configuration.isTabletLayout()) {
            return false
        }
        return Preferences.getScoresLayoutTheme(SportCaster.getInstance()) == Preferences.SCORES_THEME_GRID
    }

    /**
     * Grows a view's touch area vertically by amountInPx on each side through a TouchDelegate on
     * its direct parent. A null view, a non-positive amount or a parent that is not a View makes
     * this do nothing.
     */
    fun increaseHitArea(view: View?, amountInPx: Int) {
        if (view == null || amountInPx <= 0) {
            return
        }
        val parent: View = when (val container = view.parent) {
            is View -> container
            else -> null
        } ?: return
        // Posting waits until layout has run, so getHitRect returns real bounds instead of an
        // empty rect.
        parent.post {
            val rect = Rect()
            view.getHitRect(rect)
            // Only top and bottom grow: a hit rect from 100 to 140 with an amount of 12 becomes 88
            // to 152. The parent keeps one delegate, so a second call on the same parent replaces
            // the first.
            rect.top -= amountInPx
            rect.bottom += amountInPx
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }

    /**
     * Top-level debug menu; item positions 0 and 1 map to the two sub-dialogs below.
     */
    fun showDebugOptions(context: Context, forceStatusPostAction: Runnable?, newsScoreboardPostAction: (debugEventStatus:ScoreDebugLocation)->Unit) {
        val builder = AlertDialog.Builder(context)
        builder.setItems(arrayOf("Force Event Status", "Force News Scoreboard")) { _, which ->
            when (which) {
                0 -> showDebugEventStatusOptions(context, forceStatusPostAction)
                1 -> showDebugNewsScoreboard(context, newsScoreboardPostAction)
            }
        }
        builder.create().show()
    }

    /**
     * Present options to override the event card types (TentPole, SAAG, Headline) shown in the news
     * scoreboard. The approach is to make dialog callbacks that set values in the settings
     * repository and then call a post-action.
     */
    private fun showDebugNewsScoreboard(context: Context, newsScoreboardPostAction: (debugEventStatus:ScoreDebugLocation)->Unit) {
        val builder = AlertDialog.Builder(context)
        // Set inside the click callback; every position except CLEAR assigns it before the
        // post-action runs.
        var scoreDebugLocation: ScoreDebugLocation? = null
        val options = arrayOf("Headline", "SAAG", "Tent Pole", "Home Headline", "Home Inline Video", "Home Live Blog", "Home Video Player", "CLEAR")
        builder.setItems(options) { _, which ->
            when (which) {
                0 -> {
                    scoreDebugLocation = ScoreDebugLocation.Headline
                }
                1 -> {
                    scoreDebugLocation = ScoreDebugLocation.Saag
                }
                2 -> {
                    scoreDebugLocation = ScoreDebugLocation.TentPole
                }
                // Home options also force a home content type, while the first three only pick a
                // location.
                3 -> {
                    DebugSettingsRepository.setForceHomeContentType(HomeContentType.HEADLINE)
                    scoreDebugLocation = ScoreDebugLocation.HomeHeadline
                }
                4 -> {
                    DebugSettingsRepository.setForceHomeContentType(HomeContentType.INLINE_VIDEO)
                    scoreDebugLocation = ScoreDebugLocation.HomeInlineVideo
                }
                5 -> {
                    DebugSettingsRepository.setForceHomeContentType(HomeContentType.LIVE_BLOG)
                    scoreDebugLocation = ScoreDebugLocation.HomeLiveBlog
                }
                6 -> {
                    DebugSettingsRepository.setForceHomeContentType(HomeContentType.VIDEO_PLAYER)
                    scoreDebugLocation = ScoreDebugLocation.HomeVideoPlayer
                }
                7 -> {
                    // Clear all forced event ids
                    DebugSettingsRepository.clearForceNewsScoreboardEventId()
                    DebugSettingsRepository.clearForceSaagEventIds()
                    DebugSettingsRepository.clearTentPoleEventIds()
                    DebugSettingsRepository.clearForceHomeContentEventId()
                    DebugSettingsRepository.clearHomeVideoPlayerEventId()
                    // CLEAR returns early, so the post-action is not called and no location is
                    // reported.
                    return@setItems
                }
            }

            newsScoreboardPostAction(scoreDebugLocation!!)
        }
        builder.create().show()
    }

    /**
     * Shows a single-choice list of forced game states, preselecting the state currently forced.
     * The branch order sets priority: if several force flags were set, the earliest one in the
     * list wins.
     */
    private fun showDebugEventStatusOptions(context: Context, postAction: Runnable?) {
        val resources = context.resources
        val gameStatesKeys = resources
                .getStringArray(R.array.pref_key_game_details_game_states_keys).toList()
        val selectedIndex: Int
        // indexOf gives -1 when the key is not in the array; the dialog then opens with nothing
        // checked.
        selectedIndex = when {
            DebugSettingsRepository.isGameDetailsForceLive() ->
                gameStatesKeys.indexOf(context.getString(R.string.pref_key_game_details_force_live_event))
            DebugSettingsRepository.isGameDetailsForceCancelledEvent() ->
                gameStatesKeys.indexOf(context.getString(R.string.pref_key_game_details_force_cancelled_event))
            DebugSettingsRepository.isGameDetailsForceDelayedEvent() ->
                gameStatesKeys.indexOf(context.getString(R.string.pref_key_game_details_force_delayed_event))
            DebugSettingsRepository.isGameDetailsForcePostEvent() ->
                gameStatesKeys.indexOf(context.getString(R.string.pref_key_game_details_force_post_event))
            DebugSettingsRepository.isGameDetailsForcePostponedEvent() ->
                gameStatesKeys.indexOf(context.getString(R.string.pref_key_game_details_force_postponed_event))
            DebugSettingsRepository.isGameDetailsForcePreEvent() ->
                gameStatesKeys.indexOf(context.getString(R.string.pref_key_game_details_force_pre_event))
            DebugSettingsRepository.isGameDetailsForceSuspendedEvent() ->
                gameStatesKeys.indexOf(context.getString(R.string.pref_key_game_details_force_suspended_event))
            DebugSettingsRepository.isGameDetailsForceTbaEvent() ->
                gameStatesKeys.indexOf(context.getString(R.string.pref_key_game_details_force_tba_event))
            else ->
                gameStatesKeys.indexOf(context.getString(R.string.pref_key_game_details_force_status_none))
        }
        val dialogBuilder = AlertDialog.Builder(context)
        // The choice is stored as the key string at the tapped position, and the dialog closes
        // before the optional post-action runs.
        dialogBuilder.setSingleChoiceItems(resources
                .getStringArray(R.array.pref_key_game_details_game_states_keys), selectedIndex) { dialog, which ->
            DebugSettingsRepository.setGameDetailsForceEventState(
                    resources.getStringArray(R.array.pref_key_game_details_game_states_keys)[which])
            dialog.dismiss()
            postAction?.run()
        }
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    /**
     * Lets the user pick one active tent pole id and passes it to the callback on OK.
     */
    fun showTentPolePicker(context: Context, afterTentPolePickedAction: (String) -> Unit) {
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setTitle("Which TentPole?")
        dialogBuilder.setView(R.layout.debug_tentpole_picker)
        dialogBuilder.setPositiveButton(R.string.label_ok) { dialog, _ ->
            val picker = (dialog as AlertDialog).findViewById<Spinner>(R.id.tent_pole_picker)
            // With no adapter items there is no selected item, so OK just closes without calling
            // the callback.
            val selectedId = picker?.selectedItem?.toString() ?: return@setPositiveButton
            afterTentPolePickedAction(selectedId)
        }
        dialogBuilder.setNegativeButton(R.string.label_cancel) { dialog, _ -> dialog.dismiss() }

        // The adapter is set after show() because the layout passed to setView is inflated only
        // when the dialog is shown, so the spinner cannot be found earlier.
        val dialog = dialogBuilder.show()
        // A null tent pole list from the config becomes an empty list, leaving the spinner empty.
        val activeTentPoleNames = AppConfigManager.getActiveTentPoles()?.map {
            it.dynamicTopicId
        } ?: emptyList()
        dialog.findViewById<AppCompatSpinner>(R.id.tent_pole_picker)?.adapter = ArrayAdapter<String?>(context, R.layout.debug_spinner_item, activeTentPoleNames)
    }

    /**
     * The button shows only when the game has a highlight video and eventStatus is 2.
     */
    fun displayHighlightsButton(highlightsButton: View, game: BaseScoreboardTeamGame) {
        highlightsButton.visibility = if (game.hasHighlightVideo() && game.eventStatus == 2) View.VISIBLE else View.GONE
    }

    /**
     * Inflates the thumbnail stub once, under the same conditions as the highlights button. It
     * returns null if a binding already exists or the game does not qualify, so callers bind only
     * a view returned here.
     */
    fun inflateHighlightsThumbnailIfNecessary(highlightsThumbnailIncludeBinding:ScoreboardHighlightsThumbnailIncludeBinding?, viewStub: ViewStub, game: BaseScoreboardTeamGame): View? {
        if (game.hasHighlightVideo() && game.eventStatus == 2 && highlightsThumbnailIncludeBinding == null) {
            return viewStub.inflate()
        }
        return null
    }

    fun getDisplayOptionTrackingCode(): String {
        return if (shouldUseAbbreviatedCell()) {
            "a"
        } else FULL_CELL_HIGHLIGHT_TRACKING_CODE
    }

    /**
     * After this runs, the favorites-expanded fallback becomes false for users who never set the
     * preference themselves.
     */
    fun disableFavoritesExpandedSelectedDefault() {
        Preferences.setSimplePref(USER_FAVORITES_PREFERENCE_DEFAULT, false)
    }

    val isUserOddsPreferenceActive: Boolean
        get() =// on by default unless the user unchecks odds preference in settings
            Preferences.getSimplePref(USER_ODDS_PREFERENCE, true)

    @get:JvmName("areSportsLineFeaturesActive")
    val areSportsLineFeaturesActive: Boolean
        get() =// by default we get SportsLine slot values
            Preferences.getSimplePref(SPORTS_LINE_FEATURES_PREFERENCE, true)

    /**
     * Reads the user's own setting first; if it was never stored, it falls back to the default
     * flag, which is true until disableFavoritesExpandedSelectedDefault runs.
     */
    val isUserFavoritesExpandedPreferenceActive: Boolean
        get() = Preferences.getSimplePref(USER_FAVORITES_PREFERENCE,
                Preferences.getSimplePref(USER_FAVORITES_PREFERENCE_DEFAULT, true))

    /**
     * The mapped league code is returned as is, except "ncaab" in any letter case, which is
     * replaced by a short string resource.
     */
    fun getAbbreviatedLeagueName(leagueInt: Int): String {
        val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueInt)
        return if (primpyLeague.equals("ncaab", ignoreCase = true)) {
            SportCaster.getInstance().getString(R.string.team_ncaa_mens_basketball_short_league_abbreviation)
        } else primpyLeague
    }

    /**
     * The icon shows only for games flagged for display that still have eventStatus 0.
     */
    fun displaySportslineIcon(sportslineIcon:View, game: BaseScoreboardTeamGame) {
        sportslineIcon.visibility = if (game.isSportslineDisplayed && game.eventStatus == 0) View.VISIBLE else View.GONE
    }
}
