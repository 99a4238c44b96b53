/*
 * Describes, as Apollo compiled selections, the shape of a query that reads one
 * footballAutoPickSources object: its id, a sportline membership record and a list of pick
 * sources, each with its options. Each private list holds the fields picked on one nested object
 * and is attached to its parent field through selections, so the tree is built from the leaves
 * upward. Kotlin initializes object properties in declaration order, so each list must stay above
 * the list that uses it, or it would still be null when read. Only __root is public and serves as
 * the entry point of the tree.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.FootballAutoPickOption
import com.cydevia.picks.type.FootballAutoPickProgrammaticEnum
import com.cydevia.picks.type.FootballAutoPickSource
import com.cydevia.picks.type.FootballAutoPickSourceEnum
import com.cydevia.picks.type.FootballAutoPickSources
import com.cydevia.picks.type.FootballAutoPickSportlineMembership
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString

object FootballAutoPickSourcesQuerySelections {
  /**
   * Fields picked on the membership object, all three declared non-null.
   */
  private val sportlineMembership: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "isSubscriber",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "subscribeUrl",
      type = GraphQLString.type.notNull()
    )
    .build()
  )

  /**
   * Leaf fields of each auto-pick option; option is typed by the programmatic enum rather than a
   * plain string.
   */
  private val options: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "disabled",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "option",
      type = FootballAutoPickProgrammaticEnum.type.notNull()
    )
    .build()
  )

  /**
   * The options field is a non-null list of non-null items, so neither the list nor an entry may
   * be null. Here id is typed by the source enum, not the ID scalar.
   */
  private val sources: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "id",
      type = FootballAutoPickSourceEnum.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "isSportLine",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "options",
      type = FootballAutoPickOption.type.notNull().list().notNull()
    )
    .selections(options)
    .build()
  )

  /**
   * sportlineMembership and sources each take one argument, defined on FootballAutoPickSources,
   * whose value comes from the operation variables sportsLineInput and footballAutoPickInput when
   * the query runs.
   */
  private val footballAutoPickSources: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sportlineMembership",
      type = FootballAutoPickSportlineMembership.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        FootballAutoPickSources.__sportlineMembership_input,
      ).value(CompiledVariable("sportsLineInput"))
      .build()
    ))
    .selections(sportlineMembership)
    .build(),
    CompiledField.Builder(
      name = "sources",
      type = FootballAutoPickSource.type.notNull().list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        FootballAutoPickSources.__sources_input,
      ).value(CompiledVariable("footballAutoPickInput"))
      .build()
    ))
    .selections(sources)
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build()
  )

  /**
   * The single root field; every other field is reached only through these nested selections.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "footballAutoPickSources",
      type = FootballAutoPickSources.type.notNull()
    )
    .selections(footballAutoPickSources)
    .build()
  )
}
