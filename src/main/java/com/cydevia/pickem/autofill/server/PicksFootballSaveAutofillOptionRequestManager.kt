/*
 * Saves the chosen football autofill option for one entry through a GraphQL mutation on the IO
 * dispatcher and maps the response to a RequestResult. Success needs both the data and its
 * saveProgrammaticPicks field. Otherwise the error is logged and a numeric failure code is
 * returned.
 */
package com.cydevia.pickem.autofill.server

import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorCodes
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.poolsettings.common.RequestResult
import com.cydevia.picks.FootballSaveProgrammaticPicksMutation
import com.cydevia.picks.type.FootballAutoPickProgrammaticEnum
import com.cydevia.picks.type.SaveProgrammaticPicksInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class PicksFootballSaveAutofillOptionRequestManager {
    private val dispatcher: CoroutineContext = Dispatchers.IO
    private val tag = "PicksFootballAutofillSourcesRequestManager"

    suspend fun saveAutofillOption(
        entryId: String,
        autofillOption: FootballAutoPickProgrammaticEnum,
    ): RequestResult<FootballSaveProgrammaticPicksMutation.Data> {
        return withContext(dispatcher) {
            val programmaticPicksInput =
                SaveProgrammaticPicksInput(entryId = entryId, option = autofillOption)

            val mutation =
                FootballSaveProgrammaticPicksMutation(input = programmaticPicksInput)

            val response =
                ApolloClientProvider.apolloClient.mutation(mutation).execute()

            // Data without saveProgrammaticPicks is treated as a failure, not as a success with
            // empty content.
            if (response.data != null && response.data?.saveProgrammaticPicks != null) {
                return@withContext RequestResult.success(response.data!!)
            } else {
                val errorText = response.getErrorText()
                Diagnostics.e(tag, "error saving autofill option: $errorText")

                val errorCodes = response.getErrorCodes()
                // Only code 6000 is passed through to the caller. For example, codes [400, 6000]
                // yield failure(6000), while [400] or no codes fall through.
                errorCodes?.firstOrNull { it == 6000 }?.let {
                    return@withContext RequestResult.failure(it)
                }
            }

            // Reached only on the failure path, since success returns early; 0 stands for any
            // error other than 6000.
            RequestResult.failure(0)
        }
    }
}
