/*
 * Reports whether a request succeeded, with an optional error message.
 */
package com.cydevia.brackets.common

data class RequestResult(
	val success: Boolean,
	val errorMessage: String?,
)
