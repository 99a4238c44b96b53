/*
 * Describes everything read for one post: id, time, author handle, text, associated leagues or
 * teams, media and text entities. The public __root nests the private lists above it, and most of
 * those lists delegate to the handle, media, mention, hashtag and URL selection objects through
 * named fragments. Associations are polymorphic and branch on __typename to the league or team
 * content-feed fragments.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.ContentFeedLeagueFragmentSelections
import com.cydevia.helios.fragment.selections.ContentFeedTeamFragmentSelections
import com.cydevia.helios.fragment.selections.XHandleFragmentSelections
import com.cydevia.helios.fragment.selections.XHashtagFragmentSelections
import com.cydevia.helios.fragment.selections.XMentionFragmentSelections
import com.cydevia.helios.fragment.selections.XTweetMediaFragmentSelections
import com.cydevia.helios.fragment.selections.XUrlFragmentSelections
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.XAssociation
import com.cydevia.helios.type.XHandle
import com.cydevia.helios.type.XTweetEntities
import com.cydevia.helios.type.XTweetEntityHashtag
import com.cydevia.helios.type.XTweetEntityMention
import com.cydevia.helios.type.XTweetEntityUrl
import com.cydevia.helios.type.XTweetMedia

/**
 * Each private list must be declared before any list that nests it, because Kotlin initializes
 * object properties top to bottom. Referencing the other objects' __root lists triggers their
 * initialization on first use.
 */
object XTweetFragmentSelections {
  /**
   * The handle reads its fields through the XHandle fragment once __typename matches XHandle.
   */
  private val __handle: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("XHandle", listOf("XHandle")).selections(XHandleFragmentSelections.__root).build()
  )

  /**
   * This list is nested under the League branch of __associations and applies only to League
   * objects.
   */
  private val __onLeague: List<CompiledSelection> = listOf(
    CompiledFragment.Builder("League", listOf("League")).selections(ContentFeedLeagueFragmentSelections.__root).build()
  )

  /**
   * This list is nested under the Team branch of __associations and applies only to Team objects.
   */
  private val __onTeam: List<CompiledSelection> = listOf(
    CompiledFragment.Builder("Team", listOf("Team")).selections(ContentFeedTeamFragmentSelections.__root).build()
  )

  /**
   * __typename chooses between the League and Team branches. An association of any other type
   * yields only its __typename.
   */
  private val __associations: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("League", listOf("League")).selections(__onLeague).build(),
    CompiledFragment.Builder("Team", listOf("Team")).selections(__onTeam).build()
  )

  /**
   * Each media element reads its fields through the XTweetMedia fragment once __typename matches
   * XTweetMedia.
   */
  private val __media: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("XTweetMedia", listOf("XTweetMedia")).selections(XTweetMediaFragmentSelections.__root).build()
  )

  /**
   * Each mention element reads its fields through the XTweetEntityMention fragment, using
   * XMentionFragmentSelections as the body.
   */
  private val __mentions: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("XTweetEntityMention", listOf("XTweetEntityMention")).selections(XMentionFragmentSelections.__root).build()
  )

  /**
   * Each hashtag element reads its fields through the XTweetEntityHashtag fragment.
   */
  private val __hashtags: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("XTweetEntityHashtag", listOf("XTweetEntityHashtag")).selections(XHashtagFragmentSelections.__root).build()
  )

  /**
   * Cashtags have the same schema type and fragment body as hashtags. The list stays separate so
   * that each field owns its own sub-selection.
   */
  private val __cashtags: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("XTweetEntityHashtag", listOf("XTweetEntityHashtag")).selections(XHashtagFragmentSelections.__root).build()
  )

  /**
   * Each URL entity reads its fields through the XTweetEntityUrl fragment, using
   * XUrlFragmentSelections as the body.
   */
  private val __urls: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("XTweetEntityUrl", listOf("XTweetEntityUrl")).selections(XUrlFragmentSelections.__root).build()
  )

  /**
   * All four entity lists are nullable lists of non-null items, so a post may have, for example,
   * mentions but a null urls list.
   */
  private val __entities: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("mentions", XTweetEntityMention.type.notNull().list()).selections(__mentions).build(),
    CompiledField.Builder("hashtags", XTweetEntityHashtag.type.notNull().list()).selections(__hashtags).build(),
    CompiledField.Builder("cashtags", XTweetEntityHashtag.type.notNull().list()).selections(__cashtags).build(),
    CompiledField.Builder("urls", XTweetEntityUrl.type.notNull().list()).selections(__urls).build()
  )

  /**
   * id, createdAt, handle and text are non-null. associations and media are nullable lists of
   * non-null items, and entities is optional as a whole.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("createdAt", DateTime.type.notNull()).build(),
    CompiledField.Builder("handle", XHandle.type.notNull()).selections(__handle).build(),
    CompiledField.Builder("text", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("associations", XAssociation.type.notNull().list()).selections(__associations).build(),
    CompiledField.Builder("media", XTweetMedia.type.notNull().list()).selections(__media).build(),
    CompiledField.Builder("entities", XTweetEntities.type).selections(__entities).build()
  )
}
