/*
 * Pairs a sports event with its GameDetailsEventInfoHelper as one GameInfoAdapter list item.
 * FuboViewHolder reads both to decide whether to show the stream button and whether tracking has
 * already been sent.
 */
package com.cydevia.eventdetails.v1.ui.model;

import com.cydevia.data.sports.SportsEvent;
import com.cydevia.eventdetails.v1.common.helpers.GameDetailsEventInfoHelper;
import com.cydevia.eventdetails.v1.ui.adapters.GameInfoAdapter;

public class FuboModel implements GameInfoAdapter.GameInfoModelItem{
    private SportsEvent event;
    private GameDetailsEventInfoHelper infoHelper;

    public FuboModel(SportsEvent event, GameDetailsEventInfoHelper infoHelper){
        this.event = event;
        this.infoHelper = infoHelper;
    }

    public SportsEvent getEvent() {
        return event;
    }

    public GameDetailsEventInfoHelper getInfoHelper() {
        return infoHelper;
    }
}
