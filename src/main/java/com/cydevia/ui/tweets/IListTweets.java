/*
 * Declares what a tweet list host must supply: its data cursor, hosting activity and change
 * notification.
 */
package com.cydevia.ui.tweets;

import android.app.Activity;
import android.database.Cursor;

public interface IListTweets {

    public Cursor getCursor();

    public Activity getActivity();

    public void notifyDataSetChanged();
}
