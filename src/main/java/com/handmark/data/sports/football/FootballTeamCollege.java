/*
 * Supplies the college football team variant: its players are created as FootballPlayerCollege
 * objects, and it gives fixed lists of stat ids for display. The stat list changes with
 * Configuration.isTabletLayout(), which returns one of two arrays that differ in order and
 * membership.
 */
package com.handmark.data.sports.football;

import com.handmark.data.Configuration;
import com.handmark.data.sports.Player;

import org.xml.sax.Attributes;

public class FootballTeamCollege extends FootballTeam
{
    public FootballTeamCollege(int sportcode)
    {
        super(sportcode);
    }

    public FootballTeamCollege(int sportcode, Attributes atts)
    {
        super(sportcode, atts);
    }

    protected Player createPlayer()
    {
        return new FootballPlayerCollege();
    }

    /**
     * Builds a new array on every call. The tablet list has 24 ids and starts at 401. The other
     * list has 31 ids, starts with 552 and adds ids such as 480–482, 575, 576, 448 and 519.
     */
    public int[] getStatIdList()
    {
        return (Configuration.isTabletLayout() ? new int[] {401, 402, 403, 404, 405, 408, 420, 421, 422, 430, 431, 433, 441, 444, 446, 462, 503, 510, 514, 518, 523, 525, 540, 552} :
            new int[] {552, 401, 402, 403, 404, 405, 408, 420, 421, 422, 430, 431, 433, 441, 444, 446, 462, 525, 480, 481, 482, 576, 575, 540, 448, 519, 503, 510, 514, 518, 523});
    }

    /**
     * Returns a fixed 54-id list. The order of the array is the order the caller receives.
     */
    public int[] getOverallIdList()
    {
        return new int[] { 420, 421, 422, 554, 440, 444, 446, 443, 449, 448, 451, 450, 430, 431, 433, 434, 432, 462, 463,
                480, 482, 481, 484, 470, 495, 460, 523, 522, 521, 503, 501, 500, 517, 518, 515, 516, 513, 514, 511, 512,
                401, 403, 402, 404, 407, 405, 410, 408, 540, 536, 530, 525, 524, 570 };
    }
}
