/*
 * Page states: Loading carries no data, while every Content variant carries a payload. Callers can
 * therefore read Content.payload without matching each subtype, and Error also adds a message.
 */
package com.cydevia.eventdetails.v2.mma.eventpage.viewmodel

sealed class MMAEventPageUiState  {

    object Loading : MMAEventPageUiState()

    sealed class Content(open val payload: MMAEventPagePayload) : MMAEventPageUiState() {

        data class Initial(override val payload: MMAEventPagePayload) : Content(payload)

        data class Success(override val payload: MMAEventPagePayload) : Content(payload)

        data class Error(
            val message: String,
            override val payload: MMAEventPagePayload
        ) : Content(payload)

        data class Empty(override val payload: MMAEventPagePayload) : Content(payload)
    }
}
