package com.cydevia.eventdetails.v1.ui.model;

import com.cydevia.eventdetails.v1.ui.adapters.GameInfoAdapter;

/**
 * Class to mark list items that should show game summary
 */
public class GameInfoSummary implements GameInfoAdapter.GameInfoModelItem {

    /**
     * Carries no data; only its type marks the summary row.
     */
    public GameInfoSummary(){

    }
}
