/*
 * Holds the text of a sub-section header, set once at construction, as a GameInfoAdapter list
 * item.
 */
package com.cydevia.eventdetails.v1.ui.viewholders;

import com.cydevia.eventdetails.v1.ui.adapters.GameInfoAdapter;

public class GameInfoSubSectionHeader implements GameInfoAdapter.GameInfoModelItem{
    private String text;
    public GameInfoSubSectionHeader(String text){
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
