/*
 * Exposes AsMaxGamesToPickFromOPMPickem parsing as a shared function object, usable wherever a
 * reader-taking lambda is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolUserSettingsQuery.AsMaxGamesToPickFromOPMPickem

internal object AsMaxGamesToPickFromOPMPickemReader : (ResponseReader) -> AsMaxGamesToPickFromOPMPickem {
  /**
   * Holds no state; the type's own invoke builds the value from the reader.
   */
  override fun invoke(reader: ResponseReader) = AsMaxGamesToPickFromOPMPickem.invoke(reader)
}
