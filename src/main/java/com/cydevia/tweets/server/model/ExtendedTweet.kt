/*
 * Holds the full tweet text that Gson reads from the "full_text" key.
 */
package com.cydevia.tweets.server.model

import com.google.gson.annotations.SerializedName

class ExtendedTweet(@field:SerializedName("full_text") val fullText: String?)
