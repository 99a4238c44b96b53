/*
 * Fills a scoreboard row layout with fixed sample data so the settings screen can preview the
 * compact and expanded score layouts. It also builds the ordered list of rows for the scores
 * preferences screen. Each populate method first calls init, which looks up every child view and
 * theme color from the given item view and stores them in fields, then writes sample labels,
 * scores, records and logos through those fields. The companion builds the preferences list from
 * configuration, stored preferences and the current navigation payload. It pushes the layout mode
 * and the per-league enabled map into the view model, and offers helpers to add or remove the
 * hide-sports banner row.
 */
package com.cydevia.leaguesections.scores.ui.settings

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.common.utils.ImageSpannableBuilder
import com.cydevia.data.Configuration
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.scores.ui.settings.model.SportsLayoutPreferencesItem
import com.cydevia.leaguesections.scores.ui.settings.model.SportsPreferencesHeader
import com.cydevia.leaguesections.scores.ui.settings.model.SportsPreferencesHideMessage
import com.cydevia.leaguesections.scores.ui.settings.model.SportsPreferencesItem
import com.cydevia.leaguesections.scores.ui.settings.model.SportsPreferencesRowHeader
import com.cydevia.leaguesections.scores.viewmodels.ScoresContainerViewModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.Preferences
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R

class ScoresPreferencesViewHelper {
    /**
     * View references are reassigned on every populate call, so one helper instance can serve
     * several item views. Each field is null when the bound layout lacks that id, and every write
     * goes through a safe call.
     */
    private var status: TextView? = null
    private var awayLogo: ImageView? = null
    private var homeLogo: ImageView? = null
    private var awayTeamLabel: TextView? = null
    private var homeTeamLabel: TextView? = null
    private var awayTeamScore: TextView? = null
    private var homeTeamScore: TextView? = null
    private var awayTeamWinIndicator: View? = null
    private var homeTeamWinIndicator: View? = null
    private var awayTeamRecord: TextView? = null
    private var homeTeamRecord: TextView? = null
    private var bottomStatus: TextView? = null
    private var tvStations: TextView? = null
    private var homeTeamPossession: ImageView? = null
    private var overUnderOdds: TextView? = null
    private var spreadOdds: TextView? = null

    /**
     * Theme colors resolved from the item view's context in init. They are held as nullable, and
     * nullSafeSetTextColor skips the write while either the view or the color is null.
     */
    private var textColorPrimary: Int? = null
    private var textColorDisabled: Int? = null
    private var textColorAccent: Int? = null

    /**
     * Must run before any field is read. It binds all sixteen view fields and three colors from
     * itemView, replacing whatever a previous call bound.
     */
    private fun init(itemView: View) {
        status = itemView.findViewById(R.id.scoreboard_status)
        awayLogo = itemView.findViewById(R.id.top_team_logo)
        homeLogo = itemView.findViewById(R.id.bottom_team_logo)
        awayTeamLabel = itemView.findViewById(R.id.top_team_abbrev)
        homeTeamLabel = itemView.findViewById(R.id.bottom_team_abbrev)
        awayTeamScore = itemView.findViewById(R.id.top_team_score)
        homeTeamScore = itemView.findViewById(R.id.bottom_team_score)
        awayTeamWinIndicator = itemView.findViewById(R.id.top_team_winner_indicator)
        homeTeamWinIndicator = itemView.findViewById(R.id.bottom_team_winner_indicator)
        awayTeamRecord = itemView.findViewById(R.id.top_team_record)
        homeTeamRecord = itemView.findViewById(R.id.bottom_team_record)
        bottomStatus = itemView.findViewById(R.id.bottom_status)
        homeTeamPossession = itemView.findViewById(R.id.bottom_team_possession)
        tvStations = itemView.findViewById(R.id.scoreboard_tv_network)
        overUnderOdds = itemView.findViewById(R.id.top_odds_field)
        spreadOdds = itemView.findViewById(R.id.bottom_odds_field)

        textColorPrimary = ArrowheadThemeUtils.getTextColorPrimary(itemView.context)
        // The losing-team color is stored here; the compact final preview applies it to the away
        // side.
        textColorDisabled = ArrowheadThemeUtils.getScoresLosingTeamColor(itemView.context)
        textColorAccent = ArrowheadThemeUtils.getAccentColor(itemView.context)
    }

    /**
     * Compact preview of a finished game. The status shows the final text, the away side is drawn
     * in the losing color with its win indicator gone, and the home side keeps the primary color
     * with its indicator shown. It does not touch bottomStatus, tvStations, the possession icon or
     * the odds fields, so they keep whatever the layout or an earlier call gave them.
     */
    fun populateCompactPreview1(itemView: View) {
        init(itemView)
        nullSafeSetTextColor(status, textColorPrimary)
        status?.text = itemView.context.getText(R.string.status_final)
        SafeLet.safeLet(awayTeamLabel, textColorDisabled) { awayTeamLabelTextView, color ->
            awayTeamLabelTextView.setTextColor(color)
        }
        nullSafeSetTextColor(awayTeamLabel, textColorDisabled)
        nullSafeSetTextColor(homeTeamLabel, textColorPrimary)
        awayTeamLabel?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_hou_team)
        homeTeamLabel?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_ne_team)
        nullSafeSetTextColor(awayTeamScore, textColorDisabled)
        nullSafeSetTextColor(homeTeamScore, textColorPrimary)
        awayTeamScore?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_away_team_score_compact)
        homeTeamScore?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_home_team_score_compact)
        // GONE rather than INVISIBLE, so the away indicator takes no space in the row.
        awayTeamWinIndicator?.visibility = View.GONE
        homeTeamWinIndicator?.visibility = View.VISIBLE
        homeTeamRecord?.visibility = View.VISIBLE
        awayTeamRecord?.visibility = View.VISIBLE
        homeTeamRecord?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_home_team_record_compact)
        awayTeamRecord?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_away_team_record_compact)

        // The logo URL is looked up synchronously on the calling thread before the load. The load
        // is skipped when the logo view is missing.
        val teamLogoHou = TeamLogoHelper.getTeamLogoUrlSync("nfl", "HOU")
        awayLogo?.let {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature("nfl"), it, teamLogoHou)
        }

        val teamLogoNe = TeamLogoHelper.getTeamLogoUrlSync("nfl", "NE")
        homeLogo?.let {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature("nfl"), it, teamLogoNe)
        }
    }

    /**
     * Compact preview of a game not yet decided. Neither win indicator is shown, both sides use
     * the primary color, and the status uses the accent color. The bottom status, TV station and
     * home possession icon are filled in; the odds fields are not touched.
     */
    fun populateCompactPreview2(itemView: View) {
        init(itemView)
        nullSafeSetTextColor(status, textColorAccent)
        status?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_away_record)
        nullSafeSetTextColor(awayTeamLabel, textColorPrimary)
        nullSafeSetTextColor(homeTeamLabel, textColorPrimary)
        awayTeamLabel?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_kc_team)
        homeTeamLabel?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_lac_team)
        nullSafeSetTextColor(awayTeamScore, textColorPrimary)
        nullSafeSetTextColor(homeTeamScore, textColorPrimary)
        awayTeamScore?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_away_team_score)
        homeTeamScore?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_home_team_score)
        awayTeamWinIndicator?.visibility = View.GONE
        homeTeamWinIndicator?.visibility = View.GONE
        awayTeamRecord?.visibility = View.VISIBLE
        homeTeamRecord?.visibility = View.VISIBLE
        awayTeamRecord?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_team_record)
        homeTeamRecord?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_team_record)

        val teamLogoKc = TeamLogoHelper.getTeamLogoUrlSync("nfl", "KC")
        awayLogo?.let {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature("nfl"), it, teamLogoKc)
        }

        val teamLogoLac = TeamLogoHelper.getTeamLogoUrlSync("nfl", "LAC")
        homeLogo?.let {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature("nfl"), it, teamLogoLac)
        }

        bottomStatus?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_team_bottom_status)
        tvStations?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_team_cbs_station)
        // Made visible explicitly so the sample station shows whatever visibility the view had
        // before.
        tvStations?.visibility = View.VISIBLE

        // Only the home side gets a possession icon; the away side has no possession view bound.
        homeTeamPossession?.visibility = View.VISIBLE
        homeTeamPossession?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_football_possession_arrowhead))
    }

    /**
     * Same sample game as populateCompactPreview2 but with the expanded team name strings. It also
     * makes both odds fields visible and fills them, which neither compact preview does.
     */
    fun populateExpandedPreview(itemView: View) {
        init(itemView)
        nullSafeSetTextColor(status, textColorAccent)
        status?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_away_record)

        nullSafeSetTextColor(awayTeamLabel, textColorPrimary)
        nullSafeSetTextColor(homeTeamLabel, textColorPrimary)
        awayTeamLabel?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_away_team)
        homeTeamLabel?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_home_team)

        nullSafeSetTextColor(awayTeamScore, textColorPrimary)
        nullSafeSetTextColor(homeTeamScore, textColorPrimary)
        awayTeamScore?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_away_team_score)
        homeTeamScore?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_home_team_score)

        awayTeamWinIndicator?.visibility = View.GONE
        homeTeamWinIndicator?.visibility = View.GONE

        awayTeamRecord?.visibility = View.VISIBLE
        homeTeamRecord?.visibility = View.VISIBLE
        awayTeamRecord?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_team_record)
        homeTeamRecord?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_team_record)

        val teamLogoKc = TeamLogoHelper.getTeamLogoUrlSync("nfl", "KC")
        awayLogo?.let {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature("nfl"), it, teamLogoKc)
        }

        val teamLogoLac = TeamLogoHelper.getTeamLogoUrlSync("nfl", "LAC")
        homeLogo?.let {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature("nfl"), it, teamLogoLac)
        }

        bottomStatus?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_team_bottom_status)

        tvStations?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_team_cbs_station)
        tvStations?.visibility = View.VISIBLE

        homeTeamPossession?.visibility = View.VISIBLE
        homeTeamPossession?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_football_possession_arrowhead))

        overUnderOdds?.visibility = View.VISIBLE
        spreadOdds?.visibility = View.VISIBLE
        overUnderOdds?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_team_over_under_odds)
        spreadOdds?.text = itemView.context.getString(R.string.scoreboard_layout_mode_preview_team_spreads)
    }

    /**
     * Applies the color only when both the view and the color are non-null; otherwise it does
     * nothing.
     */
    private fun nullSafeSetTextColor(textView: TextView?, color: Int?) {
        SafeLet.safeLet(textView, color) { nonNullTextView, nonNullColor ->
            nonNullTextView.setTextColor(nonNullColor)
        }
    }

    companion object {
        /**
         * Builds rows in this order: on non-tablet layouts, a layout header and the layout
         * chooser; then the sports-to-display header; then, only when a navigation payload exists,
         * a show header, the enabled leagues, a hide header, and either the hide banner or the
         * disabled leagues. Example: leagues A (enabled), B (disabled) and C (enabled) give show
         * header, A, C, hide header, B.
         */
        fun getScoresPreferences(
            ctx: Context,
            scoresContainerViewModel: ScoresContainerViewModel
        ): ArrayList<HomeScoresPreferencesAdapter.ISportsPreference> {
            val icons = ArrayList<HomeScoresPreferencesAdapter.ISportsPreference>()

            // Scores Layout section
            if (!Configuration.isTabletLayout()) {
                val header = ctx.getString(R.string.lbl_sports_scores_layout_title)
                val scoresLayoutInfoTxt = ctx.getString(R.string.desc_sports_scores_layout)

                icons.add(SportsPreferencesHeader(header, scoresLayoutInfoTxt))

                // Side effect on the view model: expanded mode is on exactly when the stored
                // layout theme equals the full-width constant.
                scoresContainerViewModel.setExpanded(Preferences.getScoresLayoutTheme(ctx) == Preferences.SCORES_THEME_FULLWIDTH)
                icons.add(SportsLayoutPreferencesItem())
            }

            // Plain description, replaced by the icon version when both icons resolve
            var descriptionTxt = SpannableStringBuilder(ctx.getString(R.string.desc_sports_to_display))
            val info = ctx.getString(R.string.desc_sports_to_display)
            val dragView = ContextCompat.getDrawable(ctx, R.drawable.ic_mini_drag)
            val sportsView = ContextCompat.getDrawable(ctx, R.drawable.ic_mini_scores)

            // Both drawables must resolve. The text first gets the drag drawable via "_1", and
            // that result then gets the sports drawable via "_2". A null at any step keeps the
            // plain description.
            SafeLet.safeLet(dragView, sportsView) { nonNullDragView, nonNullSportsView ->
                ImageSpannableBuilder.getSpannedStringBuilder(info, "_1", nonNullDragView)?.let { withDragIcon ->
                    ImageSpannableBuilder.getSpannedStringBuilder(withDragIcon, "_2", nonNullSportsView)?.let {
                        descriptionTxt = it
                    }
                }
            }
            val infoTxt = ctx.getString(R.string.lbl_sports_to_display)
            icons.add(SportsPreferencesHeader(infoTxt, descriptionTxt))

            // When no navigation payload has been posted yet, no league rows or headers are added
            // and setLeaguePrefs is not called.
            NavigationManager.navigationLiveData.value?.let { navigationPayload ->
                val headerTxt = ctx.getString(R.string.show_on_scores_header)
                icons.add(SportsPreferencesRowHeader(headerTxt))
                // LinkedHashMap keeps the payload's league order, including disabled leagues
                // mapped to false, and this whole map is what reaches setLeaguePrefs.
                val scoresPrefs = LinkedHashMap<League, Boolean>()
                val scoresLeaguesDisabled = ArrayList<HomeScoresPreferencesAdapter.ISportsPreference>()

                navigationPayload.getAllLeaguesForHomeScores()
                    .forEach { league: League ->
                        val isLeagueEnabled = NavigationManager.isLeagueHomeScoresUserEnabled(league)
                        scoresPrefs[league] = isLeagueEnabled
                        if (isLeagueEnabled) {
                            // Enabled leagues go straight into the result in payload order;
                            // disabled ones are held back so they can follow the hide header.
                            icons.add(SportsPreferencesItem(league))
                        } else {
                            scoresLeaguesDisabled.add(SportsPreferencesItem(league))
                        }
                    }

                scoresContainerViewModel.setLeaguePrefs(scoresPrefs)

                val disableHeaderTxt = ctx.getString(R.string.hide_from_scores_header)
                icons.add(SportsPreferencesRowHeader(disableHeaderTxt))

                // If no leagues are disabled, display the hide sports banner message
                if (scoresLeaguesDisabled.isEmpty()) {
                    // The banner stands in for an empty hidden section, so it and the disabled
                    // leagues never appear together here.
                    icons.add(SportsPreferencesHideMessage())
                } else {
                    icons.addAll(getUserSortedDisabledItems(scoresLeaguesDisabled))
                }
            }

            return icons
        }

        /**
         * Orders disabled rows by the user's league ordering, then appends any rows left unmatched
         * in their original order. Example: ordering [3, 1] with disabled ids 1, 2, 3 gives 3, 1,
         * 2. Rows that are not SportsPreferencesItem never match an id and land in the tail.
         */
        private fun getUserSortedDisabledItems(
            disabledItems: ArrayList<HomeScoresPreferencesAdapter.ISportsPreference>
        ): ArrayList<HomeScoresPreferencesAdapter.ISportsPreference> {
            // No separate hidden-league ordering is stored; the user's league ordering is used.
            val leagueIdOrdering = FavoritesManager.getInstance().getUserLeagueOrdering()
            val userSortedItems = ArrayList<HomeScoresPreferencesAdapter.ISportsPreference>()

            // Ids in the ordering that match no disabled row are skipped.
            leagueIdOrdering.forEach { leagueId ->
                disabledItems.find { (it as? SportsPreferencesItem)?.league?.id == leagueId }?.let { userSortedItems.add(it) }
            }

            // contains relies on item equality to skip rows already placed by the first pass.
            disabledItems.forEach { item ->
                if (!userSortedItems.contains(item)) {
                    userSortedItems.add(item)
                }
            }

            return userSortedItems
        }

        /**
         * Appends the banner at the end of the list without checking whether one is already
         * present.
         */
        fun addHideSportsBanner(items: ArrayList<HomeScoresPreferencesAdapter.ISportsPreference>) {
            items.add(SportsPreferencesHideMessage())
        }

        /**
         * Removes only the first banner row and returns its former index, or -1 when none was
         * present, in which case the list is unchanged.
         */
        fun removeHideSportsBanner(items: ArrayList<HomeScoresPreferencesAdapter.ISportsPreference>): Int {
            val indexToRemove = items.indexOfFirst { it is SportsPreferencesHideMessage }
            if (indexToRemove != -1) {
                items.removeAt(indexToRemove)
            }

            return indexToRemove
        }
    }
}
