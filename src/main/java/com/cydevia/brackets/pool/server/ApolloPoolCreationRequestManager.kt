/*
 * Creates a basketball manager pool through one GraphQL mutation and wraps the outcome in a Kotlin
 * Result. The suspend method builds the input from the caller's arguments plus fixed platform and
 * application values. It runs the request on the dispatcher inherited from the base class. It
 * returns the created pool on success, or logs the response's error text and returns it as a
 * failure.
 */
package com.cydevia.brackets.pool.server

import com.apollographql.apollo.api.Optional
import com.cydevia.brackets.common.ApolloBracketsRequestManagerBase
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.CreateNcaaBasketballManagerPoolMutation
import com.cydevia.picks.type.CreateNcaaBasketballManagerPoolInput
import com.cydevia.picks.type.Platform
import com.cydevia.picks.type.SapiApplication
import kotlinx.coroutines.withContext

private const val OPEN_INVITES = "openInvites"
private val TAG = ApolloPoolCreationRequestManager::class.java.simpleName

class ApolloPoolCreationRequestManager : ApolloBracketsRequestManagerBase() {

    /**
     * Switches to the inherited dispatcher, so callers can invoke it from any coroutine context.
     */
    suspend fun createPool(
        seasonId: String,
        name: String,
        usesMagicLink: Boolean,
        password: String?,
        isOpenInvitesEnabled: Boolean
    ): Result<CreateNcaaBasketballManagerPoolMutation.CreateNcaaBasketballManagerPool> = withContext(dispatcher) {
        val apolloClient = ApolloClientProvider.apolloClient

        // Pool settings sent along with the creation request.
        val settings = mutableMapOf<String, Any>().apply {
            put(OPEN_INVITES, isOpenInvitesEnabled)
        }

        // Name and password are trimmed first. The input's password takes no null, so a null
        // password is omitted rather than sent.
        val input = CreateNcaaBasketballManagerPoolInput(
            seasonId = seasonId,
            poolSettings = Optional.present(settings),
            name = name.trim(),
            usesMagicLink = Optional.present(usesMagicLink),
            password = Optional.presentIfNotNull(password?.trim()),
            platform = Optional.present(Platform.Android),
            application = Optional.present(SapiApplication.picksSportsApp),
        )

        val mutation = CreateNcaaBasketballManagerPoolMutation(input = input)

        val response = apolloClient.mutation(mutation).execute()

        // A missing pool counts as failure even when the response reports no errors, whether the
        // data is null or only this field is.
        val createdPool = response.data?.createNcaaBasketballManagerPool
        if (createdPool != null) {
            Result.success(createdPool)
        } else {
            val errorMessage = "Pool creation request failed with error: ${response.getErrorText()}"
            Diagnostics.e(TAG, errorMessage)
            // Callers get a plain Throwable, so they can tell failures apart only by the message
            // text.
            Result.failure(Throwable(errorMessage))
        }
    }
}
