/*
 * Exposes AsMaxGamesToPickFromOPMPickem1 parsing as a shared function object, usable wherever a
 * reader-taking lambda is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolUserSettingsQuery.AsMaxGamesToPickFromOPMPickem1

internal object AsMaxGamesToPickFromOPMPickem1Reader : (ResponseReader) -> AsMaxGamesToPickFromOPMPickem1 {
  /**
   * Holds no state; the type's own invoke builds the value from the reader.
   */
  override fun invoke(reader: ResponseReader) = AsMaxGamesToPickFromOPMPickem1.invoke(reader)
}
