package com.handmark.sportcaster.viewcontroller;

import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.Joined;
import com.handmark.data.JoinedFaniumList;
import com.handmark.data.JoinedList;
import com.handmark.data.TorqDataQueue;
import com.handmark.data.sports.Participant;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsRank;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.TorqHelper;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.PufiGameDetailsRequest;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.TabletTweetsAdapter;
import com.handmark.sportcaster.adapters.TimelineCursorAdapter;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.util.ArrayList;

public abstract class EventController extends BaseController implements
		DialogInterface.OnDismissListener, OmnitureData.OmnitureDataProvider {

	public SportsEvent mEvent;
	public Team mAwayTeam;
	public Team mHomeTeam;
	public int mLeagueInt;
	public String mLeague;
	protected String mETag;
	protected int mAwayColorInt;
	protected int mHomeColorInt;
	public OmnitureData omnitureData;
	TimelineCursorAdapter mTweetAdapter;
	ListView mTweetListView;

	private Joined aFanium;
	private Joined aGameday;

	public Joined hFanium;
	public Joined hGameday;

	private TorqDataQueue torqDataQueue;

	/**
	 * These per-team switches become the enabled flag of each team's tweet list.
	 */
	private boolean mAwayTeamON = true;
	private boolean mHomeTeamON = true;
	private int mTTL = 0;
	String mEventKey;
	String mAwayTeamId;
	String mHomeTeamId;
	private boolean bUpdateRunning = false;


	/**
	 * Each participant is stored by its isAwayTeam() flag, not by its position. A null event
	 * changes nothing, and non-Team participants leave the team fields as they were.
	 */
	private void initMemberVarsFromEvent(SportsEvent event) {
		if(event != null) {
			mEvent = event;
			Team team;
			Participant p = event.getParticipantByPosition(0);
			if(p instanceof Team) {
				team = (Team) p;
				if (team.isAwayTeam()) {
					mAwayTeam = team;
					mAwayTeamId = team.getID();
				} else {
					mHomeTeam = team;
					mHomeTeamId = team.getID();
				}
			}

			p = event.getParticipantByPosition(1);
			if(p instanceof Team) {
				team = (Team) p;
				if (team.isAwayTeam()) {
					mAwayTeam = team;
					mAwayTeamId = team.getID();
				} else {
					mHomeTeam = team;
					mHomeTeamId = team.getID();
				}
			}

			updateTitleBar();

			configureLiveVideos(getContext());

			// A Torq connection takes priority; the persistent state file is requested only when
			// no connection is wanted.
			if (TorqHelper.isTorqScoresLeague(mLeague)) {
				if (mEvent.shouldConnectToTorq()) {
					startTorq();
				} else if (mEvent.shouldPullPersistentStateFile()) {
					requestPersistentStateFile();
				}
			}
		}
	}

	/**
	 * Subclasses that use a persistent state file override this; the default does nothing.
	 */
	protected void requestPersistentStateFile() { }

	/**
	 * Soccer shows the home team first, joined by " v "; other leagues show the away team first,
	 * joined by " @ ". A rank of "0" is left out, and nothing is drawn until the title view and
	 * both teams exist.
	 */
	private void updateTitleBar(){

		SpannableStringBuilder sb = new SpannableStringBuilder();

		TextView title = (TextView) getActivity().findViewById(R.id.title);
		if(title == null || mHomeTeam == null || mAwayTeam == null)
			return;

		if (Constants.isSoccerLeague(mLeagueInt)) {
			SportsRank homeTeamRank = mHomeTeam.getRank(null);
			if (homeTeamRank != null) {
				String value = homeTeamRank.getPropertyValue("value");
				if (!value.equals("0")) {
					sb.append(value).append(' ');
					// The builder holds only the rank here, so the span starts at 0.
					sb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(12)), 0, sb.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}

			sb.append(mHomeTeam.getAbbreviatedName());

			int length = sb.length();

			sb.append(" v ");
			sb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(21)), length, sb.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

			SportsRank awayTeamRank = mAwayTeam.getRank(null);

			if (awayTeamRank != null) {
				String value = awayTeamRank.getPropertyValue("value");
				if (!value.equals("0")) {
					length = sb.length();
					sb.append(value).append(' ');
					sb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(12)), length, sb.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}

			sb.append(mAwayTeam.getAbbreviatedName());

			if (Configuration.isQaEnv()) {
				sb.append(" QA");
			} else if (Configuration.isDevEnv()) {
				sb.append(" DEV");
			}
		} else {
			SportsRank awayTeamRank = mAwayTeam.getRank(null);

			if (awayTeamRank != null) {
				String value = awayTeamRank.getPropertyValue("value");
				if (!value.equals("0")) {
					int length = sb.length();
					sb.append(value).append(' ');
					sb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(12)), length, sb.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}

			sb.append(mAwayTeam.getAbbreviatedName());

			int length = sb.length();

			sb.append(" @ ");
			sb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(19)), length, sb.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

			SportsRank rank = mHomeTeam.getRank(null);

			if (rank != null) {
				String value = rank.getPropertyValue("value");
				if (!value.equals("0")) {
					length = sb.length();
					sb.append(value).append(' ');
					sb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(12)), length,sb.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}

			sb.append(mHomeTeam.getAbbreviatedName());

			if (Configuration.isQaEnv()) {
				sb.append(" QA");
			} else if (Configuration.isDevEnv()) {
				sb.append(" DEV");
			}
		}

		title.setText(sb);
	}

	/**
	 * Posted to the UI thread because this is also reached from the request callback.
	 */
	private void onRefreshComplete() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (refreshLayout != null)
					refreshLayout.setRefreshing(false);
			}
		});
	}

	/**
	 * Skipped once the screen is finishing, since the work may be posted after it closes.
	 */
	private Runnable mUpdateRunnable = new Runnable() {
		@Override
		public void run() {
			if(!isFinishing()) {
				setDefaultTab();
				updateGame(true);
			}
		}
	};

	/**
	 * Only one request runs at a time, and none runs while preventPufiUpdates() holds, though the
	 * refresh spinner is still cleared after 100 ms. delayed is in milliseconds; zero or less
	 * sends at once.
	 */
	private void getGameDetails(int delayed) {
		if(bUpdateRunning) {
			Diagnostics.w(TAG(),"update still running");
			return;
		}

		if(preventPufiUpdates()) {
			Diagnostics.w(TAG(),"connected to torq - dont update");
			mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefreshComplete();
                }
            }, 100);
			return;
		}

		Diagnostics.d(TAG(), "getGameDetails " + mLeague + " " + mEventKey);

		final long start = System.currentTimeMillis();

		final HttpRequestListener listener = new HttpRequestListener() {

			public void onStartProgress(ServerBase ps) {
			}

			public void onFinishedProgress(final ServerBase ps, int completionCode) {
				if(!isFinishing() && ps != null) {
					long end = System.currentTimeMillis() - start;
					if (Diagnostics.getInstance().isEnabled(4)) {
						Diagnostics.e(TAG(), "finished in " + end + "ms");
					}
					showUpdateProgress(false);
					bUpdateRunning = false;
					onRefreshComplete();

					if(ps.getResponseCode() == 200) {

						final PufiGameDetailsRequest req = (PufiGameDetailsRequest) ps;
						// The ETag is sent with the next request so that an unchanged game answers
						// 304; the TTL is kept from the same response.
						mETag = req.getETag();
						mTTL = req.getTTL();

						if(torqDataQueue == null) {
							torqDataQueue = new TorqDataQueue();
						}

						// Event handling runs through the queue rather than directly in the
						// callback, and the queue is created on the first 200 response.
						torqDataQueue.pushRequest(new Runnable() {
							@Override
							public void run() {

								if(mEvent != null) {
									final SportsEvent updatedEvent = req.getEvent();
									if (updatedEvent != null) {
										// A final event (status 3) from production replaces the
										// held event outright; any other update is merged into the
										// event already held.
										if(updatedEvent.getEventStatus() == 3 && TorqHelper.useProd()) {
											mEvent = updatedEvent;
											onTorqEventBecomesFinal();
											if (mEvent.shouldPullPersistentStateFile()) {
												requestPersistentStateFile();
											}
										} else {
											mEvent = updatedEvent.mergeWithEvent(mEvent);
											if (TorqHelper.isTorqScoresLeague(mLeague)) {
												if (mEvent.shouldConnectToTorq()) {
													startTorq();
												} else if (mEvent.shouldPullPersistentStateFile()) {
													requestPersistentStateFile();
												}
											}
										}
									}
								}
								else {
									// With no event held yet, the team fields and title are set up
									// on the UI thread from the fetched event.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											initMemberVarsFromEvent(req.getEvent());
										}
									});
								}

								runOnUiThread(mUpdateRunnable);
							}
						});
					} else if(ps.getResponseCode() == 304) {
						// not modified since the last ETag
						startAutoUpdate();

						// This dereferences mEvent, so a 304 relies on an earlier 200 response
						// having set the event.
						if (TorqHelper.isTorqScoresLeague(mLeague)) {
							if (mEvent.shouldConnectToTorq()) {
								startTorq();
							} else if (mEvent.shouldPullPersistentStateFile()) {
								requestPersistentStateFile();
							}
						}
					}
				}
			}

		};

		// In the delayed path bUpdateRunning is only set when the runnable fires, so calls made
		// during the delay are not blocked.
		if(delayed > 0) {
		    mHandler.postDelayed(new Runnable()
		    {
				public void run() {
					Diagnostics.d(TAG(), "getGameDetails delayed runnable()");
					showUpdateProgress(true);
				    new Thread(new PufiGameDetailsRequest(listener, mLeague, mEventKey, mETag)).start();
					bUpdateRunning = true;
				}
		    }, delayed);
		}
		else
		{
		    showUpdateProgress(true);
		    new Thread(new PufiGameDetailsRequest(listener, mLeague, mEventKey, mETag)).start();
			bUpdateRunning = true;
		}
			
	}

	private void updateTeamColors() {
		
		String awayColor = "";
		String homeColor = "";

		if (mAwayTeam != null) {
			awayColor = mAwayTeam.getPropertyValue("sc:tco");
			}

		if (mHomeTeam != null) {
			homeColor = mHomeTeam.getPropertyValue("sc:tco");
		}
			
		// The away color falls back to gray, then to the color of participant 1. That fallback
		// only needs a non-empty value, not six digits. Example: "FF0000" parses to 0xFF0000
		// (16711680) before getColorForLine.
		if(awayColor == null || awayColor.length() < 6)
		{
			mAwayColorInt = Color.GRAY;
			Team aTeam = null;
			if(mEvent != null) {
				aTeam = (Team) mEvent.getParticipantByPosition(1);
			}
			if(aTeam != null) {
				String color = aTeam.getPropertyValue("sc:tco");
				if(color.length() != 0) {
					mAwayColorInt = Utils.getColorForLine(Integer.parseInt(color, 16));
				}
			}
		}
		else
		{
			mAwayColorInt = Utils.getColorForLine(Integer.parseInt(awayColor, 16));
		}
		
		// The home color follows the same rules as the away color, using participant 0.
		if(homeColor == null || homeColor.length() < 6)
		{
			mHomeColorInt = Color.GRAY;
			Team hTeam = null;
			if(mEvent != null) {
				hTeam = (Team) mEvent.getParticipantByPosition(0);
			}
			if(hTeam != null) {
				String color = hTeam.getPropertyValue("sc:tco");
				if(color.length() != 0) {
					mHomeColorInt = Utils.getColorForLine(Integer.parseInt(color, 16));
				}
			}
		}
		else
		{
			mHomeColorInt = Utils.getColorForLine(Integer.parseInt(homeColor, 16));
		}
		
	}

	/**
	 * The first matching entry wins, so the pressed and focused entries must stay ahead of the
	 * bare checked and unchecked ones. A negated attribute means that state is absent.
	 */
	private Drawable getStateDrawableBackground(int color) {
		StateListDrawable list = new StateListDrawable();
		Drawable normal = ContextCompat.getDrawable(getContext(), R.drawable.empty);
		GradientDrawable pressed = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { color, color });
		int CHECKED = android.R.attr.state_checked;
		int FOCUSED = android.R.attr.state_focused;
		int PRESSED = android.R.attr.state_pressed;

		list.addState(new int[] { CHECKED, PRESSED }, pressed);
		list.addState(new int[] { -CHECKED, PRESSED }, pressed);
		list.addState(new int[] { CHECKED, FOCUSED }, pressed);
		list.addState(new int[] { -CHECKED, FOCUSED }, pressed);
		list.addState(new int[] { CHECKED }, pressed);
		list.addState(new int[] { -CHECKED }, normal);
		return list;
	}

	/**
	 * For each team the DB cache comes first and the event participant second (1 away, 0 home). A
	 * hashtag list takes precedence over a gameday list, which must split into exactly two parts
	 * on "/". Errors are logged, not thrown.
	 */
	protected void getTimelines(String away, String home) {
		try {

			Diagnostics.d(TAG(), "getTimelines away=" + away + " home=" + home);

			String awayTwitList = null;
			String homeTwitList = null;
			String awayAbb = null;
			String homeAbb = null;
			String aFaniumHashtag = null;
			String hFaniumHashtag = null;
			String aColor = null;
			String hColor = null;

			Cursor cursor = Kernel.getDBCacheManager().getTeamListCursor(away, mLeagueInt);
			if (cursor != null && cursor.moveToFirst()) {
				awayTwitList = cursor.getString(cursor.getColumnIndex("gameday_list"));
				aFaniumHashtag = cursor.getString(cursor.getColumnIndex("team_hashtag"));
				awayAbb = cursor.getString(cursor.getColumnIndex("abb"));
				aColor = cursor.getString(cursor.getColumnIndex("team_color"));
				cursor.close();
			} else if (mEvent != null) {
				final Participant p = mEvent.getParticipantByPosition(1);
				if (p != null) {
					awayTwitList = p.getPropertyValue("sc:tgl");
					aFaniumHashtag = p.getPropertyValue("sc:tht");
					aColor = p.getPropertyValue("sc:tco");
					if (p instanceof Team) {
						Team aTeam = (Team) p;
						awayAbb = aTeam.getAbbreviatedName();
					}
				}
			}

			cursor = Kernel.getDBCacheManager().getTeamListCursor(home, mLeagueInt);
			if (cursor != null && cursor.moveToFirst()) {
				homeTwitList = cursor.getString(cursor.getColumnIndex("gameday_list"));
				hFaniumHashtag = cursor.getString(cursor.getColumnIndex("team_hashtag"));
				homeAbb = cursor.getString(cursor.getColumnIndex("abb"));
				hColor = cursor.getString(cursor.getColumnIndex("team_color"));
				cursor.close();
			} else if (mEvent != null) {
				final Participant p = mEvent.getParticipantByPosition(0);
				if (p != null) {
					homeTwitList = p.getPropertyValue("sc:tgl");
					hFaniumHashtag = p.getPropertyValue("sc:tht");
					hColor = p.getPropertyValue("sc:tco");
					if (p instanceof Team) {
						Team hTeam = (Team) p;
						homeAbb = hTeam.getAbbreviatedName();
					}
				}
			}

			ArrayList<Joined> items = new ArrayList<>();

			// soccer lists the home team first, so the list orders swap
			boolean bApinsideOrder = false;

			if (Constants.isSoccerLeague(mLeagueInt)) {
				bApinsideOrder = true;
			}

			if (aFaniumHashtag != null && aFaniumHashtag.length() > 0) {
				aFanium = new JoinedFaniumList(aFaniumHashtag, "Load more " + awayAbb + " tweets", bApinsideOrder);
				aFanium.enabled = mAwayTeamON;
				items.add(aFanium);
			} else if (awayTwitList != null && awayTwitList.length() > 0) {
				final String[] gameday = awayTwitList.split("/");
				if (gameday.length == 2) {
					aGameday = new JoinedList(gameday[0], gameday[1], "Load more " + awayAbb + " tweets", bApinsideOrder);
					aGameday.enabled = mAwayTeamON;
					items.add(aGameday);
				}
			}

			// The home list takes the opposite order flag from the away list, except in soccer.
			bApinsideOrder = true;

			if (Constants.isSoccerLeague(mLeagueInt)) {
				bApinsideOrder = false;
			}

			if (hFaniumHashtag != null && hFaniumHashtag.length() > 0) {
				hFanium = new JoinedFaniumList(hFaniumHashtag, "Load more " + homeAbb + " tweets", bApinsideOrder);
				hFanium.enabled = mHomeTeamON;
				items.add(hFanium);
			} else if (homeTwitList != null && homeTwitList.length() > 0) {
				final String[] gameday = homeTwitList.split("/");
				if (gameday.length == 2) {
					hGameday = new JoinedList(gameday[0], gameday[1], "Load more " + homeAbb + " tweets", bApinsideOrder);
					hGameday.enabled = mHomeTeamON;
					items.add(hGameday);
				}
			}

			// This fallback applies when no color of at least six hex digits is known.
			int aColorInt = -8947849;
			if (aColor != null && aColor.length() >= 6) {
				aColorInt = Utils.getColorForLine(Integer.parseInt(aColor, 16));
			}

			int hColorInt = -8947849;
			if (hColor != null && hColor.length() >= 6) {
				hColorInt = Utils.getColorForLine(Integer.parseInt(hColor, 16));
			}

			// The adapter is built once; later calls only replace its items.
			if (mTweetAdapter != null) {
				mTweetAdapter.setItems(items);
			} else {
				mTweetAdapter = new TabletTweetsAdapter(getActivity(), items, omnitureData);
				mTweetAdapter.setOnTweetLoadedListener(tweet_load_listener);
				mTweetAdapter.setLeague(Constants.leagueDescFromId(mLeagueInt));
				Utils.updateListViewTheme(mTweetListView, false, false, true);
				setTabletMargins(mTweetListView);

				mTweetAdapter.setListView(mTweetListView);
			}

			// Soccer passes the home color first, matching its home-first title and list order.
			if (Constants.isSoccerLeague(mLeagueInt)) {
				mTweetAdapter.setTeamColors(hColorInt, aColorInt);
			} else {
				mTweetAdapter.setTeamColors(aColorInt, hColorInt);
			}

		} catch(Throwable e) {
			Diagnostics.e(TAG(), e);
		}
	}

	/**
	 * In landscape the side padding centers a column about as wide as the screen height. Example:
	 * width 1280, height 800, 6 px margins gives (1280 - 800 - 12) / 2 = 234, less 5 dip on large
	 * layouts.
	 */
	public void setTabletMargins(final View listview) {
		if(listview != null) {
			int margins = Utils.getDIP(2);
			// Large is tested before xlarge, so a configuration reporting both gets the large
			// margin.
			if (Configuration.isLargeLayout()) {
				margins = Utils.getDIP(6);
			} else if (Configuration.isXLargeLayout()) {
				margins = Utils.getDIP(8);
			}

			if (Configuration.isLandscape()) {
				margins = (Configuration.getScreenWidth() - Configuration.getScreenHeight() - (margins * 2)) / 2;
				if (Configuration.isLargeLayout()) {
					margins -= Utils.getDIP(5);
				}
			}

			listview.setPadding(margins, 0, margins, 0);
		}
	}

	/**
	 * The HUD is rebuilt from scratch on every call. Its height is 96 dip, or 98 dip for live or
	 * force-live events. A null event shows only the common part, and errors are logged.
	 */
	private void updateHUD(SportsEvent event, Team aTeam, Team hTeam) {
		try {
			FrameLayout hud_container = (FrameLayout)findViewById(R.id.hud_container);
			if(hud_container != null) {
				hud_container.removeAllViews();

				final View view = LayoutInflater.from(getContext()).inflate(getHudLayoutId(event), hud_container, false);
					
				updateHudCommon(view);

				int hudheight = Utils.getDIP(96);

				if(event != null){
					 if(event.isPreEvent()){
						updateHudPreevent(event, aTeam, hTeam, view);

					}
					else if(event.isLive() || Preferences.getSimplePref("forceLiveEvent", false))
					{
						updateHudMidevent(event, aTeam, hTeam, view);

						hudheight = Utils.getDIP(98);
					}
					else
					{
						updateHudPostevent(event, aTeam, hTeam, view);
					}
				}

				hud_container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hudheight));
			}
		} catch(Exception e) {
			Diagnostics.e(TAG(), e);
		}
	}

	/**
	 * Subclasses supply the HUD layout; inflating id 0 fails and is caught in updateHUD.
	 */
	protected int getHudLayoutId(SportsEvent event) { return 0; }
}
