/*
 * Sends a bracket pool's edited rules to the server as a GraphQL mutation. The RulesPayload is
 * turned into the mutation's input, with the scoring and entry settings packed into a loosely
 * typed map. The call runs on the dispatcher inherited from the base class. A response without
 * data becomes a logged failure Result.
 */
package com.cydevia.brackets.rules

import androidx.annotation.VisibleForTesting
import com.cydevia.brackets.common.ApolloBracketsRequestManagerBase
import com.cydevia.brackets.rules.viewmodel.RulesPayload
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.UpdateBracketManagerPoolSettingsMutation
import com.cydevia.picks.type.UpdateBracketManagerPoolInput
import com.apollographql.apollo.api.Optional
import kotlinx.coroutines.withContext

private val TAG = "ApolloUpdatePoolSettingsRequestManager"

class ApolloUpdatePoolSettingsRequestManager : ApolloBracketsRequestManagerBase() {

  suspend fun updatePoolSettings(poolId: String, rulesPayload: RulesPayload): Result<UpdateBracketManagerPoolSettingsMutation.Data> = withContext(dispatcher) {
    // The name and additional rules are trimmed before sending. A null additionalRules becomes an
    // empty string, so constitution is always present in the input, never absent.
    val input = UpdateBracketManagerPoolInput(
        id = poolId,
        displayName = Optional.presentIfNotNull(rulesPayload.name.trim()),
        usesMagicLink = Optional.presentIfNotNull(rulesPayload.usesMagicLink),
        constitution = Optional.presentIfNotNull(rulesPayload.additionalRules?.trim().orEmpty()),
        partialPoolSettings = Optional.presentIfNotNull(getUpdatePoolSettingsMap(rulesPayload))
    )

    val mutation = UpdateBracketManagerPoolSettingsMutation(input)

    val response = ApolloClientProvider.apolloClient.mutation(mutation).execute()

    // As with the settings query, only the presence of data decides success; errors that arrive
    // alongside data are ignored.
    response.data.let {data ->
      if (data != null) {
        Result.success(data)
      } else {
        val message = "Unable to update pool settings ${response.getErrorText()}"
        Diagnostics.e(TAG, message)
        Result.failure(Throwable(message))
      }
    }
  }

  /**
   * Builds the partial settings map keyed by the server's field names, and enums are sent by their
   * raw values. Both lists hold six entries ordered first round through championship, so index i
   * of roundBonuses and index i of roundModifiers describe the same round; reordering one list
   * without the other would pair the wrong bonus and modifier.
   */
  @VisibleForTesting
  internal fun getUpdatePoolSettingsMap(rules: RulesPayload): Map<String, Any?> =
          mapOf(
                  "maxEntriesPerUser" to rules.maxBracketsPerUser,
                  "tiebreaker" to rules.mainTieBreaker.rawValue,
                  "roundBonuses" to listOf(
                          rules.firstRoundPoints,
                          rules.secondRoundPoints,
                          rules.sweetSixteenPoints,
                          rules.eliteEightPoints,
                          rules.finalFourPoints,
                          rules.championshipPoints),
                  "roundModifiers" to listOf(
                          rules.firstRoundModifierEnumType.rawValue,
                          rules.secondRoundModifierEnumType.rawValue,
                          rules.sweetSixteenModifierEnumType.rawValue,
                          rules.eliteEightModifierEnumType.rawValue,
                          rules.finalFourModifierEnumType.rawValue,
                          rules.championshipModifierEnumType.rawValue
                  ),
                  "openInvites" to rules.openInvites)

}
