/*
 * Tests the Make Picks models without any screens. One test builds a CommonPoolEvent by hand and
 * reads the clock text that MakePickGameInfo makes from it. The other parses an EntryPicks JSON
 * reply with Apollo and passes it, with two unsaved weighted picks, to MakePicksPayload.build.
 * That test then calls clearUnsavedChanges on the payload and compares the eventCards count before
 * and after.
 */
package com.cydevia.pickem.makepicks

import com.apollographql.apollo.api.json.BufferedSourceJsonReader
import com.apollographql.apollo.api.parseResponse
import com.cydevia.pickem.makepicks.ui.model.MakePickGameInfo
import com.cydevia.pickem.makepicks.ui.model.MakePicksPayload
import com.cydevia.pickem.makepicks.ui.model.PicksGlobalMessageType
import com.cydevia.pickem.makepicks.viewmodel.OPMPick
import com.cydevia.picks.EntryPicksQuery
import com.cydevia.picks.fragment.CommonPoolEvent
import com.cydevia.picks.type.GameSportTypeEnumType
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Make Picks models: what a game's clock reads, and which cards stay after unsaved picks are discarded. */
@RunWith(RobolectricTestRunner::class)
class MakePicksModelTest {

    @Test
    fun liveGameWithoutPeriodShowsNoNullInItsClock() {
        // The arguments follow the field order of the PoolEvent JSON used in the other tests: no
        // teams, a null gamePeriod, timeRemaining "0:00" and gameStatus "P".
        val event = CommonPoolEvent("ev1", null, null, CommonPoolEvent.Extra(null, null, 0.5, 0.5, 0.5, 0.5), "t1", 4102444800000.0, emptyList(),
            0, null, null, 0, null, "0:00", "t2", "P", 5001, GameSportTypeEnumType.NFL, false, null)
        val clock = MakePickGameInfo.build(event).clockAndPeriod
        // A null spliced into a Kotlin string template prints as "null", so that text in the clock
        // means the missing period leaked into it.
        assertFalse("clock reads \"$clock\"", clock.contains("null"))
    }

    @Test
    fun discardingUnsavedPicksKeepsEveryWeightedCard() {
        // Team JSON for the parsed reply; only the id, abbrev and names vary.
        fun team(id: Int, abbrev: String, name: String) = """{"id":"t$id","cbsTeamId":$id,"imageUrl":null,"nickName":"$name","shortName":"$abbrev","mediumName":"$name",
            "location":"$name","ties":0,"wins":1,"losses":0,"colorPrimaryHex":"E31837","abbrev":"$abbrev"}"""
        // The template game. The second game is a copy with id ev2 and event number 5002, so the
        // payload holds two distinct games.
        val game = """{"__typename":"PoolEvent","id":"ev1","awayTeam":${team(1001, "KC", "Chiefs")},"homeTeam":${team(1002, "PHI", "Eagles")},"extra":{"awayTeamRank":null,"homeTeamRank":null,
            "homeTeamPickemPercentOwned":0.5,"awayTeamPickemPercentOwned":0.5,"homeTeamPickemPercentOwnedAgainstSpread":0.5,"awayTeamPickemPercentOwnedAgainstSpread":0.5},
            "awayTeamId":"t1001","startsAt":4102444800000,"tvNetworks":[],"awayTeamScore":0,"gamePeriod":null,"markedFinalAt":null,"homeTeamScore":0,"homeTeamSpread":"-2.5",
            "timeRemaining":"15:00","homeTeamId":"t1002","gameStatus":"S","cbsEventId":5001,"sportType":"NFL","isLocked":false,"tiebreakerOrder":null}"""
        // A weighted pool: defaultAvailableWeights [2,1] with the MAX_TO_MIN option, two games in
        // the current period, and no saved entryPicks.
        val json = """{"data":{"commonEntry":{"__typename":"FootballPickemEntry","pickStatus":"INCOMPLETE","entryPicks":[],
            "entryTiebreakersAnswers":[],"defaultAvailableWeights":[2,1],"name":"Pat","id":"e1","pool":{"__typename":"FootballPickemManagerPool","id":"p1","name":"Office Pool",
            "url":"https://picks.example/p1","password":null,"usesMagicLink":false,"parentPoolId":null,"hasStarted":false,"hasEnded":false,"areGamesAvailable":true,
            "canSelectCustomGames":false,"inviteUrl":"https://picks.example/i/p1","entryTiebreakerQuestions":[],"myMembership":{"id":"m1","isManager":true},
            "poolSettings":{"gamesPerPeriod":"ALL","showPickPercentages":true,"spreadType":"STRAIGHT_UP","sportTypes":["NFL"],"numPicksPerPeriodCount":null,
            "tiebreaker":{"totalScore":false},"openInvites":true,"weights":{"weightingOption":"MAX_TO_MIN"},"startWeek":1},"poolPeriods":[{"__typename":"PoolPeriod","id":"w1","description":"Week 1"}],
            "currentPoolPeriod":{"__typename":"PoolPeriod","id":"w1","order":1,"isPlayOff":false,"poolEvents":[$game,${game.replace("\"ev1\"", "\"ev2\"").replace("5001", "5002")}]},
            "isUsingSpread":false,"season":{"year":2025,"id":"s1"}}}}}"""
        // Parses the JSON offline with the generated query's response adapter. dataOrThrow fails
        // the test if the reply carries no data.
        val data = EntryPicksQuery("e1", "p1", false).parseResponse(BufferedSourceJsonReader(Buffer().writeUtf8(json))).dataOrThrow()
        // the user has weighted both games and not saved; a refresh rebuilds the screen with those picks
        val unsaved = listOf(OPMPick("t1001", "ev1", 1001, 5001, 2, false), OPMPick("t1002", "ev2", 1002, 5002, 1, false))
        // The !! fails the test if build returns null for this reply.
        val payload = MakePicksPayload.build(data, null, unsaved, null, false, PicksGlobalMessageType.PICKS_GLOBAL_MESSAGE_NFL)!!
        // One card per event while the unsaved picks are applied.
        assertEquals(2, payload.eventCards.size)
        // discarding goes back to the pool's default picks, one card a game
        assertEquals(2, payload.clearUnsavedChanges().eventCards.size)
    }
}
