/*
 * Builds play-by-play actions by hand and checks the text they produce. A goal's description names
 * the scorer and lists as assists only the participants other than the scorer. A drive whose
 * sub-actions were cleared reports an empty result.
 */
package com.handmark.data.sports;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

/** Play-by-play rows read their text from the play: a goal lists its assists, a drive its result. */
public class PlayByPlayTextTest {

    /**
     * A participant that carries only the player-full name.
     */
    private static Player player(String name) {
        Player p = new Player();
        p.setProperty("player-full", name);
        return p;
    }

    @Test
    public void aGoalListsItsAssistsWithoutTheScorer() {
        // The null is cast to Attributes to pick the SAX constructor over the JSONObject one.
        PlayByPlayAction goal = new PlayByPlayAction((org.xml.sax.Attributes) null, 1);
        goal.setProperty("score-type", "Goal");
        goal.setProperty("player-full", "Lionel Messi");
        goal.addParticipant(player("Jordi Alba"));
        // The scorer is also added as a participant, so the expected text shows that the scorer is
        // left out of the assists.
        goal.addParticipant(player("Lionel Messi"));
        assertEquals("Goal - Lionel Messi assist Jordi Alba", goal.getActionDesc());
    }

    @Test
    public void aDriveWhosePlaysWereClearedShowsNoResult() throws Exception {
        PlayByPlayAction drive = new PlayByPlayAction(new JSONObject(), 14);
        drive.addSubAction(new PlayByPlayAction(new JSONObject(), 14));
        // Clearing after an add checks the emptied state rather than a drive that never had plays.
        drive.clearSubActions();
        assertEquals("", drive.getDriveResult());
    }
}
