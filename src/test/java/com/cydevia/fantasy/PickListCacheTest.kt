/*
 * Parses pick-list XML straight into a temporary PickListCache through its SAX handler, picks the
 * final game by the ceng code DUKE, and checks that the name comes from the team whose abbr is
 * DUK. The pick is thus matched by ceng_abbr, not abbr, and the final game starts with an empty
 * pick.
 */
package com.cydevia.fantasy

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xml.sax.InputSource
import java.io.StringReader
import javax.xml.parsers.SAXParserFactory

/** Sharing the champion names the picked team, also one whose ceng code differs from its abbreviation. */
@RunWith(RobolectricTestRunner::class)
class PickListCacheTest {

    @Test
    fun thePickedChampionIsNamed() {
        val cache = PickListCache.getTempInstance("opm.1", "1")
        SAXParserFactory.newInstance().newSAXParser().parse(InputSource(StringReader("<result><teams><team><abbr>DUK</abbr>" +
            "<ceng_abbr>DUKE</ceng_abbr><name>Duke</name></team></teams><regions><game id=\"5-6-1\"><pick></pick></game></regions></result>")), cache.parser)

        cache.makePick("5-6-1", "DUKE")

        assertEquals("Duke", cache.getPickedTeamNameFromGame("5-6-1"))
    }
}
