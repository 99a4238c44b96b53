/*
 * Wraps a SpannableStringBuilder as a GameInfoAdapter list item. The getter returns the same
 * mutable builder, so edits through it change what the item shows.
 */
package com.cydevia.eventdetails.v1.ui.model;

import android.text.SpannableStringBuilder;

import com.cydevia.eventdetails.v1.ui.adapters.GameInfoAdapter;

public class GameInfoSpannableItem implements GameInfoAdapter.GameInfoModelItem{
    private SpannableStringBuilder content;
    public GameInfoSpannableItem(SpannableStringBuilder content){
        this.content = content;
    }

    public SpannableStringBuilder getContent() {
        return content;
    }
}
