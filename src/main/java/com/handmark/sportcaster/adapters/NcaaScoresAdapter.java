/*
 * Drives a view pager of college scores pages: page 0 is a conference list, and each later page
 * shows the games of one enabled conference in a grid. Each scores page is built in two passes.
 * The first shows a placeholder while its EventsCache loads in the background and is stored by
 * position in cacheMap. The second rebuilds the page from that cache or from a fresh
 * PufiScoresRequest. After a fetch answers 200 or 304, a torq socket connection is started for the
 * current page; its live updates are queued on torqDataQueue, applied to events in the page cache,
 * and then redrawn in place. Auto-refresh is a single self-rescheduling runnable whose timing
 * comes from a per-league, per-conference "lastupdated" preference and the user's update interval;
 * pausing cancels it and drops the torq connection.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.EventsCache;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.TorqDataQueue;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.TorqHelper;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.PufiScoresRequest;
import com.handmark.server.ServerBase;
import com.handmark.server.TorqConnector;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.fragments.ScoresFragment;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NcaaScoresAdapter extends AbsScoresPagerAdapter {

    private static final String TAG = "NcaaScoresAdapter";

    /**
     * Pull-to-refresh layout that started the request in flight; it is kept so the request
     * listener can stop its spinner, and is then cleared.
     */
    protected SwipeRefreshLayout mRefreshView;

    /**
     * Page position to that page's loaded EventsCache. Background loaders write it and torq
     * handlers read it, so every access locks on the map; entries are dropped when the pager
     * destroys the page.
     */
    private SparseArray<EventsCache> cacheMap = new SparseArray<EventsCache>();

    /**
     * The item list must exist before the pager first asks for its count, so it is built here
     * rather than lazily.
     */
    public NcaaScoresAdapter(BaseFragment f, String l) {
        super(f, l);
        mColumns = BaseScoresItem.getMaxColumns();
        updateAvailableItems();
    }

    @Override
    public String TAG() {
        return TAG;
    }

    /**
     * Rebuilds mItems so that index 0 is always the "allconf" conference-list entry, followed by
     * each enabled conference from CodesCache in its given order. Without a fragment there is no
     * context to test enablement, so only the list entry remains.
     */
    public void updateAvailableItems() {
        mItems.clear();
        mItems.add(new ScCode("Conferences", "allconf"));

        if (fragment != null) {
            ArrayList<ScCode> items = CodesCache.getInstance().getConferences(
                    mLeague, null, true);
            Context context = fragment.getActivity();
            for (ScCode code : items) {
                if (code.isEnabled(context)) {
                    mItems.add(code);
                }
            }
        }
    }

    @Override
    public void onResume() {

        Diagnostics.d(TAG, "onResume(), mCurIndex=" + mCurIndex);

        super.onResume();

        bPaused = false;
        // Index 0 is the conference list, which has no scores to refresh, and an index past the
        // end can be left over after the list shrank.
        if (mCurIndex > 0 && mCurIndex < mItems.size()) {
            ScCode code = mItems.get(mCurIndex);

            // This key must match the one built in getScores, which writes the completion time of
            // each fetch under it.
            final StringBuilder sbKey = new StringBuilder("lastupdated-");
            sbKey.append(mLeague).append("-").append(code.getCode());

            int ttl = Preferences.getScoresUpdateTime(activity);
            long now = System.currentTimeMillis();
            long lastupdate = Preferences.getSimplePref(sbKey.toString(), 0L);

            // If the clock moved back, the stored time is reset to 0; getScores then reads 0 and
            // does a full fetch with the ETag cleared, instead of waiting out a stale interval.
            if (lastupdate > now) {
                // prevent system time changes causing scores not to update
                Diagnostics.e(TAG, "lastupdate > now");
                Preferences.setSimplePref(sbKey.toString(), 0L);
            }

            // ttl and the stored time are compared in the same milliseconds as currentTimeMillis.
            // Example: ttl 60000 and last update 90000 ms ago means the data is stale, so the
            // update is posted after 2000 ms on the first resume and run at once otherwise. Only
            // 30000 ms ago means getScores is called, and it reschedules itself for the remaining
            // 30000 ms.
            if (ttl > 0 && lastupdate > 0) {
                long delay = now - lastupdate;
                if (delay > ttl) {
                    if (bInitialResume) {
                        delay = 2000;
                    } else {
                        delay = 0;
                    }
                    if (delay > 0) {
                        SportCaster.removeRunnable(mUpdateRunnable);
                        SportCaster.postRunnable(mUpdateRunnable, (int) delay);
                    } else {
                        getScores(false, false, mCurIndex);
                    }
                } else {
                    // just refresh current table
                    getScores(false, false, mCurIndex);
                }
            } else {
                // With no update interval or no stored time, the update runnable is posted after
                // 2000 ms; getScores then decides whether to fetch.
                SportCaster.removeRunnable(mUpdateRunnable);
                SportCaster.postRunnable(mUpdateRunnable, 2000);
            }
        }

        // Any old connection is dropped and its pending work cleared; a new one is started only
        // from the fetch listener, after scores for the current page have arrived.
        if (torqConnector != null) {
            Diagnostics.v(TAG, "onResume, stopping previous torq");
            torqConnector.disconnect();
            torqConnector = null;
            torqDataQueue.clear();
        }
        // Later resumes no longer get the 2000 ms grace delay for stale data.
        bInitialResume = false;
    }

    /**
     * Setting bPaused stops the torq listener from reconnecting and stops finished requests from
     * rescheduling the update runnable. The queue is left as is here; onResume clears it.
     */
    @Override
    public void onPause() {
        Diagnostics.d(TAG, "onPause(), mCurIndex=" + mCurIndex);
        super.onPause();
        SportCaster.removeRunnable(mUpdateRunnable);
        bPaused = true;
        if (torqConnector != null) {
            torqConnector.disconnect();
            torqConnector = null;
        }
    }

    @Override
    public void onDestroy() {
        Diagnostics.d(TAG, "onDestroy()");
        // Posted runnables check mContainer under the same lock, so once it is null any late
        // network or cache callback leaves the views alone.
        synchronized (csLock) {
            mContainer = null;
        }
        super.onDestroy();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        if (cacheMap != null) {
            synchronized (cacheMap) {
                cacheMap.remove(position);
            }
        }
    }

    private EventsCache getPageCache(int position) {
        synchronized (cacheMap) {
            return cacheMap.get(position);
        }
    }

    /**
     * Opens on the first conference when one exists; with only the conference-list entry it opens
     * on index 0.
     */
    @Override
    public int getDefaultItemIndex() {
        return mItems.size() <= 1 ? 0 : 1;
    }

    @Override
    protected void setReceiverFilters(IntentFilter intentFilter) {
        intentFilter.addAction("com.handmark.sportcaster.CONFERENCES_CHANGED");
        intentFilter.addAction("rebuildScores");
    }

    /**
     * A conference-settings change rebuilds the page list and tells the pager, so pages for
     * disabled conferences disappear.
     */
    @Override
    protected void onBroadcastReceived(Context context, final Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.handmark.sportcaster.CONFERENCES_CHANGED")) {
            updateAvailableItems();
            notifyDataSetChanged();
        }
    }


    /**
     * Creates one connector per resume cycle: if a connector already exists nothing happens, and
     * onResume or onPause nulls it. The listener is bound to the given position, and every update
     * it applies goes to that page's cache.
     */
    private void startTorq(final int position) {

        Diagnostics.v(TAG, "startTorq");

        // The queue is created here with the listener, so the runnables below always push into the
        // queue of this connection.
        if (torqConnector == null) {

            torqDataQueue = new TorqDataQueue();
            torqListener = new TorqConnector.IConnectTorq() {

                @Override
                public boolean shouldReconnect() {
                    // Reconnects only while the pager still has views and the fragment is not
                    // paused.
                    return mContainer != null && !bPaused;
                }

                @Override
                public void onTorqStateFileReceived(final JSONObject object) {
                    // Parsing runs as queued work, not in the socket callback. Each element of
                    // "topics" carries a body that holds either a "games" array or a single game
                    // with an "id"; each game is matched by id to an event in the page cache and
                    // patched there.
                    torqDataQueue.pushRequest(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONArray topics = object.getJSONArray("topics");
                                for (int j = 0; j < topics.length(); j++) {
                                    Object t = topics.get(j);
                                    if (t instanceof JSONObject) {
                                        JSONObject result = topics.getJSONObject(j).getJSONObject("body");
                                        if (result.has("games")) {
                                            JSONArray array = result.getJSONArray("games");

                                            for (int i = 0; i < array.length(); i++) {
                                                JSONObject update = array.getJSONObject(i);
                                                String id = TorqHelper.getGameId(update);
                                                EventsCache cache = getPageCache(position);
                                                SportsEvent event = null;
                                                if (cache != null) {
                                                    event = cache.getSportsEventCbs(id);
                                                    if (event != null) {
                                                        event.applyTorqScoreBoardUpdate(update);
                                                    }
                                                }
                                            }
                                        } else if (result.has("id")) {
                                            String id = TorqHelper.getGameId(result);
                                            EventsCache cache = getPageCache(position);
                                            SportsEvent event = null;
                                            if (cache != null) {
                                                event = cache.getSportsEventCbs(id);
                                                if (event != null) {
                                                    event.applyTorqScoreBoardUpdate(result);
                                                }
                                            }
                                        }
                                    } else {
                                        if (Diagnostics.getInstance().isEnabled()) {
                                            Diagnostics.e(TAG, "torq bad scores at " + j + " " + t);
                                        }
                                    }
                                }
                                // Redraws the whole grid once after all topics are applied, but
                                // only if the user is still on the page this connection serves.
                                SportCaster.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (position == mCurIndex) {
                                            updateScoresCursorAdapter(mColumns, position);
                                        }
                                    }
                                });

                            } catch (Exception e) {
                                Diagnostics.e(TAG, e);
                            }
                        }
                    });
                }

                @Override
                public void onMessage(final JSONObject data) {
                    try {
                        // Only "update" events that carry a body are processed; other event types
                        // are ignored. Any JSON error is logged and the message dropped.
                        if (data != null && data.has("eventType")) {
                            String eventType = data.getString("eventType");
                            if ("update".equals(eventType) && data.has("body")) {
                                torqDataQueue.pushRequest(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject body = data.getJSONObject("body");
                                            if (body.has("games")) {
                                                JSONArray array = body.getJSONArray("games");
                                                for (int i = 0; i < array.length(); i++) {
                                                    // Unlike the state-file path, each game here is
                                                    // redrawn as a single cell through onTorqUpdate.
                                                    onTorqUpdate(array.getJSONObject(i), position);
                                                }
                                            } else if (body.has("id")) {
                                                onTorqUpdate(body, position);
                                            }
                                        } catch (Exception e) {
                                            Diagnostics.e(TAG, e);
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        Diagnostics.e(TAG, e);
                    }
                }

                @Override
                public void onTorqDisconnected() {
                }

                @Override
                public void onError(String error) {
                    if (error != null) {
                        error.length();
                    }
                }

                @Override
                public String TAG() {
                    return NcaaScoresAdapter.this.TAG();
                }

                // Topics are quoted so they form JSON string elements. Example: abbreviations A
                // and B give topics: ["/ncaaf/scoreboard/A","/ncaaf/scoreboard/B"]. The state file
                // is declined because startTorq passes a separate state-file URL to doConnect.
                @Override
                public String[] getSubscribeCommands() {
                    return new String[]{
                            "{\"cmd\":\"subscribe\", "
                                    + "\"topics\": [" + getTopicParam(true, position) + "], "
                                    + "\"noStateFile\":true }"
                    };
                }

                // Unsubscribes from a game that has ended. Only sport code 1 maps to a topic here;
                // events with any other code send nothing.
                @Override
                public void onTorqEventBecomesFinal(SportsEvent pufiEvent) {
                    if (torqConnector != null && pufiEvent != null) {
                        String topic = null;
                        String abbr = pufiEvent.getPropertyValue("cbs-abbr");
                        if (pufiEvent.getSportCode() == 1) {
                            topic = "/ncaaf/scoreboard/" + abbr;
                        }

                        if (topic != null) {
                            torqConnector.send("{\"cmd\":\"unsubscribe\", "
                                    + "\"topics\": [\"" + topic + "\"], "
                                    + "\"noStateFile\":true }");
                        }
                    }
                }

                // Subscribes to a game newly added to the page cache, using the same topic format
                // and the same sport-code rule as the unsubscribe above.
                @Override
                public void onReceivedNewEventForTorq(SportsEvent pufiEvent) {
                    if (torqConnector != null && pufiEvent != null) {
                        String topic = null;
                        String abbr = pufiEvent.getPropertyValue("cbs-abbr");
                        if (pufiEvent.getSportCode() == 1) {
                            topic = "/ncaaf/scoreboard/" + abbr;
                        }

                        if (topic != null) {
                            torqConnector.send("{\"cmd\":\"subscribe\", "
                                    + "\"topics\": [\"" + topic + "\"], "
                                    + "\"noStateFile\":true }");
                        }
                    }
                }
            };

            torqConnector = new TorqConnector(torqListener);
            // The page cache gets the listener so it can report games that are added or that
            // become final; a page still loading gets it later in instantiateItem.
            EventsCache cache = getPageCache(mCurIndex);
            if (cache != null) {
                cache.setTorqConnector(torqListener);
            }

            // Unquoted, comma-separated topics, placed straight into the state-file query string.
            String topics = this.getTopicParam(false, position);

            // An empty result means the cache has no live games, so no connection is made and the
            // connector is discarded; the next startTorq call will try again.
            if (topics.length() > 1) {
                // only connect if we have something to subscribe to
                StringBuilder url = new StringBuilder();
                Context context = getContext();
                String wsuri = null;
                if (context != null) {
                    // Both the HTTP state-file base and the websocket URI come from the same
                    // environment, so the state file and the live stream match.
                    if (TorqHelper.useProd()) {
                        url.append(context.getString(R.string.torq_http_uri_prod));
                        wsuri = context.getString(R.string.torq_ws_uri_prod);
                    } else {
                        url.append(context.getString(R.string.torq_http_uri_qa));
                        wsuri = context.getString(R.string.torq_ws_uri_qa);
                    }

                    url.append("/util/getTorqStateFile?topics=");
                    url.append(topics);
                    url.append("&access_token=").append(context.getString(R.string.torq_napi_token));
                    torqConnector.doConnect(wsuri, context.getString(R.string.torq_access_token_scores), url.toString());
                } else {
                    if (Diagnostics.getInstance().isEnabled()) {
                        Diagnostics.e(TAG(), "Null context, no torq connection!");
                    }
                }
            } else {
                if (Diagnostics.getInstance().isEnabled()) {
                    Diagnostics.e(TAG(), "No topics to subscribe, no torq connection!");
                }
                // Nulling the connector lets a later fetch call startTorq again once the page has
                // live games.
                torqConnector = null;
            }
        }
    }

    /**
     * Patches one game by id in the page's cache and redraws only that cell. A null id, no cache
     * or no matching event leaves everything unchanged.
     */
    private void onTorqUpdate(final JSONObject object, final int position) throws JSONException {

        final String id = TorqHelper.getGameId(object);

        if (id != null) {

            EventsCache cache = getPageCache(position);
            SportsEvent event = null;
            if (cache != null) {
                event = cache.getSportsEventCbs(id);
                if (event != null) {
                    final SportsEvent e = event;
                    final TorqScoreboardUpdate torq = event.applyTorqScoreBoardUpdate(object);
                    // The apply call returns null when there is nothing to show; in that case, or
                    // when the page is off screen, the change is only logged.
                    if (torq != null && position == mCurIndex) {
                        SportCaster.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again inside the posted runnable because the user may
                                // have swiped away before it ran.
                                if (position == mCurIndex) {
                                    updateScoresCell(id, position, torq, e.getSportCode());
                                }
                            }
                        });
                    } else {
                        Diagnostics.v(TAG(), "torqUpdate not rendered: " + object + " cache=" + cache);
                    }
                }

            }
        }
    }

    /**
     * Builds the topic list from the cache's torq events: sport code 1 gives "/ncaaf/scoreboard/"
     * topics and code 5 gives "/ncaab/scoreboard/". Example: ncaaf A and B plus ncaab C, unquoted,
     * gives "/ncaaf/scoreboard/A,/ncaaf/scoreboard/B,/ncaab/scoreboard/C". With no cache the
     * result is "".
     */
    private String getTopicParam(boolean quoteItems, int position) {

        StringBuilder topics = new StringBuilder();
        EventsCache cache = getPageCache(position);
        if (cache != null) {
            ArrayList<String> cbsAbbrs = cache.getTorqEvents(1);
            if (cbsAbbrs != null) {
                for (String cbsAbbr : cbsAbbrs) {
                    if (quoteItems) {
                        topics.append('"');
                    }
                    topics.append("/ncaaf/scoreboard/").append(cbsAbbr);
                    if (quoteItems) {
                        topics.append('"');
                    }
                    topics.append(',');
                }
            }

            cbsAbbrs = cache.getTorqEvents(5);
            if (cbsAbbrs != null) {
                for (String cbsAbbr : cbsAbbrs) {
                    if (quoteItems) {
                        topics.append('"');
                    }
                    topics.append("/ncaab/scoreboard/").append(cbsAbbr);
                    if (quoteItems) {
                        topics.append('"');
                    }
                    topics.append(',');
                }
            }
            // Each topic is followed by a comma, so the last comma is trimmed; if nothing was
            // added there is nothing to trim.
            if (topics.length() > 0) {
                topics.setLength(topics.length() - 1);
            }
        }
        return topics.toString();
    }

    @Override
    protected void onApplyOnThemeChanged(int position) {

        synchronized (csLock) {
            if (mContainer != null) {
                View view = mContainer.findViewWithTag(getTitle(position));
                ListView listView = this.getListViewFromTag(getTitle(position));
                RecyclerView recyclerView = this.getRecyclerViewFromTag(mContainer, getTitle(position));

                if (listView != null) {
                    ScCode code = mItems.get(position);
                    // The conference list always gets the first style; the other style is chosen
                    // from the stored scores layout theme, where value 2 is treated like the
                    // conference list.
                    if (code != null && code.getCode().equals("allconf")) {
                        Utils.updateListViewTheme(listView, true, false);
                    } else {
                        boolean bFullWidth = Preferences.getScoresLayoutTheme(view.getContext()) == 2;
                        if (bFullWidth) {
                            Utils.updateListViewTheme(listView, true, false);
                        } else {
                            Utils.updateListViewTheme(listView, false, false);
                        }
                    }
                } else if (recyclerView != null) {
                    int gridpad = 0;
                    // Layout theme 2 uses the shared grid spacing decoration plus 4 dip side
                    // padding. The decoration is removed before it is added so that a repeated
                    // theme change never stacks it twice.
                    if (Preferences.getScoresLayoutTheme(view.getContext()) == 2) {
                        gridpad = Utils.getDIP(4.0);
                        if (gridDecorItem == null) {
                            gridDecorItem = new GridSpacingItemDecoration(BaseScoresItem.getMaxColumns(), gridpad, true);
                        }

                        recyclerView.removeItemDecoration(gridDecorItem);
                        recyclerView.addItemDecoration(gridDecorItem);
                        recyclerView.setPadding(gridpad, 0, gridpad, 0);
                    } else {
                        if (gridDecorItem != null) {
                            recyclerView.removeItemDecoration(gridDecorItem);
                        }
                    }
                    // Padding is set on both branches, so going back from theme 2 resets the sides
                    // to 0.
                    recyclerView.setPadding(gridpad, 0, gridpad, 0);
                    ScoresRecyclerAdapter adapter = ((ScoresRecyclerAdapter) recyclerView.getAdapter());
                    adapter.onThemeChanged();
                    // The adapter first takes the new theme values; the notify call then rebinds
                    // every visible cell with them.
                    adapter.notifyDataSetChanged();

                } else if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    ThemeHelper.setPrimaryTextColor(tv);
                }
            }
        }
    }

    @Override
    protected void updateScoresCursorAdapter(int columns, int position) {
        Diagnostics.d(TAG, "updateScoresCursorAdapter, position="
                + position);
        synchronized (csLock) {
            if (mContainer != null) {

                RecyclerView listView = this.getRecyclerViewFromTag(mContainer, getTitle(position));
                if (listView != null) {

                    GridLayoutManager gridLayoutManager = (GridLayoutManager) listView.getLayoutManager();
                    gridLayoutManager.setSpanCount(BaseScoresItem.getMaxColumns());
                    ScCode code = mItems.get(position);
                    if (code != null && code.getCode().equals("allconf")) {
                        // do nothing
                    } else {
                        RecyclerView.Adapter adapter = listView.getAdapter();
                        if (adapter instanceof ScoresRecyclerAdapter) {
                            ScoresRecyclerAdapter sAdapter = (ScoresRecyclerAdapter) adapter;

                            // Setting the same adapter again makes the RecyclerView drop its
                            // cached views, so cells are recreated with the new theme and column
                            // count.
                            listView.setAdapter(sAdapter);
                            sAdapter.onThemeChanged();

                            // 9999 serves as an upper bound on the item count. The returned
                            // position is scrolled to only when it is past the top.
                            int listPos = sAdapter.updateActiveBucket(1, 0, 9999);
                            sAdapter.notifyDataSetChanged();
                            if (listPos > 0) {
                                listView.scrollToPosition(listPos);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void refresh() {
        // A user-requested refresh forces a fetch and clears the ETag, so the server cannot answer
        // with an unchanged 304.
        if (mCurIndex != -1 && mCurIndex < mItems.size()) {
            getScores(true, true, mCurIndex);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem(container, position, null);
    }

    /**
     * Adds one page view to the container and returns the page title as the page key; every view
     * built here is tagged with that title so later lookups can find it. Each call ends in one of
     * three results: the conference list, a scores grid when the cache yields rows, or a centered
     * placeholder text.
     */
    public Object instantiateItem(ViewGroup container, final int position,
                                  EventsCache cache) {

        final String name = getTitle(position);
        String no_scores_text = "No scores";

        if (position < 0 || position >= mItems.size()) {

            // do nothing

        } else {
            ScCode code = mItems.get(position);
            if (code != null) {
                String conf = code.getCode();

                if (conf.equals("allconf")) {
                    ListView listView = this.getNewListView(true, false);
                    if (listView != null) {
                        ConferenceAdapter adapter = new ConferenceAdapter(
                                mLeague, "scores");
                        adapter.setListView(listView);
                        // The new list sits inside a swipe-refresh parent, and the parent is what
                        // gets tagged and added, so lookups by title find the parent.
                        View swipeRefreshParent = (View) listView.getParent();
                        swipeRefreshParent.setTag(name);
                        container.addView(swipeRefreshParent);
                        listView.setOnItemClickListener(mOnItemClickListener);
                        return name;
                    }
                } else {
                    Cursor cursor = null;
                    // First pass: the cache is loaded off the main path, stored under this
                    // position, and linked to the current torq listener. The posted runnable then
                    // swaps the placeholder for a second instantiateItem call with the loaded
                    // cache.
                    if (cache == null) {
                        ScCode lConf = mItems.get(position);
                        final StringBuilder sb = new StringBuilder();
                        sb.append(mLeague);
                        sb.append(":").append(lConf.getCode());
                        no_scores_text = "Loading...";
                        RunnableManager.getInstance().pushRequest(new Runnable() {
                            @Override
                            public void run() {
                                final EventsCache cache = EventsCache
                                        .getTempInstance();
                                cache.setCurrentSelection(sb.toString(),
                                        mLeague);
                                cache.LoadFromCache();
                                cache.setTorqConnector(torqListener);
                                synchronized (cacheMap) {
                                    cacheMap.put(position, cache);
                                }
                                SportCaster.postRunnable(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Skipped if the pager was torn down while loading, since
                                        // onDestroy nulls the container.
                                        if (mContainer != null) {
                                            View view = mContainer
                                                    .findViewWithTag(getTitle(position));
                                            if (view != null) {
                                                mContainer.removeView(view);
                                            }
                                            instantiateItem(mContainer, position,
                                                    cache);
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        cursor = EventsCache.getScoresCursor(cache);
                    }
                    // The cursor is null when no cache was given, so that case always falls
                    // through to the placeholder text.
                    if (cursor != null && cursor.getCount() > 0) {
                        final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(container.getContext());
                        refreshLayout.setColorSchemeResources(R.color.cbs_blue);
                        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                onDoRefresh(refreshLayout, position);
                            }
                        });

                        // Each cell's span comes from the adapter, so rows such as headers can
                        // fill the whole width.
                        final GridLayoutManager manager = new GridLayoutManager(getContext(), BaseScoresItem.getMaxColumns());

                        RecyclerView recyclerView = new RecyclerView(getContext());
                        recyclerView.setLayoutManager(manager);

                        // The grid decoration is created once and then shared by all pages.
                        if (Preferences.getScoresLayoutTheme(activity) == 2) {
                            if (gridDecorItem == null) {
                                gridDecorItem = new GridSpacingItemDecoration(BaseScoresItem.getMaxColumns(), Utils.getDIP(4.0), true);
                            }

                            recyclerView.addItemDecoration(gridDecorItem);
                            recyclerView.setPadding(Utils.getDIP(4.0), 0, Utils.getDIP(4.0), 0);
                        }

                        final ScoresRecyclerAdapter adapter = new ScoresRecyclerAdapter(cursor, mLeague, omnitureData);

                        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int p) {
                                return adapter.getSpanSize(p, manager.getSpanCount());
                            }
                        });

                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(adapter);

                        refreshLayout.addView(recyclerView);
                        container.addView(refreshLayout);

                        // Scrolls to the bucket the adapter picks; unlike
                        // updateScoresCursorAdapter, the bound here is the real row count.
                        int listPos = adapter.updateActiveBucket(1, 0, cursor.getCount());
                        recyclerView.scrollToPosition(listPos);

                        refreshLayout.setTag(name);

                        return name;
                    } else {
                        // An empty cursor is closed here because no adapter takes ownership of it.
                        if (cursor != null) {
                            cursor.close();
                        }
                        // When no cache was given, a network fetch starts alongside the background
                        // cache load. When an empty cache was given, the "No scores" text stays
                        // and no new fetch is made.
                        if (cache == null) {
                            getScores(false, false, position);
                        }
                    }
                }
            }
        }

        TextView tv = new TextView(activity);

        tv.setGravity(Gravity.CENTER);
        tv.setTypeface(Configuration.getProximaNovaBoldFont());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        tv.setText(no_scores_text);
        tv.setTag(name);

        ThemeHelper.setPrimaryTextColor(tv);
        container.addView(tv);
        return name;
    }


    @Override
    protected void onDoRefresh(SwipeRefreshLayout refreshView, int i) {
        // The conference page refreshes through the base class. Every other pull refreshes the
        // current page as a manual fetch that keeps the ETag.
        if (i == 0 && "allconf".equals(mItems.get(i).getCode())) {
            super.onDoRefresh(refreshView, i);
        } else {
            mRefreshView = refreshView;
            this.getScores(true, false, mCurIndex);
        }
    }

    /**
     * Fetches scores for one conference page, unless the stored time and interval say the data is
     * still fresh. Position 0 and out-of-range positions are ignored, as is any call made once the
     * container is gone.
     */
    private void getScores(boolean bManual, boolean bClearEtag, final int position) {

        if (mContainer != null && position > 0 && position < mItems.size()) {
            final ScCode code = mItems.get(position);
            final StringBuilder sbKey = new StringBuilder("lastupdated-");
            sbKey.append(mLeague).append("-").append(code.getCode());

            long lastupdated = Preferences.getSimplePref(sbKey.toString(), 0L);
            int ttl = Preferences.getScoresUpdateTime(activity);

            // A manual fetch skips the freshness check and cancels the pending auto-update; the
            // listener schedules it again later.
            if (bManual) {
                SportCaster.removeRunnable(mUpdateRunnable);
                // do the automatic behavior below

            } else if (lastupdated > 0) {
                if (ttl <= 0) {
                    Diagnostics.w(TAG, "ttl==0, no auto-updates");
                    return;
                }

                // Example: ttl 60000 and a last update 20000 ms ago leave 40000 ms, so the update
                // runnable is set for then and no request is made; at 0 or below the data is stale
                // and a fetch starts.
                long remaining = ttl
                        - (System.currentTimeMillis() - lastupdated);

                if (remaining > 0) {
                    Diagnostics.w(TAG, "remaining=" + remaining);
                    SportCaster.removeRunnable(mUpdateRunnable);
                    SportCaster.postRunnable(mUpdateRunnable,
                            (int) remaining);
                    // no need to update
                    return;
                }
            }

            final long start = System.currentTimeMillis();
            HttpRequestListener listener = new HttpRequestListener() {
                @Override
                public void onStartProgress(ServerBase ps) {
                }

                @Override
                public void onFinishedProgress(final ServerBase ps,
                                               int completionCode) {
                    // The start time is captured above so the log here can report how long the
                    // round trip took.
                    if (activity != null && activity.isFinishing()) {
                        return;
                    }

                    long end = System.currentTimeMillis() - start;
                    if (Diagnostics.getInstance().isEnabled(4)) {
                        Diagnostics.e(TAG(), "finished in " + end + "ms");
                    }

                    if (fragment != null) {

                        fragment.showUpdateProgress(false);
                        // The time is stored after every finished request, whatever the response
                        // code, and this restarts the freshness interval.
                        Preferences.setSimplePref(sbKey.toString(),
                                System.currentTimeMillis());
                        int ttl = Preferences.getScoresUpdateTime(activity);
                        // Only the visible, unpaused page keeps the auto-update cycle going, so
                        // fetches for pages next to it do not reschedule it.
                        if (ttl > 0
                                && position == mCurIndex
                                && !bPaused) {
                            Diagnostics.d(TAG, "restart scores update runnable, ttl="
                                    + ttl);
                            SportCaster.removeRunnable(mUpdateRunnable);
                            SportCaster.postRunnable(mUpdateRunnable, ttl);
                        }

                        SportCaster.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                if (mRefreshView != null) {
                                    mRefreshView.setRefreshing(false);
                                    mRefreshView = null;
                                }
                            }
                        });
                        final int responseCode = ps.getResponseCode();
                        // 200 means new data. Views are changed only on the posted runnable under
                        // csLock, where mContainer is checked again.
                        if (responseCode == 200) {
                            SportCaster.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    PufiScoresRequest req = (PufiScoresRequest) ps;
                                    synchronized (csLock) {
                                        if (mContainer != null) {

                                            // Live updates start only after the page data has
                                            // loaded, so the page cache has events to take topics
                                            // from.
                                            if (TorqHelper.isTorqScoresLeague(mLeague) && mCurIndex > 0) {
                                                // delay this until api calls are finished
                                                startTorq(mCurIndex);
                                            }

                                            RecyclerView recyclerView = getRecyclerViewFromTag(mContainer, getTitle(position));
                                            if (recyclerView != null) {
                                                if (req.getCache().size() > 0) {
                                                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                                                    if (adapter instanceof ScoresRecyclerAdapter) {
                                                        ScoresRecyclerAdapter sAdapter = (ScoresRecyclerAdapter) adapter;
                                                        // The old cursor is closed before it is replaced.
                                                        Cursor cursor = sAdapter.getCursor();
                                                        if (cursor != null) {
                                                            cursor.close();
                                                        }
                                                        EventsCache cache = getPageCache(position);
                                                        if (cache != null) {
                                                            // The fresh data is merged with the live events
                                                            // already in the page cache, so scores patched by
                                                            // torq are kept.
                                                            cursor = EventsCache.getScoresCursor(req.getCache().mergeInTorqEvents(cache));
                                                        } else {
                                                            cursor = EventsCache.getScoresCursor(req.getCache());
                                                        }
                                                        sAdapter.setCursor(cursor);
                                                        sAdapter.updateActiveBucket(1, 0, 9999);
                                                        sAdapter.notifyDataSetChanged();
                                                    }
                                                } else {
                                                    // An empty result removes the grid's swipe-refresh
                                                    // parent and rebuilds the page from the empty cache,
                                                    // which ends in the "No scores" placeholder without
                                                    // starting a new fetch.
                                                    mContainer.removeView((View) recyclerView.getParent());
                                                    instantiateItem(mContainer, position, req.getCache());
                                                    notifyDataSetChanged();
                                                }
                                            } else {
                                                // The page is still a placeholder; it is replaced
                                                // only when the response has games, so an empty
                                                // answer leaves the current text.
                                                if (req.getCache().size() > 0) {
                                                    View view = mContainer.findViewWithTag(getTitle(position));
                                                    if (view != null) {
                                                        mContainer.removeView(view);
                                                    }
                                                    instantiateItem(mContainer, position, req.getCache());
                                                    notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        } else if (responseCode == 304) {
                            // 304 means the cached data still holds, so only the live connection
                            // is started.
                            if (TorqHelper.isTorqScoresLeague(mLeague) && mCurIndex > 0) {
                                // delay this until api calls are finished
                                startTorq(mCurIndex);
                            }
                        }
                    }
                }
            };

            if (fragment != null) {
                fragment.showUpdateProgress(true);
            }
            SportCaster.removeRunnable(mUpdateRunnable);
            final ScCode lConf = mItems.get(position);
            final StringBuilder sb = new StringBuilder(mLeague);
            sb.append(":").append(lConf.getCode());
            final PufiScoresRequest ps = new PufiScoresRequest(listener,
                    sb.toString(), mLeague);
            // Without a stored time (first load, or after the clock reset in onResume), or when
            // asked, the ETag is dropped so the server sends a full body.
            if (lastupdated == 0 || bClearEtag) {
                ps.clearETag();
            }
            RunnableManager.getInstance().pushRequest(ps);
        }
    }

    /**
     * The single auto-update task. It removes itself first, so at most one copy stays pending, and
     * does nothing once the activity is gone or finishing.
     */
    private Runnable mUpdateRunnable = new Runnable() {

        @Override
        public void run() {
            SportCaster.removeRunnable(mUpdateRunnable);
            if (activity == null || activity.isFinishing())
                return;

            getScores(false, false, mCurIndex);
        }
    };

    /**
     * Opens the tapped conference in a new scores screen. The row view's tag must hold an ScCode,
     * which is passed on with the league in the arguments bundle.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> l, View v, int position, long id) {
            Intent intent = new Intent(v.getContext(),
                    FragmentActivity.class);
            intent.putExtra("classname",
                    ScoresFragment.class.getName());

            Bundle bundle = new Bundle();
            bundle.putString("league", NcaaScoresAdapter.this.mLeague);
            ScCode item = (ScCode) v.getTag();
            bundle.putParcelable("codeitem", item);
            intent.putExtra("arguments", bundle);
            NcaaScoresAdapter.this.activity.startActivity(intent);
        }
    };

    /**
     * Grid spacing decoration, created on first need and shared across pages and theme changes;
     * one instance is what lets removeItemDecoration find it again.
     */
    GridSpacingItemDecoration gridDecorItem;
}
