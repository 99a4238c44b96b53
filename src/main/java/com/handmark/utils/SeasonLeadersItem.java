/*
 * Builds one row comparing a left and a right player in a season-leader category. Each side shows
 * a profile icon, an abbreviated name and up to three stat lines whose content depends on the
 * category string. getView inflates or reuses the row and tags each side's container with its
 * Player. A shared click listener reads that tag to open PlayerProfile with the player's ids,
 * league and parcelled data. Icons load through ImageLoader with the nested ImageCallback, which
 * puts the bitmap into the ImageView when it is ready.
 */
package com.handmark.utils;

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
import com.handmark.data.sports.Player;
import com.handmark.sportcaster.PlayerProfile;
import com.cysario.sclib.R;

public class SeasonLeadersItem {

	/**
	 * Either player may be null; getView then leaves that side unfilled.
	 */
	protected Player lhsPlayer;
	protected Player rhsPlayer;
	String label;
	/**
	 * Category that selects what setStat1 to setStat3 show. Only "passing", "rushing", "receiving"
	 * and "defense" change the stat views; any other value leaves them as they were.
	 */
	String rating_value;
	/**
	 * League id. It is passed to getProfileIconUrl and turned into a league description for the
	 * profile intent.
	 */
	int leagueint;
	int mLhsColorInt;
	int mRhsColorInt;

	public SeasonLeadersItem(String l, String r, Player a, Player h, int i) {

		lhsPlayer = a;
		rhsPlayer = h;
		leagueint = i;
		label = l;
		rating_value = r;

	}

	public void setSideColors(int lhsColor, int rhsColor) {

		mLhsColorInt = lhsColor;
		mRhsColorInt = rhsColor;

	}
	
	/**
	 * One listener serves both sides. It works only from the clicked view's tag, so it relies on
	 * getView setting that tag, and a tap on a container without a Player tag does nothing.
	 */
	View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Object tag = v.getTag();
			if (tag instanceof Player) {
				Player p = (Player)tag;
				Intent i = new Intent(v.getContext(), PlayerProfile.class);
				i.putExtra("player_id", p.getPropertyValue("cbs-id"));
				i.putExtra("team-idref", p.getPropertyValue("team-id"));
				i.putExtra("league", Constants.leagueDescFromId(leagueint));
				// The player travels inside a Bundle stored under "player". The receiver must read
				// that bundle first and then the parcelable inside it, which also requires Player
				// to be Parcelable.
				Bundle player = new Bundle();
				player.putParcelable("player", p);
				i.putExtra("player", player);
				v.getContext().startActivity(i);
			}
		}
	};

	public View getView(View convertView, ViewGroup parent) {

		final Context context = parent.getContext();
		// The layout id doubles as the root view's id to recognise rows built here. Side colours,
		// fonts and click listeners are set only on a fresh inflation and are not set again when a
		// row is reused.
		if (convertView == null || convertView.getId() != R.layout.game_details_season_leaders_item) {
			final LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.game_details_season_leaders_item, null);
			convertView.setId(R.layout.game_details_season_leaders_item);
			convertView.findViewById(R.id.away_stroke).setBackgroundColor(mLhsColorInt);
			convertView.findViewById(R.id.home_stroke).setBackgroundColor(mRhsColorInt);

			((TextView)convertView.findViewById(R.id.stat_name)).setTypeface(Configuration.getProximaNovaBoldFont());
			((TextView)convertView.findViewById(R.id.away_name)).setTypeface(Configuration.getProximaNovaBoldFont());
			((TextView)convertView.findViewById(R.id.home_name)).setTypeface(Configuration.getProximaNovaBoldFont());
			
			convertView.findViewById(R.id.away_stroke).setBackgroundColor(mLhsColorInt);
			convertView.findViewById(R.id.home_stroke).setBackgroundColor(mRhsColorInt);
			
			View v = convertView.findViewById(R.id.away_container);
			if (v != null) {
				ThemeHelper.setSelectorBackground(v);
				// The shared listener needs no rebinding because it reads the player from the tag,
				// and the tag is reset on every bind below.
				v.setOnClickListener(mOnClickListener);
			}
			v = convertView.findViewById(R.id.home_container);
			if (v != null) {
				ThemeHelper.setSelectorBackground(v);
				v.setOnClickListener(mOnClickListener);
			}
		}
		// Theme strokes and the category label are refreshed on every bind.
		ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
		ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));

		TextView tv = (TextView) convertView.findViewById(R.id.stat_name);
		ThemeHelper.setAccentTextColor(tv);
		tv.setText(label);

		if (lhsPlayer != null) {
			convertView.findViewById(R.id.away_container).setTag(lhsPlayer);

			// With a URL, the placeholder drawable is set before loading, so a reused row does not
			// show the previous icon while the new one arrives. A null URL leaves the icon as it
			// was.
			String imgUrl = lhsPlayer.getProfileIconUrl(leagueint);
			if (imgUrl != null) {
				ImageView iv = (ImageView) convertView.findViewById(R.id.away_icon);
				iv.setImageResource(R.drawable.roster_icon);
				ImageLoader.displayCachedImage(new ImageCallback(imgUrl, iv), iv);
			}

			StringBuilder sb = new StringBuilder();

			// Shows the first initial plus the last name: "Pat" and "Lane" give "P. Lane".
			sb.append(lhsPlayer.getFirstName().charAt(0));
			sb.append(". ");
			sb.append(lhsPlayer.getLastName());
			tv = (TextView) convertView.findViewById(R.id.away_name);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setText(sb);

			tv = (TextView) convertView.findViewById(R.id.away_stat1);
			ThemeHelper.setPrimaryTextColor(tv);

			setStat1(tv, lhsPlayer);

			tv = (TextView) convertView.findViewById(R.id.away_stat2);
			ThemeHelper.setPrimaryTextColor(tv);
			setStat2(tv, lhsPlayer);

			tv = (TextView) convertView.findViewById(R.id.away_stat3);
			ThemeHelper.setPrimaryTextColor(tv);
			setStat3(tv, lhsPlayer);


		}

		if (rhsPlayer != null) {
			convertView.findViewById(R.id.home_container).setTag(rhsPlayer);
			
			String imgUrl = rhsPlayer.getProfileIconUrl(leagueint);
			if (imgUrl != null) {
				ImageView iv = (ImageView) convertView.findViewById(R.id.home_icon);
				iv.setImageResource(R.drawable.roster_icon);
				ImageLoader.displayCachedImage(new ImageCallback(imgUrl, iv), iv);
			}

			StringBuilder sb = new StringBuilder();

			sb.append(rhsPlayer.getFirstName().charAt(0));
			sb.append(". ");
			sb.append(rhsPlayer.getLastName());
			tv = (TextView) convertView.findViewById(R.id.home_name);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setText(sb);

			tv = (TextView) convertView.findViewById(R.id.home_stat1);
			ThemeHelper.setPrimaryTextColor(tv);
			setStat1(tv, rhsPlayer);

			tv = (TextView) convertView.findViewById(R.id.home_stat2);
			ThemeHelper.setPrimaryTextColor(tv);
			setStat2(tv, rhsPlayer);

			tv = (TextView) convertView.findViewById(R.id.home_stat3);
			ThemeHelper.setPrimaryTextColor(tv);
			setStat3(tv, rhsPlayer);

		}

		return convertView;

	}

	/**
	 * Sets the first stat line for the current category. Each value comes from getStat with a stat
	 * id and -1. An empty string hides the line, and a non-empty one is shown with a suffix such
	 * as " ATT".
	 */
	private void setStat1(TextView tv, Player p) {

		if (rating_value.equals("passing")) {
			String comp = "";
			// For passing, only stat 2 decides visibility. Stat 1 is placed before it, so values
			// 22 and 31 show as "22 - 31".
			String att = p.getStat(2, -1);
			if (att.length() > 0) {
				comp = p.getStat(1, -1);
				tv.setText(comp + " - " + att);
				tv.setVisibility(View.VISIBLE);
			} else
				tv.setVisibility(View.GONE);
		} else if (rating_value.equals("rushing")) {
			String rushatt = p.getStat(21, -1);
			if (rushatt.length() > 0) {
				tv.setText(rushatt + " ATT");
				tv.setVisibility(View.VISIBLE);
			} else
				tv.setVisibility(View.GONE);
		} else if (rating_value.equals("receiving")) {
			String receiving = p.getStat(120, -1);
			if (receiving.length() > 0) {
				tv.setText(receiving + " REC");
				tv.setVisibility(View.VISIBLE);
			} else
				tv.setVisibility(View.GONE);
		} else if (rating_value.equals("defense")) {
			String tackles = p.getStat(31, -1);
			if (tackles.length() > 0) {
				tv.setText(tackles + " TCK");
				tv.setVisibility(View.VISIBLE);
			} else
				tv.setVisibility(View.GONE);
		}

	}

	/**
	 * Sets the second stat line with the same rules as setStat1, using other stat ids and
	 * suffixes.
	 */
	private void setStat2(TextView tv, Player p) {

		if (rating_value.equals("passing")) {
			String yards = p.getStat(3, -1);
			if (yards.length() > 0) {
				tv.setText(yards + " YDS");
				tv.setVisibility(View.VISIBLE);
			} else
				tv.setVisibility(View.GONE);
		} else if (rating_value.equals("rushing")) {
			String rushyardage = p.getStat(22, -1);
			if (rushyardage.length() > 0) {
				tv.setText(rushyardage + " YDS");
				tv.setVisibility(View.VISIBLE);
			} else
				tv.setVisibility(View.GONE);
		} else if (rating_value.equals("receiving")) {
			String receivingyardage = p.getStat(121, -1);
			if (receivingyardage.length() > 0) {
				tv.setText(receivingyardage + " YDS");
				tv.setVisibility(View.VISIBLE);
			} else
				tv.setVisibility(View.GONE);
		} else if (rating_value.equals("defense")) {
			String sacks = p.getStat(93, -1);
			if (sacks.length() > 0) {
				tv.setText(sacks + " SCK");
				tv.setVisibility(View.VISIBLE);
			} else
				tv.setVisibility(View.GONE);
		}

	}

	/**
	 * Sets the third stat line; for passing it may combine two stats.
	 */
	private void setStat3(TextView tv, Player p) {

		if (rating_value.equals("passing")) {
			StringBuilder sb = new StringBuilder();
			String tds = p.getStat(8, -1);
			if (tds.length() > 0) {
				sb.append(tds + " TD");
			}
			String interceptions = p.getStat(7, -1);
			if (interceptions.length() > 0) {
				// A comma is added only when both parts exist: "2 TD, 1 INT", "1 INT" alone, or
				// hidden when both are empty.
				if (sb.length() > 0)
					sb.append(", ");
				sb.append(interceptions + " INT");
			}
			if (sb.length() > 0) {
				tv.setText(sb);
				tv.setVisibility(View.VISIBLE);
			} else
				tv.setVisibility(View.GONE);
		} else if (rating_value.equals("rushing")) {
			String rushtds = p.getStat(24, -1);
			if (rushtds.length() > 0) {
				tv.setText(rushtds + " TD");
				tv.setVisibility(View.VISIBLE);
			} else
				tv.setVisibility(View.GONE);
		} else if (rating_value.equals("receiving")) {
			String receivingtds = p.getStat(124, -1);
			if (receivingtds.length() > 0) {
				tv.setText(receivingtds + " TD");
				tv.setVisibility(View.VISIBLE);
			} else
				tv.setVisibility(View.GONE);
		} else if (rating_value.equals("defense")) {
			String interceptions = p.getStat(34, -1);
			if (interceptions.length() > 0) {
				tv.setText(interceptions + " INT");
				tv.setVisibility(View.VISIBLE);
			} else
				tv.setVisibility(View.GONE);
		}

	}

	/**
	 * Image callback bound to one target view. getUrl and getScaledRect return the URL and an
	 * optional rect, which is null when the two-argument constructor is used.
	 */
	class ImageCallback extends ImageLoader.AbsLoadImageCallback {

		String url;
		Rect rc;

		public ImageCallback(String u, View v) {

			super(null, v);
			 url = u;

		}

		public ImageCallback(String u, View v, Rect _rc) {

			super(null, v);
			this.url = u;
			rc = _rc;

		}

		public String getUrl() {

			return url;

		}

		public Rect getScaledRect() {

			return rc;

		}

		@Override
		public void stub() {

		}

		@Override
		protected void onExisting(Bitmap bitmap) {

			onReady(bitmap);

		}

		@Override
		protected void onReady(Bitmap bitmap) {

			// OutOfMemoryError is caught separately so Utils.tryMemoryRecovery runs. Other
			// exceptions, such as a ClassCastException when the view is not an ImageView, are only
			// printed.
			try {
				ImageView ivicon = (ImageView) view;
				ivicon.setImageBitmap(bitmap);
				ivicon.setVisibility(View.VISIBLE);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				Utils.tryMemoryRecovery();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
