/*
 * Lists a league's conferences, each with a checkbox, and lets the user drag them into a new
 * order. The items come from CodesCache, each given an "enabled" property copied from isEnabled. A
 * click flips that property and saves it through Preferences.setConferenceEnabled. A drop saves
 * the order under conf-order-<league> and broadcasts CONFERENCES_CHANGED.
 */
package com.handmark.sportcaster.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.handmark.data.CodesCache;
import com.handmark.data.ScCode;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.AbsLeaguesAdapter;
import com.handmark.utils.Preferences;
import com.handmark.widget.ReorderableListView;

import java.util.ArrayList;

class ConferencesAdapter extends AbsLeaguesAdapter implements ReorderableListView.DropListener {
    private Context context;
    private String league;
    
    /**
     * Items are loaded during construction, so context and league are assigned first.
     */
    ConferencesAdapter(Context context, String league) {
        this.context = context;
        this.league = league;
        updateAvailableItems(false); 
    }

	@Override
	public String TAG() {
		return "ConferencesAdapter";
	}

    /**
     * The list view must be a ReorderableListView, or the cast throws ClassCastException.
     */
    @Override
    public void setListView(ListView listivew) {
        super.setListView(listivew);
        ((ReorderableListView)mListView).setDropListener(this);
    }
    
    @Override
    protected int getLayoutIdForItem(Object item) {
        return R.layout.settings_league_item_cb;
    }

    /**
     * Example: with codes A,B,C, drop(0,2) removes A, leaving B,C, and reinserts it at index 2,
     * giving B,C,A and the stored string "B,C,A".
     */
    @Override
    public void drop(int from, int to) {
        Object ritem = mItems.remove(from);
        mItems.add(to, ritem);
        // store the new conference order as a comma separated list of codes
        StringBuilder sb = new StringBuilder();
        for (Object item : mItems) {
            if (item instanceof ScCode) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(((ScCode)item).getCode());
            }
        }
        // An empty list stores nothing, but the broadcast and the redraw still happen.
        if (sb.length() > 0) {
            Preferences.setSimplePref("conf-order-" + league, sb.toString());
        }
        context.sendBroadcast(new Intent("com.handmark.sportcaster.CONFERENCES_CHANGED"));
        notifyDataSetChanged();
    }
        
    @Override
    protected void fillView(View view, ScCode code) {
        super.fillView(view, code);
        CheckBox cb = (CheckBox) view.findViewById(R.id.checkbox);
        cb.setChecked(code.getPropertyValue("enabled").equals("true"));
        cb.setVisibility(View.VISIBLE);
        view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
    }

	@Override
	public void updateAvailableItems(boolean bFresh) {
        mItems.clear();
        ArrayList<ScCode> items = CodesCache.getInstance().getConferences(league, null, true);
        for (ScCode code : items) {
        	// isEnabled is read only when the items are loaded; later clicks update the property
        	// directly.
        	code.setProperty("enabled", code.isEnabled(context) ? "true" : "false");
            mItems.add(code);
        }
	}

    /**
     * Returns false for views not tagged with an ScCode; the preference key joins code and league,
     * so code "c1" in league "lg" gives "c1-lg".
     */
    @Override
    public boolean handleClick(int position, View v) {
        boolean handled = true;
        Object tag = v.getTag();
        if (tag instanceof ScCode) {
            ScCode code = (ScCode)tag;
            boolean isChecked = !code.getPropertyValue("enabled").equals("true");
            code.setProperty("enabled", isChecked ? "true" : "false");
            String key = code.getCode() + "-" + league;
            Preferences.setConferenceEnabled(context, key, isChecked);
            // The checkbox is updated in place instead of through notifyDataSetChanged.
            CheckBox cb = (CheckBox)v.findViewById(R.id.checkbox);
            cb.setChecked(isChecked);
        } else {
            handled = false;
        }
        return handled;
    }
}
