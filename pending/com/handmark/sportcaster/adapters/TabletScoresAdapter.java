/*
 * Binds one pane of a scores list to the cursor row it is positioned on by overriding
 * ScoresCursorAdapter's per-sport layout hooks. Each team-sport method reads the row through
 * inherited column indices and fills the ViewHolder. It then branches on the type column: 2 calls
 * layoutTypePreEvent, 0 calls layoutTypePostEvent, 1 calls layoutTypeCurrentEvent and 3 calls
 * layoutTypeOther. clearPane builds or reuses the holder cached in the view's tag and hides the
 * ranks, records, possession icons and down_distance line, which the team layouts only ever switch
 * back on. layoutMotorRacing and layoutPga show the event content block instead of the team block
 * and use checkEventLiveItem for their watch or reminder control.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.LiveVideoCache;
import com.handmark.data.LiveVideoItem;
import com.handmark.data.sports.SportsEvent;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

/**
 * Subclass of ScoresCursorAdapter that adds only the per-sport bindings, checkEventLiveItem and
 * clearPane. The cursor, column indices, colors, date format, click listeners and device flags it
 * reads are inherited.
 */
public class TabletScoresAdapter extends ScoresCursorAdapter {
	
	/**
	 * Smallest screen width in dp, read once when the adapter is built and not re-read on later
	 * binds. In portrait, a value under 600 makes the football, baseball, basketball and hockey
	 * layouts drop the team record and use the compact nickname sizing.
	 */
	private int mSwDp = Configuration.getSwDp();
	
	/**
	 * Hands every argument to the parent. A columns_count of -1 later makes layoutMotorRacing and
	 * layoutPga choose 2 columns in portrait and 3 in landscape when sizing the event name.
	 */
	public TabletScoresAdapter(Cursor cursor, int columns_count, String league, OmnitureData data) {
		super(cursor, columns_count, league, data);
	}

	/**
	 * Fills a team pane in order: wagering lines, each team's name, rank, record and score with
	 * nickname shrinking, the two logos, a series or event-name line, and then the type-specific
	 * status text. Views are only ever switched to VISIBLE here, so hiding them for rows without
	 * that data is left to clearPane.
	 */
	@Override
	protected void layoutFootball(ViewHolder vh, View view) {
		
		// Declared at method scope because they outlive the wagering block. The away nickname
		// shrink rule tests moneylineunder and the home rule tests moneyline, so both stay null
		// unless type is 2.
		String moneyline = null;
		String moneylineunder = null;
		
		// The row's league drives the logo lookup, the overtime wording and the halftime rule. The
		// separate mLeagueInt field picks which name columns are shown.
		final int league = cursor.getInt(columnLeague);
		final int eventstatus = cursor.getInt(columnEventStatus);
		final int type = cursor.getInt(columnType);
		// The period column holds a string. Utils.ParseInteger turns it into the number compared
		// with regulation_periods for the FINAL suffix and the overtime count.
		final int finalperiod = Utils.ParseInteger(cursor.getString(columnCurrentPeriod));
		
		// Only the final (type 0) branch clears this flag, so finished games skip the live video
		// check at the end of the method.
		boolean bCheckLiveVideo = true;
		// Of the layout methods shown, only this one copies the row id onto the holder. Holders
		// reused for other sports keep whatever cbsId they already had, because clearPane does not
		// reset it.
		vh.cbsId = cursor.getString(columnCbsID);
		
		// Wagering lines are read only for pre-event rows. An empty string is turned into null so
		// the display check and the later shrink rules both treat it as absent. For other row
		// types both fields keep the empty text clearPane set.
		if (type == 2) {
			moneyline = cursor.getString(columnWageringLine);
			if (moneyline != null && moneyline.length() == 0)
				moneyline = null;
			if (moneyline != null) {
				vh.moneyline.setText(moneyline);
			}
			
			moneylineunder = cursor.getString(columnWageringLineOver);
			if (moneylineunder != null && moneylineunder.length() == 0)
				moneylineunder = null;
			if (moneylineunder != null) {
				vh.lineunder.setText(moneylineunder);
			}
		}
		
		String record = cursor.getString(columnAwayRecord);
		final int awayScore = cursor.getInt(columnAwayTeamScore);
		
		final String nickname;
		// When mLeagueInt is 33, the away team text comes from the full-name column instead of the
		// city column. The upper-cased nickname is taken from the same column in both branches.
		if (mLeagueInt == 33) {
			nickname = cursor.getString(columnAwayNickname).toUpperCase();
			vh.away_team.setText(cursor.getString(columnAwayFull));
		}
		else {
			nickname = cursor.getString(columnAwayNickname).toUpperCase();
			vh.away_team.setText(cursor.getString(columnAwayCity));
		}
			
		vh.away_nickname.setText(nickname);
		// The size is reset to 18dip on every bind because holders are reused. Without the reset,
		// a 14dip or 16dip shrink from an earlier row would carry over to this one.
		vh.away_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
		
		boolean bSmallDevice = false;
		// In portrait with a smallest width under 600, the record is dropped to give the nickname
		// room. bSmallDevice marks the crowded case of a two-digit score with a nickname over 9
		// characters. Example: a score of 14 with an 11-letter nickname sets it, while a score of
		// 7 with the same name does not.
		if (mIsPortrait) {
			if (mSwDp < 600) {
    			if ((awayScore > 9) && (nickname.length() > 9))
    				bSmallDevice = true;
    			record = "";
    		}
		}
		
		final String rank = cursor.getString(columnAwayRank);
		if (rank != null && rank.length() > 0) {
			vh.away_team_rank.setText(rank);
			vh.away_team_rank.setVisibility(View.VISIBLE);
		}
		// The record column must be non-null here, since length() is called on it. When a record
		// is shown, a large device still shrinks a nickname over 10 characters if there is a line
		// to display or the game is no longer pre-event. A 13-character nickname gets 14dip; one
		// with 11 or 12 characters gets 16dip.
		if (record.length() > 0) {
			vh.away_team_record.setText(record);
			vh.away_team_record.setVisibility(View.VISIBLE);
			if (mIsLargeDevice && nickname.length() > 10) {
    			if (moneylineunder != null || !SportsEvent.isPreEvent(eventstatus)) {
    				if (nickname.length() > 12)
    					vh.away_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
    				else
    					vh.away_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
    			}
    		}
		}
		else if (bSmallDevice) {
			if (nickname.length() > 12)
				vh.away_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
			else
				vh.away_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		}
		
		// Pre-event rows show an empty score instead of the stored integer, which would otherwise
		// be displayed for a game not yet played.
		if (type == 2)
			vh.away_team_score.setText("");
		else
			vh.away_team_score.setText(String.valueOf(awayScore));

		// The record variable is reused for the home side, so the narrow-portrait clearing below
		// has to run again for it.
		record = cursor.getString(columnHomeRecord);
		final int homeScore = cursor.getInt(columnHomeTeamScore);
		
		final String city;
		if (mLeagueInt == 33) {
			vh.home_team.setText(cursor.getString(columnHomeFull));
			city = cursor.getString(columnHomeNickname).toUpperCase();
		}
		else {
			vh.home_team.setText(cursor.getString(columnHomeCity));
			city = cursor.getString(columnHomeNickname).toUpperCase();
		}
		vh.home_nickname.setText(city);
		vh.home_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);

		// bSmallDevice is reassigned in both directions so the away result cannot leak into the
		// home side. Outside narrow portrait it is still false, because only this kind of branch
		// ever sets it to true.
		if (mIsPortrait) {
			if (mSwDp < 600) {
    			if ((homeScore > 9) && (city.length() > 9))
    				bSmallDevice = true;
    			else
    				bSmallDevice = false;
    			record = "";
    		}
		}
		
		final String rank2 = cursor.getString(columnHomeRank);
		if (rank2 != null && rank2.length() > 0) {
			vh.home_team_rank.setText(rank2);
			vh.home_team_rank.setVisibility(View.VISIBLE);
		}
		if (record.length() > 0) {
			vh.home_team_record.setText(record);
			vh.home_team_record.setVisibility(View.VISIBLE);
			if (mIsLargeDevice && city.length() > 10) {
    			// Mirrors the away rule, except that it tests moneyline where the away side tests
    			// moneylineunder.
    			if (moneyline != null || !SportsEvent.isPreEvent(eventstatus)) {
    				if (city.length() > 12)
    					vh.home_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
    				else
    					vh.home_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
    			}
    		}
		}
		else if (bSmallDevice) {
			if (city.length() > 12)
				vh.home_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
			else
				vh.home_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		}
		
		if (type == 2)
			vh.home_team_score.setText("");
		else
			vh.home_team_score.setText(String.valueOf(homeScore));
		
		// down_distance gets the theme's tertiary color before any branch below writes series,
		// event-name or down-and-distance text into it.
		ThemeHelper.setTertiaryTextColor(vh.down_distance);
		
		// Four regulation periods. A final period above 4 adds a suffix to FINAL, and in the live
		// branch the overtime number is the period minus 4.
		int regulation_periods = 4;
		
		// Blank abbreviations are turned into null before the logo lookup, here and again for the
		// home team.
		String abbr = cursor.getString(columnCbsAwayAbbr);
		if (abbr != null && abbr.length() == 0)
			abbr = null;
		
		String url = TeamHelper.getTeamLogoUrl(null, Constants.leagueDescFromId(league), cursor.getString(columnAwayTeam), abbr);
		// The away logo is requested only when getTeamLogoUrl returns a non-empty string.
		if (url.length() > 0)
			ImageLoader.displayLogo(new ImageCallback(url.toString(), vh.away_logo), vh.away_logo, Constants.leagueDescFromId(league), true);
		
		abbr = cursor.getString(columnCbsHomeAbbr);
		if (abbr != null && abbr.length() == 0)
			abbr = null;
		
		url = TeamHelper.getTeamLogoUrl(null, Constants.leagueDescFromId(league), cursor.getString(columnHomeTeam), abbr);
		
		ImageLoader.displayLogo(new ImageCallback(url.toString(), vh.home_logo), vh.home_logo, Constants.leagueDescFromId(league), true);

		// Read once before the switch. The pre-event and final branches both build a series line
		// from these values and use the event name as the fallback or default text.
		String eventname = cursor.getString(columnEventName);
		String eventnumber = cursor.getString(columnEventNumber);
		int aSeriesWins = cursor.getInt(columnAwaySeriesWins);
		int hSeriesWins = cursor.getInt(columnHomeSeriesWins);
		
		switch (type) {
			case 2:
				
				vh.network.setText(getFirstTvChannel());
				
				vh.status.setText(cursor.getString(columnStartTime));
				
				// A series line is built when there is a game number or either side has a series
				// win; otherwise the event name is used. Example: game "5", if-necessary "true"
				// and wins of 3 and 1 give "*Game 5: <away> Leads 3 - 1".
				if ((eventnumber != null && eventnumber.length() > 0) || 
					aSeriesWins > 0 || hSeriesWins > 0) {
					StringBuilder sb = new StringBuilder();
					if (eventnumber != null && eventnumber.length() > 0) {
						String ifnecessary = cursor.getString(columnIfNecessary);
						// The if-necessary column is read only when a game number exists, and must
						// be non-null in that case because equals is called on it.
						if (ifnecessary.equals("true"))
							sb.append("*");
						sb.append("Game ");
						sb.append(eventnumber);
					}
					// The ": " separator is added only when the game number already put text in
					// the builder, so a series with no game number starts directly with the team.
					if (aSeriesWins > hSeriesWins) {
						if (sb.length() > 0)
							sb.append(": ");
						sb.append(cursor.getString(columnAway));
						sb.append(" Leads ");
						sb.append(aSeriesWins);
						sb.append(" - ");
						sb.append(hSeriesWins);
					}
					else if (aSeriesWins < hSeriesWins) {
						if (sb.length() > 0)
							sb.append(": ");
						sb.append(cursor.getString(columnHome));
						sb.append(" Leads ");
						sb.append(hSeriesWins);
						sb.append(" - ");
						sb.append(aSeriesWins);
					}
					else if (aSeriesWins != 0) {
						if (sb.length() > 0)
							sb.append(": ");
						sb.append("Series tied ");
						sb.append(aSeriesWins);
						sb.append(" - ");
						sb.append(hSeriesWins);						
					}
					
					vh.down_distance.setText(sb.toString());
					vh.down_distance.setVisibility(View.VISIBLE);
				}
				else if (eventname != null && eventname.length() > 0) {
					vh.down_distance.setText(eventname);
					vh.down_distance.setVisibility(View.VISIBLE);
				}
				
				// Hands the pre-event pane to the base class. This method passes false; of the
				// calls shown, only the soccer layout passes true.
				layoutTypePreEvent(vh, view, false);
				break;
				
			// Finished games get a FINAL status and an empty network text, and bCheckLiveVideo is
			// cleared so no live video state is added afterwards.
			case 0:
					
				bCheckLiveVideo = false;
				StringBuilder sb = new StringBuilder();
				sb.append("FINAL");
				// Example: a final period of 5 against 4 regulation periods gives "FINAL/"
				// followed by Utils.formatPeriodShort's text for period 5. A period of 4 or less
				// leaves plain "FINAL".
				if (finalperiod > regulation_periods) {
					sb.append('/');
					sb.append(Utils.formatPeriodShort(view.getContext(), finalperiod, regulation_periods));
			    }
				
				// The event name is written first. If a series line is built below, it replaces
				// this text in the same view.
				if (eventname != null && eventname.length() > 0) {
					vh.down_distance.setText(eventname);
					vh.down_distance.setVisibility(View.VISIBLE);
				}

				vh.status.setText(sb.toString());
				vh.network.setText("");
				
				if ((eventnumber != null && eventnumber.length() > 0) || 
					aSeriesWins > 0 || hSeriesWins > 0) {
					StringBuilder sb1 = new StringBuilder();
					if (eventnumber != null && eventnumber.length() > 0) {
						sb1.append("Game ");
						sb1.append(eventnumber);
					}
					if (aSeriesWins > hSeriesWins) {
						// A "clinched" streak type on the leading side turns "Leads" into "Wins",
						// for example "Game 7: <away> Wins 4 - 3". Unlike the pre-event branch, no
						// "*" marker is added.
						String streaktype = cursor.getString(columnAwayStreakType);
						if (sb1.length() > 0)
							sb1.append(": ");
						sb1.append(cursor.getString(columnAway));
						if (streaktype != null && streaktype.equals("clinched"))
							sb1.append(" Wins ");
						else
							sb1.append(" Leads ");
						sb1.append(aSeriesWins);
						sb1.append(" - ");
						sb1.append(hSeriesWins);
					}
					else if (aSeriesWins < hSeriesWins) {
						String streaktype = cursor.getString(columnHomeStreakType);
						if (sb1.length() > 0)
							sb1.append(": ");
						sb1.append(cursor.getString(columnHome));
						if (streaktype != null && streaktype.equals("clinched"))
							sb1.append(" Wins ");
						else
							sb1.append(" Leads ");
						sb1.append(hSeriesWins);
						sb1.append(" - ");
						sb1.append(aSeriesWins);
					}
					else if (aSeriesWins != 0) {
						if (sb1.length() > 0)
							sb1.append(": ");
						sb1.append("Series tied ");
						sb1.append(aSeriesWins);
						sb1.append(" - ");
						sb1.append(hSeriesWins);						
					}
					
					vh.down_distance.setText(sb1.toString());
					vh.down_distance.setVisibility(View.VISIBLE);
				}

				// Both scores go to the base class together with the same false flag used by the
				// other non-soccer calls.
				layoutTypePostEvent(vh, view, awayScore, homeScore, false);
				break;
				
			// For live games, a possession icon is shown beside the team whose id column equals
			// the possession value, using a dark or light drawable depending on the theme. A value
			// that matches neither team shows no icon.
			case 1:
				String possession = cursor.getString(columnPossession);
				if (possession != null && possession.length() > 0) {
					if (possession.equals(cursor.getString(columnHomeTeam))) {
						if (ThemeHelper.isDarkTheme())
							vh.home_possession.setImageResource(R.drawable.football_possession_dk);
						else
							vh.home_possession.setImageResource(R.drawable.football_possession_lt);
						vh.home_possession.setVisibility(View.VISIBLE);
					}
					else if (possession.equals(cursor.getString(columnAwayTeam))) {
						if (ThemeHelper.isDarkTheme())
							vh.away_possession.setImageResource(R.drawable.football_possession_dk);
						else
							vh.away_possession.setImageResource(R.drawable.football_possession_lt);
						vh.away_possession.setVisibility(View.VISIBLE);
					}
				}
				
				// The down column must be non-null. A value that parses to 0 skips the whole
				// down-and-distance line.
				String value = cursor.getString(columnDown);
				if (value.length() > 0) {
					if (Utils.ParseInteger(value) != 0) {
						sb = new StringBuilder();
						// Only "1" to "4" get an ordinal prefix. Any other nonzero down leaves the
						// builder empty before the distance is appended.
						if (value.equals("1"))
							sb.append("1st & ");
						else if (value.equals("2"))
							sb.append("2nd & ");
						else if (value.equals("3"))
							sb.append("3rd & ");
						else if (value.equals("4"))
							sb.append("4th & ");

						// Example: down "3", distance "7", field side "home" and field line "25"
						// give "3rd & 7 ON <home> 25". The line is displayed only when the field
						// line is non-empty and not "0"; otherwise down_distance stays hidden.
						String dist = cursor.getString(columnDistance);
						if (dist.length() > 0 && !dist.equals("0")) {
							sb.append(dist);
							sb.append(" ON ");
							
							value = cursor.getString(columnFieldSide);
							// A field side other than "away" or "home" adds no team, which gives
							// text such as "2nd & 10 ON 40".
							if (value.equals("away")) {
								sb.append(cursor.getString(columnAway));
								sb.append(' ');
							}
							else if (value.equals("home")) {
								sb.append(cursor.getString(columnHome));
								sb.append(' ');
							}
							
							String line = cursor.getString(columnFieldLine);
							if (line.length() > 0 && !line.equals("0")) {
								sb.append(line);
								
								vh.down_distance.setText(sb.toString());
								vh.down_distance.setVisibility(View.VISIBLE);
							}
						}
						else {
							// A blank or "0" distance is written as GL instead of a yard count,
							// for example "1st & GL ON <away> 3". The same field-line check then
							// decides whether anything is shown.
							sb.append("GL ON ");
							
							value = cursor.getString(columnFieldSide);
							if (value.equals("away")) {
								sb.append(cursor.getString(columnAway));
								sb.append(' ');
							}
							else if (value.equals("home")) {
								sb.append(cursor.getString(columnHome));
								sb.append(' ');
							}
							
							String line = cursor.getString(columnFieldLine);
							if (line.length() > 0 && !line.equals("0")) {
								sb.append(line);
								
								vh.down_distance.setText(sb.toString());
								vh.down_distance.setVisibility(View.VISIBLE);
							}
						}
					}
				} 
	
				// A new builder is used for the status, so the down text above is left unchanged.
				// An eventstatus of 7 prefixes "DELAYED ".
				sb = new StringBuilder();
				if (eventstatus == 7)
					sb.append("DELAYED ");

				String remaining = cursor.getString(columnTimeLeft);
				// Overtime wording applies only when league is 1, and no clock is shown. Period 5
				// gives "OT" and period 6 gives "2OT". Other leagues past period 4 fall through to
				// the clock branch.
				if (finalperiod > regulation_periods && league == 1) {
					int otPeriod = finalperiod - regulation_periods;
					if (otPeriod > 1)
						sb.append(otPeriod);
					sb.append("OT");
				}
				else {
					boolean addPeriod = true;
					// A clock of "0:00" is replaced by a word. At period 2 in league 0 or 1 it
					// reads "HALFTIME" with no period; otherwise it reads "END" followed by the
					// period text. Any other clock value is shown as is, followed by the period.
					if (remaining.equals("0:00")) {
						if (finalperiod == 2 && (league == 0 || league == 1)) {
							sb.append("HALFTIME");
							addPeriod = false;
						}
						else
							sb.append("END");
					}
					else
						sb.append(remaining);
					if (addPeriod) {
						sb.append(' ');
						// The period is formatted from the raw column string here, while the FINAL
						// suffix uses the parsed integer overload.
						sb.append(Utils.formatPeriodShort(view.getContext(), cursor.getString(columnCurrentPeriod), regulation_periods));
					}
				}
				
				vh.status.setText(sb.toString());
				// Live panes show the first TV channel returned by getFirstTvChannel next to the
				// status.
				vh.network.setText(getFirstTvChannel());
				
				layoutTypeCurrentEvent(vh, view, false);
				break;
				
			case 3:
				// Any other state is handled entirely by layoutTypeOther, using the event status.
				layoutTypeOther(vh, view, eventstatus, false);
				break;
		}
		
		// Runs for pre-event, live and other rows. Every team layout here passes false.
		if (bCheckLiveVideo)
			checkLiveVideoEventItem(vh, view, false);
		
	}
	
	/**
	 * Follows the same steps as the football binding, with four differences: nine regulation
	 * innings, a fixed league string for logos, a score-based nickname shrink rule, and a
	 * count-and-outs line for live games.
	 */
	@Override
	protected void layoutBaseball(ViewHolder vh, View view) {
		
		String moneyline = null;
		String moneylineunder = null;
		
		// This method reads no league column, so nothing here varies by league.
		final int eventstatus = cursor.getInt(columnEventStatus);
		final int type = cursor.getInt(columnType);
		final int finalperiod = Utils.ParseInteger(cursor.getString(columnCurrentPeriod));
		
		boolean bCheckLiveVideo = true;
		
		// Wagering lines are read only before the game; empty strings become null so the later
		// shrink checks see them as absent.
		if (type == 2) {
			moneyline = cursor.getString(columnWageringLine);
			if (moneyline != null && moneyline.length() == 0)
				moneyline = null;
			if (moneyline != null) {
				vh.moneyline.setText(moneyline);
			}
			
			moneylineunder = cursor.getString(columnWageringLineOver);
			if (moneylineunder != null && moneylineunder.length() == 0)
				moneylineunder = null;
			if (moneylineunder != null) {
				vh.lineunder.setText(moneylineunder);
			}
		}
		
		String record = cursor.getString(columnAwayRecord);
		final int awayScore = cursor.getInt(columnAwayTeamScore);
		
		vh.away_team.setText(cursor.getString(columnAwayCity));
		final String nickname = cursor.getString(columnAwayNickname).toUpperCase();
		vh.away_nickname.setText(nickname);
		// Reset to 18dip on each bind so a shrink from a previously bound row does not carry over.
		vh.away_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
		
		boolean bSmallDevice = false;
		if (mIsPortrait) {
			// Narrow portrait drops the record. A two-digit run total with a nickname over 9
			// characters marks the compact case, for example 10 runs and "ABCDEFGHIJ".
			if (mSwDp < 600) {
    			if ((awayScore > 9) && (nickname.length() > 9))
    				bSmallDevice = true;
    			record = "";
    		}
		}
		
		final String rank = cursor.getString(columnAwayRank);
		if (rank != null && rank.length() > 0) {
			vh.away_team_rank.setText(rank);
			vh.away_team_rank.setVisibility(View.VISIBLE);
		}
		if (record.length() > 0) {
			vh.away_team_record.setText(record);
			vh.away_team_record.setVisibility(View.VISIBLE);
			if (mIsLargeDevice && nickname.length() > 10) {
    			// With a record shown, a large device shrinks a nickname over 10 characters when
    			// there is a line or the away score is above 9. A 12-character nickname with 10
    			// runs gets 16dip; with 13 characters it gets 14dip.
    			if (moneylineunder != null || awayScore > 9) {
    				if (nickname.length() > 12)
    					vh.away_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
    				else
    					vh.away_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
    			}
    		}
		}
		else if (bSmallDevice) {
			// Reached only in narrow portrait, after the record was cleared and the compact test
			// passed.
			if (nickname.length() > 12)
				vh.away_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
			else
				vh.away_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		}
		
		// Pre-event rows show an empty score rather than the stored integer.
		if (type == 2)
			vh.away_team_score.setText("");
		else
			vh.away_team_score.setText(String.valueOf(awayScore));

		record = cursor.getString(columnHomeRecord);
		final int homeScore = cursor.getInt(columnHomeTeamScore);
		
		vh.home_team.setText(cursor.getString(columnHomeCity));
		final String homeNick = cursor.getString(columnHomeNickname).toUpperCase();
		vh.home_nickname.setText(homeNick);
		vh.home_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);

		if (mIsPortrait) {
			// Reassigned for the home side so the away team's compact flag does not carry over.
			if (mSwDp < 600) {
    			if ((homeScore > 9) && (homeNick.length() > 9))
    				bSmallDevice = true;
    			else
    				bSmallDevice = false;
    			record = "";
    		}
		}
		
		final String rank2 = cursor.getString(columnHomeRank);
		if (rank2 != null && rank2.length() > 0) {
			vh.home_team_rank.setText(rank2);
			vh.home_team_rank.setVisibility(View.VISIBLE);
		}
		if (record.length() > 0) {
			vh.home_team_record.setText(record);
			vh.home_team_record.setVisibility(View.VISIBLE);
			if (mIsLargeDevice && homeNick.length() > 10) {
    			// The home rule checks moneyline and the home score, mirroring the away rule's use
    			// of moneylineunder.
    			if (moneyline != null || homeScore > 9) {
    				if (homeNick.length() > 12)
    					vh.home_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
    				else
    					vh.home_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
    			}
    		}
		}
		else if (bSmallDevice) {
			if (homeNick.length() > 12)
				vh.home_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
			else
				vh.home_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		}
		
		if (type == 2)
			vh.home_team_score.setText("");
		else
			vh.home_team_score.setText(String.valueOf(homeScore));
		
		ThemeHelper.setTertiaryTextColor(vh.down_distance);

		// Nine regulation innings. Extra innings appear in the FINAL suffix as a plain number.
		int regulation_periods = 9;
		
		String abbr = cursor.getString(columnCbsAwayAbbr);
		if (abbr != null && abbr.length() == 0)
			abbr = null;
		
		// Both the URL lookup and the loader get a fixed league descriptor string instead of one
		// derived from the row's league column.
		String url = TeamHelper.getTeamLogoUrl(null, "mlb", cursor.getString(columnAwayTeam), abbr);
		ImageLoader.displayLogo(new ImageCallback(url, vh.away_logo), vh.away_logo, "mlb", true);
		
		abbr = cursor.getString(columnCbsHomeAbbr);
		if (abbr != null && abbr.length() == 0)
			abbr = null;
		
		url = TeamHelper.getTeamLogoUrl(null, "mlb", cursor.getString(columnHomeTeam), abbr);
		ImageLoader.displayLogo(new ImageCallback(url, vh.home_logo), vh.home_logo, "mlb", true);

		String eventname = cursor.getString(columnEventName);
		String eventnumber = cursor.getString(columnEventNumber);
		int aSeriesWins = cursor.getInt(columnAwaySeriesWins);
		int hSeriesWins = cursor.getInt(columnHomeSeriesWins);
		
		switch (type) {
			case 2:
				
				vh.network.setText(getFirstTvChannel());
				
				vh.status.setText(cursor.getString(columnStartTime));
				
				// Builds the same series text as the other sports: an optional "*", "Game n", and
				// then the leader or a tie.
				if ((eventnumber != null && eventnumber.length() > 0) || 
					aSeriesWins > 0 || hSeriesWins > 0) {
					StringBuilder sb = new StringBuilder();
					if (eventnumber != null && eventnumber.length() > 0) {
						String ifnecessary = cursor.getString(columnIfNecessary);
						if (ifnecessary.equals("true"))
							sb.append("*");
						sb.append("Game ");
						sb.append(eventnumber);
					}
					if (aSeriesWins > hSeriesWins) {
						if (sb.length() > 0)
							sb.append(": ");
						sb.append(cursor.getString(columnAway));
						sb.append(" Leads ");
						sb.append(aSeriesWins);
						sb.append(" - ");
						sb.append(hSeriesWins);
					}
					else if (aSeriesWins < hSeriesWins) {
						if (sb.length() > 0)
							sb.append(": ");
						sb.append(cursor.getString(columnHome));
						sb.append(" Leads ");
						sb.append(hSeriesWins);
						sb.append(" - ");
						sb.append(aSeriesWins);
					}
					else if (aSeriesWins != 0) {
						if (sb.length() > 0)
							sb.append(": ");
						sb.append("Series tied ");
						sb.append(aSeriesWins);
						sb.append(" - ");
						sb.append(hSeriesWins);						
					}
					
					vh.down_distance.setText(sb.toString());
					vh.down_distance.setVisibility(View.VISIBLE);
				}
				else if (eventname != null && eventname.length() > 0) {
					vh.down_distance.setText(eventname);
					vh.down_distance.setVisibility(View.VISIBLE);
				}
				
				// Base-class handoff for pre-event panes, with the non-soccer flag.
				layoutTypePreEvent(vh, view, false);
				break;
				
			case 0:
					
				// Final rows skip the live video check.
				bCheckLiveVideo = false;
				StringBuilder sb = new StringBuilder();
				sb.append("FINAL");
				// Example: a final inning of 11 gives "FINAL/11". Unlike the other sports, the
				// number is not passed through formatPeriodShort.
				if (finalperiod > regulation_periods) {
					sb.append('/');
					sb.append(finalperiod);
			    }
				
				if (eventname != null && eventname.length() > 0) {
					vh.down_distance.setText(eventname);
					vh.down_distance.setVisibility(View.VISIBLE);
				}

				vh.status.setText(sb.toString());
				vh.network.setText("");
				
				if ((eventnumber != null && eventnumber.length() > 0) || 
					aSeriesWins > 0 || hSeriesWins > 0) {
					StringBuilder sb1 = new StringBuilder();
					if (eventnumber != null && eventnumber.length() > 0) {
						sb1.append("Game ");
						sb1.append(eventnumber);
					}
					if (aSeriesWins > hSeriesWins) {
						// "clinched" on the leading side prints "Wins" instead of "Leads".
						String streaktype = cursor.getString(columnAwayStreakType);
						if (sb1.length() > 0)
							sb1.append(": ");
						sb1.append(cursor.getString(columnAway));
						if (streaktype != null && streaktype.equals("clinched"))
							sb1.append(" Wins ");
						else
							sb1.append(" Leads ");
						sb1.append(aSeriesWins);
						sb1.append(" - ");
						sb1.append(hSeriesWins);
					}
					else if (aSeriesWins < hSeriesWins) {
						String streaktype = cursor.getString(columnHomeStreakType);
						if (sb1.length() > 0)
							sb1.append(": ");
						sb1.append(cursor.getString(columnHome));
						if (streaktype != null && streaktype.equals("clinched"))
							sb1.append(" Wins ");
						else
							sb1.append(" Leads ");
						sb1.append(hSeriesWins);
						sb1.append(" - ");
						sb1.append(aSeriesWins);
					}
					else if (aSeriesWins != 0) {
						if (sb1.length() > 0)
							sb1.append(": ");
						sb1.append("Series tied ");
						sb1.append(aSeriesWins);
						sb1.append(" - ");
						sb1.append(hSeriesWins);						
					}
					
					vh.down_distance.setText(sb1.toString());
					vh.down_distance.setVisibility(View.VISIBLE);
				}

				layoutTypePostEvent(vh, view, awayScore, homeScore, false);
				break;
				
			case 1:
				// The inning-half column must be non-null. It is lower-cased once, and the result
				// drives both the count line and the status prefix.
				String inning_half = cursor.getString(columnInningHalf).toLowerCase();
				
				String value = cursor.getString(columnBalls);
				// The count line needs a non-empty balls column and a top or bottom half; during a
				// middle or end break nothing is shown. Example: 2 balls, 1 strike and 1 out give
				// "2-1, 1 OUT".
				if (value.length() > 0) {
					if (inning_half.equals("top") || inning_half.equals("bottom")) {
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
				} 
	
				// The delay prefix here is "DELAY " rather than the "DELAYED " used by the other
				// team sports.
				sb = new StringBuilder();
				if (eventstatus == 7)
					sb.append("DELAY ");

				// The half maps to TOP, BOT, MID or END. Any other value adds no prefix before the
				// inning.
				if (inning_half.equals("top"))
					sb.append("TOP ");
				else if (inning_half.equals("bottom"))
					sb.append("BOT ");
				else if (inning_half.equals("middle"))
					sb.append("MID ");
				else if (inning_half.equals("end"))
					sb.append("END ");
				
				// The inning comes from its own integer column, not from the period string used
				// for the FINAL suffix.
				sb.append(Utils.formatPeriodShort(view.getContext(), cursor.getInt(columnInningValue), regulation_periods));
				vh.status.setText(sb.toString());
				vh.network.setText(getFirstTvChannel());
				
				layoutTypeCurrentEvent(vh, view, false);
				break;
				
			case 3:
				layoutTypeOther(vh, view, eventstatus, false);
				break;
		}
		
		// Live video is checked for every row except final ones.
		if (bCheckLiveVideo)
			checkLiveVideoEventItem(vh, view, false);
		
	}
	
	/**
	 * Follows the same steps as the football binding, with four differences: a "TBD" placeholder
	 * for teams without a city, a higher score threshold for shrinking, two regulation periods
	 * when league is 5, and a live status of clock and period with no halftime or overtime words.
	 */
	@Override 
	protected void layoutBasketball(ViewHolder vh, View view) {
		
		String moneyline = null;
		String moneylineunder = null;
		
		// The league column selects both the logo set and the number of regulation periods.
		final int league = cursor.getInt(columnLeague);
		final int eventstatus = cursor.getInt(columnEventStatus);
		final int type = cursor.getInt(columnType);
		final int finalperiod = Utils.ParseInteger(cursor.getString(columnCurrentPeriod));
		
		boolean bCheckLiveVideo = true;
		
		// Pre-event wagering lines; empty strings are stored as null.
		if (type == 2) {
			moneyline = cursor.getString(columnWageringLine);
			if (moneyline != null && moneyline.length() == 0)
				moneyline = null;
			if (moneyline != null) {
				vh.moneyline.setText(moneyline);
			}
			
			moneylineunder = cursor.getString(columnWageringLineOver);
			if (moneylineunder != null && moneylineunder.length() == 0)
				moneylineunder = null;
			if (moneylineunder != null) {
				vh.lineunder.setText(moneylineunder);
			}
		}
		
		String record = cursor.getString(columnAwayRecord);
		final int awayScore = cursor.getInt(columnAwayTeamScore);
		
		// The city column must be non-null. An empty city is shown as "TBD", and the away logo is
		// set INVISIBLE so it keeps its space without showing an image.
		String city = cursor.getString(columnAwayCity);
		if (city.length() == 0) {
			city = "TBD";
			vh.away_logo.setVisibility(View.INVISIBLE);
		}
		vh.away_team.setText(city);
		final String nickname = cursor.getString(columnAwayNickname).toUpperCase();
		vh.away_nickname.setText(nickname);
		vh.away_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);

		boolean bSmallDevice = false;
		// Narrow portrait drops the record and marks the compact case when the score is two digits
		// or more and the nickname is over 9 characters.
		if (mIsPortrait) {
			if (mSwDp < 600) {
    			if ((awayScore > 9) && (nickname.length() > 9))
    				bSmallDevice = true;
    			record = "";
    		}
		}
		
		final String rank = cursor.getString(columnAwayRank);
		if (rank != null && rank.length() > 0) {
			vh.away_team_rank.setText(rank);
			vh.away_team_rank.setVisibility(View.VISIBLE);
		}
		if (record.length() > 0) {
			vh.away_team_record.setText(record);
			vh.away_team_record.setVisibility(View.VISIBLE);
			if (mIsLargeDevice && nickname.length() > 10) {
    			// The large-device threshold is a score above 19 rather than 9. A 12-character
    			// nickname shrinks to 16dip at 20 points but keeps 18dip at 19.
    			if (moneylineunder != null || awayScore > 19) {
    				if (nickname.length() > 12)
    					vh.away_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
    				else
    					vh.away_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
    			}
    		}
		}
		else if (bSmallDevice) {
			// Compact narrow-portrait sizing: 14dip for nicknames over 12 characters, otherwise
			// 16dip.
			if (nickname.length() > 12)
				vh.away_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
			else
				vh.away_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		}
		
		if (type == 2)
			vh.away_team_score.setText("");
		else
			vh.away_team_score.setText(String.valueOf(awayScore));

		record = cursor.getString(columnHomeRecord);
		final int homeScore = cursor.getInt(columnHomeTeamScore);
		
		city = cursor.getString(columnHomeCity);
		// The home side gets the same "TBD" substitution and logo hiding.
		if (city.length() == 0) {
			city = "TBD";
			vh.home_logo.setVisibility(View.INVISIBLE);
		}
		vh.home_team.setText(city);
		final String homeNick = cursor.getString(columnHomeNickname).toUpperCase();
		vh.home_nickname.setText(homeNick);
		vh.home_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
		
		if (mIsPortrait) {
			if (mSwDp < 600) {
    			// Reassigned both ways so the away side's compact flag cannot apply to the home
    			// nickname.
    			if ((homeScore > 9) && (homeNick.length() > 9))
    				bSmallDevice = true;
    			else
    				bSmallDevice = false;
    			record = "";
    		}
		}
		
		final String rank2 = cursor.getString(columnHomeRank);
		if (rank2 != null && rank2.length() > 0) {
			vh.home_team_rank.setText(rank2);
			vh.home_team_rank.setVisibility(View.VISIBLE);
		}
		if (record.length() > 0) {
			vh.home_team_record.setText(record);
			vh.home_team_record.setVisibility(View.VISIBLE);
			if (mIsLargeDevice && homeNick.length() > 10) {
    			// The home rule uses moneyline and the home score above 19.
    			if (moneyline != null || homeScore > 19) {
    				if (homeNick.length() > 12)
    					vh.home_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
    				else
    					vh.home_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
    			}
    		}
		}
		else if (bSmallDevice) {
			if (homeNick.length() > 12)
				vh.home_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
			else
				vh.home_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		}
		
		if (type == 2)
			vh.home_team_score.setText("");
		else
			vh.home_team_score.setText(String.valueOf(homeScore));
		
		ThemeHelper.setTertiaryTextColor(vh.down_distance);
		
		// Four regulation periods by default. When league is 5 there are only 2, so a third period
		// counts as extra time for both the FINAL suffix and formatPeriodShort.
		int regulation_periods = 4;
		if (league == 5)
			regulation_periods = 2;

		String abbr = cursor.getString(columnCbsAwayAbbr);
		if (abbr != null && abbr.length() == 0)
			abbr = null;
		
		// The league descriptor from Constants is used for both the URL lookup and the loader.
		String url = TeamHelper.getTeamLogoUrl(null, Constants.leagueDescFromId(league), cursor.getString(columnAwayTeam), abbr);
		ImageLoader.displayLogo(new ImageCallback(url, vh.away_logo), vh.away_logo, Constants.leagueDescFromId(league), true);

		abbr = cursor.getString(columnCbsHomeAbbr);
		if (abbr != null && abbr.length() == 0)
			abbr = null;
		
		url = TeamHelper.getTeamLogoUrl(null, Constants.leagueDescFromId(league), cursor.getString(columnHomeTeam), abbr);
		ImageLoader.displayLogo(new ImageCallback(url, vh.home_logo), vh.home_logo, Constants.leagueDescFromId(league), true);
		
		String eventname = cursor.getString(columnEventName);
		String eventnumber = cursor.getString(columnEventNumber);
		int aSeriesWins = cursor.getInt(columnAwaySeriesWins);
		int hSeriesWins = cursor.getInt(columnHomeSeriesWins);
		
		switch (type) {
			case 2:
				
				vh.network.setText(getFirstTvChannel());
				
				vh.status.setText(cursor.getString(columnStartTime));
				
				// Series text is built as in the other sports, falling back to the event name.
				if ((eventnumber != null && eventnumber.length() > 0) || 
					aSeriesWins > 0 || hSeriesWins > 0) {
					StringBuilder sb = new StringBuilder();
					if (eventnumber != null && eventnumber.length() > 0) {
						String ifnecessary = cursor.getString(columnIfNecessary);
						if (ifnecessary.equals("true"))
							sb.append("*");
						sb.append("Game ");
						sb.append(eventnumber);
					}
					if (aSeriesWins > hSeriesWins) {
						if (sb.length() > 0)
							sb.append(": ");
						sb.append(cursor.getString(columnAway));
						sb.append(" Leads ");
						sb.append(aSeriesWins);
						sb.append(" - ");
						sb.append(hSeriesWins);
					}
					else if (aSeriesWins < hSeriesWins) {
						if (sb.length() > 0)
							sb.append(": ");
						sb.append(cursor.getString(columnHome));
						sb.append(" Leads ");
						sb.append(hSeriesWins);
						sb.append(" - ");
						sb.append(aSeriesWins);
					}
					else if (aSeriesWins != 0) {
						if (sb.length() > 0)
							sb.append(": ");
						sb.append("Series tied ");
						sb.append(aSeriesWins);
						sb.append(" - ");
						sb.append(hSeriesWins);						
					}
					
					vh.down_distance.setText(sb.toString());
					vh.down_distance.setVisibility(View.VISIBLE);
				}
				else if (eventname != null && eventname.length() > 0) {
					vh.down_distance.setText(eventname);
					vh.down_distance.setVisibility(View.VISIBLE);
				}
				
				layoutTypePreEvent(vh, view, false);
				break;
				
			case 0:
					
				bCheckLiveVideo = false;
				StringBuilder sb = new StringBuilder();
				sb.append("FINAL");
				// Example: with 2 regulation periods a final period of 3 adds "/" and
				// formatPeriodShort's text for 3. With 4 regulation periods, period 3 leaves plain
				// "FINAL".
				if (finalperiod > regulation_periods) {
					sb.append('/');
					sb.append(Utils.formatPeriodShort(view.getContext(), finalperiod, regulation_periods));
			    }
				
				if (eventname != null && eventname.length() > 0) {
					vh.down_distance.setText(eventname);
					vh.down_distance.setVisibility(View.VISIBLE);
				}

				vh.status.setText(sb.toString());
				vh.network.setText("");
				
				if ((eventnumber != null && eventnumber.length() > 0) || 
					aSeriesWins > 0 || hSeriesWins > 0) {
					StringBuilder sb1 = new StringBuilder();
					if (eventnumber != null && eventnumber.length() > 0) {
						sb1.append("Game ");
						sb1.append(eventnumber);
					}
					if (aSeriesWins > hSeriesWins) {
						// A clinched streak on the leading side prints "Wins".
						String streaktype = cursor.getString(columnAwayStreakType);
						if (sb1.length() > 0)
							sb1.append(": ");
						sb1.append(cursor.getString(columnAway));
						if (streaktype != null && streaktype.equals("clinched"))
							sb1.append(" Wins ");
						else
							sb1.append(" Leads ");
						sb1.append(aSeriesWins);
						sb1.append(" - ");
						sb1.append(hSeriesWins);
					}
					else if (aSeriesWins < hSeriesWins) {
						String streaktype = cursor.getString(columnHomeStreakType);
						if (sb1.length() > 0)
							sb1.append(": ");
						sb1.append(cursor.getString(columnHome));
						if (streaktype != null && streaktype.equals("clinched"))
							sb1.append(" Wins ");
						else
							sb1.append(" Leads ");
						sb1.append(hSeriesWins);
						sb1.append(" - ");
						sb1.append(aSeriesWins);
					}
					else if (aSeriesWins != 0) {
						if (sb1.length() > 0)
							sb1.append(": ");
						sb1.append("Series tied ");
						sb1.append(aSeriesWins);
						sb1.append(" - ");
						sb1.append(hSeriesWins);						
					}
					
					vh.down_distance.setText(sb1.toString());
					vh.down_distance.setVisibility(View.VISIBLE);
				}

				layoutTypePostEvent(vh, view, awayScore, homeScore, false);
				break;
				
			case 1:
				
				// Live status: an optional "DELAYED ", then the clock or "END" when it reads
				// "0:00", then a space and the formatted period. There is no halftime or overtime
				// special case here.
				sb = new StringBuilder();
				if (eventstatus == 7)
					sb.append("DELAYED ");

				String remaining = cursor.getString(columnTimeLeft);
				if (remaining.equals("0:00"))
					sb.append("END");
				else
					sb.append(remaining);
				
				sb.append(' ');
				sb.append(Utils.formatPeriodShort(view.getContext(), cursor.getString(columnCurrentPeriod), regulation_periods));
				vh.status.setText(sb.toString());
				vh.network.setText(getFirstTvChannel());

				layoutTypeCurrentEvent(vh, view, false);
				break;
				
			case 3:
				layoutTypeOther(vh, view, eventstatus, false);
				break;
		}

		// Final rows skip this check.
		if (bCheckLiveVideo)
			checkLiveVideoEventItem(vh, view, false);
		
	}
	
	/**
	 * Follows the same steps as the football binding, with three differences: three regulation
	 * periods, a fixed league string for logos, and overtime or shootout wording that depends on
	 * the season-type column.
	 */
	@Override 
	protected void layoutHockey(ViewHolder vh, View view) {
		
		String moneyline = null;
		String moneylineunder = null;
		
		final int eventstatus = cursor.getInt(columnEventStatus);
		final int type = cursor.getInt(columnType);
		final int finalperiod = Utils.ParseInteger(cursor.getString(columnCurrentPeriod));
		
		boolean bCheckLiveVideo = true;
		
		// Pre-event wagering lines; empty strings are stored as null.
		if (type == 2) {
			moneyline = cursor.getString(columnWageringLine);
			if (moneyline != null && moneyline.length() == 0)
				moneyline = null;
			if (moneyline != null) {
				vh.moneyline.setText(moneyline);
			}
			
			moneylineunder = cursor.getString(columnWageringLineOver);
			if (moneylineunder != null && moneylineunder.length() == 0)
				moneylineunder = null;
			if (moneylineunder != null) {
				vh.lineunder.setText(moneylineunder);
			}
		}
		
		String record = cursor.getString(columnAwayRecord);
		final int awayScore = cursor.getInt(columnAwayTeamScore);
		
		vh.away_team.setText(cursor.getString(columnAwayCity));
		final String nickname = cursor.getString(columnAwayNickname).toUpperCase();
		vh.away_nickname.setText(nickname);
		vh.away_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);

		boolean bSmallDevice = false;
		if (mIsPortrait) {
			// Narrow portrait drops the record. The compact flag needs a score above 9 and a
			// nickname over 9 characters.
			if (mSwDp < 600) {
    			if ((awayScore > 9) && (nickname.length() > 9))
    				bSmallDevice = true;
    			record = "";
    		}
		}
		
		final String rank = cursor.getString(columnAwayRank);
		if (rank != null && rank.length() > 0) {
			vh.away_team_rank.setText(rank);
			vh.away_team_rank.setVisibility(View.VISIBLE);
		}
		if (record.length() > 0) {
			vh.away_team_record.setText(record);
			vh.away_team_record.setVisibility(View.VISIBLE);
			if (mIsLargeDevice && nickname.length() > 10) {
    			// As in basketball, the large-device shrink waits for a score above 19 when there
    			// is no line.
    			if (moneylineunder != null || awayScore > 19) {
    				if (nickname.length() > 12)
    					vh.away_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
    				else
    					vh.away_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
    			}
    		}
		}
		else if (bSmallDevice) {
			if (nickname.length() > 12)
				vh.away_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
			else
				vh.away_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		}
		
		if (type == 2)
			vh.away_team_score.setText("");
		else
			vh.away_team_score.setText(String.valueOf(awayScore));

		record = cursor.getString(columnHomeRecord);
		final int homeScore = cursor.getInt(columnHomeTeamScore);
		
		vh.home_team.setText(cursor.getString(columnHomeCity));
		final String city = cursor.getString(columnHomeNickname).toUpperCase();
		vh.home_nickname.setText(city);
		vh.home_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);

		if (mIsPortrait) {
			if (mSwDp < 600) {
    			// Reassigned so the away result does not apply to the home nickname.
    			if ((homeScore > 9) && (city.length() > 9))
    				bSmallDevice = true;
    			else
    				bSmallDevice = false;
    			record = "";
    		}
		}
		
		final String rank2 = cursor.getString(columnHomeRank);
		if (rank2 != null && rank2.length() > 0) {
			vh.home_team_rank.setText(rank2);
			vh.home_team_rank.setVisibility(View.VISIBLE);
		}
		if (record.length() > 0) {
			vh.home_team_record.setText(record);
			vh.home_team_record.setVisibility(View.VISIBLE);
			if (mIsLargeDevice && city.length() > 10) {
    			// The home rule tests moneyline and the home score.
    			if (moneyline != null || homeScore > 19) {
    				if (city.length() > 12)
    					vh.home_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
    				else
    					vh.home_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
    			}
    		}
		}
		else if (bSmallDevice) {
			if (city.length() > 12)
				vh.home_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
			else
				vh.home_nickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		}
		
		if (type == 2)
			vh.home_team_score.setText("");
		else
			vh.home_team_score.setText(String.valueOf(homeScore));
		
		ThemeHelper.setTertiaryTextColor(vh.down_distance);
		
		String abbr = cursor.getString(columnCbsAwayAbbr);
		if (abbr != null && abbr.length() == 0)
			abbr = null;
		
		// Logos use a fixed league descriptor string instead of the row's league column.
		String url = TeamHelper.getTeamLogoUrl(null, "nhl", cursor.getString(columnAwayTeam), abbr);
		ImageLoader.displayLogo(new ImageCallback(url, vh.away_logo), vh.away_logo, "nhl", true);
				
		abbr = cursor.getString(columnCbsHomeAbbr);
		if (abbr != null && abbr.length() == 0)
			abbr = null;
		
		url = TeamHelper.getTeamLogoUrl(null, "nhl", cursor.getString(columnHomeTeam), abbr);
		ImageLoader.displayLogo(new ImageCallback(url, vh.home_logo), vh.home_logo, "nhl", true);

		String eventname = cursor.getString(columnEventName);
		String eventnumber = cursor.getString(columnEventNumber);
		int aSeriesWins = cursor.getInt(columnAwaySeriesWins);
		int hSeriesWins = cursor.getInt(columnHomeSeriesWins);
		
		// Three regulation periods. Any period beyond 3 is treated as overtime or a shootout in
		// both the final and live branches.
		final int regulation_periods = 3;
		switch (type) {
			case 2:
				
				vh.network.setText(getFirstTvChannel());
				
				vh.status.setText(cursor.getString(columnStartTime));
				
				if ((eventnumber != null && eventnumber.length() > 0) || 
					aSeriesWins > 0 || hSeriesWins > 0) {
					StringBuilder sb = new StringBuilder();
					if (eventnumber != null && eventnumber.length() > 0) {
						String ifnecessary = cursor.getString(columnIfNecessary);
						if (ifnecessary.equals("true"))
							sb.append("*");
						sb.append("Game ");
						sb.append(eventnumber);
					}
					if (aSeriesWins > hSeriesWins) {
						if (sb.length() > 0)
							sb.append(": ");
						sb.append(cursor.getString(columnAway));
						sb.append(" Leads ");
						sb.append(aSeriesWins);
						sb.append(" - ");
						sb.append(hSeriesWins);
					}
					else if (aSeriesWins < hSeriesWins) {
						if (sb.length() > 0)
							sb.append(": ");
						sb.append(cursor.getString(columnHome));
						sb.append(" Leads ");
						sb.append(hSeriesWins);
						sb.append(" - ");
						sb.append(aSeriesWins);
					}
					else if (aSeriesWins != 0) {
						if (sb.length() > 0)
							sb.append(": ");
						sb.append("Series tied ");
						sb.append(aSeriesWins);
						sb.append(" - ");
						sb.append(hSeriesWins);						
					}
					
					vh.down_distance.setText(sb.toString());
					vh.down_distance.setVisibility(View.VISIBLE);
				}
				else if (eventname != null && eventname.length() > 0) {
					vh.down_distance.setText(eventname);
					vh.down_distance.setVisibility(View.VISIBLE);
				}
				
				layoutTypePreEvent(vh, view, false);
				break;
				
			case 0:
					
				bCheckLiveVideo = false;
				StringBuilder sb = new StringBuilder();
				sb.append("FINAL");
				if (finalperiod > regulation_periods) {
					sb.append('/');
					// The season-type column must be non-null. In the "post-season" season every
					// extra period is overtime: period 5 gives "FINAL/2OT". Otherwise period 4
					// gives "FINAL/OT" and any later period gives "FINAL/SO".
					String season = cursor.getString(columnSeasonType);
					if (season.equals("post-season")) {
						int ot_period = finalperiod - regulation_periods;
						if (ot_period > 1)
							sb.append(ot_period);
						sb.append("OT");
					}
					else if (finalperiod == 4) {
						sb.append("OT");
					}
					else {
						sb.append("SO");
					}
			    }
				
				if (eventname != null && eventname.length() > 0) {
					vh.down_distance.setText(eventname);
					vh.down_distance.setVisibility(View.VISIBLE);
				}

				vh.status.setText(sb.toString());
				vh.network.setText("");
				
				if ((eventnumber != null && eventnumber.length() > 0) || 
					aSeriesWins > 0 || hSeriesWins > 0) {
					StringBuilder sb1 = new StringBuilder();
					if (eventnumber != null && eventnumber.length() > 0) {
						sb1.append("Game ");
						sb1.append(eventnumber);
					}
					if (aSeriesWins > hSeriesWins) {
						String streaktype = cursor.getString(columnAwayStreakType);
						if (sb1.length() > 0)
							sb1.append(": ");
						sb1.append(cursor.getString(columnAway));
						if (streaktype != null && streaktype.equals("clinched"))
							sb1.append(" Wins ");
						else
							sb1.append(" Leads ");
						sb1.append(aSeriesWins);
						sb1.append(" - ");
						sb1.append(hSeriesWins);
					}
					else if (aSeriesWins < hSeriesWins) {
						String streaktype = cursor.getString(columnHomeStreakType);
						if (sb1.length() > 0)
							sb1.append(": ");
						sb1.append(cursor.getString(columnHome));
						if (streaktype != null && streaktype.equals("clinched"))
							sb1.append(" Wins ");
						else
							sb1.append(" Leads ");
						sb1.append(hSeriesWins);
						sb1.append(" - ");
						sb1.append(aSeriesWins);
					}
					else if (aSeriesWins != 0) {
						if (sb1.length() > 0)
							sb1.append(": ");
						sb1.append("Series tied ");
						sb1.append(aSeriesWins);
						sb1.append(" - ");
						sb1.append(hSeriesWins);						
					}
					
					vh.down_distance.setText(sb1.toString());
					vh.down_distance.setVisibility(View.VISIBLE);
				}

				layoutTypePostEvent(vh, view, awayScore, homeScore, false);
				break;
				
			case 1:
				
				// A fresh builder for the live status, with "DELAYED " for eventstatus 7.
				sb = new StringBuilder();
				if (eventstatus == 7)
					sb.append("DELAYED ");

				String remaining = cursor.getString(columnTimeLeft);
				
				int period = Utils.ParseInteger(cursor.getString(columnCurrentPeriod));
				// Past regulation the clock is combined with overtime words. Post-season period 6
				// gives "<clock> 3OT". Otherwise period 4 gives "<clock> OT", and later periods
				// show only "SO" with no clock.
				if (period > regulation_periods) {
					String season = cursor.getString(columnSeasonType);
					if (season.equals("post-season")) {
						sb.append(remaining);
						sb.append(' ');
						int ot_period = period - regulation_periods;
						if (ot_period > 1)
							sb.append(ot_period);
						sb.append("OT");
					}
					else if (period == 4) {
						sb.append(remaining);
						sb.append(" OT");
					}
					else {
						sb.append("SO");
					}
				}
				else {
					// Within regulation, "0:00" reads "END"; the clock or END is then followed by
					// the formatted period.
					if (remaining.equals("0:00"))
						sb.append("END");
					else
						sb.append(remaining);
					
					sb.append(' ');
					sb.append(Utils.formatPeriodShort(view.getContext(), cursor.getString(columnCurrentPeriod), regulation_periods));
				}
				vh.status.setText(sb.toString());
				vh.network.setText(getFirstTvChannel());

				layoutTypeCurrentEvent(vh, view, false);
				break;
				
			case 3:
				layoutTypeOther(vh, view, eventstatus, false);
				break;
		}

		// Final rows skip this check.
		if (bCheckLiveVideo)
			checkLiveVideoEventItem(vh, view, false);

	}
	
	/**
	 * Soccer binding. It has no nickname views or font shrinking, logos come from a URL built
	 * directly from the team column, and an aggregate-score line takes priority over the event
	 * name. The live status is only a clock or "HT", and the base-class calls get true instead of
	 * false.
	 */
	@Override 
	protected void layoutSoccer(ViewHolder vh, View view) {
		
		final int league = cursor.getInt(columnLeague);
		final int eventstatus = cursor.getInt(columnEventStatus);
		final int type = cursor.getInt(columnType);
		
		boolean bCheckLiveVideo = true;
		
		// The wagering strings are local here because no shrink rule reads them later.
		if (type == 2) {
			String moneyline = cursor.getString(columnWageringLine);
			if (moneyline != null && moneyline.length() == 0)
				moneyline = null;
			if (moneyline != null) {
				vh.moneyline.setText(moneyline);
			}
			
			String moneylineunder = cursor.getString(columnWageringLineOver);
			if (moneylineunder != null && moneylineunder.length() == 0)
				moneylineunder = null;
			if (moneylineunder != null) {
				vh.lineunder.setText(moneylineunder);
			}
		}
		
		String record = cursor.getString(columnAwayRecord);
		final int awayScore = cursor.getInt(columnAwayTeamScore);
		
		// The team-name column falls back to the short team column when it is null. After the
		// fallback the value must be non-null, because it is upper-cased.
		String city = cursor.getString(columnAwayTeamName);
		if (city == null)
			city = cursor.getString(columnAway);
		vh.away_team.setText(city.toUpperCase());
	
		final String rank = cursor.getString(columnAwayRank);
		if (rank != null && rank.length() > 0) {
			vh.away_team_rank.setText(rank);
			vh.away_team_rank.setVisibility(View.VISIBLE);
		}
		// The record is shown whenever it is non-empty; unlike the other team sports there is no
		// narrow-portrait clearing.
		if (record.length() > 0) {
			vh.away_team_record.setText(record);
			vh.away_team_record.setVisibility(View.VISIBLE);
		}
		
		// Pre-event rows show an empty score.
		if (type == 2)
			vh.away_team_score.setText("");
		else
			vh.away_team_score.setText(String.valueOf(awayScore));
		
		record = cursor.getString(columnHomeRecord);
		final int homeScore = cursor.getInt(columnHomeTeamScore);
		
		city = cursor.getString(columnHomeTeamName);
		if (city == null)
			city = cursor.getString(columnHome);
		vh.home_team.setText(city.toUpperCase());
		
		final String rank2 = cursor.getString(columnHomeRank);
		if (rank2 != null && rank2.length() > 0) {
			vh.home_team_rank.setText(rank2);
			vh.home_team_rank.setVisibility(View.VISIBLE);
		}
		if (record.length() > 0) {
			vh.home_team_record.setText(record);
			vh.home_team_record.setVisibility(View.VISIBLE);
		}
		
		if (type == 2)
			vh.home_team_score.setText("");
		else
			vh.home_team_score.setText(String.valueOf(homeScore));
		
		ThemeHelper.setTertiaryTextColor(vh.down_distance);
		
		// The logo URL is a fixed base path, then "/resources/soccer/logos/", then the away team
		// column, then ".png". No shared URL helper is used.
		StringBuilder url = new StringBuilder("http://scores.example/sports/images");
		url.append("/resources/soccer/logos/");
		url.append(cursor.getString(columnAwayTeam));
		url.append(".png");
		ImageLoader.displayLogo(new ImageCallback(url.toString(), vh.away_logo), vh.away_logo, Constants.leagueDescFromId(league), true);
		
		StringBuilder url1 = new StringBuilder("http://scores.example/sports/images");
		url1.append("/resources/soccer/logos/");
		url1.append(cursor.getString(columnHomeTeam));
		url1.append(".png");
		ImageLoader.displayLogo(new ImageCallback(url1.toString(), vh.home_logo), vh.home_logo, Constants.leagueDescFromId(league), true);

		// The aggregate result, game number and series wins are read once. In the pre-event branch
		// the order is: series line first, then the aggregate result, then the event name.
		String agg_score_result = cursor.getString(columnAggResult);
		String eventnumber = cursor.getString(columnEventNumber);
		int aSeriesWins = cursor.getInt(columnAwaySeriesWins);
		int hSeriesWins = cursor.getInt(columnHomeSeriesWins);
		
		switch (type) {
			case 2:
				
				vh.network.setText(getFirstTvChannel());
				
				vh.status.setText(cursor.getString(columnStartTime));
				
				if ((eventnumber != null && eventnumber.length() > 0) || 
					aSeriesWins > 0 || hSeriesWins > 0) {
					StringBuilder sb = new StringBuilder();
					if (eventnumber != null && eventnumber.length() > 0) {
						String ifnecessary = cursor.getString(columnIfNecessary);
						if (ifnecessary.equals("true"))
							sb.append("*");
						sb.append("Game ");
						sb.append(eventnumber);
					}
					if (aSeriesWins > hSeriesWins) {
						if (sb.length() > 0)
							sb.append(": ");
						sb.append(cursor.getString(columnAway));
						sb.append(" Leads ");
						sb.append(aSeriesWins);
						sb.append(" - ");
						sb.append(hSeriesWins);
					}
					else if (aSeriesWins < hSeriesWins) {
						if (sb.length() > 0)
							sb.append(": ");
						sb.append(cursor.getString(columnHome));
						sb.append(" Leads ");
						sb.append(hSeriesWins);
						sb.append(" - ");
						sb.append(aSeriesWins);
					}
					else if (aSeriesWins != 0) {
						if (sb.length() > 0)
							sb.append(": ");
						sb.append("Series tied ");
						sb.append(aSeriesWins);
						sb.append(" - ");
						sb.append(hSeriesWins);						
					}
					
					vh.down_distance.setText(sb.toString());
					vh.down_distance.setVisibility(View.VISIBLE);
				}
				else if (agg_score_result != null && agg_score_result.length() > 0) {
					vh.down_distance.setText(agg_score_result);
					vh.down_distance.setVisibility(View.VISIBLE);
				}
				else {
					String eventname = cursor.getString(columnEventName);
					if (eventname != null && eventname.length() > 0) {
						vh.down_distance.setText(eventname);
						vh.down_distance.setVisibility(View.VISIBLE);
					}
				}
				
				// Soccer passes true to the base-class helper, unlike every other sport here.
				layoutTypePreEvent(vh, view, true);
				break;
				
			case 0:
				
				bCheckLiveVideo = false;
				// There is no extra-time suffix, so the status is always plain "FINAL". The
				// aggregate result is shown first, falling back to the event name; a series line
				// below replaces either one.
				StringBuilder sb = new StringBuilder();
				sb.append("FINAL");
				if (agg_score_result != null && agg_score_result.length() > 0) {
					vh.down_distance.setText(agg_score_result);
					vh.down_distance.setVisibility(View.VISIBLE);
				}
				else {
					String eventname = cursor.getString(columnEventName);
					if (eventname != null && eventname.length() > 0) {
						vh.down_distance.setText(eventname);
						vh.down_distance.setVisibility(View.VISIBLE);
					}
				}

				vh.status.setText(sb.toString());
				vh.network.setText("");
				
				if ((eventnumber != null && eventnumber.length() > 0) || 
					aSeriesWins > 0 || hSeriesWins > 0) {
					StringBuilder sb1 = new StringBuilder();
					if (eventnumber != null && eventnumber.length() > 0) {
						sb1.append("Game ");
						sb1.append(eventnumber);
					}
					if (aSeriesWins > hSeriesWins) {
						String streaktype = cursor.getString(columnAwayStreakType);
						if (sb1.length() > 0)
							sb1.append(": ");
						sb1.append(cursor.getString(columnAway));
						if (streaktype != null && streaktype.equals("clinched"))
							sb1.append(" Wins ");
						else
							sb1.append(" Leads ");
						sb1.append(aSeriesWins);
						sb1.append(" - ");
						sb1.append(hSeriesWins);
					}
					else if (aSeriesWins < hSeriesWins) {
						String streaktype = cursor.getString(columnHomeStreakType);
						if (sb1.length() > 0)
							sb1.append(": ");
						sb1.append(cursor.getString(columnHome));
						if (streaktype != null && streaktype.equals("clinched"))
							sb1.append(" Wins ");
						else
							sb1.append(" Leads ");
						sb1.append(hSeriesWins);
						sb1.append(" - ");
						sb1.append(aSeriesWins);
					}
					else if (aSeriesWins != 0) {
						if (sb1.length() > 0)
							sb1.append(": ");
						sb1.append("Series tied ");
						sb1.append(aSeriesWins);
						sb1.append(" - ");
						sb1.append(hSeriesWins);						
					}
					
					vh.down_distance.setText(sb1.toString());
					vh.down_distance.setVisibility(View.VISIBLE);
				}

				// The base-class call passes true, matching the other soccer calls.
				layoutTypePostEvent(vh, view, awayScore, homeScore, true);
				break;
				
			case 1:
				// Live matches show the aggregate result whenever it is present; no event-name
				// fallback is used here.
				if (agg_score_result != null && agg_score_result.length() > 0) {
					vh.down_distance.setText(agg_score_result);
					vh.down_distance.setVisibility(View.VISIBLE);
				}
				
				sb = new StringBuilder();
				// The delay prefix depends on the league: "DELAY " when league is 3, "DELAYED "
				// otherwise. The nested if without braces attaches its else to the inner check.
				if (eventstatus == 7)
					if (league == 3)
						sb.append("DELAY ");
					else
						sb.append("DELAYED ");

				final String remaining = cursor.getString(columnTimeLeft);
				// An eventstatus of 8 shows "HT" in place of the clock. No period is appended for
				// soccer.
				if (eventstatus == 8)
					sb.append("HT");
				else
					sb.append(remaining);
				
				vh.status.setText(sb.toString());
				vh.network.setText(getFirstTvChannel());

				layoutTypeCurrentEvent(vh, view, true);
				break;
				
			case 3:
				layoutTypeOther(vh, view, eventstatus, true);
				break;
		}

		// The live video check passes false even though the other soccer calls here pass true.
		if (bCheckLiveVideo)
			checkLiveVideoEventItem(vh, view, false);

	}
	
	/**
	 * Binds a single-event race pane on the event content block. It sizes the event name to fit
	 * the pane width, shows the site, and picks status text, leader or winner text, colors and
	 * background from the type column. It finishes with checkEventLiveItem instead of the
	 * team-sport live video check.
	 */
	@Override
	protected void layoutMotorRacing(ViewHolder vh, View view) {
		
		final long date = cursor.getLong(columnLocalDate);
		final int eventstatus = cursor.getInt(columnEventStatus);
		
		boolean bCheckLiveVideo = true;

		// A columns_count of -1 means automatic: 2 columns in portrait, 3 in landscape. Any other
		// value is used as given.
		final int columns = columns_count == -1 ? (mIsPortrait ? 2 : 3) : columns_count;
	    
	    // Larger sizes on extra-large devices: 20dip and 24dip instead of 18dip and 20dip.
	    int smallSize = 18;
		int largeSize = 20;
		if (mIsXLargeDevice) {
			smallSize = 20;
			largeSize = 24;
		}
		
		// The text width is estimated from the parent's current width. Example, assuming
		// Utils.getDIP(8) returns 16 and Utils.getDIP(16) returns 32: a 1200-pixel parent with 3
		// columns gives 400 - 48 = 352 for the pane and 320 for the text.
		final int parentwidth = mParent.getWidth();
		final int panewidth = (parentwidth / columns) - (Utils.getDIP(8) * columns);
		final int tvwidth = (int) (panewidth - Utils.getDIP(16));
		
		// Races show the site line and hide the description line.
		vh.event_site.setVisibility(View.VISIBLE);
		vh.event_desc.setVisibility(View.GONE);
		
		// shrink the event name when it wraps to more than two lines
		String event_name = cursor.getString(columnEventName).toUpperCase();
		// The large size is applied before the StaticLayout is created, so the line count is
		// measured with the paint at that size. Moving this call would measure at the previous
		// size.
		vh.event_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeSize);
		StaticLayout sl = new StaticLayout(event_name, vh.event_name.getPaint(), tvwidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
		final int lineCount = sl.getLineCount();
		if (lineCount > 2)
			vh.event_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
		vh.event_name.setText(event_name);
		
		// The site starts in the final-date color. Only the final branch changes it, to the
		// final-team color.
		vh.event_site.setTextColor(cFinalDate);
		vh.event_site.setText(cursor.getString(columnSiteName).toUpperCase());
		
		final int type = cursor.getInt(columnType);
		switch (type) {
			case 2:
				vh.event_name.setTextColor(cFutureTeam);
				
				vh.event_status.setTextColor(cFutureStatus);
				// Upcoming races show the upper-cased date from sdfDate2, two spaces, and the
				// start time, with the first TV channel beside them.
				vh.event_status.setText(sdfDate2.format(date).toUpperCase() + "  " + cursor.getString(columnStartTime));
				
				vh.event_livetext.setText(getFirstTvChannel());
				vh.event_livetext.setTextColor(cFutureTV);
				
				String prevwinner = cursor.getString(columnPrevWinner);
				// A previous winner that is only whitespace counts as absent, so both leader
				// fields are emptied.
				if (prevwinner != null && prevwinner.trim().length() > 0) {
					vh.event_leader_label.setText("PREVIOUS WINNER");
					vh.event_leader_value.setText(prevwinner);
					vh.event_leader_value.setTextColor(cFutureTeam);
				}
				else {
					vh.event_leader_label.setText("");
					vh.event_leader_value.setText("");
				}
				// The leader colors are set whether or not a previous winner was found.
				vh.event_leader_label.setTextColor(cFutureTeam);
				vh.event_leader_value.setTextColor(cFutureTeam);
				
				setViewBackground(view, 2);
				break;

			case 0:
				// Finished races skip the live check and show the winner, if one exists, in the
				// final colors.
				bCheckLiveVideo = false;
				vh.event_status.setTextColor(cFinalStatus);
				vh.event_status.setText(sdfDate2.format(date).toUpperCase() + "  FINAL");
				String winner = cursor.getString(columnWinner);
				if (winner != null && winner.length() > 0) {
					vh.event_leader_label.setText("WINNER");
					vh.event_leader_value.setText(winner);
				}
				else {
					vh.event_leader_label.setText("");
					vh.event_leader_value.setText("");
				}
				vh.event_leader_label.setTextColor(cFinalStatus);
				vh.event_leader_value.setTextColor(cFinalScore);

				ThemeHelper.setTertiaryTextColor(vh.event_name);
				vh.event_site.setTextColor(cFinalTeam);
				
				setViewBackground(view, 0);
				break;
				
			case 1:
				// The flag-state column must be non-null. A "yellow" flag colors the status with a
				// yellow shade chosen by theme; any other value uses the live status color.
				String flagstate = cursor.getString(columnFlagstate);
				if (flagstate.equals("yellow")) {
					if (ThemeHelper.isDarkTheme())
						vh.event_status.setTextColor(Color.rgb(0xff, 0xcc, 0x33));
					else
						vh.event_status.setTextColor(Color.rgb(0xcc, 0x99, 0x00));
				}
				else
					vh.event_status.setTextColor(cLiveStatus);
				
				vh.event_name.setTextColor(cLiveTeam);
				StringBuilder sb = new StringBuilder();
				// The race status column gives the live text, and eventstatus 7 adds "  DELAYED"
				// after it.
				sb.append(cursor.getString(columnRaceStatus));
				if (eventstatus == 7)
					sb.append("  DELAYED");
				vh.event_status.setText(sb.toString());
				
				vh.event_livetext.setTextColor(cLiveTV);
				vh.event_livetext.setText(getFirstTvChannel());
				
				String leaders = cursor.getString(columnLeaders);
				// When no leaders are present, only the value is cleared; the label keeps whatever
				// text it already had.
				if (leaders != null && leaders.length() > 0) {
					vh.event_leader_label.setText("LEADER");
					vh.event_leader_value.setText(leaders);
				}
				else {
					vh.event_leader_value.setText("");
				}
				vh.event_leader_label.setTextColor(cLiveStatus);
				vh.event_leader_value.setTextColor(cLiveTeam);

				setViewBackground(view, 1);
				break;
				
			case 3:
				// For other states the leader fields are cleared and then refilled if a leader
				// exists. The value's typeface is switched to the regular font, and clearPane does
				// not change it back.
				vh.event_name.setTextColor(cFutureDate);
				
				vh.event_leader_label.setText("");
				vh.event_leader_value.setText("");
				
				String leader = cursor.getString(columnLeaders);
				if (leader != null && leader.length() > 0) {
					vh.event_leader_label.setText("LEADER");
					vh.event_leader_value.setText(leader);
					vh.event_leader_value.setTypeface(Configuration.getProximaNovaRegFont());
				}
				
				vh.event_status.setTextColor(clrAltStatus);
				// Status 4, 5, 6 and 10 append POSTPONED, RESCHEDULED, CANCELED and SUSPENDED to
				// the date. Any other status leaves the status text unchanged.
				switch (eventstatus){
					case 4:
						vh.event_status.setText(sdfDate2.format(date).toUpperCase() + "  POSTPONED");
						break;
						
					case 5:
						vh.event_status.setText(sdfDate2.format(date).toUpperCase() + "  RESCHEDULED");
						break;
						
					case 6:
						vh.event_status.setText(sdfDate2.format(date).toUpperCase() + "  CANCELED");
						break;
						
					case 10:
						vh.event_status.setText(sdfDate2.format(date).toUpperCase() + "  SUSPENDED");
						break;
				}
				
				setViewBackground(view, 3);
				break;
		}
		
		// Final races skip this; the other types get the watch or reminder control.
		if (bCheckLiveVideo)
			checkEventLiveItem(vh, view);

		// Reverses clearPane's default, which shows team_content and hides event_content.
		view.findViewById(R.id.event_content).setVisibility(View.VISIBLE);
		view.findViewById(R.id.team_content).setVisibility(View.GONE);
		
	}

	/**
	 * Binds a tournament pane using the same event content block, name sizing and state branches
	 * as the race layout. The status shows a date range when mLeagueInt is 29 and round progress
	 * otherwise, and the leader label switches between WINNER and LEADER depending on whether the
	 * last round is done.
	 */
	@Override
	protected void layoutPga(ViewHolder vh, View view) {
		
		final long date = cursor.getLong(columnLocalDate);
		final int eventstatus = cursor.getInt(columnEventStatus);
		
		boolean bCheckLiveVideo = true;

		// Same column choice as the race layout: -1 gives 2 columns in portrait and 3 in
		// landscape.
		final int columns = columns_count == -1 ? (mIsPortrait ? 2 : 3) : columns_count;
	    
	    int smallSize = 18;
		int largeSize = 20;
		if (mIsXLargeDevice) {
			smallSize = 20;
			largeSize = 24;
		}
		
		final int parentwidth = mParent.getWidth();
		final int panewidth = (parentwidth / columns) - (Utils.getDIP(8) * columns);
		final int tvwidth = (int) (panewidth - Utils.getDIP(16));
		
		vh.event_site.setVisibility(View.VISIBLE);
		vh.event_desc.setVisibility(View.GONE);
		
		// shrink the event name when it wraps to more than two lines
		String event_name = cursor.getString(columnEventName).toUpperCase();
		// The large size is set before measuring; if the name wraps past two lines it drops to the
		// small size.
		vh.event_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeSize);
		StaticLayout sl = new StaticLayout(event_name, vh.event_name.getPaint(), tvwidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
		final int lineCount = sl.getLineCount();
		if (lineCount > 2)
			vh.event_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
		vh.event_name.setText(event_name);
		
		vh.event_site.setTextColor(cFinalDate);
		vh.event_site.setText(cursor.getString(columnSiteName).toUpperCase());
		
		final int type = cursor.getInt(columnType);
		switch (type) {
			case 2:
				vh.event_name.setTextColor(cFutureTeam);
				
				StringBuilder sb = new StringBuilder();
				// When mLeagueInt is 29, upcoming events show the start and end dates formatted by
				// Utils.formatDateLong. Otherwise they show "ROUND n - " followed by the formatted
				// start time.
				if (mLeagueInt == 29) {
					long enddate = cursor.getLong(columnEndDate);
					sb.append(Utils.formatDateLong(view.getContext(), date, false, false, false).toUpperCase());
					sb.append(" - ");
					sb.append(Utils.formatDateLong(view.getContext(), enddate, false, false, false).toUpperCase());
				}
				else {
					String round = cursor.getString(columnRound);
					sb.append("ROUND ");
					sb.append(round);
					sb.append(" - ");
					sb.append(Utils.formatTime(view.getContext(), date, false).toUpperCase());
				}

				vh.event_status.setTextColor(cFutureStatus);
				vh.event_status.setText(sb.toString());
				
				String prevwinner = cursor.getString(columnPrevWinner);
				// Whitespace-only previous-winner text clears both leader fields.
				if (prevwinner != null && prevwinner.trim().length() > 0) {
					vh.event_leader_label.setText("PREVIOUS WINNER");
					vh.event_leader_value.setText(prevwinner);
					vh.event_leader_value.setTextColor(cFutureTeam);
				}
				else {
					vh.event_leader_label.setText("");
					vh.event_leader_value.setText("");
				}
				vh.event_leader_label.setTextColor(cFutureTeam);
				vh.event_leader_value.setTextColor(cFutureTeam);
				
				setViewBackground(view, 2);
				break;

			case 0:
				bCheckLiveVideo = false;

				sb = new StringBuilder();
				String round = cursor.getString(columnRound);
				String rounds = cursor.getString(columnRounds);
				// When mLeagueInt is 29 the final status is the date range plus "  FINAL", and
				// "/PLAYOFF" is added when the playoff column is "true". Otherwise it reads "ROUND
				// n - COMPLETE".
				if (mLeagueInt == 29) {
					long enddate = cursor.getLong(columnEndDate);
					sb.append(Utils.formatDateLong(view.getContext(), date, false, false, false).toUpperCase());
					sb.append(" - ");
					sb.append(Utils.formatDateLong(view.getContext(), enddate, false, false, false).toUpperCase());
					sb.append("  FINAL");
					String playoff = cursor.getString(columnPlayoff);
					if (playoff != null && playoff.equals("true")) {
						sb.append("/PLAYOFF");
					}
				}
				else {
					sb.append("ROUND ");
					sb.append(round);
					sb.append(" - COMPLETE");
				}
				vh.event_status.setTextColor(cFinalStatus);
				vh.event_status.setText(sb.toString());

				String winner = cursor.getString(columnWinner);
				String score = cursor.getString(columnLeaderScore);
				// The leader score is appended only when both values exist. Example: a winner and
				// score "-12" give "<winner> (-12)".
				if (winner != null && score != null) {
					winner += " (" + score + ")";
				}
				if (winner != null && winner.length() > 0) {
					// The round column must be non-null. The label is WINNER when the round equals
					// the total rounds or is empty, and LEADER otherwise. For example, round "2"
					// of "4" shows LEADER.
					if (round.equals(rounds) || round.length() == 0) {
						vh.event_leader_label.setText("WINNER");
					}
					else {
						vh.event_leader_label.setText("LEADER");
					}
					vh.event_leader_value.setText(winner);
				}
				else {
					vh.event_leader_label.setText("");
					vh.event_leader_value.setText("");
				}
				vh.event_leader_label.setTextColor(cFinalStatus);
				vh.event_leader_value.setTextColor(cFinalScore);

				ThemeHelper.setTertiaryTextColor(vh.event_name);
				vh.event_site.setTextColor(cFinalTeam);
				
				setViewBackground(view, 0);
				break;
				
			case 1:
				vh.event_name.setTextColor(cLiveTeam);
				
				// The break column must be non-null. A value of "true" marks the round COMPLETE;
				// any other value shows IN PROGRESS.
				String breaktype = cursor.getString(columnBreak);
				
				sb = new StringBuilder();
				sb.append("ROUND ");
				sb.append(cursor.getString(columnRound));
				if (breaktype.equals("true"))
					sb.append(" - COMPLETE");
				else
					sb.append(" - IN PROGRESS");
				if (eventstatus == 7)
					sb.append("  DELAYED");
				vh.event_status.setText(sb.toString());
				vh.event_status.setTextColor(cLiveStatus);
				
				String leaders = cursor.getString(columnLeaders);
				// Only the value is cleared when there are no leaders; the label's text stays as
				// set before.
				if (leaders != null && leaders.length() > 0) {
					vh.event_leader_label.setText("LEADER");
					vh.event_leader_value.setText(leaders);
				}
				else {
					vh.event_leader_value.setText("");
				}
				vh.event_leader_label.setTextColor(cLiveStatus);
				vh.event_leader_value.setTextColor(cLiveTeam);

				setViewBackground(view, 1);
				break;
				
			case 3:
				// For other states the leader fields are cleared first, then set from the leaders
				// column with the regular typeface.
				vh.event_name.setTextColor(cFutureDate);
				
				vh.event_leader_label.setText("");
				vh.event_leader_value.setText("");
				
				String leader = cursor.getString(columnLeaders);
				if (leader != null && leader.length() > 0) {
					vh.event_leader_label.setText("LEADER");
					vh.event_leader_value.setText(leader);
					vh.event_leader_value.setTypeface(Configuration.getProximaNovaRegFont());
				}
				
				vh.event_status.setTextColor(clrAltStatus);
				// Statuses 4, 5, 6 and 10 give POSTPONED, RESCHEDULED, CANCELED and SUSPENDED
				// after the date; any other status leaves the text unchanged.
				switch (eventstatus){
					case 4:
						vh.event_status.setText(sdfDate2.format(date).toUpperCase() + "  POSTPONED");
						break;
						
					case 5:
						vh.event_status.setText(sdfDate2.format(date).toUpperCase() + "  RESCHEDULED");
						break;
						
					case 6:
						vh.event_status.setText(sdfDate2.format(date).toUpperCase() + "  CANCELED");
						break;
						
					case 10:
						vh.event_status.setText(sdfDate2.format(date).toUpperCase() + "  SUSPENDED");
						break;
				}
				
				setViewBackground(view, 3);
				break;
		}
		
		// Non-final panes get the watch or reminder control.
		if (bCheckLiveVideo)
			checkEventLiveItem(vh, view);
		
		// Shows the event block in place of the team block that clearPane made visible.
		view.findViewById(R.id.event_content).setVisibility(View.VISIBLE);
		view.findViewById(R.id.team_content).setVisibility(View.GONE);
	}

	/**
	 * Updates the event live text and icon from LiveVideoCache, using the current row's id. A null
	 * cache entry leaves both views as the layout set them. Any exception is logged through
	 * Diagnostics instead of failing the bind.
	 */
	protected void checkEventLiveItem(ViewHolder vh, View view) {
		
		try {
			Context context = view.getContext();
			String cbsid = cursor.getString(columnCbsID);
			LiveVideoItem video = LiveVideoCache.getInstance().getItemForEvent(cbsid);
			if (video != null) {
				if (video.isLive()) {
					// The long "WATCH LIVE" label is used for full-width panes or screens wider
					// than 480; otherwise the shorter "WATCH" is used.
					if (bFullWidth || mScreenWidth > 480) {
						vh.event_livetext.setText("WATCH LIVE");
					}
					else {
						vh.event_livetext.setText("WATCH");
					}
					vh.event_livetext.setTypeface(Configuration.getProximaNovaSboldFont());
					vh.event_livetext.setTextColor(mLiveColor);
					if (ThemeHelper.isDarkTheme())
						vh.event_liveicon.setImageResource(R.drawable.av_play_over_video_dk);
					else
						vh.event_liveicon.setImageResource(R.drawable.av_play_over_video_lt);
					vh.event_liveicon.setVisibility(View.VISIBLE);
				}
				else if (!BillingUtils.isAmazonDistribution(context)) {
					ThemeHelper.setSecondaryTextColor(vh.event_livetext);
					vh.event_livetext.setTypeface(Configuration.getProximaNovaSboldFont());
					if (video.isReminderSet()) {
						vh.event_liveicon.setImageResource(R.drawable.ic_remind_on);
						vh.event_livetext.setText("REMOVE REMINDER");
					}
					else {
						vh.event_liveicon.setImageResource(R.drawable.ic_remind_of);
						vh.event_livetext.setText("REMIND ME");
					}
					vh.event_liveicon.setVisibility(View.VISIBLE);
				}
				else {
					// On that distribution a video that is not live shows no icon, and the text
					// stays as the layout set it.
					vh.event_liveicon.setVisibility(View.GONE);
				}
			}
		}
		catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
	}

	/**
	 * Returns the pane's holder, with its per-row views hidden or emptied so a layout method can
	 * switch on only what the new row needs. A holder is created and cached in the view's tag when
	 * none exists, or when the pane held video content and had to be re-inflated. Exceptions are
	 * logged, and the holder is returned as far as it was set up.
	 */
	@Override
	protected ViewHolder clearPane(View view) {
		
		ViewHolder vh = (ViewHolder) view.getTag();

		try {
			if (vh != null) {
				// video panes replace their content, so re-inflate the regular score layout
				if (vh.isVideo && view instanceof ViewGroup) {
					ViewGroup pane = (ViewGroup) view;
					pane.removeAllViews();
					if (useCards(view.getContext())) {
						CardView newCard = (CardView) LayoutInflater.from(view.getContext()).inflate(R.layout.scores_list_item, pane, false);
						// The inflated card's background is cleared before it is added to the
						// pane.
						newCard.setBackgroundDrawable(null);
						pane.addView(newCard);
					}
					else {
						LayoutInflater.from(view.getContext()).inflate(R.layout.scores_list_item_grid, pane, true);
					}
					// The old holder points at views that were just removed, so it is dropped to
					// force the lookups below against the new layout.
					vh = null;
				}
			}
			
			// The view lookups and typefaces are done only once per holder. Later binds reuse the
			// cached references.
			if (vh == null) {
				vh = new ViewHolder(); 
				view.setTag(vh);
				
				vh.away_logo = (ImageView) view.findViewById(R.id.away_logo);
				vh.home_logo = (ImageView) view.findViewById(R.id.home_logo);
				
				vh.away_team = (TextView) view.findViewById(R.id.away_team);
				vh.away_team.setTypeface(Configuration.getProximaNovaSboldFont());
				
				vh.away_nickname = (TextView) view.findViewById(R.id.away_nickname);
				vh.away_nickname.setTypeface(Configuration.getProximaNovaSboldFont());
				
				vh.away_team_score = (TextView) view.findViewById(R.id.away_team_score);
				vh.away_team_score.setTypeface(Configuration.getProximaNovaSboldFont());

				vh.away_team_record = (TextView) view.findViewById(R.id.away_team_record);
				vh.away_team_record.setTypeface(Configuration.getProximaNovaRegFont());
				
				vh.away_team_rank = (TextView) view.findViewById(R.id.away_team_rank);
				vh.away_team_rank.setTypeface(Configuration.getProximaNovaRegFont());
				
				vh.home_team = (TextView) view.findViewById(R.id.home_team);
				vh.home_team.setTypeface(Configuration.getProximaNovaSboldFont());
				
				vh.home_nickname = (TextView) view.findViewById(R.id.home_nickname);
				vh.home_nickname.setTypeface(Configuration.getProximaNovaSboldFont());
				
				vh.home_team_score = (TextView) view.findViewById(R.id.home_team_score);
				vh.home_team_score.setTypeface(Configuration.getProximaNovaSboldFont());

				vh.home_team_record = (TextView) view.findViewById(R.id.home_team_record);
				vh.home_team_record.setTypeface(Configuration.getProximaNovaRegFont());
				
				vh.home_team_rank = (TextView) view.findViewById(R.id.home_team_rank);
				vh.home_team_rank.setTypeface(Configuration.getProximaNovaRegFont());
				
				vh.moneyline = (TextView) view.findViewById(R.id.moneyline);
				vh.moneyline.setTypeface(Configuration.getProximaNovaRegFont());
				
				vh.lineunder = (TextView) view.findViewById(R.id.lineunder);
				vh.lineunder.setTypeface(Configuration.getProximaNovaRegFont());
				
				vh.status = (TextView) view.findViewById(R.id.status);
				vh.status.setTypeface(Configuration.getProximaNovaSboldFont());
				
				vh.network = (TextView) view.findViewById(R.id.network);
				vh.network.setTypeface(Configuration.getProximaNovaRegFont());
				
				vh.down_distance = (TextView) view.findViewById(R.id.down_distance);
				vh.down_distance.setTypeface(Configuration.getProximaNovaRegFont());
				
				vh.away_possession = (ImageView) view.findViewById(R.id.away_possession);
				vh.home_possession = (ImageView) view.findViewById(R.id.home_possession);
				
				vh.livevideo_icon = (ImageView) view.findViewById(R.id.livevideo_icon);
				
				vh.event_status = (TextView) view.findViewById(R.id.event_status);
				vh.event_status.setTypeface(Configuration.getProximaNovaRegFont());
				
				vh.event_livetext = (TextView) view.findViewById(R.id.event_livetext);
				vh.event_livetext.setTypeface(Configuration.getProximaNovaRegFont());
				
				vh.event_liveicon = (ImageView) view.findViewById(R.id.event_liveicon);
			
				vh.event_icon = (ImageView) view.findViewById(R.id.event_icon);
				
				vh.event_name = (TextView) view.findViewById(R.id.event_name);
				vh.event_name.setTypeface(Configuration.getProximaNovaSboldFont());
				
				vh.event_desc = (TextView) view.findViewById(R.id.event_desc);
				vh.event_desc.setTypeface(Configuration.getProximaNovaRegFont());
				
				vh.event_site = (TextView) view.findViewById(R.id.event_site);
				vh.event_site.setTypeface(Configuration.getProximaNovaRegFont());
				
				vh.event_leader_label = (TextView) view.findViewById(R.id.event_leader_label);
				vh.event_leader_label.setTypeface(Configuration.getProximaNovaSboldFont());
				
				vh.event_leader_value = (TextView) view.findViewById(R.id.event_leader_value);
				vh.event_leader_value.setTypeface(Configuration.getProximaNovaRegFont());
			}
			
			// These views are hidden on every bind. The team layouts only ever make them visible,
			// so skipping this would leave data from a previously bound row on screen.
			vh.away_logo.setVisibility(View.GONE);
			vh.home_logo.setVisibility(View.GONE);
			vh.away_team_rank.setVisibility(View.GONE);
			vh.home_team_rank.setVisibility(View.GONE);
			vh.away_team_record.setVisibility(View.GONE);
			vh.home_team_record.setVisibility(View.GONE);
			vh.away_possession.setVisibility(View.GONE);
			vh.home_possession.setVisibility(View.GONE);
			vh.down_distance.setVisibility(View.GONE);
			vh.livevideo_icon.setVisibility(View.GONE);
			
			// Wagering text is cleared here because the layouts write it only for pre-event rows.
			vh.moneyline.setText("");
			vh.lineunder.setText("");
			
			// The network view's typeface is reset to regular on every bind, undoing any change
			// made for an earlier row.
			vh.network.setTypeface(Configuration.getProximaNovaRegFont());
			
			// The shared click and long-click listeners from the parent are attached each time.
			view.setOnClickListener(viewClickListener);
			view.setOnLongClickListener(viewLongClickListener);
			
			// Team content is the default. The race and tournament layouts swap these two blocks
			// afterwards.
			view.findViewById(R.id.event_content).setVisibility(View.GONE);
			view.findViewById(R.id.team_content).setVisibility(View.VISIBLE);
			
			// The holder keeps a reference to the pane it currently describes.
			vh.view = view;
		}
		catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
		
		return vh;
	}

}
