/*
 * Supplies a blank ImageView whose top padding, taken from standings_spacer_height, makes a
 * vertical gap in the standings list.
 */
package com.cydevia.ui.standings.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysario.sclib.R;

public class Spacer {

    private ImageView filler;

	public Spacer() {
        this.filler = null;
	}

	/**
	 * The filler is created on the first call and the same instance is returned on every later
	 * call. convertView is ignored.
	 */
	public View getView(View convertView, ViewGroup parent) {
		if (this.filler == null) {
            Context context = parent.getContext();
            this.filler = new ImageView(context);

            int toppad = context.getResources().getDimensionPixelSize(R.dimen.standings_spacer_height);
            this.filler.setPadding(0, toppad, 0, 0);
        }
		return this.filler;
	}
}
