/*
 * Wraps one TV game listing as a list item. createViewForHolder inflates the row, generateHolder
 * wraps that row in a ViewHolder that finds and themes its views, and bindToHolder fills the
 * holder from the game. Binding also writes derived text back into the game as properties. It then
 * tags the row with the game before attaching the click listener, so the listener receives a view
 * that carries its game.
 */
package com.handmark.sportcaster.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydevia.api.Api;
import com.handmark.data.ImageLoader;
import com.handmark.data.TvGamesCache;
import com.handmark.data.sports.SportsObject;
import com.handmark.sportcaster.R;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.ThemeHelper;
import com.handmark.widget.MyTextView;

public class TvGameItemRV 
{
	// Provide a reference to the views for each data item
	// Complex data items may need more than one view per item, and
	// you provide access to all the views for a data item in a view holder
	public static class ViewHolder 
	{
		View			root;
	    MyTextView		time;
	    MyTextView		title;
	    MyTextView		league;
	    MyTextView		channel;
	    ImageView		logo_icon;

	    
		ViewHolder(View v)
	    {
	        root = v;
	        
	        ThemeHelper.setSingleStrokeBackgroundColor(v.findViewById(R.id.top_stroke));
	        ThemeHelper.setSingleStrokeBackgroundColor(v.findViewById(R.id.bottom_stroke));
	        
	        
	        time = (MyTextView) v.findViewById(R.id.time);
	        title = (MyTextView) v.findViewById(R.id.title);
	        league = (MyTextView) v.findViewById(R.id.league);
	        channel = (MyTextView) v.findViewById(R.id.channel);
	        logo_icon= (ImageView) v.findViewById(R.id.logo_icon);
	        
            ThemeHelper.setPrimaryTextColor(time);
            ThemeHelper.setPrimaryTextColor(title);
            ThemeHelper.setTertiaryTextColor(league);
            ThemeHelper.setTertiaryTextColor(channel);
	        
	        ThemeHelper.setSelectorBackground(root);
	    }
	}
	
	/**
	 * Station logo base path on the API host, computed once when the class loads.
	 */
	private static final String AYWT_BASE_URL = Api.getHost() + "/images/stations/";
	TvGamesCache.ProviderGame game;
	View.OnClickListener		clickListener;
	
	// Provide a suitable constructor (depends on the kind of dataset)
	public TvGameItemRV(TvGamesCache.ProviderGame game, View.OnClickListener clickListener) 
	{
		this.game = game;
		this.clickListener = clickListener;
	}

	/**
	 * With exactly two teams, the title is "city name vs city name" and names is "initials vs
	 * initials", with each empty part skipped. For example, teams Boston Celtics (BOS) and New
	 * York Knicks (NYK) give "Boston Celtics vs New York Knicks" and "BOS vs NYK". Otherwise the
	 * title is the competition followed by the location, and names copies it.
	 */
	public void bindToHolder(TvGameItemRV.ViewHolder holder)
	{
		String display_title = "";
		String names = "";
		
        if (game.teams != null && game.teams.size() == 2)
        {
        	SportsObject t1 = game.teams.get(0);
        	SportsObject t2 = game.teams.get(1);
        	if (!TextUtils.isEmpty(t1.getPropertyValue("city")))
				display_title += t1.getPropertyValue("city") + " ";
        	if (!TextUtils.isEmpty(t1.getPropertyValue("name")))
				display_title += t1.getPropertyValue("name") + " ";
        	if (!TextUtils.isEmpty(t1.getPropertyValue("initials")))
        		names += t1.getPropertyValue("initials") + " ";
        	
        	// "vs " is added only when the first team contributed text, so a blank first team
        	// leaves no leading "vs".
        	if (display_title.length() > 0)
        		display_title += "vs ";
        	if (names.length() > 0)
        		names += "vs ";

            if (!TextUtils.isEmpty(t2.getPropertyValue("city")))
				display_title += t2.getPropertyValue("city") + " ";
            if (!TextUtils.isEmpty(t2.getPropertyValue("name")))
				display_title += t2.getPropertyValue("name");
            if (!TextUtils.isEmpty(t2.getPropertyValue("initials")))
        		names += t2.getPropertyValue("initials");
        }
        else
        {
			if (!TextUtils.isEmpty(game.getPropertyValue("competition")))
				display_title += game.getPropertyValue("competition") + " ";
			if (!TextUtils.isEmpty(game.getPropertyValue("location")))
				display_title += game.getPropertyValue("location");
			names = display_title;
        }    
        // Every bind overwrites these game properties with freshly built values.
        game.setProperty("display_title", display_title);
		game.setProperty("names", names);
        
        String league_text0 = game.getPropertyValue("sport");
        String time_text = game.getPropertyValue("starttime");

		// Only the first station is used. The channel line is "callsign (channel)", so callsign
		// WXYZ on channel 5 reads "WXYZ (5)", and the callsign is also stored as the game's
		// channel property.
		if (game.stations != null && game.stations.size() > 0)
		{
			SportsObject station = game.stations.get(0);
			String channel_text = station.getPropertyValue("channel");
			String callsign_text = station.getPropertyValue("callsign");

			game.setProperty("channel", callsign_text);
			holder.channel.setText(callsign_text + " ("+channel_text+")");
			
			String imageID = station.getPropertyValue("imageID");
			if (!TextUtils.isEmpty(imageID))
			{
				// The logo URL is the base path plus imageID plus "_l.gif".
				String logo_url = AYWT_BASE_URL + imageID + "_l.gif";
				holder.logo_icon.setVisibility(View.VISIBLE);
				ImageLoader.displayImage(new ImageCallback(logo_url, holder.logo_icon), holder.logo_icon);
			}
			else
			{
				// INVISIBLE rather than GONE keeps the logo's space, so rows without a logo stay
				// aligned with rows that have one.
				holder.logo_icon.setVisibility(View.INVISIBLE);
			}
		}
		else
		{
			// With no station, the channel text is blanked, because a recycled holder may still
			// show a previous game's channel.
			holder.channel.setText("");
			holder.logo_icon.setVisibility(View.INVISIBLE);
		}

        holder.title.setText(display_title);
        holder.league.setText(league_text0.toUpperCase());
        holder.time.setText(time_text);

        // Tags the row with the game before attaching the listener, so a tap carries the game.
        holder.root.setTag(game);
        holder.root.setOnClickListener(clickListener);
	}

	// Create new views (invoked by the layout manager)
	static public View	createViewForHolder(ViewGroup parent) 
	{
		// create a new view
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.tvgames_list_item, parent, false);
	}

	static public Object generateHolder(View v)
	{
		return new TvGameItemRV.ViewHolder(v);
	}
}
