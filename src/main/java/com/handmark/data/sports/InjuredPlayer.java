/*
 * Builds a list row for one injured player: the profile icon, the name with position, an injury
 * line, and a colored stroke on the left or right edge. Existing row views are reused when they
 * came from the same layout. Text is rebound on every call, so a recycled row always shows this
 * player. The inner ImageCallback puts the loaded bitmap into the icon view.
 */
package com.handmark.data.sports;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

public class InjuredPlayer {
	
	Player player;
	/**
	 * Color of the side stroke, drawn on the left edge when isLhs is true and on the right edge
	 * otherwise.
	 */
	int color;
	boolean isLhs=false;
	int leagueint;
	
	public InjuredPlayer(Player player, boolean isLhs, int color, int leagueint) {
		this.player = player;
		this.isLhs = isLhs;
		this.color = color;
		this.leagueint = leagueint;
	}
	
	public View getView(View convertView, ViewGroup parent) {
    	Context context = parent.getContext();
    	int layout_id = R.layout.gameinfo_injured_player;
    	// The view id is set to the layout id, so any view that was not built from this layout is
    	// replaced. Fonts are set only when the view is inflated, because a reused view already
    	// has them.
    	if ((convertView == null) || (convertView.getId() != layout_id)) {
			convertView = LayoutInflater.from(context).inflate(layout_id, null);
			convertView.setId(layout_id);
			
			TextView tv = (TextView)convertView.findViewById(R.id.comment);
			tv.setTypeface(Configuration.getProximaNovaRegFont());

			tv = (TextView)convertView.findViewById(R.id.name);
			tv.setTypeface(Configuration.getProximaNovaSboldFont());
    	}

    	ImageView icon = (ImageView)convertView.findViewById(com.urbanairship.R.id.icon);
    	String url = player.getProfileIconUrl(leagueint);
    	// The placeholder is set before loading, so a recycled row does not show the previous
    	// player's photo while the image loads.
    	icon.setImageResource(R.drawable.roster_icon);
    	ImageLoader.displayCachedImage(new ImageCallback(url, icon), icon);
		
		// The name line reads as the full name followed by the upper-cased position in brackets,
		// for example a position of "qb" becomes " (QB)".
		StringBuilder sb = new StringBuilder(player.getFullName());
		sb.append(" (");
		sb.append(player.getPropertyValue("position-regular").toUpperCase());
		sb.append(")");
    	TextView name = (TextView) convertView.findViewById(R.id.name);
		name.setText(sb);

		// The detail line is the injury type, " - ", the comment, then the start date in brackets.
		sb = new StringBuilder(player.getPropertyValue("injury-type"));
		sb.append( " - ");
		sb.append(player.getPropertyValue("comment"));
		sb.append(" (");
		sb.append(player.getPropertyValue("start-date"));
		sb.append(")");
		TextView comment = (TextView) convertView.findViewById(R.id.comment);
		comment.setText(sb);

		// Exactly one stroke is shown. The other is INVISIBLE rather than GONE, so it keeps its
		// space and the text does not shift.
		if(isLhs) {
			convertView.findViewById(R.id.rhs_stroke).setVisibility(View.INVISIBLE);
			View v = convertView.findViewById(R.id.lhs_stroke);
			v.setVisibility(View.VISIBLE);
			v.setBackgroundColor(color);
		}
		else {
			convertView.findViewById(R.id.lhs_stroke).setVisibility(View.INVISIBLE);
			View v = convertView.findViewById(R.id.rhs_stroke);
			v.setVisibility(View.VISIBLE);
			v.setBackgroundColor(color);
		}

		ThemeHelper.setPrimaryTextColor(name);
		ThemeHelper.setSecondaryTextColor(comment);
		
    	return convertView;    	
	}

	class ImageCallback extends ImageLoader.AbsLoadImageCallback {
		String url;
		public ImageCallback(String url, View v) {
			super(null,v);
			this.url = url;
		}
		@Override public String getUrl(){ return url; }
		/**
		 * An image that is already cached is shown the same way as a freshly loaded one.
		 */
		@Override protected void onExisting(Bitmap bitmap){ onReady(bitmap); }
		@Override public void stub(){}
		@Override protected void onReady(Bitmap bitmap){
			try {
	     		 ImageView iv = (ImageView)view;
	        	 iv.setImageBitmap(bitmap);
	        	 iv.setVisibility(View.VISIBLE);
	        }
	        catch(OutOfMemoryError e) {
	        	e.printStackTrace();
	    		Utils.tryMemoryRecovery();
	        }
	        catch(Exception e){
	        	e.printStackTrace();
	        }
		}
	}	
	
}
