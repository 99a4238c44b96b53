/*
 * Describes a tappable drawer row with a label and an icon that runs a supplied Runnable when
 * tapped. The static createViewForHolder inflates the row layout, and generateHolder wraps that
 * view in a ViewHolder that looks up its child views once. bindToHolder then pushes this item's
 * label, icon and margins into the holder and registers the item as the row's click listener.
 * Because bindToHolder casts the root's layout params to RecyclerView.LayoutParams, the row must
 * be inflated against a RecyclerView parent.
 */
package com.handmark.sportcaster.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;

public class LeftDrawerButtonItem implements View.OnClickListener {

    private final static String TAG = "LeftDrawerButtonItem";
    CharSequence label;
    int imageId;
    /**
     * Row type key; it differs from the VIEW_TYPE of every other drawer item class shown here.
     */
    static final public int VIEW_TYPE = 9;
    Runnable onClickRunnable;
    /**
     * Margins in pixels that bindToHolder applies to the row; the three-argument constructor
     * leaves both at 0.
     */
    int padBottom = 0;
    int padTop = 0;

	public LeftDrawerButtonItem(CharSequence r, int i, int pt, int pb, Runnable run) {
		label = r;
		imageId = i;
        onClickRunnable = run;
        padBottom = pb;
        padTop = pt;
	}

    public LeftDrawerButtonItem(CharSequence r, int i, Runnable run) {
        this(r, i, 0, 0, run);
    }

	static public View createViewForHolder(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return inflater.inflate(R.layout.left_drawer_expandable_item, parent, false);
	}

	static public Object generateHolder(View v) {
		return new ViewHolder(v);
	}

    public void bindToHolder(ViewHolder viewHolder) {
        viewHolder.text.setText(label);
        viewHolder.leagueIcon.setImageResource(imageId);
        // The inflated layout is shared with expandable league rows and holds an expand arrow,
        // which a button never uses, so it is hidden.
        viewHolder.expandedIndicator.setVisibility(View.GONE);
        viewHolder.root.setOnClickListener(this);
        viewHolder.root.setBackgroundResource(R.drawable.list_selector_holo_dark);

        // Margins are reassigned on every bind so a reused view does not keep another item's
        // spacing.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) viewHolder.root.getLayoutParams();
        lp.bottomMargin = padBottom;
        lp.topMargin = padTop;
    }

	@Override
	public void onClick(View v) {
		// Exceptions from the Runnable are logged and swallowed, so a failing action never
		// propagates out of the click handler.
		try {
            if ( onClickRunnable != null )
                onClickRunnable.run();

		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}

	}

	public static class ViewHolder {
		View root;
		ImageView leagueIcon;
		TextView text;
		ImageView expandedIndicator;

		ViewHolder(View v) {
			root = v;
			leagueIcon = (ImageView) v.findViewById(R.id.league_icon);
			text = (TextView) v.findViewById(R.id.text);
			text.setTypeface(Configuration.getProximaNovaSboldFont());
			expandedIndicator = (ImageView) v.findViewById(R.id.expanded_indicator);
		}
	}
}
