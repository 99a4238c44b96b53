package com.cydevia.common.glossary

import com.cydevia.common.glossary.model.GlossaryHeader
import com.cydevia.common.glossary.model.GlossaryItemRow
import com.cydevia.common.glossary.model.GlossarySportslinePromo
import com.cydevia.common.glossary.model.GlossaryTitle
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.rankings.ui.adapters.RankingsRecyclerAdapter
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.util.ArrayList

/**
 * This class is used for building a Glossary for different sports.
 */
class GlossaryBuilder(val league: String) {

    /**
     * Adds golf standings glossary header and list items to the rankings marker items.
     *
     * @param rankingsMarkerItems
     */
    fun addGolfGlossary(rankingsMarkerItems: ArrayList<RankingsRecyclerAdapter.IRankingsMarkerItem>) {
        // The header is added before the arrays are checked, so a failed check leaves a header
        // with no rows.
        rankingsMarkerItems.add(GlossaryHeader())
        val golfGlossaryItems = SportCaster.getInstance().resources.getStringArray(R.array.pga_standings_glossary_items)
        val golfGlossaryItemsDesc = SportCaster.getInstance().resources.getStringArray(R.array.pga_standings_glossary_items_desc)

        // Terms and descriptions are paired by index; an empty array or a size mismatch adds no
        // rows, avoiding misaligned pairs or an out-of-bounds read.
        if (golfGlossaryItems.isEmpty() || golfGlossaryItemsDesc.isEmpty() || golfGlossaryItems.size != golfGlossaryItemsDesc.size) return

        for (i in golfGlossaryItems.indices) {
            val glossaryTerm = golfGlossaryItems[i]
            val glossaryDescription = golfGlossaryItemsDesc[i]
            rankingsMarkerItems.add(GlossaryItemRow(glossaryTerm, glossaryDescription))
        }
    }

    /**
     * Adds golf world ranking glossary header and list items to the rankings marker items.
     *
     * @param rankingsMarkerItems
     */
    fun addGolfWorldRankingGlossary(rankingsMarkerItems: ArrayList<RankingsRecyclerAdapter.IRankingsMarkerItem>) {
        // As with the golf standings glossary, this header stays even when no rows follow.
        rankingsMarkerItems.add(GlossaryHeader())
        val golfGlossaryItems = SportCaster.getInstance().resources.getStringArray(R.array.pga_world_rankings_glossary_items)
        val golfGlossaryItemsDesc = SportCaster.getInstance().resources.getStringArray(R.array.pga_world_rankings_glossary_items_desc)

        // Any empty array or unequal sizes skip all rows, since entries are paired by position.
        if (golfGlossaryItems.isEmpty() || golfGlossaryItemsDesc.isEmpty() || golfGlossaryItems.size != golfGlossaryItemsDesc.size) return
        for (i in golfGlossaryItems.indices) {
            val glossaryTerm = golfGlossaryItems[i]
            val glossaryDescription = golfGlossaryItemsDesc[i]
            rankingsMarkerItems.add(GlossaryItemRow(glossaryTerm, glossaryDescription))
        }
    }

    /**
     * Builds the standings glossary, adds the header field and rows of glossary terms and definitions into the
     * standings marker items list.
     *
     * @param showPlayoffsGlossary - if true, add play-offs glossary to markerItems.
     * @param showProjectionsGlossary - if true, add projections glossary to markerItems.
     * @param markerItems - list of items to which the glossary items will be added.
     */
    fun addFullGlossary(showPlayoffsGlossary:Boolean, showProjectionsGlossary:Boolean, markerItems:ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem>) {
        // Sections appear in call order: header, then playoffs, standings, and projections last.
        markerItems.add(GlossaryHeader())

        // build the playoffs glossary header and glossary items
        if (showPlayoffsGlossary){
            // buildPlayoffsGlossary throws when diagnostics are enabled for leagues other than
            // mlb, nba, nfl, nhl and wnba, so callers should set showPlayoffsGlossary only for
            // those.
            buildPlayoffsGlossary(markerItems)
        }
        // build the standings glossary header and glossary items
        buildStandingsGlossary(markerItems)

        // build the play projections glossary header and glossary items
        if (showProjectionsGlossary) {
            buildPlayProjectionsGlossary(markerItems)
        }
    }

    /**
     * Builds standings glossary header and items.
     * We will build and display the glossary items and descriptions based on there being the same number of each.
     * If there is a mismatch of items and descriptions, a debug message is logged and the glossary is not displayed.
     *
     * @param markerItems
     */
    private fun buildStandingsGlossary(markerItems: ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem>) {
        val standingsGlossaryItems: Array<String>

        // League keys are matched exactly and case-sensitively; any other league falls back to the
        // nfl arrays.
        standingsGlossaryItems = when(league) {
            "soccer" -> SportCaster.getInstance().resources.getStringArray(R.array.soccer_standings_glossary_items)
            "mlb" -> SportCaster.getInstance().resources.getStringArray(R.array.mlb_standings_glossary_items)
            "nba" -> SportCaster.getInstance().resources.getStringArray(R.array.nba_standings_glossary_items)
            "nfl" -> SportCaster.getInstance().resources.getStringArray(R.array.nfl_standings_glossary_items)
            "nhl" -> SportCaster.getInstance().resources.getStringArray(R.array.nhl_standings_glossary_items)
            "wnba" -> SportCaster.getInstance().resources.getStringArray(R.array.wnba_standings_glossary_items)
            "ncaab" -> SportCaster.getInstance().resources.getStringArray(R.array.ncaab_standings_glossary_items)
            "ncaaf" -> SportCaster.getInstance().resources.getStringArray(R.array.ncaaf_standings_glossary_items)
            else -> SportCaster.getInstance().resources.getStringArray(R.array.nfl_standings_glossary_items)
        }

        val standingsGlossaryItemsDesc: Array<String>

        // This mapping must pick the same league as the terms above, or sizes and pairings will
        // not match.
        standingsGlossaryItemsDesc = when(league) {
            "soccer" -> SportCaster.getInstance().resources.getStringArray(R.array.soccer_standings_glossary_items_desc)
            "mlb" -> SportCaster.getInstance().resources.getStringArray(R.array.mlb_standings_glossary_items_desc)
            "nba" -> SportCaster.getInstance().resources.getStringArray(R.array.nba_standings_glossary_items_desc)
            "nfl" -> SportCaster.getInstance().resources.getStringArray(R.array.nfl_standings_glossary_items_desc)
            "nhl" -> SportCaster.getInstance().resources.getStringArray(R.array.nhl_standings_glossary_items_desc)
            "wnba" -> SportCaster.getInstance().resources.getStringArray(R.array.wnba_standings_glossary_items_desc)
            "ncaab" -> SportCaster.getInstance().resources.getStringArray(R.array.ncaab_standings_glossary_items_desc)
            "ncaaf" -> SportCaster.getInstance().resources.getStringArray(R.array.ncaaf_standings_glossary_items_desc)
            else -> SportCaster.getInstance().resources.getStringArray(R.array.nfl_standings_glossary_items_desc)
        }

        // This check runs before the title is added, so a mismatch leaves no empty Standings
        // section.
        if (standingsGlossaryItems.isEmpty() || standingsGlossaryItemsDesc.isEmpty() || standingsGlossaryItems.size != standingsGlossaryItemsDesc.size) {
            Diagnostics.d("buildStandingsGlossary", "Standings Glossary items and descriptions list are not equal in size")
            return
        }

        val standingsGlossaryName = SportCaster.getInstance().getString(R.string.standings)
        markerItems.add(GlossaryTitle(standingsGlossaryName))

        // Indices come from the terms array; the equal-size check keeps the description lookup in
        // bounds.
        for (i in standingsGlossaryItems.indices) {
            val glossaryTerm = standingsGlossaryItems[i]
            val glossaryDescription = standingsGlossaryItemsDesc[i]
            markerItems.add(GlossaryItemRow(glossaryTerm, glossaryDescription))
        }
    }

    /**
     * Builds the playoffs glossary header and items.
     * We will build and display the glossary items and descriptions based on there being the same number of each.
     * If there is a mismatch of items and descriptions, the glossary is not displayed.
     *
     * We are not handling soccer, NCAAB and NCAAF yet.
     *
     * @param markerItems
     */
    private fun buildPlayoffsGlossary(markerItems: ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem>) {
        // Nullable because leagues without playoffs arrays produce null instead of an array.
        val playoffsGlossaryItems: Array<String>?

        playoffsGlossaryItems = when(league) {
            "mlb" -> SportCaster.getInstance().resources.getStringArray(R.array.mlb_playoffs_glossary_items)
            "nba" -> SportCaster.getInstance().resources.getStringArray(R.array.nba_playoffs_glossary_items)
            "nfl" -> SportCaster.getInstance().resources.getStringArray(R.array.nfl_playoffs_glossary_items)
            "nhl" -> SportCaster.getInstance().resources.getStringArray(R.array.nhl_playoffs_glossary_items)
            "wnba" -> SportCaster.getInstance().resources.getStringArray(R.array.wnba_playoffs_glossary_items)
            else -> {
                // error() throws IllegalStateException when diagnostics are enabled; otherwise the
                // null result makes the check below skip this section.
                if (Diagnostics.isEnabled()) error("PlayoffsGlossary cannot be built for $league")
                null
            }
        }

        val playoffsGlossaryItemsDesc: Array<String>?
        playoffsGlossaryItemsDesc = when(league) {
            "mlb" -> SportCaster.getInstance().resources.getStringArray(R.array.mlb_playoffs_glossary_items_desc)
            "nba" -> SportCaster.getInstance().resources.getStringArray(R.array.nba_playoffs_glossary_items_desc)
            "nfl" -> SportCaster.getInstance().resources.getStringArray(R.array.nfl_playoffs_glossary_items_desc)
            "nhl" -> SportCaster.getInstance().resources.getStringArray(R.array.nhl_playoffs_glossary_items_desc)
            "wnba" -> SportCaster.getInstance().resources.getStringArray(R.array.wnba_playoffs_glossary_items_desc)
            else -> {
                if (Diagnostics.isEnabled()) error("PlayoffsGlossary cannot be built for $league")
                null
            }
        }

        // isNullOrEmpty returning false proves both arrays are non-null, which allows the size
        // comparison and indexing below.
        if (playoffsGlossaryItems.isNullOrEmpty() ||
            playoffsGlossaryItemsDesc.isNullOrEmpty() ||
            playoffsGlossaryItems.size != playoffsGlossaryItemsDesc.size) return

        // The Playoffs title is added only once both arrays pass the check.
        val playoffsGlossaryName = SportCaster.getInstance().getString(R.string.standings_playoffs)
        markerItems.add(GlossaryTitle(playoffsGlossaryName))


        for (i in playoffsGlossaryItems.indices) {
            val glossaryTerm = playoffsGlossaryItems[i]
            val glossaryDescription = playoffsGlossaryItemsDesc[i]
            markerItems.add(GlossaryItemRow(glossaryTerm, glossaryDescription))
        }
    }

    /**
     * Builds the play off projections glossary header and items.
     * We will build and display the glossary items and descriptions based on there being the same number of each.
     * If there is a mismatch of items and descriptions, the glossary is not displayed.
     *
     * @param markerItems
     */
    private fun buildPlayProjectionsGlossary(markerItems: ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem>) {
        val playoffsProjectionsGlossaryItems = SportCaster.getInstance().resources.getStringArray(R.array.projections_glossary_items)
        val playoffsProjectionsGlossaryItemsDesc = SportCaster.getInstance().resources.getStringArray(R.array.projections_glossary_items_desc)

        // Empty or unequal projection arrays skip the whole section, including its title and
        // promo.
        if (playoffsProjectionsGlossaryItems.isEmpty() || playoffsProjectionsGlossaryItemsDesc.isEmpty() || playoffsProjectionsGlossaryItems.size != playoffsProjectionsGlossaryItemsDesc.size) return

        val playoffsProjectionsGlossaryName = SportCaster.getInstance().getString(R.string.projections)
        markerItems.add(GlossaryTitle(playoffsProjectionsGlossaryName))

        for (i in playoffsProjectionsGlossaryItems.indices) {
            val glossaryTerm = playoffsProjectionsGlossaryItems[i]
            val glossaryDescription = playoffsProjectionsGlossaryItemsDesc[i]
            markerItems.add(GlossaryItemRow(glossaryTerm, glossaryDescription))
        }
        // The promo follows the last projections row and is added only when projection rows were
        // built.
        markerItems.add(GlossarySportslinePromo())
    }
}
