package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.EntryPicksQuery.EntryTiebreakerQuestion

/**
 * Mapper for EntryTiebreakerQuestion; it holds no state and adds nothing beyond
 * EntryTiebreakerQuestion.invoke.
 */
class EntryTiebreakerQuestionMapper : ResponseFieldMapper<EntryTiebreakerQuestion> {
  override fun map(responseReader: ResponseReader): EntryTiebreakerQuestion =
      EntryTiebreakerQuestion.invoke(responseReader)
}
