/*
 * Wraps an optional OpmMessage, the message part of a response.
 */
package com.cydevia.fantasy.opm.model

data class OpmMessageBody(val message: OpmMessage?)
