package com.handmark.sportcaster.viewcontroller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsSubScore;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.baseball.BaseballEvent;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.TeamActivity;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

public abstract class EventController extends BaseController implements
		DialogInterface.OnDismissListener, OmnitureData.OmnitureDataProvider {
	public SportsEvent mEvent;
	public String mLeague;
	public int mLeagueInt;

	private static int MAX_BOXSCORE_COLS = 9;

	public int mScreenWidth = Configuration.getScreenWidth();

	private void refreshScoreByPeriod(View baseview, SportsEvent event,
			Team homeTeam, Team awayTeam) {
		// Timing start for the diagnostics log at the end of this method; it is only reported when
		// diagnostics level 4 is enabled.
		long lStart = System.currentTimeMillis();
		int period = Utils.ParseInteger(event.getPeriod());
		int homePeriodCount = homeTeam.getSubScoreCount();
		int awayPeriodCount = awayTeam.getSubScoreCount();
		// Columns follow the team with more sub-scores, but never fewer than the regulation
		// periods. For example, 3 and 4 sub-scores with 4 regulation periods give 4 columns.
		int total = Math.max(homePeriodCount, awayPeriodCount);
		int regulation_periods = event.getRegulationPeriods();
		int colsTotal = Math.max(total, regulation_periods);
		int start = 1;
		boolean bDisplayFullname = true;

		// league 3 is baseball
		if (mLeagueInt == 3) {
			// set max periods to display
			if (Configuration.isLargeLayout()) {
				// MAX_BOXSCORE_COLS is static, so a value set here stays for every controller and
				// every league until the next baseball render changes it.
				MAX_BOXSCORE_COLS = 13;
			} else if (Configuration.isXLargeLayout()) {
				MAX_BOXSCORE_COLS = 20;
			} else {
				if (!Configuration.isMediumPhone() && mScreenWidth >= 500)
					MAX_BOXSCORE_COLS = 10;
				else
					MAX_BOXSCORE_COLS = 9;
			}
		}

		if (total > MAX_BOXSCORE_COLS) {
			// Shows only the most recent MAX_BOXSCORE_COLS periods. For example, 12 periods with a
			// limit of 9 gives start 4 and columns 4 to 12.
			start = total - MAX_BOXSCORE_COLS + 1;
		}
		// This width table is repeated in addScoreByTeam. Both must stay identical, or the header
		// columns will not line up with the team rows.
		int width = Utils.getDIP(30);
		if (regulation_periods > 4) {
			width = Utils.getDIP(20);
		} else if (regulation_periods == 4) {
			if (period > regulation_periods) {
				// With 4 regulation periods, one extra period keeps 35dip. From the second extra
				// period (period 6 and up), columns narrow to 30dip and team names switch to
				// abbreviations.
				if (period - regulation_periods < 2) {
					width = Utils.getDIP(35);
				} else {
					width = Utils.getDIP(30);
					bDisplayFullname = false;
				}
			} else {
				width = Utils.getDIP(40);
			}
		} else if (regulation_periods < 4) {
			if (period > regulation_periods) {
				// With fewer than 4 regulation periods, up to two extra periods fit at 35dip. For
				// example, with 3 regulation periods, period 5 still uses 35dip but period 6 drops
				// to 30dip.
				if (period - regulation_periods < 3) {
					width = Utils.getDIP(35);
				} else {
					width = Utils.getDIP(30);
					bDisplayFullname = false;
				}
			} else {
				width = Utils.getDIP(40);
			}
		}
		LinearLayout tr = (LinearLayout) baseview.findViewById(R.id.score_header);
		// The header is rebuilt on every refresh. Without clearing it, each call would append
		// another full set of columns.
		tr.removeAllViews();

		TextView status_time = new TextView(getContext());
		ThemeHelper.setAccentTextColor(status_time);
		status_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		status_time.setPadding(Utils.getDIP(16), 0, 0, 0);
		status_time.setTypeface(Configuration.getProximaNovaBoldFont());
		status_time.setEllipsize(TextUtils.TruncateAt.END);
		status_time.setSingleLine();
		StringBuilder sb = new StringBuilder();
		// event status: 3 final, 2 in progress, 7 delayed, 8 intermission
		int event_status = event.getEventStatus();
		if (event_status == 3) {

			sb.append("FINAL");

			if (period > regulation_periods) {
				sb.append('/');
				if (mLeagueInt == 3) {
					sb.append(period);
				} else if (mLeagueInt == 2) {
					if (event.getSeasonType().equals("post-season")) {
						// In league 2 post-season, overtime is counted from period 4. Period 4
						// gives "OT" and period 6 gives "3OT".
						int ot_period = period - 3;
						if (ot_period > 1)
							sb.append(ot_period);
						sb.append("OT");
					} else {
						// Outside post-season, league 2 has a single OT period (4); any later
						// period is shown as a shootout.
						if (period == 4) {
							sb.append("OT");
						} else {
							sb.append("SO");
						}
					}
				} else if (Constants.isSoccerLeague(mLeagueInt)) {
					// Soccer period 5 is the penalty shootout; any other extra period is extra
					// time.
					if (period == 5) {
						sb.append("PEN");
					} else {
						sb.append("ET");
					}
				} else {
					sb.append(Utils.formatPeriodShort(period, regulation_periods));
				}
			}

		} else if (event_status == 2
				|| event_status == 7) {
			String remaining = event.getTimeRemaining();
			if (event_status == 7) {
				status_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
				sb.append("DELAY ");
			}

			if (mLeagueInt == 3 && event instanceof BaseballEvent) {

				String inning_half = ((BaseballEvent) event).getInningHalf();
				// switch on a null String throws, so a missing inning half becomes "" and adds no
				// prefix.
				if (inning_half == null)
					inning_half = "";
				else
					inning_half = inning_half.toLowerCase();
				switch (inning_half) {
					case "top":
						sb.append("TOP ");
						break;
					case "bottom":
						sb.append("BOT ");
						break;
					case "middle":
						sb.append("MID ");
						break;
					case "end":
						sb.append("END ");
						break;
				}
				// Narrow screens show the bare inning number instead of the formatted ordinal to
				// save space.
				if (mScreenWidth < 500) {
					sb.append(((BaseballEvent) event).getInning());
				} else {
					sb.append(Utils.formatPeriodShort(((BaseballEvent) event)
							.getInning(), regulation_periods));
				}

			} else if (Constants.isSoccerLeague(mLeagueInt)) {

				sb.append(remaining);
			} else if (period > regulation_periods && mLeagueInt == 1) {
				int otPeriod = period - regulation_periods;
				if (otPeriod > 1) {
					sb.append(otPeriod);
				}
				sb.append("OT");
			} else if (mLeagueInt == 2 && period > 3) {

				if (event.getSeasonType().equals("post-season")) {

					sb.append(remaining);
					sb.append(' ');
					int ot_period = period - 3;
					if (ot_period > 1)
						sb.append(ot_period);
					sb.append("OT");
				} else if (period == 4) {
					sb.append(remaining);
					sb.append(" OT");
				} else {
					sb.append("SO");
				}
			} else {
				String periodStr = Utils.formatPeriodShort(period, regulation_periods);
				// A clock reading exactly "0:00" is shown as the end of the period instead of a
				// zero time.
				if (remaining.equals("0:00")) {
					sb.append(getContext().getString(R.string.format_period_end, periodStr));
				} else {
					sb.append(periodStr);
					sb.append(' ');
					sb.append(remaining);
				}
			}
		} else if (event_status == 8) {

			if (Constants.isSoccerLeague(mLeagueInt)) {

				// Soccer intermission after period 1 is half time; later breaks name the half or
				// extra-time period just finished.
				if (period == 1) {
					sb.append("HT");
				} else {
					sb.append("END ");
					if (period == 2) {
						sb.append("2nd");
					} else if (period == 3) {
						sb.append("ET1");
					} else {
						sb.append("ET2");
					}
				}
			} else if (mLeagueInt != 2) {
				sb.append("HALFTIME");
			} else {
				sb.append("END ");
				sb.append(Utils.formatPeriodShort(mEvent.getPeriod(), regulation_periods));
			}
		}

		if (!bDisplayFullname) {
			status_time.setSingleLine(true);
			status_time.setEllipsize(TextUtils.TruncateAt.END);
		}
		status_time.setText(sb);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		tr.addView(status_time, params);

		/* show score by period headers */
		for (int i = start; i <= colsTotal; i++) {
			TextView view = new TextView(getContext());
			ThemeHelper.setSecondaryTextColor(view);
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			view.setTypeface(Configuration.getProximaNovaRegFont());
			view.setGravity(Gravity.END);
			view.setWidth(width);
			// Baseball always labels columns by inning number, so extra innings never get OT
			// labels.
			if (i < regulation_periods + 1 || mLeagueInt == 3) {
				view.setText(String.valueOf(i));
			} else {

				if (Constants.isSoccerLeague(mLeagueInt) && i == 5) {
					// penalty shootout
					view.setText("PEN");
				} else {
					// Overtime columns are numbered from the first period after regulation. With 4
					// regulation periods, column 6 is overtime 2.
					int ot_per = i - regulation_periods;
					if (ot_per > 1) {
                        switch (mLeagueInt) {
                            case 2:
                                if(event.isPostSeason())
                                    view.setText(String.valueOf(ot_per) + "OT");
                                else
                                    view.setText("SO");
                                break;

                            default:
                                if (Constants.isSoccerLeague(mLeagueInt))
                                    view.setText("ET" + String.valueOf(ot_per));
                                else
                                    view.setText("OT" + String.valueOf(ot_per));
                                break;
                        }
					} else {
						if (Constants.isSoccerLeague(mLeagueInt))
							view.setText("ET");
						else
							view.setText("OT");
					}
				}
			}
			tr.addView(view);
		}
		if (mLeagueInt != 3) {
			TextView view = new TextView(getContext());
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			view.setGravity(Gravity.END);
			view.setText("TOT");
			view.setPadding(0, 0, Utils.getDIP(16), 0);
			ThemeHelper.setTertiaryTextColor(view);
			view.setTypeface(Configuration.getProximaNovaBoldFont());

			width = Utils.getDIP(60);
			// The total column narrows to 50dip on screens under 500px during overtime with 4
			// regulation periods, to leave room for the extra column.
			if (regulation_periods == 4 && period > regulation_periods
					&& mScreenWidth < 500)
				width = Utils.getDIP(50);
			view.setWidth(width);

			tr.addView(view);
		} else {
			TextView view = new TextView(getContext());
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			view.setGravity(Gravity.END);
			view.setWidth(Utils.getDIP(25));
			view.setText("R");
			ThemeHelper.setTertiaryTextColor(view);
			view.setTypeface(Configuration.getProximaNovaBoldFont());
			tr.addView(view);

			view = new TextView(getContext());
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			view.setGravity(Gravity.END);
			view.setWidth(Utils.getDIP(25));
			view.setText("H");
			ThemeHelper.setTertiaryTextColor(view);
			view.setTypeface(Configuration.getProximaNovaBoldFont());
			tr.addView(view);

			view = new TextView(getContext());
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			view.setGravity(Gravity.END);
			view.setWidth(Utils.getDIP(36));
			view.setText("E");
			ThemeHelper.setTertiaryTextColor(view);
			view.setTypeface(Configuration.getProximaNovaBoldFont());
			view.setPadding(0, 0, Utils.getDIP(16), 0);
			tr.addView(view);
		}
		// Both rows use colsTotal so each team gets the same number of cells as the header.
		addScoreByTeam(baseview, event, homeTeam, colsTotal);
		addScoreByTeam(baseview, event, awayTeam, colsTotal);

		if (Diagnostics.getInstance().isEnabled(4)) {
			long end = System.currentTimeMillis() - lStart;
			Diagnostics.e(TAG(),
					"refreshScoreByPeriod finished in " + end + "ms");
		}
	}

	private boolean bHomeTeamIsAllstar, bAwayTeamIsAllstar;

	private void addScoreByTeam(View baseview, SportsEvent event,
			final Team team, final int total) {
		boolean showScore = false;
		boolean showDash = false;
		int period = Utils.ParseInteger(event.getPeriod());
		// In-progress, delayed and intermission games show scores and dash out future periods.
		// Final games show scores only, and any other status leaves every cell blank.
		switch (event.getEventStatus()) {
		case 8:
		case 2:
		case 7:
			showScore = true;
			showDash = true;
			break;
		case 3:
			showScore = true;
			showDash = false;
			break;
		}

		Context ctx = getContext();
		boolean soccerPk = false;

		// get the row container that also receives the click listener
		final LinearLayout tr;

		// For soccer leagues the home team goes in the away row and the away team in the home row.
		if (Constants.isSoccerLeague(mLeagueInt)) {
			// shootout goals go into the last column
			if (team.getPropertyValue("shootout-outcome").length() > 0)
				soccerPk = true;

			if (team.isHomeTeam()) {
				tr = (LinearLayout) baseview.findViewById(R.id.score_away_row);
			} else {
				tr = (LinearLayout) baseview.findViewById(R.id.score_home_row);
			}
		} else {
			if (team.isHomeTeam()) {
				tr = (LinearLayout) baseview.findViewById(R.id.score_home_row);
			} else {
				tr = (LinearLayout) baseview.findViewById(R.id.score_away_row);
			}
		}

		boolean bSetOnClickListener = false;
		// Only teams not flagged as all-star rows open the team screen on tap.
		if (team.isHomeTeam() && !bHomeTeamIsAllstar) {
			bSetOnClickListener = true;
		} else if (team.isAwayTeam() && !bAwayTeamIsAllstar) {
			bSetOnClickListener = true;
		}
		if (bSetOnClickListener) {
			ThemeHelper.setSelectorBackground(tr);
			tr.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The team is saved as "<id>-<league>" in the recent schedule items before the
					// team screen starts.
					String last = team.getID() + "-" + mLeague;
					Preferences.addScheduleRecentItem(getContext(), last);

					startActivity(new Intent(getContext(), TeamActivity.class));
					v.clearAnimation();
				}
			});
		}

		/* show the team's score by period */
		tr.removeAllViews();

		int regulation_periods = event.getRegulationPeriods();
		// With no period reported, every column counts as played, so no cell is dashed.
		if (period == 0) {
			period = total;
		}

		int width = Utils.getDIP(30);
		int start = 1;

		if (mLeagueInt == 3) {
			// set max periods to display
			if (Configuration.isLargeLayout()) {
				MAX_BOXSCORE_COLS = 13;
			} else if (Configuration.isXLargeLayout()) {
				MAX_BOXSCORE_COLS = 20;
			} else {
				if (!Configuration.isMediumPhone() && mScreenWidth >= 500)
					MAX_BOXSCORE_COLS = 10;
				else
					MAX_BOXSCORE_COLS = 9;
			}
		}
		if (total > MAX_BOXSCORE_COLS) {
			start = total - MAX_BOXSCORE_COLS + 1;
		}

		boolean bDisplayFullname = true;
		if (regulation_periods > 4) {
			width = Utils.getDIP(20);
		} else if (regulation_periods == 4) {
			if (period > regulation_periods) {
				if (period - regulation_periods < 2) {
					width = Utils.getDIP(35);
				} else {
					width = Utils.getDIP(30);
					bDisplayFullname = false;
				}
			} else {
				width = Utils.getDIP(40);
			}
		} else if (regulation_periods < 4) {
			if (period > regulation_periods) {
				if (period - regulation_periods < 3) {
					width = Utils.getDIP(35);
				} else {
					width = Utils.getDIP(30);
					bDisplayFullname = false;
				}
			} else {
				width = Utils.getDIP(40);
			}
		}

		TextView view = new TextView(ctx);
		view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		view.setGravity(Gravity.START);
		if (bDisplayFullname) {
			if (mLeagueInt != 3 || Configuration.isTabletLayout()) {
				view.setText(team.getTeamName());
			} else {
				view.setText(team.getAbbreviatedName());
			}
		} else {
			view.setText(team.getAbbreviatedName());
		}
		view.setEllipsize(TextUtils.TruncateAt.END);
		view.setSingleLine();
		view.setPadding(Utils.getDIP(16), 0, 0, 0);
		ThemeHelper.setPrimaryTextColor(view);
		view.setTypeface(Configuration.getProximaNovaBoldFont());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		tr.addView(view, params);

		for (int i = start; i <= total; i++) {
			String score = "";
			if (soccerPk && i == total) {
				score = team.getPropertyValue("goals-shootout");
			} else {
				SportsSubScore subScore = team.getSubScoreByPosition(i - 1);
				// Periods after the current one show "-" while the game is live, even when a
				// sub-score object exists.
				if (showDash && period > 0 && i > period) {
					score = "-";
				} else if (showScore && subScore != null) {
					score = subScore.getScore();
				}
			}
			view = new TextView(ctx);
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			view.setGravity(Gravity.END);
			view.setWidth(width);
			view.setTypeface(Configuration.getProximaNovaRegFont());
			ThemeHelper.setTertiaryTextColor(view);
			view.setText(score);
			tr.addView(view);
		}
		if (mLeagueInt != 3) {
			view = new TextView(ctx);
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			view.setGravity(Gravity.END);
			view.setTypeface(Configuration.getProximaNovaBoldFont());
			view.setText(showScore ? team.getScore() : "");
			view.setPadding(0, 0, Utils.getDIP(16), 0);
			ThemeHelper.setPrimaryTextColor(view);
			width = Utils.getDIP(60);
			if (regulation_periods == 4 && period > regulation_periods
					&& mScreenWidth < 500)
				width = Utils.getDIP(50);
			view.setWidth(width);
			tr.addView(view);
		} else {
			// show hits & errors
			view = new TextView(ctx);
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			view.setGravity(Gravity.END);
			view.setWidth(Utils.getDIP(25));
			view.setTypeface(Configuration.getProximaNovaBoldFont());
			view.setText(showScore ? team.getScore() : "");
			ThemeHelper.setPrimaryTextColor(view);
			tr.addView(view);

			view = new TextView(ctx);
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			view.setGravity(Gravity.END);
			view.setWidth(Utils.getDIP(25));
			view.setTypeface(Configuration.getProximaNovaBoldFont());

			String hits = "";
			if (showScore) {
				// With active Torq updates and both live score objects present, hits come from the
				// live score for this team's side. Otherwise they come from the team stats.
				if (mEvent.hasActiveTorqUpdates() && mEvent.homeScore != null && mEvent.awayScore != null)
					hits = (team.isHomeTeam() ? mEvent.homeScore : mEvent.awayScore).getProperty("hits");
				else
					hits = team.getStatValue(14);
			}

			view.setText(hits);
			ThemeHelper.setPrimaryTextColor(view);
			tr.addView(view);

			view = new TextView(ctx);
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			view.setGravity(Gravity.END);
			view.setWidth(Utils.getDIP(36));
			view.setTypeface(Configuration.getProximaNovaBoldFont());

			String errors = "";
			if (showScore) {
				if (mEvent.hasActiveTorqUpdates() && mEvent.homeScore != null && mEvent.awayScore != null)
					errors = (team.isHomeTeam() ? mEvent.homeScore : mEvent.awayScore).getProperty("errors");
				else
					errors = team.getStatValue(22);
			}

			view.setText(errors);
			view.setPadding(0, 0, Utils.getDIP(16), 0);
			ThemeHelper.setPrimaryTextColor(view);
			tr.addView(view);
		}
	}
}
