package com.handmark.sportcaster.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.EventsCache;
import com.handmark.data.ImageLoader;
import com.handmark.data.ScCode;
import com.handmark.data.sports.SportsEvent;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

/**
 * Binds score rows from a cursor. Every layout method reads the cursor's current row, so the
 * cursor must be positioned on the row being drawn before any of them is called.
 */
@SuppressLint("CutPasteId")
public class ScoresCursorAdapter extends AbsBaseAdapter {

	/**
	 * These fields hold cursor column indices, not values. They must be set before any layout
	 * method reads the cursor.
	 */
	protected int colVideoRef;
	
	protected int columnAwayTeam;
		
	protected int columnHomeTeam;
	
	protected int columnAwayTeamScore;
	
	protected int columnHomeTeamScore;
	
	protected int columnHomeTeamName;
	
	protected int columnAwayTeamName;
	
	protected int columnWageringLine;
	
	protected int columnWageringLineOver;
	
	protected int columnHome;
	
	protected int columnAway;
	
	protected int columnBalls;
	
	protected int columnStrikes;
	
	protected int columnOuts;
	
	protected int columnAwayRecord;
	
	protected int columnAwayRank;
	
	protected int columnHomeRecord;
	
	protected int columnHomeRank;
	
	protected int columnInningValue;
	
	protected int columnInningHalf;
	
	protected int columnAwaySeriesWins;
	
	protected int columnHomeSeriesWins;
	
	protected int columnEventNumber;
	
	protected int columnIfNecessary;
	
	protected int columnCurrentPeriod;
	
	protected int columnEventName;
	
	protected int columnAwayStreakType;
	
	protected int columnHomeStreakType;
	
	protected int columnEventStatus;
		
	protected int columnStartTime;
	
	protected int columnType;
	
	protected int columnCbsAwayAbbr;
	
	protected int columnCbsHomeAbbr;
	
	protected Cursor cursor;
	
	protected boolean bFullWidth;
	protected boolean bConfigureWatchlist = false;
	
	/**
	 * The view's context is cast to Activity, so this callback throws ClassCastException for views
	 * hosted in any other kind of context.
	 */
	class ImageCallback extends ImageLoader.AbsLoadImageCallback {
		String url;
		
		public ImageCallback(String url, View v) {
			super(null, (Activity) v.getContext(), v);
			this.url = url;
		}
		
		@Override
		public String getUrl() {
			return url;
		}

		@Override
		public Rect getScaledRect() {
			return null;
		}

		@Override
		public void stub() {
		}

		/**
		 * The bitmap is dropped if the activity is finishing. Out-of-memory errors trigger memory
		 * recovery instead of crashing the list.
		 */
		@Override
		protected void onReady(Bitmap bitmap) {
			try {
				ImageView iv = (ImageView) view;
				Activity activity = (Activity) iv.getContext();
				if (!activity.isFinishing()) {
					iv.setImageBitmap(bitmap);
					iv.setVisibility(View.VISIBLE);
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				Utils.tryMemoryRecovery();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public class ViewHolder {
		TextView status;
		TextView event_leader_value;
		TextView event_leader_label;
		TextView home_team_record;
		TextView home_team_rank;
		TextView event_name;
		TextView event_livetext;
		ImageView livevideo_icon;
		ImageView event_liveicon;
		ImageView event_icon;
		TextView event_desc;
		TextView event_site;
		TextView network;
		public long index;
		ImageView video_reminder;
		
		public String cbsId;
		
		TextView away_nickname;
		TextView home_nickname;
		
		TextView away_team;
		TextView home_team;
		TextView down_distance;
		TextView away_team_rank;
		TextView away_team_record;
		TextView event_status;
		TextView away_team_score;
		TextView home_team_score;
		ImageView away_possession;
		ImageView home_possession;
		ImageView away_logo;
		ImageView home_logo;
		TextView moneyline;
		TextView lineunder;
		public boolean isAnimating;
		boolean isVideo;
		View view;
	}
	
	
	/**
	 * Fills a baseball row. The type column selects the branch: 2 scheduled, 1 in progress, 0
	 * finished, 3 handled by layoutTypeOther.
	 */
	protected void layoutBaseball(ViewHolder vh, View view) {
		String awayTeam, homeTeam, record;
		int awayScore, homeScore;
		String home_rank, away_rank;
		StringBuilder sb;
		boolean bCheckLiveVideo = true, bskiprecord = false;
		
		int eventstatus = cursor.getInt(columnEventStatus);
		int type = cursor.getInt(columnType);
		int regulation_periods = SportsEvent.getRegulationPeriodsByLeague(3);
		int finalperiod = Utils.ParseInteger(cursor.getString(columnCurrentPeriod));

		// Scheduled games show wagering lines. An empty string is treated the same as null, so the
		// view keeps its previous text.
		if (type == 2) {
			String line = cursor.getString(columnWageringLine);
			if (line != null && line.length() == 0) {
				line = null;
			}
			if (line != null) {
				vh.moneyline.setText(line);
			}
			
			String lineunder = null;
			// The over/under line is only read for full-width rows.
			if (bFullWidth) {
				lineunder = cursor.getString(columnWageringLineOver);
			}
			if (lineunder != null && lineunder.length() == 0) {
				lineunder = null;
			}
			if (lineunder != null) {
				vh.lineunder.setText(lineunder);
			}
			if ((line != null || lineunder != null) && !bFullWidth) {
				bskiprecord = true;
			}
		}
		// Narrow rows never show team records, whatever the type.
		if (!bFullWidth) {
			bskiprecord = true;
		}
		
		if (bskiprecord) {
			record = "";
		} else {
			record = cursor.getString(columnAwayRecord);
		}
		awayScore = cursor.getInt(columnAwayTeamScore);
		
		// Full-width rows prefer the full team name and fall back to the short column only when
		// the name is null. An empty name is shown as is.
		awayTeam = null;
		if (bFullWidth) {
			awayTeam = cursor.getString(columnAwayTeamName);
		}
		if (awayTeam == null) {
			awayTeam = cursor.getString(columnAway);
		}
		vh.away_team.setText(awayTeam);
				
		away_rank = cursor.getString(columnAwayRank);
		// Rank and record views are only ever made visible here, never hidden.
		if (away_rank != null && away_rank.length() > 0) {
			vh.away_team_rank.setText(away_rank);
			vh.away_team_rank.setVisibility(View.VISIBLE);
		}
		if (record.length() > 0) {
			vh.away_team_record.setText(record);
			vh.away_team_record.setVisibility(View.VISIBLE);
		}
		
		// Scheduled games leave the score blank instead of showing 0.
		if (type == 2) {
			vh.away_team_score.setText("");
		} else {
			vh.away_team_score.setText(String.valueOf(awayScore));
		}
		
		if (bskiprecord) {
			record = "";
		} else {
			record = cursor.getString(columnHomeRecord);
		}
		homeScore = cursor.getInt(columnHomeTeamScore);
		
		homeTeam = null;
		if (bFullWidth) {
			homeTeam = cursor.getString(columnHomeTeamName);
		}
		if (homeTeam == null) {
			homeTeam = cursor.getString(columnHome);
		}
		vh.home_team.setText(homeTeam);
				
		home_rank = cursor.getString(columnHomeRank);
		if (home_rank != null && home_rank.length() > 0) {
			vh.home_team_rank.setText(home_rank);
			vh.home_team_rank.setVisibility(View.VISIBLE);
		}
		if (record.length() > 0) {
			vh.home_team_record.setText(record);
			vh.home_team_record.setVisibility(View.VISIBLE);
		}
		
		if (type == 2) {
			vh.home_team_score.setText("");
		} else {
			vh.home_team_score.setText(String.valueOf(homeScore));
		}
		ThemeHelper.setTertiaryTextColor(vh.down_distance);
		
		String eventname = null;
		String eventnumber = null;
		String awayAbbr, homeAbbr;
		String url;
		
		awayAbbr = cursor.getString(columnCbsAwayAbbr);
		// An empty abbreviation is passed to the logo lookup as null, not as "".
		if (awayAbbr != null && awayAbbr.length() == 0) {
			awayAbbr = null;
		}
		url = TeamHelper.getTeamLogoUrl(null, "mlb", cursor.getString(columnAwayTeam), awayAbbr);
		ImageLoader.displayLogo(new ImageCallback(url.toString(), vh.away_logo), vh.away_logo, "mlb", true);
		
		homeAbbr = cursor.getString(columnCbsHomeAbbr);
		if (homeAbbr != null && homeAbbr.length() == 0) {
			homeAbbr = null;
		}
		url = TeamHelper.getTeamLogoUrl(null, "mlb", cursor.getString(columnHomeTeam), homeAbbr);
		ImageLoader.displayLogo(new ImageCallback(url, vh.home_logo), vh.home_logo, "mlb", true);
		
		eventname = cursor.getString(columnEventName);
		eventnumber = cursor.getString(columnEventNumber);
		int aSeriesWins = cursor.getInt(columnAwaySeriesWins);
		int hSeriesWins = cursor.getInt(columnHomeSeriesWins);
		
		CharSequence net = null;
		switch(type) {
		// scheduled game
		case 2:
			net = getFirstTvChannel();
			vh.network.setText(net);
			vh.status.setText(cursor.getString(columnStartTime));
			// Builds a series line, with the leader's wins first. For example, game number 6 with
			// "if necessary" set and away leading 3 to 2 gives "*Game 6: <away> Leads 3 - 2". A
			// 0-0 series adds nothing after the game number. The event name is shown only when
			// there is no game number and no series wins.
			if ((eventnumber != null && eventnumber.length() > 0) || aSeriesWins > 0 || hSeriesWins > 0) {
				sb = new StringBuilder();
				if (eventnumber != null && eventnumber.length() > 0) {
					// The column must be non-null here. Only the exact string "true" adds the
					// asterisk.
					if (cursor.getString(columnIfNecessary).equals("true")) {
						sb.append("*");
					}
					sb.append("Game ");
					sb.append(eventnumber);
				}
				if (aSeriesWins > hSeriesWins) {
					if (sb.length() > 0) {
						sb.append(": ");
					}
					sb.append(cursor.getString(columnAway));
					sb.append(" Leads ");
					sb.append(aSeriesWins);
					sb.append(" - ");
					sb.append(hSeriesWins);
				} else if (aSeriesWins < hSeriesWins) {
					if (sb.length() > 0) {
						sb.append(": ");
					}
					sb.append(cursor.getString(columnHome));
					sb.append(" Leads ");
					sb.append(hSeriesWins);
					sb.append(" - ");
					sb.append(aSeriesWins);
				} else if (aSeriesWins != 0){
					if (sb.length() > 0) {
						sb.append(": ");
					}
					sb.append("Series tied ");
					sb.append(aSeriesWins);
					sb.append(" - ");
					sb.append(hSeriesWins);
				}
				vh.down_distance.setText(sb.toString());
				vh.down_distance.setVisibility(View.VISIBLE);
				
			} else if (eventname != null && eventname.length() > 0) {
				vh.down_distance.setText(eventname);
				vh.down_distance.setVisibility(View.VISIBLE);
			}
			layoutTypePreEvent(vh, view, false);
			break;
			
		case 3:
			layoutTypeOther(vh, view, eventstatus, false);
			break;
			
		// game in progress
		case 1:
			// The inning half is compared in lower case. The count, for example "2-1, 1 OUT", is
			// shown only in the top or bottom of an inning and only when balls is non-empty.
			String period = cursor.getString(columnInningHalf);
			period  = period.toLowerCase();
			String balls = cursor.getString(columnBalls);
			
			if (balls.length() > 0 && (period.equals("top") || period.equals("bottom"))) {
				sb = new StringBuilder();
				sb.append(cursor.getString(columnBalls));
				sb.append("-");
				sb.append(cursor.getString(columnStrikes));
				sb.append(", ");
				sb.append(cursor.getString(columnOuts));
				sb.append(" OUT");
				vh.down_distance.setText(sb.toString());
				vh.down_distance.setVisibility(View.VISIBLE);
			}
			sb = new StringBuilder();
			// Event status 7 prefixes the inning with "DELAY ".
			if (eventstatus == 7) {
				sb.append("DELAY ");
			}
			if (period.equals("top")) {
				sb.append("TOP ");
			} else if (period.equals("bottom")) {
				sb.append("BOT ");
			} else if (period.equals("middle")) {
				sb.append("MID ");
			} else if (period.equals("end")) {
				sb.append("END ");
			}
			sb.append(Utils.formatPeriodShort(view.getContext(), cursor.getInt(columnInningValue), regulation_periods));
			vh.status.setText(sb.toString());
			net = getFirstTvChannel();
			vh.network.setText(net);
			layoutTypeCurrentEvent(vh, view, false);
			break;
			
		// finished game
		case 0:
			// An extra-inning game shows its last period. For example, with 9 regulation periods
			// and a final period of 11, the status is "FINAL/11".
			sb = new StringBuilder();
			sb.append("FINAL");
			if (finalperiod > regulation_periods) {
				sb.append('/');
				sb.append(finalperiod);
			}
			// The event name is written first, so a series line below overwrites it in the same
			// view.
			if (eventname != null && eventname.length() > 0) {
				vh.down_distance.setText(eventname);
				vh.down_distance.setVisibility(View.VISIBLE);
			}
			vh.status.setText(sb.toString());
			vh.network.setText("");
			if (((eventnumber != null && eventnumber.length() > 0) || aSeriesWins > 0 || hSeriesWins > 0)) {
				sb = new StringBuilder();
				if (eventnumber != null && eventnumber.length() > 0) {
					sb.append("Game ");
					sb.append(eventnumber);
				}
				
				if (aSeriesWins > hSeriesWins) {
					String streaktype = cursor.getString(columnAwayStreakType);
					if (sb.length() > 0) {
						sb.append(": ");
					}
					sb.append(cursor.getString(columnAway));
					// A "clinched" streak turns "Leads" into "Wins" for the series leader.
					if (streaktype != null && streaktype.equals("clinched")) {
						sb.append(" Wins ");
					} else {
						sb.append(" Leads ");
					}
					sb.append(aSeriesWins);
					sb.append(" - ");
					sb.append(hSeriesWins);
				} else if (aSeriesWins < hSeriesWins) {
					String streaktype = cursor.getString(columnHomeStreakType);
					if (sb.length() > 0) {
						sb.append(": ");
					}
					sb.append(cursor.getString(columnHome));
					if (streaktype != null && streaktype.equals("clinched")) {
						sb.append(" Wins ");
					} else {
						sb.append(" Leads ");
					}
					sb.append(hSeriesWins);
					sb.append(" - ");
					sb.append(aSeriesWins);
				} else if (aSeriesWins != 0){
					if (sb.length() > 0) {
						sb.append(": ");
					}
					sb.append("Series tied ");
					sb.append(aSeriesWins);
					sb.append(" - ");
					sb.append(hSeriesWins);
				}
				vh.down_distance.setText(sb.toString());
				vh.down_distance.setVisibility(View.VISIBLE);
			}
			
			layoutTypePostEvent(vh, view, awayScore, homeScore, false);
			// Finished games skip the live video check.
			bCheckLiveVideo = false;
			break;
		}
		
		if (bCheckLiveVideo) {
			checkLiveVideoEventItem(vh, view, false);
		}
	}
	
	/**
	 * Returns the first comma-separated channel, trimmed. An empty value is returned unchanged.
	 * "cbs", in any case, becomes a one-character string drawn as the logo.
	 */
	protected CharSequence getFirstTvChannel() {
		CharSequence net;
		String[] channels;
		String network;
		
		network = cursor.getString(colVideoRef);
		if (network.length() > 0) {
			channels = network.split(",");
			if (channels.length > 0) {
				network = channels[0].trim();
			}
		}
		net = network;
		if ("cbs".equalsIgnoreCase(network)) {
			SpannableStringBuilder ssb;
			ssb = new SpannableStringBuilder("*");
			net = ssb;
			Drawable d = SportcasterApp.getAppContext().getResources().getDrawable(R.drawable.cbs_logo);
			// The logo is sized at 39x11 dip.
			d.setBounds(0, 0, Utils.getDIP(39), Utils.getDIP(11));
			ImageSpan span = new ImageSpan(d, "*",  ImageSpan.ALIGN_BOTTOM);
			// The span covers the single "*" placeholder, so only the image is drawn in its place.
			ssb.setSpan(span, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return net;
	}
	
	/**
	 * Exceptions are logged rather than thrown, so one bad row does not break the list. With
	 * cards, the inner northstar_card view is the one configured.
	 */
	protected void layoutNorthStar(View card, int index) {
		try {
		Context context;
				
		if (useCards(card.getContext())) {
			card = card.findViewById(R.id.northstar_card);
		}
		card.setEnabled(true);
		context = card.getContext();
		
		ScCode sccode = EventsCache.getScCodeFromCursor(cursor, cursor.getPosition());
		if (sccode != null) {
			// The row position is stored on the code object, which becomes the card's tag below.
			sccode.setProperty("index", String.valueOf(index));
			TextView desc = (TextView) card.findViewById(R.id.top_description);
			desc.setText(sccode.getDescription());
			desc.setTypeface(Configuration.getProximaNovaRegFont());
			desc.setTextColor(0xffffffff);
			TextView action = (TextView) card.findViewById(R.id.action_item);
			// The action, the tag and the click handlers are set only when the "list" property is
			// non-empty.
			if (sccode.getPropertyValue("list").length() > 0) {
				action.setTypeface(Configuration.getProximaNovaBoldFont());
				action.setTextColor(context.getResources().getColor(R.color.blue_text_color));
				action.setVisibility(View.VISIBLE);
				action.setText(sccode.getName().toUpperCase());
				TextView hide = (TextView) card.findViewById(R.id.hide_item);
				hide.setTypeface(Configuration.getProximaNovaRegFont());
				card.setTag(sccode);
				card.setOnClickListener(onClickNorthStar);
				if (card instanceof CardView) {
					CardView cardView = (CardView)card;
					cardView.setCardBackgroundColor(ThemeHelper.getColor(5));
					if (Build.VERSION.SDK_INT >= 21) {
						cardView.setForeground(card.getContext().getResources().getDrawable(R.drawable.list_selector_holo_dark));
					}
				}
				else {
					card.setBackgroundResource(R.drawable.bg_scores_item_northstar);
				}
				hide.setTag(sccode);
				hide.setOnClickListener(onCloseItem);
			}
			else {
				action.setVisibility(View.GONE);
			}
		}
		// In watchlist configuration mode, the card is disabled after setup, overriding any click
		// listener set above.
		if (bConfigureWatchlist) {
			card.setOnClickListener(null);
			card.setEnabled(false);
		}
		}
		catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
	}
	
	View.OnClickListener onClickNorthStar = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The view's tag is the ScCode attached in layoutNorthStar.
			NewsNorthStarItemRV.onNorthStarClicked(TAG(), v.getContext(), v.getTag());
		}
	};

}
