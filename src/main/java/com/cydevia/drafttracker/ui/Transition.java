package com.cydevia.drafttracker.ui;

import com.cydevia.drafttracker.ui.model.DraftViewUpdate;

/**
 * A Transition instance is one of four types: PICKISIN, ONCLOCK, SELECTION, or TRADE.
 * Running it pushes the matching update to the draft HUD view.
 */
public class Transition {
    private final int type;
    private final DraftViewUpdate viewUpdate;
    private final DraftHudView hudView; //tied to the view that will be updated
    private final String nextPick; //next upcoming pick
    private final boolean animateIn;
    private final int round;
    private final int pick;


    public static final int PICKISIN = 0;
    public static final int ONCLOCK = 1;
    public static final int SELECTION = 2; //pick has been made
    public static final int TRADE = 3; //trade is being made


    //if type == SELECTION, a pick has been made
    //if type == ONCLOCK, a new team is on the clock
    public Transition(int type, DraftViewUpdate duv, DraftHudView hudView, String nextPick, boolean animateIn) {
        this.type = type;
        this.viewUpdate = duv;
        this.hudView = hudView;
        this.nextPick = nextPick;
        this.animateIn = animateIn;
        this.round = duv.getRound();
        this.pick = duv.getPick();
    }




    /**
     * Two transitions are equal when they share type, round and pick.
     */
    @Override
    public boolean equals(Object obj) {
        if( obj instanceof Transition ) {
            Transition other = (Transition)obj;
            if( type == other.type ) {
                if( round == other.round )
                    if( pick == other.pick )
                        return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder trans = new StringBuilder("Transition, ");
        switch (type) {
            case PICKISIN: {
                trans.append("PICKISIN round=").append(round).append(" pick=").append(pick);
                break;
            }
            case ONCLOCK: {
                trans.append("ONCLOCK round=").append(round).append(" pick=").append(pick);
                break;
            }
            case SELECTION: {
                trans.append("SELECTION round=").append(round).append(" pick=").append(pick);
                break;
            }
            case TRADE:
                default: {
                break;
            }
        }

        return trans.toString();
    }

    boolean isOnClock() { return type == ONCLOCK; }

    public void run() {
        DraftHudView.HudUpdateSpec hudUpdate = new DraftHudView.HudUpdateSpec();
        switch (type) {
            case PICKISIN: {
                hudUpdate
                        .setViewUpdate(viewUpdate)
                        .setAnimateIn(animateIn)
                        .setbPickIn(true)
                        .setNextPick(nextPick);
                hudView.createHudUpdate(hudUpdate);
                break;
            }
            case ONCLOCK: {
                hudUpdate
                        .setViewUpdate(viewUpdate)
                        .setAnimateIn(animateIn)
                        .setbOnClock(true)
                        .setNextPick(nextPick);
                hudView.createHudUpdate(hudUpdate);
                break;
            }
            case SELECTION: {
                hudUpdate
                        .setViewUpdate(viewUpdate)
                        .setAnimateIn(animateIn)
                        .setbSelection(true)
                        .setNextPick(nextPick);
                hudView.createHudUpdate(hudUpdate);
                break;
            }
            case TRADE: {
                hudUpdate
                        .setViewUpdate(viewUpdate)
                        .setbOnClock(true)
                        .setNextPick(nextPick);
                hudView.createHudUpdate(hudUpdate);
                break;
            }
            default: break;
        }
    }


}
