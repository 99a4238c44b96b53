/*
 * Marks whether a request is still running or has finished.
 */
package com.cydevia.leaguesections.home.foryou.viewmodel

enum class RequestState {
    IN_PROGRESS,
    FINISHED
}
