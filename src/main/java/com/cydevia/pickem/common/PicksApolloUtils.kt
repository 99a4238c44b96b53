/*
 * Extracts integer error codes from the extensions of a GraphQL response's errors, next to fixed
 * code values that callers compare them against.
 */
package com.cydevia.pickem.common

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation

internal const val PICKS_UNKNOWN_SERVER_ERROR_CODE = 0
internal const val PICKS_APOLLO_PICKS_LOCKED_ERROR_CODE = 6006
internal const val PICKS_POOL_LOCKED_SERVER_ERROR_CODE = 6000

private const val CODE_KEY = "code"

/**
 * Returns null when the response has no error list. Any error whose "code" extension is missing or
 * not an Int is dropped, so the result can be empty.
 */
internal fun <D : Operation.Data> ApolloResponse<D>.getErrorCodes(): List<Int>? {
    return this.errors
        ?.filter { it.extensions != null && it.extensions?.get(CODE_KEY) != null }
        ?.mapNotNull { it.extensions?.get(CODE_KEY) as? Int }
}
