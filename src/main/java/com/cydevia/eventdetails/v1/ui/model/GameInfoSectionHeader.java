/*
 * Holds a section header's text and a suppressDiv flag as a GameInfoAdapter list item. Both are
 * set at construction and only read afterwards.
 */
package com.cydevia.eventdetails.v1.ui.model;

import com.cydevia.eventdetails.v1.ui.adapters.GameInfoAdapter;

public class GameInfoSectionHeader implements GameInfoAdapter.GameInfoModelItem{
    private String text;
    private boolean suppressDiv;
    public GameInfoSectionHeader(String text, boolean suppressDiv){
        this.text = text;
        this.suppressDiv = suppressDiv;
    }

    public String getText() {
        return text;
    }

    public boolean isSuppressDiv() {
        return suppressDiv;
    }
}
