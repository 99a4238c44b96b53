/*
 * Holds one tweet's data as a tree of immutable data classes implementing Fragment.Data, where
 * each nested object keeps its __typename beside a wrapped fragment holding its fields.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

// Fragment: XTweetFragment
data class XTweetFragment(
  val __typename: String,
  val id: String,
  val createdAt: Any,
  val handle: Handle,
  val text: String,
  val associations: List<Association>?,
  val media: List<Medium>?,
  val entities: Entities?
) : Fragment.Data {

  /**
   * The league and team fragments sit in separate nullable fields, so readers must null-check
   * both.
   */
  data class Association(
    val __typename: String,
    val onLeague: OnLeague?,
    val onTeam: OnTeam?
  )

  data class OnLeague(
    val contentFeedLeagueFragment: ContentFeedLeagueFragment
  )

  data class OnTeam(
    val contentFeedTeamFragment: ContentFeedTeamFragment
  )

  data class Handle(
    val __typename: String,
    val xHandleFragment: XHandleFragment
  )

  /**
   * An @mention found in the tweet.
   */
  data class Mention(
    val __typename: String,
    val xMentionFragment: XMentionFragment
  )

  data class Hashtag(
    val __typename: String,
    val xHashtagFragment: XHashtagFragment
  )

  /**
   * Shares XHashtagFragment with Hashtag, so both have the same fields.
   */
  data class Cashtag(
    val __typename: String,
    val xHashtagFragment: XHashtagFragment
  )

  /**
   * A URL found in the tweet.
   */
  data class Url(
    val __typename: String,
    val xUrlFragment: XUrlFragment
  )

  /**
   * Each list is nullable, so a missing list (null) differs from an empty one.
   */
  data class Entities(
    val __typename: String,
    val mentions: List<Mention>?,
    val hashtags: List<Hashtag>?,
    val cashtags: List<Cashtag>?,
    val urls: List<Url>?
  )

  /**
   * Wraps one media item's fragment.
   */
  data class Medium(
    val __typename: String,
    val xTweetMediaFragment: XTweetMediaFragment
  )
}
