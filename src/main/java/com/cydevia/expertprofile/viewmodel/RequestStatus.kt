package com.cydevia.expertprofile.viewmodel

/**
 * requestProfile posts IN_PROGRESS before its request and FINISHED after it.
 */
enum class RequestStatus {
    IN_PROGRESS,
    FINISHED,
}
