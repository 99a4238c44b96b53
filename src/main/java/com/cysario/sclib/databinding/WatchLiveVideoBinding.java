/*
 * Binds a LinearLayout-rooted layout with a thumbnail, description, indicator and station-flag
 * text, a ConstraintLayout, and two included sub-layouts that each get their own binding. The
 * layout is either inflated detached through inflate or given to bind directly. bind resolves each
 * id in a fixed order. For the two included views it also calls the nested binding's bind, so a
 * missing view at either level ends in a NullPointerException naming the id. It shares the title
 * component binding with WatchAutoplayingVideoBinding, which resolves the same
 * watch_league_and_network_label id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class WatchLiveVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up with the id watch_autoplaying_layout, the same id that WatchAutoplayingVideoBinding
   * uses for its field of this name.
   */
  @NonNull
  public final ConstraintLayout watchAutoplayingLayout;

  /**
   * A nested binding built by WatchLiveVideoTitleComponentBinding.bind, so its five text views are
   * found and checked during this class's bind.
   */
  @NonNull
  public final WatchLiveVideoTitleComponentBinding watchLeagueAndNetworkLabel;

  @NonNull
  public final TextView watchLiveStationFlag;

  @NonNull
  public final TextView watchLiveVideoDescription;

  @NonNull
  public final TextView watchLiveVideoIndicator;

  @NonNull
  public final PercentageCropImageView watchLiveVideoThumbnail;

  /**
   * A nested binding whose own bind runs on the included view after that view is found. It is the
   * last lookup, so it runs only if everything before it succeeded.
   */
  @NonNull
  public final WatchParamountPlusTagBinding watchParamountTag;

  private WatchLiveVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout watchAutoplayingLayout,
      @NonNull WatchLiveVideoTitleComponentBinding watchLeagueAndNetworkLabel,
      @NonNull TextView watchLiveStationFlag, @NonNull TextView watchLiveVideoDescription,
      @NonNull TextView watchLiveVideoIndicator,
      @NonNull PercentageCropImageView watchLiveVideoThumbnail,
      @NonNull WatchParamountPlusTagBinding watchParamountTag) {
    this.rootView = rootView;
    this.watchAutoplayingLayout = watchAutoplayingLayout;
    this.watchLeagueAndNetworkLabel = watchLeagueAndNetworkLabel;
    this.watchLiveStationFlag = watchLiveStationFlag;
    this.watchLiveVideoDescription = watchLiveVideoDescription;
    this.watchLiveVideoIndicator = watchLiveVideoIndicator;
    this.watchLiveVideoThumbnail = watchLiveVideoThumbnail;
    this.watchParamountTag = watchParamountTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root, which bind needs, and not
    // the parent. addView then attaches it when asked.
    View root = inflater.inflate(R.layout.watch_live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchLiveVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run top to bottom. If the layout and the thumbnail are both absent, the error
      // names watch_autoplaying_layout.
      id = R.id.watch_autoplaying_layout;
      ConstraintLayout watchAutoplayingLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchAutoplayingLayout == null) {
        break missingId;
      }

      id = R.id.watch_league_and_network_label;
      View watchLeagueAndNetworkLabel = ViewBindings.findChildViewById(rootView, id);
      if (watchLeagueAndNetworkLabel == null) {
        break missingId;
      }
      // Runs between lookups of this class, so a missing child of the title component is reported
      // before the station flag, description or other views are checked.
      WatchLiveVideoTitleComponentBinding binding_watchLeagueAndNetworkLabel = WatchLiveVideoTitleComponentBinding.bind(watchLeagueAndNetworkLabel);

      id = R.id.watch_live_station_flag;
      TextView watchLiveStationFlag = ViewBindings.findChildViewById(rootView, id);
      if (watchLiveStationFlag == null) {
        break missingId;
      }

      id = R.id.watch_live_video_description;
      TextView watchLiveVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (watchLiveVideoDescription == null) {
        break missingId;
      }

      id = R.id.watch_live_video_indicator;
      TextView watchLiveVideoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (watchLiveVideoIndicator == null) {
        break missingId;
      }

      id = R.id.watch_live_video_thumbnail;
      PercentageCropImageView watchLiveVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (watchLiveVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.watch_paramount_tag;
      View watchParamountTag = ViewBindings.findChildViewById(rootView, id);
      if (watchParamountTag == null) {
        break missingId;
      }
      // The tag view is checked last, so its nested bind runs only once every other view here has
      // been found.
      WatchParamountPlusTagBinding binding_watchParamountTag = WatchParamountPlusTagBinding.bind(watchParamountTag);

      // Casts the root to LinearLayout, which throws a ClassCastException for any other root type,
      // even when every lookup succeeded.
      return new WatchLiveVideoBinding((LinearLayout) rootView, watchAutoplayingLayout,
          binding_watchLeagueAndNetworkLabel, watchLiveStationFlag, watchLiveVideoDescription,
          watchLiveVideoIndicator, watchLiveVideoThumbnail, binding_watchParamountTag);
    }
    // id still holds the value from the lookup that broke out, so the message names the view that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
