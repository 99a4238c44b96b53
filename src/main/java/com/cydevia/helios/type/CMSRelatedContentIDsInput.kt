/*
 * Holds a GraphQL input object that groups string ID lists by the kind of related item, with one
 * property per kind across content, sports objects, podcast episodes, users and social media. Each
 * property is an Apollo Optional wrapping a nullable list, so every kind has three states: Absent,
 * Present(null), or Present with a list. Because every default is Absent, callers set only the
 * kinds they need.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

/**
 * As a data class, two instances are equal only when all 32 properties match, and Absent never
 * equals Present(null). For example, CMSRelatedContentIDsInput(contentTag =
 * Optional.Present(listOf("a"))) leaves the other 31 kinds Absent.
 */
data class CMSRelatedContentIDsInput(
  val contentArticle: Optional<List<String>?> = Optional.Absent,
  val contentCollection: Optional<List<String>?> = Optional.Absent,
  val contentFeature: Optional<List<String>?> = Optional.Absent,
  val contentImage: Optional<List<String>?> = Optional.Absent,
  val contentLiveBlog: Optional<List<String>?> = Optional.Absent,
  val contentLiveBlogItem: Optional<List<String>?> = Optional.Absent,
  val contentPoll: Optional<List<String>?> = Optional.Absent,
  val contentTag: Optional<List<String>?> = Optional.Absent,
  val contentTemplate: Optional<List<String>?> = Optional.Absent,
  val contentTemplateLayout: Optional<List<String>?> = Optional.Absent,
  val contentTopic: Optional<List<String>?> = Optional.Absent,
  val contentUpdatingStory: Optional<List<String>?> = Optional.Absent,
  val contentVideo: Optional<List<String>?> = Optional.Absent,
  val sportsObjectConference: Optional<List<String>?> = Optional.Absent,
  val sportsObjectCoach: Optional<List<String>?> = Optional.Absent,
  val sportsObjectDivision: Optional<List<String>?> = Optional.Absent,
  val sportsObjectEvent: Optional<List<String>?> = Optional.Absent,
  val sportsObjectGame: Optional<List<String>?> = Optional.Absent,
  val sportsObjectLeague: Optional<List<String>?> = Optional.Absent,
  val sportsObjectMatch: Optional<List<String>?> = Optional.Absent,
  val sportsObjectMmaEvent: Optional<List<String>?> = Optional.Absent,
  val sportsObjectMmaMatch: Optional<List<String>?> = Optional.Absent,
  val sportsObjectMmaPlayer: Optional<List<String>?> = Optional.Absent,
  val sportsObjectPlayer: Optional<List<String>?> = Optional.Absent,
  val sportsObjectRecruit: Optional<List<String>?> = Optional.Absent,
  val sportsObjectSport: Optional<List<String>?> = Optional.Absent,
  val sportsObjectTeam: Optional<List<String>?> = Optional.Absent,
  val sportsPodcastEpisode: Optional<List<String>?> = Optional.Absent,
  val coreUser: Optional<List<String>?> = Optional.Absent,
  val socialImageContent: Optional<List<String>?> = Optional.Absent,
  val socialMultiMediaContent: Optional<List<String>?> = Optional.Absent,
  val socialVideoContent: Optional<List<String>?> = Optional.Absent
)
