/*
 * Feeds overview XML through the SAX handler of a temp MyTeamsOverviewCache and reads the sport
 * code of the first event of a player item. In one case the player stands alone. In the other, an
 * nba team item comes before the player, and the player's mlb league must still decide its event's
 * sport.
 */
package com.handmark.data

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xml.sax.InputSource
import java.io.StringReader
import javax.xml.parsers.SAXParserFactory

/** A player's sports-event takes the player's sport, with or without a team item around it. */
@RunWith(RobolectricTestRunner::class)
class MyTeamsOverviewCacheTest {
    /**
     * Wires a fresh temp cache's parser in as the content handler of a namespace-aware SAX reader
     * and parses the string synchronously, so the cache is filled when this returns.
     */
    private fun parse(xml: String): MyTeamsOverviewCache {
        val cache = MyTeamsOverviewCache.getTempInstance()
        val factory = SAXParserFactory.newInstance()
        factory.isNamespaceAware = true
        val reader = factory.newSAXParser().xmlReader
        reader.contentHandler = cache.parser
        reader.parse(InputSource(StringReader(xml)))
        return cache
    }

    @Test
    fun playerEventWithNoTeamItemBefore() {
        val cache = parse("<overview><player id=\"p1\" league=\"mlb\"><sports-event id=\"e1\"/></player></overview>")

        // The player is item 0, and its event must carry the sport code expected for mlb.
        assertEquals(3, cache.getItem(0).mEventsList[0].sportCode)
    }

    @Test
    fun playerEventAfterATeamItemOfAnotherSport() {
        val cache = parse("<overview><team id=\"t1\"><sports-content-code code-type=\"league\" code-name=\"nba\"/></team>" +
            "<player id=\"p1\" league=\"mlb\"><sports-event id=\"e1\"/></player></overview>")

        // The team is item 0 and the player is item 1. The expected code is the same as in the
        // first case, not one carried over from the nba team.
        assertEquals(3, cache.getItem(1).mEventsList[0].sportCode)
    }
}
