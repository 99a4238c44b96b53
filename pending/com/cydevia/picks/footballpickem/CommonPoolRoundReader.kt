/*
 * Wraps CommonPoolRound's reader factory as a function value, usable wherever
 * ResponseReader-to-CommonPoolRound parsing is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonPoolRound

internal object CommonPoolRoundReader : Function1<ResponseReader, CommonPoolRound> {
  override fun invoke(reader: ResponseReader): CommonPoolRound = CommonPoolRound.invoke(reader)
}
