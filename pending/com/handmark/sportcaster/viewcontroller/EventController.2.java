package com.handmark.sportcaster.viewcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v4.view.TvViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import com.handmark.data.Configuration;
import com.handmark.data.TorqDataQueue;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.TorqHelper;
import com.handmark.debug.Diagnostics;
import com.handmark.server.TorqConnector;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.GameFeedAdapter;
import com.handmark.sportcaster.adapters.TimelineCursorAdapter;
import com.handmark.sportcaster.adapters.TorqScoreboardUpdate;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.viewpagerindicator.TitlePageIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class serves as a base for all views that display content for a
 * particular event.
 *
 */
public abstract class EventController extends BaseController
		implements
		DialogInterface.OnDismissListener,
		OmnitureData.OmnitureDataProvider {

	private ListView mGamefeedListView;

	protected boolean isPaused = false;

	private boolean stateFileReceived = false;

	public SportsEvent mEvent;

	TorqConnector torqConnector;
	private TorqDataQueue torqDataQueue;

	TimelineCursorAdapter mTweetAdapter;
	TitlePageIndicator actionsTitleIndicator;
	private TitlePageIndicator gameinfoTitleIndicator;
	private TitlePageIndicator gamefeedTitleIndicator;
	private GameFeedAdapter mFeedAdapter;

	// These 3 View Pagers house the event details information
	private TvViewPager actionsViewPager;
	private TvViewPager gameinfoViewPager;
	private TvViewPager gamefeedViewPager;

	/**
	 * Opens at most one Torq connection: it returns while a connector exists, and the final and
	 * disconnect paths null it so a later call can connect again. Each new connection gets a fresh
	 * request queue.
	 */
	private void startTorq() {
		Diagnostics.v(TAG(), "startTorq");
		if (torqConnector != null)
			return;
		torqDataQueue = new TorqDataQueue();
		torqConnector = new TorqConnector(new TorqConnector.IConnectTorq() {

			@Override
			public void onReceivedNewEventForTorq(SportsEvent pufiEvent) {
			}

			@Override
			public void onTorqEventBecomesFinal(SportsEvent pufiFinalEvent) {
				EventController.this.onTorqEventBecomesFinal();
			}

			@Override
			public boolean shouldReconnect() {
				Activity activity = EventController.this.getActivity();
				return ((activity != null) && (!activity.isFinishing()));
			}

			@Override
			public void onTorqStateFileReceived(final JSONObject object) {
				if (EventController.this.isFinishing() || mEvent == null)
					return;

				// When the subclass blocks live updates, manual refresh is turned off on the
				// posted runnable rather than in this callback.
				if (preventPufiUpdates()) {
					SportCaster.postRunnable(new Runnable() {
						@Override
						public void run() {
							enableRefresh(false);
						}
					});
				}

				// Put the request on the queue
				torqDataQueue.pushRequest(new Runnable() {
					@Override
					public void run() {
						try {
							JSONArray array = object.getJSONArray("topics");
							for (int i = 0; i < array.length(); i++) {

								Object torqTopic = array.get(i);
								if (torqTopic instanceof JSONObject) {
									JSONObject object = array.getJSONObject(i);
									JSONObject body = object
											.getJSONObject("body");

									onTorqTopicUpdated(false, object.getString("topic"), body);
								}
							}
						} catch (Exception e) {
							Diagnostics.e(TAG(), e);
						}
						stateFileReceived = true;
						SportCaster.postRunnable(mUpdateRunnableFromTorq);
					}
				});
			}

			@Override
			public void onMessage(JSONObject data) {

				try {
					// Only messages that have "eventType", have that type set to "update" and
					// carry a "body" are queued. Everything else is dropped.
					if (EventController.this.isFinishing() || mEvent == null || data == null)
						return;

					if (data.has("eventType")) {
						final String topic = data.getString("topic");
						final String eventType = data.getString("eventType");
						if ("update".equals(eventType) && data.has("body")) {
							final Object updateBody = data.get("body");

							// Put the request on the queue
							torqDataQueue.pushRequest(new Runnable() {
								@Override
								public void run() {

									// Get current size
									int currSize = torqDataQueue.size();

									// Process control is passed to the child
									if (onTorqTopicUpdated(true, topic, updateBody)) {
										if (currSize == 0) {
											SportCaster.postRunnable(mUpdateRunnableFromTorq);
										}
									}
								}
							});
						}
					}
				} catch (Exception e) {
					Diagnostics.e(TAG(), e);
				}
			}

			@Override
			public void onTorqDisconnected() {
				// Manual refresh becomes available again after a disconnect, unless the controller
				// is paused or the event has not started yet.
				if (!isPaused) {
					enableRefresh(!mEvent.isPreEvent());
				}

				if (torqConnector != null) {
					torqConnector.disconnect();
					torqConnector = null;
				}
			}

			@Override
			public void onError(String errorMsg) {
				if (errorMsg != null) {
					final int length = errorMsg.length();
				}
			}

			@Override
			public String TAG() {
				return EventController.this.TAG();
			}

			@Override
			public String[] getSubscribeCommands() {
				// The subscription asks the server for no state file, because the state file is
				// fetched separately through the HTTP URL built below.
				String[] commands = new String[1];
				commands[0] = "{\"cmd\":\"subscribe\", \"topics\":["
						+ EventController.this.getTopicParam(true)
						+ "], \"noStateFile\":true }";
				return commands;
			}
		});

		String topics = getTopicParam(false);
		// The base getTopicParam returns "", so a subclass must override it. Without that, no
		// connection is made.
		if (topics.length() > 1) {
			StringBuilder url = new StringBuilder();
			Context context = getContext();

			String torqWsUri;
			if (TorqHelper.useProd()) {
				url.append(context.getString(R.string.torq_http_uri_prod));
				torqWsUri = context.getString(R.string.torq_ws_uri_prod);
			} else {
				url.append(context.getString(R.string.torq_http_uri_qa));
				torqWsUri = context.getString(R.string.torq_ws_uri_qa);
			}
			url.append("/util/getTorqStateFile?topics=");
			url.append(topics);
			url.append("&access_token=").append(
					context.getString(R.string.torq_napi_token));
			torqConnector
					.doConnect(
							torqWsUri,
							context.getString(R.string.torq_access_token_scores),
							url.toString());
		} else {
			// This is a bug or some other error!
			if (Diagnostics.getInstance().isEnabled())
				Diagnostics.e(TAG(), "No topics to subscribe, no torq connection!");
		}
	}
	/**
	 * Returns false only for topics nobody handles, so the caller posts no UI update for them. It
	 * returns true even when parsing throws. A body may be an object that wraps the array under
	 * the topic's suffix key, or the bare array. Any other body type is ignored.
	 */
	protected boolean onTorqTopicUpdated(boolean bDeltaUpdate, String topic, Object body) {
		try {
			// first we check if it is a scoreboard update
			if (topic.contains("/scoreboard/") && (body instanceof JSONObject)) {
				JSONObject scoreBoard = (JSONObject) body;
				if (scoreBoard.has("games")) {
					JSONArray games = scoreBoard.getJSONArray("games");
					for (int i = 0; i < games.length(); i++) {
						JSONObject game = games.getJSONObject(i);
						String key = TorqHelper.getGameId(game);
						if( key != null ) {
							// Only games whose id matches this event's "cbs-id" are applied. A
							// scoreboard can list many games.
							if( mEvent != null && key.equals( mEvent.getPropertyValue( "cbs-id" ) )) {
								Diagnostics.v(TAG(), "applyTorqScoreboard update" + game);
								TorqScoreboardUpdate update = mEvent.applyTorqScoreBoardUpdate(game);
								onTorqScoreboardUpdate(update);
								// Check if game went final
								if (mEvent.getEventStatus() == 3) {
									Diagnostics.v(TAG(), "event has gone final, closing torq");
									onTorqEventBecomesFinal();
								}
							}
						}
					}
				} else {
					// A scoreboard body without "games" is applied directly to this event.
					mEvent.applyTorqScoreBoardUpdate((JSONObject) body);
				}


			} else if (topic.endsWith("/plays")) {
				if (body instanceof JSONObject) {
					onTorqPlaysReceived(bDeltaUpdate, ((JSONObject)body).getJSONArray("plays"));
				} else if (body instanceof JSONArray) {
					onTorqPlaysReceived(bDeltaUpdate, (JSONArray) body);
				}

			} else if (topic.endsWith("/ps")) {
				if (body instanceof JSONObject) {
					onTorqPlayerStatsReceived(bDeltaUpdate, ((JSONObject)body).getJSONArray("ps"));
				} else if (body instanceof JSONArray) {
					onTorqPlayerStatsReceived(bDeltaUpdate, (JSONArray) body);
				}

			} else if (topic.endsWith("/ts")) {
				if (body instanceof JSONObject) {
					onTorqTeamStatsReceived(bDeltaUpdate, ((JSONObject)body).getJSONArray("ts"));
				} else if (body instanceof JSONArray) {
					onTorqTeamStatsReceived(bDeltaUpdate, (JSONArray) body);
				}

			} else if (topic.endsWith("/rosters")) {
				if (body instanceof JSONObject) {
					onTorqRostersReceived(bDeltaUpdate, ((JSONObject)body).getJSONArray("rosters"));
				} else if (body instanceof JSONArray) {
					onTorqRostersReceived(bDeltaUpdate, (JSONArray) body);
				}

			} else {
				if (Diagnostics.getInstance().isEnabled())
					Diagnostics.w(TAG(), "onTorqTopicUpdated unused for " + topic + " delta? " + bDeltaUpdate);
				return false;

			}
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}	
		
		return true;
	}

	// This should be overridden to handle scoreboard updates
	protected void onTorqScoreboardUpdate(TorqScoreboardUpdate update) {}
	
	/**
	 * Pending queued updates are dropped before disconnecting, so none run after the event goes
	 * final.
	 */
	private void onTorqEventBecomesFinal() {
		if (torqConnector != null) {
			torqDataQueue.clear();
			torqConnector.disconnect();
			torqConnector = null;
		}
	}

	private void onTorqPlaysReceived(boolean bDeltaUpdate, JSONArray plays) {
		Diagnostics.v(TAG(), "onTorqPlaysReceived " + plays);
		// Just feed the plays to the event.
		if (mEvent != null) {
			mEvent.applyTorqPlays(bDeltaUpdate, plays);
		}
	}

	private void onTorqTeamStatsReceived(boolean bDeltaUpdate, JSONArray teamStats) {
		Diagnostics.v(TAG(), "onTorqTeamStatsReceived " + teamStats);
		if (mEvent != null) {
			mEvent.applyTorqTeamStats(bDeltaUpdate, teamStats);
		}
	}

	private void onTorqRostersReceived(boolean bDeltaUpdate, JSONArray rosters) {
		Diagnostics.v(TAG(), "onTorqRostersReceived " + rosters);
		if (mEvent != null) {
			mEvent.applyTorqRosters(bDeltaUpdate, rosters);
		}
	}

	private void onTorqPlayerStatsReceived(boolean bDeltaUpdate, JSONArray playerStats) {
		Diagnostics.v(TAG(), "onTorqPlayerStatsReceived " + playerStats);
		if (mEvent != null) {
			mEvent.applyTorqPlayerStats(bDeltaUpdate, playerStats);
		}
	}

	/**
	 * The default returns no topics. Subclasses supply the comma-separated topic list, for
	 * subscribing or for the state-file URL.
	 */
	protected String getTopicParam(boolean bForPubbing, boolean fetchingPersistentStateFile) {
		return "";
	}
	protected String getTopicParam(boolean forPubbing) {
		return getTopicParam(forPubbing, false);
	}

	@Override
	public void onThemeChanged() {
		ThemeHelper.setBackgroundColor(mRootView);
		ThemeHelper.setCardBackgroundColor(actionsViewPager);
		ThemeHelper.setCardBackgroundColor(gameinfoViewPager);
		ThemeHelper.setCardBackgroundColor(gamefeedViewPager);
		ThemeHelper.setCardBackgroundColor(mGamefeedListView);

		setThemeColors();

		View preview = findViewById(R.id.game_details_preview);
		if (preview != null) {
			ThemeHelper.setCardBackgroundColor(preview);
			Typeface tf = Configuration.getProximaNovaRegFont();
			TextView tv = ((TextView) preview.findViewById(R.id.preview_message));
			tv.setTypeface(tf);
			ThemeHelper.setPrimaryTextColor(tv);
			tf = Configuration.getProximaNovaExtraBoldFont();
			tv = ((TextView) preview.findViewById(R.id.preview_author));
			tv.setTypeface(tf);
			ThemeHelper.setPrimaryTextColor(tv);
			tf = Configuration.getProximaNovaRegFont();
			tv = ((TextView) preview.findViewById(R.id.preview_position));
			tv.setTypeface(tf);
			ThemeHelper.setAccentTextColor(tv);
			tf = Configuration.getProximaNovaRegFont();
			tv = ((TextView) preview.findViewById(R.id.preview_timestamp));
			tv.setTypeface(tf);
			ThemeHelper.setSecondaryTextColor(tv);
			tf = Configuration.getProximaNovaExtraBoldFont();
			tv = ((TextView) preview.findViewById(R.id.preview_title));
			tv.setTypeface(tf);
			ThemeHelper.setPrimaryTextColor(tv);
			WebView webview = (WebView) preview.findViewById(R.id.webview_instance);
			webview.getSettings().setJavaScriptEnabled(true);
			webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
			webview.getSettings().setDomStorageEnabled(true);
			webview.getSettings().setAppCacheEnabled(true);
			webview.getSettings().setDatabaseEnabled(true);
			webview.setWebViewClient(new MyWebViewClient());
			webview.setWebChromeClient(new MyWebChromeClient());
			String databasePath = webview.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
			webview.getSettings().setDatabasePath(databasePath);
			ThemeHelper.setCardBackgroundColor(webview);
		}

		if (actionsTitleIndicator != null) {
			actionsTitleIndicator.setSelectedColor(ThemeHelper
					.getColor(4));
			actionsTitleIndicator.setTextColor(ThemeHelper
					.getColor(3));
		}
		if (gameinfoTitleIndicator != null) {
			gameinfoTitleIndicator.setSelectedColor(ThemeHelper
					.getColor(4));
			gameinfoTitleIndicator.setTextColor(ThemeHelper
					.getColor(3));
		}
		if (gamefeedTitleIndicator != null) {
			gamefeedTitleIndicator.setSelectedColor(ThemeHelper
					.getColor(4));
			gamefeedTitleIndicator.setTextColor(ThemeHelper
					.getColor(3));
		}
		// The game views are redrawn last, so they pick up the theme colors set above.
		updateGame(false);
	}

	@Override
	public void refresh(SwipeRefreshLayout refreshLayout) {
		super.refresh(refreshLayout);
		if (mTweetAdapter != null) {
			mTweetAdapter.refresh();
		}
		if (mFeedAdapter != null) {
			mFeedAdapter.refresh();
		}
		// Reloads the game details after the adapters have refreshed.
		getGameDetails(0);
	}
}
