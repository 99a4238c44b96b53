/*
 * Turns incoming push intents into local notifications. A message can arrive in one of two shapes.
 * The first has no "message" extra but carries an alert extra: it either points at a web app or
 * becomes a fixed bracket notification. The second has a "message" extra holding URL-encoded
 * key=value pairs joined by '&'. Those pairs are decoded, mapped by alert-id to a league code,
 * title and subtitle, enriched with team names and scores, and passed to
 * NotificationsHelper.setNotification as a string map. Any exception thrown during handling is
 * caught and logged, so a malformed push produces no notification.
 */
package com.handmark.sportcaster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.c2dm.C2DMBaseReceiver;
import com.handmark.data.Constants;
import com.handmark.data.OtherAppsCache;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.NotificationsHelper;
import com.handmark.utils.ThemeHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class C2DMReceiver extends C2DMBaseReceiver {
		
	private static final String TAG = "C2DMReceiver";
    protected Context mContext = null;
    
	public C2DMReceiver() {
	    super("C2DMReceiver");
	}
	protected void clear() {
		
	}
	
	@Override
	public void onRegistered(Context context, String registrationId) {
		Diagnostics.d(TAG, "onRegistered - " + registrationId);
	}

	@Override
	public void onError(Context context, String errorId) {
		Diagnostics.e(TAG, "onError - " + errorId);
	}


	@Override
	public void onMessage(Context context, Intent intent) {
		Diagnostics.d(TAG, "onMessage");

		try {
			
			Bundle extras = intent.getExtras();
	        if (extras != null) {
		        
	        	// The theme is refreshed before any notification is built, on every delivery that
	        	// has extras.
	        	ThemeHelper.updateTheme(context);

	        	String message = (String) extras.get("message");

	        	if ( message == null) {
	        		String alert = (String)extras.get("com.urbanairship.push.ALERT");
	        		if ( alert != null ) {
	        			String v = (String)extras.get("v");
	        			String g = (String)extras.get("g");
	        			String l = (String)extras.get("l");
	        			String t = (String)extras.get("t");
	        			
		        		Diagnostics.i(TAG, "alert="+alert);
		        		Diagnostics.i(TAG, "v="+v);
		        		Diagnostics.i(TAG, "g="+g);
		        		Diagnostics.i(TAG, "l="+l);
		        		Diagnostics.i(TAG, "t="+t);
		        		
		                // Example: v = "webapp:42" gives webappid "42". The method returns after
		                // this branch even when the web app is not found, so these alerts never
		                // fall through to the bracket notification.
		                if ( v != null && v.startsWith("webapp:")) {

		                    String webappid = v.substring("webapp:".length());
		                    SportsObject webapp = OtherAppsCache.getInstance().getWebAppById(webappid);
		                    if ( webapp != null ) {
		                        NotificationsHelper.setWebAppNotification(context, webapp.getPropertyValue("name"),
		                                                                    alert, webappid);
		                    }
		                    else if ( Diagnostics.getInstance().isEnabled() ) {
		                        Diagnostics.e(TAG, "Unable to locate webapp:" + webappid);
		                    }
		                    
		                    return;
		                }
		                
			        	int leagueint = 995; // (bracket challenge)
			        	String msgTitle = "BRACKET ALERT";

		        		// Bracket alerts always report alert-id "999" and league "cbk", whatever
		        		// the push carried; g is stored under event-key.
		        		HashMap<String, String> data = new HashMap<String, String>();
		        		data.put("text", alert);
		        		data.put("v", v);
		        		data.put("l", l);
		        		data.put("t", t);
		        		data.put("event-key", g);
            			data.put("alert-id", "999");
            			data.put("league", "cbk");
    					NotificationsHelper.setNotification(context, data, leagueint, msgTitle, alert);
    					return;
	        		}
	        	}
	        	
		        Diagnostics.i(TAG, "message="+message);
		        
		        if ( message != null ) {
		        	// The split happens before URL decoding, so an encoded '&' or '=' inside a
		        	// value survives as part of that value.
		        	String[] params = message.split("\\&");

		        	String event = null;
		        	String league = null;
		        	String away_team = null;
		        	String home_team = null;
		        	String start_date = null;
		        	String text = null;
		        	String alert_id = null;
		        	String prev_winner = null;
                    String link = null;
                    String contentid = null;
                    String adspaceid = null;
                    String team_id = null;
                    String team_id_list = null;
                    String round = null;
                    String selection = null;

		        	int leagueint = -1;
		        	
		        	boolean bNewsalert = false;

	        		HashMap<String, String> data = new HashMap<String, String>();
		        	
	        		String se;
	        		for ( String s : params )
	        		{
	        			// Only pairs that split into exactly two parts are used. "key=" splits to
	        			// one part because trailing empty strings are dropped, and "a=b=c" splits
	        			// to three parts, so both are ignored.
	        			String[] pairs = s.split("=");
                        try {
                            for ( int i = 0; i < pairs.length; i++ ) {
                                se = URLDecoder.decode(pairs[i], "utf-8");
                                pairs[i] = se;
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
	        			if ( pairs.length == 2 ) {
	        				if (pairs[0].equals("league")) {
	        					league = pairs[1];
	        		        	leagueint = Constants.leagueFromCode(league);
	        				} else if (pairs[0].equals("event")) {
	        					event = pairs[1];
	        				} else if (pairs[0].equals("away-team")) {
                                // For soccer leagues the away and home values are stored swapped.
                                // This test uses leagueint from an earlier "league" pair; if the
                                // league pair comes later in the message, leagueint is still -1 at
                                // this point.
                                if ( Constants.isSoccerLeague(leagueint) )
                                    home_team = pairs[1];
                                else
    					            away_team = pairs[1];
	        				} else if (pairs[0].equals("home-team")) {
                                if ( Constants.isSoccerLeague(leagueint) )
                                    away_team = pairs[1];
                                else
    					            home_team = pairs[1];
                            }
                            else if (pairs[0].equals("start-dt")) {
	        					start_date = pairs[1];
	        					// Appending "000" multiplies the decimal value by 1000, so
	        					// 1300000000 becomes 1300000000000.
	        					start_date += "000";
	        				} else if (pairs[0].equals("text")) {
	        					text = pairs[1];
	        				} else if (pairs[0].equals("prev-winner")) {
	        					prev_winner = pairs[1];
	        				} else if (pairs[0].equals("alert-id")) {
	        					alert_id = pairs[1];
                            } else if (pairs[0].equals("link")) {
                                link = pairs[1];
                            } else if (pairs[0].equals("content-id") || pairs[0].equals("contentid") ) {
                                contentid = pairs[1];
                            } else if (pairs[0].equals("adspaceid")) {
                                adspaceid = pairs[1];
                            } else if (pairs[0].equals("team-id")) {
                                team_id = pairs[1];
                            } else if (pairs[0].equals("team-id-list")) {
                                team_id_list = pairs[1];
                                // A list with no comma holds a single id, which is also copied
                                // into team_id. A later "team-id" pair would overwrite it, and so
                                // would a "team-id-list" pair appearing after a "team-id" pair.
                                if ( team_id_list != null && team_id_list.length() > 0 &&
                                        !team_id_list.contains(",") )
                                    team_id = team_id_list; // only 1 team, so don't need list

                            } else if (pairs[0].equals("round")) {
                                round = pairs[1];
                            } else if (pairs[0].equals("selection")) {
                                selection = pairs[1];
                            } else {
                                // Unrecognised keys go into the map as they are, but the fixed
                                // puts further down overwrite any of them that share a key name,
                                // such as "type" or "text".
                                data.put(pairs[0], pairs[1]);
                            }
	        			}
	        		}
	        		if ( Diagnostics.getInstance().isEnabled() ) {
        				Diagnostics.i(TAG, "league="+league);
        				Diagnostics.i(TAG, "event="+event);
        				Diagnostics.i(TAG, "away-team="+away_team);
        				Diagnostics.i(TAG, "home-team="+home_team);
        				Diagnostics.i(TAG, "start-date="+start_date);
        				Diagnostics.i(TAG, "text="+text);
        				Diagnostics.i(TAG, "prev-winner="+prev_winner);
        				Diagnostics.i(TAG, "alert_id="+alert_id);
	        			Diagnostics.i(TAG, "link="+link);
	        			Diagnostics.i(TAG, "content-id="+contentid);
	        			Diagnostics.i(TAG, "adspaceid="+adspaceid);
	        			Diagnostics.i(TAG, "team-id="+team_id);
	        			Diagnostics.i(TAG, "team-id-list="+team_id_list);
	        			Diagnostics.i(TAG, "round="+round);
	        			Diagnostics.i(TAG, "selection="+selection);
	        		}
		        	
		        	String msgTitle = null;
		        	String msgSubtext = null;
		        	
		        	String event_id = null;
		        	String event_key = null;
		        	String away_team_id = null;
		        	String home_team_id = null;
		        	String away_team_abb = null;
		        	String home_team_abb = null;

		        	if ( text != null ) {
		        		// The title is the text before the first '|'. A subtitle is set only when
		        		// there are exactly two parts, so "A|B|C" yields the title "A" and no
		        		// subtitle.
		        		String[] texts = text.split("\\|");
		        		msgTitle = texts[0];
		        		if ( texts.length == 2 )
		        			msgSubtext = texts[1];
		        		
            			data.put("alert-id", alert_id);

		        		// An alert-id that is missing or not numeric leaves type at 0, which takes
		        		// none of the special branches below.
		        		int type = 0;
		        		if ( alert_id != null ) {
		        			try {
		        				type = Integer.parseInt(alert_id);
		        			} catch ( Exception e ) {};
		        		}
		        		// Types 100 and above, plus 20 and 22, are handled as news-style alerts.
		        		// The text is not split here: the whole text becomes the subtitle under a
		        		// fixed title, and later the team and score enrichment is skipped. Types
		        		// 100 and 101 and type 20 get fixed league codes, other values of 100 or
		        		// more get 999, and type 22 looks up the league from the message.
		        		if ( type >= 100 || type == 20 || type == 22 ) {
		        			if ( type == 100 )
		        				leagueint = 999;
		        			else if ( type == 101 )
		        				leagueint = 998;
		        			else if ( type == 20 ) {
		        				leagueint = 997;
		        			} else if ( type == 22 ) { // news alerts
		        				leagueint = Constants.leagueFromCode(league);
                                // The three named leagues have no code from leagueFromCode, so
                                // they are given codes here; two of them also have their league
                                // string rewritten before it is stored in the map.
                                if ( leagueint == -1 ) { //special cases for wcs, soly and atp
                                    if ( league.equalsIgnoreCase("atp") ) {
                                        league = "tennis";
                                        leagueint = 12;
                                    } else if ( league.equalsIgnoreCase("wcs") ) {
                                        league = "natl";
                                        leagueint = 32;
                                    } else if ( league.equalsIgnoreCase("soly") ) {
                                        leagueint = 34;
                                    }
                                }
		        			} else
		        				leagueint = 999;
		        			msgTitle = "CBS Sports";
		        			msgSubtext = text;
		        			bNewsalert = true;
		        		} else if ( type == 10 ) {
		        			msgTitle = "ROUND OVER";
		        			msgSubtext = text;
		        		} else if ( type == 11 ) {
		        			msgTitle = "HOURLY UPDATE";
		        			msgSubtext = text;
                        }
		        		try {
		        			if ( event != null && event.length() > 0 ) {
			        			// Example: "123,abc" gives event_id "123" and event_key "abc";
			        			// "123" gives only the id, and "1,2,3" gives id "1" with no key.
			        			// The same rule applies to the away and home team values below,
			        			// which split into an id and an abbreviation.
			        			String[] event_params = event.split(",");
			        			if ( event_params.length > 0 )
			        				event_id=event_params[0];
			        			if ( event_params.length == 2 )
			        				event_key=event_params[1];
		        			}
		        		} catch ( Exception e ) {};
		        		
		        		try {
		        			if ( away_team != null && away_team.length() > 0 ) {
			        			String[] away_team_params = away_team.split(",");
			        			if ( away_team_params.length > 0 )
			        				away_team_id=away_team_params[0];
			        			if ( away_team_params.length == 2 )
			        				away_team_abb=away_team_params[1];
		        			}
		        		} catch ( Exception e ) {};
		        		
		        		try {
		        			if ( home_team != null && home_team.length() > 0 ) {
			        			String[] home_team_params = home_team.split(",");
			        			if ( home_team_params.length > 0 )
			        				home_team_id=home_team_params[0];
			        			if ( home_team_params.length == 2 )
			        				home_team_abb=home_team_params[1];
		        			}
		        		} catch ( Exception e ) {};
		        		
		        		data.put("text", text);
                        data.put("link", link);
                        data.put("contentid", contentid);
                        data.put("adspaceid", adspaceid);
                        data.put("teamid", team_id);
		        		
		        		// These keys are put even when their values are null, so the map always
		        		// holds them and the helper receives nulls for fields the message lacked.
		        		data.put("league", league);
		        		data.put("date", start_date);
		        		data.put("event-key", event_key);
		        		data.put("event-id", event_id);
		        		data.put("away_team", away_team_id);
		        		data.put("home_team", home_team_id);
		        		data.put("away", away_team_abb);
		        		data.put("home", home_team_abb);
                        data.put("round", round);
		        		data.put("selection", selection);
		        		
		        		if ( !bNewsalert ) {

                            // For non-news alerts, "type" is "0" when alert-id is absent or "2"
                            // and "1" for any other id.
                            if ( alert_id == null || alert_id.equals("2")) {
        		        		data.put("type", "0");
            				} else
        		        		data.put("type", "1");

                            if ( Constants.isMotorRacing(leagueint) ) {
            					data.put("event-name", msgTitle);
		        				data.put("previous-winner", prev_winner);
            				} else if ( leagueint == 29 ) {
                                // For league 29 round alerts, the event name is the subtitle cut
                                // before "Round ", e.g. "Masters Round 2 complete" gives "Masters
                                // "; without that marker the whole subtitle is used.
                                if ( type == 11 || type == 10 ) {
                                    if ( msgSubtext != null ) {
                                        int roundindex = msgSubtext.indexOf("Round ");
                                        if ( roundindex != -1 ) 
                                            data.put("event-name", msgSubtext.substring(0,roundindex));
                                        else
                                            data.put("event-name", msgSubtext);
                                    }
                                } else
            					    data.put("event-name", msgTitle);
		        				data.put("previous-winner", prev_winner);
		        			} else {
                                Team team=null;
                                if ( away_team_id != null ) {
                                    // The team is looked up by id in the local database cache. If
                                    // it is found, league 33 uses only the nickname and other
                                    // leagues use the city plus the nickname; if it is not found,
                                    // the abbreviation from the message is used.
                                    team = Kernel.getDBCacheManager().getTeam(away_team_id,leagueint);
                                    if ( team != null ) {
                                        if ( leagueint == 33 )
                                            data.put("away-team-name", team.getPropertyValue("nickname"));
                                        else
                                            data.put("away-team-name", team.getCityName() + " " + team.getPropertyValue("nickname"));
                                    } else
			        					data.put("away-team-name", away_team_abb);
                                }
                                if ( home_team_id != null ) {
                                    team = Kernel.getDBCacheManager().getTeam(home_team_id,leagueint);
                                    if ( team != null ) {
                                        if ( leagueint == 33 )
                                            data.put("home-team-name", team.getPropertyValue("nickname"));
                                        else
                                            data.put("home-team-name", team.getCityName() + " " + team.getPropertyValue("nickname"));
                                    }
                                    else
			        					data.put("home-team-name", home_team_abb);
                                }

		        				String home_team_score = null, away_team_score = null;
                                String away_team_text = null, home_team_text = null;

                                if ( Constants.isSoccerLeague(leagueint) ) {
                                    // Soccer titles use " v " to separate the sides, and the text
                                    // before it goes to away_team_text; other leagues use " @ ",
                                    // and league 33 falls back to " vs ", whose separator is four
                                    // characters wide.
                                    int vidx = msgTitle.indexOf(" v ");
                                    if ( vidx != -1 ) {                                        
                                        away_team_text = msgTitle.substring(0,vidx);
                                        home_team_text = msgTitle.substring(vidx+3);
                                    } 
                                } else {
                                    int atidx = 3, atindex = msgTitle.indexOf(" @ ");
                                    if ( atindex == -1 && leagueint == 33 ) {
                                        atindex = msgTitle.indexOf(" vs ");
                                        atidx = 4;
                                    }
                                    if ( atindex != -1 ) {
                                        away_team_text = msgTitle.substring(0,atindex);
                                        home_team_text = msgTitle.substring(atindex+atidx);
	        							// For league 33, if the first side of the title starts
	        							// with the home abbreviation, the two sides are swapped so
	        							// that home_team_text belongs to the home team.
	        							if ( leagueint == 33 && home_team_abb != null && away_team_text.startsWith(home_team_abb)) {
                                            String swap = away_team_text;
                                            away_team_text = home_team_text;
                                            home_team_text = swap;
	        							}
                                    }
                                }
                                if ( home_team_text != null && away_team_text != null ) {
                                    // The score is the last space-separated token of each side,
                                    // kept only if it parses as an integer and round-trips
                                    // unchanged. "NYY 5" gives "5", while "NYY 05", "NYY +5" or
                                    // "NYY Yankees" give no score. Both sides must have been
                                    // found, or no scores are set.
                                    int lastspaceindex = home_team_text.lastIndexOf(' ');
		        					if ( lastspaceindex != -1 ) {
                                		String strScore = home_team_text.substring(lastspaceindex).trim();
		        						int nScore = -1;
		        						try {
                                    		nScore = Integer.parseInt(strScore);
		        						} catch(Exception e) { }
                                		if (Integer.toString(nScore).equals(strScore))
	        								home_team_score = strScore;
		        					}
                                    lastspaceindex = away_team_text.lastIndexOf(' ');
		        					if ( lastspaceindex != -1 ) {
                                		String strScore = away_team_text.substring(lastspaceindex).trim();
		        						int nScore = -1;
		        						try {
                                    		nScore = Integer.parseInt(strScore);
		        						} catch(Exception e) { }
                                		if (Integer.toString(nScore).equals(strScore))
	        								away_team_score = strScore;
		        					}
                                }
		        				if ( home_team_score != null )
	        						data.put("home_team_score", home_team_score);
		        				if ( away_team_score != null )
	        						data.put("away_team_score", away_team_score);
                            }
                        }
		        		try {
        					// A failure inside the notification helper is logged here and does not
        					// reach the outer handler.
        					NotificationsHelper.setNotification(context, data, leagueint, msgTitle, msgSubtext);
		        		} catch (Exception e) {
		        			Diagnostics.e(TAG, e);
		        		}
		        	} else {
		        		Diagnostics.e(TAG, "text param for push messages is null");
		        	}
		        }
	        } 
		} catch (Exception e) {
			Diagnostics.w(TAG, e);
		}
	}
}
