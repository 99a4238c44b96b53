/*
 * Wraps one promo ScCode so a list can show it as a full-width card or row, and routes taps on it.
 * createViewForHolder inflates the card or row layout, generateHolder builds a ViewHolder that
 * styles it, and bindToHolder fills that holder from the code and attaches the caller's listeners.
 * When the action button is tapped, onNorthStarClicked reads the code's "list" property and picks
 * a destination from its prefix.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.Navigator;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.utils.Preferences;

import java.net.URLDecoder;

/**
 * A "north star" promo item shown as a full-width row or card in the list.
 */
public class NewsNorthStarItemRV implements SpanSizeProvider
{
    private final static String TAG = "NewsNorthStarItemRV";
  
    /**
     * The promo data; its "list" property holds the action string that both binding and click
     * handling read.
     */
    ScCode myCode;

    public NewsNorthStarItemRV(ScCode northStarItem) {
    	myCode = northStarItem;
    }

    public static Object generateHolder(View v) {
    	return new ViewHolder(v);
    }

    public void bindToHolder(ViewHolder holder,
    		View.OnClickListener onClickListener,
    		View.OnClickListener onCloseListener) {
		holder.desc.setText(myCode.getDescription());
		// The action button appears only when "list" is non-empty, and its tag carries the ScCode
		// so onNorthStarClicked can read the action back.
		if (myCode.getPropertyValue("list").length() > 0)
		{
			holder.action.setVisibility(View.VISIBLE);
			holder.action.setText(myCode.getName().toUpperCase());
			holder.action.setOnClickListener(onClickListener);
			holder.action.setTag(myCode);
		} else {
			holder.action.setVisibility(View.GONE);
		}
		// The hide button's tag is this wrapper rather than the ScCode, so the close listener
		// receives the item itself.
		holder.hide.setTag(this);
		holder.hide.setOnClickListener(onCloseListener);
    }

    /**
     * Returning the full span count makes the item fill a row; in a 3-span grid it returns 3.
     */
    public int getSpanSize(int position, int spans) {
    	return spans;
    }

    static public class ViewHolder
    {
    	View root;
        TextView desc;
        TextView action;
        TextView hide;

        ViewHolder(View v)
        {
        	root = v;
        	Resources res = root.getContext().getResources();
        	// Card layouts get a green card background, and any other root view gets the
        	// north-star row drawable.
        	if (root instanceof CardView) {
        		CardView cv = (CardView)root;
        		cv.setCardBackgroundColor(res.getColor(R.color.green));
        	} else {
        		root.setBackgroundResource(R.drawable.bg_scores_item_northstar);
        	}

        	desc = (TextView) root.findViewById(R.id.top_description);
            desc.setTypeface(Configuration.getProximaNovaRegFont());
            hide = (TextView) root.findViewById(R.id.hide_item);
            hide.setTypeface(Configuration.getProximaNovaSboldFont());
            action = (TextView) root.findViewById(R.id.action_item);
            action.setTypeface(Configuration.getProximaNovaSboldFont());
        }
    }

	public static void onNorthStarClicked(String context, Context activityContext, Object tag) {
		 try
		 {
			 if (tag instanceof ScCode)
			 {
	            ScCode code = (ScCode) tag;
	    		 String action = code.getPropertyValue("list");
	    		 if (action.startsWith("app://"))
	    		 {
	    			 String leagueTopic[] = action.substring("app://".length()).split("/");
                     ScCode leagueCode = CodesCache.getInstance().getCodeForLeaguePlacement(leagueTopic[0],leagueTopic[1]);
	    			 // Navigation needs the current activity context to be a Navigator; otherwise
	    			 // the action is only logged.
	    			 if (leagueCode != null && Configuration.getActivityContext() instanceof Navigator) {
	    				 Navigator navigator = (Navigator) Configuration.getActivityContext();
	                     // The league and topic are stored as the last screen before the league
	                     // screen opens.
	                     Preferences.setLeagueLastScreen(navigator, leagueTopic[0], leagueTopic[1]);
	    				 navigator.performLeague(leagueCode);
	    			 } else {
	    				 Diagnostics.e(context, "Unable to handle app:// action for " + action + " context is " + Configuration.getActivityContext());
	    			 }
	    		 } else if (action.startsWith("http")) {
	    				Intent i = new Intent(activityContext, WebViewActivity.class);
	    				i.putExtra("url", URLDecoder.decode(action));
	    				activityContext.startActivity(i);
	    			} else if (action.startsWith("ext://")) {
						action = action.substring("ext://".length());
						activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action)));
	    		 } else {
	    				// Any other action string goes to ACTION_VIEW unchanged.
	    				activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action)));
	    		 	}
	    	}
			 else
				 if (Diagnostics.getInstance().isEnabled())
					 Diagnostics.e(context, "NorthStar cell didn't have a valid tag!");
		 }
		 catch (Exception e)
		 {
             // Every failure, including a bad split or no activity to start, is logged rather than
             // thrown to the click handler.
             Diagnostics.e(context, e);
		 }
	}

	public static View createViewForHolder(ViewGroup parent) {
		// The one-argument form always uses the card layout.
		return createViewForHolder(parent, true);
	}

	public static View createViewForHolder(ViewGroup parent, boolean isInCard) {
		View ret;
		if (isInCard)
			ret = LayoutInflater
	        .from(parent.getContext())
	        .inflate(R.layout.news_northstar_card, parent, false);
		else
			ret = LayoutInflater
		        .from(parent.getContext())
		        .inflate(R.layout.scores_northstar_row, parent, false);
		return ret;
	}
}
