/*
 * Writes the judge-scores subscription's variables as JSON. The only entry is "fightIds", a list
 * of strings taken from the subscription value, written into an object the caller has already
 * opened.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.cydevia.helios.MMAFightJudgeScoresUpdatedSubscription

object MMAFightJudgeScoresUpdatedSubscription_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: MMAFightJudgeScoresUpdatedSubscription,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("fightIds")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.fightIds)
  }
}
