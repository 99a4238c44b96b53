/*
 * Keeps one list of sports events, with two lookup maps over the same events, and exposes them to
 * list screens and widgets as an Android Cursor. The static factories make a temporary cache, call
 * setCurrentSelection to name its file, then call LoadFromCache. Once an instance is loaded or
 * saved, sortFavoriteTeams regroups the list by day and mixes in live video items. LocalCursor
 * reads each row's columns from that list, and onRowChanged works out which participant is away,
 * home, the followed team and the opponent. mergeInTorqEvents folds live Torq updates into the
 * same list and maps while holding csLock, and tells a connector about events that should start or
 * stop Torq updates.
 */
package com.handmark.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.handmark.app.SportcasterApp;
import com.handmark.data.sports.Participant;
import com.handmark.data.sports.SportsContentCode;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.SportsOutcomeTotal;
import com.handmark.data.sports.SportsRank;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.TorqHelper;
import com.handmark.data.sports.baseball.BaseballEvent;
import com.handmark.debug.Diagnostics;
import com.handmark.server.TorqConnector;
import com.handmark.utils.AdobePassHelper;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.helpers.DefaultHandler;

public class EventsCache extends DataCache {
	/**
	 * Maps event ID to event. addEvent fills it, and mergeInTorqEvents replaces an entry with the
	 * merged event so lookups by ID stay in step with eventsList.
	 */
	protected HashMap<String, SportsObject> eventsMap = new HashMap<String, SportsObject>();
	/**
	 * Maps each event's "cbs-id" property to the event. A later event with the same cbs-id
	 * overwrites the earlier entry, but both stay in eventsList.
	 */
	protected HashMap<String, SportsObject> eventsMapCbs = new HashMap<String, SportsObject>();
	/**
	 * Ordered rows the cursors show. sortFavoriteTeams rebuilds it into day groups, so it can also
	 * hold LiveVideoItem objects next to SportsEvent objects.
	 */
	protected ArrayList<SportsObject> eventsList = new ArrayList<SportsObject>();
	/**
	 * Built by setCurrentSelection. onSaveInstance and onInstanceLoaded call contains on it, so a
	 * selection must be set before either one runs.
	 */
	protected String mFilename;
	protected String mHint;
	protected String mSelection;
	/**
	 * Widget mode adds a "-widget" suffix to most file names, skips the live video merge, and
	 * keeps the instance out of myLeaguesCache.
	 */
	protected boolean mWidgetCache = false;
    /**
     * When true, sortFavoriteTeams runs after every load and save. rebuildEventsList sorts whether
     * or not this is set.
     */
    protected boolean mSortTeams = true;
    
    /**
     * Code outside the class gets instances only through the static factories, and getTempInstance
     * is the one that calls this.
     */
    protected EventsCache() {
    }
    
    /**
     * Returns a new empty cache with no file name on each call. Nothing is shared between the
     * instances it returns.
     */
    public static EventsCache getTempInstance() {
    	return new EventsCache();
    }  

    /**
     * Cursor over the items passed in. Each getter switches on the column index, which is a
     * position in LocalCursorConstants.columnNames, and on the row item's type. The team fields
     * below hold the roles that onRowChanged resolved for the current row.
     */
    public static class LocalCursor extends AbstractCursor {
    	/**
    	 * Away team for the current row. For soccer leagues it holds the home team, because
    	 * onRowChanged swaps the two.
    	 */
    	private Team aTeam;
    	private Team hTeam;
    	/**
    	 * Opponent of the team whose schedule is shown, which is the participant that is not
    	 * sTeam.
    	 */
    	private Team oTeam;
    	/**
    	 * Participant whose ID matches scheduleOfTeam. When neither ID matches, it is hTeam.
    	 */
    	private Team sTeam;
    	/**
    	 * Set from the first two-team event row and kept for the life of the cursor, so one cursor
    	 * shows a single team's schedule.
    	 */
    	String scheduleOfTeam;
		
		public LocalCursor(ArrayList<SportsObject> list) {
			mCursorItems.addAll(list);
		}

		@Override 
		public LocalCursor cloneCursor()
		{
			// The clone starts with all team fields and scheduleOfTeam unset, and fills them again
			// when its rows change.
			return new LocalCursor(mCursorItems);
		}

	    /**
	     * Returns the numbers of columns in the cursor.
	     *
	     * @return the number of columns.
	     */
		public int getColumnCount() {
			return LocalCursorConstants.columnNames.length;
		}

	    /**
	     * Returns the column index of a column name, or {@code -1} if the column
	     * does not exist.
	     *
	     * @param columnName the name of the target column.
	     * @return the column index, or {@code -1} if not found.
	     */
		public int getColumnIndex(String columnName) {
			// Missing names give -1 rather than throwing, so callers must check the index before
			// they use it.
			return (LocalCursorConstants.colMap.containsKey(columnName)) ? LocalCursorConstants.colMap.get(columnName) : -1;
		}

	    /**
	     * Returns the value of the requested column as an int.
	     *
	     * @param columnIndex the zero-based index of the target column.
	     * @return the value of that column as a int.
	     */
		public int getInt(int columnIndex) {
			// Any column or row type that no case handles falls through to the 0 at the end.
			if (mRowItem instanceof SportsEvent) {
				SportsEvent event = (SportsEvent) mRowItem;
				switch (columnIndex) {
	            case 2:
	            	// Turns event status into an ordering bucket. Status 1 gives 2, statuses 2, 7,
	            	// 8 and 9 give 1, statuses 3 and 12 give 0, and every other status gives 3.
	            	// For example, status 8 returns 1.
	            	switch (event.getEventStatus()) {
	            	case 1:
	            		return 2;
	            	case 2:
	            	case 7:
	            	case 8:
	            	case 9:
	            		return 1;
	            	case 3:
	            	case 12:
	            		return 0;
	            	default:
	            		return 3;
	            	}
	            case 10:
	            	// Status 1 shows a score of 0 without parsing the team score.
	            	if (event.getEventStatus() == 1) {
	            		return 0;
	            	}
	            	return (hTeam != null) ? Utils.ParseInteger(hTeam.getScore()) : 0;
	            case 8:
	            	if (event.getEventStatus() == 1) {
	            		return 0;
	            	}
	            	return (aTeam != null) ? Utils.ParseInteger(aTeam.getScore()) : 0;
	            case 11:
	            	// Reading this column also copies the event's sport code onto both teams. That
	            	// is the only place in this file that sets team sport codes, which columns 59
	            	// and 60 read for their soccer check.
	            	int leagueid = event.getSportCode();
	            	if (aTeam != null) {
		            	aTeam.setSportCode(leagueid);
	            	}
	            	if (hTeam != null) {
		            	hTeam.setSportCode(leagueid);
	            	}
	            	return leagueid;
	            case 16:
	                // Gives 0 when the opponent is the away team, 1 when it is home, and -1 when
	                // the row has no opponent.
	                return (oTeam != null) ? oTeam.isAwayTeam() ? 0 : 1 : -1;
	            case 22:
	            	return event.getEventStatus();
	            case 23:
	            	return Utils.ParseInteger(event.getPropertyValue("week"));
	            case 45:
	            	// This cast throws ClassCastException for events that are not BaseballEvent,
	            	// so ask for this column only on baseball rows.
	            	BaseballEvent bbevent = (BaseballEvent) event;
	            	return Utils.ParseInteger(bbevent.getInning());
	            case 47:
	            	if (aTeam != null) {
	                	// Playoff series wins come from the "series" outcome total. If either the
	                	// team or the outcome is missing, the result is 0.
	                	SportsOutcomeTotal outcome = aTeam.getOutcomeTotal("series");
	                	if (outcome != null) {
		                	return Utils.ParseInteger(outcome.getWins());
	                	}
	            	}               
	            	return 0;
	            case 48:
	            	if (hTeam != null) {
	                	SportsOutcomeTotal outcome = hTeam.getOutcomeTotal("series");
	                	if (outcome != null) {
		                	return Utils.ParseInteger(outcome.getWins());
	                	}
	            	}               
	            	return 0;
	            case 91:
	            	if (oTeam != null) {
	            		return Utils.ParseInteger(oTeam.getScore());	            		
	            	}
	            	// A missing opponent breaks out of the switch to the final return 0.
	            	break;
	            case 90:
	            	if (sTeam != null) {
	            		return Utils.ParseInteger(sTeam.getScore());
	            	}
	            	break;
				}            	
	        } else if (mRowItem instanceof ScCode) {
	        	// ScCode rows answer only the league column, as -1, and the week. Every other
	        	// column gives 0.
	        	ScCode code = (ScCode) mRowItem;
	            switch(columnIndex) {
	            case 11:
	            	return -1;
	            case 23:
	            	return Utils.ParseInteger(code.getPropertyValue("week"));
	            }
	        } else if(mRowItem instanceof LiveVideoItem) {
	        	// Live video rows show "live" as bucket 1 and status 2, or bucket 2 and status 1
	        	// when not live. Their league column is always 93.
	        	LiveVideoItem videoitem = (LiveVideoItem) mRowItem;
	            switch(columnIndex) {
	            case 2:
	            	return videoitem.isLive() ? 1 : 2;
	            case 22:
	            	return videoitem.isLive() ? 2 : 1;
	            case 11:
	            	return 93;	
				}               	
	        }
	        
			return 0;
		}

	    /**
	     * Returns the value of the requested column as a long.
	     *
	     * @param columnIndex the zero-based index of the target column.
	     * @return the value of that column as a long.
	     */
		public long getLong(int columnIndex) {
			if (mRowItem instanceof SportsEvent) {
				SportsEvent event = (SportsEvent) mRowItem;
				switch (columnIndex) {
	            // Columns 3 and 4 both give the start date in the form SportsEvent stores it.
	            // getTodayCursor compares those values with System.currentTimeMillis.
	            case 3:
	            case 4:
	            	return event.getStartDate();
	            case 54:
	            	return event.getEndDate();
				}            		
			} else if (mRowItem instanceof LiveVideoItem) {
				LiveVideoItem videoitem = (LiveVideoItem) mRowItem;
	            switch(columnIndex) {
 	            case 3:
 	            case 4:
 	            	return videoitem.getStartDate();
 	            case 54:
 	            	return videoitem.getEndDate();
				}
			} else if (mRowItem instanceof ScCode) {
	        	ScCode code = (ScCode) mRowItem;
	            switch(columnIndex) {
 	            case 3:
 	            case 4: {
	            	// ScCode rows keep their date as a "date" property string, which is parsed
	            	// here.
	            	return Utils.ParseLong(code.getPropertyValue("date"));
 	            }
	            }
	        }
	        
	        // Only unmatched combinations reach this warning. A real zero value returned inside a
	        // case is not logged.
	        Diagnostics.w(GET_TAG(), "getLong=0 for rowItem=" + mRowItem + " on column " + columnIndex);                  			

            return 0;
		}

	    /**
	     * Returns the value of the requested column as a String.
	     *
	     * @param columnIndex the zero-based index of the target column.
	     * @return the value of that column as a String.
	     */
		public String getString(int columnIndex) {
			// Unmatched columns and unmatched row types return null.
			if (mRowItem instanceof SportsEvent) {
				SportsEvent event = (SportsEvent) mRowItem;
				switch (columnIndex) {
				case 0:
	            	return (aTeam != null) ? aTeam.getAbbreviatedName() : null;
				case 1:
	            	return (hTeam != null) ? hTeam.getAbbreviatedName() : null;
	            case 47:
	            	if (aTeam != null) {
	                	SportsOutcomeTotal outcome = aTeam.getOutcomeTotal("series");
	                	if (outcome != null) {
		                	return outcome.getWins();
	                	}
	            	}               
	            	return null;
	            case 48:
	            	if (hTeam != null) {
	                	SportsOutcomeTotal outcome = hTeam.getOutcomeTotal("series");
	                	if (outcome != null) {
		                	return outcome.getWins();
	                	}
	            	}               
	            	return null;
	            case 49:
	            	if (aTeam != null) {
	                	SportsOutcomeTotal outcome = aTeam.getOutcomeTotal("series");
	                	if (outcome != null) {
		                	return outcome.getStreakType();
	                	}
	            	}               
	            	return null;
	            case 50:
	            	if (hTeam != null) {
	                	SportsOutcomeTotal outcome = hTeam.getOutcomeTotal("series");
	                	if (outcome != null) {
		                	return outcome.getStreakType();
	                	}  	   
	            	}               
	            	return null;
				case 59:
	                if (aTeam != null) {
	                	String value;
	                	// Display name depends on screen size. On extra-large screens, and on
	                	// large screens in landscape, non-soccer teams show city plus nickname.
	                	// Every other case uses getTeamName. For example, city "Springfield" and
	                	// nickname "Hawks" give "Springfield Hawks".
	                	if (Configuration.isXLargeLayout()) {
	                    	if (Constants.isSoccerLeague(aTeam.getSportCode())) {
	                        	value = aTeam.getTeamName();
	                        } else {
		                        value = aTeam.getCityName() + ' ' + aTeam.getPropertyValue("nickname");
	                        }
	        			} else if (Configuration.isLargeLayout()) {
	                    	if (Configuration.isPortrait() || Constants.isSoccerLeague(aTeam.getSportCode())) {
	                        	value = aTeam.getTeamName();
	                        } else {
		                        value = aTeam.getCityName() + ' ' + aTeam.getPropertyValue("nickname");
	                        }
	        			} else {
		                    value = aTeam.getTeamName();	        			
	        			}
	                    
	                    // a blank name falls through and yields null
	                    value = value.trim();
	                    if (value.length() > 0) {
		                    return value;	                    	
	                    }
	                }
					break;
	            case 12:
	            	// Event ID, the same key that eventsMap uses.
	            	return event.getID();
				case 60:
					if (hTeam != null) {
	                	String value;
	                	if (Configuration.isXLargeLayout()) {
	                    	if (Constants.isSoccerLeague(hTeam.getSportCode())) {
	                        	value = hTeam.getTeamName();
	                        } else {
		                        value = hTeam.getCityName() + ' ' + hTeam.getPropertyValue("nickname");
	                        }
	        			} else if (Configuration.isLargeLayout()) {
	                    	if (Configuration.isPortrait() || Constants.isSoccerLeague(hTeam.getSportCode())) {
	                        	value = hTeam.getTeamName();
	                        } else {
		                        value = hTeam.getCityName() + ' ' + hTeam.getPropertyValue("nickname");
	                        }
	        			} else {
		                    value = hTeam.getTeamName();	        			
	        			}

	                    // a blank name falls through and yields null
	                    value = value.trim();
	                    if (value.length() > 0) {
		                    return value;	                    	
	                    }
	                }
	                break;
	            case 8:
	            	// Status 1 blanks the score text, matching the 0 that getInt returns for this
	            	// column.
	            	if (event.getEventStatus() == 1) {
	            		return "";
	            	}
	            	return (aTeam != null) ? aTeam.getScore() : "";
	            case 10:
	            	if (event.getEventStatus() == 1) {
	            		return "";
	            	}
	            	return (hTeam != null) ? hTeam.getScore() : "";
	            case 7:
	                return (aTeam != null) ? aTeam.getID() : "";      
	            case 9:
	                return (hTeam != null) ? hTeam.getID() : "";
	            case 14:
	            	if (sTeam != null) {
		        		// A "win" or "loss" shootout outcome takes priority. Otherwise the event
		        		// outcome codes 1, 2 and 3 map to W, L and T, and anything else gives "".
		        		String aAggOutcome = sTeam.getPropertyValue("shootout-outcome");
		            	if (aAggOutcome.equals("win")) {
		            		return "W";
		            	} else if (aAggOutcome.equals("loss")) {
		            		return "L";
		            	} else {
			            	switch (sTeam.getEventOutcome()) {
			            	case 1:
			            		return "W";
			            	case 2:
			            		return "L";
			            	case 3:
			            		return "T";
			            	}
		            	}
	            	}
	                return "";
	            case 22:
	            	return String.valueOf(event.getEventStatus());
	            case 2:
	            	// String form of the getInt column-2 bucket. Here status 12 falls to the
	            	// default and gives "3".
	            	switch (event.getEventStatus()) {
	            	case 1:
	            		return "2";
	            	case 2:
	            	case 7:
	            	case 8:
	            	case 9:
	            		return "1";
	            	case 3:
	            		return "0";
	            	default:
	            		return "3";
	            	}
	            case 3:
	            case 4:
	            	return "" + event.getStartDate();
	            case 11:
	            {
	            	SportsContentCode code = event.getContentCode("league");
	            	if (code != null) {
	            		// League content code, lowercased. Events without one give "".
	            		return code.getValue().toLowerCase();
	            	}
	            	return "";
	            }
	            case 20:
	            	return event.getTVChannel();
	            case 23:
	            	return event.getPropertyValue("week");
	            case 6:
	            	return event.getPeriod();
				case 5:
					return event.getTimeRemaining();
	            case 25:
	            	if (oTeam != null) {
		            	// A rank value of "0" counts as unranked. The case then breaks and returns
		            	// null.
		            	SportsRank rank = oTeam.getRank(null);
		            	if (rank != null) {
		            		String value = rank.getPropertyValue("value");
		            		if (!value.equals("0")) {
		            			return value;
		            		}
		            	}
	            	}
	            	break;
	            case 28:
	            	if (aTeam != null) {
		            	SportsRank rank = aTeam.getRank(null);
		            	if (rank != null) {
		            		String value = rank.getPropertyValue("value");
		            		if (!value.equals("0")) {
		            			return value;
		            		}
		            	}
	            	}
	            	break;
	            case 29:
	            	if (hTeam != null) {
		            	SportsRank rank = hTeam.getRank(null);
		            	if (rank != null) {
		            		String value = rank.getPropertyValue("value");
		            		if (!value.equals("0")) {
		            			return value;
		            		}
		            	}            		
	            	}           	
	            	break;
                case 26:
                	// Team records are "" rather than null when the team is missing.
                	return aTeam != null ? aTeam.getRecord() : "";
                case 27:
                	return hTeam != null ? hTeam.getRecord() : "";
	            case 18:
	            	return sTeam != null ? sTeam.getID() : null;
	            case 15:
	            	return oTeam != null ? oTeam.getID() : "";
	            case 16:
	                return (oTeam != null) ? oTeam.isAwayTeam() ? "0" : "1" : "";
	            case 17:
	                // Opponent name is city plus nickname only on extra-large layouts. Otherwise
	                // it is the team name, and with no opponent it is "".
	                return (oTeam != null) ? (Configuration.isXLargeLayout()) ? oTeam.getCityName() + ' ' + oTeam.getPropertyValue("nickname") : oTeam.getTeamName() : "";
	            case 19:
	                return (sTeam != null) ? sTeam.getAbbreviatedName() : "";		
	            case 13:
	                return event.getStartTime();
                case 54:
                	return event.getEndDateTime();                
	            case 21:
	                return event.getSeasonType();
	            case 34:
	                // A numeric down becomes its decimal text, so a down of 3 gives "3".
	                return String.valueOf(event.getDown());
	            case 33:
	            	return event.getDistance();
	            case 32:
	            	return event.getFieldSide();
	            case 31:
	            	return event.getFieldLine();
	            case 30:
	            	return event.getTeamInPossessionId();
	            case 55:
	            	return event.getPropertyValue("round");
	            case 24:
	            	return event.getPropertyValue("event-key");
	            case 51:
	            	return event.getPropertyValue("event-number");
	            case 35:
	            	return event.getPropertyValue("event-name");
	            case 36:
	            	return event.getPropertyValue("site-name");
	            case 37:
	            	return event.getPropertyValue("previous-winner");
	            case 53:
	            	return event.getPropertyValue("if-necessary");
	            case 56:
	            {
	        		// Total score of the participant in position 0, or null if that position is
	        		// empty.
	        		Participant p = event.getParticipantByPosition(0);
	        		if (p != null) {
	        			return p.getPropertyValue("total-score");
	        		}
	            	return null;
	            }
	            case 66:
	            	return event.getSiteLocationDesc();
	            case 64:
	            {
	            	// Empty, "0" and ".00" values show no purse. Otherwise the value is parsed,
	            	// truncated to int and grouped with the default locale, so "2500000.00"
	            	// becomes "Purse: $2,500,000" in an English locale.
	            	String value = event.getPropertyValue("award-value");
	            	if ((value.length() > 0) && !value.equals("0") && !value.equals(".00")) {
	            		StringBuilder sb = new StringBuilder();
	            		sb.append("Purse: $");
	            		float prize = Utils.ParseFloat(value); 
	            		sb.append(String.format("%,d", (int) prize));
		            	return sb.toString();	                    		
	            	}
	            }
	            	break;
	            case 38:
	            {
	            	// The "winner" property comes first. If it is blank, the full name of the
	            	// position-0 participant is used.
	            	String value = event.getPropertyValue("winner");
	            	if ((value != null) && (value.length() > 0)) {
	            		return value;
	            	}
	        		Participant p = event.getParticipantByPosition(0);        		
	        		if (p != null) {
	                	value = p.getPropertyValue("full");
	                	return value;
	                }
	            	return null;
	            }
	            case 71:
	            {
	            	return event.getPropertyValue("rounds");
	            }
	            case 62:
	            	// Sport codes 3 and 2 show the current home wagering value. All other events
	            	// show the general wagering line.
	            	if ((event.getSportCode() == 3) || (event.getSportCode() == 2)) {
	                	return event.getPropertyValue("wagering-home-current");            		
	            	}
	            	return event.getPropertyValue("wagering-line");
	            case 63:
	            	return event.getPropertyValue("wagering-line-over");
	            case 52:
	            	// Two-legged tie text for two-team rows. With a win or loss aggregate outcome
	            	// and different aggregate scores, it gives e.g. "Agg. AAA 3 - BBB 2". With
	            	// equal scores, the first-listed team's outcome picks the away-goals winner.
	            	// Failing that, a shootout gives e.g. "AAA 4 - BBB 3 (PK)".
	            	if ((aTeam != null) && (hTeam != null)) {
	            		String aAggOutcome = aTeam.getPropertyValue("aggregate-outcome");
	            		if (aAggOutcome.equals("win") || aAggOutcome.equals("loss")) {
	            			int a_score = Utils.ParseInteger(aTeam.getPropertyValue("score-aggregate"));
	            			int h_score = Utils.ParseInteger(hTeam.getPropertyValue("score-aggregate"));
	            			StringBuilder result = new StringBuilder();
	            			if (a_score != h_score) {
	            				result.append("Agg. ");
	            				result.append(aTeam.getAbbreviatedName());
	            				result.append(" ");
	            				result.append(a_score);
	            				result.append(" - ");
	            				result.append(hTeam.getAbbreviatedName());
	            				result.append(" ");
	            				result.append(h_score);
	            			} else if (aAggOutcome.equals("win")) {
	            				result.append("Agg. ");
	            				result.append(aTeam.getAbbreviatedName());
	            				result.append(" wins away goals");
	            			} else {
	            				result.append("Agg. ");
	            				result.append(hTeam.getAbbreviatedName());
	            				result.append(" wins away goals");
	            			}
	            			return result.toString();
	            		}
	            		aAggOutcome = aTeam.getPropertyValue("shootout-outcome");
	            		if (aAggOutcome.equals("win") || aAggOutcome.equals("loss")) {
	            			int a_score = Utils.ParseInteger(aTeam.getPropertyValue("goals-shootout"));
	            			int h_score = Utils.ParseInteger(hTeam.getPropertyValue("goals-shootout"));
	            			StringBuilder result = new StringBuilder();
	            			result.append(aTeam.getAbbreviatedName());
	            			result.append(" ");
	            			result.append(a_score);
	            			result.append(" - ");
	            			result.append(hTeam.getAbbreviatedName());
	            			result.append(" ");
	            			result.append(h_score);
	            			result.append(" (PK)");
	            			return result.toString();
	            		}
	            	}
	            	return null;
	            case 92:
	            {              
	                return (aTeam != null) ? aTeam.getPropertyValue("team-strength") : null;
	            }
	            case 93:
	            {              
	                return (hTeam != null) ? hTeam.getPropertyValue("team-strength") : null;
	            }
	            case 57:
	            {              
	            	// Gives the text "true" when the "playoff-rounds" value is above zero, and
	            	// "false" otherwise.
	            	return event.getPropertyValueInt("playoff-rounds") > 0 ? "true" : "false";
	            }
	            case 58:
	            {              
	            	return event.getPropertyValue("break");
	            }
	            case 76:
	                return (aTeam != null) ? aTeam.getCityName() : null;
	            case 77:
	                return (aTeam != null) ? aTeam.getPropertyValue("nickname") : null;
	            case 78:
	                return (hTeam != null) ? hTeam.getCityName() : null;
	            case 79:
	                return (hTeam != null) ? hTeam.getPropertyValue("nickname") : null;
	            case 80:  
	                return (aTeam != null) ? aTeam.getPropertyValue("cbs-abbreviation") : null;
	            case 81:
	                return (hTeam != null) ? hTeam.getPropertyValue("cbs-abbreviation") : null;
	            case 72:
	                return event.getPropertyValue("cbs-id");	                
	            case 82:
	                return (oTeam != null) ? oTeam.getPropertyValue("state") : null;
	            case 83:
	                return (oTeam != null) ? oTeam.getCityName() : null;
	            case 85:
	                return (aTeam != null) ? aTeam.getPropertyValue("state") : null; 
	            case 84:
	                return (hTeam != null) ? hTeam.getPropertyValue("state") : null;
	            case 73:
	            	// Columns 73 to 75 are null for events. Only live video rows fill them.
	            	return null;
	            case 74:
	            	return null;
	            case 75:
	            	return null;
	            case 67:
	            	return event.getPropertyValue("distance-units");
	            case 69:
	            	return event.getPropertyValue("distance-lap");
	            case 68:
	            	return event.getPropertyValue("distance-total");
	            case 70:
	            	return event.getPropertyValue("laps-total");
	            case 86:
	            	return (hTeam != null) ? hTeam.getPropertyValue("full") : null; 
	            case 90:
	            	return (sTeam != null) ? sTeam.getScore() : null;
	            case 87:
	            	return (aTeam != null) ? aTeam.getPropertyValue("full") : null; 
	            case 88:
	            	return (oTeam != null) ? oTeam.getPropertyValue("full") : null; 
	            case 91:
	            	return (oTeam != null) ? oTeam.getScore() : null;
	            case 89:
	            	return event.getPropertyValue("event-url");
	            case 65:
	            {
		            ArrayList<String> clubs = new ArrayList<String>();
		            // Collects distinct club names in first-seen order and joins them with ", ",
		            // e.g. "Club A, Club B". With no clubs the case breaks and returns null.
		            for (int i = 0; i < event.getClubCount(); i++) {
		            	String club = event.getClub(i).getPropertyValue("club");
		            	if (!clubs.contains(club)) {
		            		clubs.add(club);		            		
		            	}
		            }

		            if (clubs.size() > 0) {
		            	StringBuilder sb = new StringBuilder();
		            	for (String club : clubs) {
		            		if (sb.length() > 0) {
		            			sb.append(", ");
		            		}
		            		sb.append(club);
		            	}
		            	return sb.toString();
		            }
	            }
	            	break;
	            case 61:
	            	return event.getPropertyValue("favorited");
	            case 42:
	            	// Columns 42 to 46 cast to BaseballEvent and throw for rows of other sports.
	            	return ((BaseballEvent) event).getBalls();

	            case 43:
	            	return ((BaseballEvent) event).getStrikes();
	            case 44:
	            {
	            	String value = ((BaseballEvent) event).getOuts();
	            	// A blank outs value shows as "0" so the count display is never empty.
	            	if (value.length() == 0) {
	            		value = "0";
	            	}
	            	return value;
	            }
	            case 45:
	            	BaseballEvent bbevent = (BaseballEvent) event;
	            	return bbevent.getInning();
	            case 46:
	            	bbevent = (BaseballEvent) event;
	            	return bbevent.getInningHalf();
	            case 41:
	            	return event.getPropertyValue("flag-state");
	            case 40:
	            {
	            	StringBuilder sb = new StringBuilder();
	            	String laps_total = event.getPropertyValue("laps-total");
	            	String lap_completed = event.getPropertyValue("lap");
	            	
	            	// Both the lap and the total are needed. With lap 150 of 200 and a yellow
	            	// flag, the result is "LAP 150/200 - Under Caution". A white flag adds " -
	            	// Last Lap", and missing lap data gives "".
	            	if ((laps_total.length() > 0) && (lap_completed.length() > 0)) {
	            		String flag_state = event.getPropertyValue("flag-state");
	            		sb.append("LAP ");
	            		sb.append(lap_completed);
	            		sb.append("/");
	            		sb.append(laps_total);
	            		if (flag_state.equals("yellow")) {
	            			sb.append(" - Under Caution");
	            		} else if (flag_state.equals("white")) {
	            			sb.append(" - Last Lap");
	                	}
	            	}
	            	return sb.toString();
	            }
	            case 39:
	            {              
		            StringBuilder leaders = new StringBuilder();
	            	
	            	boolean isPortrait = Configuration.isPortrait();
	            	int league = event.getSportCode();
	            	// League 29 shows only the leader, as full name plus total score, adding "
	            	// thru N" unless the hole is 18. For example, a score of -8 on hole 14 gives
	            	// "Name (-8 thru 14)".
	            	if (league == 29) {
	            		Participant p = event.getParticipantByPosition(0);
	            		if (p != null) {
	            			leaders.append(p.getPropertyValue("full"));
	                    	String score = p.getPropertyValue("total-score");
	                    	if (score.length() > 0) {
	                    		leaders.append(" (");
	                    		leaders.append(score);
	                        	String hole = p.getPropertyValue("current-hole");
	                        	if ((hole.length() > 0) && !hole.equals("18")) {
	                        		leaders.append(" thru ");
	                        		leaders.append(hole);
	                        	}
	                    		leaders.append(")");
	                    	}
	            		}            		
	            	} else {
		                // Other leagues list up to five positions, or three (i from 0 to 2) in
		                // portrait. Only the first entry carries the full name, as in "#24 (Name),
		                // #48, #11".
		                for (int i = 0; (i < 5) && (!isPortrait || (i <= 2)); i++) {
		                    Participant p = event.getParticipantByPosition(i);
		                    if (p != null) {
		                        if (i > 0) {
		                            leaders.append(", ");
		                        }
		                        leaders.append('#').append(p.getPropertyValue("number"));
		                        if (i == 0) {
		                            leaders.append(" (");
		                            leaders.append(p.getPropertyValue("full"));
		                            leaders.append(')');
		                        }
		                    }
		                }            		
	            	}
	            	
	            	return leaders.toString();
	            }
	        }
			} else if (mRowItem instanceof LiveVideoItem) {
				LiveVideoItem videoitem = (LiveVideoItem) mRowItem;
	            switch(columnIndex) {
 	            case 35:
 	            	return videoitem.getTitle();
 	            case 73:
 	            	return videoitem.getSubHeadLine();
 	            case 74:
 	            {
 	            	// The banner text comes from the item's banner object. Without a banner the
 	            	// case breaks and returns null.
 	            	SportsObject banner = videoitem.getBannerItem(null);
 	            	if (banner != null) {
 	            		return banner.getPropertyValue("live_banner");
 	            	}
 	            }
 	            	break;
 	            case 75:
 	            	// Gives "true" only when a reminder is set. Otherwise null, never "false".
 	            	if (videoitem.isReminderSet()) {
 	            		return "true";	            		
 	            	}
 	            	return null;
				}                  
			}
			
			return null;
		}

		protected void onRowChanged() 
		{
			// Team roles are cleared and rebuilt only for event rows. Other row types leave the
			// previous row's team fields in place.
			if (mRowItem instanceof SportsEvent) {
				SportsEvent event = (SportsEvent) mRowItem;
				aTeam = null;
				hTeam = null;
				sTeam = null;
				oTeam = null;
				
				// Roles are assigned only to events with exactly two participants. Position 0's
				// away flag decides which side it takes.
				if (event.getParticipantCount() == 2) {
					try {
						Team team = (Team) event.getParticipantByPosition(0);
						if (team != null) {
							if (team.isAwayTeam()) {
								aTeam = team;
								hTeam = (Team) event.getParticipantByPosition(1);
							} else {
								hTeam = team;
								aTeam = (Team) event.getParticipantByPosition(1);
							}
							// Only the first two-team row sets the followed team's ID, and later
							// rows reuse it.
							if (scheduleOfTeam == null) {
								scheduleOfTeam = event.getScheduleOfTeamId();
							}
							
							int league = event.getSportCode();
							// make home team name first for soccer leagues
							if (Constants.isSoccerLeague(league)) {
								Team temp = aTeam;
								aTeam = hTeam;
								hTeam = temp;
							}
							
							// If the away team's ID does not match the followed team, the home
							// team is treated as followed by default.
							if (aTeam.getID().equals(scheduleOfTeam)) {
								sTeam = aTeam;
								oTeam = hTeam;
							} else {
								sTeam = hTeam;
								oTeam = aTeam;
							}
						}
					} catch (Exception e) {
						Diagnostics.w(GET_TAG(), e);
					}
				}
			}
		}

	    /**
	     * Returns the type of the data in the specified column.
	     * 
	     * @param columnIndex the zero-based index of the target column.
	     * @return always {@link android.database.Cursor#FIELD_TYPE_NULL}.
	     */
		public int getType(int columnIndex) { return Cursor.FIELD_TYPE_NULL; }

		@Override
		public Uri getNotificationUri(){
			return null;
		}

		/**
		 * Extras passed in are ignored.
		 */
		public void setExtras(Bundle extras){
		}

	}
	
	/**
	 * Holds csLock for the whole merge. newEventsFromUpdate starts as every current event, and
	 * events that Torq already updates are removed from it. For each actively updated Torq event,
	 * the equal event in this cache is either replaced by a merged copy in the list and both maps,
	 * or, once final in production, handed back to the connector. The events left over are offered
	 * to the connector. A null argument does nothing except log the time, and the method returns
	 * this.
	 */
	public EventsCache mergeInTorqEvents(EventsCache torqCache) {
		long start = System.currentTimeMillis();
		synchronized (csLock) 
		{
			if (torqCache != null) {
				ArrayList<SportsObject> newEventsFromUpdate = new ArrayList<SportsObject>();
				newEventsFromUpdate.addAll(eventsList);

				for (int i = 0; i < torqCache.eventsList.size(); i++) {
					SportsObject sportsObject = torqCache.eventsList.get(i);
					if (sportsObject instanceof  SportsEvent) {
						SportsEvent torqSportsEvent = (SportsEvent) sportsObject;

						if (torqSportsEvent.hasActiveTorqUpdates()) {
							// Removal uses equals, so a local event that equals an actively
							// updated Torq event is not offered as new later.
							newEventsFromUpdate.remove(sportsObject);
						}

						if (torqSportsEvent.hasActiveTorqUpdates()) {
							// indexOf uses equals to find the matching local event. With no match
							// the update is only logged.
							int index = eventsList.indexOf(torqSportsEvent);
							if (index != -1) { // pufi event with same id found. merge in what we have so far
								SportsEvent pufiEvent = (SportsEvent) eventsList.get(index);
								String cbsId = torqSportsEvent.getPropertyValue("cbs-id");
								// pufi change its status to completed
								// do not apply torq update in this case anymore
								// switch to pufi data
								if (pufiEvent.getEventStatus() == 3 && TorqHelper.useProd()) {
									if (torqConnector != null) {
										torqConnector.onTorqEventBecomesFinal(pufiEvent);
									}
									Diagnostics.v(TAG(), "torq event (" + cbsId + ") has gone final! switching to pufi data");
								} else {
									SportsEvent mergedEvent = pufiEvent.mergeWithEvent(torqSportsEvent);

									// The merged event replaces the old one in the list and in
									// both maps, so lookups by either key return the merged
									// object.
									eventsList.set(index, mergedEvent);
									eventsMap.put(torqSportsEvent.getID(), mergedEvent);
									eventsMapCbs.put(cbsId, mergedEvent);
									Diagnostics.v(TAG(), "merged in " + mergedEvent);
								}
							} else {
								Diagnostics.w(TAG(), "cant merge in " + torqSportsEvent);
							}
						}
					}
				}

				// check for new events that should be sent to torq
				if (torqConnector != null) {
					// Only events in a Torq scores league that also report shouldConnectToTorq are
					// sent to the connector.
					for (int i = 0; i < newEventsFromUpdate.size(); i++) {
						SportsObject so = newEventsFromUpdate.get(i);

						if (so instanceof SportsEvent) {
							SportsEvent se = (SportsEvent) so;
							if (TorqHelper.isTorqScoresLeague(se.getSportCode())
								&& se.shouldConnectToTorq()) {
								torqConnector.onReceivedNewEventForTorq(se);
							}
						}
					}
				}
			}
		}
		Diagnostics.v(TAG(), "merge took " + (System.currentTimeMillis() - start));
		return this;
	}

	/**
	 * Reads the map without taking csLock. An unknown cbs-id, or a value that is not a
	 * SportsEvent, gives null.
	 */
	public SportsEvent getSportsEventCbs(String cbs_id) {
		Object o = eventsMapCbs.get(cbs_id);
		if (o instanceof SportsEvent) {
			o = (SportsEvent) o;
		} else {
			Diagnostics.v(TAG(),"getSportsEventCbs cbs-id:" + cbs_id + " NOT found!");
			o = null;
		}
		return (SportsEvent) o;
	}
	
	/**
	 * Takes the "cbs-abbr" value, which is separate from "cbs-id", from events of the given league
	 * that want Torq. Returns null if no event of that league has a non-empty "cbs-abbr". Returns
	 * an empty list if some do but none should connect.
	 */
	public ArrayList<String> getTorqEvents(int league) {
		ArrayList<String> events = null;
		synchronized (csLock) {
			for (int i = 0; i < eventsList.size(); i++) {
				SportsObject sportObj = eventsList.get(i);
				if (sportObj instanceof SportsEvent) {
					SportsEvent evnt = (SportsEvent) sportObj;
					if (evnt.getSportCode() == league) {
						String cbsId = evnt.getPropertyValue("cbs-abbr");
						if (cbsId != null && cbsId.length() > 0) {
							if (events == null) {
								events = new ArrayList<String>();
							}

							if (evnt.shouldConnectToTorq()) {
								events.add(cbsId);
							}
						}
					}
				}
			}
			return events;
		}
	}

	/**
	 * Set through setTorqConnector. When it is null, merges skip every connector notification.
	 */
	protected TorqConnector.IConnectTorq torqConnector;
	public void setTorqConnector(TorqConnector.IConnectTorq connector) {
		torqConnector = connector;
	}

	/**
	 * Uses equals and gives -1 when the event is not in the list.
	 */
	public int getSportsEventPosition(SportsEvent evnt) {
		return eventsList.indexOf(evnt);
	}

	/**
	 * Set by onSaveInstance and onInstanceLoaded for non-widget instances whose file name contains
	 * "myleagues". getInstance and getScoresCursor reuse it only when the hint is "myleagues".
	 */
	private static EventsCache myLeaguesCache = null;
	
	/**
	 * When there is no cached my-leagues instance, or the hint is anything else, a new cache is
	 * built and loaded on every call.
	 */
	public static EventsCache getInstance(String selection, String hint) {
    	EventsCache cache = null;

    	if (hint != null && hint.equals("myleagues")) {
    		cache = myLeaguesCache;
    	}
    	
    	if (cache == null) {
        	cache = getTempInstance();
        	cache.setCurrentSelection(selection, hint);
        	cache.LoadFromCache();    		
    	}

    	return cache;
    }

	/**
	 * Loads the same way as getInstance, then wraps the cache's list in a new cursor.
	 */
	public static LocalCursor getScoresCursor(String selection, String hint) {
    	EventsCache cache = null;

    	if (hint != null && hint.equals("myleagues")) {
    		cache = myLeaguesCache;
    	}
    	
    	if (cache == null) {
        	cache = getTempInstance();
        	cache.setCurrentSelection(selection, hint);
        	cache.LoadFromCache();    		
    	}

    	return new LocalCursor(cache.eventsList);
	}
	
	public static LocalCursor getScoresCursor(EventsCache cache) {
    	return new LocalCursor(cache.eventsList);
	}

	/**
	 * Widget cursor over a new widget-mode cache, filtered to a window of dates. Watch lists,
	 * event lists, motor racing and league 29 keep every event. Other leagues keep this week's
	 * events, or today's, or today's and yesterday's in the early morning.
	 */
	public static LocalCursor getTodayCursor(String selection, String hint) {
        EventsCache cache = getTempInstance();
        cache.mWidgetCache = true;
    	cache.setCurrentSelection(selection, hint);
    	cache.LoadFromCache();

        boolean bWatchlist = false;
    	if ((hint != null) && (hint.equals("watchlist") || hint.equals("eventlist"))) {
    		bWatchlist = true;
    	}

    	int league = Constants.leagueFromCode(selection);
    	boolean isMotorRacing = Constants.isMotorRacing(league) || (league == 29);
    	ArrayList<SportsObject> list = new ArrayList<SportsObject>();
    	
    	if (isMotorRacing || bWatchlist) {
    		list.addAll(cache.eventsList);
    	} else {
            long now = System.currentTimeMillis();  
          	// 60 * 60 * 1000 * 12 is 43,200,000 ms, i.e. 12 hours.
          	long nowminus12hours = now - (60 * 60 * 1000 * 12);
        	// League 0, or a single "cfb" selection with no comma, uses the this-week window.
        	// setCurrentSelection applies the same test when naming widget files.
        	boolean thisweek = ((league == 0) || 
        			(selection.startsWith("cfb") && (selection.indexOf(',') == -1)));            

        	if (thisweek) {
    			for (SportsObject item : cache.eventsList) {
    				if (item instanceof SportsEvent) {
	    				SportsEvent e = (SportsEvent) item;
	        			long dt = e.getStartDate();
	        			// Relies on the list being in start-date order. The first future event
	        			// outside the window ends the scan. Rows that are not events are skipped.
	        			if (Utils.isThisWeek(dt)) {
	        				list.add(e);	        				
	        			} else if (dt > now) {
	        				break;
	        			}
    				}
    			}            		
        	} else {
        		boolean isearlymorning = Utils.isEarlyMorning();
        		for (SportsObject item : cache.eventsList) {
    				if (item instanceof SportsEvent) {
	    				SportsEvent e = (SportsEvent) item;
	        			long dt = e.getStartDate();
	        			if (isearlymorning) {
	        				// In the early morning, events from the calendar day 12 hours ago also
	        				// count. At 2 AM that is the previous day, so last night's games stay
	        				// visible.
	        				if (Utils.isSameDay(nowminus12hours, dt) || Utils.isToday(dt)) {
	        					list.add(e);
	        				} else if (dt > now) {
	        					break;            					
	        				}
	        			} else {
	        				if (Utils.isToday(dt)) {
	        					list.add(e);
	        				} else if (dt > now) {
	        					break;            					
	        				}            				
	        			}
    				}
    			}
        	}        		
    	}

    	return new LocalCursor(list);
	}
	
    /**
     * Each call returns a new SportsmlHandler bound to this cache.
     */
    public DefaultHandler getParser() { return new SportsmlHandler(-1, this, 6); }
    
    protected String getFilename()    { return mFilename; }
    
	protected String TAG()  { return GET_TAG(); }
	protected static String GET_TAG() { return "EventsCache"; }
        
	/**
	 * Parsed objects must be SportsEvent, or the cast throws ClassCastException.
	 */
	public void onContentParsed(Object obj) { addEvent((SportsEvent) obj); }

    protected void onLoadException() { }
    
    /**
     * Registers this as the shared my-leagues cache, then regroups the list when sorting is
     * enabled.
     */
    protected void onSaveInstance() { 
        if (!mWidgetCache && mFilename.contains("myleagues")) {
    		myLeaguesCache = this;
    	}
        if (mSortTeams) {
        	sortFavoriteTeams();
        }
    }
    
    /**
     * Same steps as onSaveInstance, with a debug log of the selection.
     */
    protected void onInstanceLoaded() { 
        Diagnostics.d(TAG(), "onInstanceLoaded, selection=" + mSelection );
        if (!mWidgetCache && mFilename.contains("myleagues")) {
        	myLeaguesCache = this;	
    	}
        if (mSortTeams) {
        	sortFavoriteTeams();
        }
    }
    
    /**
     * Sorts even when mSortTeams is false.
     */
    public void rebuildEventsList() {
    	sortFavoriteTeams();
    }
    
    /**
     * Counts every row, including any video items that sorting added.
     */
    public int size() { return eventsList.size(); }

    protected SportsEvent getEventById(String id) {
        SportsEvent rval = null;

		// Gives null for unknown IDs and for values that are not SportsEvent. Reads the map
		// without taking csLock.
		if (eventsMap.containsKey(id)) {
			Object item = eventsMap.get(id);
			if (item instanceof SportsEvent) {
				rval = (SportsEvent) item;
			}
		}
		
		return rval;
    }

    public void addEvent(SportsEvent event) {
    	// All three collections are updated together. A repeated ID or cbs-id overwrites the map
    	// entry, but the list keeps both events.
    	eventsMap.put(event.getID(), event);
    	eventsMapCbs.put(event.getPropertyValue("cbs-id"),event);
    	eventsList.add(event);
    }

    /**
     * Gives null for non-LocalCursor cursors and for positions out of range. The row must be a
     * SportsEvent or the cast throws.
     */
    public static SportsEvent getSportsEventFromCursor(Cursor cursor, int position) {
    	if (cursor instanceof LocalCursor) {
    		LocalCursor cur = (LocalCursor) cursor;
    		if (cursor.moveToPosition(position)) {
    			return (SportsEvent) cur.mRowItem;
    		}
    	}
    	
    	return null;
    }

    public static ScCode getScCodeFromCursor(Cursor cursor, int position) {
    	if (cursor instanceof LocalCursor) {
    		LocalCursor cur = (LocalCursor) cursor;
    		if (cursor.moveToPosition(position)) {
    			return (ScCode) cur.mRowItem;
    		}
    	}
    	
    	return null;
    }
    
    public static LiveVideoItem getLiveVideoFromCursor(Cursor cursor, int position) {
    	if (cursor instanceof LocalCursor) {
    		LocalCursor cur = (LocalCursor) cursor;
    		if (cursor.moveToPosition(position)) {
    			return (LiveVideoItem) cur.mRowItem;
    		}
    	}
    	
    	return null;
    }
    
    public static Team getHomeTeam(Cursor c) {
    	// The cast assumes a LocalCursor. The value belongs to whatever row the cursor is on, and
    	// for soccer it is the away side because of the swap.
    	return ((LocalCursor) c).hTeam;
    }
    
    public static Team getAwayTeam(Cursor c) {
    	return ((LocalCursor) c).aTeam;    	
    }
    
    /**
     * File name is "events-" plus a key plus ".dat". Hints "myteams" and "live" pick fixed keys. A
     * comma-separated selection gives "watchlist", "eventlist" or "myleagues". The myconfs hints
     * give their own keys. Any other selection has ';' and ':' replaced by '-', so "nba:reg" gives
     * "events-nba-reg.dat". selection must be non-null unless one of the first two hints applies.
     */
    public void setCurrentSelection(String selection, String hint) {
    	mSelection = selection;
    	mHint = hint;
    	StringBuilder sb = new StringBuilder("events-");
    	boolean bWatchlist = false;
    	if ((hint != null) && (hint.equals("watchlist") || hint.equals("eventlist"))) {
    		bWatchlist = true;
    	}
    	
    	if ((hint != null) && hint.equals("myteams")) {
    		sb.append("myteams");
    	} else if ((hint != null) && hint.equals("live")) {
    		sb.append("live");
    	} else if (selection.contains(",")) {
    		if ((hint != null) && hint.equals("watchlist")) {
    			sb.append("watchlist");    		
    		} else if ((hint != null) && hint.equals("eventlist")) {
    			sb.append("eventlist");
			} else {    		
    			sb.append("myleagues");
			}
    	} else if ((hint != null) && hint.equals("myconfs_cfb")) {
    		sb.append("myconfs-cfb");
    	} else if ((hint != null) && hint.equals("myconfs_cbk")) {
    		sb.append("myconfs-cbk");
    	} else {
    		sb.append(selection.replace(';', '-').replace(':', '-'));
    	}
        // Widget caches outside watch lists get a separate "-widget" file. The exception is
        // current-week selections, which share the app's file.
        if (mWidgetCache && !bWatchlist) {
        	int league = Constants.leagueFromCode(selection);
        	boolean isCurrentWeek = ((league == 0) || (selection.startsWith("cfb") && (selection.indexOf(',') == -1)));            
        	if (!isCurrentWeek) {
        		sb.append("-widget");
        	}
        }
    	sb.append(".dat");
    	
    	mFilename = sb.toString(); 
    }
        
    public void setWidgetCache() { mWidgetCache = true; }
    
    /**
     * Groups events by calendar day in list order and merges in live videos. It then rebuilds
     * eventsList day by day, each day in the order codes, videos, favorites and the rest. Only
     * events and videos are carried into the new list.
     */
    private void sortFavoriteTeams() {
    	ArrayList<ArrayList<SportsObject>> eventbydate = new ArrayList<ArrayList<SportsObject>>();
    	ArrayList<Long> eventdates = new ArrayList<Long>();
    	
    	long date_old = 0;
    	ArrayList<SportsObject> list = null;
    	
    	// The "myleagues" hint is looked up in the live video cache as "home".
    	String selection = mHint;
    	if (selection != null && selection.equals("myleagues")) {
    		selection = "home";
    	}
    	ArrayList<LiveVideoItem> livevideos = null;
    	
    	if (!mWidgetCache) {
    		livevideos = LiveVideoCache.getInstance().getNonEventItems(selection);	    	
    	}
    	
    	Long defaultDate = null;
    	
    	for (int i = 0; i < eventsList.size(); i++) {
    		SportsObject item = eventsList.get(i);
    		long date = 0;
    		
    		if (item instanceof SportsEvent) {
	    		SportsEvent event = (SportsEvent) item;
	     		date = event.getStartDate();
	     		// A new day group starts whenever the date changes from the previous item. An
	     		// unsorted list can therefore split one day into several groups.
	     		if (!Utils.isSameDay(date, date_old) || (list == null)) {
	    			list = new ArrayList<SportsObject>();
	     			eventbydate.add(list);
	     			eventdates.add(date);
	     			if ((defaultDate == null)
	     					|| Utils.isSameDay(date, System.currentTimeMillis()) || 
	     					(Math.abs(date - System.currentTimeMillis()) < Math.abs(defaultDate - System.currentTimeMillis()))) {
	     				defaultDate = date;
	     			}
	     			// merge in any videos
			    	if ((livevideos != null) && (livevideos.size() > 0)) {
			    		ArrayList<LiveVideoItem> videostoday = LiveVideoCache.getInstance().getNonEventItems(selection, date);
			    		for (LiveVideoItem v : videostoday) {
			    			list.add(v);
			    			livevideos.remove(v);
			    		}
			    	}	     			
	     		}
	     		
	     		list.add(event);
    		}
    		date_old = date;
    	}
    	
    	// merge in leftover videos
    	if ((livevideos != null) && (livevideos.size() > 0)) {
    		// Each leftover video gets its own group, inserted before the first day whose date is
    		// later than its start. With dates D1 and D2 and a video starting between them, the
    		// video lands at index 1. Videos starting after the last day, and any videos when
    		// there are no events, get no group.
    		LiveVideoItem v = null;
    		int count = eventdates.size();
	    	for (int i = 0; i < count; ) {
	    		if (v == null) {
	    			if (livevideos.size() > 0) {
	    				v = livevideos.remove(0);
	    			} else {
	    				break;
	    			}
	     		}
	    		
	    		long date = eventdates.get(i);
	    		if ((v != null) && (v.getStartDate() < date)) {
	    			list = new ArrayList<SportsObject>();
	    			eventbydate.add(i, list);
	    			eventdates.add(i, date);
	    			list.add(v);
	    			v = null;
	    			// count grows so the loop still reaches every original day after an insertion.
	    			// i stays put so the next video is compared with the same day.
	    			++count;
	    		} else {
	    			++i;
	    		}
	    	}
    	}
    	
    	Context context = SportcasterApp.getAppContext();
    	ArrayList<SportsObject> favorites = new ArrayList<SportsObject>();
    	ArrayList<SportsObject> therest = new ArrayList<SportsObject>();
    	ArrayList<SportsObject> videos = new ArrayList<SportsObject>();
    	ArrayList<SportsObject> codes = new ArrayList<SportsObject>();

    	// Clearing is safe because every event is already held in eventbydate.
    	eventsList.clear();
    	
    	for (int iday = 0; iday < eventbydate.size(); iday++) {
    		ArrayList<SportsObject> eventdaylist = eventbydate.get(iday);

    		favorites.clear();
    		therest.clear();
    		videos.clear();
    		codes.clear();

            LiveVideoItem cbsLiveProgram = null;
            LiveVideoItem cbsUpcomingGame = null;
            LiveVideoItem cbsLastEndedGame = null;
            // TV guide items are used only when signed in. A live program without a "game_id" is
            // ignored.
            if (AdobePassHelper.isSignedIn()) {
    	        cbsLiveProgram = TvGuideCache.getInstance().getLiveItem();
    	    	if ((cbsLiveProgram != null) && (cbsLiveProgram.getPropertyValue("game_id").length() == 0)) {
                   cbsLiveProgram = null;
    	    	}
                cbsUpcomingGame = TvGuideCache.getInstance().getUpcomingGame();
                cbsLastEndedGame = TvGuideCache.getInstance().getLastEndedGame();
            }

    		for (int i = 0; i < eventdaylist.size(); i++) {
    			Object item = eventdaylist.get(i);
    			if (item instanceof SportsEvent) {
    				SportsEvent event = (SportsEvent) item;
    				SportsEvent newevent = event;
    				int leagueint = event.getSportCode();

	    			// Each event is reset to "false" and set to "true" only if it is favorited
	    			// again, so stale flags never survive a re-sort. Column 61 reads this flag.
	    			newevent.setProperty("favorited", "false");
	    			// Watch list keys have the form event ID, '-', league description.
	    			StringBuilder watchListId = new StringBuilder(event.getID());
	    			watchListId.append('-').append(Constants.leagueDescFromId(leagueint));
	    			String cbsId = event.getPropertyValue("cbs-id");
	    	
	    			// League -1 goes straight to the rest.
	    			if (leagueint == -1) {
	    				therest.add(newevent);
	    			} else if (Constants.isMotorRacing(leagueint) || (leagueint == 29)) {
	    		        // The last ended game counts as a video only while its event is not
	    		        // post-event. Otherwise the event falls through to the later checks.
	    		        if ((cbsLastEndedGame != null) && cbsLastEndedGame.getPropertyValue("game_id").equals(cbsId) && !event.isPostEvent()) {
	    		           videos.add(newevent);
	        			} else if ((cbsLiveProgram != null) && cbsLiveProgram.getPropertyValue("game_id").equals(cbsId)) {	        	
	    		           videos.add(newevent);       	
	    		        } else if ((cbsUpcomingGame != null) && (cbsUpcomingGame.getPropertyValue("game_id").equals(cbsId))) {	        	
	    		           	videos.add(newevent);	    		        	
	    		        } else if (LiveVideoCache.getInstance().getItemForEvent(cbsId) != null) {
	    		           videos.add(newevent);	    		        	
	    		        } else if (Preferences.isWatchlistItem(context, watchListId.toString())) {
    	    				newevent.setProperty("favorited", "true");
    	    				favorites.add(newevent);
	        			} else {
	        				therest.add(newevent);
	        			}
	    			} else if (newevent.getParticipantCount() == 2) {
	    				// Casting to Team throws here if a participant is another kind. Nothing in
	    				// this method catches that.
	    				Team a = (Team) newevent.getParticipantByPosition(0);
	    				Team b = (Team) newevent.getParticipantByPosition(1);
	    				String itemid_a = a.getID() + "-" + Constants.leagueDescFromId(leagueint);
	    				String itemid_b = b.getID() + "-" + Constants.leagueDescFromId(leagueint);
	    				if ((cbsLastEndedGame != null) && cbsLastEndedGame.getPropertyValue("game_id").equals(cbsId) && !event.isPostEvent()) {
	    			         videos.add(newevent);
	        			} else if ((cbsLiveProgram != null) && cbsLiveProgram.getPropertyValue("game_id").equals(cbsId)) {
	    			        videos.add(newevent);
	    		        } else if ((cbsUpcomingGame != null) && cbsUpcomingGame.getPropertyValue("game_id").equals(cbsId)) {
	    		        	videos.add(newevent);
	    		        } else if (LiveVideoCache.getInstance().getItemForEvent(cbsId) != null) {
	    		           videos.add(newevent);	    		        	
	    		        } else if (Preferences.isWatchlistItem(context, watchListId.toString()) || 
		        				Preferences.isScheduleFavoriteItem(context, itemid_a) || 
		        				Preferences.isScheduleFavoriteItem(context, itemid_b)) {
	        				newevent.setProperty("favorited", "true");
	        				favorites.add(newevent);
	        			} else {
	        				therest.add(newevent);
	        			}
	    			} else {
	    				therest.add(newevent);
	    			}	    			
	    		} else if (item instanceof LiveVideoItem) {
	    			// Videos merged in above keep their place with the day's video events.
	    			videos.add((SportsObject) item);
	    		} else if (item instanceof ScCode) {
	    			codes.add((ScCode)item);
	    		}
	    	}
    		
    		// Each day's groups are appended in date-group order, so later days always follow
    		// earlier ones.
    		eventsList.addAll(codes);
    		eventsList.addAll(videos);
    		eventsList.addAll(favorites);
    		eventsList.addAll(therest);
    	}
    }
    
}
