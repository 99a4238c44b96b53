package com.cydevia.eventdetails.v1.ui.model;

import android.view.View;

/**
 * Holds the real view and a temporary view for the active shot.
 **/
public class ActiveShotHolder {
    /**
     * Both fields are public and stay null until a caller assigns them.
     */
    public View temp;
    public View real;
}
