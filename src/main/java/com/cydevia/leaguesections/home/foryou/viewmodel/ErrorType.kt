/*
 * Names which content or feed request failed, so failures can be told apart.
 */
package com.cydevia.leaguesections.home.foryou.viewmodel

enum class ErrorType {
    CMS_CONTENT_REQUEST_FAILED,
    INITIAL_RECOMMENDED_CONTENT_REQUEST_FAILED,
    NEXT_RECOMMENDED_CONTENT_REQUEST_FAILED,
    FEED_REQUEST_FAILED
}
