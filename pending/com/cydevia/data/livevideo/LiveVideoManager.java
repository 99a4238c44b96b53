/*
 * Keeps one shared cache of live video events fetched from a remote video service and publishes
 * two subsets, active and upcoming, through LiveData holders. A fetch first settles a DMA id,
 * taken from preferences, a debug override or a DMA service call. It then requests the event list
 * with an API key, a device type and that id. The response callback stores the whole response,
 * passes any "AllAccess" provider's keys to ParamountPlusManager, stamps the fetch time, publishes
 * the filtered lists and saves the current HQ stream guid. Most lookups filter the stored response
 * again on each call, while getLiveVideoById reads the published LiveData values.
 */
package com.cydevia.data.livevideo;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.cydevia.api.Api;
import com.cydevia.common.video.LiveVideoInterface;
import com.cydevia.common.video.VideoUtil;
import com.cydevia.data.Configuration;
import com.cydevia.data.livevideo.model.LiveVideoData;
import com.cydevia.data.livevideo.model.LiveVideoResponse;
import com.cydevia.data.livevideo.model.Network;
import com.cydevia.data.livevideo.model.PrePostDebugLiveVideoItem;
import com.cydevia.data.livevideo.model.Provider;
import com.cydevia.data.livevideo.model.Syncback;
import com.cydevia.data.livevideo.model.UserDMA;
import com.cydevia.debug.Diagnostics;
import com.cydevia.paramountplus.ParamountPlusManager;
import com.cydevia.retrofit.video.VideoDMAService;
import com.cydevia.retrofit.video.VideoService;
import com.cydevia.retrofit.video.VideoServiceProvider;
import com.cydevia.settings.debug.DebugSettingsRepository;
import com.cydevia.utils.Preferences;
import com.cydevia.utils.standings.PrimpyConst;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lazily created singleton; every fetch and lookup goes through the state held by the one instance
 * returned from getInstance.
 */
public class LiveVideoManager {
    public static final String PROD_API_KEY = "YOUR_PROD_API_KEY";
    public static final String QA_API_KEY = "YOUR_QA_API_KEY";
    public static final String ANDROID_TABLET = "android_tablet";
    public static final String ANDROID_PHONE = "android_phone";

    /**
     * Preference key for the last DMA id received from the DMA service; an empty string here makes
     * fetchAllLiveVideos request a new id.
     */
    public static final String DMA_LOCATION_ID = "DMA_LOCATION_ID";
    private static final String TAG = LiveVideoManager.class.getName();
    private static final String CBS_SPORTS_NETWORK_NAME = "CBS Sports Network";
    /**
     * Preference key under which the guid of the HQ stream from the latest successful response is
     * stored, or null when that response had none.
     */
    private static final String PREF_LAST_HQ_GUID = "lastHqGuid";

    /**
     * Created on the first getInstance call and kept for the process lifetime.
     */
    private static LiveVideoManager sInstance = null;
    /**
     * Active events, observed through listenForVideoUpdates and getEventsListLiveData.
     */
    private final MutableLiveData<List<LiveVideoData>> eventsListLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<LiveVideoData>> upcomingLiveVideosListLiveData = new MutableLiveData<>();

    /**
     * Wall-clock millis of the last successful video response; the debug pre/post items use it as
     * the start of their window.
     */
    private long lastServerFetch = 0;
    /**
     * Last successful response body, which may be null; every active, upcoming, network and
     * playback lookup is derived from it.
     */
    private LiveVideoResponse liveVideoLookupData = null;
    /**
     * DMA id sent with each video request, seeded from preferences in the constructor and replaced
     * by the DMA callback or a debug override.
     */
    private String currentDMAid;


    /**
     * Static so callers can read the guid without touching the singleton; it returns null before
     * any successful response has saved one.
     */
    public static String getLastHqGuid(){
        return Preferences.getSimplePref(PREF_LAST_HQ_GUID, null);
    }

    /**
     * Both the success path and the failure path go on to fetch videos, so a failed DMA lookup
     * still produces a video request using whatever currentDMAid already held.
     */
    private final Callback<UserDMA> dmaServerCallback = new Callback<UserDMA>() {
        @Override
        public void onResponse(Call<UserDMA> call, Response<UserDMA> response) {
            if (response != null && response.isSuccessful() && response.body() != null) {
                UserDMA dma = response.body();
                // The raw id is persisted as received, but the in-memory copy turns a null or
                // empty id into "" so the request never carries null.
                Preferences.setSimplePref(DMA_LOCATION_ID, dma.getDmaId());
                currentDMAid = TextUtils.isEmpty(dma.getDmaId()) ? "" : dma.getDmaId();
                fetchAllLiveVideosInternal();
                Diagnostics.d(TAG, "Fetched User DMA Id successfully : " + dma.getDmaId());
            } else {
                // Routes an unsuccessful or bodiless DMA response into onFailure so it shares the
                // same fallback fetch.
                onFailure(call, new RuntimeException("Invalid response received!"));
            }
        }
        @Override
        public void onFailure(Call<UserDMA> call, Throwable t) {
            Diagnostics.w(TAG, t != null ? t.getLocalizedMessage() : "DMA fetch failure - fetching live videos without a valid dma id!");
            fetchAllLiveVideosInternal();
        }
    };


    private final Callback<LiveVideoResponse> serverCallback = new Callback<LiveVideoResponse>() {
        @Override
        public void onResponse(Call<LiveVideoResponse> call, Response<LiveVideoResponse> response) {
            // A successful response with a null body still replaces the stored response with null,
            // which leaves both published lists and all lookups empty.
            if (response != null && response.isSuccessful()) {
                LiveVideoResponse res = response.body();
                liveVideoLookupData = res;

                Provider paramountPlusProvider = getParamountPlusProvider(liveVideoLookupData);
                if (paramountPlusProvider != null) {
                    ParamountPlusManager.Companion.updateParamountPlusKeys(
                            paramountPlusProvider.getMobileClientId(),
                            paramountPlusProvider.getMobileClientSecret(),
                            paramountPlusProvider.getMobileLoginUrl(),
                            paramountPlusProvider.getMvpdId());
                }

                // Stamped before the lists are built, because getActiveLiveVideos uses it for the
                // injected debug items.
                lastServerFetch = System.currentTimeMillis();

                List<LiveVideoData> events = res == null ? new ArrayList<>() : res.getEvents();
                if (CollectionUtils.isEmpty(events)) {
                    Diagnostics.d(TAG, "Received empty video list response");

                    upcomingLiveVideosListLiveData.setValue(new ArrayList<>());
                    eventsListLiveData.setValue(new ArrayList<>());
                } else {
                    Diagnostics.d(TAG, "Updated new video list response");
                    // setValue is used here because Retrofit on Android delivers enqueue callbacks
                    // on the main thread.
                    upcomingLiveVideosListLiveData.setValue(getUpcomingLiveVideos());
                    eventsListLiveData.setValue(getActiveLiveVideos());
                }

                // set the guid for the current hq stream if it exists
                LiveVideoInterface hqStream = getHqLiveVideoInterface();
                // Runs after liveVideoLookupData is replaced, so the HQ search sees the new
                // events; it is cleared to null when no active HQ stream exists.
                Preferences.setSimplePref(PREF_LAST_HQ_GUID, hqStream == null ? null : hqStream.getVideoGuid());
            } else {
                // An unsuccessful response leaves liveVideoLookupData unchanged, so observers get
                // the lists rebuilt from the previous response rather than empty ones.
                Diagnostics.d(TAG, "Received invalid/unsuccessfuly response");
                upcomingLiveVideosListLiveData.postValue(getUpcomingLiveVideos());
                eventsListLiveData.postValue(getActiveLiveVideos());
            }
        }

        @Override
        public void onFailure(Call<LiveVideoResponse> call, Throwable t) {
            // On network failure the previously stored response is published again, keeping
            // earlier data on screen.
            Diagnostics.d(TAG, "onFailure fetchAllLiveVideos " + (t == null ? "null" : t.getMessage()));
            upcomingLiveVideosListLiveData.postValue(getUpcomingLiveVideos());
            eventsListLiveData.postValue(getActiveLiveVideos());
        }
    };


    /**
     * Clears only the published lists; liveVideoLookupData is kept, so lookups such as
     * getVideoByGuid still find the old items.
     */
    public void resetCache() {
        eventsListLiveData.postValue(new ArrayList<>());
        upcomingLiveVideosListLiveData.postValue(new ArrayList<>());
    }


    private LiveVideoManager() {
        currentDMAid = Preferences.getSimplePref(DMA_LOCATION_ID, "");
    }


    public static LiveVideoManager getInstance() {
        if (sInstance == null) {
            sInstance = new LiveVideoManager();
        }
        return sInstance;
    }

    /**
     * The QA debug setting chooses the key, matching the branch fetchAllLiveVideosInternal takes.
     */
    public static String getDvrApiKey() {
        return DebugSettingsRepository.INSTANCE.useCbsQaLiveVideos() ? QA_API_KEY : PROD_API_KEY;
    }

    /**
     * Returns the provider stored under the first key equal to "AllAccess" ignoring case, or null
     * when the map is null, empty or has no such key.
     */
    private Provider getParamountPlusProvider(LiveVideoResponse response) {
        Provider paramountPlusProvider = null;
        if(response != null && response.getProviders() != null) {
            Map<String, Provider> providers = response.getProviders();
            if(providers.isEmpty()) {
                return paramountPlusProvider;
            }

            for(Iterator<String> iterator = providers.keySet().iterator(); iterator.hasNext(); ) {
                String providerName = iterator.next();
                if("AllAccess".equalsIgnoreCase(providerName)) {
                    return providers.get(providerName);
                }
            }
        }
        return paramountPlusProvider;
    }

    public String getCurrentDMAid() {
        return currentDMAid;
    }

    /**
     * Both arguments are checked for null before observing; only the active events list is
     * observed here.
     */
    public void listenForVideoUpdates(LifecycleOwner lifecycleOwner, Observer<List<LiveVideoData>> observer) {
        eventsListLiveData.observe(Objects.requireNonNull(lifecycleOwner), Objects.requireNonNull(observer));
    }

    public LiveData<List<LiveVideoData>> getEventsListLiveData() {
        return eventsListLiveData;
    }

    public void removeLifecycleOwner(LifecycleOwner lifecycleOwner) {
        eventsListLiveData.removeObservers(Objects.requireNonNull(lifecycleOwner));
    }


    public void removeObserver(Observer<List<LiveVideoData>> observer) {
        eventsListLiveData.removeObserver(observer);
    }

    public LiveData<List<LiveVideoData>> getUpcomingLiveVideosListLiveData() {
        return upcomingLiveVideosListLiveData;
    }

    /**
     * The QA setting is checked before the debug API setting, and only the production branch
     * checks live video rights. When no service is available nothing is requested and the
     * published lists stay as they are.
     */
    private void fetchAllLiveVideosInternal() {
        VideoService videoService = VideoServiceProvider.INSTANCE.getVideoService();
        if (videoService != null) {
            Diagnostics.d(TAG, "Fetching Live Videos for dma id: " + currentDMAid);
            if (DebugSettingsRepository.INSTANCE.useCbsQaLiveVideos()) {
                videoService.getLiveVideos(-3, QA_API_KEY,  getDeviceType(), currentDMAid).enqueue(serverCallback);
            } else if (DebugSettingsRepository.INSTANCE.useLiveVideoDebugApi()) {
                videoService.getDebugLiveVideoItems(-2, Api.getLiveVideoDebugUrl()).enqueue(serverCallback);
            } else {
                if (!VideoUtil.hasLiveVideoRights()) {
                    eventsListLiveData.postValue(new ArrayList<>());
                } else {
                    videoService.getLiveVideos(-3, PROD_API_KEY,  getDeviceType(), currentDMAid).enqueue(serverCallback);
                }
            }
        }
    }

    public void fetchAllLiveVideos() {
        fetchAllLiveVideos(false);
    }

    /**
     * Passing true forces a new DMA lookup even when an id is stored; otherwise the stored id is
     * reused and the video request goes out at once.
     */
    public void fetchAllLiveVideos(boolean forceFetchDmaId) {
        String dmaId = Preferences.getSimplePref(DMA_LOCATION_ID, "");
        // If the forceFetchDmaId flag is set to true or there is no dma id yet, start a request to fetch the actual one.
        if (forceFetchDmaId || TextUtils.isEmpty(dmaId)) {
            Diagnostics.d(TAG, "Starting request for a new dma id, current dma Id is: " + dmaId);
            fetchDMAid();
        } else {
            // otherwise fetch the live videos right away.
            fetchAllLiveVideosInternal();
        }
    }

    /**
     * Without live video rights only the active list is cleared; the upcoming list keeps its last
     * value. A forced debug id goes into memory only, not into preferences, and skips the DMA
     * request.
     */
    private void fetchDMAid() {
        if (!VideoUtil.hasLiveVideoRights()) {
            eventsListLiveData.postValue(new ArrayList<>());
        } else {
            if (DebugSettingsRepository.INSTANCE.shouldForceDMAid()) {
                currentDMAid = DebugSettingsRepository.INSTANCE.getForceDMAid();
                fetchAllLiveVideosInternal();
                return;
            }
            VideoDMAService service = VideoServiceProvider.INSTANCE.getVideoDMAService();
            if (service != null) {
                service.getDMAid(-3).enqueue(dmaServerCallback);
            }
        }
    }

    public LiveVideoInterface getVideoByGuid(String guid) {
        return getVideoByGuid(guid, false);
    }

    /**
     * getActiveLiveVideos returns a fresh list, so adding the upcoming events does not touch the
     * cache. Active events come first, so on a guid shared by both lists the active item wins.
     */
    public LiveVideoInterface getVideoByGuid(String guid, boolean searchAll) {
        if(TextUtils.isEmpty(guid)) {
            return null;
        }

        List<LiveVideoData> videoList = getActiveLiveVideos();
        if (searchAll) {
            videoList.addAll(getUpcomingLiveVideos());
        }
        if(CollectionUtils.isEmpty(videoList)) {
            return null;
        }

        for(LiveVideoData liveVideoData : videoList) {
            if(liveVideoData != null) {
                if(guid.equals(liveVideoData.getVideoGuid())) {
                    return liveVideoData;
                }
            }
        }

        return null;
    }

    /**
     * Matches only items that are games, comparing eventId with their game id.
     */
    public LiveVideoInterface getItemForEvent(String eventId) {
        if (TextUtils.isEmpty(eventId)) {
            return null;
        }
        List<LiveVideoData> videoList = getActiveLiveVideos();
        if (CollectionUtils.isEmpty(videoList)) {
            return null;
        }

        for (LiveVideoData liveVideoData : videoList) {
            if (liveVideoData != null && liveVideoData.isGame() && eventId.equals(liveVideoData.getGameId())) {
                return liveVideoData;
            }
        }
        return null;
    }

    /**
     * "home" returns the first scoreboard item whatever its league. Otherwise the item's league
     * string is split on commas and compared with the mapped league name: "nfl,ncaaf" gives
     * ["nfl","ncaaf"], but "nfl, ncaaf" gives " ncaaf", because no trimming is done.
     */
    public LiveVideoInterface getScoreboardLiveItem(String leagueName) {
        List<LiveVideoData> videoList = getActiveLiveVideos();
        if (CollectionUtils.isEmpty(videoList)) {
            return null;
        }

        for (LiveVideoData liveVideoData : videoList) {
            if (liveVideoData != null && liveVideoData.isScoreboard()) {
                if ("home".equals(leagueName)) {
                    return liveVideoData;
                }
                if (!TextUtils.isEmpty(liveVideoData.getLeague())) {
                    List<String> videoLeagueList = Arrays.asList(liveVideoData.getLeague().split(","));
                    if (videoLeagueList.contains(PrimpyConst.getLeagueName(leagueName))) {
                        return liveVideoData;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns null when no active videos exist, but an empty list when there are videos and none
     * match the event.
     */
    public List<LiveVideoInterface> getLiveStreamsForEvent(String eventId) {
        List<LiveVideoData> videoList = getActiveLiveVideos();
        if (CollectionUtils.isEmpty(videoList)) {
            return null;
        }
        List<LiveVideoInterface> streams = new ArrayList<>();
        for (LiveVideoData liveVideoData : videoList) {
            if (liveVideoData != null && liveVideoData.isGame() && liveVideoData.getGameId().equals(eventId)) {
                streams.add(liveVideoData);
            }
        }
        return streams;
    }

    /**
     * Same league matching as getScoreboardLiveItem, applied to featured items instead of
     * scoreboard items.
     */
    public LiveVideoInterface getNewsFeaturedLiveStream(String leagueCode){
        List<LiveVideoData> liveData = getActiveLiveVideos();

        if(CollectionUtils.isEmpty(liveData)) {
            return null;
        }

        for(LiveVideoData live : liveData) {
            if(live == null || !live.isFeatured()) {
                continue;
            }
            if ("home".equals(leagueCode)) {
                return live;
            }
            if (!TextUtils.isEmpty(live.getLeague())) {
                List<String> videoLeagueList = Arrays.asList(live.getLeague().split(","));
                if (videoLeagueList.contains(PrimpyConst.getLeagueName(leagueCode))) {
                    return live;
                }
            }
        }

        return null;
    }

    /**
     * The active list is built twice here; the result is an unmodifiable view of the second list.
     */
    public List<LiveVideoInterface> getAllLiveItems() {
        if (!CollectionUtils.isEmpty(getActiveLiveVideos())) {
            return Collections.unmodifiableList(getActiveLiveVideos());
        }
        return new ArrayList<>();
    }

    /**
     * True only when the stored response has neither active nor upcoming events.
     */
    public boolean isEmpty() {
        return getActiveLiveVideos().isEmpty() && getUpcomingLiveVideos().isEmpty();
    }

    private String getDeviceType() {
        return Configuration.isTabletLayout() ? ANDROID_TABLET : ANDROID_PHONE;
    }

    public LiveVideoInterface getHqLiveVideoInterface() {
        List<LiveVideoData> videoList = getActiveLiveVideos();

        if (CollectionUtils.isEmpty(videoList)) {
            return null;
        }

        for(LiveVideoData liveVideo : videoList) {
            if(liveVideo != null && liveVideo.isHq()){
                return liveVideo;
            }
        }

        return null;
    }

    /**
     * "CBSSN" in any case maps to the full network name; any other abbreviation gives "CBS" only
     * while diagnostics are enabled, and "" otherwise.
     */
    public String getDefaultChannelName(String networkAbbrev){
        if ("CBSSN".equalsIgnoreCase(networkAbbrev)) {
            return CBS_SPORTS_NETWORK_NAME;
        } else {
            if (Diagnostics.getInstance().isEnabled()) {
                return "CBS";
            } else {
                return "";
            }
        }
    }

    public LiveVideoData getLiveItemByNetworkAbbreviation(String networkAbbrev) {
        List<LiveVideoData> videoList = getActiveLiveVideos();

        if(CollectionUtils.isEmpty(videoList)) {
            return null;
        }

        for(LiveVideoData live : videoList) {
            // networkAbbrev is the receiver of equalsIgnoreCase, so a null item abbreviation
            // simply fails to match.
            if(live != null && networkAbbrev.equalsIgnoreCase(live.getNetworkAbbreviation())) {
                return live;
            }
        }

        return null;
    }

    /**
     * Builds a new list on each call from the stored events, keeping their order. When debug
     * injection is on, each active non-HQ event is followed by a PrePostDebugLiveVideoItem
     * wrapping it. Its window runs from the fetch time in seconds to that time plus the debug
     * interval: a fetch at 1,700,000,000,000 ms with a 5-minute interval gives 1,700,000,000 to
     * 1,700,000,300. A wrapper can therefore match the same lookups as its event, after it.
     */
    private List<LiveVideoData> getActiveLiveVideos() {
        ArrayList<LiveVideoData> activeEvents = new ArrayList<>();
        List<LiveVideoData> allItems = liveVideoLookupData != null && liveVideoLookupData.getEvents() != null ? liveVideoLookupData.getEvents() : new ArrayList<>();

        if (!CollectionUtils.isEmpty(allItems)) {
            for (int i = 0; i < allItems.size(); i++) {
                LiveVideoData event = allItems.get(i);
                if (event.isActive()) {
                    activeEvents.add(event);
                    if (DebugSettingsRepository.INSTANCE.shouldInjectPrePostEnableLiveItems() && !event.isHq()) {
                        // Only inject for non-hq events.
                        activeEvents.add(
                                new PrePostDebugLiveVideoItem(
                                    event,
                                    TimeUnit.MILLISECONDS.toSeconds(lastServerFetch),
                                    TimeUnit.MILLISECONDS.toSeconds(lastServerFetch)
                                            + TimeUnit.MINUTES.toSeconds(DebugSettingsRepository.INSTANCE.getDebugTimeIntervalInMinutes())
                                    )
                        );
                    }
                } else {
                    Diagnostics.d(TAG, "filtering out expired video: '" + event.getTitle() + "'");
                }
            }
        }
        return activeEvents;
    }

    /**
     * Same source as getActiveLiveVideos, without debug injection.
     */
    private List<LiveVideoData> getUpcomingLiveVideos() {
        ArrayList<LiveVideoData> upcomingEvents = new ArrayList<>();
        List<LiveVideoData> allItems = liveVideoLookupData != null && liveVideoLookupData.getEvents() != null ? liveVideoLookupData.getEvents() : new ArrayList<>();
        if (!CollectionUtils.isEmpty(allItems)) {
            for (int i = 0; i < allItems.size(); i++) {
                LiveVideoData event = allItems.get(i);
                if (event.isUpcoming()) {
                    upcomingEvents.add(event);
                } else {
                    Diagnostics.d(TAG, "filtering out non-upcoming event: '" + event.getTitle() + "'");
                }
            }
        }
        return upcomingEvents;
    }

    /**
     * Reads liveVideoLookupData without a null check; getNetwork checks it before calling.
     */
    private boolean hasValidNetworks() {
        return liveVideoLookupData.getNetworks() != null && !liveVideoLookupData.getNetworks().isEmpty();
    }

    private boolean hasValidPlayback() {
        return liveVideoLookupData.getPlayback() != null && !liveVideoLookupData.getPlayback().isEmpty();
    }

    /**
     * Looks the network up by the item's abbreviation in the response's networks map, giving null
     * when there is no response or no networks.
     */
    public Network getNetwork(LiveVideoData data) {
        if (liveVideoLookupData != null && hasValidNetworks()) {
            return Objects.requireNonNull(liveVideoLookupData.getNetworks()).get(data.getNetworkAbbreviation());
        }
        return null;
    }

    /**
     * Returns the playback entry stored under the "syncbak" key, or null when there is no response
     * or no playback map.
     */
    public Syncback getSyncBack() {
        if (liveVideoLookupData != null && hasValidPlayback()){
            return Objects.requireNonNull(liveVideoLookupData.getPlayback()).get("syncbak");
        }
        return null;
    }

    /**
     * Searches the published LiveData values rather than the stored response, so it reflects
     * resetCache clearing and may lag behind a pending postValue. With automatedVideos set, the
     * upcoming list is searched before the active list.
     */
    public LiveVideoData getLiveVideoById(String id, boolean automatedVideos) {
        if (automatedVideos) {
            List<LiveVideoData> automateVideos = upcomingLiveVideosListLiveData.getValue();
            if (automateVideos != null) {
                for(LiveVideoData liveVideoData : automateVideos){
                    if(id.equals(liveVideoData.getID())){
                        return liveVideoData;
                    }
                }
            }
        }

        List<LiveVideoData> liveVideos = eventsListLiveData.getValue();
        if (liveVideos != null) {
            for(LiveVideoData liveVideoData : liveVideos){
                if(id.equals(liveVideoData.getID())){
                    return liveVideoData;
                }
            }
        }
        return null;
    }

}
