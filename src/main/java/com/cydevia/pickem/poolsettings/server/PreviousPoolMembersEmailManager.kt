/*
 * Builds the pool-is-back alert mutation from a pool id, subject and body, and runs it through the
 * shared Apollo client on the IO dispatcher. It returns success(true) when the response carries
 * the alert field; otherwise it logs the error text and returns a failure holding a localized
 * message.
 */
package com.cydevia.pickem.poolsettings.server

import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.AlertPoolPlayersPoolIsBackMutation
import com.cydevia.picks.type.SendPoolMessageInput
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val TAG = "PreviousPoolMembersEmailManager"
class PreviousPoolMembersEmailManager {

    suspend fun sendEmail(poolId : String, messageSubject: String,
                                  messageBody : String): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            val mutation = AlertPoolPlayersPoolIsBackMutation(
                    SendPoolMessageInput(poolId, messageSubject, messageBody)
            )
            val result = ApolloClientProvider.apolloClient.mutation(mutation).execute()
            // Missing response data and a null alert field both count as failure.
            val success: Boolean = result.data?.alertPoolPlayersPoolIsBack != null
            if (success) {
                Result.success(true)
            } else {
                Diagnostics.e(TAG, "Unable to send pool email: ${result.getErrorText()}")
                // The failure carries only the localized message, so callers can show it directly.
                Result.failure(Throwable(SportCaster.getInstance().getString(R.string.pickem_previous_email_error_message)))
            }
        }
    }

}
