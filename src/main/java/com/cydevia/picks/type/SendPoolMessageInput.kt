/*
 * Bundles a pool id, subject and message body into one input.
 */
package com.cydevia.picks.type

data class SendPoolMessageInput(
    val poolId: String,
    val subject: String,
    val message: String,
)
