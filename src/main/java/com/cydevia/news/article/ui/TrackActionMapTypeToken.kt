/*
 * Captures Map<String?, String?> as a Gson type token for generic deserialization.
 */
package com.cydevia.news.article.ui

import com.google.gson.reflect.TypeToken

class TrackActionMapTypeToken : TypeToken<Map<String?, String?>?>()
