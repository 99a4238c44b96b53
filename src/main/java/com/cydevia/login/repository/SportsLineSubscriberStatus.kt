/*
 * Three possible subscriber states, with UNKNOWN kept apart from both known answers.
 */
package com.cydevia.login.repository

enum class SportsLineSubscriberStatus {
    UNKNOWN,
    SUBSCRIBER,
    NON_SUBSCRIBER
}
