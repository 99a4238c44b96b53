/*
 * Requests sponsored stories when both the key and publisher id app-config preferences are
 * present. It builds a TaboolaRequest from those values, the stored image spec and the placement
 * name, then queues it on the RunnableManager. When the request finishes without an error, its
 * parsed response is stored here. That response goes to the listener only if it holds at least one
 * item and the listener is still reachable. Set the image spec and placement name before calling
 * fetchStories, because they are read when the request is built.
 */
package com.cydevia.api.taboola;

import com.cydevia.api.taboola.model.SponsoredItem;
import com.cydevia.api.taboola.model.TaboolaResponse;
import com.handmark.data.RunnableManager;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.cysario.adlib.AdsConfig;
import com.cydevia.adlib.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

public class TaboolaAdFetcher
{

    // fetcher/listener stuff
    private TaboolaResponse response;
    /**
     * Held weakly so a pending request does not keep the listener alive. Each fetchStories call
     * replaces it, so an earlier request that finishes later reports to the newest listener.
     */
    private WeakReference<TaboolaAdsReadyListener> taboolaAdsReadyListener;

    //Request specs
    private String imageWidth;
    private String imageHeight;
    private String placementName;

    public interface TaboolaAdsReadyListener
    {
        public void onReady(List<SponsoredItem> ads);
    }

    /*
    Sets the dimensions the responses image's spec array will contain.
     */
    public void setImageSpec(String imgWidth, String imgHeight)
    {
        this.imageWidth = imgWidth;
        this.imageHeight = imgHeight;

    }

    /*
    Sets the name of the feed the stories will belong to.
     */
    public void setPlacementName(String placementName)
    {
        this.placementName = placementName;
    }

    /**
     * Fetch an array of articles
     *
     * @param count    how many articles to fetch
     * @param url      page url to make request for
     * @param listener object that will handle the result
     */
    public void fetchStories(int count, String url, String articleId, TaboolaAdsReadyListener listener)
    {
        // With either preference missing, no request is sent and the listener is never called.
        if (!isTaboolaEnabled())
        {
            return;
        }

        this.taboolaAdsReadyListener = new WeakReference<>(listener);

        String apiKey = AdsConfig.getAppConfigPref("taboolaKey");
        String publisherId = AdsConfig.getAppConfigPref("taboolaPubId");

        HttpRequestListener listen = new HttpRequestListener()
        {
            @Override
            public void onStartProgress(ServerBase caller)
            {
            }

            @Override
            public void onFinishedProgress(ServerBase caller, int statusCode)
            {
                if (!caller.isResponseError())
                {
                    // Shared across calls, so a request that finishes later overwrites the
                    // response of an earlier one.
                    response = ((TaboolaRequest) caller).getResponse();
                    if (hasItems())
                    {
                        TaboolaAdsReadyListener realListener = getRealAdsReadyListener();
                        if (realListener != null)
                        {
                            realListener.onReady(response.sponsoredItems);
                        }
                    }
                }
            }
        };

        TaboolaRequest req = new TaboolaRequest(count, publisherId, apiKey, url, articleId, Utils.getAdvertisingId(), listen);
        // Both dimensions must be set; with only one of them, no thumbnail size is sent.
        if (imageHeight != null && imageWidth != null)
        {
            req.setThumbnailSpec(imageWidth, imageHeight);
        }
        req.setPlacementName(placementName);
        RunnableManager.getInstance().pushRequest(req);
    }


    private TaboolaAdsReadyListener getRealAdsReadyListener()
    {
        // Null when no fetch has run yet or when the listener has been garbage-collected.
        return (taboolaAdsReadyListener != null ? taboolaAdsReadyListener.get() : null);
    }

    public static boolean isTaboolaEnabled()
    {
        return AdsConfig.getAppConfigPref("taboolaKey") != null &&
                AdsConfig.getAppConfigPref("taboolaPubId") != null;
    }

    private boolean hasItems()
    {
        return response != null && response.sponsoredItems != null &&
                response.sponsoredItems.size() > 0;
    }
}
