/*
 * Top-level response wrapper whose optional body holds the message.
 */
package com.cydevia.fantasy.opm.model

data class OpmMessageResponse(val body: OpmMessageBody?)
