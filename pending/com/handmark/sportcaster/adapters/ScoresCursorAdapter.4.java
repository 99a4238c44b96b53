package com.handmark.sportcaster.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.SportsEvent;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

@SuppressLint("CutPasteId")
public class ScoresCursorAdapter extends AbsBaseAdapter {

	protected boolean bFullWidth;
	protected Cursor cursor;
	// =============column definitions
	protected int columnAway;
	protected int columnHome;
	protected int columnAwayTeamName;
	protected int columnHomeTeamName;
	protected int columnAwayTeam;
	protected int columnHomeTeam;
	protected int columnStartTime;
	protected int columnEventStatus;
	protected int columnType;
	protected int columnTimeLeft;
	protected int columnCurrentPeriod;
	protected int columnAwayTeamScore;
	protected int columnHomeTeamScore;
	protected int columnAwayRecord;
	protected int columnAwayRank;
	protected int columnHomeRecord;
	protected int columnHomeRank;
	protected int columnLeague;

	protected int columnPossession;
	protected int columnFieldLine;
	protected int columnFieldSide;
	protected int columnDistance;
	protected int columnDown;
	protected int columnEventName;
	protected int columnAwaySeriesWins;
	protected int columnHomeSeriesWins;
	protected int columnAwayStreakType;
	protected int columnHomeStreakType;
	protected int columnEventNumber;
	protected int columnIfNecessary;
	protected int columnWageringLine;
	protected int columnWageringLineOver;
	protected int columnCbsAwayAbbr;
	protected int columnCbsHomeAbbr;

	public class ViewHolder {
		ImageView video_reminder;
		ImageView event_icon;
		TextView event_name;
		TextView event_desc;
		TextView event_site;
		ImageView away_logo;
		ImageView home_logo;
		TextView home_nickname;
		TextView away_nickname;
		TextView home_team;
		TextView away_team;
		TextView status;
		TextView down_distance;
		TextView away_team_score;
		TextView home_team_score;
		TextView moneyline;
		TextView lineunder;
		TextView network;
		TextView away_team_rank;
		TextView away_team_record;
		TextView home_team_rank;
		TextView home_team_record;
		TextView event_leader_label;
		TextView event_leader_value;
		TextView event_status;
		TextView event_livetext;
		ImageView event_liveicon;
		View view;
		ImageView home_possession;
		ImageView away_possession;
		ImageView livevideo_icon;
		public String cbsId;
		public long index;
        public boolean isAnimating;
		boolean isVideo;
	}

	class ImageCallback extends ImageLoader.AbsLoadImageCallback {

		String url;

		/**
		 * The view's context must be an Activity, or this cast throws.
		 */
		public ImageCallback(String url, View v) {
			super(null, (Activity) v.getContext(), v);
			this.url = url;
		}

		@Override
		public String getUrl() {
			return url;
		}

		@Override
		protected void onReady(Bitmap bitmap) {
			try {
				ImageView iv = (ImageView) view;
				Activity activity = (Activity)iv.getContext();
				if (activity.isFinishing()) {
					return;
				}

				iv.setImageBitmap(bitmap);
				iv.setVisibility(View.VISIBLE);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				Utils.tryMemoryRecovery();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public Rect getScaledRect() {
			return null;
		}

		@Override
		public void stub() {

		}
	}

	/**
	 * Renders one football row from the cursor's current row; type 0 is final, 1 in progress, 2
	 * upcoming and 3 anything else. Records are shown only in full-width layouts, because any
	 * narrow layout forces bskiprecord on.
	 */
	protected void layoutFootball(ViewHolder vh, View view) {
		int league = cursor.getInt(columnLeague);
		int eventstatus = cursor.getInt(columnEventStatus);
		int type = cursor.getInt(columnType);
		boolean bCheckLiveVideo = true;
		boolean bskiprecord = false;
		int finalperiod = Utils.ParseInteger(cursor.getString(columnCurrentPeriod));
		if (type == 0 && league == 1) {
			bskiprecord = true;
		} else if (type == 1 && league == 1) {

			bskiprecord = true;
		} else if (type == 2) {
			String moneyline = cursor.getString(columnWageringLine);
			
			if (moneyline != null && moneyline.length() == 0){
				moneyline = null;
			}

			if (moneyline != null) {
				vh.moneyline.setText(moneyline);
			}

			String moneylineunder = cursor.getString(columnWageringLineOver);
			
			if (moneylineunder != null && moneylineunder.length() == 0){
				moneylineunder = null;
			}

			if (moneylineunder != null) {
				// Narrow phone rows draw the text after the first space at 8dip. Only the first
				// two space-separated tokens are kept, and they are joined with no space, so "a b
				// c" shows as "ab".
				if (!mIsTabletDevice && !bFullWidth) {
					// shrink the second part of the line on narrow layouts
					SpannableStringBuilder ssb = new SpannableStringBuilder();
					String[] parts = moneylineunder.split(" ");
					ssb.append(parts[0]);
					if (parts.length > 1) {
						int pos = ssb.length();
						ssb.append(parts[1]);
						ssb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(8.0)), pos, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					}

					vh.lineunder.setText(ssb);
				} else {
					vh.lineunder.setText(moneylineunder);
				}
			}

			// When a line is shown, records are dropped in narrow layouts. The check at the next
			// block forces the same result anyway whenever bFullWidth is false.
			if (moneyline != null || moneylineunder != null) {
				if (!bFullWidth) {
					bskiprecord = true;
				}
			}
		}

		if (!bFullWidth) {
			bskiprecord = true;
		}

		String record;
		if (bskiprecord) {
			record = "";
		} else {
			record = cursor.getString(columnAwayRecord);
		}

		int awayScore = cursor.getInt(columnAwayTeamScore);
		String teamname = null;
		// The long team name is used only in full width. A null name falls back to the short
		// column, but an empty string does not.
		if (bFullWidth) {
			teamname = cursor.getString(columnAwayTeamName);
		}
		if (teamname == null) {
			teamname = cursor.getString(columnAway);
		}
		vh.away_team.setText(teamname);
		String rank = cursor.getString(columnAwayRank);
		if (rank != null && rank.length() > 0) {
			vh.away_team_rank.setText(rank);
			vh.away_team_rank.setVisibility(View.VISIBLE);
		}
		if (record.length() > 0) {
			vh.away_team_record.setText(record);
			vh.away_team_record.setVisibility(View.VISIBLE);
		}

		// Upcoming events have no score yet, so the score cells are blanked rather than showing 0.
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

		int homeScore = cursor.getInt(columnHomeTeamScore);

		teamname = null;
		if (bFullWidth) {
			teamname = cursor.getString(columnHomeTeamName);
		}
		if (teamname == null) {
			teamname = cursor.getString(columnHome);
		}
		vh.home_team.setText(teamname);
		rank = cursor.getString(columnHomeRank);
		if (rank != null && rank.length() > 0) {
			vh.home_team_rank.setText(rank);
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

		if (!vh.isAnimating) {
            ThemeHelper.setTertiaryTextColor(vh.down_distance);
        }

		
		String eventname = null;

		int regulation_periods = SportsEvent.getRegulationPeriodsByLeague(league);
		String logourl;
		String teamabbr;


		teamabbr = cursor.getString(columnCbsAwayAbbr);
		if (teamabbr != null && teamabbr.length() == 0) {
			teamabbr = null;
		}

		logourl = TeamHelper.getTeamLogoUrl(null, Constants.leagueDescFromId(league), cursor.getString(columnAwayTeam), teamabbr);
		ImageLoader.displayLogo(new ImageCallback(logourl, vh.away_logo), vh.away_logo, Constants.leagueDescFromId(league), true);

		teamabbr = cursor.getString(columnCbsHomeAbbr);
		if (teamabbr != null && teamabbr.length() == 0) {
			teamabbr = null;
		}

		logourl = TeamHelper.getTeamLogoUrl(null, Constants.leagueDescFromId(league), cursor.getString(columnHomeTeam), cursor.getString(columnCbsHomeAbbr));
		ImageLoader.displayLogo(new ImageCallback(logourl, vh.home_logo), vh.home_logo, Constants.leagueDescFromId(league), true);
		
		eventname = cursor.getString(columnEventName);
		String eventnumber = cursor.getString(columnEventNumber);
		int aSeriesWins = cursor.getInt(columnAwaySeriesWins);
		int hSeriesWins = cursor.getInt(columnHomeSeriesWins);

		// bCheckLiveVideo stays true for every type except final, so only finished games skip the
		// live-video check.
		switch (type) {
		case 0: // final

			bCheckLiveVideo = false;
		{
			StringBuilder sb_col5 = new StringBuilder();
			sb_col5.append("FINAL");

			// A game that went past regulation gets a period suffix. For example, with 4
			// regulation periods and finalperiod 5, this shows "FINAL/" followed by the short form
			// of period 5.
			if (finalperiod > regulation_periods) {
				sb_col5.append('/');
				sb_col5.append(Utils.formatPeriodShort(view.getContext(), finalperiod, regulation_periods));
			}

			if (eventname != null && eventname.length() > 0) {
				vh.down_distance.setText(eventname);
				vh.down_distance.setVisibility(View.VISIBLE);
			}

			vh.status.setText(sb_col5.toString());
			vh.network.setText("");
			
			// When there is series data it replaces the event name set just above. For example,
			// away 3 and home 1 in game 5 gives "Game 5: <away> Leads 3 - 1". A "clinched" streak
			// type turns "Leads" into "Wins".
			if ((eventnumber != null && eventnumber.length() > 0) || aSeriesWins > 0 || hSeriesWins > 0){
				StringBuilder sb = new StringBuilder();
				if (eventnumber != null && eventnumber.length() > 0) {
					sb.append("Game ");
					sb.append(eventnumber);
				}
				
				if (aSeriesWins > hSeriesWins){
					String streaktype = cursor.getString(columnAwayStreakType);
					if (sb.length() > 0){
						sb.append(": ");
					}
					
					sb.append(cursor.getString(columnAway));
					if (streaktype != null && streaktype.equals("clinched")){
						sb.append(" Wins ");
					}
					else{
						sb.append(" Leads ");
					}
					sb.append(aSeriesWins);
					sb.append(" - ");
					sb.append(hSeriesWins);
				}
				else if (aSeriesWins < hSeriesWins){
					String streaktype = cursor.getString(columnHomeStreakType);
					if (sb.length() > 0){
						sb.append(": ");
					}
					
					sb.append(cursor.getString(columnHome));
					if (streaktype != null && streaktype.equals("clinched")){
						sb.append(" Wins ");
					}
					else{
						sb.append(" Leads ");
					}
					sb.append(hSeriesWins);
					sb.append(" - ");
					sb.append(aSeriesWins);
				}
				else{
					// At 0 - 0 nothing is added, so only "Game N" remains, or an empty string if
					// there is no event number.
					if (aSeriesWins != 0){
						if (sb.length() > 0){
							sb.append(": ");
						}
						sb.append("Series tied ");
						sb.append(aSeriesWins);
						sb.append(" - ");
						sb.append(hSeriesWins);
					}
				}
								
				
				vh.down_distance.setText(sb.toString());
				vh.down_distance.setVisibility(View.VISIBLE);
			}

			layoutTypePostEvent(vh, view, awayScore, homeScore, false);
		}
break;
		case 1: // current
		{

			String possession = cursor.getString(columnPossession);
			
			// Possession holds a team id and is matched against the team-id columns, not the
			// display names. The icon is left untouched while the row animates.
			if (possession != null && possession.length() > 0 && !vh.isAnimating){						
				if (possession.equals(cursor.getString(columnHomeTeam))){
					if (ThemeHelper.isDarkTheme()){
						vh.home_possession.setImageResource(R.drawable.football_possession_dk);
					}
					else{
						vh.home_possession.setImageResource(R.drawable.football_possession_lt);
					}
					vh.home_possession.setVisibility(View.VISIBLE);
				}
				else if (possession.equals(cursor.getString(columnAwayTeam))){
					if (ThemeHelper.isDarkTheme()){
						vh.away_possession.setImageResource(R.drawable.football_possession_dk);
					}
					else{
						vh.away_possession.setImageResource(R.drawable.football_possession_lt);
					}
					vh.away_possession.setVisibility(View.VISIBLE);
				}				
			}
			String value = cursor.getString(columnDown);
			StringBuilder sb;

			// The down prefix is added only for a non-empty value that parses to non-zero. Values
			// outside 1-4 get no prefix, but the distance text is still appended.
			if ((value.length() > 0) && (Utils.ParseInteger(value) != 0)) {
				
				sb = new StringBuilder();
				if (value.equals("1")){
					sb.append("1st & ");
				}
				else if (value.equals("2")){
					sb.append("2nd & ");
				}
				else if (value.equals("3")){
					sb.append("3rd & ");
				}
				else if (value.equals("4")){
					sb.append("4th & ");
				}
				
				String dist = cursor.getString(columnDistance); 
				// A distance of "0" or empty means goal to go, shown as "GL ON <team> <line>".
				if (dist.length() > 0 && !dist.equals("0")){
					sb.append(dist);
				}
				else{
					sb.append("GL ON ");
					value = cursor.getString(columnFieldSide);
					if (value.equals("away")){
						sb.append(cursor.getString(columnAway));
						sb.append(" ");					
					}
					else if (value.equals("home")){
						sb.append(cursor.getString(columnHome));
						sb.append(" ");
					}
										
					String line = cursor.getString(columnFieldLine);
					if (line.length() > 0 && !line.equals("0")){
						sb.append(line);
						// down_distance is updated only when the field line is non-empty and not
						// "0". Otherwise it keeps whatever text it held before.
						vh.down_distance.setText(sb.toString());
						vh.down_distance.setVisibility(View.VISIBLE);						
					}	
				}
				
				if (dist.length() > 0 && !dist.equals("0")){
					sb.append(" ON ");
					String line = null;
					line = cursor.getString(columnFieldLine);
					// At the 50 there is no side, so the team name is left out. For example, 3rd
					// down, distance 7, home side, line 35 gives "3rd & 7 ON <home> 35".
					if (!line.equals("50")){
						value = cursor.getString(columnFieldSide);
						if (value.equals("away")){
							sb.append(cursor.getString(columnAway));
							sb.append(" ");					
						}
						else if (value.equals("home")){
							sb.append(cursor.getString(columnHome));
							sb.append(" ");
						}
					}
					
					if (line.length() > 0 && !line.equals("0")){
						sb.append(line);
						vh.down_distance.setText(sb.toString());
						vh.down_distance.setVisibility(View.VISIBLE);						
					}
				}
			}			
			
			sb = new StringBuilder();
			
			// Status 7 prefixes the clock with "DELAYED ".
			if (eventstatus == 7){
				sb.append("DELAYED ");
			}
			
			String remaining = cursor.getString(columnTimeLeft);
			boolean addPeriod = true;
			// Overtime labels apply only to league 1 and replace the clock and period. With 4
			// regulation periods, period 5 shows "OT" and period 6 shows "2OT".
			if (finalperiod > regulation_periods && league == 1) {
				int otPeriod = finalperiod - regulation_periods;
				if (otPeriod > 1) {
					sb.append(otPeriod);
				}
				sb.append("OT");
				addPeriod = false;
			} else if (remaining.equals("0:00")) {
				// A clock of 0:00 in period 2 means halftime for leagues 0 and 1. In every other
				// case it shows "END" plus the period.
				if (finalperiod == 2 && (league == 0 || league == 1)) {
					sb.append("HALFTIME");
					addPeriod = false;
				} else {
					sb.append("END");
				}
			} else {
				sb.append(remaining);
			}

			if (addPeriod) {
				sb.append(' ');
				sb.append(Utils.formatPeriodShort(view.getContext(), cursor.getString(columnCurrentPeriod), regulation_periods));
			}

			vh.status.setText(sb.toString());
			vh.network.setText(getFirstTvChannel());
			layoutTypeCurrentEvent(vh, view, false);
		}
break;
		case 2: // before

			vh.network.setText(getFirstTvChannel());
		vh.status.setText(cursor.getString(columnStartTime));
		if ((eventnumber != null && eventnumber.length() > 0)|| aSeriesWins > 0 ||hSeriesWins > 0){
			StringBuilder sb = new StringBuilder();
			if (eventnumber != null && eventnumber.length() > 0) {
				// This row's if-necessary flag is read only when there is an event number, and a
				// value of "true" puts a "*" before "Game".
				String ifnecessary = cursor.getString(columnIfNecessary);
				
				if (ifnecessary.equals("true")){
					sb.append("*");
				}
				sb.append("Game ");
				sb.append(eventnumber);
			}
			
			if (aSeriesWins > hSeriesWins){
				if (sb.length() > 0){
				sb.append(": ");
				}
				sb.append(cursor.getString(columnAway));
				sb.append(" Leads ");
				sb.append(aSeriesWins);
				sb.append(" - ");
				sb.append(hSeriesWins);
			}
			else if (aSeriesWins < hSeriesWins){
				if (sb.length() > 0){
					sb.append(": ");
				}
				sb.append(cursor.getString(columnHome));
				sb.append(" Leads ");
				sb.append(hSeriesWins);
				sb.append(" - ");
				sb.append(aSeriesWins);
			}
			else{
				if (aSeriesWins != 0){
					if (sb.length() > 0){
						sb.append(": ");
					}
					sb.append("Series tied ");
					sb.append(aSeriesWins);
					sb.append(" - ");
					sb.append(hSeriesWins);
				}
			}
							
			
			vh.down_distance.setText(sb.toString());
			vh.down_distance.setVisibility(View.VISIBLE);
		}
		else if (eventname != null && eventname.length() > 0){
			vh.down_distance.setText(eventname);		
			vh.down_distance.setVisibility(View.VISIBLE);
		}
		layoutTypePreEvent(vh, view, false);
break;
		case 3: // other

			layoutTypeOther(vh, view, eventstatus, false);
break;
		}
		if (bCheckLiveVideo) {
			checkLiveVideoEventItem(vh, view, false);
		}
	}

}
