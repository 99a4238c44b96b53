/*
 * Holds the league, ad unit, URL, ad and session identifiers, customer ID, marketing cloud ID and
 * article ID that describe one article view, with each field written by Gson under the JSON key in
 * its SerializedName.
 */
package com.cydevia.news.article.viewmodel

import com.google.gson.annotations.SerializedName

/**
 * The properties are private, so other Kotlin code cannot read them back; Gson reaches them by
 * reflection, and the generated equals, hashCode and toString still include them.
 */
data class ArticleTrackingInfo(
        @SerializedName("league") private val primaryTopic: String,
        @SerializedName("ad_unit") private val adUnit: String,
        @SerializedName("url") private val articleUrl: String,
        @SerializedName("ifa") private val adId: String,
        @SerializedName("ad_session_id") private val sessionId: String,
        @SerializedName("ad_subsession_id") private val subSessionId: String,
        @SerializedName("cust_id") private val uregCustId: String,
        @SerializedName("ecid") private val adobeCloudId: String,
        @SerializedName("cid") private val articleId: String
)
