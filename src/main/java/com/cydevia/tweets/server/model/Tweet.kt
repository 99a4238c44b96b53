/*
 * Gson model of one tweet that maps JSON keys such as id_str, screen_name and created_at onto
 * renamed properties. The media field goes through TweetMediaDeserializer, which yields null
 * unless the JSON value is an array, so an empty object such as {} becomes null.
 */
package com.cydevia.tweets.server.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

class Tweet(
    @field:SerializedName("id_str") val id: String?,
    val list: String?,
    @field:SerializedName("name") val displayName: String?,
    @field:SerializedName("screen_name") val handle: String?,
    @field:SerializedName("profile_image_url") val profileImageUrl: String?,
    @field:SerializedName("text") val tweetText: String?,
    @field:SerializedName("created_at") val createdOnDateTime: String?,
    val entities: TweetsEntities?,
    @field:SerializedName("extended_tweet") val extendedTweet: ExtendedTweet?,
    @JsonAdapter(TweetMediaDeserializer::class) val media: List<Media>?
)
