/*
 * Renders a knockout bracket: it inflates a fixed layout of game views, round labels and a
 * championship section, binds them from a bracket payload plus a team list, and draws straight and
 * elbow connector lines between views. setTeams and setBracketData each store their value and
 * rerun populateLayout. That method sets the label and championship look once a payload exists,
 * but binds rounds, games and the champion only once teams are also set, so the two setters can be
 * called in either order. Connector geometry is computed into the shared lines list after the
 * first global layout and on each size change, and onDraw only replays that list.
 */
package com.cydevia.common.knockout.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import com.cydevia.common.knockout.model.OnKnockoutBracketClickedListener
import com.cydevia.common.knockout.viewmodel.KnockoutBracketPayload
import com.cydevia.common.knockout.viewmodel.KnockoutBracketViewModel
import com.cydevia.common.knockout.viewmodel.KnockoutGame
import com.cydevia.common.knockout.viewmodel.KnockoutPosition
import com.cydevia.common.knockout.viewmodel.KnockoutRound
import com.cydevia.common.knockout.viewmodel.KnockoutRoundEnum
import com.cydevia.database.teams.Team
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.KnockoutBracketConstraintLayoutBinding

class KnockoutBracketConstraintLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this layout as the parent adds the inflated views to it, and getLabelsForRound
     * relies on them being its direct children.
     */
    private val binding = KnockoutBracketConstraintLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * In each entry, the first two views are joined by an elbow connector to the third. The third
     * and sixth entries end at a round label, so their game pairs connect to that label rather
     * than to a game view.
     */
    private val trios: List<Trio>
    /**
     * Each pair gets one straight segment, from the bottom-center of the first view to the
     * bottom-center of the second.
     */
    private val pairs: List<Pair<View, View>>

    /**
     * This single Path is reset and reused for every segment, so onDraw allocates nothing.
     */
    private val path = Path()
    private val connectorPaint = Paint()
    /**
     * Vertical length, in pixels, of each elbow arm between a game view and the crossbar.
     */
    private val connectorTrioHeight: Int
    /**
     * Rebuilt from scratch by calculateConnectorLines and only read by drawConnectorLines.
     */
    private val lines = ArrayList<Line>()

    /**
     * Both teams and payload stay null until their setters run, and populateLayout needs both to
     * bind the games.
     */
    private var teams: List<Team>? = null
    private var payload: KnockoutBracketPayload? = null
    private var onKnockoutBracketClickedListener: OnKnockoutBracketClickedListener? = null

    init {
        trios = listOf(
                Trio(binding.topGame1, binding.topGame2, binding.topGame5),
                Trio(binding.topGame3, binding.topGame4, binding.topGame6),
                Trio(binding.topGame5, binding.topGame6, binding.topSfLabel),

                Trio(binding.bottomGame1, binding.bottomGame2, binding.bottomGame5),
                Trio(binding.bottomGame3, binding.bottomGame4, binding.bottomGame6),
                Trio(binding.bottomGame5, binding.bottomGame6, binding.bottomSfLabel))

        pairs = listOf(
                Pair(binding.topSfLabel, binding.topGame7),
                Pair(binding.topGame7, binding.finalsLabel),
                Pair(binding.finalsLabel, binding.gameFinals),
                Pair(binding.gameFinals, binding.bottomSfLabel),
                Pair(binding.bottomSfLabel, binding.bottomGame7),
                Pair(binding.bottomGame7, binding.bottomQfLabel))

        connectorTrioHeight = resources.getDimensionPixelSize(R.dimen.knockout_connector_trio_height)

        // Falls back to gray when the theme attribute does not resolve to a value.
        val connectorColor: Int = ArrowheadThemeUtils.getThemedAttrValue(
                context, R.attr.app_border_color) ?: Color.GRAY

        with(connectorPaint) {
            color = connectorColor
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimension(R.dimen.knockout_connector_thickness)
        }

        // ViewGroups skip onDraw by default, so without this call the connectors would never be
        // painted.
        setWillNotDraw(false)

        // one-time calculation of the connector lines once this layout has been laid out,
        // after which the listener removes itself
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the full calculation runs after only the
                // first layout pass; later size changes go through onSizeChanged.
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                calculateConnectorLines()
                // Requests a redraw, because the lines were computed after any earlier draw.
                invalidate()
            }
        })
    }

    /**
     * Click handlers read this field when a click happens, so changing the listener also affects
     * views that were already bound.
     */
    fun setOnKnockoutGameClickedListener(listener: OnKnockoutBracketClickedListener?) {
        onKnockoutBracketClickedListener = listener
    }

    fun setTeams(teams: List<Team>) {
        this.teams = teams
        populateLayout()
    }

    fun setBracketData(payload: KnockoutBracketPayload) {
        this.payload = payload
        populateLayout()
    }

    private fun populateLayout() {
        // With no payload there is nothing to show, so the label and the championship look are
        // left unchanged.
        val currentPayload = payload ?: return
        val leagueInt = currentPayload.leagueInt

        binding.label.text = getTournamentLabel(leagueInt)

        bindChampionshipLook(leagueInt)

        // Without teams, the games, rounds and champion are left unbound; a later setTeams call
        // completes the binding.
        if (teams == null) {
            return
        }

        val data = payload?.data ?: return

        data.roundData.forEach { bindRound(leagueInt, it) }

        bindRegion(leagueInt, listOf(binding.topGame1, binding.topGame2, binding.topGame5), data.regionTopLeft)
        bindRegion(leagueInt, listOf(binding.topGame3, binding.topGame4, binding.topGame6), data.regionTopRight)
        bindRegion(leagueInt, listOf(binding.bottomGame1, binding.bottomGame2, binding.bottomGame5), data.regionBottomLeft)
        bindRegion(leagueInt, listOf(binding.bottomGame3, binding.bottomGame4, binding.bottomGame6), data.regionBottomRight)
        // Maps to the three views by index: the first game goes to topGame7, the second to
        // bottomGame7 and the third to gameFinals.
        bindRegion(leagueInt, listOf(binding.topGame7, binding.bottomGame7, binding.gameFinals), data.semiFinalsPosition)
        bindRegion(leagueInt, listOf(binding.gameThird), data.consolationPosition)

        bindChampion()
    }

    /**
     * Flattens the position's game lists, skipping null lists and following the map's iteration
     * order, then gives the game at index i to view i. Extra games are ignored, and extra views
     * become disabled empty shells. For example, two semifinal games fill topGame7 and
     * bottomGame7, and gameFinals is bound with null.
     */
    private fun bindRegion(leagueInt: Int, gameViews: List<KnockoutBracketGameView>, position: KnockoutPosition?) {
        val games = position?.gamesMap?.values?.filterNotNull()?.flatten()

        gameViews.forEachIndexed { index, gameView ->
            if ((games != null) && (games.size > index)) {

                val currentGame : KnockoutGame = games[index]

                if (currentGame.isCurrentGTGame || (currentGame.gameId ?: 0L) <= 0L ||
                        (currentGame.leftTeamId ?: 0) <= 0 || (currentGame.rightTeamId ?: 0) <= 0) {
                    // disable click handler if:
                    //   this is the current GameTracker game
                    //   the game ID is missing or not positive
                    //   either team ID is missing or not positive
                    gameView.isEnabled = false

                } else {
                    // set click handler
                    gameView.setOnClickListener {
                        // The game captured here is the one bound in this pass; a later rebind
                        // replaces this handler.
                        onKnockoutBracketClickedListener?.onKnockoutGameClicked(currentGame, currentGame.knockoutRoundEnum)
                    }
                    gameView.isEnabled = true
                }

                // Each team is found by comparing cbsId with the string form of the team ID; when
                // nothing matches, null is passed for that side.
                gameView.bind(
                        leagueInt,
                        currentGame,
                        teams?.firstOrNull { it.cbsId == currentGame.leftTeamId.toString() },
                        teams?.firstOrNull { it.cbsId == currentGame.rightTeamId.toString() },
                        getTournamentPrimaryColor(leagueInt))

            } else {
                // no game for this slot, so we fill in the shell as to not break the flow, but
                // we disable the view and set its game value to null
                gameView.isEnabled = false
                gameView.bind(
                        leagueInt, null, null, null, getTournamentPrimaryColor(leagueInt))
            }
        }
    }

    /**
     * Sets the league logo and tints the championship background. With force set to true, the two
     * known league values use their light primary colors, while any other value gets the themed
     * surface color either way.
     */
    private fun bindChampionshipLook(leagueInt: Int) {
        binding.championshipSection.championshipPromoImage.setImageResource(getTournamentLogoResourceId(leagueInt))

        val background = ContextCompat.getDrawable(context, R.drawable.knockout_champions_background)
        // SRC_IN paints the tint color wherever the drawable has pixels and keeps their alpha, so
        // the background's shape stays the same.
        background?.colorFilter = PorterDuffColorFilter(
                getTournamentPrimaryColor(leagueInt, force = true), PorterDuff.Mode.SRC_IN)

        binding.championshipSection.root.background = background
    }

    /**
     * Clears the logo, its overlay and the name, and disables the section first, so a champion
     * from an earlier payload never stays visible when the new one has none.
     */
    private fun bindChampion() {
        binding.championshipSection.championshipTeamLogo.setImageDrawable(null)
        binding.championshipSection.championshipTeamLogo.foreground = null

        binding.championshipSection.root.isEnabled = false
        binding.championshipSection.championName.text = null

        val currentTeams = teams ?: return
        val championId = payload?.championId
        // A missing or non-positive champion ID leaves the section disabled and blank.
        if ((championId == null) || (championId <= 0)) return

        // The section becomes clickable even when no team matches the ID; only the logo and the
        // name depend on finding a match.
        binding.championshipSection.root.setOnClickListener {
            onKnockoutBracketClickedListener?.onChampionshipClicked(championId.toString())
        }
        binding.championshipSection.root.isEnabled = true

        val team = currentTeams.firstOrNull { it.cbsId == championId.toString() }

        if (team != null) {
            bindChampionLogo(team)
            // Uses the team's location when it has no medium name.
            binding.championshipSection.championName.text = team.mediumName ?: team.location
        }
    }

    /**
     * A null team leaves the view untouched. Otherwise it adds the foreground overlay and loads
     * the logo through the Glide wrapper, keyed by a signature built from the team's league.
     */
    private fun bindChampionLogo(team: Team?) {
        val championshipTeamLogo = binding.championshipSection.championshipTeamLogo

        if (team == null) {
            return
        }

        championshipTeamLogo.foreground = ResourcesCompat.getDrawable(
                resources, R.drawable.knockout_champions_team_logo_foreground, null)

        val signature = VersionLeagueSignature(team.league)
        GlideLogoWrapper.loadLogo(signature, championshipTeamLogo, KnockoutBracketViewModel.getLogoUrlForTeam(team))
    }

    /**
     * Updates every label whose round matches. An active round takes precedence over a complete
     * one, and any other round is shown in its pre state.
     */
    private fun bindRound(leagueInt: Int, round: KnockoutRound) {
        getLabelsForRound(round.round).forEach {
            when {
                round.isRoundActive -> it.setRoundMid(getTournamentPrimaryColor(leagueInt))
                round.isRoundComplete -> it.setRoundPost()
                else -> it.setRoundPre()
            }

            it.setRoundName(round.roundName)
        }
    }

    /**
     * Scans only the direct children, so labels nested inside other views are not found.
     */
    private fun getLabelsForRound(roundEnum: KnockoutRoundEnum): List<KnockoutRoundLabelView> {
        return children.filterIsInstance(KnockoutRoundLabelView::class.java).filter {
            it.roundEnumValue == roundEnum.value
        }.toList()
    }

    /**
     * Recomputes the connectors from the children's current positions whenever this layout's size
     * changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculateConnectorLines()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawConnectorLines(canvas)
    }

    /**
     * Builds every segment in this layout's coordinates from each child's x and y, which include
     * any translation, plus its width and height. The results hold only until the next call.
     */
    private fun calculateConnectorLines() {
        lines.clear()

        // first, do the straight connectors between each pair of views

        pairs.forEach {
            val startPoint = PointF(it.first.x + it.first.width / 2f, it.first.y + it.first.height)
            val endPoint = PointF(it.second.x + it.second.width / 2f, it.second.y + it.second.height)

            lines += Line(startPoint, endPoint)
        }

        // next, do the elbow connectors joining the first two views of each trio to the third

        if (trios.isEmpty()) {
            return
        }

        val firstTeamConnectorPoint = PointF()
        val upperElbowPoint = PointF()
        val lowerElbowPoint = PointF()
        val secondTeamConnectorPoint = PointF()
        val centerElbowPoint = PointF()
        val singleConnectorPoint = PointF()

        trios.forEach {
            // Chooses the direction: if the first view sits above the third, the arms drop from
            // the bottom edges, otherwise they rise from the top edges.
            if (it.first.y < it.third.y) {
                // we are drawing a trio that is above the next view in the hierarchy

                firstTeamConnectorPoint.x = it.first.x + it.first.width / 2f
                firstTeamConnectorPoint.y = it.first.y + it.second.height
                upperElbowPoint.x = firstTeamConnectorPoint.x
                upperElbowPoint.y = firstTeamConnectorPoint.y + connectorTrioHeight.toFloat()
                secondTeamConnectorPoint.x = it.second.x + it.second.width / 2f
                secondTeamConnectorPoint.y = it.second.y + it.second.height
                lowerElbowPoint.x = secondTeamConnectorPoint.x
                lowerElbowPoint.y = secondTeamConnectorPoint.y + connectorTrioHeight.toFloat()
                // The stem starts at the middle of the crossbar; for arms at x 50 and x 250, it
                // starts at x 150.
                centerElbowPoint.x = (upperElbowPoint.x + lowerElbowPoint.x) / 2f
                centerElbowPoint.y = upperElbowPoint.y
                singleConnectorPoint.x = centerElbowPoint.x
                // The stem runs straight down to the third view's top edge.
                singleConnectorPoint.y = it.third.y

            } else {
                // we are drawing a trio that is below the next view in the hierarchy

                firstTeamConnectorPoint.x = it.first.x + it.first.width / 2f
                firstTeamConnectorPoint.y = it.first.y
                upperElbowPoint.x = firstTeamConnectorPoint.x
                // Here the arms go upward, so the crossbar lies connectorTrioHeight above the
                // views' top edges.
                upperElbowPoint.y = firstTeamConnectorPoint.y - connectorTrioHeight.toFloat()
                secondTeamConnectorPoint.x = it.second.x + it.second.width / 2f
                secondTeamConnectorPoint.y = it.second.y
                lowerElbowPoint.x = secondTeamConnectorPoint.x
                lowerElbowPoint.y = secondTeamConnectorPoint.y - connectorTrioHeight.toFloat()
                centerElbowPoint.x = (upperElbowPoint.x + lowerElbowPoint.x) / 2f
                centerElbowPoint.y = upperElbowPoint.y
                singleConnectorPoint.x = centerElbowPoint.x
                // The stem runs up to the third view's bottom edge.
                singleConnectorPoint.y = it.third.y + it.third.height.toFloat()

            }

            // The six points are reused for every trio, so each Line gets copies; storing the
            // shared objects would make all segments end up at the last trio's coordinates.
            lines += Line(PointF(firstTeamConnectorPoint.x, firstTeamConnectorPoint.y), PointF(upperElbowPoint.x, upperElbowPoint.y))
            lines += Line(PointF(upperElbowPoint.x, upperElbowPoint.y), PointF(lowerElbowPoint.x, lowerElbowPoint.y))
            lines += Line(PointF(lowerElbowPoint.x, lowerElbowPoint.y), PointF(secondTeamConnectorPoint.x, secondTeamConnectorPoint.y))
            lines += Line(PointF(centerElbowPoint.x, centerElbowPoint.y), PointF(singleConnectorPoint.x, singleConnectorPoint.y))
        }
    }

    /**
     * Draws each stored segment as its own single-segment path with the connector paint.
     */
    private fun drawConnectorLines(canvas: Canvas) {
        lines.forEach {
            path.reset()
            path.moveTo(it.p1.x, it.p1.y)
            path.lineTo(it.p2.x, it.p2.y)
            canvas.drawPath(path, connectorPaint)
        }
    }

    /**
     * Known league values get their own label string, and any other value gets the default label.
     */
    private fun getTournamentLabel(leagueInt: Int): String {
        return when (leagueInt) {
            39 -> context.getString(R.string.knockout_section_label_wwcs2023)
            32 -> context.getString(R.string.knockout_section_label_wcs2022)
            else -> context.getString(R.string.knockout_section_label_default)
        }
    }

    /**
     * Returns the primary color for the two known league values, and the themed inverse surface
     * color otherwise.
     */
    @ColorInt
    private fun getTournamentPrimaryColor(leagueInt: Int, force: Boolean = false): Int {
        return when (leagueInt) {
            39 -> if (!force) ContextCompat.getColor(context, R.color.knockout_wwcs2023_primary) else ContextCompat.getColor(context, R.color.knockout_wwcs2023_primary_light)
            32 -> if (!force) ContextCompat.getColor(context, R.color.knockout_wcs2022_primary) else ContextCompat.getColor(context, R.color.knockout_wcs2022_primary_light)
            else -> ArrowheadThemeUtils.getColor(context, R.attr.colorSurfaceInverse)
        }
    }

    /**
     * Returns 0 for any league without a dedicated logo.
     */
    private fun getTournamentLogoResourceId(leagueInt: Int): Int {
        return when (leagueInt) {
            39 -> R.drawable.wwcs2023logo
            32 -> R.drawable.wcs2022logo
            else -> 0
        }
    }

    /** One connector segment, from p1 to p2, in this layout's coordinates. */
    private class Line(val p1: PointF, val p2: PointF)
}
