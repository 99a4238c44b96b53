/*
 * Fetches a list of ads and recommendations asynchronously and shows them as ListView rows, with a
 * header row at position 0 and a footer row at the last position. The constructor checks the
 * request parameters and reads the screen height. It then fetches either at once or after the
 * config manager finishes initializing. The fetch callback stores the list and caches a module
 * height, then on the UI thread calls the app callback, refreshes the rows and logs a screen view.
 * getView builds the rows and starts two handler-driven runnables; every 500 ms they compare
 * on-screen positions against the screen height to fire a one-time module-view event and per-ad
 * impression beacons. A tap logs a click event, then opens a video, a launchable URI or an ad
 * activity, and release() clears the lists and stops both runnables.
 */
package com.yahoo.gemini.ads.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yahoo.gemini.ads.Constants;
import com.yahoo.gemini.ads.YAd;
import com.yahoo.gemini.ads.YGeminiAdManager;
import com.yahoo.gemini.ads.YGeminiAdPolicy;
import com.yahoo.gemini.ads.YGeminiAdSettings;
import com.yahoo.gemini.ads.YRecommendation;
import com.yahoo.gemini.ads.YRecommendsAd;
import com.yahoo.gemini.ads.components.YBaseConfigManager;
import com.yahoo.gemini.ads.components.YFetcherCallback;
import com.yahoo.gemini.ads.components.YRecommendsConfigManager;
import com.yahoo.gemini.ads.components.YRecommendsFetcher;
import com.yahoo.gemini.ads.events.YEventManager;
import com.yahoo.gemini.ads.response.RecommendationsCallback;
import com.yahoo.gemini.ads.response.RequestParams;
import com.yahoo.gemini.ads.utils.AndroidUtil;
import com.yahoo.gemini.ads.utils.MiscUtils;
import com.yahoo.gemini.ads.utils.StringUtil;
import com.yahoo.gemini.ads.utils.UrlUtil;
import com.yahoo.gemini.ads.utils.YLog;
import com.yahoo.gemini.ads.utils.YNotificationReceiver;
import com.yahoo.uda.yi13n.ClickInfo;
import com.yahoo.uda.yi13n.InvalidConfigurationException;
import com.yahoo.uda.yi13n.PageParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

/**
 * A BaseAdapter for a ListView that fetches ads and recommendations and shows them
 * between a header and a footer.
 * <p/>
 * Cells are built from a ViewBuilder if one is given, otherwise from the default
 * layout, optionally styled by a YRecommendsTemplate.
 */
public class YRecommendsAdapter extends BaseAdapter {
  /**
   * Passed to yi13n.start in initYi13n; every initYi13n call sets the same keys again.
   */
  Properties props = new Properties();
  /**
   * Replaced by every getPageParams call, so it holds the most recently built PageParams.
   */
  PageParams pp;

  /**
   * Member parameters
   */
  private Context context;

  /**
   * List to hold all Ads and Recommendations
   */
  private List<YAd> recommendsList;

  /**
   * Shared instance from YRecommendsConfigManager.getInstance(); release() sets it to null.
   */
  private YRecommendsConfigManager configManager;

  /**
   * Null until initYi13n assigns it on the UI thread after a successful fetch;
   * fireModuleViewBeacon skips logging while it is null.
   */
  private YGi13N yi13n = null;
  /**
   * Taken from config in the constructor, with a built-in value used when config returns 0, so it
   * is nonzero after construction.
   */
  private long spaceID = 0;
  /**
   * Bound to the constructing thread's Looper; both beacon runnables post their repeat ticks
   * through it.
   */
  private Handler mHandler = null;
  /**
   * Weak, so the adapter does not keep the app's callback alive; get() is checked for null before
   * each use.
   */
  private WeakReference<RecommendationsCallback> recommendationCallback;
  private ImageLoader imageLoader;
  /**
   * Null until the first onAdAvailable replaces it with a fresh list; getView adds a weak
   * reference for each promoted-ad cell it binds, and checkAndFireBeacons walks it.
   */
  private ArrayList<WeakReference<YRecommendsCell>> adCellList = null;
  private LayoutManager layoutManager;
  /**
   * Last header built by getView(0); the module-view runnable reads its on-screen position.
   */
  private View header = null;
  private YRecommendsTemplate template;
  private ViewBuilder viewBuilder;
  // module view variables
  private String metaCcodesRecirc;
  private String hostname;
  private String pageURL;
  private String screenName;
  private String canvasId;
  /**
   * Set by fireModuleViewBeacon even when yi13n is null, so the module-view event is tried at most
   * once.
   */
  private boolean moduleViewBeaconFired = false;
  /**
   * Each of these two flags makes its runnable be submitted once per adapter.
   */
  private boolean isRunnableInitialized = false;
  private boolean isModuleViewRunnableInitialized = false;
  /**
   * Pixel height of the default display, read once in the constructor; both visibility checks
   * compare on-screen y against it.
   */
  private int screenHeight;
  /**
   * Static, so the last nonzero height computed by any adapter instance is shared and returned
   * when the current list is null or empty.
   */
  private static float moduleHeight = 0.0f;

  // the beacon runnables re-post themselves every 500 ms until release() sets this
  private boolean stopRunnable = false;

  /**
   * Constructor, initiates internal system
   */
  public YRecommendsAdapter(Context context, RequestParams requestParams,
                            RecommendationsCallback recommendationsCallback, ViewBuilder viewBuilder,
                            YRecommendsTemplate template) {
    // Both checks run before any field is set, so a rejected call leaves nothing started.
    if (requestParams == null) {
      throw new IllegalArgumentException("Must input params.");
    }
    if (StringUtil.isEmpty(requestParams.getPageURL())) {
      throw new IllegalArgumentException("Must input a page URL.");
    }

    YLog.d("yrecommends", "Creating YRecommendsAdapter", Constants.LogSensitivity.YAHOO_SENSITIVE);
    this.context = context;
    this.viewBuilder = viewBuilder;
    this.template = template;

    imageLoader = ImageLoader.getInstance(context);
    layoutManager = new LayoutManager(context);

    // Get config manager
    if (configManager == null) {
      configManager = YRecommendsConfigManager.getInstance();
    }

    // Set callback
    recommendationCallback = new WeakReference<RecommendationsCallback>(recommendationsCallback);

    this.pageURL = requestParams.getPageURL();
    this.screenName = requestParams.getScreenName();
    this.canvasId = requestParams.getCanvasId();
    // Any nonzero config value is used as is; only 0 takes the fallback.
    spaceID = (configManager.getSpaceId() == 0) ? 1197783906 : configManager.getSpaceId();
    mHandler = new Handler();
    YGeminiAdManager.start();

    // Must run before either runnable starts, since both compare against screenHeight.
    getScreenHeight(context);

    // Get the recommendations
    if (!configManager.isConfigurationManagerInitialized()) {
      YLog.d("yrecommends", "Config Manager is not initialized. Initializing now...", Constants.LogSensitivity.YAHOO_SENSITIVE);
      // Asynchronous operation, data will be passed back into the callback
      configManager.initialize(context, new YBaseConfigManager.ConfigurationReadyReceiver() {
        @Override
        public void onConfigurationManagerInitialized(boolean isConfigReady) {
          // When config cannot be loaded no fetch happens, so recommendsList stays null and
          // getCount stays 0.
          if (isConfigReady) {
            YLog.d("yrecommends", "Config is ready, about to fetch recommendations", Constants.LogSensitivity.YAHOO_SENSITIVE);
            fetch(canvasId, requestParams);
            YLog.d("yrecommends", "Config is ready, and fetch is completed", Constants.LogSensitivity.YAHOO_SENSITIVE);
          } else {
            YLog.e("yrecommends", "Internal error: Recommends SDK can not pull its config. Cannot continue...", Constants.LogSensitivity.WHOLE_WORLD);
          }
        }
      });
    } else {
      YLog.d("yrecommends", "Config Manager is already initialized. About to fetch recommendations", Constants.LogSensitivity.YAHOO_SENSITIVE);
      // Config already loaded: the fetch request is issued right away, while the ads still arrive
      // through the callback.
      fetch(canvasId, requestParams);
      YLog.d("yrecommends", "Fetch is complete", Constants.LogSensitivity.YAHOO_SENSITIVE);
    }
  }

  /**
   * Convenience constructors pass null for whichever of the ViewBuilder or template is left out.
   */
  public YRecommendsAdapter(Context context, RequestParams requestParams,
                            RecommendationsCallback recommendationsCallback, ViewBuilder viewBuilder) {
    this(context, requestParams, recommendationsCallback, viewBuilder, null);
  }

  public YRecommendsAdapter(Context context, RequestParams requestParams,
                            RecommendationsCallback recommendationsCallback,
                            YRecommendsTemplate template) {
    this(context, requestParams, recommendationsCallback, null, template);
  }

  /**
   * Constructor with no ViewBuilder nor template
   */
  public YRecommendsAdapter(Context context, RequestParams requestParams,
                            RecommendationsCallback recommendationsCallback) {
    this(context, requestParams, recommendationsCallback, null, null);
  }

  /**
   * Height is items times cellHeight, plus the template header height (30 when there is no
   * template or it is 0) and the template footer height (40 likewise). For example 5 items,
   * cellHeight 100 and no template give 500 + 30 + 40 = 570, which is also stored in the static
   * cache. A null or empty list returns the cached value, 0.0 if none was ever computed.
   */
  public synchronized float getModuleHeightInDP(float cellHeight) {
    float currModuleHeight = 0.0f;
    if (getRecommendsList() == null) {
      currModuleHeight = moduleHeight;
    } else {
      float adListSize = getRecommendsList().size();
      if (adListSize == 0.0f) {
        currModuleHeight = moduleHeight;
      } else {
        currModuleHeight = adListSize * cellHeight;
        if (template != null && template.headerHeight != 0) {
          currModuleHeight += template.headerHeight;
        } else {
          currModuleHeight += 30.0f;
        }
        if (template != null && template.footerHeight != 0) {
          currModuleHeight += template.footerHeight;
        } else {
          currModuleHeight += 40.0f;
        }

        // A zero sum keeps the cached value rather than overwriting it.
        if (currModuleHeight == 0.0f) {
          currModuleHeight = moduleHeight;
        } else {
          moduleHeight = currModuleHeight;
        }

      }
    }
    return currModuleHeight;
  }

  /**
   * Same rule with a fixed 100 per item; for example 3 items and no template give 300 + 30 + 40 =
   * 370. onAdAvailable calls this so the cache is filled right after a fetch.
   */
  public synchronized float getModuleHeightInDP() {
    float currModuleHeight = 0.0f;
    if (getRecommendsList() == null) {
      YLog.d("yrecommends", "Recommends List is null, can't get module height in dp", Constants.LogSensitivity.YAHOO_SENSITIVE);
      currModuleHeight = moduleHeight;
    } else {
      float adListSize = getRecommendsList().size();
      if (adListSize == 0.0f) {
        YLog.d("yrecommends", "Recommends List has size 0, can't get module height in dp", Constants.LogSensitivity.YAHOO_SENSITIVE);
        currModuleHeight = moduleHeight;
      } else {
        currModuleHeight = adListSize * 100.0f;
        if (template != null && template.headerHeight != 0) {
          currModuleHeight += template.headerHeight;
        } else {
          currModuleHeight += 30.0f;
        }
        if (template != null && template.footerHeight != 0) {
          currModuleHeight += template.footerHeight;
        } else {
          currModuleHeight += 40.0f;
        }

        if (currModuleHeight == 0.0f) {
          currModuleHeight = moduleHeight;
        } else {
          moduleHeight = currModuleHeight;
        }

      }
    }
    return currModuleHeight;
  }

  @Override
  public int getCount() {
    // Header and footer
    return (getRecommendsList() == null) ? 0 : getRecommendsList().size() + 2;
  }

  @Override
  public Object getItem(int position) {
    List<YAd> list = getRecommendsList();
    // Position p maps to list index p - 1, so the header (0) and the footer (size + 1) return
    // null, as do out-of-range positions.
    if (list == null || position < 1 || position > list.size()) {
      return null;
    }
    return list.get(position - 1);
  }

  @Override
  public long getItemId(int position) {
    // Ids follow the row position, not the item, so an item moved to a new position gets a new id.
    return position + 10000;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    // The module view check is submitted once, on the first header build, and reads the latest
    // header. The moduleViewBeaconFired flag keeps the beacon to one firing.
    if (position == 0) {

      // header
      header = layoutManager.buildHeader(template);

      // kick an async task
      if (!isModuleViewRunnableInitialized) {
        isModuleViewRunnableInitialized = true;
        // The header can be rebuilt many times, but this check task is queued only on the first
        // header build.
        YGeminiAdManager.submitTask("ModuleViewBeaconFire", new FireModuleViewBeaconRunnable(), 8);
      }
      return header;

    } else if (position == getCount() - 1) {
      // footer
      return layoutManager.builderFooter(template);
    } else {

      // content Cell
      ViewHolder vh = null;
      View itemContainer = null;
      View itemv = null;
      // A recycled row is reused only if it is a FrameLayout whose first child carries a
      // ViewHolder tag; anything else, such as a recycled header or footer, leads to a fresh
      // container.
      if (convertView != null && convertView instanceof FrameLayout) {
        itemContainer = ((ViewGroup) convertView).getChildAt(0);
      }
      if (itemContainer != null) {
        vh = (ViewHolder) itemContainer.getTag();
      }
      if (vh == null) {
        if (viewBuilder != null) {
          itemContainer =
              LayoutInflater.from(context).inflate(viewBuilder.layoutId, parent, false);
          // A ViewBuilder layout is inflated without attaching to parent, because the container is
          // added to a YRecommendsCell below.
          vh = ViewHolder.fromViewBuilder(itemContainer, viewBuilder);
        } else {
          itemContainer = layoutManager.buildCellView(context, template);
          vh = new ViewHolder();
          // The default cell's views are found by these fixed ids and cached in the ViewHolder, so
          // recycled rows skip the lookups.
          vh.iconImageView = (ImageView) itemContainer.findViewById(102);
          vh.titleTextView = (TextView) itemContainer.findViewById(107);
          vh.sponsorTextView = (TextView) itemContainer.findViewById(106);
          vh.sponsorImageView =
              (ImageView) itemContainer.findViewById(105);
        }
        if (itemContainer != null) {
          itemContainer.setTag(vh);
        }
      }
      // Row 1 shows list index 0.
      final YAd recommendation = (YAd) getRecommendsList().get(position - 1);
      // With no image URL, no image is loaded and the ImageView keeps whatever it already showed.
      if (recommendation.hqImage != null && recommendation.hqImage.getURL() != null) {
        imageLoader.displayImage(recommendation.hqImage.getURL().toString(), vh.iconImageView);
      }
      vh.titleTextView.setText(recommendation.headline);

      if (viewBuilder != null && viewBuilder.titleTypeface != null) {
        vh.titleTextView.setTypeface(viewBuilder.titleTypeface);
      }

      // Attach Ad- specific details to view
      YRecommendsCell cell = createNewAdCellWithAttributes(parent, position);

      // Inflate view to cell
      itemv = cell;
      if (itemContainer != null) {
        // A View can have only one parent, so a recycled container is detached from its old cell
        // first; addView would throw IllegalStateException otherwise.
        ViewGroup container = (ViewGroup) itemContainer.getParent();
        if (container != null) {
          container.removeView(itemContainer);
        }
        cell.addView(itemContainer);
        cell.invalidate();
      }

      // If this is a promoted ad, label it and track its impression
      if (recommendation instanceof YRecommendsAd) {
        vh.sponsorTextView.setText("promoted");
        vh.sponsorImageView.setImageDrawable(MiscUtils.getButtonDrawable(Constants.Resources.getPromotedImage()));
        // Add listener to cell for beacon purposes
        adCellList.add(new WeakReference<YRecommendsCell>(cell));
        if (!isRunnableInitialized) {
          isRunnableInitialized = true;
          // Initialize beacon runnable
          YGeminiAdManager.submitTask("BeaconFire", new FireBeaconRunnable(context), 8);
        }
      } else {
        // Non-ad rows clear both sponsor views so a recycled row does not keep a "promoted" label.
        if (vh.sponsorTextView != null) {
          vh.sponsorTextView.setText("");
        }
        if (vh.sponsorImageView != null) {
          vh.sponsorImageView.setImageDrawable(null);
        }
      }

      // Add listener to whole item
      if (itemContainer != null) {
        // The listener is replaced on each bind so it captures the item now in this row.
        itemContainer.setOnClickListener(createTapToOpenUrlAsActivityListener(context, recommendation));
      }

      return itemv;
    }
  }

  /**
   * Returns the given view when it is a ListView and null in every other case, since the results
   * of the child calls are not used.
   */
  private ListView findListViewFromParent(View view) {
    if (view != null && view instanceof ListView) {
      ListView lv = (ListView) view;
      return lv;
    }

    if (view instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) view;
      for (int i = 0; i < vg.getChildCount(); i++) {
        View v = vg.getChildAt(i);
        if (v != null && (v instanceof ListView || v instanceof ViewGroup)) {
          findListViewFromParent(v);
        }
      }
    }

    return null;
  }

  private void setListViewHeight(ViewGroup parent) {
    ListView lv = findListViewFromParent(parent);
    float lvHeight = getModuleHeightInDP();
    if (lv.getLayoutParams().height == 0) {
      lv.getLayoutParams().height = (int) lvHeight;
    }
  }

  /**
   * Debug mode always enables logging; otherwise it needs config not to disable it and a nonzero
   * spaceID.
   */
  private boolean useYi13n() {
    if (YGeminiAdSettings.isYi13nDebugMode()) {
      return true;
    }
    return !YRecommendsConfigManager.getInstance().isDisableYI13N() && spaceID != 0;
  }

  /**
   * Click logging runs first and does not depend on the network; only the navigation below is
   * gated on connectivity.
   */
  private View.OnClickListener createTapToOpenUrlAsActivityListener(final Context context, final YAd recommendation) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (useYi13n()) {
          // Add click beacon
          // Create Yi13n ClickInfo
          ClickInfo clickInfo = new ClickInfo();
          // A YRecommendation sends its id and reason; a YRecommendsAd sends its id, an "aid:"
          // prefixed ad field and an empty reason. Any other YAd gets only the shared fields.
          if (recommendation instanceof YRecommendation) {
            clickInfo.put("g", ((YRecommendation) recommendation).id);
            clickInfo.put("r", ((YRecommendation) recommendation).reason);
          } else if (recommendation instanceof YRecommendsAd) {
            clickInfo.put("g", ((YRecommendsAd) recommendation).id);
            String ad = "aid:" + ((YRecommendsAd) recommendation).id;
            clickInfo.put("ad", ad);
            clickInfo.put("r", "");
          }
          clickInfo.put("elm", "hdln");
          clickInfo.put("elmt", "ct");
          clickInfo.put("cpos", "");
          clickInfo.put("ct", "1");
          // tar and tar_uri come from the adapter's page URL, not from the tapped item's landing
          // URL.
          clickInfo.put("tar", getTar(pageURL));
          clickInfo.put("tar_uri", getTarUri(pageURL));

          YLog.d("yrecommends", "Firing click beacon", Constants.LogSensitivity.YAHOO_SENSITIVE);

          // A fresh PageParams, with new random pvid and rid, is built for every click.
          PageParams pp = getPageParams(canvasId, pageURL, metaCcodesRecirc, hostname);
          // Log click
          yi13n.logClick(spaceID, pp, clickInfo);
        }

        if (YNotificationReceiver.isNetworkConnectionAvailableNow(context.getApplicationContext())) {
          String url = recommendation.landingPageUrl;
          // Order: video file links open with a video MIME type, then a non-empty uri that can be
          // launched, and otherwise the ad activity with the landing URL and headline.
          if (UrlUtil.isUrlAVideoFileLink(url)) {
            YLog.i("yrecommends", "Playing video which is part of the Ad Creative...", Constants.LogSensitivity.WHOLE_WORLD);
            AndroidUtil.launchActivity(url, "video/*", context);
          } else {
            // If this is a YAd, check to see if uri is present and valid
            if (!StringUtil.isEmpty(((YAd) recommendation).uri)) {
              if (AndroidUtil.canLaunchURI(context, ((YAd) recommendation).uri)) {
                AndroidUtil.launchActivity(((YAd) recommendation).uri, null, context);
              } else {
                AndroidUtil.launchYAdActivity(context, recommendation.landingPageUrl, recommendation.headline);
              }
              // No uri, just launch YAd Activity
            } else {
              AndroidUtil.launchYAdActivity(context, recommendation.landingPageUrl, recommendation.headline);
            }
          }

        } else {
          YLog.d("yrecommends", "Can not honour the tap, due to no data network...", Constants.LogSensitivity.WHOLE_WORLD);
        }
      }
    };
  }

  /**
   * This re-posts itself every 500 ms while the beacon is unfired and a header exists. It fires
   * once the header's top edge is above the screen bottom. It also stops once release() sets
   * stopRunnable.
   */
  private class FireModuleViewBeaconRunnable implements Runnable {

    /**
     * If header is null when a tick runs, nothing is reposted and the check stops for good. After
     * the beacon fires, one more tick is posted, which then sees the flag and ends.
     */
    @Override
    public void run() {
      // Check if beacon needs to be fired
      if (!moduleViewBeaconFired && !stopRunnable) {
        // Check if the header is on screen
        if (header != null) {
          int[] location = new int[2];
          header.getLocationOnScreen(location);

          // location[1] is the header's top y in screen pixels; with screenHeight 1920 a top of
          // 2000 waits and a top of 1500 fires.
          if (location[1] < screenHeight) {
            fireModuleViewBeacon();
          }
          // Repeat ticks run on mHandler's thread.
          mHandler.postDelayed(this, 500);
        }
      }
    }
  }

  /**
   * The flag is set before the yi13n check, so a call made before initYi13n drops the event and
   * the runnable does not try again.
   */
  private void fireModuleViewBeacon() {
    moduleViewBeaconFired = true;
    if (yi13n == null) {
      return;
    }
    YLog.d("yrecommends", "Firing module view beacon", Constants.LogSensitivity.WHOLE_WORLD);
    PageParams pp = getPageParams(canvasId, pageURL, metaCcodesRecirc, hostname);
    yi13n.logEvent(spaceID, "yad-moduleview", pp);
  }

  /**
   * Returns the host of pageURL, or "" when the URL is null or cannot be parsed; Uri.getHost
   * itself returns null when the URL has no host.
   */
  private String getTar(String pageURL) {
    if (pageURL == null) return "";
    Uri uri;
    try {
      uri = Uri.parse(pageURL);
    } catch (Exception e) {
      YLog.d("yrecommends", "Issue getting tar from Url, returning emptry String", Constants.LogSensitivity.YAHOO_SENSITIVE);
      return "";
    }
    if (uri == null) {
      YLog.d("yrecommends", "Uri is null, returning emptry String for tar", Constants.LogSensitivity.YAHOO_SENSITIVE);
      return "";
    } else {
      return uri.getHost();
    }
  }

  private String getTarUri(String pageURL) {
    if (pageURL == null) return "";
    Uri uri;
    try {
      uri = Uri.parse(pageURL);
    } catch (NullPointerException e) {
      YLog.d("yrecommends", "Issue getting tar_uri from Url, returning emptry String", Constants.LogSensitivity.YAHOO_SENSITIVE);
      return "";
    }
    if (uri == null) {
      YLog.d("yrecommends", "Uri is null, returning emptry String for tar_uri", Constants.LogSensitivity.YAHOO_SENSITIVE);
      return "";
    }
    if (uri.getQueryParameterNames().size() > 0) {
      return pageURL.substring(pageURL.indexOf(uri.getHost()) + uri.getHost().length());
    } else if (uri.getPath().length() == 1) {
      return "";
    } else {
      return uri.getPath();
    }
  }

  /**
   * Kicks off fetching of the ads, which will come back asynchronously
   */
  private void fetch(final String canvasId, RequestParams requestParams) {
    // Runs for each adapter; the results arrive later through this callback.
    YRecommendsFetcher.getInstance(context).fetchAd(canvasId, new YFetcherCallback() {
      @Override
      public void onAdPolicyPresent(YGeminiAdPolicy adPolicy) {
        YLog.d("yrecommends", "Ad policy is available", Constants.LogSensitivity.YAHOO_SENSITIVE);
      }

      @Override
      public void onAdAvailable(final YGeminiAdPolicy adPolicy, final ArrayList<YAd> adList) {
        // A fresh cell list is made before the new list is stored, so rows built from this list
        // never add to null.
        adCellList = new ArrayList<WeakReference<YRecommendsCell>>();

        YLog.d("yrecommends", adList.size() + " ads and recs are available", Constants.LogSensitivity.YAHOO_SENSITIVE);

        // The callback's own list is stored, not a copy, so release() clears that same list.
        setRecommendsList(adList);
        // Fills the static height cache as soon as the list is known.
        getModuleHeightInDP();
        // Only an Activity context gets the UI-thread step; with any other context the list is
        // stored, but no callback, refresh or screen-view logging happens.
        if (context instanceof Activity) {
          ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
              // Fire Recommendations Callback
              if (recommendationCallback != null && recommendationCallback.get() != null) {
                try {
                  // The app is told before notifyDataSetChanged, so its callback runs before the
                  // rows are rebuilt.
                  recommendationCallback.get().onRecommendationsAvailable();
                } catch (Throwable t) {
                  // Errors thrown by the app's callback are ignored
                }
              }

              notifyDataSetChanged();
              // Initialize Yi13n
              if (useYi13n()) {
                YLog.d("yrecommends", "Use Yi13N set to true. Initializing now...", Constants.LogSensitivity.YAHOO_SENSITIVE);
                try {
                  // The policy's ccode and hostname are kept in fields for later click and
                  // module-view events.
                  initYi13n(context, canvasId, pageURL, adPolicy.metaCcodesRecirc, adPolicy.hostname);
                } catch (InvalidConfigurationException e) {
                  YLog.d("yrecommends", "Yi13n InvalidConfigurationException thrown: " + e.getMessage(), Constants.LogSensitivity.YAHOO_SENSITIVE);
                }
              }
              YLog.d("yrecommends", "Recommends ListView is updated", Constants.LogSensitivity.YAHOO_SENSITIVE);
            }
          });
        }

      }

      @Override
      public void onAdNotAvailable() {
        YLog.e("yrecommends", "Ads and recs are not available", Constants.LogSensitivity.WHOLE_WORLD);
      }
    }, requestParams);
  }

  /**
   * Synchronized with the height methods and the getter on the adapter's lock, since the fetch
   * callback can set the list from another thread.
   */
  private synchronized void setRecommendsList(List<YAd> recommendsList) {
    this.recommendsList = recommendsList;
  }

  private synchronized List<YAd> getRecommendsList() {
    return recommendsList;
  }

  private class FireBeaconRunnable implements Runnable {

    Context context;

    FireBeaconRunnable(Context context) {
      this.context = context;
    }

    /**
     * After release() sets stopRunnable, the next tick returns without reposting.
     */
    @Override
    public void run() {
      if (stopRunnable) {
        return;
      }
      checkAndFireBeacons(context);
      mHandler.postDelayed(this, 500);
    }
  }

  /**
   * An ad fires when its cell is visible, has a positive height, has been seen for at least 1000
   * ms since the cell's startTimestamp, and is at least 50% on screen. Percent is screenHeight
   * minus the cell's top, over the cell height; with screenHeight 1920, a 300 px cell and a top at
   * 1700 gives 220 * 100 / 300, about 73%. A 50% share needs the top at 1770 or above.
   */
  private void checkAndFireBeacons(Context context) {
    // For each Ad
    if (adCellList == null || adCellList.size() <= 0) {
      return;
    }
    for (int i = 0; i < adCellList.size(); i++) {
      YRecommendsCell adCell = adCellList.get(i).get();
      // A cleared cell reference skips just this cell. An unpositioned cell or the header position
      // ends this whole pass, and later cells are checked on a later tick.
      if (adCell == null) {
        continue;
      }
      if (adCell.position < 0) {
        return;
      }
      int adIndex = adCell.position - 1;
      if (adIndex < 0) {
        return;
      }
      // adCell.position is the row position, so list index is position - 1.
      YAd ad = (YAd) getRecommendsList().get(adIndex);

      if (adCell != null && ad != null) {
        int[] location = new int[2];
        adCell.getLocationOnScreen(location);

        // Check if ad is viewable:
        boolean beaconFire = false;

        // Measured from the cell's top to the screen bottom, so a cell fully on screen can give
        // more than 100%.
        float adCellActualHeight = screenHeight - location[1];

        // Checking if Ad has been visible
        if (adCell.isVisible && adCellActualHeight > 0 && adCell.adCellHeight > 0 && !ad.isBeaconEventFired && !adCell.isBeaconFired) {
          // Check how much of the Ad is viewable
          float viewabilityPercent = (adCellActualHeight * 100) / adCell.adCellHeight;
          long currentTimestamp = System.currentTimeMillis();

          // Check time of visibility
          if (adCell.startTimestamp > 0) {
            // beaconFire is still false at this step, so endTimestamp is always set to now and the
            // elapsed time is now minus startTimestamp.
            if (!(adCell.endTimestamp > 0 && beaconFire)) {
              adCell.endTimestamp = currentTimestamp;
            }
            if (((adCell.endTimestamp - adCell.startTimestamp) >= 1000)) {
              // Check Ad is at least 50% in view and visible
              if (viewabilityPercent >= 50 && adCell.getVisibility() == View.VISIBLE) {
                beaconFire = true;
              }
            }
          }
        }

        // Check if beacon needs to be fired
        if (adCell.isVisible && !ad.isBeaconEventFired && !adCell.isBeaconFired && beaconFire) {
          ad.isBeaconEventFired = true;
          adCell.isBeaconFired = true;
          // Macros in the beacon URL are filled with the zero-based list index.
          String finalUrlToBeFired = UrlUtil.replaceMacros(ad.beacon, adIndex);
          YEventManager.getInstance().sendEvent(context, "beacon", finalUrlToBeFired);
          YLog.d("yrecommends", "Send ad impression beacon: " + ad.beacon, Constants.LogSensitivity.YAHOO_SENSITIVE);
        }
      }
    }
  }

  /**
   * The beacon and position are set only when the position fits the list; parentTop and
   * parentBottom are set only when parent is itself a ListView, per findListViewFromParent.
   */
  private YRecommendsCell createNewAdCellWithAttributes(ViewGroup parent, int position) {
    YRecommendsCell adCell = new YRecommendsCell(parent.getContext());
    if (getRecommendsList() != null && getRecommendsList().size() >= position) {
      adCell.beacon = (getRecommendsList().get(position - 1).beacon);
      adCell.position = position;
      ListView lv = findListViewFromParent(parent);
      if (lv != null) {
        adCell.parentTop = lv.getTop();
        adCell.parentBottom = lv.getBottom();
      }
    }
    return adCell;
  }

  /**
   * Keeps the ccode and hostname for later events, then sets up yi13n, starts it if needed, and
   * logs and flushes one screen view. If no instance is returned, it stops before starting, so
   * yi13n stays null.
   */
  public void initYi13n(Context context, String canvasId, String pageURL, String metaCcodesRecirc, String hostname) throws InvalidConfigurationException {
    this.metaCcodesRecirc = metaCcodesRecirc;
    this.hostname = hostname;
    yi13n = YGi13N.getInstance(context);
    if (yi13n == null) {
      YLog.e("yrecommends", "Yi13n is null, cannot continue with beaconing", Constants.LogSensitivity.YAHOO_SENSITIVE);
      return;
    }

    if (YGeminiAdSettings.isYi13nDebugMode()) {
      YLog.d("yrecommends", "Turning on Yi13n debugging", Constants.LogSensitivity.YAHOO_SENSITIVE);
      yi13n.setDebug(true);
    }

    // The space ID is sent as a decimal string.
    props.setProperty("appspid", spaceID + "");
    props.setProperty("appname", "YRecommends-Android Test");
    props.setProperty("appvers", "1.0");
    props.setProperty("devmode", YGi13N.YGi13N_DevMode.PROD.toString());
    props.setProperty("optout_on", "true");
    props.setProperty("enable_location_logging", "true");
    // start is skipped when YGi13N.startCalled is already true.
    if (!YGi13N.startCalled) {
      YLog.d("yrecommends", "Yi13n start has not been called.  Calling start now.", Constants.LogSensitivity.YAHOO_SENSITIVE);
      yi13n.start(YGi13N.YGi13N_BufferType.SQLITE, props, context);
    }

    // The request's screen name wins; "YRecommendsScreen" is used when it is empty.
    String sName = "YRecommendsScreen";
    if (!StringUtil.isEmpty(this.screenName)) {
      sName = this.screenName;
    }
    YLog.d("yrecommends", "Firing page view beacon", Constants.LogSensitivity.YAHOO_SENSITIVE);

    // Create Yi13n PageParams
    PageParams pp = getPageParams(canvasId, pageURL, metaCcodesRecirc, hostname);
    // Log screen view
    yi13n.logScreenview(sName, spaceID, pp);
    yi13n.flush();
  }

  /**
   * Each call makes new random pvid and rid values, so no two events share them; prtnr, _w, ccode
   * and hostname are added only when non-empty.
   */
  private PageParams getPageParams(String canvasId, String pageURL, String metaCcodesRecirc, String hostname) {
    pp = new PageParams();
    pp.put("yadt", "nativeapp");
    pp.put("pvid", UUID.randomUUID().toString());
    pp.put("rid", UUID.randomUUID().toString());
    pp.put("usergenf", 1);
    pp.put("_ex", "1");
    if (!StringUtil.isEmpty(canvasId)) {
      pp.put("prtnr", canvasId);
    }
    if (!StringUtil.isEmpty(pageURL)) {
      pp.put("_w", pageURL);
    }
    if (!StringUtil.isEmpty(metaCcodesRecirc)) {
      pp.put("ccode", metaCcodesRecirc);
    }
    if (!StringUtil.isEmpty(hostname)) {
      pp.put("hostname", hostname);
    }
    return pp;
  }

  /**
   * Clean up the objects
   */
  public void release() {
    // getView uses layoutManager, so release belongs after the list view stops using this adapter.
    if (layoutManager != null) {
      layoutManager = null;
    }
    if (getRecommendsList() != null) {
      // Clears the fetched list itself, so getCount then reports only the header and footer.
      getRecommendsList().clear();
    }
    if (adCellList != null) {
      adCellList.clear();
    }
    configManager = null;
    // Both beacon runnables check this flag. They stop on their next tick.
    stopRunnable = true;
  }

  /**
   * Stores the default display's height in pixels; Display.getSize reports the app-usable size,
   * which can leave out system bars.
   */
  private void getScreenHeight(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();

    Point size = new Point();
    display.getSize(size);
    screenHeight = size.y;

  }

}
