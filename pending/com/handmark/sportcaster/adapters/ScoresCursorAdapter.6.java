package com.handmark.sportcaster.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.SportsEvent;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

/**
 * Suppresses the lint check that flags repeated findViewById ids as copy-paste mistakes.
 */
@SuppressLint("CutPasteId")
public class ScoresCursorAdapter extends AbsBaseAdapter {
	
	/**
	 * When false, the team record is always hidden and neither the long team name nor the over
	 * line is read from the cursor.
	 */
	protected boolean bFullWidth;

	/*--------- CURSOR SPECIFIC MEMBERS ----------*/
	protected Cursor cursor;
	
	/**
	 * Column indexes into the cursor. They must all be resolved before any layout method runs.
	 */
	protected int columnHome;
	protected int columnAway;
	protected int columnHomeTeam;
	protected int columnAwayTeam;
	protected int columnHomeTeamName;
	protected int columnAwayTeamName;
	protected int columnHomeTeamScore;
	protected int columnAwayTeamScore;
	protected int columnEventStatus;
	protected int columnStartTime;
	protected int columnType;
	protected int columnTimeLeft;
	protected int columnCurrentPeriod;

	protected int columnHomeRecord;
	protected int columnAwayRecord;
	protected int columnHomeRank;
	protected int columnAwayRank;
	
	protected int columnAwaySeriesWins;
	protected int columnHomeSeriesWins;

	protected int columnAwayStreakType;
	protected int columnHomeStreakType;

	protected int columnLeague;
	protected int columnSeasonType;
	protected int columnEventName;
	protected int columnEventNumber;
	protected int columnIfNecessary;

	protected int columnCbsAwayAbbr;
	protected int columnCbsHomeAbbr;

	protected int columnWageringLine;
	protected int columnWageringLineOver;

	/*--------- IMAGE CALLBACK CLASS----------*/
	class ImageCallback extends ImageLoader.AbsLoadImageCallback {
		String url;
		/**
		 * The target view's context is cast to Activity, so the view must come from an Activity
		 * context or this constructor throws ClassCastException.
		 */
		public ImageCallback(String url, View targetView) {
			super(null, (Activity) targetView.getContext(), targetView);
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
		 * The bitmap can arrive after the screen has started closing, so it is applied only while
		 * the activity is not finishing. Out of memory triggers a recovery attempt. Any other
		 * failure is swallowed and the logo is left unchanged.
		 */
		@Override
		protected void onReady(Bitmap bitmap) {
			try {
				ImageView iv = (ImageView) view;
	            Activity activity = (Activity) iv.getContext();
	            if (activity.isFinishing() == false) {
	            	iv.setImageBitmap(bitmap);
	            	iv.setVisibility(View.VISIBLE);
	            }
			}
			catch (OutOfMemoryError exception) {
				exception.printStackTrace();
				Utils.tryMemoryRecovery();
			}
			catch (Exception exception) {
				exception.printStackTrace();
			}
		}
    };

	public class ViewHolder {
		View view;
		
		ImageView away_logo;
		TextView away_team;
		TextView away_nickname;
		TextView away_team_rank;
		TextView away_team_score;
		TextView away_team_record;
		ImageView away_possession;
		
		ImageView home_logo;
		TextView home_team;
		TextView home_nickname;
		TextView home_team_rank;
		TextView home_team_score;
		TextView home_team_record;
		ImageView home_possession;
		
		TextView event_name;
		TextView event_site;

		TextView status;
		TextView network;
		
		ImageView video_reminder;
		ImageView livevideo_icon;

		TextView event_desc;
		
		TextView event_leader_label;
		TextView event_leader_value;

		ImageView event_icon;

		ImageView event_liveicon;
		TextView event_livetext;
		
		TextView lineunder;
		TextView moneyline;
		
		TextView down_distance;

		public String cbsId;
		public long index;
		boolean isVideo;
		public boolean isAnimating;
    };

	/**
	 * Binds the cursor's current row as a scores item. Type 0 is post-event, 1 is live, 2 is
	 * pre-event and 3 is other. Rank and record are only ever made visible here, never hidden or
	 * cleared, so a recycled view must be reset before this is called.
	 */
	protected void layoutBasketball(ViewHolder vh, View view) {

// GET ALL VALUES FROM CURSOR		
		int league = cursor.getInt(columnLeague);
		int eventstatus = cursor.getInt(columnEventStatus);
		int type = cursor.getInt(columnType);

		boolean bTeamRecord = false;

		boolean bCheckLiveVideo = true;		// ANY CASE NOT WANTING THIS SHOULD SET TO FALSE

		int finalperiod = Utils.ParseInteger(cursor.getString(columnCurrentPeriod));

		// bTeamRecord set to true means the record is suppressed, so league 5 post-event rows
		// never show records.
		if(type == 0 && league == 5) {
			bTeamRecord = true;		//		turn off team record
		}
		// WAGERING LINES FOR UPCOMING EVENTS
		else if(type == 2) {
			String tmp_wl = cursor.getString(columnWageringLine);
			// An empty wagering line is treated like a missing one, so it neither sets text nor
			// counts toward hiding the record.
			if(tmp_wl != null && tmp_wl.length() == 0) {
				tmp_wl = null;
			}
			if(tmp_wl != null)
				vh.moneyline.setText(tmp_wl);
			
			String tmp_wlo = null;
			if(bFullWidth)
				tmp_wlo = cursor.getString(columnWageringLineOver);
			if(tmp_wlo != null && tmp_wlo.length() == 0) {
				tmp_wlo = null;
			}
			if(tmp_wlo != null)
				vh.lineunder.setText(tmp_wlo);
			if(tmp_wl != null || tmp_wlo != null) {
				if(!bFullWidth)
					bTeamRecord = true;		//		turn off team record
			}
		}
		
		// The narrow layout never shows records, whatever the event type.
		if(!bFullWidth)
			bTeamRecord = true;		//		turn off team record

		String away_team_record = (bTeamRecord ? "" : cursor.getString(columnAwayRecord));
		int away_score = cursor.getInt(columnAwayTeamScore);
		String away_team_name = null;
		// Full width prefers the long team name and falls back to the short column only when that
		// name is null, not when it is empty.
		if(bFullWidth)
			away_team_name = cursor.getString(columnAwayTeamName);
		if(away_team_name == null)
			away_team_name = cursor.getString(columnAway);
		vh.away_team.setText(away_team_name);

		String away_team_rank = cursor.getString(columnAwayRank);
		if(away_team_rank != null && away_team_rank.length() > 0) {
			vh.away_team_rank.setText(away_team_rank);
			vh.away_team_rank.setVisibility(View.VISIBLE);
		}
		if(away_team_record.length() > 0) {
			vh.away_team_record.setText(away_team_record);
			vh.away_team_record.setVisibility(View.VISIBLE);
		}
		
		// Pre-event rows show a blank score instead of 0.
		if(type == 2)
			vh.away_team_score.setText("");
		else
			vh.away_team_score.setText(String.valueOf(away_score));
		
		String home_team_record = (bTeamRecord ? "" : cursor.getString(columnHomeRecord));
		int home_score = cursor.getInt(columnHomeTeamScore);
		String home_team_name = null;
		if(bFullWidth)
			home_team_name = cursor.getString(columnHomeTeamName);
		if(home_team_name == null) 
			home_team_name = cursor.getString(columnHome);
		vh.home_team.setText(home_team_name);

		String home_team_rank = cursor.getString(columnHomeRank);
		if(home_team_rank != null && home_team_rank.length() > 0) {
			vh.home_team_rank.setText(home_team_rank);
			vh.home_team_rank.setVisibility(View.VISIBLE);
		}
		if(home_team_record.length() > 0) {
			vh.home_team_record.setText(home_team_record);
			vh.home_team_record.setVisibility(View.VISIBLE);
		}

		if(type == 2)
			vh.home_team_score.setText("");
		else
			vh.home_team_score.setText(String.valueOf(home_score));

		ThemeHelper.setTertiaryTextColor(vh.down_distance);

// GET PERIODS BY LEAGUE
		int regulation_periods = SportsEvent.getRegulationPeriodsByLeague(league);

// GET ALL VALUES FROM CURSOR		
		String away_abbr = cursor.getString(columnCbsAwayAbbr);
		// An empty abbreviation is passed to the logo lookup as null.
		if(away_abbr != null && away_abbr.length() == 0)
			away_abbr = null;
		String url = TeamHelper.getTeamLogoUrl(null, Constants.leagueDescFromId(league), cursor.getString(columnAwayTeam), away_abbr);
		ImageLoader.displayLogo(new ImageCallback(url.toString(), vh.away_logo), vh.away_logo, Constants.leagueDescFromId(league), true);

		String home_abbr = cursor.getString(columnCbsHomeAbbr);
		if(home_abbr != null && home_abbr.length() == 0)
			home_abbr = null;
		url = TeamHelper.getTeamLogoUrl(null, Constants.leagueDescFromId(league), cursor.getString(columnHomeTeam), home_abbr);
		ImageLoader.displayLogo(new ImageCallback(url.toString(), vh.home_logo), vh.home_logo, Constants.leagueDescFromId(league), true);

		String eventname = cursor.getString(columnEventName);
		String eventnumber = cursor.getString(columnEventNumber);
		int aSeriesWins = cursor.getInt(columnAwaySeriesWins);
		int hSeriesWins = cursor.getInt(columnHomeSeriesWins);
		
		switch(type) {
		case 1:		// LIVE EVENTS
			StringBuilder sb1 = new StringBuilder();
			if(eventstatus == 7)
				sb1.append("DELAYED ");
			
			String time_left = cursor.getString(columnTimeLeft);
			boolean bAddPeriod = true;
			// Three spellings of a zero clock mean the period is over. Status 8 shows "HALFTIME"
			// with no period. Any other status shows "END" plus the short period, and status 7
			// puts "DELAYED " in front.
			if (time_left.equals("0.0") || time_left.equals(":00") || time_left.equals("0:00")) {
				if(eventstatus == 8) {
					sb1.append("HALFTIME");
					bAddPeriod = false;
				} else {
					sb1.append("END");
				}
				
			}
			else {
				sb1.append(time_left);
			}
			if(bAddPeriod) {
				sb1.append(' ');			
				sb1.append(Utils.formatPeriodShort(view.getContext(), cursor.getString(columnCurrentPeriod), regulation_periods));
			}
			vh.status.setText(sb1.toString());
			vh.network.setText(getFirstTvChannel());
			
			layoutTypeCurrentEvent(vh, view, false);

			break;

		case 3:
			{
				layoutTypeOther(vh, view, eventstatus, false);
			}
			break;

		case 2:		// PRE_EVENT			
			vh.network.setText(getFirstTvChannel());

			vh.status.setText(cursor.getString(columnStartTime));

			{
				// Series line for pre-event rows. Game 3 marked "true" in the if-necessary column,
				// with away 2 wins and home 0, gives "*Game 3: <away> Leads 2 - 0". The leader's
				// wins always come first. The event name is shown only when there is no game
				// number and neither side has a win.
				if((eventnumber != null && eventnumber.length() > 0) || aSeriesWins > 0 || hSeriesWins > 0) {
					StringBuilder sb = new StringBuilder();
					if(eventnumber != null && eventnumber.length() > 0) {
						String if_nec = cursor.getString(columnIfNecessary);
		            	if(if_nec.equals("true"))
		            		sb.append("*");
						sb.append("Game ");
						sb.append(eventnumber);
					}
					if(aSeriesWins > hSeriesWins) {
						if(sb.length() > 0)
							sb.append(": ");			
			            sb.append(cursor.getString(columnAway));
			            sb.append(" Leads ");
			            sb.append(aSeriesWins);
			            sb.append(" - ");
			            sb.append(hSeriesWins);
					}
					else if(aSeriesWins < hSeriesWins) {
						if(sb.length() > 0)
							sb.append(": ");			
			            sb.append(cursor.getString(columnHome));
			            sb.append(" Leads ");
			            sb.append(hSeriesWins);
			            sb.append(" - ");
			            sb.append(aSeriesWins);
					}
					else if(aSeriesWins != 0) {
						if(sb.length() > 0)
							sb.append(": ");			
						sb.append("Series tied ");			
						sb.append(aSeriesWins);
						sb.append(" - ");			
						sb.append(hSeriesWins);
					}
					vh.down_distance.setText(sb.toString());
					vh.down_distance.setVisibility(View.VISIBLE);
				}
				else if(eventname != null && eventname.length() > 0) {
					vh.down_distance.setText(eventname);
					vh.down_distance.setVisibility(View.VISIBLE);
				}
			}

			layoutTypePreEvent(vh, view, false);

			break;
		case 0:		// POST_EVENT
			// Finished events skip the live video check at the end of this method.
			bCheckLiveVideo = false;
			
			StringBuilder sb = new StringBuilder();
			sb.append("FINAL");
			
			// An overtime suffix is added only past regulation. With 4 regulation periods and a
			// final period of 5, the status reads "FINAL/" plus the short form of period 5.
			if(finalperiod > regulation_periods) {
				sb.append('/');			
				sb.append(Utils.formatPeriodShort(view.getContext(), finalperiod, regulation_periods));
			}

			// A series line built below overwrites this event name.
			if(eventname != null && eventname.length() > 0) {
				vh.down_distance.setText(eventname);
				vh.down_distance.setVisibility(View.VISIBLE);
			}

			vh.status.setText(sb.toString());
			vh.network.setText("");

			if((eventnumber != null && eventnumber.length() > 0) || aSeriesWins > 0 || hSeriesWins > 0) {
                sb = new StringBuilder();
				if(eventnumber != null && eventnumber.length() > 0) {
	                sb.append("Game ");
	                sb.append(eventnumber);
				}
				if(aSeriesWins > hSeriesWins) {
                    // The streak type is read from the leading side. "clinched" turns "Leads" into
                    // "Wins", for example "<home> Wins 4 - 2".
                    String streaktype = cursor.getString(columnAwayStreakType);
					if(sb.length() > 0)
						sb.append(": ");
		            sb.append(cursor.getString(columnAway));
		            if(streaktype != null && streaktype.equals("clinched"))
		            	sb.append(" Wins ");
		            else
		            	sb.append(" Leads ");
		            sb.append(aSeriesWins);
		            sb.append(" - ");
		            sb.append(hSeriesWins);
				}
				else if(aSeriesWins < hSeriesWins) {
                    String streaktype = cursor.getString(columnHomeStreakType);
					if(sb.length() > 0)
						sb.append(": ");
		            sb.append(cursor.getString(columnHome));
		            if(streaktype != null && streaktype.equals("clinched"))
		            	sb.append(" Wins ");
		            else
		            	sb.append(" Leads ");
		            sb.append(hSeriesWins);
		            sb.append(" - ");
		            sb.append(aSeriesWins);
				}
				else if(aSeriesWins != 0) {
					if(sb.length() > 0)
						sb.append(": ");			
					sb.append("Series tied ");			
					sb.append(aSeriesWins);
					sb.append(" - ");			
					sb.append(hSeriesWins);
				}
				vh.down_distance.setText(sb.toString());
				vh.down_distance.setVisibility(View.VISIBLE);
			}

			layoutTypePostEvent(vh, view, away_score, home_score, false);

			break;
		}

		if(bCheckLiveVideo)
			checkLiveVideoEventItem(vh, view, false);
	}
	
	/**
	 * Same binding as layoutBasketball, but for a fixed league 2 with "nhl" logos. There is no
	 * league-5 record rule, and periods past 3 are shown as overtime or shootout.
	 */
	protected void layoutHockey(ViewHolder vh, View view) {
	
	// GET ALL VALUES FROM CURSOR		
		int eventstatus = cursor.getInt(columnEventStatus);
		int type = cursor.getInt(columnType);
	
		boolean bTeamRecord = false;

		boolean bCheckLiveVideo = true;		// ANY CASE NOT WANTING THIS SHOULD SET TO FALSE

		int finalperiod = Utils.ParseInteger(cursor.getString(columnCurrentPeriod));

		// WAGERING LINES FOR UPCOMING EVENTS
		if(type == 2) {
			String tmp_wl = cursor.getString(columnWageringLine);
			if(tmp_wl != null && tmp_wl.length() == 0) {
				tmp_wl = null;
			}
			if(tmp_wl != null)
				vh.moneyline.setText(tmp_wl);
			
			String tmp_wlo = null;
			if(bFullWidth)
				tmp_wlo = cursor.getString(columnWageringLineOver);
			if(tmp_wlo != null && tmp_wlo.length() == 0) {
				tmp_wlo = null;
			}
			if(tmp_wlo != null)
				vh.lineunder.setText(tmp_wlo);
			if(tmp_wl != null || tmp_wlo != null) {
				if(!bFullWidth)
					bTeamRecord = true;		//		turn off team record
			}
		}
		
		if(!bFullWidth)
			bTeamRecord = true;		//		turn off team record

		String away_team_record = (bTeamRecord ? "" : cursor.getString(columnAwayRecord));
		int away_score = cursor.getInt(columnAwayTeamScore);
		String away_team_name = null;
		if(bFullWidth)
			away_team_name = cursor.getString(columnAwayTeamName);
		if(away_team_name == null)
			away_team_name = cursor.getString(columnAway);
		vh.away_team.setText(away_team_name);

		String away_team_rank = cursor.getString(columnAwayRank);
		if(away_team_rank != null && away_team_rank.length() > 0) {
			vh.away_team_rank.setText(away_team_rank);
			vh.away_team_rank.setVisibility(View.VISIBLE);
		}
		if(away_team_record.length() > 0) {
			vh.away_team_record.setText(away_team_record);
			vh.away_team_record.setVisibility(View.VISIBLE);
		}
		
		if(type == 2)
			vh.away_team_score.setText("");
		else
			vh.away_team_score.setText(String.valueOf(away_score));
		
		String home_team_record = (bTeamRecord ? "" : cursor.getString(columnHomeRecord));
		int home_score = cursor.getInt(columnHomeTeamScore);
		String home_team_name = null;
		if(bFullWidth)
			home_team_name = cursor.getString(columnHomeTeamName);
		if(home_team_name == null) 
			home_team_name = cursor.getString(columnHome);
		vh.home_team.setText(home_team_name);

		String home_team_rank = cursor.getString(columnHomeRank);
		if(home_team_rank != null && home_team_rank.length() > 0) {
			vh.home_team_rank.setText(home_team_rank);
			vh.home_team_rank.setVisibility(View.VISIBLE);
		}
		if(home_team_record.length() > 0) {
			vh.home_team_record.setText(home_team_record);
			vh.home_team_record.setVisibility(View.VISIBLE);
		}

		if(type == 2)
			vh.home_team_score.setText("");
		else
			vh.home_team_score.setText(String.valueOf(home_score));

		ThemeHelper.setTertiaryTextColor(vh.down_distance);

	// GET PERIODS BY LEAGUE
		int regulation_periods = SportsEvent.getRegulationPeriodsByLeague(2);

	// GET ALL VALUES FROM CURSOR		
		String away_abbr = cursor.getString(columnCbsAwayAbbr);
		if(away_abbr != null && away_abbr.length() == 0)
			away_abbr = null;
		String url = TeamHelper.getTeamLogoUrl(null, "nhl", cursor.getString(columnAwayTeam), away_abbr);
		ImageLoader.displayLogo(new ImageCallback(url, vh.away_logo), vh.away_logo, "nhl", true);

		String home_abbr = cursor.getString(columnCbsHomeAbbr);
		if(home_abbr != null && home_abbr.length() == 0)
			home_abbr = null;
		url = TeamHelper.getTeamLogoUrl(null, "nhl", cursor.getString(columnHomeTeam), home_abbr);
		ImageLoader.displayLogo(new ImageCallback(url, vh.home_logo), vh.home_logo, "nhl", true);

		String eventname = cursor.getString(columnEventName);
		String eventnumber = cursor.getString(columnEventNumber);
		int aSeriesWins = cursor.getInt(columnAwaySeriesWins);
		int hSeriesWins = cursor.getInt(columnHomeSeriesWins);
		
		switch(type) {
		case 1:		// LIVE EVENTS
			StringBuilder sb1 = new StringBuilder();
			if(eventstatus == 7)
				sb1.append("DELAYED ");
			
			String time_left = cursor.getString(columnTimeLeft);
			int period = Utils.ParseInteger(cursor.getString(columnCurrentPeriod));
			// post-season overtimes are numbered; in the regular season a single OT is followed by a shootout
			if(period > 3) {
				String season = cursor.getString(columnSeasonType);					
				if(season.equals("post-season")) {
					sb1.append(time_left);
					sb1.append(' ');			
					// The overtime number subtracts 3 directly rather than using
					// regulation_periods.
					int ot_period = period - 3; 
					if(ot_period > 1)
						sb1.append(ot_period);
					sb1.append("OT");
				}
				else if(period == 4)
				{
					sb1.append(time_left);
					sb1.append(" OT");
				}
				else
					sb1.append("SO");
			}
			else
			{
				// Only "0:00" counts as the end of a hockey period here. The other zero spellings
				// accepted for basketball are shown as they are.
				if (time_left.equals("0:00")) {
					sb1.append("END");
				}
				else {
					sb1.append(time_left);
				}
				sb1.append(' ');			
				sb1.append(Utils.formatPeriodShort(view.getContext(), cursor.getString(columnCurrentPeriod), regulation_periods));
			}
			vh.status.setText(sb1.toString());

			vh.network.setText(getFirstTvChannel());

			layoutTypeCurrentEvent(vh, view, false);

			break;

		case 3:
			{
				layoutTypeOther(vh, view, eventstatus, false);
			}
			break;

		case 2:		// PRE_EVENT			
			vh.network.setText(getFirstTvChannel());

			vh.status.setText(cursor.getString(columnStartTime));

			{
				if((eventnumber != null && eventnumber.length() > 0) || aSeriesWins > 0 || hSeriesWins > 0) {
					StringBuilder sb = new StringBuilder();
					if(eventnumber != null && eventnumber.length() > 0) {
						String if_nec = cursor.getString(columnIfNecessary);
		            	if(if_nec.equals("true"))
		            		sb.append("*");
						sb.append("Game ");
						sb.append(eventnumber);
					}
					if(aSeriesWins > hSeriesWins) {
						if(sb.length() > 0)
							sb.append(": ");			
			            sb.append(cursor.getString(columnAway));
			            sb.append(" Leads ");
			            sb.append(aSeriesWins);
			            sb.append(" - ");
			            sb.append(hSeriesWins);
					}
					else if(aSeriesWins < hSeriesWins) {
						if(sb.length() > 0)
							sb.append(": ");			
			            sb.append(cursor.getString(columnHome));
			            sb.append(" Leads ");
			            sb.append(hSeriesWins);
			            sb.append(" - ");
			            sb.append(aSeriesWins);
					}
					else if(aSeriesWins != 0) {
						if(sb.length() > 0)
							sb.append(": ");			
						sb.append("Series tied ");			
						sb.append(aSeriesWins);
						sb.append(" - ");			
						sb.append(hSeriesWins);
					}
					vh.down_distance.setText(sb.toString());
					vh.down_distance.setVisibility(View.VISIBLE);
				}
				else if(eventname != null && eventname.length() > 0) {
					vh.down_distance.setText(eventname);
					vh.down_distance.setVisibility(View.VISIBLE);
				}
			}

			layoutTypePreEvent(vh, view, false);

			break;
		case 0:		// POST_EVENT
			bCheckLiveVideo = false;
			
			StringBuilder sb = new StringBuilder();
			sb.append("FINAL");
			
			// Post-season final period 6 gives "FINAL/3OT" and period 4 gives "FINAL/OT". In the
			// regular season, period 4 gives "FINAL/OT" and any later period gives "FINAL/SO".
			if(finalperiod > regulation_periods) {
				sb.append('/');			
				String season = cursor.getString(columnSeasonType);					
				if(season.equals("post-season")) {
					int ot_period = finalperiod - 3;
					if(ot_period > 1)
						sb.append(ot_period);
					sb.append("OT");
				}
				else if(finalperiod == 4)
					sb.append("OT");
				else
					sb.append("SO");
			}
			
			if(eventname != null && eventname.length() > 0) {
				vh.down_distance.setText(eventname);
				vh.down_distance.setVisibility(View.VISIBLE);
			}

			vh.status.setText(sb.toString());
			vh.network.setText("");

			if((eventnumber != null && eventnumber.length() > 0) || aSeriesWins > 0 || hSeriesWins > 0) {
                sb = new StringBuilder();
				if(eventnumber != null && eventnumber.length() > 0) {
	                sb.append("Game ");
	                sb.append(eventnumber);
				}
				if(aSeriesWins > hSeriesWins) {
                    String streaktype = cursor.getString(columnAwayStreakType);
					if(sb.length() > 0)
						sb.append(": ");
		            sb.append(cursor.getString(columnAway));
		            if(streaktype != null && streaktype.equals("clinched"))
		            	sb.append(" Wins ");
		            else
		            	sb.append(" Leads ");
		            sb.append(aSeriesWins);
		            sb.append(" - ");
		            sb.append(hSeriesWins);
				}
				else if(aSeriesWins < hSeriesWins) {
                    String streaktype = cursor.getString(columnHomeStreakType);
					if(sb.length() > 0)
						sb.append(": ");
		            sb.append(cursor.getString(columnHome));
		            if(streaktype != null && streaktype.equals("clinched"))
		            	sb.append(" Wins ");
		            else
		            	sb.append(" Leads ");
		            sb.append(hSeriesWins);
		            sb.append(" - ");
		            sb.append(aSeriesWins);
				}
				else if(aSeriesWins != 0) {
					if(sb.length() > 0)
						sb.append(": ");			
					sb.append("Series tied ");			
					sb.append(aSeriesWins);
					sb.append(" - ");			
					sb.append(hSeriesWins);
				}
				vh.down_distance.setText(sb.toString());
				vh.down_distance.setVisibility(View.VISIBLE);
			}

			layoutTypePostEvent(vh, view, away_score, home_score, false);

			break;
		}

		if(bCheckLiveVideo)
			checkLiveVideoEventItem(vh, view, false);
	}
	
}
