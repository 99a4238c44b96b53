/*
 * Describes the selection tree of a query that looks up a sportsEvent by id. Only when the
 * returned event's __typename is GolfEvent does it read the event's id, commentBoardId and
 * commentCount.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Query
import com.cydevia.helios.type.SportsEvent

object GolfEventCommentInfoQuerySelections {
    private val __onGolfEvent: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
        CompiledField.Builder("commentBoardId", GraphQLString.type).build(),
        CompiledField.Builder("commentCount", GraphQLInt.type).build()
    )

    /**
     * For any event type other than GolfEvent, only __typename is selected, because the inline
     * fragment's possible types list just GolfEvent.
     */
    private val __sportsEvent: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("GolfEvent", listOf("GolfEvent")).selections(__onGolfEvent).build()
    )

    /**
     * The variable is named eventId, while the argument it fills is sportsEvent's id argument, so
     * callers supply eventId. sportsEvent has a nullable type, so a null result is allowed at this
     * root.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder("sportsEvent", SportsEvent.type).arguments(listOf(
            CompiledArgument.Builder(Query.__sportsEvent_id).value(CompiledVariable("eventId")).build()
        )).selections(__sportsEvent).build()
    )
}
