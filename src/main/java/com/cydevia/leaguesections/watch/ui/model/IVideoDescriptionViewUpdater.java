package com.cydevia.leaguesections.watch.ui.model;

import android.widget.TextView;

/**
 * Lets a video description be pushed into a given text view.
 */
public interface IVideoDescriptionViewUpdater {
    void setVideoDescriptionTextView(TextView view);
    String getDescription();
}
