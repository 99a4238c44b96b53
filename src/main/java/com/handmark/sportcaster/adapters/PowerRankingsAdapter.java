/*
 * Fills a list adapter with power-ranking rows read from a PowerRankingsCache for one league,
 * framed by a blank spacer at each end, and binds each row to its layout. setCache rebuilds the
 * shared mItems list under csLock and then tells the list to refresh. getView dispatches on the
 * item's class: Spacer, FeatureItem or RankingItem. Each of these builds or reuses its own view
 * and tags the clickable card with itself, so the shared onClickListener can tell which kind of
 * row was tapped. Ranking rows also compute the rank movement text and icon and load a team logo,
 * looking up the team first when the row has no stats id yet.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.NewsItem;
import com.handmark.data.PowerRankingsCache;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.Team;
import com.handmark.sportcaster.ChannelDetails;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.TeamActivity;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;

public class PowerRankingsAdapter extends AbsBaseAdapter {

	private String league;
	/**
	 * League code converted by Constants.leagueFromCode; only the team lookup in getView uses it.
	 */
	private int leagueint;
	
	/**
	 * Guards the rebuild of mItems in setCache so two rebuilds cannot interleave.
	 */
	private Object csLock = new Object();

	public PowerRankingsAdapter(PowerRankingsCache cache, String league) {
		this.league = league;
		leagueint = Constants.leagueFromCode(league);
		setCache(cache, league);
	}

	@Override
	public String TAG() {
		return "PowerRankingsAdapter";
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	/**
	 * Rebuilds every row from scratch, so calling it again replaces the old content rather than
	 * appending to it.
	 */
	public void setCache(PowerRankingsCache cache, String league) {
		synchronized (csLock) {
			mItems.clear();
			ArrayList<SportsObject> all = cache.getItemsForLeague(league);
			mItems.add(new Spacer());
			// Rows keep the order the cache returns, and each row wraps the same SportsObject
			// rather than a copy.
			for (SportsObject items : all) {
				if (items.getPropertyValue("type").equals("team")) {
					mItems.add(new RankingItem(R.layout.powerrank_list_item,
							items));
				} else if (mIsXLargeDevice && mIsPortrait) {
					// Feature rows are added only when both inherited flags mIsXLargeDevice and
					// mIsPortrait are set at the time of this call. Any other type is dropped, so
					// a change to those flags takes effect only on the next setCache.
					if (items.getPropertyValue("type").equals("feature"))
						mItems.add(new FeatureItem(items));
				}
			}
			mItems.add(new Spacer());
		}
		// Called outside the lock, after the list is complete, so the view never sees a half-built
		// list.
		notifyDataSetChanged();
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Context context = v.getContext();
			Object item = v.getTag();
			// The tag was set by the getView of FeatureItem or RankingItem on the card layout, so
			// its class decides what opens.
			if (item instanceof FeatureItem) {
				SportsObject obj = ((FeatureItem) item).getItem();
				Intent i = new Intent(context, ChannelDetails.class);
				// The article is rebuilt from the feature's own fields and travels as a Parcelable
				// inside a nested Bundle under the key newsitem.
				NewsItem ni = new NewsItem(obj.getID());
				
				ni.setArticleText(obj.getPropertyValue("text"));
				ni.setProperty("HeadLine", obj.getPropertyValue("title"));
				ni.setProperty("ByLine", obj.getPropertyValue("byline"));

				Bundle b = new Bundle();
				b.putParcelable("newsitem", ni);
				i.putExtra("newsitem", b);
				i.putExtra("league", league);
				context.startActivity(i);
			}
			else if (item instanceof RankingItem) {
				SportsObject child = ((RankingItem) item).getItem();
				// Rows with an empty stats id do nothing when tapped. getView may fill this
				// property in through the team lookup, after which the row becomes tappable.
				if (child.getPropertyValue("stats-id").length() > 0) {
					// For example, stats id 123 in league nfl gives 123-nfl. The intent below
					// carries no extras, so this preferences call is the only place the id is
					// passed on.
					String id = child.getPropertyValue("stats-id") + "-" + league;
					Preferences.addScheduleRecentItem(context, id);
					context.startActivity(new Intent(context, TeamActivity.class));
				}
			}
		}
	};
	
	class Spacer {
		private ImageView filler;
		
		/**
		 * Ignores convertView and always returns the one ImageView cached in this Spacer. Each of
		 * the two spacer instances owns its own filler, which gives 16 dip of top padding.
		 */
		public View getView(View convertView, ViewGroup parent) {
			if (filler == null) {
				filler = new ImageView(parent.getContext());
				filler.setPadding(0, Utils.getDIP(16), 0, 0);
			}
			return filler;
		}

	}

	class FeatureItem {
		SportsObject item;

		FeatureItem(SportsObject item) {
			this.item = item;
		}

		public SportsObject getItem() {
			return item;
		}

		public View getView(View convertView, ViewGroup parent) {
			// The view id is overwritten with the layout resource id to mark which layout a
			// recycled view came from. A view inflated for another row type is therefore never
			// reused here.
			if (convertView == null || convertView.getId() != R.layout.powerrank_list_feature) {
				LayoutInflater li = LayoutInflater.from(parent.getContext());
				convertView = li.inflate(R.layout.powerrank_list_feature, null);
				convertView.setId(R.layout.powerrank_list_feature);
			}

			TextView titleTV = (TextView) convertView.findViewById(R.id.preview_title);
			titleTV.setTypeface(Configuration.getProximaNovaBoldFont());
			if (Configuration.isXLargeLayout()) {
				titleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f);
			} else if (Configuration.isLargeLayout()) {
				titleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
			}
			TextView bylineTV = (TextView) convertView.findViewById(R.id.preview_byline);
			TextView previewTV = (TextView) convertView.findViewById(R.id.preview_desc);
			TextView readMore = (TextView) convertView.findViewById(R.id.readmore);

			ThemeHelper.setPrimaryTextColor(titleTV);
			ThemeHelper.setAccentTextColor(bylineTV);
			ThemeHelper.setTertiaryTextColor(previewTV);
			ThemeHelper.setAccentTextColor(readMore);

			ViewGroup contentLayout = (ViewGroup) convertView.findViewById(R.id.content_layout);
			contentLayout.setOnClickListener(onClickListener);
			// Tagging the card with this item is what lets onClickListener recover the
			// SportsObject.
			contentLayout.setTag(this);
			ThemeHelper.setCardBackground(contentLayout);
			return convertView;
		}
	}

	class RankingItem {
		SportsObject item;
		int layoutid;

		public RankingItem (int layoutid, SportsObject item) {
			this.layoutid = layoutid;
			this.item = item;
		}

		public SportsObject getItem() {
			return item;
		}

		/**
		 * Fonts for name and nickname are set only on first inflation, but the per-bind code below
		 * sets the nickname back to the regular font on every call anyway.
		 */
		public View getView(View convertView, ViewGroup parent) {
			if (convertView == null || convertView.getId() != layoutid) {
				LayoutInflater li = LayoutInflater.from(parent.getContext());
				convertView = li.inflate(layoutid, null);
				convertView.setId(layoutid);
				((TextView) convertView.findViewById(R.id.name)).setTypeface(Configuration.getProximaNovaRegFont());
				((TextView) convertView.findViewById(R.id.nickname)).setTypeface(Configuration.getProximaNovaBoldFont());
			}

			// Rank

			TextView tv = (TextView) convertView.findViewById(R.id.rank);
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			ThemeHelper.setAccentTextColor(tv);

			// Prev Rank
			tv = (TextView) convertView.findViewById(R.id.prev);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			ThemeHelper.setSecondaryTextColor(tv);

			// Name
			tv = (TextView) convertView.findViewById(R.id.name);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			ThemeHelper.setPrimaryTextColor(tv);

			tv = (TextView) convertView.findViewById(R.id.nickname);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			ThemeHelper.setPrimaryTextColor(tv);

			// Desc
			tv = (TextView) convertView.findViewById(R.id.desc);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			ThemeHelper.setTertiaryTextColor(tv);

			// Move
			tv = (TextView) convertView.findViewById(R.id.move);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			ThemeHelper.setSecondaryTextColor(tv);

			ViewGroup rowlayout = (ViewGroup) convertView
					.findViewById(R.id.content_layout);
			rowlayout.setOnClickListener(onClickListener);
			// The card, not the whole row, carries the click listener and the tag.
			rowlayout.setTag(this);
			ThemeHelper.setCardBackground(rowlayout);
			return convertView;
		}

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Spacer, FeatureItem and RankingItem are the only classes setCache adds. Any other object
		// falls through and returns convertView unchanged.
		Object item = getItem(position);
		if (item instanceof Spacer) {
			convertView = ((Spacer) item).getView(convertView, parent);
		}
		else if (item instanceof FeatureItem) {
			convertView = ((FeatureItem) item).getView(convertView, parent);
			SportsObject obj = ((FeatureItem) item).getItem();

			// The separator colour is set on every bind, so a recycled view follows the current
			// theme.
			if (ThemeHelper.isDarkTheme())
				convertView.findViewById(R.id.separator).setBackgroundColor(
						Color.rgb(0, 0, 0));
			else
				convertView.findViewById(R.id.separator).setBackgroundColor(
						Color.rgb(231, 237, 243));
			((TextView) convertView.findViewById(R.id.preview_title))
					.setText(Html.fromHtml(obj.getPropertyValue("title")));
			((TextView) convertView.findViewById(R.id.preview_byline)).setText(obj
					.getPropertyValue("byline"));
			((TextView) convertView.findViewById(R.id.preview_desc)).setText(Html
					.fromHtml(obj.getPropertyValue("synopsis")));
		}
		else if (item instanceof RankingItem) {
			convertView = ((RankingItem) item).getView(convertView, parent);
			SportsObject obj = ((RankingItem) item).getItem();
			TextView tv = (TextView) convertView.findViewById(R.id.rank);
			tv.setText(obj.getPropertyValue("rank"));

			// Previous
			int currank = obj.getPropertyValueInt("rank");
			int prevrank = obj.getPropertyValueInt("previous_rank");
			// A positive value means the team fell in the rankings. For example, rank 5 after
			// previous rank 2 gives 3, which shows -3 with the red down arrow. Rank 3 after
			// previous rank 7 gives -4, which shows +4 with the green up arrow.
			int down = currank -  prevrank;
			// "(prev)"
			StringBuilder sb = new StringBuilder();
			sb.append("(");
			sb.append(prevrank);
			sb.append(")");
			tv = (TextView) convertView.findViewById(R.id.prev);
			tv.setText(sb);

			// Move
			tv = (TextView) convertView.findViewById(R.id.move);
			sb = new StringBuilder();
			// An unchanged rank shows a single space rather than 0, which keeps the field
			// non-empty.
			if (down == 0) {
				sb.append(" ");
			} else {
				if (down < 0) {
					sb.append("+");
				} else {
					sb.append("-");
				}
				sb.append(Math.abs(down));
			}
			tv.setText(sb);

			if (ThemeHelper.isDarkTheme())
				convertView.findViewById(R.id.separator).setBackgroundColor(
						Color.rgb(0, 0, 0));
			else
				convertView.findViewById(R.id.separator).setBackgroundColor(
						Color.rgb(231, 237, 243));

			// Move Icon
			tv = (TextView) convertView.findViewById(R.id.up_down);
			// The icon is set or cleared in every branch, so a recycled row never keeps an arrow
			// from another team.
			if (down > 0) {
				sb = new StringBuilder();
				sb.append((char) 0x25BC); // down-pointing triangle
				tv.setTextColor(Color.rgb(0xE0, 0x12, 0x0E));
				tv.setText(sb);
			} else if (down < 0) {
				sb = new StringBuilder();
				sb.append((char) 0x25B2); // up-pointing triangle
				tv.setTextColor(Color.rgb(0x1C, 0xA6, 0x51));
				tv.setText(sb);
			} else {
				tv.setText("");
			}
			

			// Name
			tv = (TextView) convertView.findViewById(R.id.name);
			tv.setText(obj.getPropertyValue("location"));

			tv = (TextView) convertView.findViewById(R.id.nickname);
			tv.setText(obj.getPropertyValue("nickname"));
			
			tv = (TextView) convertView.findViewById(R.id.desc);
			tv.setText(Html.fromHtml(obj.getPropertyValue("text")));

			// The logo is hidden on each bind so that a recycled row does not show the previous
			// team's logo while the new one loads.
			ImageView iv = (ImageView) convertView.findViewById(R.id.logo);
			if (iv != null) {
				iv.setVisibility(View.GONE);
				String tid = obj.getPropertyValue("stats-id");
				String abv = null;
				// An empty stats id triggers a lookup by the object's own id and league number.
				// Only this path sets abv; otherwise a null abbreviation goes to getTeamLogoUrl.
				if (tid.length() == 0) {
					Team team = TeamHelper.getTeamFromCbsid(parent.getContext(), obj.getID(), leagueint);
					if (team != null) {
						tid = team.getID();
						abv = team.getPropertyValue("cbs-abbreviation");
						// Writing the found id back into the shared SportsObject means later binds
						// skip the lookup and the row becomes tappable in onClickListener.
						obj.setProperty("stats-id", tid);
					}
				}
				// only load a logo once a team id is known
				if (tid.length() != 0){
					String url = TeamHelper.getTeamLogoUrl(parent.getContext(), league, tid, abv);
					ImageLoader.displayLogo(new ImageCallback(url.toString(),
							iv), iv, league);
				}
			}
		}

		return convertView;
	}
}
