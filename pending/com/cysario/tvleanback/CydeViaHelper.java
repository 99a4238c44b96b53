/*
 * Loads the codes configuration and video feeds for the TV screens and reports results through
 * CydeViaCallback. updateCodes refreshes CodesCache and answers with codes() or error().
 * getLeagues builds the category list from that cache plus three fixed feed entries. getVideos
 * picks a feed URL for a category, runs a CbsVideosRequest on a new thread and hands parsed Movie
 * lists to videos(). getLiveVideos fetches live streams and signals livevideos(), after which
 * configureLiveVideos reads them back from LiveVideoCache.
 */
package com.cysario.tvleanback;

import android.app.Activity;
import android.widget.Toast;

import com.handmark.data.CodesCache;
import com.handmark.data.LiveVideoCache;
import com.handmark.data.LiveVideoItem;
import com.handmark.data.NewsCache;
import com.handmark.data.NewsItem;
import com.handmark.data.ScCode;
import com.handmark.data.sports.SportsObject;
import com.handmark.server.CbsVideosRequest;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.PufiLiveVideo;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.SportCaster;
import com.handmark.utils.Preferences;
import com.cysario.sclib.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * Loads codes and video lists for the TV screens and reports through CydeViaCallback. Activity
 * and callback may be null, and each listener checks them before use.
 */
public class CydeViaHelper {

    /**
     * Fixed channel codes. getLeagues uses each one as both id and code of a static entry,
     * getVideos sends these three to the channel feed instead of CodesCache, and
     * UpdateRecommendationsService looks up TOP_VIDEOS as a map key.
     */
    public static final String TOP_VIDEOS = "videos";
    static final String JIM_ROME_VIDEOS = "jim_rome";
    static final String BOOMER_CARTON_VIDEOS = "boomerandcarton";
    
    /**
     * codes() follows a refresh that left entries in the cache, and error() follows one that left
     * it empty. videos() carries the parsed list with its category code. livevideos() means
     * configureLiveVideos can now read fresh data.
     */
    public interface CydeViaCallback {
        public void codes();
        public void error();
        public void videos(ArrayList<Movie> movies, String code);
        public void livevideos();
        
    }
    
    private Activity activity;
    private CydeViaCallback callback;

    public CydeViaHelper(Activity activity, CydeViaCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
    
    public void updateCodes() {
        // The listener does the work after CodesCache.update completes. The request starts at the
        // last line of this method.
        HttpRequestListener listener = new HttpRequestListener() {

            @Override
            public void onStartProgress(ServerBase ps) {
               
            }

            @Override
            public void onFinishedProgress(ServerBase ps, int completionCode) {
                if (!ps.isResponseError()) {
                    // The team list is fetched again at most once per calendar day, keyed on the
                    // stored date of the last fetch.
                    if (!com.handmark.utils.Utils.isToday(Preferences.getLastTeamUpdateDate(activity))) {
                        Preferences.setLastTeamUpdateDate(activity, System.currentTimeMillis());
                        com.handmark.utils.Utils.getTeamList(null);
                    }

                    ScCode code = CodesCache.getInstance().getCodeByCode("splashsponsor");
                    // A missing splashsponsor code counts as active. Only a present code whose
                    // list property is not "active" turns the preference off.
                    if ((code == null) || code.getPropertyValue("list").equals("active"))
                        Preferences.setSimplePref("splashsponsor", true);
                    else
                        Preferences.setSimplePref("splashsponsor", false);
                }
                
                // The preference updates above run whatever the activity state. Only the callbacks
                // and the toast below are skipped once the activity is gone or finishing.
                if ((activity == null) || activity.isFinishing())
                    return;

                // An empty cache after the update is treated as failure even if the response was
                // not an error. error() is called directly, while the toast is posted to the UI
                // thread.
                if (CodesCache.getInstance().size() == 0) {
                    if (callback != null)
                        callback.error();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CodesCache.resetLastUpdated();
                            String msg;
                            // The message depends on connectivity: a generic retry text when a
                            // network is present, the network-unavailable string when not.
                            if (com.handmark.utils.Utils.isNetworkConnected())
                                msg = "Unable to load data needed for the CBS Sports application. Please try again later.";
                            else
                                msg = activity.getString(R.string.networkunavailable);

                            Toast.makeText(activity, msg, Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
                } else {
                    if (callback != null)
                        callback.codes();
                }
                    
            }
        };

        CodesCache.getInstance().update(listener, false);
    }
    
    /**
     * The order is fixed: Top Videos first, then the cache's enabled leagues in the order
     * returned, then the two trailing feeds. For example, cache codes home, a and b (b disabled)
     * give [videos, a, jim_rome, boomerandcarton].
     */
    public ArrayList<League> getLeagues() {
        ArrayList<League> list = new ArrayList<League>();
        
        // add our static first entry
        {
        League item = new League();
        item.id = TOP_VIDEOS;
        item.code = TOP_VIDEOS;
        item.name = "Top Videos";
        list.add(item);
        }
        
        ArrayList<ScCode> json = CodesCache.getInstance().getAllLeagues(true);
        for (ScCode code : json) {
            if (code.getCode().equals("home") || code.getCode().equals("myteams") ||
                     code.getCode().equals("live") || code.getCode().equals("watchlist")
                     || !code.isEnabled(activity))
                continue;

            // This writes enabled=true onto the cached ScCode itself, so the change is visible to
            // every other reader of CodesCache.
            code.setProperty("enabled", "true");
            League item = new League();
            item.id = code.getID();
            item.code = code.getCode();
            item.name = code.getName();
            list.add(item);
        }
        
        // add our static trailing entries
        {
        League item = new League();
        item.id = JIM_ROME_VIDEOS;
        item.code = JIM_ROME_VIDEOS;
        item.name = "Jim Rome";
        list.add(item);
        }
        
        {
        League item = new League();
        item.id = BOOMER_CARTON_VIDEOS;
        item.code = BOOMER_CARTON_VIDEOS;
        item.name = "Boomer and Carton";
        list.add(item);
        }
        return list;
    }
    
    /**
     * The three fixed codes go to the channel feed. Any other code takes the first ScCode from the
     * cache's video list. When that list is null or empty, nothing is requested and no callback
     * fires. Encoding failures are only printed.
     */
    public void getVideos(String league_code) {
        ArrayList<ScCode> json;
        
        if (TOP_VIDEOS.equals(league_code) || JIM_ROME_VIDEOS.equals(league_code) || BOOMER_CARTON_VIDEOS.equals(league_code))
            try {
                getTopVideos(league_code);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        else {
            json = CodesCache.getInstance().getVideos(league_code, true);
            if ((json != null) && (json.size() > 0))
                try {
                    getVideos(league_code, json);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
        }
    }
    
    private void getTopVideos(final String code) throws UnsupportedEncodingException {
        String url = "http://www.videofeed.example/data/video/player/getVideos/[CHANNEL]?uacheck=1&network=WIFI&bitrate=AUTO&filters=pcid,is_live,title,description,duration,large_thumbnail&limit=50";
        // The code fills the [CHANNEL] placeholder, so the feed requested matches the selected
        // category.
        url = url.replace("[CHANNEL]", code);
        
        HttpRequestListener listener = new HttpRequestListener() {

            @Override
            public void onStartProgress(ServerBase ps) {
                
            }

            @Override
            public void onFinishedProgress(ServerBase ps, int completionCode) {
                if ((activity == null) || activity.isFinishing())
                    return;
                
                // Parsing runs inside a runnable posted through SportCaster. The response error
                // and the callback are checked there, at run time.
                SportCaster.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        CbsVideosRequest req = (CbsVideosRequest)ps;
                        if (!ps.isResponseError() && (callback != null))
                            callback.videos(parseVideos(req.getCache(), code), code);
                    }});
            }};
            
        if ((url != null) && (url.length() > 0)) {
            url += "&limit=50";
            new Thread(new CbsVideosRequest(listener, url, code, code)).start();
        }
    }

    /**
     * The URL comes from the first code's list property and is URL-decoded. Spaces become '+' and
     * the [NETWORK] and [TYPE] placeholders become WIFI. The code's ID goes to the request as its
     * identifier.
     */
    private void getVideos(final String league_code, ArrayList<ScCode>json) throws UnsupportedEncodingException {
        String url;
        ScCode code;

        code = json.get(0);
        if (code != null) {
            final String identifier = code.getID();
            url = code.getPropertyValue("list");
            // Decoding turns both %20 and '+' into spaces, and the replace turns them back into
            // '+'. For example, q%3Dx+y%20z becomes q=x y z and then q=x+y+z.
            url = URLDecoder.decode(url, "utf-8").replace(' ', '+');

            url = url.replace("[NETWORK]", "WIFI");
            url = url.replace("[TYPE]", "WIFI");

            HttpRequestListener listener = new HttpRequestListener() {

                @Override
                public void onStartProgress(ServerBase ps) {

                }

                @Override
                public void onFinishedProgress(ServerBase ps, int completionCode) {
                    if ((activity == null) || activity.isFinishing())
                        return;

                    SportCaster.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            CbsVideosRequest req = (CbsVideosRequest)ps;
                            if (!ps.isResponseError() && (callback != null))
                                callback.videos(parseVideos(req.getCache(), league_code), league_code);
                        }});
                }};

            if ((url != null) && (url.length() > 0)) {
                url += "&limit=50";
                new Thread(new CbsVideosRequest(listener, url, league_code, identifier)).start();
            }
        }
    }
    
    /**
     * Each non-null cache item becomes a Movie tagged with the category code. The cover URL serves
     * as both background and card image, and the article URL is used as the video URL.
     */
    private ArrayList<Movie> parseVideos(NewsCache cache, String league_code) {
        ArrayList<Movie> list = new ArrayList<Movie>();
        
        for (int i=0; i < cache.size(); i++) {
            NewsItem item = cache.getItem(i);
            if (item != null) {
               Movie movie = new Movie();
               movie.setId(item.getID());
               movie.setTitle(item.getCoverTitle());
               movie.setDescription(item.getArticleText());
               movie.setBackgroundImageUrl(item.getCoverUrl());
               movie.setCardImageUrl(item.getCoverUrl());
               movie.setCategory(league_code);
               movie.setVideoUrl(item.getArticleUrl());
               movie.setDuration(item.getDuration());
               String pcid = item.getPropertyValue("pcid");
               // The pcid is parsed only when present and non-empty. If it does not parse, the
               // error is printed and the movie is kept with pcid left unset.
               if ((pcid != null) && (pcid.length() > 0)) {
                   try {
                       movie.setPcid(Long.parseLong(pcid));
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
               }
               list.add(movie);
            }
        }
      
        return list;
    }

    /**
     * PufiLiveVideo runs on its own thread. livevideos() fires only for a non-error response while
     * the activity is still usable.
     */
    public void getLiveVideos() {
        HttpRequestListener listener = new HttpRequestListener() {

            @Override
            public void onStartProgress(ServerBase ps) {
                
            }

            @Override
            public void onFinishedProgress(ServerBase ps, int completionCode) {
                if (ps.isResponseError())
                    return;
                
                if ((activity == null) || activity.isFinishing())
                    return;

                if (callback != null)
                    callback.livevideos();
            }};

        new Thread(new PufiLiveVideo(listener)).start();
    }
    
    /**
     * Builds Movies from the cache's non-event live items for this code and skips items with no
     * video object. The banner's Href becomes the background, and bundled asset images serve as
     * the cards.
     */
    public ArrayList<Movie> configureLiveVideos(String code) {
        ArrayList<Movie> list = new ArrayList<Movie>();
        
        ArrayList<LiveVideoItem> livevideos = LiveVideoCache.getInstance().getNonEventItems(code);
        for (LiveVideoItem lv : livevideos) {
            SportsObject livevideo = lv.getVideoItem();
            SportsObject banner = lv.getBannerItem();
            if (livevideo != null) {
                Movie movie = new Movie();
                movie.setId(livevideo.getPropertyValue("pid"));
                movie.setTitle(lv.getTitle());
                movie.setDescription(lv.getSubHeadLine());
                movie.setBackgroundImageUrl(banner.getPropertyValue("Href"));
                movie.setCardImageUrl("file:///android_asset/cbs_sports_gtv.png");
                movie.setCardImageUrl2("file:///android_asset/cbs_sports_gtv2.png");
                movie.setCategory(code);
                movie.setVideoUrl(livevideo.getPropertyValue("Href"));
                // Marking the movie live makes DetailsDescriptionPresenter leave out the duration
                // line.
                movie.setIsLiveVideo();
                list.add(movie);
            }
        }
        
        return list;
    }
}
