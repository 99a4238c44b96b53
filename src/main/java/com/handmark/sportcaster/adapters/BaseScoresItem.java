/*
 * Backs one row of a scores list that reads from a shared Cursor. Each item keeps the cursor and
 * its row position, and typed getters read columns whose indexes are resolved once and stored in
 * static fields shared by every item. Static layout helpers pick column counts, and getSpanSize
 * widens a row when live or upcoming video is found in TvGuideCache or LiveVideoCache. View
 * helpers set the watch-live label, the network label or CBS image, and card or row backgrounds
 * from favorite state and event status. Every getter except getCbsId reads whatever row the cursor
 * is on, so callers must move the cursor to this item's position first; getCbsId, getWatchListKey
 * and getSpanSize do that themselves.
 */
package com.handmark.sportcaster.adapters;

import android.database.Cursor;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.LiveVideoCache;
import com.handmark.data.LiveVideoItem;
import com.handmark.data.TvGuideCache;
import com.handmark.sportcaster.R;
import com.handmark.utils.AdobePassHelper;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;

public abstract class BaseScoresItem implements SpanSizeProvider {
	/**
	 * Device-size flags are computed once, when the class is loaded, and the tablet flag is
	 * derived from the two layout flags above it.
	 */
	protected static boolean mIsLargeDevice = Configuration
			.isLargeLayout();
	protected static boolean mIsXLargeDevice = Configuration
			.isXLargeLayout();
	protected static boolean mIsTabletDevice = (mIsLargeDevice || mIsXLargeDevice);
	protected static boolean mIsMediumPhone = Configuration.isMediumPhone();

	// -1 until the column indexes have been read from a cursor
	protected static int columnEventId = -1;
	/**
	 * Column indexes are static, so every item shares the mapping taken from the first cursor it
	 * saw. A name missing from that cursor's projection is stored as -1 by getColumnIndex.
	 */
	protected static int columnAway;
	protected static int columnAwayTeamName;
	protected static int columnAwayCity;
	protected static int columnAwayState;
	protected static int columnAwayNickname;
	protected static int columnHomeNickname;
	protected static int columnCbsAwayAbbr;
	protected static int columnCbsHomeAbbr;
	protected static int columnHomeCity;
	protected static int columnHomeState;
	protected static int columnHome;
	protected static int columnHomeTeamName;
	protected static int columnAwayTeam;
	protected static int columnHomeTeam;
	protected static int columnAwayFull;
	protected static int columnHomeFull;
	protected static int columnStartTime;
	protected static int columnEventStatus;
	protected static int columnType;
	protected static int columnLocalDate;
	protected static int columnEndDate;
	protected static int columnTimeLeft;
	protected static int columnCurrentPeriod;
	protected static int columnAwayRecord;
	protected static int columnAwayRank;
	protected static int columnAwayTeamScore;
	protected static int columnHomeRecord;
	protected static int columnHomeRank;
	protected static int columnHomeTeamScore;
	protected static int columnCbsID;
	protected static int columnLeague;
	/**
	 * These theme colors are resolved once, at class load, from the application context's
	 * resources.
	 */
	public static int TERTIARY = SportcasterApp.getAppContext().getResources().getColor(R.color.text_tertiary);
	public static int SKY_BLUE = SportcasterApp.getAppContext().getResources().getColor(R.color.sky_blue);

	protected boolean bFullWidth;

	protected Cursor cursor;
	protected int position;
	/**
	 * An empty string means the key has not been built yet; getWatchListKey fills it lazily.
	 */
	protected String watchListKey = "";
	protected int leagueShowingScores; // The league_id for the table
	protected static int colVideoRef;
	protected static int columnFavorited;

	protected static int columnPossession;
	protected static int columnFieldLine;
	protected static int columnFieldSide;
	protected static int columnDown;
	protected static int columnDistance;
	protected static int columnEventName;
	protected static int columnSiteName;
	protected static int columnSiteLocation;
	protected static int columnPrevWinner;
	protected static int columnWinner;
	protected static int columnLeaders;
	protected static int columnRaceStatus;

	protected static int columnHomeStrength;
	protected static int columnAwayStrength;

	protected static int columnClubList;
	protected static int columnAwaySeriesWins;
	protected static int columnHomeSeriesWins;
	protected static int columnHomeStreakType;
	protected static int columnAwayStreakType;
	protected static int columnEventNumber;
	protected static int columnAggResult;
	protected static int columnIfNecessary;
	protected static int columnWageringLine;
	protected static int columnWageringLineOver;

	protected static int columnRound;
	protected static int columnRounds;
	protected static int columnLeaderScore;
	protected static int columnPlayoff;
	protected static int columnBreak;
	protected static int columnFlagstate;

	// baseball columns
	protected static int columnBalls;
	protected static int columnStrikes;
	protected static int columnOuts;
	protected static int columnInningValue;
	protected static int columnInningHalf;

	/**
	 * Season type is read like any other column; all of these static indexes are assigned in the
	 * constructor.
	 */
	protected static int columnSeasonType;

	/**
	 * Cards are used when the scores layout preference equals 2, or on any tablet layout whatever
	 * the preference says.
	 */
	public static boolean useCards() {
		return Preferences.getScoresLayoutTheme(SportcasterApp.getAppContext()) == 2 || Configuration.isTabletLayout();
	}

	/**
	 * Only the first item built with an open cursor, while columnEventId is still -1, resolves the
	 * column indexes; later items reuse them, so every cursor passed in must have the same column
	 * layout. If that cursor has no "event-id" column, columnEventId stays -1 and the whole lookup
	 * runs again on the next construction.
	 */
	public BaseScoresItem(Cursor cursor, int position, int leagueHostingScores) {
		this.cursor = cursor;
		this.position = position;
		leagueShowingScores = leagueHostingScores;

		// columnEventId doubles as the "indexes loaded" flag, so it must stay the first index
		// assigned to a value other than -1.
		if (columnEventId == -1 && cursor != null && !cursor.isClosed()) {
			columnEventId = cursor.getColumnIndex("event-id");
			columnAway = cursor.getColumnIndex("away");
			columnHome = cursor.getColumnIndex("home");
			columnAwayTeamName = cursor.getColumnIndex("away-team-name");
			columnHomeTeamName = cursor.getColumnIndex("home-team-name");
			columnAwayTeam = cursor.getColumnIndex("away_team");
			columnHomeTeam = cursor.getColumnIndex("home_team");
			columnStartTime = cursor.getColumnIndex("start-time");
			columnEventStatus = cursor.getColumnIndex("event-status");
			colVideoRef = cursor.getColumnIndex("video-ref");
			columnType = cursor.getColumnIndex("type");
			columnLocalDate = cursor.getColumnIndex("local_date");
			columnTimeLeft = cursor.getColumnIndex("timeleft");
			columnCurrentPeriod = cursor
					.getColumnIndex("current_period");
			columnAwayTeamScore = cursor
					.getColumnIndex("away_team_score");
			columnHomeTeamScore = cursor
					.getColumnIndex("home_team_score");
			columnAwayRecord = cursor
					.getColumnIndex("away_team_record");
			columnAwayRank = cursor.getColumnIndex("away_team_rank");
			columnHomeRecord = cursor
					.getColumnIndex("home_team_record");
			columnHomeRank = cursor.getColumnIndex("home_team_rank");
			columnLeague = cursor.getColumnIndex("league");

			columnPossession = cursor
					.getColumnIndex("team-in-possession-idref");
			columnFieldLine = cursor.getColumnIndex("field-line");
			columnFieldSide = cursor.getColumnIndex("field-side");
			columnDistance = cursor
					.getColumnIndex("distance-for-1st-down");
			columnDown = cursor.getColumnIndex("down");
			columnEventName = cursor.getColumnIndex("event-name");
			columnSiteName = cursor.getColumnIndex("site-name");
			columnPrevWinner = cursor
					.getColumnIndex("previous-winner");
			columnWinner = cursor.getColumnIndex("winner");
			columnLeaders = cursor.getColumnIndex("leaders");
			columnRaceStatus = cursor.getColumnIndex("race-status");
			columnFlagstate = cursor.getColumnIndex("flag-state");

			columnBalls = cursor.getColumnIndex("balls");
			columnStrikes = cursor.getColumnIndex("strikes");
			columnOuts = cursor.getColumnIndex("outs");
			columnInningValue = cursor.getColumnIndex("inning-value");
			columnInningHalf = cursor.getColumnIndex("inning-half");

			columnSeasonType = cursor.getColumnIndex("season-type");
			columnAwaySeriesWins = cursor
					.getColumnIndex("away-series-wins");
			columnHomeSeriesWins = cursor
					.getColumnIndex("home-series-wins");
			columnAwayStreakType = cursor
					.getColumnIndex("away-streak-type");
			columnHomeStreakType = cursor
					.getColumnIndex("home-streak-type");
			columnEventNumber = cursor
					.getColumnIndex("event-number");
			columnAggResult = cursor
					.getColumnIndex("aggregate-result");
			columnIfNecessary = cursor
					.getColumnIndex("if-necessary");
			columnEndDate = cursor.getColumnIndex("end-date");

			columnRound = cursor.getColumnIndex("round");
			columnRounds = cursor.getColumnIndex("rounds");
			columnLeaderScore = cursor.getColumnIndex("leader-score");
			columnPlayoff = cursor.getColumnIndex("playoff");
			columnBreak = cursor.getColumnIndex("break");
			columnFavorited = cursor.getColumnIndex("favorited");

			// wagering line
			columnWageringLine = cursor
					.getColumnIndex("wagering-line");
			columnWageringLineOver = cursor
					.getColumnIndex("wagering-line-over");
			columnClubList = cursor.getColumnIndex("club-list");
			columnSiteLocation = cursor
					.getColumnIndex("site-location");
			// CBS ID
			columnCbsID = cursor.getColumnIndex("cbs-id");
			columnAwayCity = cursor.getColumnIndex("away-city");
			columnHomeCity = cursor.getColumnIndex("home-city");
			columnAwayNickname = cursor
					.getColumnIndex("away-nickname");
			columnHomeNickname = cursor
					.getColumnIndex("home-nickname");
			columnCbsAwayAbbr = cursor.getColumnIndex("away-cbsabbr");
			columnCbsHomeAbbr = cursor.getColumnIndex("home-cbsabbr");
			columnAwayState = cursor.getColumnIndex("away-state");
			columnHomeState = cursor.getColumnIndex("home-state");
			columnAwayFull = cursor.getColumnIndex("away-full");
			columnHomeFull = cursor.getColumnIndex("home-full");

			columnAwayStrength = cursor
					.getColumnIndex("awayteam-strength");
			columnHomeStrength = cursor
					.getColumnIndex("hometeam-strength");

		}
	}

	/**
	 * The key is built lazily and cached only once it is non-empty, so an empty result is retried
	 * on the next call. With event "12" and league "5" the key is "12-5". Moves the cursor to this item's position
	 * as a side effect.
	 */
	public String getWatchListKey() {
		boolean setValue = (watchListKey.length() == 0);
		if (setValue && cursor != null && !cursor.isClosed()) {
			cursor.moveToPosition(position);
			final String eventId = getEventId();
			// A null or empty event id leaves the key empty, so nothing is cached and the next
			// call tries again.
			if (eventId != null && eventId.length() != 0) {
				watchListKey = eventId + "-" + getLeague();
			}
		}
		return watchListKey;
	}

	/**
	 * Returns either 1 or the full column count. Motor racing leagues, league 29 and every tablet
	 * layout always get 1. On a phone, a row spans every column when the user is signed in and its
	 * CBS id has a live item, an upcoming game, or (with a nonzero status type) a last-ended
	 * program in TvGuideCache, or when LiveVideoCache holds a live or upcoming video for it. For
	 * example, a phone with 2 columns and a live video returns 2, and a closed cursor returns 1.
	 */
	@Override
	public int getSpanSize(int league, int columns) {
		int result = 1;
		boolean isFullEvent = Constants.isMotorRacing(league) || league == 29;
		if (!isFullEvent && !Configuration.isTabletLayout()) {
				if (cursor != null && !cursor.isClosed()) {
					// Other items share this cursor and may have moved it, and getEventStatusType
					// reads the current row.
					cursor.moveToPosition(position);
					if (AdobePassHelper.isSignedIn()) {
						String cbsId = getCbsId();
						if (cbsId.length() > 0 &&
								(TvGuideCache.getInstance().getLiveItem(cbsId) != null
										|| TvGuideCache.getInstance().getUpcomingGame(cbsId) != null
										|| ((getEventStatusType() != 0)
										&& TvGuideCache.getInstance().getLastEndedProgram(cbsId) != null))) {
							return columns;
						}
					}
					// This check runs whether or not the user is signed in.
					LiveVideoItem liveVideo = LiveVideoCache.getInstance().getItemForEvent(getCbsId());
					if (liveVideo != null && (liveVideo.isLive() || liveVideo.isUpcoming())) {
						return columns;
					}
				}
		} return result;
	}

	/**
	 * Tablet layouts use 2 columns in portrait and 3 in landscape, whatever the cards preference
	 * says. Phones use 1 in portrait and 2 in landscape with cards, or 2 and 3 without. The cards
	 * test here looks only at the preference, not at useCards, but the tablet branch never reads
	 * it anyway.
	 */
	public static int getMaxColumns() {
		int columns;
		boolean cards = Preferences.getScoresLayoutTheme(SportcasterApp.getAppContext()) == 2;
		if (Configuration.isTabletLayout()) {
			if (Configuration.isPortrait()) {
				columns = 2;
			} else {
				columns = 3;
			}
		} else {
			if (Configuration.isPortrait()) {
				if (cards) {
					columns = 1;
				} else {
					columns = 2;
				}
			} else {
				if (cards) {
					columns = 2;
				} else {
					columns = 3;
				}
			}
		}
		return columns;
	}

	public int getPosition() {
		return position;
	}

	/**
	 * Like most getters below, this reads the row the cursor is on now, not necessarily this
	 * item's row.
	 */
	protected String getLeague() {
		return cursor.getString(columnLeague);
	}

	protected int getLeagueInt() {
		return cursor.getInt(columnLeague);
	}

	protected String getEventId() {
		return cursor.getString(columnEventId);
	}

	/**
	 * Unlike the other getters, this moves the shared cursor to this item's row first, so calling
	 * it also repositions the cursor for any later reads.
	 */
	protected String getCbsId() {
		cursor.moveToPosition(position);
		return cursor.getString(columnCbsID);
	}

	protected String getFavorited() {
		return cursor.getString(columnFavorited);
	}

	protected String getEventName() {
		return cursor.getString(columnEventName);
	}

	protected String getEventNumber() {
		return cursor.getString(columnEventNumber);
	}

	protected int getAwaySeriesWins() {
		return cursor.getInt(columnAwaySeriesWins);
	}

	protected int getHomeSeriesWins() {
		return cursor.getInt(columnHomeSeriesWins);
	}

	protected String getAwayStreakType() {
		return cursor.getString(columnAwayStreakType);
	}

	protected String getHomeStreakType() {
		return cursor.getString(columnHomeStreakType);
	}

	protected String getAwayStrength() {
		return cursor.getString(columnAwayStrength);
	}

	protected String getHomeStrength() {
		return cursor.getString(columnHomeStrength);
	}

	protected String getEventStartTime() {
		return cursor.getString(columnStartTime);
	}

	protected String getIfNecessary() {
		return cursor.getString(columnIfNecessary);
	}

	protected long getLocalDate() {
		return cursor.getLong(columnLocalDate);
	}

	protected long getEndDate() {
		return cursor.getLong(columnEndDate);
	}

	protected String getAwayAbbr() {
		return cursor.getString(columnAway);
	}

	protected String getAwayFull() {
		return cursor.getString(columnAwayFull);
	}

	protected String getAwayNickname() {
		return cursor.getString(columnAwayNickname);
	}

	protected String getAwayCity() {
		return cursor.getString(columnAwayCity);
	}

	protected String getAwayTeam() {
		return cursor.getString(columnAwayTeam);
	}

	protected String getAwayTeamName() {
		return cursor.getString(columnAwayTeamName);
	}

	/**
	 * Event status feeds setViewBackground; the separate "type" column read by getEventStatusType
	 * gates the video and network helpers.
	 */
	protected int getEventStatus() {
		return cursor.getInt(columnEventStatus);
	}

	protected int getEventStatusType() {
		return cursor.getInt(columnType);
	}

	protected String getCurrentPeriod() {
		return cursor.getString(columnCurrentPeriod);
	}

	protected String getEventBettingLine() {
		return cursor.getString(columnWageringLine);
	}

	/**
	 * A null or empty value becomes null so callers can skip the label; otherwise the suffix is
	 * added, so "45.5" becomes "45.5 O/U".
	 */
	protected String getOverUnder() {
		String ou = cursor.getString(columnWageringLineOver);
		if (ou == null || ou.length() == 0) {
			ou = null;
		} else {
			ou = ou + " O/U";
		}
		return ou;
	}

	protected String getAwayTeamRecord() {
		return cursor.getString(columnAwayRecord);
	}

	protected int getAwayScore() {
		return cursor.getInt(columnAwayTeamScore);
	}

	protected String getAwayRank() {
		return cursor.getString(columnAwayRank);
	}

	protected String getHomeRecord() {
		return cursor.getString(columnHomeRecord);
	}

	protected int getHomeScore() {
		return cursor.getInt(columnHomeTeamScore);
	}

	protected String getHomeTeamName() {
		return cursor.getString(columnHomeTeamName);
	}

	protected String getHomeAbbr() {
		return cursor.getString(columnHome);
	}

	protected String getHomeFull() {
		return cursor.getString(columnHomeFull);
	}

	protected String getHomeNickname() {
		return cursor.getString(columnHomeNickname);
	}

	protected String getHomeCity() {
		return cursor.getString(columnHomeCity);
	}

	protected String getHomeTeam() {
		return cursor.getString(columnHomeTeam);
	}

	protected String getHomeRank() {
		return cursor.getString(columnHomeRank);
	}

	protected String getAwayAbbrCBS() {
		return cursor.getString(columnCbsAwayAbbr);
	}

	protected String getHomeAbbrCBS() {
		return cursor.getString(columnCbsHomeAbbr);
	}

	protected String getVideoChannel() {
		return cursor.getString(colVideoRef);
	}

	protected String getTimeRemaining() {
		return cursor.getString(columnTimeLeft);
	}

	protected String getSeasonType() {
		return cursor.getString(columnSeasonType);
	}

	protected String getAggResult() {
		return cursor.getString(columnAggResult);
	}

	protected String getFlagState() {
		return cursor.getString(columnFlagstate);
	}

	protected String getRaceStatus() {
		return cursor.getString(columnRaceStatus);
	}

	protected String getPreviousWinner() {
		return cursor.getString(columnPrevWinner);
	}

	protected String getRound() {
		return cursor.getString(columnRound);
	}

	protected String getRounds() {
		return cursor.getString(columnRounds);
	}

	protected String getLeaders() {
		return cursor.getString(columnLeaders);
	}

	protected String getSite() {
		return cursor.getString(columnSiteName);
	}

	protected String getWinner() {
		return cursor.getString(columnWinner);
	}

	protected String getPlayoff() {
		return cursor.getString(columnPlayoff);
	}

	protected String getLeaderScore() {
		return cursor.getString(columnLeaderScore);
	}

	protected String getBreak() {
		return cursor.getString(columnBreak);
	}

	protected String getPossession() {
		return cursor.getString(columnPossession);
	}

	protected String getDown() {
		return cursor.getString(columnDown);
	}

	protected String getDistance() {
		return cursor.getString(columnDistance);
	}

	protected String getFieldLine() {
		return cursor.getString(columnFieldLine);
	}

	protected String getFieldSide() {
		return cursor.getString(columnFieldSide);
	}

	protected String getInningHalf() {
		return cursor.getString(columnInningHalf);
	}

	protected String getCountBalls() {
		return cursor.getString(columnBalls);
	}

	protected String getCountStrikes() {
		return cursor.getString(columnStrikes);
	}

	protected String getOuts() {
		return cursor.getString(columnOuts);
	}

	protected int getInningValue() {
		return cursor.getInt(columnInningValue);
	}

	/**
	 * Empty by default, so items ignore a TorqScoreboardUpdate unless a subclass overrides this.
	 */
	public void onHandleTorqUpdate(ScoresRecyclerAdapter.MyViewHolder holder, TorqScoreboardUpdate update) {

	}

	/**
	 * Does nothing when the status type is 0, leaving the view's text and visibility as they were.
	 * Otherwise the text starts as the watch_live string, and the TV guide is consulted only when
	 * signed in with a non-empty CBS id: a live item enables it, otherwise an upcoming game
	 * enables it and sets "UPCOMING", otherwise a last-ended program enables it. LiveVideoCache is
	 * checked next and can also enable the view or replace the text, so a signed-out user with an
	 * upcoming video ends with "UPCOMING" shown. The view is hidden unless something enabled it.
	 */
	protected void checkLiveVideoEventItem(TextView liveVideo) {
		boolean enabled = false;
		String text = liveVideo.getContext().getString(R.string.watch_live);
		if (getEventStatusType() != 0) {
			if (AdobePassHelper.isSignedIn()) {
				String cbsId = getCbsId();
				if (cbsId.length() > 0) {
					LiveVideoItem item = TvGuideCache.getInstance().getLiveItem(cbsId);
					if (item != null) {
						enabled = true;
					} else {
						if (TvGuideCache.getInstance().getUpcomingGame(cbsId) != null) {
							enabled = true;
							text = "UPCOMING";
						} else {
							if (getEventStatusType() != 0) {
								if (TvGuideCache.getInstance().getLastEndedProgram(getCbsId()) != null) {
									enabled = true;
								}
							}
						}
					}
				}
			}
			LiveVideoItem video = LiveVideoCache.getInstance().getItemForEvent(getCbsId());
			// League 29 only accepts a video on the same day as the event's local date; every
			// other league accepts any video found for the CBS id.
			if (video != null && (getLeagueInt() != 29 ||
					getLeagueInt() == 29 && video.isSameDay(getLocalDate()))) {
				if (video.isUpcoming()) {
					enabled = true;
					text = "UPCOMING";
				} else if (video.isLive()) {
					enabled = true;
				}
			}
			// Both text and visibility are set on every nonzero-type call, so a recycled view is
			// fully reset here.
			liveVideo.setText(text);
			liveVideo.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Applies only when the status type is nonzero and the video-ref value is non-empty. Only the
	 * first comma-separated entry is used, trimmed, so "a , b" shows "a". The CBS image is shown
	 * for "cbs" in any letter case; any other value is shown as text. Views are only ever made
	 * visible here, never hidden, so callers must reset both views for recycled rows.
	 */
	protected void setNetwork(TextView networkView, ImageView cbsView) {
		if (getEventStatusType() != 0) {
			String network = getVideoChannel();
			if (network.length() > 0) {
				String[] networks = network.split(",");
				// A value made only of commas splits into an empty array, and the raw value is
				// then shown unchanged.
				if (networks.length > 0) {
					network = networks[0].trim();
				}
				if ("cbs".equalsIgnoreCase(network)) {
					cbsView.setVisibility(View.VISIBLE);
				} else {
					networkView.setText(network);
					networkView.setVisibility(View.VISIBLE);
				}
			}
		}
	}


	/**
	 * A row counts as favorited when the flag is exactly "true", or when a non-empty id is in the
	 * watchlist preferences. Favorites get theme color 15. Other rows first get color 11, then
	 * status 0 or 3 switches to 16, status 1 to 17 and status 2 to 18; any other status keeps 11.
	 * For example, an unfavorited row with status 1 ends up with color 17.
	 */
	public static void setViewBackground(CardView card, String id, String favorited, int eventStatus) {
		boolean isFavorited = (favorited != null && favorited.equals("true")) || (null != id && id.length() > 0
				&& Preferences.isWatchlistItem(SportcasterApp.getAppContext(), id));
		if (isFavorited) {
			card.setCardBackgroundColor(ThemeHelper.getColor(15));
		} else {
			card.setCardBackgroundColor(ThemeHelper.getColor(11));
			if (eventStatus == 0 || eventStatus == 3) {
				card.setCardBackgroundColor(ThemeHelper.getColor(16));
			} else if (eventStatus == 1) {
				card.setCardBackgroundColor(ThemeHelper.getColor(17));
			} else if (eventStatus == 2) {
				card.setCardBackgroundColor(ThemeHelper.getColor(18));
			}
		}
	}

	/**
	 * CardViews go to the overload above. Other views use the same favorite rule but set
	 * drawables, each with a dark and a light variant picked by ThemeHelper.isDarkTheme. Status 0
	 * or 3 uses the postevent drawable, 1 the midevent one and 2 the preevent one. Any other
	 * status leaves the existing background untouched, which can carry over a stale background on
	 * a recycled view.
	 */
	public static void setViewBackground(View view, String id, String favorited, int eventStatus) {
		if (view instanceof CardView) {
			setViewBackground((CardView) view, id, favorited, eventStatus);
		} else {
			boolean isFavorited = (favorited != null && favorited.equals("true")) || (null != id && id.length() > 0
					&& Preferences.isWatchlistItem(SportcasterApp.getAppContext(), id));
			if (isFavorited) {
				if (ThemeHelper.isDarkTheme()) {
					view.setBackgroundResource(R.drawable.bg_scores_item_favorite);
				} else {
					view.setBackgroundResource(R.drawable.bg_scores_item_favorite_light);
				}
			} else {
				if (eventStatus == 0 || eventStatus == 3) {
					if (ThemeHelper.isDarkTheme()) {
						view.setBackgroundResource(R.drawable.bg_scores_item_postevent);
					} else {
						view.setBackgroundResource(R.drawable.bg_scores_item_postevent_light);
					}

				} else if (eventStatus == 1) {
					if (ThemeHelper.isDarkTheme()) {
						view.setBackgroundResource(R.drawable.bg_scores_item_midevent);
					} else {
						view.setBackgroundResource(R.drawable.bg_scores_item_midevent_light);
					}
				} else if (eventStatus == 2) {
					if (ThemeHelper.isDarkTheme()) {
						view.setBackgroundResource(R.drawable.bg_scores_item_preevent);
					} else {
						view.setBackgroundResource(R.drawable.bg_scores_item_preevent_light);
					}
				}
			}
		}
	}

}
