/*
 * Describes the response shape of a query for a tournament matchup analysis, selected by a single
 * `input` variable. The result carries an `id` and two team analyses, home and away. Each side
 * requests `__typename` plus the shared `MaTeamInfoSelections` fragment tree. `__root` embeds
 * `__ncaaBasketballTournamentMatchupAnalysis`, which embeds the two side lists, so they are
 * declared in that leaf-first order.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.MaTeamInfoSelections
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.NcaaBasketballMatchupAnalysis
import com.cydevia.picks.type.NcaaBasketballMatchupAnalysisTeamAnalysis
import com.cydevia.picks.type.Query

object BracketsMatchupAnalysisQuerySelections {
    /**
     * The fragment's single possible type is the same as the field's declared type,
     * `NcaaBasketballMatchupAnalysisTeamAnalysis`. A response of that type therefore always gets
     * the fragment fields, and `__typename` is read so the fragment can be matched.
     */
    private val __homeTeamAnalysis = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "__typename",
                    type = GraphQLString.type.notNull()
            )
                    .build(),
            CompiledFragment.Builder(
                    typeCondition = "NcaaBasketballMatchupAnalysisTeamAnalysis",
                    possibleTypes = listOf("NcaaBasketballMatchupAnalysisTeamAnalysis")
            )
                    .selections(
                            selections = MaTeamInfoSelections.__root
                    )
                    .build()
    )

    /**
     * This list has the same content as `__homeTeamAnalysis` but is kept separate. Any change to
     * the fields read for one side has to be repeated here to keep both sides the same shape.
     */
    private val __awayTeamAnalysis = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "__typename",
                    type = GraphQLString.type.notNull()
            )
                    .build(),
            CompiledFragment.Builder(
                    typeCondition = "NcaaBasketballMatchupAnalysisTeamAnalysis",
                    possibleTypes = listOf("NcaaBasketballMatchupAnalysisTeamAnalysis")
            )
                    .selections(
                            selections = MaTeamInfoSelections.__root
                    )
                    .build()
    )

    /**
     * Both team analyses are non-null, so every result carries both a home side and an away side;
     * `id` is the analysis's own identifier.
     */
    private val __ncaaBasketballTournamentMatchupAnalysis = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "id",
                    type = GraphQLID.type.notNull()
            )
                    .build(),
            CompiledField.Builder(
                    name = "homeTeamAnalysis",
                    type = NcaaBasketballMatchupAnalysisTeamAnalysis.type.notNull()
            )
                    .selections(__homeTeamAnalysis)
                    .build(),
            CompiledField.Builder(
                    name = "awayTeamAnalysis",
                    type = NcaaBasketballMatchupAnalysisTeamAnalysis.type.notNull()
            )
                    .selections(__awayTeamAnalysis)
                    .build()
    )

    /**
     * All lookup criteria travel in the single `input` argument, whose definition comes from
     * `Query`. The field is non-null, so a successful response always holds one analysis.
     */
    val __root = listOf<CompiledSelection>(
            CompiledField.Builder(
                    name = "ncaaBasketballTournamentMatchupAnalysis",
                    type = NcaaBasketballMatchupAnalysis.type.notNull()
            )
                    .arguments(listOf(
                            CompiledArgument.Builder(Query.__ncaaBasketballTournamentMatchupAnalysis_input)
                                    .value(CompiledVariable("input"))
                                    .build()
                    ))
                    .selections(__ncaaBasketballTournamentMatchupAnalysis)
                    .build()
    )
}
