package com.handmark.sportcaster.viewcontroller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.ChannelDetails;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.TeamActivity;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.adapters.GameFeedAdapter;
import com.handmark.sportcaster.adapters.GameFeedPagerAdapter;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.TvListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public abstract class EventController  extends BaseController implements DialogInterface.OnDismissListener, OmnitureData.OmnitureDataProvider{
    public SportsEvent mEvent;

    /**
     * Tweets stuff
     */
    ListView mTweetListView;
    private GameFeedAdapter mFeedAdapter;
    private ListView mGamefeedListView;
    View tv_placeholder_tcount;
    TextView tv_tweet_count;

    public String mLeague;
    public int mLeagueInt;
    String mAwayTeamId, mHomeTeamId;
    public Team mAwayTeam, mHomeTeam;
    public OmnitureData omnitureData;
    class ImageCallback extends ImageLoader.AbsLoadImageCallback {
        String url;
        public ImageCallback(String url, View v) {
            super(null, v);
            this.url = url;
        }

        @Override public String getUrl() {
            return url;
        }

        @Override public void stub() {
        }

        @Override protected void onReady(Bitmap bitmap) {
            int mMargin = 0;

            try {
                if (Configuration.isXLargeLayout())
                    mMargin = Utils.getDIP(45);
                else if (Configuration.isLargeLayout())
                    mMargin = Utils.getDIP(36);

                if (Configuration.isLandscape()) {
                    // In landscape the margin centres a box whose width equals the screen height,
                    // then trims by layout size. For example, a normal layout at 1280x800 gives
                    // (1280 - 800 - 0) / 2 = 240 before the 40 DIP trim.
                    mMargin = (Configuration.getScreenWidth() - Configuration.getScreenHeight() - 2*mMargin)/2;
                    // Large layouts trim 20 DIP, extra-large layouts that are not also large trim
                    // nothing, and all others trim 40 DIP.
                    if (Configuration.isLargeLayout())
                        mMargin -= Utils.getDIP(20);
                    else if (Configuration.isXLargeLayout())
                    {}
                    else
                        mMargin -= Utils.getDIP(40);
                }
                ImageView iv = (ImageView) view;
                View image_container = EventController.this.findViewById(R.id.image_container);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image_container.getLayoutParams();
                // The container height keeps a 16:9 ratio of the width left after both margins.
                // For example, a 720-wide portrait screen with no margin gives 720 * 9 / 16 = 405.
                params.height = (Configuration.getScreenWidth() - 2*mMargin)*9/16 ;
                iv.setImageBitmap(bitmap);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();

                Utils.tryMemoryRecovery();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private class MyWebChromeClient extends WebChromeClient{
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            try {
                new AlertDialog.Builder(getContext())
                        .setMessage(origin + " wants to use your location.")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override public void onCancel(DialogInterface dialog) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            } catch (Exception e) {
                Diagnostics.e(TAG(), e);
                callback.invoke(origin, false, false);
            }
        }

        /**
         * Returning true means the WebView shows no dialog of its own for page alerts, confirms or
         * prompts.
         */
        @Override public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            return true;
        }

        @Override public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            return true;
        }

        @Override public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            return true;
        }


        @Override public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            if (Diagnostics.getInstance().isEnabled(4))
                Diagnostics.d(TAG(), "onExceededDatabaseQuota");
            // Growth is granted only below 10 MiB (10,485,760 bytes). At or above that size the
            // updater is not called and the quota stays as it was.
            if(estimatedSize < 1024 * 1024 * 10){
                if (Diagnostics.getInstance().isEnabled(4))
                    Diagnostics.d(TAG(), "MyWebChromeClient - update quota to estimatedSize=" + estimatedSize);
                quotaUpdater.updateQuota(estimatedSize);
            }else {
                Diagnostics.w(TAG(), "MyWebChromeClient - quota exceeded");
            }
        }
    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Returning true means the WebView never loads the URL itself, so every scheme must be
         * handled in this method. If an exception occurs, false is returned and the WebView loads
         * the URL normally.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = true;
            try {
                if (Diagnostics.getInstance().isEnabled(4))
                    Diagnostics.d(TAG(), "shouldOverrideUrlLoading, url=" + url);

                if (url.startsWith("team://")) {
                    int start = url.indexOf("idref=");
                    String teamid = url.substring(start + 6);
                    String league = mLeague;

                    Team team = Preferences.getTeamFromCbsid(getContext(), teamid);
                    if (team == null) {
                        // The current league is tried first, then a fixed list of league codes.
                        // The first league that yields a team wins.
                        ArrayList<Integer> leagues = new ArrayList<Integer>();
                        if (league.length() > 0)
                            leagues.add(Constants.leagueFromCode(league));
                        leagues.add(0);
                        leagues.add(1);
                        leagues.add(2);
                        leagues.add(3);
                        leagues.add(4);
                        leagues.add(5);
                        leagues.add(29);

                        for (Integer l : leagues) {
                            team = TeamHelper.getTeamFromCbsid(getContext(), teamid, l);
                            if (team != null)
                                break;
                        }
                    }

                    // A found team replaces both the raw id and the league with its own values.
                    if (team != null) {
                        teamid = team.getID();
                        league = Constants.leagueDescFromId(team.getSportCode());
                    }

                    // Without a league, neither from the event nor from a found team, the link is
                    // consumed and nothing opens.
                    if (league.length() > 0) {
                        String last = teamid + "-" + league;


                        // The "id-league" entry is stored before the team screen starts.
                        Preferences.addScheduleRecentItem(getContext(), last);
                        startActivity(new Intent(getContext(), TeamActivity.class));
                    }
                }
                else if(url.startsWith("player://")){

                }
                else if (url.startsWith("contentitem://")
                        || url.startsWith("cydevia://")) {
                    Intent intent = new Intent(getContext(), ChannelDetails.class);
                    intent.putExtra("league", Constants.leagueDescFromId(mLeagueInt));
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                else if (url.startsWith("http://") || url.startsWith("https://")) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);

                    intent.putExtra("url", url);
                    intent.putExtra("league", Constants.leagueDescFromId(mLeagueInt));
                    startActivity(intent);
                }
                else {
                    // Any other scheme is handed to an external app only when one resolves.
                    // Otherwise the link is consumed silently.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }

            } catch (Exception e) {
                Diagnostics.e(TAG(), e);
                result = false;
            }

            return result;
        }
    }

    private class LogoCallback extends com.handmark.utils.ImageCallback {
        LogoCallback(String url, View v) {
            super(url, v);
            onErrorNullViewObj = false;
        }

        /**
         * The fallback runs on the handler thread and only when both the handler and the view
         * exist.
         */
        @Override protected void onError(int errorcode) {
            if (mHandler != null && view != null)
                mHandler.post(new Runnable() {
                    @Override public void run() {
                        try {
                            if (view instanceof ImageView) {
                                ImageView iv = (ImageView) view;
                                // Margins are cleared so the placeholder logo fills and centres in
                                // the slot meant for the real logo.
                                iv.setImageResource(R.drawable.nologo_250);
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                                params.rightMargin = 0;
                                params.leftMargin = 0;
                                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            }
                        } catch (OutOfMemoryError e) {
                            Diagnostics.e(TAG(), e);
                            Utils.tryMemoryRecovery();
                        } catch (Exception e) {
                            Diagnostics.e(TAG(), e);
                        }
                    }
                });
        }
    }
    /**
     * The tweets page is always added at construction. Any game-feed page is added elsewhere and
     * sits at position 0 when there are two pages.
     */
    private class EventGameFeedPagerAdapter extends GameFeedPagerAdapter {
        EventGameFeedPagerAdapter() {
            Bucket bucket = new Bucket();
            bucket.label = "TWEETS";
            mItems.add(bucket);
        }

        @Override protected void onDestroyItem(View view) {

        }

        @Override
        protected View createGameFeedItem(int position) {
            // Position 0 shows the game feed only when there are exactly two pages. Every other
            // case shows tweets.
            if (getCount() == 2 && position == 0) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.game_feed_include, null);

                // The list view and its pull-to-refresh wrapper are built once and reused. The
                // adapter, however, is recreated on every call.
                if (mGamefeedListView == null) {
                    FrameLayout frame = (FrameLayout) v.findViewById(R.id.gamefeed_listview_container);

                    final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(getContext());
                    refreshLayout.setColorSchemeResources(R.color.cbs_blue);
                    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override public void onRefresh() {
                            EventController.this.refresh(refreshLayout);
                        }
                    });

                    mGamefeedListView = new TvListView(getContext());
                    refreshLayout.addView(mGamefeedListView);
                    frame.addView(refreshLayout);
                }

                StringBuilder date_str = new StringBuilder();
                if (mEvent != null) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(mEvent.getStartDate());
                    date_str.append(cal.get(Calendar.YEAR));
                    // Calendar months are zero-based, so 1 is added. The string is the year
                    // followed by month and day, each zero-padded to two digits, for example
                    // "...0302" for 2 March. The string stays empty when there is no event.
                    date_str.append(String.format(Locale.getDefault(), "%02d", (cal.get(Calendar.MONTH) + 1)));
                    date_str.append(String.format(Locale.getDefault(), "%02d", cal.get(Calendar.DAY_OF_MONTH)));
                }
                // Both teams must be set before this page is created.
                mFeedAdapter = new GameFeedAdapter(getActivity(), date_str.toString(), mAwayTeam.getAbbreviatedName(), mHomeTeam.getAbbreviatedName(), omnitureData);
                mFeedAdapter.setListView(mGamefeedListView);
                mFeedAdapter.setOnItemsLoadedListener(items_load_listener);
                mFeedAdapter.refresh();

                mGamefeedListView.setSelection(0);

                return v;
            }

            View v = LayoutInflater.from(getContext()).inflate(R.layout.twitter_feed_include, null);

            if (mTweetListView == null) {
                FrameLayout frame = (FrameLayout) v.findViewById(R.id.twitter_listview_container);

                final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(getContext());
                refreshLayout.setColorSchemeResources(R.color.cbs_blue);
                refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override public void onRefresh() {
                        EventController.this.refresh(refreshLayout);
                    }
                });

                mTweetListView = new TvListView(getContext());
                refreshLayout.addView(mTweetListView);
                frame.addView(refreshLayout);
            }

            // These views are looked up again on every inflate, so the fields always point at the
            // latest page.
            tv_placeholder_tcount = v.findViewById(R.id.tv_placeholder_tcount);

                tv_tweet_count = (TextView) v.findViewById(R.id.tv_tweet_count);
                tv_tweet_count.setTextColor(Color.WHITE);
                tv_tweet_count.setTypeface(Configuration.getProximaNovaBoldFont());
                tv_tweet_count.setBackgroundColor(ThemeHelper.getColor(4));
            mTweetListView.setVisibility(View.VISIBLE);
            ThemeHelper.setBackgroundColor(mTweetListView);
            // Timelines are requested every time this page is created.
            getTimelines(mAwayTeamId, mHomeTeamId);
            return v;
        }

    }
}
