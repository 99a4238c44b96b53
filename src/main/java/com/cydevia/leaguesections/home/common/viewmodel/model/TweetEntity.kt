/*
 * Pairs a mutable start–end range with source text and the text replacing it.
 */
package com.cydevia.leaguesections.home.common.viewmodel.model

data class TweetEntity(var start: Int,
                       var end: Int,
                       val sourceText: String,
                       val replacementText: String)
