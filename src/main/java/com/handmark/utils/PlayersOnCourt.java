/*
 * Builds one list row showing an away player and a home player side by side, each with name,
 * position, a side-colour stroke and a tappable container. getView inflates a new row or reuses
 * one, then fills whichever sides have a player. onClickPlayer, onDisplayAvailableStats and
 * handleSetStat are hooks: by default a tap does nothing and the stats area is hidden, and
 * subclasses override them to react or show stats. setSideColors must be called before getView;
 * otherwise both strokes get colour 0, which is transparent.
 */
package com.handmark.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.sports.Player;
import com.cysario.sclib.R;

public class PlayersOnCourt {

	Player hPlayer;
	Player aPlayer;
	int homeColorInt;
	int awayColorInt;

	/**
	 * Either player may be null; getView then skips that side entirely.
	 */
	public PlayersOnCourt(Player a, Player h) {
		
		aPlayer = a;
		hPlayer = h;
		
	}
	
	public void setSideColors(int aColor, int hColor) {
		
		awayColorInt = aColor;
		homeColorInt = hColor;
		
	}
	
	/**
	 * Empty by default. Subclasses override it to handle a tap on either side's container.
	 */
	protected void onClickPlayer(Player p) {
		
	}
	


	public View getView(View convertView, ViewGroup parent) {
		
		final Context context = parent.getContext();
		// The layout id is stored as the root view's id to mark rows inflated here. Any other
		// convertView, such as one from a different row type in the same adapter, is replaced.
		// Fonts are set only on inflation because a reused row already has them.
		if (convertView == null || convertView.getId() != R.layout.gameinfo_on_court) {
			final LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.gameinfo_on_court, null);
			convertView.setId(R.layout.gameinfo_on_court);
			((TextView)convertView.findViewById(R.id.away_name)).setTypeface(Configuration.getProximaNovaBoldFont());
			((TextView)convertView.findViewById(R.id.home_name)).setTypeface(Configuration.getProximaNovaBoldFont());
		}
		// Theme stroke colours are reapplied on every call, so a reused row follows the current
		// theme.
		ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
		ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));

		ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.away_center_stroke));
		ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.home_center_stroke));
		

		if (aPlayer != null) {
			// The side colour is applied on every bind, because a reused row may come from an item
			// with other colours.
			convertView.findViewById(R.id.away_stroke).setBackgroundColor(awayColorInt);

			StringBuilder sb = new StringBuilder();
			
			sb.append(aPlayer.getFullName());
			String pos = aPlayer.getPropertyValue("position");
			// The position is added only when it is non-empty: full name "X" with position "C"
			// gives "X, C", and an empty position gives just "X".
			if (pos.length() > 0) {
				sb.append(", ");
				sb.append(pos);
			}
			TextView tv = (TextView) convertView.findViewById(R.id.away_name);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setText(sb);
						
			View v = convertView.findViewById(R.id.away_stats);
			onDisplayAvailableStats(aPlayer, v);
			
			v = convertView.findViewById(R.id.away_container);
			if (v != null) {
				ThemeHelper.setSelectorBackground(v);
				// A new listener is created on each bind and captures this instance, so taps reach
				// the item that last bound the row.
				v.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						onClickPlayer(aPlayer);
					}
					
				});
			}
				
		}
		
		if (hPlayer != null) {

			convertView.findViewById(R.id.home_stroke).setBackgroundColor(homeColorInt);

			StringBuilder sb = new StringBuilder();
			
			sb.append(hPlayer.getFullName());
			String pos = hPlayer.getPropertyValue("position");
			if (pos.length() > 0) {
				sb.append(", ");
				sb.append(pos);
			}
			TextView tv = (TextView) convertView.findViewById(R.id.home_name);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setText(sb);
						
			View v = convertView.findViewById(R.id.home_stats);
			onDisplayAvailableStats(hPlayer, v);

			v = convertView.findViewById(R.id.home_container);
			if (v != null) {
				ThemeHelper.setSelectorBackground(v);
				v.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						onClickPlayer(hPlayer);
					}
					
				});
			}
			
		}

		return convertView;
		
	}
	
	/**
	 * By default the stats view is hidden. An override can show it and fill its cells with
	 * handleSetStat.
	 */
	protected void onDisplayAvailableStats(Player p, View v) {
		if (v != null) {
			v.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Fills one label/value stat cell, found by resid inside parent. A missing cell or missing
	 * subview is skipped without error.
	 */
	protected void handleSetStat(View parent, int resid, Player player, int stat, String label) {
		View v = parent.findViewById(resid);
		if (v != null) {
			TextView tv = (TextView) v.findViewById(R.id.stat_name);
			if (tv != null) {
				ThemeHelper.setTertiaryTextColor(tv);
				tv.setTypeface(Configuration.getProximaNovaSboldFont());
				tv.setText(label);
			}

			tv = (TextView) v.findViewById(R.id.stat_value);
			if (tv != null) {
				ThemeHelper.setPrimaryTextColor(tv);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				String s = player.getStat(stat);
				// Drops a leading zero on decimals: "0.456" becomes ".456", while "10.5" does not
				// start with "0." and is unchanged.
				if (s.startsWith("0.")) {
					s = s.replace("0.", ".");
				}
				tv.setText(s);
			}
			
		}
			
	}
	
}
