/*
 * Queues score and news refresh requests from any thread and serves them one at a time on a single
 * background worker, broadcasting each result. requestUpdate adds a holder to the static queue
 * under sLock and starts the service. onStart records the newest start id and spawns the worker
 * only when none is running. The worker drains the queue, sending either a news request or a
 * scores request, and broadcasts ACTION_SCORES_UPDATE with the response code, message, item count
 * and the request's own fields. When it finds the queue empty it clears the running flag and stops
 * the service with the last start id it saw. getSelection separately builds a comma-separated
 * selection string from preferences and cached league and conference codes.
 */
package com.handmark.sportcaster;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.handmark.app.SportcasterApp;
import com.handmark.data.CodesCache;
import com.handmark.data.Constants;
import com.handmark.data.MyEventsCache;
import com.handmark.data.MyTeamsCache;
import com.handmark.data.ScCode;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.server.CbsNewsRequest;
import com.handmark.server.PufiScoresRequest;
import com.handmark.tweetcaster.data.DBCacheManager;
import com.handmark.utils.Preferences;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

/**
 * Runs as a started service whose Runnable is the worker body; the queue and flags are static, so
 * every start of the service shares one queue and at most one worker.
 */
public class ScoresUpdateService extends Service implements Runnable {
	
    public static final String ACTION_SCORES_UPDATE = "com.handmark.sportcaster.ACTION_SCORES_UPDATE";

	   private static final String TAG = "ScoresUpdateService";
	   
	   /**
	    * Pending requests in arrival order; read and written only while holding sLock.
	    */
	   private static Queue<ScoresRequestHolder> sRequests = new LinkedList<ScoresRequestHolder>();
	   
	   /**
	    * True from the moment onStart spawns a worker until hasMoreUpdates finds the queue empty,
	    * so a second worker is never started while one is draining.
	    */
	   private static boolean sThreadRunning = false;
	   
	   private static Object sLock = new Object();

	   /**
	    * Newest start id delivered to onStart.
	    */
	   private static int sLastStartId = 0;

	   /**
	    * Snapshot of sLastStartId taken when the worker last saw an empty queue; stopSelf(int)
	    * ignores an id that is not the newest, so a start arriving after the snapshot keeps the
	    * service alive.
	    */
	   private static int sStopStartId = 0;

	    /**
	     * Uses the application context so it can be called from anywhere; each call leads to an
	     * onStart with a new start id.
	     */
	    public static void start() {
	        Context context = SportcasterApp.getAppContext();
	        context.startService(new Intent(context, ScoresUpdateService.class));
	    }
	    
	    /**
	     * Enqueueing and starting under the same lock means the worker either sees this request in
	     * hasMoreUpdates or has already cleared sThreadRunning, in which case the resulting
	     * onStart spawns a fresh worker.
	     */
	    public static void requestUpdate(String selection, boolean bInitial, String hint, int widgetId) {
            synchronized(sLock) {
                Diagnostics.d(TAG, "requestUpdate, selection=" + selection);

                ScoresRequestHolder req = new ScoresRequestHolder(selection, bInitial, hint, widgetId);

                sRequests.add(req);
                start();
            }
	    }

	    @Override
	    public void onStart(Intent intent, int startId) {
	    	super.onStart(intent, startId);
	        Diagnostics.d(TAG, "onStart(), startId=" + startId);

	        synchronized(sLock) { 
		           sLastStartId = startId;
		           if(!sThreadRunning) {
		               sThreadRunning = true;
		               new Thread(this).start();
		           }
	        }

	    }
	    
	    @Override
	    public void run() {
	        Diagnostics.d(TAG, "run()");

	        // Each worker is a new Thread, so prepare is called once per thread as Looper
	        // requires, before any request runs.
	        Looper.prepare();

	        while (hasMoreUpdates()) {

	            ScoresRequestHolder req = getNextRequest();
	            
	            // Null or empty selections are dropped without a broadcast.
	            if (req == null || req.mSelection.length() == 0)
	            	continue;
	            // These defaults are what gets broadcast when Process throws EOFException: code 0,
	            // null message, count 0.
	            int response_code = 0;
	            int count = 0;
	            String message = null;
	            
	            // A hint of "news" selects the news path; any other hint, including null, takes
	            // the scores request below.
	            if (req.mHint != null && req.mHint.equals("news")) {

	            	String listids = null;

	            	// Favorites are stored as comma-separated teamid-leaguecode pairs; each team
	            	// is looked up and its cbs-id joined with commas, e.g. two favorites whose
	            	// teams carry cbs-id values 5 and 9 give "5,9".
	            	if (req.mSelection.equals("myteams")) {
		    			StringBuilder sb = new StringBuilder();
		    			String items_arr = Preferences.getScheduleFavorites(this);
		    			String[] faves = null;
		    			if (items_arr.length() > 0) {
		    				faves = items_arr.split(",");
		    			}
		    			if (faves != null && faves.length > 0) {
	
		    				for (String r : faves) {
		    					
		    					String[] item = r.split("-");
	
								String teamid = item[0];
								int leagueint = Constants.leagueFromCode(item[1]);
								// Soccer leagues are skipped except the one whose number is 32.
								if (Constants.isSoccerLeague(leagueint) && leagueint != 32) {
									continue;
								}
								Team team = DBCacheManager.instance(this).getTeam(teamid, leagueint);
								// Teams missing from the local database or with an empty cbs-id
								// add nothing to the list.
								if (team != null && team.getPropertyValue("cbs-id").length() > 0) {
									if (sb.length() > 0) {
										sb.append(",");
									}
									sb.append(team.getPropertyValue("cbs-id"));
								}
		    				}
		    				
		    			}
	            		listids = sb.toString();
	            	}
	            	
	            	CbsNewsRequest request;
	            	// An empty id list, from no favorites, no matching teams or a selection other
	            	// than myteams, sends the request without a team list.
	            	if (listids != null && listids.length() > 0) {
		            	request = new CbsNewsRequest(null, req.mSelection, listids, null);
	            	}
	            	else {
		            	request = new CbsNewsRequest(null, req.mSelection, (ScCode)null, null);
	            	}
	            	try {
	            		request.Process(false);
	            		response_code = request.getResponseCode();
	            		message = request.getResponeString();
	            		count = request.getCache().size();
	            	}
	            	catch (EOFException e) {
	            		Diagnostics.e(TAG, e);
	            	}
	            }
	            else {
		            PufiScoresRequest request = new PufiScoresRequest(null, req.mSelection, req.mHint);
		            try {
		            	// A non-zero widget id marks the request as coming from a widget.
		            	if (req.mWidgetId != 0)
		            		request.setFromWidget();
		        		request.Process(false);
		        		response_code = request.getResponseCode();
		        		message = request.getResponeString();
		        		count = request.getCache().size();
		           }
		           catch (EOFException e) {
		        	   Diagnostics.e(TAG, e);
		           }
	            }

	            // One broadcast per processed request, failed ones included, carrying the
	            // request's own selection, hint and widget id so receivers can match it.
	            Intent intent = new Intent(ACTION_SCORES_UPDATE);
	            intent.putExtra("response_code", response_code);
	            intent.putExtra("message", message);
	            intent.putExtra("widget_id", req.mWidgetId);
	            intent.putExtra("selection", req.mSelection);
	            intent.putExtra("hint", req.mHint);
	            intent.putExtra("count", count);
	            sendBroadcast(intent);
	        }
	        // Reached only after hasMoreUpdates returned false, which already cleared
	        // sThreadRunning and stored sStopStartId under the lock.
	        int stopId;
	        synchronized(sLock) {
	            stopId = sStopStartId;
	        }
	        stopSelf(stopId);
	    }
	    
	    /**
	     * Record of one queued request; its fields are only assigned in the private constructor,
	     * so only this class creates them.
	     */
	    public static class ScoresRequestHolder {
	    	private int mWidgetId;
	    	private String mSelection;
	    	private String mHint;
	        private ScoresRequestHolder(String selection, boolean bInitial, String hint, int widgetId) {
	            mSelection = selection;
	            mHint = hint;
	            mWidgetId = widgetId;
	        }
	    }
	    
		/**
		 * Returns null: the service is only started, never bound.
		 */
		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}

	    /**
	     * Takes the queue head under sLock, or null when the queue is empty.
	     */
	    private static ScoresRequestHolder getNextRequest() {
	        ScoresRequestHolder holder;

	        synchronized(sLock) {
	            holder = sRequests.peek() == null ?
	                    null : sRequests.poll();
	        }
	        return holder;
	    }

	    /**
	     * Checking emptiness and clearing sThreadRunning in one locked step means a request
	     * enqueued afterwards always finds no running worker, so onStart starts a new one;
	     * sStopStartId records the start id this worker answers.
	     */
	    private static boolean hasMoreUpdates() {
	        boolean hasMore = false;

	        synchronized(sLock) {
	            hasMore = !sRequests.isEmpty();
	            if(!hasMore) {
	                sThreadRunning = false;
	                sStopStartId = sLastStartId;
	            }
	        }
	        return hasMore;
	    }

		/**
		 * Turns a league id or one of the keywords myleagues, myteams, watchlist, eventlist,
		 * myconfs_cfb, myconfs_cbk or live into a selection string: entries are separated by
		 * commas, a league and its items by a colon, items by semicolons, e.g. "aa:1;2,bb". An
		 * empty string results when nothing is enabled or stored.
		 */
		public static String getSelection(Context context, String leagueId, String confId) {
			
			StringBuilder sb = new StringBuilder();
			// Each enabled league contributes either league:conf;conf for its enabled conferences
			// or, when it has no conferences, its bare code unless its league number is in the
			// excluded list.
			if (leagueId.equals("myleagues")) {
				ArrayList<ScCode> leagues = CodesCache.getInstance().getLeagues("scores", false);
				for (ScCode league : leagues) {
					if (Preferences.isLeagueEnabled(context, league.getCode())) {
						String leaguecode = league.getCode();
						ArrayList<ScCode> confs = CodesCache.getInstance().getConferences(leaguecode, "scores", false);
						if (confs.size() > 0) {
							// added switches the separator: the first enabled conference writes
							// the league prefix, later ones a semicolon; a league with conferences
							// but none enabled adds nothing.
							boolean added = false;
							for (ScCode code : confs) {
								if (code.isEnabled(context)) {
									if (added) {
										sb.append(";");
									}
									else {
										if (sb.length() > 0) {
											sb.append(",");
										}
										sb.append(leaguecode);
										sb.append(":");
									}
									sb.append(code.getCode());
									added = true;
								}
							}
						}
						else {
							int leagueint = Constants.leagueFromCode(leaguecode);
							// Codes mapping to any of these numbers are left out of the selection.
							switch(leagueint) {
							case -1:
							case 6:
							case 12:
							case 31:
							case 33:
							case 95:
							case 96:
							case 97:
							case 98:
								break;
							default:
								if (sb.length() > 0) {
									sb.append(",");
								}
								sb.append(leaguecode);
								break;
							}
						}
					}
				}
			}
			else if (leagueId.equals("myteams")) {
    			// Groups teamid-leaguecode favorites by league, e.g. "1-aa,2-bb,3-aa" becomes
    			// aa:1;3 and bb:2; league order follows the HashMap and is not fixed.
    			String items_arr = Preferences.getScheduleFavorites(context);
    			String[] faves = null;
    			if (items_arr.length() > 0) {
    				faves = items_arr.split(",");
    			}
    			if (faves != null && faves.length > 0) {
    				HashMap<String,String> leaguemap = new HashMap<String,String>();
    				
    				for (String r : faves) {
    					
    					String[] item = r.split("-");
						String teamid = item[0];
						String league = item[1];
    					if (leaguemap.containsKey(league)) {
    						String teams = leaguemap.get(league) + ";" + teamid;
    						leaguemap.put(league,teams);
    					}
    					else {
    						leaguemap.put(league,teamid);
    					}
    				}
    				
    				Set<String> set = leaguemap.keySet();
    				Iterator<String> itr = set.iterator();
    				while (itr.hasNext()) {
    					String l = itr.next();
    					if (sb.length() > 0) {
    						sb.append(',');
    					}
    					sb.append(l);
    					sb.append(':');
    					sb.append(leaguemap.get(l));
    					
    				}
    				
    			}

			}
			else if (leagueId.equals("watchlist")) {
    			String items_arr = Preferences.getWatchlist(context);
    			String[] faves = null;
    			if (items_arr.length() > 0) {
    				faves = items_arr.split(",");
    			}
    			if (faves != null && faves.length > 0) {
    				HashMap<String,String> leaguemap = new HashMap<String,String>();
    				
    				for (String r : faves) {
    					
    					// Malformed entries are logged and skipped instead of aborting the whole
    					// selection.
    					try {
	    					String[] item = r.split("-");
							String eventid = item[0];
							String league = item[1];
	    					if (leaguemap.containsKey(league)) {
	    						String teams = leaguemap.get(league) + ";" + eventid;
	    						leaguemap.put(league,teams);
	    					}
	    					else {
	    						leaguemap.put(league,eventid);
	    					}
    					}
    					catch(Exception e) {
    						Diagnostics.w(TAG, e);
    					}
    				}
    				
    				Set<String> set = leaguemap.keySet();
    				Iterator<String> itr = set.iterator();
    				while (itr.hasNext()) {
    					String l = itr.next();
    					if (sb.length() > 0) {
    						sb.append(',');
    					}
    					sb.append(l);
    					sb.append(':');
    					sb.append(leaguemap.get(l));
    					
    				}
    				
    			}

			}
			else if (leagueId.equals("eventlist")) {
    			// Same grouping by league as the watchlist, taken from the cached event ids.
    			String items_arr = MyEventsCache.getInstance().getItemIds();
    			String[] faves = null;
    			if (items_arr.length() > 0) {
    				faves = items_arr.split(",");
    			}
    			if (faves != null && faves.length > 0) {
    				HashMap<String,String> leaguemap = new HashMap<String,String>();
    				
    				for (String r : faves) {
    					
    					String[] item = r.split("-");
						String eventid = item[0];
						String league = item[1];
    					if (leaguemap.containsKey(league)) {
    						String teams = leaguemap.get(league) + ";" + eventid;
    						leaguemap.put(league,teams);
    					}
    					else {
    						leaguemap.put(league,eventid);
    					}
    				}
    				
    				Set<String> set = leaguemap.keySet();
    				Iterator<String> itr = set.iterator();
    				while (itr.hasNext()) {
    					String l = itr.next();
    					if (sb.length() > 0) {
    						sb.append(',');
    					}
    					sb.append(l);
    					sb.append(':');
    					sb.append(leaguemap.get(l));
    					
    				}
    				
    			}

			}
			else if (leagueId.equals("myconfs_cfb")) {
				// Only enabled cfb conferences are listed, as cfb:conf;conf; none enabled leaves
				// the string empty.
				ArrayList<ScCode> confs = CodesCache.getInstance().getConferences("cfb", "scores", false);
				if (confs.size() > 0) {
					boolean added = false;
					for (ScCode code : confs) {
						if (code.isEnabled(context)) {
							if (added) {
								sb.append(";");
							}
							else {
								sb.append("cfb");
								sb.append(":");
							}
							sb.append(code.getCode());
							added = true;
						}
					}
				}
			}
			else if (leagueId.equals("myconfs_cbk")) {
				// Same as the cfb case, for the cbk conferences.
				ArrayList<ScCode> confs = CodesCache.getInstance().getConferences("cbk", "scores", false);
				if (confs.size() > 0) {
					boolean added = false;
					for (ScCode code : confs) {
						if (code.isEnabled(context)) {
							if (added) {
								sb.append(";");
							}
							else {
								sb.append("cbk");
								sb.append(":");
							}
							sb.append(code.getCode());
							added = true;
						}
					}
				}
			}
			else if (leagueId.equals("live")) {
				// All cached leagues, not just enabled ones, joined with commas, minus the
				// excluded league numbers.
				ArrayList<ScCode> leagues = CodesCache.getInstance().getLeagues(null, false);
				for (ScCode league : leagues) {
					String leaguecode = league.getCode();
					int leagueint = Constants.leagueFromCode(leaguecode);
					switch(leagueint) {
					case -1:
					case 6:
					case 12:
					case 31:
					case 33:
					case 95:
					case 96:
					case 97:
					case 98:
						break;
					default:
						if (sb.length() > 0) {
							sb.append(",");
						}
						sb.append(leaguecode);
						break;
					}
				}
			}
			else {
				// For league number 33 the selection is the league followed by the ids of favorite
				// teams in it, each ending in a semicolon, e.g. ids "4-xx,7-xx,9-yy" for league xx
				// give "xx:4;7;"; if hasTeamForLeague is false nothing is written here.
				if (Constants.leagueFromCode(leagueId) == 33) {
					if (MyTeamsCache.getInstance().hasTeamForLeague(leagueId)) {
						String ids = MyTeamsCache.getInstance().getItemIds();
						if (ids != null) {
							String[] idsArray = ids.split(",");
							sb.append(leagueId).append(':');
							for (int i = 0; i < idsArray.length; i++) {
								String[] idParts = idsArray[i].split("-");
								// Entries that are not exactly id-league, or that belong to
								// another league, are skipped.
								if (idParts.length == 2 && idParts[1].equals(leagueId)) {
									sb.append(idParts[0]).append(';');
								}
							}
						}
					}
				}
				else {
					// Any other league id is used as given.
					sb.append(leagueId);
				}
				// A conference id is appended after a colon, e.g. league "xx" with conference "c1"
				// gives "xx:c1".
				if (confId != null) {
					sb.append(":");
					sb.append(confId);
				}
			}
			return sb.toString();
		}
}
