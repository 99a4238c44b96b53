package com.cydevia.leaguesections.scores.ui.viewholders

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.glide.transforms.PaddingTransform
import com.cydevia.glide.transforms.ShadowTransform
import com.cydevia.hud.common.ui.TeamBackgroundView
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTeam
import com.cydevia.leaguesections.scores.ui.viewholders.favorites.FavoritesScoreboardBindings
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamHelper
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GenericTeamLogoContainerBinding
import com.cysario.sclib.databinding.ScoresBottomTeamGenericLogoBinding
import com.cysario.sclib.databinding.ScoresFavoritesBottomTeamLogoIncludeBinding
import com.cysario.sclib.databinding.ScoresFavoritesTopTeamLogoIncludeBinding
import java.util.Locale

object FavoriteEventTeamBackgroundBinder {

    /**
     * Fills the top and bottom logo slots and the colored background for one game. The background
     * always takes the colors and name of the team held in homeTeam.
     */
    fun bindLogos(
        game: BaseScoreboardTeamGame,
        teamBackgroundImage: TeamBackgroundView?,
        topTeamLogo: ImageView,
        bottomTeamLogo: ImageView,
        bindingsGroup: FavoritesScoreboardBindings
    ) {
        var homeTeam: ScoreboardTeam? = null
        var awayTeam: ScoreboardTeam? = null
        val scoresFavoritesLogosContainer = bindingsGroup.fullTeamsIncludeBinding.scoresFavoritesLogosContainer

        // Sets the tag to the model(BaseScoreboardTeamGame) so that the ViewHolder can be validated later when loading
        bindingsGroup.setTag(game)

        // ensure logos are set to GONE by default. We'll set them Visible when loaded/loading
        hideLogos(bindingsGroup.topTeamsIncludeBinding, bindingsGroup.genericTopTeamBinding)
        // Both slots start hidden. Only a finished load or a generic fallback makes a slot visible
        // again, so nothing from the previous game is shown meanwhile.
        hideLogos(bindingsGroup.bottomTeamsIncludeBinding, bindingsGroup.genericBottomTeamBinding)

        // get the home and away teams
        if (game.favoriteTeamIds.isEmpty()) {
            awayTeam = game.awayTeam
            homeTeam = game.homeTeam
        } else if (game.favoriteTeamIds.size > 1) {
            awayTeam = game.awayTeam
            homeTeam = game.homeTeam
        } else {
            // With one favorite, that team is always shown alone. If it is not the home team, it
            // is taken to be the away team and moved into the homeTeam slot, and awayTeam stays
            // null.
            if (game.homeTeam != null && game.favoriteTeamIds[0] == game.homeTeam?.cbsId) {
                awayTeam = null
                homeTeam = game.homeTeam
            } else {
                awayTeam = null
                homeTeam = game.awayTeam
            }
        }

        // show the team background
        teamBackgroundImage?.visibility = View.VISIBLE

        // clear the logos and reset their widths
        topTeamLogo.setImageBitmap(null)
        bottomTeamLogo.setImageBitmap(null)
        // Widths are set to 0 so that a recycled view does not keep the previous game's logo size.
        topTeamLogo.layoutParams.width = 0
        bottomTeamLogo.layoutParams.width = 0

        // If away team is missing, use the larger team logo
        val imageDimen: Int
        // A null awayTeam means a single-team layout, so the larger logo dimension is used; two
        // teams share the small one.
        if (awayTeam == null) {
            imageDimen = SportCaster.getInstance().resources
                    .getDimensionPixelSize(R.dimen.scores_favorites_team_logo_dimen_including_padding)
        } else {
            imageDimen = SportCaster.getInstance().resources
                    .getDimensionPixelSize(R.dimen.scores_favorites_team_small_logo_dimen_including_padding)
        }

        // True whenever two teams are shown. It selects the team_logo_margin dimension; a single
        // team gets team_logo_margin_small instead.
        val usingReducedMarginForOverflow = awayTeam != null

        if (homeTeam != null) {
            val topTeamColor = TeamHelper.getColorOrDefault(true, true, homeTeam.color)
            val topTeamSecondaryColor = TeamHelper.getColorOrDefault(true, false, homeTeam.secondaryColor)
            val topTeamLogoUrl = buildTeamLogoUrl(game.leagueCode, homeTeam.cbsId, homeTeam.abbrev)
            val topTeamVerticalName = buildVerticalTeamName(
                game.leagueCode,
                homeTeam.nickname,
                homeTeam.mediumName,
                homeTeam.location
            )

            if (topTeamLogoUrl.isNullOrEmpty()) {
                // Without a logo URL, the generic badge goes in the top slot only when this team
                // is the game's away team. Every other team gets the bottom badge, whatever the
                // league.
                if (homeTeam.cbsId == game.awayTeam?.cbsId)
                    loadTopTeamGenericLogo(imageDimen, bindingsGroup, topTeamVerticalName)
                else
                    loadBottomTeamGenericLogo(imageDimen, bindingsGroup, topTeamVerticalName)
            } else {
                // Slot placement depends on the league. In soccer the game's home team is drawn as
                // the top logo. In every other league the game's away team is drawn on top, and
                // the home team goes to the bottom.
                val topTeamIsMainTeamForSoccer = if (Constants.isSoccerLeague(game.leagueCode)) {
                    homeTeam.cbsId == game.homeTeam?.cbsId
                } else {
                    homeTeam.cbsId == game.awayTeam?.cbsId
                }

                loadTeamInfo(
                    topTeamLogoUrl,
                    topTeamVerticalName,
                    topTeamIsMainTeamForSoccer,
                    homeTeam,
                    game,
                    bindingsGroup,
                    imageDimen
                )
            }


            // Set the colors and name shown by the team background
            teamBackgroundImage?.setTeamInfo(topTeamColor, topTeamSecondaryColor, topTeamVerticalName, false, position = 0)

            // Set the marginStart to give room for the logos to pop out of the color fill background
            teamBackgroundImage?.updatePrimaryPolygonStartingMargin(
                SportCaster.getInstance().resources
                    .getDimension(R.dimen.scores_favorites_team_separator_margin)
            )

            teamBackgroundImage?.setCustomSeparators(
                R.drawable.ic_favorites_hud_separator,
                R.drawable.ic_favorites_hud_hashes
            )

            // Use the correct start margin based on whether there are dual team logos or single team logos
            val logoMarginStartDimen = if (usingReducedMarginForOverflow) {
                SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.scores_favorites_team_logo_margin)
            } else {
                SportCaster.getInstance().resources
                    .getDimensionPixelSize(R.dimen.scores_favorites_team_logo_margin_small)
            }

            // Apply new margin to the logos containers
            val layoutParams = scoresFavoritesLogosContainer.layoutParams
            val marginParams = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
            // setMargins also sets top, end and bottom to 0, replacing any margins from the
            // layout.
            marginParams?.setMargins(logoMarginStartDimen, 0, 0, 0)
            scoresFavoritesLogosContainer.layoutParams = marginParams
        }

        // awayTeam is non-null only in the two-team layout, so this second logo is never drawn for
        // a single favorite.
        if (awayTeam != null) {
            val bottomTeamLogoUrl = buildTeamLogoUrl(game.leagueCode, awayTeam.cbsId, awayTeam.abbrev)
            val bottomTeamVerticalName = buildVerticalTeamName(
                game.leagueCode,
                awayTeam.nickname,
                awayTeam.mediumName,
                awayTeam.location
            )

            if (bottomTeamLogoUrl.isNullOrEmpty()) {
                // Same placement rule as the first team: the generic badge goes on top only for
                // the game's away team.
                if (awayTeam.cbsId == game.awayTeam?.cbsId)
                    loadTopTeamGenericLogo(imageDimen, bindingsGroup, bottomTeamVerticalName)
                else
                    loadBottomTeamGenericLogo(imageDimen, bindingsGroup, bottomTeamVerticalName)
            } else {
                // Same league-dependent placement as the first team: soccer puts the home team on
                // top, other leagues put the away team on top.
                val awayTeamIsMainTeamForSoccer = if (Constants.isSoccerLeague(game.leagueCode)) {
                    awayTeam.cbsId == game.homeTeam?.cbsId
                } else {
                    awayTeam.cbsId == game.awayTeam?.cbsId
                }

                loadTeamInfo(
                    bottomTeamLogoUrl,
                    bottomTeamVerticalName,
                    awayTeamIsMainTeamForSoccer,
                    awayTeam,
                    game,
                    bindingsGroup,
                    imageDimen
                )
            }
        }
    }

    /**
     * Routes a team to the top or bottom logo slot. A null team hides that slot, including its
     * generic badge if one was inflated.
     */
    private fun loadTeamInfo(
        teamLogoUrl: String?,
        teamVerticalName: String,
        teamAsTopTeam: Boolean,
        team: ScoreboardTeam?,
        game: BaseScoreboardTeamGame,
        bindingsGroup: FavoritesScoreboardBindings,
        imageDimen: Int
    ) {
        if (team != null) {
            // depending upon where we should display this team's logo (top or bottom), we build the logo
            if (teamAsTopTeam) {
                bindTopTeamLogo(bindingsGroup, teamLogoUrl, game, teamVerticalName, imageDimen)
            } else {
                bindBottomTeamLogo(bindingsGroup, teamLogoUrl, game, teamVerticalName, imageDimen)
            }
        } else {
            // determine where we should hide this team's logo (from the top or bottom include)
            if (teamAsTopTeam) {
                hideLogos(bindingsGroup.topTeamsIncludeBinding, bindingsGroup.genericTopTeamBinding)
            } else {
                hideLogos(bindingsGroup.bottomTeamsIncludeBinding, bindingsGroup.genericBottomTeamBinding)
            }
        }
    }

    /**
     * A null generic binding means the stub was never inflated, so there is no badge to hide.
     */
    private fun hideLogos(
        binding: ScoresFavoritesTopTeamLogoIncludeBinding,
        topGenericBinding: GenericTeamLogoContainerBinding?
    ) {
        binding.favoritesTopTeamLogo.visibility = View.GONE

        topGenericBinding?.let {
            it.genericLogoDefaultContainer.visibility = View.GONE
        }
    }

    /**
     * Bottom-slot version; a null generic binding means there is no inflated badge.
     */
    private fun hideLogos(
        binding: ScoresFavoritesBottomTeamLogoIncludeBinding,
        bottomGenericBinding: ScoresBottomTeamGenericLogoBinding?
    ) {
        binding.scoresBottomTeamLogo.visibility = View.GONE

        bottomGenericBinding?.let {
            it.bottomTeamLogoDefaultContainer.visibility = View.GONE
        }
    }

    fun bindWinIndicators(game: BaseScoreboardTeamGame, topTeamWinIndicator: View, bottomTeamWinIndicator: View) {
        // Only favorites-league games hide both indicators. For other games this leaves the
        // indicators' current visibility unchanged.
        if (game.isFavoritesLeague) {
            topTeamWinIndicator.visibility = View.GONE
            bottomTeamWinIndicator.visibility = View.GONE
        }
    }

    private fun buildTeamLogoUrl(leagueCode: Int, teamCbsId: Int?, teamAbbrev: String?): String? {
        // Returning null sends every caller to the generic lettered badge instead of a network
        // logo.
        return if (TeamHelper.isGenericTeamInfoNeeded) {
            // the generic team info is needed, so no real logo is used
            null
        } else {
            // use the real team logo
            if (Constants.isSoccerLeague(leagueCode) && teamCbsId != null) {
                // soccer logos are looked up by cbs_id instead of abbrev
                TeamLogoHelper.getSoccerTeamLogoUrlSync(
                    Constants.leagueDescFromId(leagueCode),
                    teamCbsId.toString(),
                    250
                )
            } else if (!Constants.isSoccerLeague(leagueCode) && teamAbbrev != null) {
                TeamLogoHelper.getTeamLogoUrlSync(
                    Constants.leagueDescFromId(leagueCode),
                    teamAbbrev,
                    250
                )
            } else {
                // Soccer without a cbsId, or another league without an abbreviation, has no lookup
                // key. The null result leads to the generic badge.
                null
            }
        }
    }

    /**
     * Pro leagues use the nickname; other leagues use the medium name, then the location, then "".
     * Upper-casing with Locale.US keeps the result independent of the device language; for example
     * "Eagles" becomes "EAGLES".
     */
    private fun buildVerticalTeamName(leagueCode: Int, nickName: String?, mediumName: String?, location: String?): String {
        if (Constants.isProLeague(leagueCode)) {
            return nickName?.uppercase(Locale.US) ?:""
        } else {
            return mediumName?.uppercase(Locale.US) ?: location?.uppercase(Locale.US) ?: ""
        }
    }

    /**
     * Loads a team logo bitmap from a URL + options
     * @param game If the view's model no longer matches, this won't set the bitmap.
     */
    private fun bindTopTeamLogo(
        bindingsGroup: FavoritesScoreboardBindings,
        teamLogoUrl: String?,
        game: BaseScoreboardTeamGame,
        verticalTeamName: String,
        imageDimen: Int = SportCaster.getInstance().resources
            .getDimensionPixelSize(R.dimen.scores_favorites_team_logo_dimen_including_padding)
    ) {
        val shadowBlurRadius = SportCaster.getInstance().resources.getInteger(R.integer.team_logo_shadow_blur_radius)
            .toFloat()
        val shadowTransformer = ShadowTransform.Builder()
            .setBlurRadius(shadowBlurRadius)
            .setElevation(shadowBlurRadius)
            .setDirection(7).build()
        val shadowMargin = PaddingTransform(
            SportCaster.getInstance().resources.getInteger(R.integer.team_logo_shadow_padding)
        )

        if (!teamLogoUrl.isNullOrEmpty()) {
            // Requests a square bitmap of imageDimen pixels, matching the large or small slot
            // chosen by the caller.
            val customSizeOptions = RequestOptions().override(imageDimen)
            // The transforms run in the order listed. The padding is added first, so the shadow is
            // drawn inside the enlarged bitmap instead of being clipped at the logo's edge.
            val transformedOptions = customSizeOptions.transform(shadowMargin, shadowTransformer)

            GlideLogoWrapper.loadBitmapWith(
                SportCaster.getInstance(),
                VersionLeagueSignature(Constants.leagueDescFromId(game.leagueCode)),
                teamLogoUrl,
                customSizeOptions
            )
                .apply(transformedOptions)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition:
                        Transition<in Bitmap>?
                    ) {
                        // Don't set the bitmap if the logo loading received a non-matching model
                        if (!isBoundToModel(bindingsGroup.tagView, game)) return

                        // A recycled view may still show a generic badge from an earlier failed
                        // load; it is hidden before the real logo appears.
                        bindingsGroup.genericTopTeamBinding?.genericLogoDefaultContainer?.visibility = View.GONE
                        // even though it is possible that logo set visibility upon submit,
                        // if it fails to load, we need to hide, so we do the opposite now here
                        bindingsGroup.topTeamsIncludeBinding.favoritesTopTeamLogo.visibility = View.VISIBLE
                        bindingsGroup.topTeamsIncludeBinding.favoritesTopTeamLogo.setImageBitmap(resource)
                    }

                    // The generic fallback also sets the image logo to GONE, so a failed load
                    // leaves only the badge visible.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // Don't set the bitmap if the logo loading received a non-matching model
                        if (!isBoundToModel(bindingsGroup.tagView, game)) return

                        // if we fail to load the image (error or 404), let's set the Generic logo to display
                        loadTopTeamGenericLogo(imageDimen, bindingsGroup, verticalTeamName)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Nothing to do here
                    }
                })
        }
    }

    fun isBoundToModel(layout: View, game: BaseScoreboardTeamGame): Boolean {
        // The tag is compared with equals, not identity, so an equal model also counts as bound. A
        // null tag or a tag of another type is never bound.
        return layout.tag is BaseScoreboardTeamGame && (layout.tag == game)
    }

    /**
     * Loads a team logo bitmap from a URL + options
     * @param game If the view's model no longer matches, this won't set the bitmap.
     */
    private fun bindBottomTeamLogo(
        bindingsGroup: FavoritesScoreboardBindings,
        teamLogoUrl: String?,
        game: BaseScoreboardTeamGame,
        verticalTeamName: String,
        imageDimen: Int = SportCaster.getInstance().resources
            .getDimensionPixelSize(R.dimen.scores_favorites_team_logo_dimen_including_padding)
    ) {
        if (!teamLogoUrl.isNullOrEmpty()) {
            // Square target sized to the current slot dimension.
            val customSizeOptions = RequestOptions().override(imageDimen)
            val shadowBlurRadius = SportCaster.getInstance().resources.getInteger(R.integer.team_logo_shadow_blur_radius)
                .toFloat()

            val transformedOptions = customSizeOptions.transform(
                PaddingTransform(
                    SportCaster.getInstance().resources.getInteger(R.integer.team_logo_shadow_padding)
                ),
                ShadowTransform.Builder()
                    .setBlurRadius(shadowBlurRadius)
                    .setElevation(shadowBlurRadius)
                    .setDirection(7)
                    .build()
            )

            GlideLogoWrapper.loadBitmapWith(
                SportCaster.getInstance(),
                VersionLeagueSignature(Constants.leagueDescFromId(game.leagueCode)),
                teamLogoUrl,
                customSizeOptions
            )
                .apply(transformedOptions)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition:
                        Transition<in Bitmap>?
                    ) {
                        // Don't set the bitmap if the logo loading received a non-matching model
                        if (!isBoundToModel(bindingsGroup.tagView, game)) return

                        // Clears any generic badge left over from a previous fallback on this
                        // recycled view.
                        bindingsGroup.genericBottomTeamBinding?.bottomTeamLogoDefaultContainer?.visibility = View.GONE
                        // even though it is possible that logo set visibility upon submit,
                        // if it fails to load, we need to hide, so we do the opposite now here
                        bindingsGroup.bottomTeamsIncludeBinding.scoresBottomTeamLogo.visibility = View.VISIBLE
                        bindingsGroup.bottomTeamsIncludeBinding.scoresBottomTeamLogo.setImageBitmap(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // Don't set the bitmap if the logo loading received a non-matching model
                        if (!isBoundToModel(bindingsGroup.tagView, game)) return

                        // hide the logo that failed to load
                        bindingsGroup.bottomTeamsIncludeBinding.scoresBottomTeamLogo.visibility = View.INVISIBLE
                        // if we fail to load the image (error or 404), let's set the Generic logo to display
                        loadBottomTeamGenericLogo(imageDimen, bindingsGroup, verticalTeamName)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Nothing to do here
                    }
                })
        }
    }

    fun loadTopTeamGenericLogo(
        imageDimen: Int,
        bindingGroup: FavoritesScoreboardBindings,
        verticalTeamName: String
    ) {

        // set the generic logo view visible, inflating its stub on first use
        if (bindingGroup.genericTopTeamBinding == null) {
            // A stub can be inflated only once. The resulting binding is kept on the group, so
            // later binds reuse it instead of inflating again.
            bindingGroup.genericTopTeamBinding = GenericTeamLogoContainerBinding.bind(
                bindingGroup.topTeamsIncludeBinding.favoritesTopTeamGenericLogoStub.inflate()
            )
        }
        bindingGroup.topTeamsIncludeBinding.favoritesTopTeamLogo.visibility = View.GONE

        bindingGroup.genericTopTeamBinding?.let {
            // reset the dimensions of the generic drawable
            it.genericLogoDefaultAbbrvBg.layoutParams.height = imageDimen
            it.genericLogoDefaultAbbrvBg.layoutParams.width = imageDimen

            it.genericLogoDefaultContainer.visibility = View.VISIBLE
            // Shows only the first letter, so "EAGLES" gives "E". An empty name leaves the badge
            // blank instead of throwing.
            it.genericLogoDefaultAbbrv.text = if (verticalTeamName.isNotEmpty()) verticalTeamName[0].toString() else ""
        }
    }

    fun loadBottomTeamGenericLogo(
        imageDimen: Int,
        bindingGroup: FavoritesScoreboardBindings,
        verticalTeamName: String
    ) {

        // set the generic logo view visible, inflating its stub on first use
        if (bindingGroup.genericBottomTeamBinding == null) {
            // The stub is inflated only the first time; afterwards the stored binding is reused.
            bindingGroup.genericBottomTeamBinding = ScoresBottomTeamGenericLogoBinding.bind(
                bindingGroup.bottomTeamsIncludeBinding.bottomTeamGenericLogoStub.inflate()
            )
        }
        bindingGroup.bottomTeamsIncludeBinding.scoresBottomTeamLogo.visibility = View.GONE

        bindingGroup.genericBottomTeamBinding?.let {
            // reset the dimensions of the generic drawable
            it.bottomTeamLogoDefaultAbbrvBg.layoutParams.height = imageDimen
            it.bottomTeamLogoDefaultAbbrvBg.layoutParams.width = imageDimen

            it.bottomTeamLogoDefaultContainer.visibility = View.VISIBLE
            // First letter only; an empty name gives blank text rather than an index error.
            it.bottomTeamLogoDefaultAbbrv.text = if (verticalTeamName.isNotEmpty()) verticalTeamName[0].toString() else ""
        }
    }
}
