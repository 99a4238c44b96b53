/*
 * Wraps an optional dmaId; as a data class, equality and hashing compare that value.
 */
package com.cydevia.data.livevideo.model

data class UserDMA(val dmaId: String?)
