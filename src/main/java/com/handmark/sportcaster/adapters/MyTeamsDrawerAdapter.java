/*
 * Feeds the My Teams drawer list by flattening an overview cache of followed teams and players and
 * an inbox news cache into mItems, a mixed list of row objects. Each row class maps to a view-type
 * code that is used to create, hold and bind its views. Data arrives through setCache, which the
 * constructor calls with the stored singleton caches and each refresh calls again after fetching a
 * fresh overview and then an inbox news list. setCache rebuilds mItems through
 * updateAvailableItems and tells the Navigator whether to show its empty state. Clicks on news
 * rows open an article, and the header and footer rows open settings.
 */
package com.handmark.sportcaster.adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.MyTeamsCache;
import com.handmark.data.MyTeamsOverviewCache;
import com.handmark.data.NewsCache;
import com.handmark.data.NewsItem;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.sports.OverviewItem;
import com.handmark.data.sports.Participant;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.server.CbsInboxNewsRequest;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.ChannelDetails;
import com.handmark.sportcaster.Navigator;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.ScoresUpdateService;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MyTeamsDrawerAdapter extends RecyclerView.Adapter<MyTeamsDrawerAdapter.MyTeamsViewHolder> {

    private final static String TAG = "MyTeamsDrawerAdapter";

    private BroadcastReceiver broadcastReceiver;

    OmnitureData omnitureData;

    /**
     * View-type codes for the My Teams row kinds. getItemViewType, onCreateViewHolder and the
     * MyTeamsViewHolder constructor must give each row class the same code, alongside the literal
     * codes 1, 2, 7 and 15 used for the shared drawer rows.
     */
    private static final int VIEW_TYPE_TEAM = 12;
    private static final int VIEW_TYPE_EVENT = 13;
    private static final int VIEW_TYPE_NEWS = 14;

    /**
     * Flat list of row objects in display order. Each updateAvailableItems call rebuilds it from
     * scratch, and getItem reads it by position.
     */
    protected List<Object> mItems = new ArrayList<Object>();

    boolean resumed = false;

    Navigator navigatorInstance;

    /**
     * Latest applied caches. setCache only overwrites them with non-null values, so a failed fetch
     * leaves the previous data in place.
     */
    MyTeamsOverviewCache mCache;
    NewsCache teamsNewsCache;

    public MyTeamsDrawerAdapter(Navigator ownerActivity) {
        navigatorInstance = ownerActivity;
        // Both actions lead to the same refresh. The receiver is registered on the application
        // context, so onDestroy must unregister it from that same context.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.handmark.sportcaster.MYTEAMS_CHANGED");
        filter.addAction("com.handmark.sportcaster.MYTEAMS_REFRESH");
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Diagnostics.d(TAG, "onBroadcastReceived, action=" + action);
                if (action.equals("com.handmark.sportcaster.MYTEAMS_CHANGED")) {
                    refresh();
                } else if (action.equals("com.handmark.sportcaster.MYTEAMS_REFRESH")) {
                    refresh();
                }
            }
        };
        // If the app context is null the receiver is never registered, and these broadcasts then
        // do not refresh the list.
        Context context = SportcasterApp.getAppContext();
        if (context != null)
            context.registerReceiver(broadcastReceiver, filter);
        omnitureData = OmnitureData.newInstance("right drawer", null);

        // When favorites already exist, the stored singleton caches are applied through the
        // RunnableManager queue, so the drawer can show saved data without waiting for a network
        // refresh.
        String favorites = Preferences.getScheduleFavorites(SportcasterApp.getAppContext());
        if (favorites.length() != 0) {
            RunnableManager.getInstance().pushRequest(new Runnable() {
                public void run() {
                    setCache(MyTeamsOverviewCache.getInstance(), NewsCache.getInstance("inbox"));
                }
            });
        }
    }

    public void onResume() {
        resumed = true;
        // Every resume starts a network refresh and records a tracking state.
        refresh();
        omnitureData.trackState();
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        // Nulling the field after unregistering makes a second onDestroy call a no-op instead of a
        // second unregister.
        if (broadcastReceiver != null) {
            Context context = SportcasterApp.getAppContext();
            if (context != null)
                context.unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    /**
     * Starts a two-step fetch: the overview request first, then the inbox news request from the
     * overview's completion callback. Results are applied only from the news callback, so when
     * MyTeamsCache has no item ids this path never reaches setCache.
     */
    public void refresh() {
        String favorites = Preferences.getScheduleFavorites(SportcasterApp.getAppContext());
        // With no favorites the network is skipped. updateAvailableItems then leaves the list
        // empty, with no footer row, and the empty state is shown.
        if (favorites.length() == 0) {
            updateAvailableItems();
            if (navigatorInstance != null) {
                navigatorInstance.showNoItemsInMyTeamsDrawer();
            }
        } else {
            // The start timestamp lets the callback log the request's duration when diagnostics
            // are enabled.
            final long start = System.currentTimeMillis();
            RunnableManager.getInstance().pushRequest(new PufiOverviewRequest(
                    new HttpRequestListener() {
                        // Shared by both callbacks of this one refresh. Each refresh builds a new
                        // listener, so these start null, and any completion code other than 200
                        // leaves the matching field null.
                        MyTeamsOverviewCache updatedOverViewCache;
                        NewsCache updatedNewsCache;

                        public void onStartProgress(ServerBase ps) {
                        }

                        public void onFinishedProgress(ServerBase ps, int completionCode) {
                            long end = System.currentTimeMillis() - start;
                            if (Diagnostics.getInstance().isEnabled(4))
                                Diagnostics.e("OverviewRequest", "finished in " + end + "ms");
                            if (completionCode == 200) {
                                PufiOverviewRequest request = (PufiOverviewRequest) ps;
                                MyTeamsOverviewCache cache = request.getCache();
                                updatedOverViewCache = cache;
                            }

                            // The news request is chained here, after the overview finishes, and
                            // the overview result travels forward in updatedOverViewCache.
                            String oldItemIds = MyTeamsCache.getInstance().getItemIds();
                            if (oldItemIds != null && oldItemIds.length() > 0) {
                                CbsInboxNewsRequest cbsRequest = new CbsInboxNewsRequest(
                                        new HttpRequestListener() {
                                            public void onStartProgress(ServerBase ps) {
                                            }

                                            public void onFinishedProgress(ServerBase ps,
                                                    int completionCode) {
                                                if (completionCode == 200) {
                                                    CbsInboxNewsRequest inboxRequest = (CbsInboxNewsRequest) ps;
                                                    NewsCache cache = inboxRequest.getCache();
                                                    updatedNewsCache = cache;
                                                }
                                                // Example: the overview returns 200 and the news
                                                // request fails, so setCache(overview, null) updates
                                                // the teams and keeps the previously applied news.
                                                // If both fail, nothing is applied.
                                                if (updatedOverViewCache != null
                                                        || updatedNewsCache != null) {
                                                    setCache(updatedOverViewCache, updatedNewsCache);
                                                }
                                            }
                                        });
                                RunnableManager.getInstance().pushRequest(cbsRequest);
                            }
                        }
                    }));
        }
    }

    public void setCache(final MyTeamsOverviewCache cache, final NewsCache newsCache) {
        // All changes to the cache fields and mItems, plus the notifyDataSetChanged inside
        // updateAvailableItems, happen inside this posted runnable. Exceptions are only logged.
        SportCaster.postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    if (cache != null) {
                        mCache = cache;
                    }
                    if (newsCache != null) {
                        teamsNewsCache = newsCache;
                    }
                    updateAvailableItems();
                    if (navigatorInstance != null) {
                        // getItemCount is read after the rebuild, so the empty state reflects the
                        // new list.
                        if (getItemCount() == 0) {
                            navigatorInstance.showNoItemsInMyTeamsDrawer();
                        } else {
                            navigatorInstance.hideNoItemsInMyTeamsDrawer();
                        }
                    }
                } catch (Exception ex) {
                    Diagnostics.e(TAG, ex);

                }
            }
        });
    }
    
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Unknown row classes get -1, and so does the null that getItem returns for an
        // out-of-range position. onCreateViewHolder has no branch for -1.
        int viewType = -1;
        Object o = getItem(i);
        if (o instanceof LeftDrawerLeagueItem) {
            viewType = 1;
        } else if (o instanceof LeftDrawerHeaderItem) {
            viewType = 2;
        } else if (o instanceof LeftDrawerListDividerItem) {
            viewType = 7;
        } else if (o instanceof MyTeamsTeamItem) {
            viewType = VIEW_TYPE_TEAM;
        } else if (o instanceof MyTeamNewsItem) {
            viewType = VIEW_TYPE_NEWS;
        } else if (o instanceof MyTeamsEventItem) {
            viewType = VIEW_TYPE_EVENT;
        } else if (o instanceof MoreTeamsDrawerItem) {
            viewType = 15;
        } else {
        	Diagnostics.e(TAG, "Unknown getItemViewType for " + o);
        }
        return viewType;
    }

    /**
     * Builds each row view with its row class's static createViewForHolder. An unmatched code
     * leaves view null and passes it on unchanged.
     */
    @Override
    public MyTeamsViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View view = null;

        if (viewType == 1) {
            view = LeftDrawerLeagueItem.createViewForHolder(parent);
        } else if (viewType == 2) {
            view = LeftDrawerHeaderItem.createViewForHolder(parent);
        } else if (viewType == 7) {
            view = LeftDrawerListDividerItem.createViewForHolder(parent);
        } else if (viewType == VIEW_TYPE_TEAM) {
            view = MyTeamsTeamItem.createViewForHolder(parent);
        } else if (viewType == VIEW_TYPE_NEWS) {
            view = MyTeamNewsItem.createViewForHolder(parent);
        } else if (viewType == VIEW_TYPE_EVENT) {
            view = MyTeamsEventItem.createViewForHolder(parent);
        } else if (viewType == 15) {
            view = MoreTeamsDrawerItem.createViewForHolder(parent);
        } else {
            Diagnostics.e(TAG, "Unknown onCreateViewHolder for viewType " + viewType);
        }

        // The same viewType is passed on so the holder builds the matching item-specific holder
        // object.
        return new MyTeamsViewHolder(view, viewType);
    }

    /**
     * Keeps, in rootHolder, the object returned by the row class's own generateHolder.
     * onBindViewHolder casts rootHolder back to that class's ViewHolder, so a row must only be
     * bound to a holder created for its own view type.
     */
    public class MyTeamsViewHolder extends RecyclerView.ViewHolder {

        public Object rootHolder;
        int viewType;

        public MyTeamsViewHolder(View view, int _viewType) {
            super(view);

            viewType = _viewType;
            if (viewType == 1) {
                rootHolder = LeftDrawerLeagueItem.generateHolder(view);
            } else if (viewType == 7) {
                rootHolder = LeftDrawerListDividerItem.generateHolder(view);
            } else if (viewType == 2) {
                rootHolder = LeftDrawerHeaderItem.generateHolder(view);
            } else if (viewType == VIEW_TYPE_EVENT) {
                rootHolder = MyTeamsEventItem.generateHolder(view);
            } else if (viewType == VIEW_TYPE_NEWS) {
                rootHolder = MyTeamNewsItem.generateHolder(view);
            } else if (viewType == VIEW_TYPE_TEAM) {
                rootHolder = MyTeamsTeamItem.generateHolder(view);
            } else if (viewType == 15) {
                rootHolder = MoreTeamsDrawerItem.generateHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(MyTeamsViewHolder myViewHolder, int i) {

        // Dispatch is by the item's class and follows the same class-to-code mapping as
        // getItemViewType.
        Object o = getItem(i);
        if (o instanceof LeftDrawerLeagueItem) {
            LeftDrawerLeagueItem item = (LeftDrawerLeagueItem) o;
            item.bindToHolder((LeftDrawerLeagueItem.ViewHolder) myViewHolder.rootHolder, null);
        } else if (o instanceof LeftDrawerHeaderItem) {
            LeftDrawerHeaderItem item = (LeftDrawerHeaderItem) o;
            item.bindToHolder((LeftDrawerHeaderItem.ViewHolder) myViewHolder.rootHolder);
        } else if (o instanceof MyTeamsTeamItem) {
            MyTeamsTeamItem item = (MyTeamsTeamItem) o;
            item.bindToHolder((MyTeamsTeamItem.ViewHolder) myViewHolder.rootHolder);
        } else if (o instanceof MyTeamNewsItem) {
            MyTeamNewsItem item = (MyTeamNewsItem) o;
            MyTeamNewsItem.ViewHolder holder = (MyTeamNewsItem.ViewHolder) myViewHolder.rootHolder;
            item.bindToHolder(holder);
            // Clicks resolve the article from the tag that bindToHolder set on this same root
            // view.
            holder.rootView.setOnClickListener(onClickNewsListener);
        } else if (o instanceof MyTeamsEventItem) {
            MyTeamsEventItem item = (MyTeamsEventItem) o;
            item.bindToHolder((MyTeamsEventItem.ViewHolder) myViewHolder.rootHolder);
        } else if (o instanceof MoreTeamsDrawerItem) {
            MoreTeamsDrawerItem item = (MoreTeamsDrawerItem) o;
            // The footer row receives its click handler through bindToHolder rather than having it
            // set here.
            item.bindToHolder((MoreTeamsDrawerItem.ViewHolder) myViewHolder.rootHolder, onClickMoreTeams);
        } else {
        	Diagnostics.e(TAG, "Unknown onBindViewHolder for pos " + i + ", o=" + o);
        }
    }
    
    /**
     * Opens settings with 4 as the "type" extra. Any failure is logged and the click is otherwise
     * ignored.
     */
    View.OnClickListener onClickMoreTeams = new View.OnClickListener() {
        public void onClick(View view) {
            try {
                omnitureData.trackClick("onboarding|add more teams");
                Context context = view.getContext();
                Intent settings = new Intent(context, SettingsActivity.class);
                settings.putExtra("type", 4);
                context.startActivity(settings);
            } catch (Exception ex) {
            	Diagnostics.e(TAG, ex);
            }
        }
    };

    /**
     * Articles whose type property lowercases to editorialext open by URL in WebViewActivity. All
     * others open ChannelDetails with the NewsItem as a parcelable inside a bundle. Any Throwable
     * thrown while building or starting the intent is logged, and the click does nothing.
     */
    View.OnClickListener onClickNewsListener = new View.OnClickListener() {
        public void onClick(View v) {
            Object tag = v.getTag();
            boolean obj = tag instanceof NewsItem;
            try {
                if (obj) {
                    NewsItem nItem = (NewsItem) tag;
                    String type = nItem.getPropertyValue("type").toLowerCase();
                    Context context = Configuration.getActivityContext();
                    Intent intent = null;
                    if (type.equals("editorialext")) {
                        intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", nItem.getArticleUrl());
                        intent.putExtra("league", "myteams");
                    } else {
                        // The shared NewsCache instance is replaced with the drawer's news list
                        // before ChannelDetails is started.
                        NewsCache.setInstance(teamsNewsCache);
                        intent = new Intent(context, ChannelDetails.class);
                        Bundle cdBundle = new Bundle();
                        cdBundle.putParcelable("newsitem", nItem);
                        intent.putExtra("newsitem", cdBundle);
                        intent.putExtra("league", "myteams");
                        intent.putExtra("title", "My Teams");
                    }
                    context.startActivity(intent);
                }
            } catch (Throwable ex) {
            	Diagnostics.e(TAG, ex);
            }
        }
    };
    
    /**
     * Rebuilds mItems from mCache and teamsNewsCache. Rows are produced only when mCache is set
     * and favorites are non-empty: two league rows, a divider, an editable header, then one group
     * per overview entry. A trailing divider and a More Teams row are added whenever the list is
     * non-empty.
     */
    public void updateAvailableItems() {
    	
    	Diagnostics.v(TAG, "updateAvailableItems");

        // Clearing first means an absent cache or empty favorites yields an empty list rather than
        // stale rows.
        mItems.clear();

        if (mCache != null) {
            String favorites = Preferences.getScheduleFavorites(SportcasterApp.getAppContext());
            if (favorites.length() != 0) {
            	
                int count = mCache.size();

                ScCode sc = new ScCode();
                sc.setProperty("league", "myteams");
                sc.setProperty("action", "scores");
                sc.setProperty("type", "scores");
                sc.setProperty("name", "My Scores");
                sc.setProperty("code", "myteams");

                LeftDrawerLeagueItem leagueItem = new LeftDrawerLeagueItem(sc);

                Context context = SportcasterApp.getAppContext();
                if (context != null) {
                    // The first row's top padding is the status-bar height dimension plus 8dip.
                    // Without a context, no padding is set.
                    int pad = (int) context.getResources().getDimension(
                            R.dimen.transluclent_status_bar_height);
                    leagueItem.setTopPad(Utils.getDIP(8.0) + pad);
                }

                mItems.add(leagueItem);

                ScCode sc2 = new ScCode();
                sc2.setProperty("league", "myteams");
                sc2.setProperty("action", "news");
                sc2.setProperty("type", "news");
                sc2.setProperty("name", "My News");
                sc2.setProperty("code", "myteams");

                LeftDrawerLeagueItem leagueItem2 = new LeftDrawerLeagueItem(sc2);
                mItems.add(leagueItem2);

                mItems.add(new LeftDrawerListDividerItem());

                // The header's runnable records an onboarding click and opens settings with 2 as
                // the "type" extra.
                mItems.add(new LeftDrawerHeaderItem("My Teams", R.drawable.ov_edit, "Edit Teams",
                        new Runnable() {
                            public void run() {
                                omnitureData.trackClick("onboarding|edit teams");
                                Context context = Configuration.getActivityContext();
                                Intent settings = new Intent(context, SettingsActivity.class);
                                settings.putExtra("type", 2);
                                context.startActivity(settings);
                            }
                        }));

                // Example with three overview entries A, B and C: the rows become A's group,
                // divider, B's group, divider, C's group. The check against the last row keeps two
                // dividers from landing next to each other.
                for (int i = 0; i < count; i++) {
                    if (i != 0) {
                        // add divider
                        if (!(mItems.get(mItems.size() - 1) instanceof LeftDrawerListDividerItem))
                            mItems.add(new LeftDrawerListDividerItem());
                    }

                    OverviewItem overviewItem = mCache.getItem(i);
                    Participant participant = overviewItem.mParticipant;
                    String cbsIdOfTeam = overviewItem.mParticipant.getPropertyValue("cbs-id");
                    // Participants that are neither Team nor Player get no row of their own, but
                    // their events and news are still appended.
                    if (overviewItem.mParticipant instanceof Team) {
                        boolean soccerCityConflict = false;
                        // A soccer team is flagged when any other soccer entry in the cache has
                        // the same ID. If entries 0 and 3 are both soccer teams with equal IDs,
                        // each finds the other, so both are flagged.
                        if (Constants.isSoccerLeague(overviewItem.mParticipant.getSportCode())) {
                            String id = overviewItem.mParticipant.getID();
                            for (int j = 0; j < mCache.size(); j++) {
                                if (j != i) {
                                    OverviewItem oi = mCache.getItem(j);
                                    if (Constants.isSoccerLeague(oi.mParticipant.getSportCode())) {
                                        if (id.equals(oi.mParticipant.getID())) {
                                           soccerCityConflict = true;
                                           break;
                                        }
                                    }
                                }
                            }
                        }
                        
                        mItems.add(new MyTeamsTeamItem((Team) overviewItem.mParticipant, soccerCityConflict));
                    } else if (overviewItem.mParticipant instanceof Player) {
                        mItems.add(new MyTeamsTeamItem((Player) overviewItem.mParticipant));
                    }

                    // Each event row carries the ID of the participant whose group it sits in.
                    for (SportsEvent event : overviewItem.mEventsList) {
                        mItems.add(new MyTeamsEventItem(event, participant.getID()));
                    }

                    // A news item joins a group when its cbs-id equals the participant's cbs-id.
                    // The whole news cache is scanned for every group, so an item matching several
                    // participants appears under each, and a participant without a cbs-id gets no
                    // news.
                    if (teamsNewsCache != null) {
                        for (int j = 0; j < teamsNewsCache.size(); j++) {
                            NewsItem newsItem = teamsNewsCache.getItem(j);
                            String cbsNewsId = newsItem.getPropertyValue("cbs-id");
                            if (cbsIdOfTeam != null && cbsIdOfTeam.equals(cbsNewsId)) {
                                mItems.add(new MyTeamNewsItem(newsItem));
                            }
                        }
                    }
                }
            }
        }

        // The footer appears only when rows were built above, since otherwise mItems is still
        // empty at this point.
        if (mItems.size() > 0) {
        	if (!(mItems.get(mItems.size()-1) instanceof LeftDrawerListDividerItem))
                mItems.add(new LeftDrawerListDividerItem());
        	
            mItems.add(new MoreTeamsDrawerItem());
        }

        // A full notify makes RecyclerView rebind every row rather than animate individual
        // changes.
        notifyDataSetChanged();
    }

    public Object getItem(int location) {
        // Returns null instead of throwing for any position outside the list.
        return (mItems == null || location < 0 || location >= mItems.size()) ? null : mItems.get(location);
    }

    /**
     * Fetches the overview for the current selection and parses it into a temporary overview
     * cache, which getCache hands to the refresh callback.
     */
    class PufiOverviewRequest extends ServerBase {
        MyTeamsOverviewCache mTempInstance;

        public PufiOverviewRequest(HttpRequestListener listener) {
            super(listener);
            // Parsed data goes into this temporary instance. ProcessResponse sets it to null when
            // parsing fails.
            mTempInstance = MyTeamsOverviewCache.getTempInstance();
            mContentType = "";
            // The request is sent as a GET with an empty content type.
            mDo_post = false;
        }

        protected String TAG() {
            return "PufiOverviewRequest";
        }

        public MyTeamsOverviewCache getCache() {
            return mTempInstance;
        }

        /**
         * The URL is the server endpoint, then the overview path with the selected teams as t,
         * then the timezone offset added by addParam.
         */
        protected String constructUrl() {
            StringBuilder sb = new StringBuilder(getServerEndpoint());

            sb.append("/sports/all/overview?t=");
            String favorites = ScoresUpdateService.getSelection(SportcasterApp.getAppContext(),
                    "myteams", null);
            sb.append(favorites);
            addParam(sb, "tz", Utils.getTimezoneOffset());
            return sb.toString();
        }

        public void addCustomConnectionInfo(HttpURLConnection conn) {
            // The stored ETag goes out as If-None-Match only when one exists and it was saved
            // today. An ETag from an earlier day is therefore not sent, and a full response is
            // requested.
            mETag = Preferences.getSimplePref("etag-myteams-overview", "");
            if (mETag.length() > 0) {
                long timestamp = Preferences.getSimplePref("last-etag-myteams-overview", (long) 0);
                if (Utils.isToday(timestamp)) {
                    if (Diagnostics.getInstance().isEnabled(4))
                        Diagnostics.e(TAG(), "If-None-Match=" + mETag);
                    conn.setRequestProperty("If-None-Match", mETag);
                }
            }
            super.addCustomConnectionInfo(conn);
        }

        protected void processResponseHeaders(Map<String, List<String>> headers) {
            // Stores the first ETag value together with the current time. That time is what
            // addCustomConnectionInfo checks with Utils.isToday.
            if (headers != null && headers.containsKey("ETag")) {
                List<String> values = headers.get("ETag");
                if (values != null && values.size() > 0) {
                    String newETag = values.get(0);
                    if (Diagnostics.getInstance().isEnabled(4))
                        Diagnostics.e(TAG(), "etag=" + newETag);
                    Preferences.setSimplePref("etag-myteams-overview", newETag);
                    Preferences.setSimplePref("last-etag-myteams-overview", System.currentTimeMillis());
                }
            }
        }

        /**
         * Always returns true, even when parsing fails; a failure is logged and drops the temporary
         * cache, so getCache then returns null. The body is
         * gunzipped first when the response was gzipped.
         */
        public boolean ProcessResponse() throws EOFException {
            try {
                ByteArrayInputStream stm = new ByteArrayInputStream(data);

                InputStream is = stm;

                if (mResponseGzipped) {
                    is = new GZIPInputStream(stm);
                }

                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                // turn off external entity resolution where the parser supports it
                try {
                    xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (SAXException fe) {
                    Diagnostics.w(TAG(), "unable to disable external entities " + fe);
                }
                // The temp cache's own parser is the SAX content handler, so parsing fills
                // mTempInstance directly.
                xr.setContentHandler(mTempInstance.getParser());
                xr.parse(new InputSource(is));
                // save receives the raw data bytes, which are still compressed when the response
                // was gzipped. It is reached only if parsing finished without an exception.
                mTempInstance.save(data);
            } catch (Exception e) {
                Diagnostics.w(TAG(), "unable to parse response " + e);
                e.printStackTrace();
                mTempInstance = null;
            }
            return true;
        }
    }
}
