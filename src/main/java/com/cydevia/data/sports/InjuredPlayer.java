/*
 * A game info list row that pairs a Player with a side flag, a color int and a league number. All
 * four are set in the constructor and exposed through getters.
 */
package com.cydevia.data.sports;

import com.cydevia.eventdetails.v1.ui.adapters.GameInfoAdapter;

public class InjuredPlayer implements GameInfoAdapter.GameInfoModelItem
{
    Player player;
    /**
     * The false initializer is always overwritten by the constructor.
     */
    private boolean isLhs = false;
    private int color;
    private int leagueint;

    public InjuredPlayer(Player player, boolean isLhs, int color, int leagueint)
    {
        this.player = player;
        this.isLhs = isLhs;
        this.color = color;
        this.leagueint = leagueint;
    }

    public boolean isLhs()
    {
        return isLhs;
    }
    public int getColor() { return color; }
    public int getLeagueInt() { return leagueint; }
    public Player getPlayer() { return player; }
}
