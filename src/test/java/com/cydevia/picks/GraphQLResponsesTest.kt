/*
 * Parses fixed JSON through generated GraphQL classes of two Apollo APIs, with no network. The
 * cases are a union result, a mutation's request body and response, and a generated adapter
 * reading a list that holds a null. Each test feeds an okio Buffer to the parser and then checks
 * the typed fields.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.jsonReader
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.parseResponse
import com.cydevia.helios.CMSPollCastVoteMutation
import com.cydevia.picks.adapter.PickemPoolSettingsQuery_ResponseAdapter
import com.cydevia.picks.footballpickem.ToggleManagerModeMutation
import com.cydevia.picks.type.UpdateManagerModeInput
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Responses parse through the generated operations of both Apollo generations the app carries. */
class GraphQLResponsesTest {

    @Test
    fun apollo4UnionResponseSetsOnlyTheMatchingCase() {
        // __typename selects the union member. Only that member's field is filled, and the others
        // stay null.
        val json = """{"data":{"cmsPollCastVote":{"__typename":"CMSPollVoteUserAlreadyVotedError","message":"Already voted"}}}"""
        val response = CMSPollCastVoteMutation("poll", "answer", "user", "token")
            .parseResponse(Buffer().writeUtf8(json).jsonReader())
        val vote = response.dataOrThrow().cmsPollCastVote
        assertEquals("Already voted", vote.onCMSPollVoteUserAlreadyVotedError?.message)
        assertNull(vote.onSuccessResult)
        assertNull(vote.onCMSPollVoteForbiddenError)
    }

    @Test
    fun apollo2MutationSendsItsInputAndReadsTheManagerMode() {
        val mutation = ToggleManagerModeMutation(UpdateManagerModeInput("pool-7", true))
        // composeRequestBody serializes the variables. The check looks for the input's poolId in
        // the JSON text.
        assertTrue(mutation.composeRequestBody().utf8().contains("\"poolId\":\"pool-7\""))
        val json = """{"data":{"updateManagerMode":{"__typename":"Member","id":"m1","isManagerModeActive":true}}}"""
        // data!! fails the test if the parse yields no data.
        val data = mutation.parse(Buffer().writeUtf8(json)).data!!
        assertEquals("m1", data.updateManagerMode.id)
        assertTrue(data.updateManagerMode.isManagerModeActive)
    }

    @Test
    fun weeklyPrizesWithANullEntryKeepItsPlace() {
        val json = """{"distributionUnit":"DOLLAR","includeNFLPostseason":false,"prizes":[100.0,null,25.0],"usesWeeklyPayout":true}"""
        // obj() wraps the Weekly adapter as an object adapter. No custom scalar adapters are
        // supplied.
        val weekly = PickemPoolSettingsQuery_ResponseAdapter.Weekly.obj()
            .fromJson(Buffer().writeUtf8(json).jsonReader(), CustomScalarAdapters.Empty)
        // The null stays at index 1, so the prizes after it keep their positions.
        assertEquals(listOf(100.0, null, 25.0), weekly.prizes)
    }
}
