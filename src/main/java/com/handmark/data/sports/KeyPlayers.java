/*
 * Shows two featured players of a game side by side, away on the left and home on the right. The
 * constructor picks the players from exactly two awards of the event and tags each with a
 * team-side. getView fills a row with icons, names, stroke colors and optional stats. Tapping a
 * side opens PlayerProfile for that player. onDisplayAvailableStats and onClickPlayer are hooks:
 * the defaults hide the stats and open the profile, and handleSetStat fills a single stat cell for
 * an overriding subclass.
 */
package com.handmark.data.sports;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.TweetTriangle;
import com.cysario.sclib.R;

public class KeyPlayers {

	/**
	 * Award shown on the left, always tagged away by the constructor; null when the event did not
	 * supply two awards.
	 */
	protected SportsObject lhsPlayer;
	protected SportsObject rhsPlayer;
	int leagueint;
	int mLhsColorInt;
	int mRhsColorInt;
	/**
	 * When true, each name is followed by a comma and the player's position.
	 */
	protected boolean bShowPosition = true;
	
	public KeyPlayers(SportsEvent event, int leagueint) {
		try {
			this.leagueint = leagueint;
			// Any other award count leaves both players null, and getView then fills only the
			// shared strokes.
			if(event!=null && event.getAwardCount()==2) {
	    		SportsObject player = event.getAward(0);
		    	String name = player.getPropertyValue("name");
		    	// For these awards, award 0 counts as away when participant 0 is the away team and
		    	// its "cbs-id" matches the award's "team-id", or participant 0 is the home team and
		    	// its "cbs-id" does not match. Otherwise award 0 is placed home.
		    	if(name.equals("star-of-the-game") || name.equals("player-of-the-game")) {
	        		Team team = (Team)event.getParticipantByPosition(0);
	        		boolean isawayteam= team.isAwayTeam();
	        		String teamid = team.getPropertyValue("cbs-id");
	        		String awardteamid = player.getPropertyValue("team-id");
	        		// Example: participant 0 is away with cbs-id "10" and award 0 has team-id
	        		// "10", so true == true and award 0 goes left. If participant 0 were home with
	        		// cbs-id "10" and award 0 had team-id "20", false == false gives the same
	        		// result.
	        		if(isawayteam == teamid.equals(awardteamid)) {
	        			lhsPlayer = event.getAward(0);
	        			lhsPlayer.setProperty("team-side", "away");
	        			rhsPlayer = event.getAward(1);
	        			rhsPlayer.setProperty("team-side", "home");
	        		}else {
	        			rhsPlayer = event.getAward(0);
	        			rhsPlayer.setProperty("team-side", "home");
	        			lhsPlayer = event.getAward(1);
	        			lhsPlayer.setProperty("team-side", "away");
	        		}        		
		    	} 
		    	else if(name.equals("away_key_player")) {
		    		// An away_key_player first award goes left. Any other award name puts award 0
		    		// on the right and award 1 on the left.
		    		lhsPlayer = event.getAward(0);
		    		lhsPlayer.setProperty("team-side", "away");
		    		rhsPlayer = event.getAward(1);
		    		rhsPlayer.setProperty("team-side", "home");
		    	}
		    	else {
		    		rhsPlayer = event.getAward(0);
		    		rhsPlayer.setProperty("team-side", "home");
		    		lhsPlayer = event.getAward(1);
		    		lhsPlayer.setProperty("team-side", "away");
		    	}
	    	}
		}catch(Exception e) {
			Diagnostics.e("KeyPlayers", e);
			lhsPlayer=null;
			rhsPlayer=null;
		}
	}

	/**
	 * Call before getView. Otherwise both colors stay 0, which Android draws as transparent.
	 */
	public void setSideColors(int lhsColor, int rhsColor) {
		mLhsColorInt = lhsColor;
		mRhsColorInt = rhsColor;
	}
	
	public View getView(View convertView, ViewGroup parent) {
    	Context context = parent.getContext();
    	boolean key_players = true;
    	int layout_id = R.layout.gameinfo_key_players;
    	// Leagues 4 and 5 always use the key players layout. Elsewhere, a star-of-the-game award
    	// switches to the players-of-the-game layout, which hides the stats.
    	if(leagueint!=4 && leagueint != 5) {
    		if(lhsPlayer!=null && lhsPlayer.getPropertyValue("name").equals("star-of-the-game")) {
    			layout_id = R.layout.gameinfo_players_of_game;
    			key_players = false;
    		}
    	}
    	// Click listeners and player tags are bound on every call, so a recycled row shows this instance's players.
    	if ((convertView == null) || (convertView.getId() != layout_id)) {
			convertView = LayoutInflater.from(context).inflate(layout_id, null);
			convertView.setId(layout_id);
			TextView tv = (TextView)convertView.findViewById(R.id.away_name);
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			tv = (TextView)convertView.findViewById(R.id.home_name);
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			
			View v = convertView.findViewById(R.id.away_container);
			if(v!=null) {
				ThemeHelper.setSelectorBackground(v);
			}

			v = convertView.findViewById(R.id.home_container);
			if(v!=null) {
				ThemeHelper.setSelectorBackground(v);
			}			
    	}
    	View container = convertView.findViewById(R.id.away_container);
    	if(container!=null) {
    		container.setOnClickListener(mOnClickListener);
    		container.setTag(lhsPlayer);
    	}
    	container = convertView.findViewById(R.id.home_container);
    	if(container!=null) {
    		container.setOnClickListener(mOnClickListener);
    		container.setTag(rhsPlayer);
    	}
    	// The center strokes are themed on every call, since a recycled row may come from another
    	// theme state.
    	ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.away_center_stroke));
    	ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.home_center_stroke));
    	
		if(lhsPlayer!=null) {
			// The stroke color follows the player's team-side, not the column, so a left player
			// tagged home would get the right-side color.
			if(lhsPlayer.getPropertyValue("team-side").equals("home")) {
				((TweetTriangle)convertView.findViewById(R.id.away_stroke)).setColor(false,mRhsColorInt);
			}
			else {
				((TweetTriangle)convertView.findViewById(R.id.away_stroke)).setColor(false,mLhsColorInt);
			}
			
	    	// A temporary Player holding only the cbs-id is used to build the icon URL. The icon
	    	// is changed only when a URL comes back.
	    	Player player = new Player();
	    	player.setProperty("cbs-id", lhsPlayer.getPropertyValue("player-id"));
	    	String url = player.getProfileIconUrl(leagueint);
	    	if(url!=null) {
	    		ImageView iv = (ImageView)convertView.findViewById(R.id.away_icon);
	    		iv.setImageResource(R.drawable.roster_icon);
	    		ImageLoader.displayCachedImage(new ImageCallback(url, iv), iv);
	    	}

	    	StringBuilder sb = new StringBuilder();
	    	sb.append(lhsPlayer.getPropertyValue("player-name"));
	    	if(bShowPosition) {
		    	sb.append(", ");
		    	sb.append(lhsPlayer.getPropertyValue("position"));
	    	}
	    	TextView tv = (TextView)convertView.findViewById(R.id.away_name);
			ThemeHelper.setPrimaryTextColor(tv);
	    	tv.setText(sb);
	    	
	    	// On the players-of-the-game layout the stats are hidden. Otherwise the hook decides,
	    	// and by default it also hides them.
	    	View stats = convertView.findViewById(R.id.away_stats);
	    	if(!key_players) {
	    		if(stats!=null) {
	    			stats.setVisibility(View.GONE);
	    		}
	    	}else {
	    		onDisplayAvailableStats(lhsPlayer, stats);	    		
	    	}
		}

		if(rhsPlayer!=null) {
			if(rhsPlayer.getPropertyValue("team-side").equals("home")) {
				((TweetTriangle)convertView.findViewById(R.id.home_stroke)).setColor(true,mRhsColorInt);
			}
			else {
				((TweetTriangle)convertView.findViewById(R.id.home_stroke)).setColor(true,mLhsColorInt);
			}
			
	    	Player player = new Player();
	    	player.setProperty("cbs-id", rhsPlayer.getPropertyValue("player-id"));
	    	String url = player.getProfileIconUrl(leagueint);
	    	if(url!=null) {
	    		ImageView iv = (ImageView)convertView.findViewById(R.id.home_icon);
	    		iv.setImageResource(R.drawable.roster_icon);
	    		ImageLoader.displayCachedImage(new ImageCallback(url, iv), iv);
	    	}

	    	StringBuilder sb = new StringBuilder();
	    	sb.append(rhsPlayer.getPropertyValue("player-name"));
	    	if(bShowPosition) {
		    	sb.append(", ");
		    	sb.append(rhsPlayer.getPropertyValue("position"));
	    	}
	    	TextView tv = (TextView)convertView.findViewById(R.id.home_name);
			ThemeHelper.setPrimaryTextColor(tv);
	    	tv.setText(sb);

	    	View stats = convertView.findViewById(R.id.home_stats);
	    	if(!key_players) {
	    		if(stats!=null) {
	    			stats.setVisibility(View.GONE);
	    		}
	    	}else {
	    		onDisplayAvailableStats(rhsPlayer, stats);	    		
	    	}
		}

		return convertView;
	}
	
	/**
	 * Default hook that hides the stats area. An override can call handleSetStat for each stat
	 * cell instead.
	 */
	protected void onDisplayAvailableStats(SportsObject player, View view) {
		if(view!=null) view.setVisibility(View.GONE);		
	}

	/**
	 * Shows the cell with id statid inside view, labels it statname, and uses the value of the
	 * player's property of the same name. Outside league 3, a value such as "0.315" is shown as
	 * ".315".
	 */
	protected void handleSetStat(View view, int statid, SportsObject player, String statname) {
		View sview = view.findViewById(statid);
		if(sview!=null) {
			sview.setVisibility(View.VISIBLE);
			TextView tv = (TextView)sview.findViewById(R.id.stat_name);
			if(tv!=null) {
				ThemeHelper.setAccentTextColor(tv);
				tv.setTypeface(Configuration.getProximaNovaBoldFont());
				tv.setText(statname);
			}
			
			tv = (TextView)sview.findViewById(R.id.stat_value);
			if(tv!=null) {
				ThemeHelper.setPrimaryTextColor(tv);
				String value = player.getPropertyValue(statname);
				if(leagueint!=3 && value.startsWith("0.")) {
					value = value.replace("0.", ".");
				}
				tv.setText(value);
			}
		}
	}

	/**
	 * Both containers share this listener, and it defers to onClickPlayer so a subclass can change
	 * what a tap does.
	 */
	View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override public void onClick(View v){
    		onClickPlayer(v);
    	}};
    protected void onClickPlayer(View v) {
    	// The tag is the player bound in getView. A side with no player has a null tag, which
    	// fails the instanceof check, so the tap is ignored.
    	if(v.getTag() instanceof SportsObject) {
    		SportsObject item = (SportsObject)v.getTag();
    		Intent intent = new Intent(v.getContext(), PlayerProfile.class);
    		intent.putExtra("player_id", item.getPropertyValue("player-id"));
    		intent.putExtra("league", Constants.leagueDescFromId(leagueint));
    		intent.putExtra("team-idref", item.getPropertyValue("team-id"));
    		
    		// A Player with only the cbs-id and the full name is parceled into a Bundle under
    		// "player", next to the plain id, league and team extras.
    		Player player = new Player();
    		player.setProperty("cbs-id", item.getPropertyValue("player-id"));
    		player.setProperty("full", item.getPropertyValue("player-name"));
    		Bundle bundle = new Bundle();
    		bundle.putParcelable("player", player);
    		intent.putExtra("player", bundle);
     		v.getContext().startActivity(intent);
    	}
    }
	
	class ImageCallback extends ImageLoader.AbsLoadImageCallback {
		String url;
		/**
		 * Optional scaling rect returned by getScaledRect; the two-argument constructor leaves it
		 * null.
		 */
		Rect rc;
		public ImageCallback(String url, View v) {
			super(null,v);
			this.url = url;
		}
		public ImageCallback(String url, View v, Rect rc) {
			super(null,v);
			this.url = url;
			this.rc = rc;
		}
		@Override public String getUrl(){ return url; }
		@Override public Rect getScaledRect(){ return rc; }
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
