/*
 * Extension helpers that read Apollo GraphQL errors: numeric codes from each error's extensions,
 * the first form error string for a given code, and a single error text that prefers the exception
 * message.
 */
package com.cydevia.common.utils

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation

const val CODE_KEY = "code"
private const val FORM_ERRORS_KEY = "formErrors"
const val PICKS_POOL_LOCKED_SERVER_ERROR_CODE = 6000
const val PICKS_APOLLO_PICKS_LOCKED_ERROR_CODE = 6006
const val PICKS_IS_MANAGER_MODE_ACTIVE_HEADER = "X-isManagerModeEnabled"
const val PICKS_UNKNOWN_SERVER_ERROR_CODE = 0

/**
 * Returns null when errors is null. Codes that are not Int are dropped, so the list can be shorter
 * than the errors.
 */
fun <D: Operation.Data> ApolloResponse<D>.getErrorCodes(): List<Int>? {
    return errors?.filter {
        it.extensions?.get(CODE_KEY) != null
    }?.mapNotNull {
        it.extensions?.get(CODE_KEY) as? Int
    }
}
/**
 * Only the first error with a matching code is used. Returns null if there is no match or its
 * formErrors list holds no string.
 */
fun <D: Operation.Data> ApolloResponse<D>.getFormErrorMessageForCode(errorCode: Int): String? {
    return errors?.find {
        it.extensions?.get(CODE_KEY) == errorCode
    }?.let {
        (it.extensions?.get(FORM_ERRORS_KEY) as? List<*>)?.filterIsInstance<String>()?.firstOrNull()
    }
}
/** The response's error text, as [getErrorText] gives it, for callers that read it as a property. */
val <D: Operation.Data> ApolloResponse<D>.errorText: String?
    @JvmName("errorTextOf") get() = getErrorText()

/**
 * A non-null exception message wins; otherwise all errors are joined with single spaces.
 */
fun <D: Operation.Data> ApolloResponse<D>.getErrorText(): String? {
    return if (this.exception?.message != null) {
        this.exception?.message
    } else if (this.errors != null) {
        this.errors?.joinToString(separator = " ")
    } else {
        null
    }
}
