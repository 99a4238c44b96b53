/*
 * Presents one league's scores as swipeable pages. It splits the rows of a cached events cursor
 * into buckets by day, by week, or into one flat list, and each page is a pull-to-refresh grid
 * showing one bucket's row range. The cache is loaded off the UI thread at construction, and
 * getScores then fetches on a timer taken from preferences; a 200 response swaps in a new cache
 * and cursor, after which doUpdateScores rebuilds the buckets and either resets the pager or
 * refreshes the visible pages. For leagues that support it, a TorqConnector subscribes to live
 * scoreboard topics, and its messages are applied to cached events on a TorqDataQueue and redrawn
 * on the affected page. A "lastupdated-" preference, keyed by league and optional conference,
 * records when a fetch last finished and drives both the refresh timing and the empty-page text.
 */
package com.handmark.sportcaster.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.EventsCache;
import com.handmark.data.MyTeamsCache;
import com.handmark.data.RunnableManager;
import com.handmark.data.TorqDataQueue;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.TorqHelper;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.LeagueLeadersStateFileRequest;
import com.handmark.server.PufiScoresRequest;
import com.handmark.server.ServerBase;
import com.handmark.server.TorqConnector;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.ScoresUpdateService;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.adlib.AdsConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeagueScoresAdapter extends AbsScoresPagerAdapter {
	
	/**
	 * Created lazily on first use for layout theme 2 and reused across pages, so removing it from
	 * a RecyclerView removes the same instance that was added.
	 */
	GridSpacingItemDecoration gridDecorItem;
	private static final String TAG = "LeagueScoresAdapter";
	
	/**
	 * Both cache and cursor stay null until the background load started by the public constructor
	 * runs. A 200 response replaces both, closing the old cursor first.
	 */
	protected EventsCache cache;
	protected EventsCache.LocalCursor cursor;
	/**
	 * Selection string from ScoresUpdateService. When it is empty at construction, bLoading is
	 * cleared at once so empty pages show their final text rather than "Loading...".
	 */
	private String mSelection;
	private String mConf;
	
	/**
	 * Scroll state of the current page, captured before buckets are rebuilt and restored onto that
	 * page in updateScoresCursorAdapter.
	 */
	Parcelable curListInstanceState;

	/**
	 * Pages in pager order; each covers the cursor rows from startoffset to startoffset+count-1.
	 */
	protected final ArrayList<Bucket> buckets = new ArrayList<Bucket>();
	/**
	 * Dates of the buckets from the last build that produced any, compared entry by entry with the
	 * next build. Reset to null when data is reloaded or cleared by hand.
	 */
	protected long bucket_dates[] = null;
	/**
	 * Index of the page to show by default; -1 means none has been chosen yet, which
	 * getDefaultItemIndex maps to 0.
	 */
	protected int nActiveBucket = -1;

	/**
	 * nDefaultSegment is the week bucket chosen as default; when it or nActiveBucket is -1,
	 * segmentByWeek picks the default again.
	 */
	protected int nSegmentationType = -1;
	protected int nDefaultSegment = -1;

	/**
	 * Auto-update interval in milliseconds, read from preferences; zero or less turns off timed
	 * fetches in getScores.
	 */
	private int mTTL = 0;
	/**
	 * Set when segmentByDay finds dates out of order and triggers a reload; while set, a later
	 * disorder is not treated as corruption. mUpdateRunnable clears it before each timed fetch.
	 */
	private boolean bInvalidDateFound = false;
	/**
	 * Set by updateScores when the bucket dates differ from the previous build. It tells
	 * doUpdateScores to reset the whole pager rather than refresh pages in place.
	 */
	private boolean bUpdateAdapter = false;
	/**
	 * True while a scores request is in flight; getScores refuses to start another until the
	 * response listener clears it.
	 */
	protected boolean bUpdateRunning = false;
	/**
	 * Makes empty pages show "Loading..." until the initial cache load has finished.
	 */
	protected boolean bLoading = true;

	/**
	 * Pull-to-refresh layout whose spinner is stopped when the pending request finishes;
	 * instantiateItem also stops and releases it.
	 */
	protected SwipeRefreshLayout mRefreshView;

	/**
	 * This constructor starts no cache load, so cache and cursor stay null and getScores only sets
	 * updateAfterCache.
	 */
	protected LeagueScoresAdapter(BaseFragment fragment, String league) {
	    super(fragment, league);
	}
	
	/**
	 * Starts the cache load at the front of the RunnableManager queue, then finishes on the UI
	 * thread by clearing bLoading, building buckets and running afterCacheLoaded. The fragment's
	 * progress indicator is on for that whole span.
	 */
	public LeagueScoresAdapter(BaseFragment fragment, String league, String conf, final Runnable afterCacheLoaded) {
		super(fragment, league);
		
		mConf = conf;
		mColumns = BaseScoresItem.getMaxColumns();

		if (mLeague != null) {
			// Read here so an empty selection can mark loading as finished right away; the
			// background runnable reads it again before building the cache.
			mSelection = ScoresUpdateService.getSelection(activity, mLeague, mConf);
			if (mSelection.length() == 0)
				bLoading = false;

			if (fragment != null)
				fragment.showUpdateProgress(true);
			
			RunnableManager.getInstance().pushRequestAtFront(new Runnable() {
				@Override
				public void run() {
					mSelection = ScoresUpdateService.getSelection(activity, mLeague, mConf);
					
					cache = EventsCache.getInstance(mSelection, mLeague);				
					cursor = EventsCache.getScoresCursor(cache);
					
	                // A getScores call made before the cache existed only set this flag, so the
	                // fetch it asked for is made now, still off the UI thread.
	                if (updateAfterCache) {
	                    updateAfterCache = false;
	                    getScores(false, false);
	                }

					// Bucket building and view work run on the UI thread, and any exception there
					// is logged.
					SportCaster.postRunnable(new Runnable() {
						@Override
						public void run() {
							try {
								bLoading = false;

								doUpdateScores();

								if (afterCacheLoaded != null)
									afterCacheLoaded.run();

								if (fragment != null)
									fragment.showUpdateProgress(false);
							} catch (Exception e) {
								Diagnostics.e(TAG, e);
							}
						}
					});
				}
			});
		}
	}

	/**
	 * "testScores" is only registered when diagnostics are enabled.
	 */
	protected void setReceiverFilters(IntentFilter filters) {
		filters.addAction("rebuildScores");
		if (Diagnostics.getInstance().isEnabled())
			filters.addAction("testScores");
	}
	
	protected void onBroadcastReceived(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			// Rebuilds the cache's event list and takes a fresh cursor before rebucketing, so
			// pages reflect the rebuilt list without a network request.
			if ("rebuildScores".equals(action)) {
				cache.rebuildEventsList();
				cursor = EventsCache.getScoresCursor(cache);
				doUpdateScores();
			} else if ("testScores".equals(action)) {
				try {
					final String testData =
							"{\"id\":\"2186553\",\"game_status\":{\"status\":\"INPROGRESS\", \"homescore\":{\"total\":\"24\",\"timeouts_remaining\":\"0\",\"quarter\":{\"1\":\"0\",\"2\":\"14\",\"3\":\"10\",\"4\":\"0\"}},\"time_remaining\":\"0:00\",\"quarter\":\"4\"}},\"stamp\":\"Mon Feb 02 2015 08:01:04 GMT-0500 (EST)\",\"seqNum\":1014,\"expires\":\"Tue Feb 02 2016 08:01:04 GMT-0500 (EST)\"}";
					JSONObject game = new JSONObject(testData);
					onTorqUpdate(game);
				} catch (Exception ex) {
					Diagnostics.w(TAG, ex);
				}
			}
		}
	}

	@Override
	public String TAG() {
		return TAG;
	}
	
	/**
	 * pageChanged records that the user moved to another page after the first selection. While it
	 * is false, a fresh 200 response clears nDefaultSegment so week segmentation picks its default
	 * page again.
	 */
	boolean pageChanged = false;
	boolean firstPageChange = true;

	/**
	 * The first call is treated as the pager's initial selection and does not count as a user page
	 * change.
	 */
	protected void onPageChanged() {
		super.onPageChanged();
		if (!firstPageChange)
			pageChanged = true;
		firstPageChange = false;
	}	
	
	@Override
	public void onResume() {
		Diagnostics.d(TAG, "onResume()");
		
		super.onResume();
		
		bPaused = false;
		
		// Works out when the next timed fetch should run from the stored last-update time and the
		// TTL.
		if (mLeague != null) {
			StringBuilder sbKey = new StringBuilder();
			sbKey.append("lastupdated-");
			sbKey.append(mLeague);
			if (mConf != null) {
				sbKey.append("-");
				sbKey.append(mConf);
			}

			long now = System.currentTimeMillis();
			long lastupdated = com.handmark.utils.Preferences.getSimplePref(sbKey.toString(), 0L);
			long delay = 2000;
			mTTL = com.handmark.utils.Preferences.getScoresUpdateTime(activity);

			Diagnostics.d(TAG, sbKey + "=" + lastupdated);
			
			// delay becomes the time elapsed since the last update: with a TTL of 60000 and a last
			// update 20000 ms ago, the fetch is posted after 20000 ms. With no TTL or no stored
			// time, delay stays at 2000.
			if (mTTL > 0 && lastupdated > 0)
				delay = now - lastupdated;

			// A stored time in the future is reset to 0, so the next getScores treats the data as
			// never fetched and clears the ETag.
			if (lastupdated > now) {
				Diagnostics.e(TAG, "lastupdated > now");
				com.handmark.utils.Preferences.setSimplePref(sbKey.toString(), 0L);
			}
			
			// Elapsed time past the TTL means stale data: the first resume still waits 2000 ms,
			// while later resumes fetch at once below. For example, TTL 60000 and elapsed 90000 on
			// a later resume gives delay 0.
			if (delay > mTTL) {
				if (bInitialResume)
					delay = 2000;
				else
					delay = 0;
			}

			Diagnostics.d(TAG, "delay=" + delay + " bInitialResume=" + bInitialResume + " & cache=" + cache);
			
			// When the fetch is scheduled rather than made now, the live connection and leaders
			// request start immediately. On the immediate path, the response listener starts them
			// instead.
			if (delay > 0) {
				SportCaster.removeRunnable(mUpdateRunnable);
				SportCaster.postRunnable(mUpdateRunnable, (int) delay);
				
				if (cache != null && TorqHelper.isTorqScoresLeague(mLeague))
					startTorq();
				
				if (TorqHelper.isTorqLeadersLeague(mLeagueInt))
					RunnableManager.getInstance().pushRequest(
							new LeagueLeadersStateFileRequest(leagueLeadersListener, mLeague, true));
			} else {
				getScores(false, false);
			}

			bInitialResume = false;
		}
	}

	@Override
	public void onPause() {
		Diagnostics.d(TAG, "onPause()");

		super.onPause();

		// Drops the pending timed fetch; onResume schedules a new one.
		SportCaster.removeRunnable(mUpdateRunnable);
		
		bPaused = true;

		// The disconnect is delayed 500 ms and skipped if the fragment has resumed by then, so a
		// brief pause does not tear down and rebuild the live connection.
		if (torqConnector != null) {
			SportCaster.postRunnable(new Runnable() {
				@Override
				public void run() {
					if (torqConnector != null && (fragment == null || !fragment.isResumed())) {
						torqConnector.disconnect();
						torqConnector = null;
					} else {
						Diagnostics.w(TAG(), "onPause leaving torq running? " + (torqConnector != null));
					}
				}
			}, 500);
		}
	}
	
	@Override
	public void onDestroy() {
		Diagnostics.d(TAG, "onDestroy()");

		// Taken with csLock so updateScores, onTorqUpdate and theme changes, which hold the same
		// lock, do not run while the cursor is closed and the container dropped.
		synchronized (csLock) {
			if (cursor != null)
				cursor.close();
			
			mContainer = null;

			if (torqConnector != null) {
				torqConnector.disconnect();
				torqConnector = null;
			}
		}
		
		super.onDestroy();
	}

	@Override
	public void refresh() {
		// A refresh counts as manual and clears the ETag, so it bypasses the TTL check.
		getScores(true, true);
	}

	public int getDefaultItemIndex() {
		return nActiveBucket == -1 ? 0 : nActiveBucket;
	}
	
	/**
	 * Last league leaders payload, kept so pages instantiated later for the matching tab can show
	 * it too.
	 */
	private JSONObject leadersBody;
	
	/**
	 * On valid data, stores the leaders body and, on the UI thread, hands it to the page whose tag
	 * matches getTabNameForLeaders.
	 */
	HttpRequestListener leagueLeadersListener = new HttpRequestListener() {
		
		@Override
		public void onStartProgress(ServerBase ps) {
		}
		
		@Override
		public void onFinishedProgress(ServerBase ps, int completionCode) {
			final LeagueLeadersStateFileRequest req = (LeagueLeadersStateFileRequest) ps;
			if (!ps.isResponseError() && req.hasValidData()) {
				try {
					leadersBody = req.getResponseBody();
					SportCaster.postRunnable(new Runnable() {
						@Override
						public void run() {
							try {
								boolean adjustScroll = false;
								RecyclerView recyclerView = getRecyclerViewFromTag(mContainer, getTabNameForLeaders());
								if (null != recyclerView && recyclerView.getAdapter() instanceof ScoresRecyclerAdapter) {
									// A list that was fully at its top before setLeagueLeaders is
									// scrolled back to position 0 afterwards, so it stays at its
									// top.
									if (((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
										adjustScroll = true;
									}
									ScoresRecyclerAdapter adapter = (ScoresRecyclerAdapter) recyclerView.getAdapter(); 
									adapter.setLeagueLeaders(leadersBody);
									if (adjustScroll) {
										recyclerView.getLayoutManager().scrollToPosition(0);
									}
								}
							} catch (Exception e) {
								Diagnostics.e(TAG, e);
							}
						}
					});
				} catch (Exception e) {
					Diagnostics.e(TAG, e);
				}
			}
		}
	};
	
	/**
	 * Rebuilds buckets from the cursor under csLock and picks the segmentation by league code. It
	 * sets bUpdateAdapter when the page set differs from the last build, records the new dates and
	 * notifies the pager.
	 */
	public void updateScores() {
		synchronized (csLock) {
			buckets.clear();
			bUpdateAdapter = false;
			
			if (cursor != null) {
				// A league string with a suffix after ":" is reduced to its prefix before lookup,
				// so "abc:2" becomes "abc".
				String league = mLeague == null ? "" : mLeague;
				if (league.contains(":"))
                    league = league.substring(0, league.indexOf(":"));

				switch (Constants.leagueFromCode(league)) {
				
				// WEEKLY - BUCKETS ARE WEEKS
				case 0:
				// League codes 0 and 1 are grouped into week pages.
				case 1:
					segmentByWeek();
					break;
				
				// NO BUCKETS - JUST A FLAT LIST 
				case 13:
				// These codes get one page holding every row, labelled "" with date 0; an empty
				// cursor gives no page at all.
				case 14:
				case 29:
				case 95: {
					if (cursor.getCount() > 0) {
						nActiveBucket = 0;
					
						Bucket bucket = new Bucket();
						buckets.add(bucket);
						bucket.count = cursor.getCount();
						bucket.segmentation = Bucket.SEGMENTATION_WEEK;
						bucket.startoffset = 0;
						bucket.date = 0;
						bucket.label = "";
					}}
					break;

				// BUCKETS BY DAY

                default:
                    // All other leagues get one page per local day.
                    segmentByDay();
                    break;
				}
				
				// The first build marks a change only if it produced pages. Later builds mark a
				// change when the count differs or any date differs at the same index: old dates
				// {D1,D2} and new {D1,D2,D3} reset the pager, while the same two dates keep it.
				if (bucket_dates == null) {
					if (buckets.size() != 0)
						bUpdateAdapter = true;
				} else {
					if (buckets.size() == bucket_dates.length) {
						for (int i = 0; i < buckets.size(); i++) {
							if (bucket_dates[i] != buckets.get(i).date) {
								bUpdateAdapter = true;
								break;
							}
						}
					} else {
						bUpdateAdapter = true;
					}
				}
				
				// An empty build leaves the previous dates in place, so the next non-empty build
				// is compared against them.
				if (buckets.size() > 0) {
					bucket_dates = new long[buckets.size()];
					for (int i = 0; i < buckets.size(); i++)
						bucket_dates[i] = buckets.get(i).date;
				}
				
				if (Diagnostics.getInstance().isEnabled(4)) {
					Diagnostics.d(TAG, "buckets.size()=" + buckets.size());
					Diagnostics.d(TAG, "bUpdateAdapter=" + bUpdateAdapter);
					Diagnostics.d(TAG, "nActiveBucket=" + nActiveBucket);
					Diagnostics.d(TAG, "nDefaultSegment=" + nDefaultSegment);
					Diagnostics.d(TAG, "cursor.getCount()=" + cursor.getCount());
				}

				notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Saves the current page's scroll position and rebuilds buckets. It then either swaps the
	 * pager adapter out and back (when pages changed) or refreshes the current page and its
	 * neighbours, and finally broadcasts SCORES_UPDATED with the row count.
	 */
	protected void doUpdateScores() {
		Diagnostics.d(TAG, "doUpdateScores()");
		
		if (cursor != null) {
			curListInstanceState =  getListScrollPosition();
			updateScores();			
			if (mContainer != null) {
				if (bUpdateAdapter) {
					Diagnostics.d(TAG, "bUpdateAdapter=true, reset mContainer with LeagueScoresAdapter.this");
					// Setting null first makes the pager drop its existing pages before
					// instantiating them again from the new buckets.
					mContainer.setAdapter(null);
					mContainer.setAdapter(this);
					mContainer.setCurrentItem(getDefaultItemIndex());
				} else if (mCurIndex != -1) {
					if (cursor.getCount() > 0) {
						mColumns = BaseScoresItem.getMaxColumns();
	                    updateScoresCursorAdapter(mColumns, mCurIndex);
	                    // Neighbouring pages are refreshed as well; updateScoresCursorAdapter only
	                    // applies a bucket range to positions inside buckets.
	                    updateScoresCursorAdapter(mColumns, mCurIndex - 1);
	                    updateScoresCursorAdapter(mColumns, mCurIndex + 1);
					} else {
						// With no rows, the current page is redrawn with 0 columns.
						nActiveBucket = 0;
						updateScoresCursorAdapter(0, mCurIndex);
					}
				}
	
				Intent intent = new Intent("com.handmark.sportcaster.SCORES_UPDATED");
				intent.putExtra("count", cursor.getCount());
				mContainer.getContext().sendBroadcast(intent);
			}
		}
	}
	
	/**
	 * Creates the live connection once; later calls do nothing while torqConnector exists.
	 */
	private void startTorq() {
		Diagnostics.v(TAG, "startTorq");

		if (torqConnector == null) {
			torqDataQueue = new TorqDataQueue(); 

			torqListener = new TorqConnector.IConnectTorq() {

				@Override
				public boolean shouldReconnect() {
					// Reconnection is wanted only while the pager container exists and the adapter
					// is not paused.
					return mContainer != null && !bPaused;
				}
				
				@Override
				public void onTorqStateFileReceived(final JSONObject object) {
					// The state file is applied on the TorqDataQueue, not the calling thread.
					// Afterwards one adapter refresh is posted for the visible page and its
					// neighbours, instead of per-game cell updates.
					torqDataQueue.pushRequest(new Runnable() {
						@Override
						public void run() {
							try {
								JSONArray topics = object.getJSONArray("topics");
								// Each topic body carries either a "games" array or a single game
								// with "id". Events missing from the cache are skipped, and a
								// topic that is not an object is only logged.
								for (int j = 0; j < topics.length(); j++) {
									Object t = topics.get(j);
									if (t instanceof JSONObject) {
										JSONObject body = topics.getJSONObject(j).getJSONObject("body");
										if (body.has("games")) {
											JSONArray games = body.getJSONArray("games");
											for (int i = 0; i < games.length(); i++) {
												JSONObject update = games.getJSONObject(i);
												String id = TorqHelper.getGameId(update);
												SportsEvent event = cache.getSportsEventCbs(id);
												if (event != null)
													event.applyTorqScoreBoardUpdate(update);
											}
										} else if (body.has("id")) {
											String id = TorqHelper.getGameId(body);
											SportsEvent event = cache.getSportsEventCbs(id);
											if (event != null)
												event.applyTorqScoreBoardUpdate(body);
										}
									} else {
										if (Diagnostics.getInstance().isEnabled())
											Diagnostics.e(TAG, "torq bad scores at " + j + " " + t);
									}
								}
								SportCaster.postRunnable(mUpdateScoresAdapterRunnable);
							} catch (Exception ex) {
								Diagnostics.e(TAG, ex);
							}
						}
					});
				}
				
				@Override
				public void onMessage(final JSONObject data) {
					try {
						// Only "update" events that have a body are handled; each game goes
						// through onTorqUpdate, which redraws just the affected cell.
						if (data != null && data.has("eventType")) {
							String eventType = data.getString("eventType");
							if ("update".equals(eventType)) {
								if (data.has("body")) {
									torqDataQueue.pushRequest(new Runnable() {
										@Override
										public void run() {
											try {
												JSONObject body = data.getJSONObject("body");
												if (body.has("games")) {
													JSONArray games = body.getJSONArray("games");
													for (int i = 0; i < games.length(); i++) {
														onTorqUpdate(games.getJSONObject(i));
													}
												} else if (body.has("id")) {
													onTorqUpdate(body);
												}
											} catch (Exception ex) {
												Diagnostics.e(TAG, ex);
											}
										}
									});
								}
							}
						}
					} catch (Exception e) {
						Diagnostics.e(TAG, e);
					}
				}
				
				@Override
				public void onError(String error) {
					if (error != null) {
						error.length();
					}
				}

				@Override
				public String TAG() {
					return LeagueScoresAdapter.this.TAG();
				}

				@Override
				public String[] getSubscribeCommands() {
					// Topics are quoted here because they go into a JSON array. The state file
					// itself is requested separately through the HTTP URL built in startTorq.
					return new String[] { "{\"cmd\":\"subscribe\", \"topics\": [" + getTopicParam(true) + "], \"noStateFile\":true }" };
				}
				
				@Override
				public void onTorqEventBecomesFinal(SportsEvent event) {
					// Unsubscribes from a finished game's topic; only sport codes 0 and 1 map to a
					// topic, so other finished events send nothing.
					if (torqConnector != null && event != null) {
						String id = event.getPropertyValue("cbs-abbr");
						String topicToBeRemoved = null;
						int leagueCode = event.getSportCode();

						if (leagueCode == 0) {
							topicToBeRemoved = "/nfl/scoreboard/" + id;
						} else if (leagueCode == 1) {
							topicToBeRemoved = "/ncaaf/scoreboard/" + id;
						}
	
						if (topicToBeRemoved != null) {
							torqConnector.send("{\"cmd\":\"unsubscribe\", \"topics\": [\"" + topicToBeRemoved + "\"], \"noStateFile\":true }");
						}
					}				
				}
				
				@Override
				public void onTorqDisconnected() {
				}
				
				@Override
				public void onReceivedNewEventForTorq(SportsEvent event) {
					// Subscribes to a newly seen event's topic, using the same code-to-prefix
					// mapping as the unsubscribe above.
					if (torqConnector != null && event !=null) {
						String id = event.getPropertyValue("cbs-abbr");
						String topic = null;
						int leagueCode = event.getSportCode();
						if (leagueCode == 0) {
							topic = "/nfl/scoreboard/" + id;
						} else if (leagueCode == 1) {
							topic = "/ncaaf/scoreboard/" + id;
						}
						if (topic != null) {
							torqConnector.send("{\"cmd\":\"subscribe\", \"topics\": [\"" + topic + "\"], \"noStateFile\":true }");
						}
					}
				}
			};

			torqConnector = new TorqConnector(torqListener);
			cache.setTorqConnector(torqListener);

			// Unquoted, comma-separated topic list for the state file query string, such as
			// "/nfl/scoreboard/10,/nfl/scoreboard/11".
			String topicParam = getTopicParam(false);
			// An empty list means there are no live events; the queue and connector are then
			// dropped so a later call can try again.
			if (topicParam.length() > 1) {
				String torqfile_uri;
				StringBuilder torqfile = new StringBuilder();

				Context context = getContext();
				if (null != context) {
					String torq_uri;

					// Production or test endpoints come from string resources chosen by
					// TorqHelper.useProd().
					if (TorqHelper.useProd()) {
						torqfile.append(context.getString(R.string.torq_http_uri_prod));
						torq_uri = context.getString(R.string.torq_ws_uri_prod);
					} else {
						torqfile.append(context.getString(R.string.torq_http_uri_qa));
						torq_uri = context.getString(R.string.torq_ws_uri_qa);
					}

					torqfile.append("/util/getTorqStateFile?topics=");
					torqfile.append(topicParam);
					torqfile.append("&access_token=").append(context.getString(R.string.torq_napi_token));
					torqfile_uri = torqfile.toString();

					torqConnector.doConnect(torq_uri,
							context.getString(R.string.torq_access_token_scores), torqfile_uri);

				} else {
					if (Diagnostics.getInstance().isEnabled())
						Diagnostics.e(TAG(), "Null context, no torq connection!");
					
				}

			} else {
				if (Diagnostics.getInstance().isEnabled())
					Diagnostics.e(TAG(), "No topics to subscribe, no torq connection!");
				
				torqDataQueue = null;
				torqConnector = null;
			}
		}
	}

	/**
	 * Timed fetch: clears bInvalidDateFound so a fresh load can detect disorder again, then
	 * fetches unless the activity is finishing. getScores reposts this runnable according to the
	 * TTL.
	 */
	protected Runnable mUpdateRunnable = new Runnable() {
		@Override
		public void run() {
			SportCaster.removeRunnable(mUpdateRunnable);
			if (activity != null && !activity.isFinishing()) {
				bInvalidDateFound = false;
				getScores(false, false);
			}
		}
	};

	/**
	 * Returns the label the leaders date would have in segmentByDay ("TODAY" or the uppercased
	 * short date), so the leaders can be matched to a page tag. With no date, or when parsing
	 * fails, it stays "TODAY".
	 */
	private String getTabNameForLeaders() {
		String tabName = "TODAY";
		try {
			if (leadersBody != null && leadersBody.has("date")) {
				Date d = Utils.ParseDate(leadersBody.getString("date"), false);
				if (Utils.isToday(d.getTime()))
					tabName = "TODAY";
				else
					tabName = Utils.formatDateShortest(getContext(), d.getTime(), true).toUpperCase(Locale.ENGLISH);
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
		Diagnostics.v(TAG, "getTabNameForLeaders: " + tabName);
		return tabName;
	}
	
	/**
	 * Applies one live game update to its cached event. If the update reports a change and the
	 * game's cache position lies in the current page or the page on either side, it posts a redraw
	 * of that one cell.
	 */
	private void onTorqUpdate(JSONObject game) throws JSONException {
		final String id = TorqHelper.getGameId(game);
		if (id != null) {
			// find event
			SportsEvent event = cache.getSportsEventCbs(id);
			if (event != null) {
				// apply the update and find out what it changed
				TorqScoreboardUpdate updateType = event.applyTorqScoreBoardUpdate(game);
				// A null result means the update changed nothing worth redrawing.
				if (updateType != null) {
					int bucketIndex = mCurIndex;
					// Bucket ranges are cache positions, so this position decides which page shows
					// the game: a bucket with startoffset 10 and count 5 covers positions 10 to
					// 14.
					int cachePos = cache.getSportsEventPosition(event);
					
					boolean updateGetsRendered = true;
					synchronized (csLock) {
					
					if (mCurIndex >= 0 && mCurIndex < buckets.size()) {
						Bucket visibleBucket = buckets.get(bucketIndex);
						int firstInCachePos = visibleBucket.startoffset;
						int lastInCachePos = visibleBucket.startoffset + visibleBucket.count;
						// update is in view
						updateGetsRendered = (visibleBucket.startoffset <= cachePos && cachePos < (visibleBucket.startoffset + visibleBucket.count));
						Diagnostics.v(TAG(), "is game in view? " + updateGetsRendered + " " + firstInCachePos + "<=" + cachePos + "<" + lastInCachePos);
					}
					
					// Not in the current page, so the page to the left is tried next.
					if (!updateGetsRendered && bucketIndex > 0) {
						bucketIndex--;
						Bucket visibleBucket = buckets.get(bucketIndex);
						int firstInCachePos = visibleBucket.startoffset;
						int lastInCachePos = visibleBucket.startoffset + visibleBucket.count;
						// update to left is in view
						updateGetsRendered = (visibleBucket.startoffset <= cachePos && cachePos < (visibleBucket.startoffset + visibleBucket.count));
						Diagnostics.v(TAG(), "is game in view left? " + updateGetsRendered + " " + firstInCachePos + "<=" + cachePos + "<" + lastInCachePos);
					}

					// Checks the page to the right of the current one.
					if (!updateGetsRendered && mCurIndex < buckets.size()-1) {
						// The right neighbour is checked against mCurIndex + 1, whatever the left
						// check did to bucketIndex.
						bucketIndex = mCurIndex + 1;
						Bucket visibleBucket = buckets.get(bucketIndex);
						int firstInCachePos = visibleBucket.startoffset;
						int lastInCachePos = visibleBucket.startoffset + visibleBucket.count;
						// update to right is in view
						updateGetsRendered = (visibleBucket.startoffset <= cachePos && cachePos < (visibleBucket.startoffset + visibleBucket.count));
						Diagnostics.v(TAG(), "is game in view right? " + updateGetsRendered + " " + firstInCachePos + "<=" + cachePos + "<" + lastInCachePos);
					}
					}
				
					if (updateGetsRendered) {
						// The chosen page index is copied into a final local so the posted
						// runnable can use it.
						final int fBucketIndex = bucketIndex;
						SportCaster.postRunnable(new Runnable() {
							@Override
							public void run() {
								updateScoresCell(id, fBucketIndex, updateType, event.getSportCode());
							}
						});
					}
				}
			}
		}
	}

	/**
	 * Joins topics for every Torq event the cache lists under sport codes 0, 1, 4, 3 and 5, in
	 * that order, separated by commas. quoteItems wraps each topic in double quotes for the JSON
	 * subscribe command. Returns "" when the cache is null or lists nothing.
	 */
	private String getTopicParam(boolean quoteItems) {
		StringBuilder topic = new StringBuilder();

		if (cache != null) {
			ArrayList<String> ids;

			// convert league events into topics
			ids = cache.getTorqEvents(0);
			if (ids != null) {
				for (String id : ids) {
					if (quoteItems) topic.append('"');
					topic.append("/nfl/scoreboard/").append(id);
					if (quoteItems) topic.append('"');
					topic.append(',');
				}
			}
			ids = cache.getTorqEvents(1);
			if (ids != null) {
				for (String id : ids) {
					if (quoteItems) topic.append('"');
					topic.append("/ncaaf/scoreboard/").append(id);
					if (quoteItems) topic.append('"');
					topic.append(',');
				}
			}
			ids = cache.getTorqEvents(4);
			if (ids != null) {
				for (String id : ids) {
					if (quoteItems) topic.append('"');
					topic.append("/nba/scoreboard/").append(id);
					if (quoteItems) topic.append('"');
					topic.append(',');
				}
			}
			ids = cache.getTorqEvents(3);
			if (ids != null) {
				for (String id : ids) {
					if (quoteItems) topic.append('"');
					topic.append("/mlb/scoreboard/").append(id);
					if (quoteItems) topic.append('"');
					topic.append(',');
				}
			}
			ids = cache.getTorqEvents(5);
			if (ids != null) {
				for (String id : ids) {
					if (quoteItems) topic.append('"');
					topic.append("/ncaab/scoreboard/").append(id);
					if (quoteItems) topic.append('"');
					topic.append(',');
				}
			}
			
			// Drops the trailing comma added after the last topic.
			if (topic.length() > 0)
				topic.setLength(topic.length() - 1);
		}
		
		return topic.toString();
	}

	@Override
	protected void onApplyOnThemeChanged(int position) {
		synchronized (csLock) {
			if (mContainer != null) {
				View view = mContainer.findViewWithTag(getTitle(position));
				RecyclerView recyclerView = getRecyclerViewFromTag(mContainer, getTitle(position));
				if (null != recyclerView) {
					int columnPad = 0;
					if (Preferences.getScoresLayoutTheme(view.getContext()) == 2) {
						columnPad = Utils.getDIP(4.0);
						if (gridDecorItem == null) {
							gridDecorItem = new GridSpacingItemDecoration(BaseScoresItem.getMaxColumns(),
									columnPad, true);
						}
						// Removed before adding so a page that already has the decoration does not
						// get it twice.
						recyclerView.removeItemDecoration(gridDecorItem);
						recyclerView.addItemDecoration(gridDecorItem);
						recyclerView.setPadding(columnPad, 0, columnPad, 0);
					} else if (gridDecorItem != null) {
						recyclerView.removeItemDecoration(gridDecorItem);
					}
					recyclerView.setPadding(columnPad, 0, columnPad, 0);
					ScoresRecyclerAdapter adapter = (ScoresRecyclerAdapter) recyclerView.getAdapter();
					adapter.onThemeChanged();
					adapter.notifyDataSetChanged();
				} else if (view instanceof TextView) {
					TextView tv = (TextView) view;
					ThemeHelper.setPrimaryTextColor(tv);
				} else if (view instanceof RelativeLayout || view instanceof LinearLayout) {
					TextView tv = (TextView) view.findViewById(R.id.text);
					ThemeHelper.setPrimaryTextColor(tv);
					if (view.findViewById(R.id.sports_graphic) != null) {
						ImageView imgView = (ImageView) view.findViewById(R.id.sports_graphic);
						imgView.setImageResource(ThemeHelper.isDarkTheme() ? R.drawable.star_graphic_dark : R.drawable.sports_graphic);
					}
				}
			}
		}
	}

	@Override
	protected void updateScoresCursorAdapter(int columns, int position) {
		Diagnostics.d(TAG, "updateScoresCursorAdapter, position=" + position);
		
		try {
			if (mContainer != null) {
				final RecyclerView listView = getRecyclerViewFromTag(mContainer,  getTitle(position));
	
				if (listView != null)  {
					GridLayoutManager gridLayoutManager = (GridLayoutManager)listView.getLayoutManager();
					// The column count can change between builds, so the span count is refreshed
					// from BaseScoresItem each time.
					gridLayoutManager.setSpanCount(BaseScoresItem.getMaxColumns());
					
					ScoresRecyclerAdapter sAdapter = (ScoresRecyclerAdapter) listView.getAdapter();
					if (position >= 0 && position < buckets.size()) {
						Bucket bucket = buckets.get(position);
						sAdapter.updateActiveBucket(nSegmentationType, bucket.startoffset, bucket.startoffset + bucket.count);
						if (mCurIndex == position && curListInstanceState != null) {
							gridLayoutManager.onRestoreInstanceState(curListInstanceState);
						}
					}
				} else {
					View view = mContainer.findViewWithTag(getTitle(position));
					if (view != null) {
						Diagnostics.d(TAG, "updateScoresCursorAdapter, removeView=" + view);
						mContainer.removeView(view);
						instantiateItem(mContainer, position);
						notifyDataSetChanged();
					}
				}
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}
	
	/**
	 * Returns the saved state of the current page's layout manager, or null when that page has no
	 * list; it keeps the scroll position across a rebuild.
	 */
	private Parcelable getListScrollPosition() {
		try {
			if (mContainer != null) {
				final RecyclerView listView = getRecyclerViewFromTag(mContainer, getTitle(mCurIndex));
				if (listView != null) {
					return listView.getLayoutManager().onSaveInstanceState();
				}
			}
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
		return null;
	}

	/**
	 * Labels double as page tags, so this is the key used to find a page's view; "" for a missing
	 * bucket matches the placeholder pages' tag.
	 */
	public String getTitle(int position) {
		if (position >= 0 && position < buckets.size())
			return buckets.get(position).label;

		return "";
	}

	@Override
	public int getCount() {
		// With no buckets, the pager still shows one page, which instantiateItem fills with a
		// placeholder or message.
		if (buckets == null || buckets.size() == 0)
			return 1;

		return buckets.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		if (mRefreshView != null) {
			mRefreshView.setRefreshing(false);
			mRefreshView = null;
		}
		if (position >= 0 && position < buckets.size()) {
			final Bucket bucket = buckets.get(position);
			if (bucket != null) {
				Context context = container.getContext();
				final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(context);
				refreshLayout.setColorSchemeResources(R.color.cbs_blue);
				int numberColumns = BaseScoresItem.getMaxColumns();
				// Exceptions from layout are logged and swallowed so they do not propagate out of
				// the pager.
				final GridLayoutManager manager = new GridLayoutManager(context, numberColumns) {
					@Override
					public void onLayoutChildren(RecyclerView.Recycler recycler,
												 RecyclerView.State state) {
						try {
							super.onLayoutChildren(recycler, state);
						} catch (Exception e) {
							Diagnostics.w(TAG, e);
						}
					}
				};
				
				RecyclerView recyclerView = new RecyclerView(context);
				recyclerView.setLayoutManager(manager);
				
				if (Preferences.getScoresLayoutTheme(activity) == 2) {
					if (gridDecorItem == null) {
						gridDecorItem = new GridSpacingItemDecoration(BaseScoresItem.getMaxColumns(),
								Utils.getDIP(4.0), true);
					}
					recyclerView.addItemDecoration(gridDecorItem);
					recyclerView.setPadding(Utils.getDIP(4.0), 0,
							Utils.getDIP(4.0), 0);
				}
				recyclerView.setHasFixedSize(true);
				final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						onDoRefresh(refreshLayout, position);
					}
				};

				refreshLayout.setOnRefreshListener(refreshListener);				
				// Each page gets its own clone of the cursor and shows only its bucket's range of
				// it.
				final ScoresRecyclerAdapter adapter = new ScoresRecyclerAdapter(cursor.cloneCursor(), mLeague, omnitureData);
				// Span sizes come from the adapter, so some rows can span more than one grid
				// column.
				manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
					@Override
					public int getSpanSize(int position) {
						return adapter.getSpanSize(position, manager.getSpanCount());
					}
				});
				
				recyclerView.setAdapter(adapter);
				refreshLayout.addView(recyclerView);
				// updateActiveBucket returns the list position to start at, which the new list
				// scrolls to.
				int listPos = adapter.updateActiveBucket(nSegmentationType, bucket.startoffset, bucket.startoffset + bucket.count);
				recyclerView.scrollToPosition(listPos);
				// Leaders are attached only to the page whose label matches the leaders date.
				if (leadersBody != null && bucket.label != null && bucket.label.equals(getTabNameForLeaders())) {
					adapter.setLeagueLeaders(leadersBody);
				}
				refreshLayout.setTag(bucket.label);
				container.addView(refreshLayout);
				
				return bucket.label;
			}
		}

		// My-teams with no scheduled favourites gets a screen whose button opens settings with
		// type 4.
		if (mLeague != null && mLeague.equals("myteams") && Preferences.getScheduleFavorites(activity).length() == 0) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			View view = inflater.inflate(R.layout.myteams_noitems_layout, container, false);
			TextView tv = (TextView) view.findViewById(R.id.text);
			ThemeHelper.setPrimaryTextColor(tv);
			ImageView imgView = (ImageView) view.findViewById(R.id.sports_graphic);
			imgView.setImageResource(ThemeHelper.isDarkTheme() ? R.drawable.star_graphic_dark : R.drawable.sports_graphic);
			View btn = view.findViewById(R.id.add_teams);
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(LeagueScoresAdapter.this.activity, SettingsActivity.class);
					intent.putExtra("type", 4);
					intent.putExtra("omnitureData", omnitureData);
					activity.startActivity(intent);
				}
			});

			view.setTag("");
			container.addView(view);
			
			return "";
		}
		
		// Any other empty case shows a centred message chosen by setTextView.
		if (activity != null) {
			TextView tv = new TextView(activity);
			tv.setGravity(Gravity.CENTER);
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			tv.setPadding(Utils.getDIP(24.0), 0, Utils.getDIP(24.0), 0);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			tv.setTag("");
			ThemeHelper.setPrimaryTextColor(tv);
			setTextView(tv);
			
			container.addView(tv);
		}
		
		return "";
	}
	
	/**
	 * Chooses the empty-page text: "Loading..." while loading or when no fetch has finished for
	 * this key (stored time 0), otherwise a league-specific message. Only the code-33 no-teams
	 * case makes the text clickable.
	 */
	private void setTextView(TextView tv) {
		// Stays -1 when the selection is empty, so an empty selection does not show "Loading..."
		// on account of the stored time.
		long lastupdated = -1;

		if (mSelection != null && mSelection.length() != 0) {
			StringBuilder sbKey = new StringBuilder();
			sbKey.append("lastupdated-");
			sbKey.append(mLeague);
			if (mConf != null) {
				sbKey.append("-");
				sbKey.append(mConf);
			}
			lastupdated = Preferences.getSimplePref(sbKey.toString(), 0L);
		}

		// Cleared first because the same TextView is passed here again after a fetch, possibly
		// with a different message.
		tv.setOnClickListener(null);
		if (mLeague != null && mLeague.equals("myteams")) {
			if (bLoading || lastupdated == 0) {
				tv.setText("Loading...");
			} else {
				tv.setText("No games for your selected teams");
			}
		} else if (mLeague != null && mLeague.equals("watchlist")) {
			if (bLoading || lastupdated == 0) {
				tv.setText("Loading...");
			} else {
				if (Preferences.getWatchlist(activity).length() == 0)
					tv.setText("No watchlist events selected");			
				else
					tv.setText("No games");
			}
		} else {
			String league = mLeague;
			if (league != null && league.contains(":"))
				league = league.substring(0, league.indexOf(":"));

			if (league == null) {
				if (bLoading || lastupdated == 0)
					tv.setText("Loading...");
				else
					tv.setText("No games");
			} else if (bLoading || lastupdated == 0) {
				tv.setText("Loading...");
			} else if (mLeague.equals("live")) {
				tv.setText("No live games");
			} else if (mLeague.equals("myleagues")) {
				tv.setText("No games for your selected leagues");
			} else if (mLeague.equals("pga")) {
				tv.setText("No tournaments");
			} else if (Constants.isMotorRacing(Constants.leagueFromCode(league))) {
				tv.setText("No races");
			} else if (mLeagueInt == 33 && !MyTeamsCache.getInstance().hasTeamForLeague(league)) {
				// Builds three lines: a large "No teams", a hint, and "<icon> Search", where
				// "Search" is coloured and "<icon>" is drawn as an add icon.
				SpannableStringBuilder ssb = new SpannableStringBuilder();
				
				ssb.append("No teams");
				ssb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(26.0)), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				ssb.append("\n");
				ssb.append("Add your favorites to see scores");
				ssb.append("\n");
				ssb.append("<icon> Search");
				
				// The last 6 characters are "Search".
				ssb.setSpan(new ForegroundColorSpan(0xff4c83d8), ssb.length()-6, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						
				int id = R.drawable.add_blue_icon;
				if (ThemeHelper.isDarkTheme())
					id = R.drawable.add_blue_icon_dk;
				Drawable add_icon = SportcasterApp.getAppContext().getResources().getDrawable(id);
				add_icon.setBounds(0, 0, tv.getLineHeight(), tv.getLineHeight());
				// "<icon> Search" is 13 characters, so length-13 to length-7 covers exactly
				// "<icon>"; the icon is sized to one line height.
				ssb.setSpan(new ImageSpan(add_icon, ImageSpan.ALIGN_BOTTOM), ssb.length()-13, ssb.length()-7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(v.getContext(), SettingsActivity.class);
						intent.putExtra("league", mLeague);
						intent.putExtra("fromfavs", true);
                        intent.putExtra("type", 5);
						
						// The settings screen is started only when the current activity context is
						// an Activity.
						Context c = Configuration.getActivityContext();
						if (c instanceof Activity)
							((Activity)c).startActivity(intent);
					}
				});
				
				tv.setText(ssb);
				tv.setTypeface(Configuration.getProximaNovaRegFont(), Typeface.NORMAL);
			} else {
				tv.setText("No games");
			}
		}
	}


    /**
     * Uses a full-width list when layout theme 2, motor racing or code 29 applies and only one
     * column is in use.
     */
    protected ListView getNewListView() {
		boolean bFullWidth = false;
		
		if (Preferences.getScoresLayoutTheme(activity) == 2)
			bFullWidth = true;

		int leagueint = Constants.leagueFromCode(mLeague);
		if (Constants.isMotorRacing(leagueint) || leagueint == 29)
			bFullWidth = true;
				
		
		if (bFullWidth && mColumns == 1)
			return getNewListView(true, false);
		else
			return getNewListView(false, false);
	}

	/**
	 * Walks the cursor once, opening a bucket whenever a row falls on a later local day than the
	 * latest seen. It then chooses the active page through pickTheRightBucket, falling back to the
	 * last page. For example, local dates Mon 19:00, Mon 21:00 and Tue 13:00 give Mon {start 0,
	 * count 2} and Tue {start 2, count 1}.
	 */
	private void segmentByDay() {
		if (cursor.moveToFirst()) {

			nSegmentationType = Bucket.SEGMENTATION_DAY;

			long lActiveDt = 0;
			// Date of the page that was active before the rebuild, so the same day can stay
			// selected.
			if (bucket_dates != null && nActiveBucket != -1 && nActiveBucket < bucket_dates.length)
				lActiveDt = bucket_dates[nActiveBucket];
			
			Bucket bucket = null;
			long date, date_old = 0;
			long now = System.currentTimeMillis();
			final int columnDate = cursor.getColumnIndex("local_date");
			
			do {
				date = cursor.getLong(columnDate);
				boolean bNewBucket = false;
			
				if (!Utils.isSameDay(date, date_old)) {
					// The stored time is reset to 0 so empty pages show "Loading..." until the
					// refetch ends. The cursor is closed and the method returns without building
					// pages.
					if (date < date_old && !bInvalidDateFound) {
						// failsafe: dates must be ascending, otherwise reload everything
						String eventid = cursor.getString(cursor.getColumnIndex("event-id"));
						Diagnostics.e(TAG, "Possible scores data corruption detected! eventid=" + eventid);
						bInvalidDateFound = true;
						buckets.clear();
						bucket_dates = null;
						cursor.close();
						if (mLeague != null) {
							StringBuilder sbKey = new StringBuilder();
							sbKey.append("lastupdated-");
							sbKey.append(mLeague);
							if (mConf != null) {
								sbKey.append("-");
								sbKey.append(mConf);
							}
							Preferences.setSimplePref(sbKey.toString(), 0L);
							getScores(true, true);
						}
						return;
					}
					
					// A later day opens a new bucket; the first row does too when its date is
					// later than 0.
					if (date > date_old) {
						bNewBucket = true;

						bucket = new Bucket();
						bucket.startoffset = cursor.getPosition();
						bucket.count = 0;
	
						// Labels use the same format as getTabNameForLeaders, so leaders can be
						// matched to a day page.
						if (Utils.isToday(date))
							bucket.label = "TODAY";
						else
							bucket.label = Utils.formatDateShortest(activity, date, true).toUpperCase(Locale.ENGLISH);
	
						bucket.segmentation = Bucket.SEGMENTATION_DAY;
						bucket.date = date;
					}
				}
				
				if (bNewBucket) {
					buckets.add(bucket);
				}
				
				if (bucket != null) {
					// Keeps the previously active day selected when it still exists.
					if (bucket.date == lActiveDt) {
						nActiveBucket = buckets.size() - 1;
					} else if (buckets.size() == 1 && lActiveDt < bucket.date) {
						if (nActiveBucket != -1)
							nActiveBucket = 0;
					}
					bucket.count++;
				}
	
				// date_old only moves forward, tracking the latest date seen.
				if (date > date_old)
					date_old = date;
				
			} while (cursor.moveToNext());

			// The candidate index is refined using rollover settings from the app config and the
			// device time zone.
			nActiveBucket = pickTheRightBucket(buckets, cursor.cloneCursor(),
					now, nActiveBucket,
					AdsConfig.getAppConfigPref("appConfigRolloverTime"),
					AdsConfig.getAppConfigPref("appConfigRolloverExceptions"),
					AdsConfig.getAppConfigPref("appConfigRolloverOffset"), TimeZone.getDefault());

			if (nActiveBucket == -1) {
				nActiveBucket = buckets.size() - 1;
			}
		}
	}
	
	/**
	 * Picks which day page to open. It finds the first bucket on or after today (else the last)
	 * and the last bucket before today. Before the rollover time, for leagues not excepted, it
	 * prefers the earlier day, switching to today's bucket once today's first counted game, moved
	 * earlier by the offset minutes, has started, or when there was no game today and the last
	 * earlier game is more than a day back.
	 */
	protected int pickTheRightBucket(ArrayList<Bucket> buckets, EventsCache.LocalCursor localCursor, final long now,
			int currentActiveBucket, String rolloverTime, String exceptionString,
			String offset, TimeZone timeZone) {
		
		int bucketToChoose = currentActiveBucket;

		// With no rows or no buckets, the current index is returned unchanged.
		if (localCursor.getCount() > 0 && !buckets.isEmpty()) {
			int bucketCurrent = buckets.size() - 1;
			int bucketBefore = 0;

			Calendar nowCal = Calendar.getInstance();
			Calendar rolloverCal = Calendar.getInstance();
			Calendar earlierCal = Calendar.getInstance();
			Calendar gameCal = Calendar.getInstance();
			if (timeZone != null) {
				nowCal.setTimeZone(timeZone);
				rolloverCal.setTimeZone(timeZone);
				earlierCal.setTimeZone(timeZone);
				gameCal.setTimeZone(timeZone);
			}
			int[] hms = new int[3];
			try {
				// The rollover time is "H:M:S"; anything that does not parse into three numbers,
				// such as "05:00", falls back to 0:00:00.
				String[] blocks = rolloverTime.split(":");
				hms[0] = Integer.parseInt(blocks[0]);
				hms[1] = Integer.parseInt(blocks[1]);
				hms[2] = Integer.parseInt(blocks[2]);
			} catch (Exception e) {
				hms[0] = 0;
				hms[1] = 0;
				hms[2] = 0;
			}
			// The offset is in minutes and defaults to 0 when missing or not a number.
			int offsetTime = 0;
			try {
				offsetTime = Integer.parseInt(offset);
			} catch (Exception e) {}
			
			nowCal.setTimeInMillis(now);
			
			// The rollover moment on today's date in the given time zone.
			rolloverCal.setTimeInMillis(now);
			rolloverCal.set(Calendar.HOUR_OF_DAY, hms[0]);
			rolloverCal.set(Calendar.MINUTE, hms[1]);
			rolloverCal.set(Calendar.SECOND, hms[2]);
			
			HashSet<String> exceptions = null;
			if (exceptionString != null) {
				// Exceptions are a comma-separated list of league strings; a null string means
				// none.
				exceptions = new HashSet<String>(Arrays.asList(exceptionString.split(",")));
			} else {
				exceptions = new HashSet<String>();
			}

			for (int a = 0; a < buckets.size(); a++) {
				Bucket bucket = buckets.get(a);
				// Buckets with date 0 are skipped when comparing days.
				if (bucket.date > 0) {
					gameCal.setTimeInMillis(bucket.date);		
					// Compares year, then day of year: with now on day 40 and buckets on days 39
					// and 40, bucketBefore is 0 and bucketCurrent is 1.
					if (gameCal.get(Calendar.YEAR) > nowCal.get(Calendar.YEAR)
							|| (gameCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR)
							&& gameCal.get(Calendar.DAY_OF_YEAR) >= nowCal.get(Calendar.DAY_OF_YEAR))) {
						bucketCurrent = a;

						break;
					}
					
					bucketBefore = a;
					earlierCal.setTimeInMillis(bucket.date);
				} 
			}
			// Here the earlier day's page becomes the default, unless one of the game checks below
			// moves it to today's page.
			if (!nowCal.after(rolloverCal) && !exceptions.contains(mLeague)) { //the current time is before the rollover time 
				//and we aren't in the exception list
				bucketToChoose = bucketBefore;
				Calendar lastGameBeforeNow = Calendar.getInstance();
				boolean isGameToday = false;
				// This scan reads the "date" column, while the buckets were built from
				// "local_date".
				int datCol = localCursor.getColumnIndex("date");
				int leagueCol = localCursor.getColumnIndex("league");
				// Rows are read from the first one, in the same order the buckets were built from.
				localCursor.moveToFirst();
				do {
					long gametime = localCursor.getLong(datCol);
					if (gametime > 0) {
						gameCal.setTimeInMillis(gametime);
						//if the next games day and year are after the current day or year, we can leave
						if (Utils.isAtLeastNextDay(nowCal, gameCal)) {
							// Scanning has reached the first game on a later day. If none were
							// today and the last earlier game is more than one day back, today's
							// bucket is chosen; either way scanning stops.
							if (!isGameToday) { //there was no game today..
								if (Utils.isMoreThanOneDayBack(nowCal, lastGameBeforeNow)) {
									bucketToChoose = bucketCurrent;
								}
							}
							break; 
						}
						
						// Remembers the latest game seen before the first next-day game.
						lastGameBeforeNow.setTimeInMillis(gametime);
						if (!exceptions.contains(localCursor.getString(leagueCol))) {
							//only count games that aren't in the list
							if (Utils.isSameDay(gameCal, nowCal)) {
								isGameToday = true;
								//there is a game today, adjust for the offset
								gameCal.add(Calendar.MINUTE, -offsetTime);
								if (gameCal.before(rolloverCal) && nowCal.after(gameCal)) {
									//the first game today has already started 
									bucketToChoose = bucketCurrent;
									break;
								}
							}
						}
					}
				} while (localCursor.moveToNext());
			} else {
				// An excepted league also takes this branch, whatever the time.
				bucketToChoose = bucketCurrent; //we're past rollover, return the bucket that is just at or after the current time
			}
		}
		
		return bucketToChoose;
	}	
	
	/**
	 * Builds one bucket per week number from the "week" column, naming weeks 18 to 22 for "nfl"
	 * and marking preseason weeks by season type. It picks as default the first bucket with a row
	 * this week or in the future.
	 */
	private void segmentByWeek() {
		if (cursor.moveToFirst()) {

			nSegmentationType = Bucket.SEGMENTATION_WEEK;

			Bucket bucket = null;
			int week, week_old = -1;
			boolean bNewBucket;
			// The default week is chosen only when none was set, so a rebuild keeps the week
			// already shown.
			boolean bAdjustBucket = (nActiveBucket == -1 || nDefaultSegment == -1);
			int columnWeek = cursor.getColumnIndex("week");
			int columnDate = cursor.getColumnIndex("local_date");
			
			do {
				week = cursor.getInt(columnWeek);
				bNewBucket = false;
				
				if (week != week_old) {
					int leagueInt = cursor.getInt(cursor.getColumnIndex("league"));
					boolean bIncrBucket = false;

					// This applies only to league code 93. With weeks 1,1,0,2, the week 0 row
					// opens the week 2 bucket with startoffset 2 and count 2; with weeks 1,0,1, it
					// is added to the week 1 bucket, which ends with count 3.
					if (week == 0 && leagueInt == 93) {
						// a week 0 entry takes the week of the following row
						if (cursor.moveToNext()) {
							week = cursor.getInt(columnWeek);
							if (week == week_old) {
								// increment the previous bucket
								bucket.count++;
							} else {
								// the new bucket also includes the week 0 entry
								bIncrBucket = true;
							}
						} else {
							// A week 0 row at the end has no following row; the walk ends and that
							// row belongs to no bucket.
							break;
						}
					}

					// Weeks lower than the latest seen open no bucket; their rows are counted into
					// the current one.
					if (week > week_old) {
						bucket = new Bucket();
						// For week buckets, date holds the week number, which is what updateScores
						// compares to detect a changed page set.
						bucket.date = week;
						bucket.count = 0;
						bNewBucket = true;
						if (bIncrBucket) {
							bucket.startoffset = cursor.getPosition() - 1;
							bucket.count++;
						} else {
							bucket.startoffset = cursor.getPosition();
						}
					}

					if (bNewBucket) {
						if (mLeague != null && mLeague.equals("nfl")) {
							switch (week) {
							case 18:
								bucket.label = "WILD CARD";
								break;
							case 19:
								bucket.label = "DIVISIONAL";
								break;
							case 20:
								bucket.label = "CONFERENCE";
								break;
							case 21:
								bucket.label = "PRO BOWL";
								break;
							case 22:
								bucket.label = "SUPER BOWL";
								break;
							default:
								SportsEvent evt = EventsCache.getSportsEventFromCursor(cursor, cursor.getPosition());
								if (evt != null && "pre-season".equals(evt.getPropertyValue("season-type"))) {
									bucket.label = "PRESEASON " + week;
								} else {
									bucket.label = "WEEK " + week;
								}
								break;
							}
						} else {
							bucket.label = "WEEK " + week;
						}
						bucket.segmentation = Bucket.SEGMENTATION_WEEK;

						buckets.add(bucket);
					}
				}

				// Uses each row's "local_date": the first row this week, or failing that the first
				// future row, sets the default bucket.
				if (bAdjustBucket) {
					long date = cursor.getLong(columnDate);
					if (Utils.isThisWeek(date)) {
						nActiveBucket = buckets.size() - 1;
						nDefaultSegment = nActiveBucket;
						bAdjustBucket = false;
					} else if (date > System.currentTimeMillis()) {
						// next week by default
						nActiveBucket = buckets.size() - 1;
						nDefaultSegment = nActiveBucket;
						bAdjustBucket = false;
					}
				}

				// Counts the current row; when a week 0 row was merged, the cursor has already
				// moved on, so together with the earlier increment both rows are counted.
				if (bucket != null)
					bucket.count++;

				if (week > week_old)
					week_old = week;

			} while (cursor.moveToNext());

			// With no current or future week, the last week is shown.
			if (nActiveBucket == -1)
				nActiveBucket = buckets.size() - 1;
		}
	}

	@Override
	protected void onDoRefresh(SwipeRefreshLayout refreshView, int index) {
		if (!getScores(true, true)) {
			if (refreshView != null)
				refreshView.setRefreshing(false);
		} else {
			if (mRefreshView != null)
				mRefreshView.setRefreshing(false);
			
			mRefreshView = refreshView;
			
			if (TorqHelper.isTorqLeadersLeague(mLeagueInt))
				RunnableManager.getInstance().pushRequest(
						new LeagueLeadersStateFileRequest(leagueLeadersListener, mLeague, false));
		}
	}
	
	/**
	 * Starts a scores request unless the cache is not loaded, one is already running, there is no
	 * league, or (for non-manual calls) the TTL has not elapsed. Returns true only when a request
	 * was queued.
	 */
	protected boolean getScores(boolean bManual, final boolean clearEtag) {
		if (cache == null) {
			Diagnostics.e(TAG, "waiting for cache initialization...");
            updateAfterCache = true;
			return false;
		}

		if (bUpdateRunning) {
			Diagnostics.w(TAG, "getScores(), bUpdateRunning=true");
			return false;
		}
		
		if (mLeague == null) {
			Diagnostics.w(TAG, "getScores(), mLeague == null");
			return false;
		}
		
		StringBuilder sbKey = new StringBuilder();
		sbKey.append("lastupdated-");
		sbKey.append(mLeague);
		if (mConf != null) {
			sbKey.append("-");
			sbKey.append(mConf);
		}
		
		final long lastupdated = Preferences.getSimplePref(sbKey.toString(), 0L);

		// A manual call skips the TTL check and cancels the pending timed fetch.
		if (bManual) {
			SportCaster.removeRunnable(mUpdateRunnable);
		} else if (lastupdated > 0) {
			if (mTTL <= 0) {
				Diagnostics.w(TAG, "getScores(), mTTL==0, no auto-updates");
				return false;
			}

			final long remaining = mTTL - (System.currentTimeMillis() - lastupdated);
			if (remaining > 0) {
				Diagnostics.w(TAG, "getScores(), remaining=" + remaining);
				SportCaster.removeRunnable(mUpdateRunnable);
				SportCaster.postRunnable(mUpdateRunnable, (int) remaining);
				return false;
			}
		}
		
		final long start = System.currentTimeMillis();
		final HttpRequestListener listener = new HttpRequestListener() {
			@Override
			public void onFinishedProgress(final ServerBase ps, final int completionCode) {
				// Nothing in the response is handled when the activity is finishing.
				if (activity == null || !activity.isFinishing()) {
					SportCaster.postRunnable(new Runnable() {
						@Override
						public void run() {
							// Runs for every result, so the spinner stops even when the request
							// failed.
							if (mRefreshView != null) {
								mRefreshView.setRefreshing(false);
								// Only a 200 replaces the list views; other results keep them.
								if (ps.getResponseCode() == 200)
									mRefreshView.removeAllViews();
								mRefreshView = null;
							}
						}
					});
					
					long end = System.currentTimeMillis() - start; 
					if (Diagnostics.getInstance().isEnabled(4))
						Diagnostics.e(TAG(), "finished in " + end + "ms");
					
					// Cleared even when fragment is null, so later fetches can start.
					bUpdateRunning = false;
					if (fragment != null) {
						fragment.showUpdateProgress(false);
	
						bUpdateRunning = false;
						
						if (mLeague != null) {
							StringBuilder sbKey = new StringBuilder();
							sbKey.append("lastupdated-");
							sbKey.append(mLeague);
							if (mConf != null) {
								sbKey.append("-");
								sbKey.append(mConf);
							}
							
							// Records the finish time used by both the TTL check and the
							// empty-page text, whatever the response code, as long as the fragment
							// exists.
							Preferences.setSimplePref(sbKey.toString(), System.currentTimeMillis());
						}

						// The interval is reread from preferences, so a changed setting applies
						// from this fetch on.
						mTTL = com.handmark.utils.Preferences.getScoresUpdateTime(activity);
						if (mTTL > 0 && !bPaused) {
							Diagnostics.d(TAG, "restart scores update runnable, ttl=" + mTTL);
							SportCaster.removeRunnable(mUpdateRunnable);
							SportCaster.postRunnable(mUpdateRunnable, mTTL);
						}

						int responseCode = ps.getResponseCode();
						if (responseCode == 200) {
							final PufiScoresRequest req = (PufiScoresRequest) ps;
							SportCaster.postRunnable(new Runnable() {
								@Override
								public void run() {
									// The new cache replaces the old one on the UI thread with the
									// old cache's live events merged in; the old cursor is closed
									// before the new one is created.
									if (cursor != null)
										cursor.close();

									EventsCache updatedCache = req.getCache();
									updatedCache.setTorqConnector(torqListener);
									cache = updatedCache.mergeInTorqEvents(cache);
									cursor = EventsCache.getScoresCursor(cache);

									// Without a user page change, the default week is recomputed
									// for the new data.
									if (!pageChanged)
										nDefaultSegment = -1;

									doUpdateScores();

									if (TorqHelper.isTorqScoresLeague(mLeague))
										startTorq();
									if (TorqHelper.isTorqLeadersLeague(mLeagueInt))
										RunnableManager.getInstance().pushRequest(
												new LeagueLeadersStateFileRequest(leagueLeadersListener, mLeague, clearEtag));
								}
							});
						} else {
                            // 304 means the data is unchanged, so only the live connection and
                            // leaders request are started.
                            if (responseCode == 304) {
								if (TorqHelper.isTorqScoresLeague(mLeague))
									startTorq();
								if (TorqHelper.isTorqLeadersLeague(mLeagueInt))
									RunnableManager.getInstance().pushRequest(
											new LeagueLeadersStateFileRequest(leagueLeadersListener, mLeague, clearEtag));
							}
							
							// With no rows, a placeholder page shows an error for codes other than
							// 304, and its normal empty text after a 304.
							if (cursor != null && cursor.getCount() == 0) {
								final View view = mContainer.findViewWithTag(getTitle(mCurIndex));
								if (view instanceof TextView) {
									SportCaster.postRunnable(new Runnable() {
										@Override
										public void run() {
											if (ps.getResponseCode() != 304) {
												((TextView) view).setText("Error requesting scores");
											} else {
												setTextView((TextView) view);
											}
										}
									});
								}
							}
						}
					}
				}
			}
			
			@Override
			public void onStartProgress(ServerBase ps) {
			}
		};
	
		// workToDo is true for a non-empty selection; "myleagues" and "myteams" also fetch when
		// teams or a watchlist exist.
		mSelection = ScoresUpdateService.getSelection(activity, mLeague, mConf);
		boolean workToDo = (mSelection.length() > 0);
		if ("myleagues".equals(mLeague)) {
			workToDo |= MyTeamsCache.getInstance().size() > 0 || Preferences.getWatchlist(activity).length() > 0;
		} else if ("myteams".equals(mLeague)) {
			workToDo |= Preferences.getWatchlist(activity).length() > 0;
		}
		if (workToDo) {
			if (fragment != null)
				fragment.showUpdateProgress(true);
			
			bUpdateRunning = true;
			final PufiScoresRequest ps = new PufiScoresRequest(listener, mSelection, mLeague);
			// Clears the ETag when nothing was fetched before or the caller asks, so the server
			// has no ETag to answer 304 against.
			if (lastupdated == 0 || clearEtag)
				ps.clearETag();
			RunnableManager.getInstance().pushRequest(ps);
			return true;
		} else {
			// A manual call with nothing to fetch empties the pages and broadcasts a count of 0; a
			// timed call does nothing.
			if (bManual) {
				if (cursor != null)
					cursor.close();
				
				bucket_dates = null;
				buckets.clear();
				nActiveBucket = -1;
				notifyDataSetChanged();
				
				if (mContainer != null) {
					Intent results = new Intent("com.handmark.sportcaster.SCORES_UPDATED");
					results.putExtra("count", 0);
					mContainer.getContext().sendBroadcast(results);
				}
			}
		}
		
		return false;
	}

    /**
     * Redraws the current page and whichever neighbours exist, after a live state file has been
     * applied.
     */
    protected Runnable mUpdateScoresAdapterRunnable = new Runnable() {
        @Override
        public void run() {
            updateScoresCursorAdapter(mColumns, mCurIndex);
            if (mCurIndex != 0) {
                updateScoresCursorAdapter(mColumns, mCurIndex - 1);
            }
            if (mCurIndex + 1 != getCount()) {
                updateScoresCursorAdapter(mColumns, mCurIndex + 1);
            }
        }
    };

	/**
	 * Set when getScores runs before the cache exists; the constructor's loader then fetches once
	 * and clears it.
	 */
	boolean updateAfterCache = false;
	/**
	 * Guards buckets, cursor and mContainer across updateScores, onTorqUpdate, theme changes and
	 * onDestroy.
	 */
	private final Object csLock = new Object();
	
	/**
	 * One pager page: a contiguous range of cursor rows with its label and the date or week number
	 * it was built from.
	 */
	static class Bucket {
		public static final int SEGMENTATION_DAY = 0;
		public static final int SEGMENTATION_WEEK = 1;
		public static final int SEGMENTATION_MONTH = 2;
		public static final int SEGMENTATION_YEAR = 3;

		/**
		 * One of the SEGMENTATION constants; flat-list buckets use SEGMENTATION_WEEK with date 0.
		 */
		int segmentation;
		String label;
		/**
		 * First cursor row of the page; the page covers count rows from here.
		 */
		int startoffset;
		int count;
		/**
		 * Local-day millis for day buckets, the week number for week buckets, and 0 for the flat
		 * list.
		 */
		long date;
	}

}
