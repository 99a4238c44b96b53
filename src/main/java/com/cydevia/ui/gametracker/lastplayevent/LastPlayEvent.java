/*
 * Defines the two featured-team strings, home and away, which the dialog compares with the model,
 * and a source-only annotation limited to them.
 */
package com.cydevia.ui.gametracker.lastplayevent;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LastPlayEvent {

    public static final String HOME = "home";
    public static final String AWAY = "away";

    @StringDef(value = {HOME, AWAY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventTeam{}
}
