/*
 * Binds the live_video_site_item layout, a LinearLayout root with four text views and one
 * PrimeButton. The inflate methods create the layout and pass its root to bind. bind checks the
 * five children in a fixed order and either returns a binding holding all of them or throws with
 * the resource name of the first one missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class LiveVideoSiteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView liveStationFlag;

  /**
   * bind assigns whatever view carries live_video_gameInfo to this PrimeButton field. A view of
   * another class under that id therefore throws ClassCastException.
   */
  @NonNull
  public final PrimeButton liveVideoGameInfo;

  @NonNull
  public final TextView liveVideoInfo;

  @NonNull
  public final TextView liveVideoMappings;

  @NonNull
  public final TextView liveVideoName;

  private LiveVideoSiteItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView liveStationFlag, @NonNull PrimeButton liveVideoGameInfo,
      @NonNull TextView liveVideoInfo, @NonNull TextView liveVideoMappings,
      @NonNull TextView liveVideoName) {
    this.rootView = rootView;
    this.liveStationFlag = liveStationFlag;
    this.liveVideoGameInfo = liveVideoGameInfo;
    this.liveVideoInfo = liveVideoInfo;
    this.liveVideoMappings = liveVideoMappings;
    this.liveVideoName = liveVideoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVideoSiteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveVideoSiteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens manually below, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_video_site_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveVideoSiteItemBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks out of this block, skipping the return. id keeps the value of the
    // failed lookup, which the code after the block turns into a resource name.
    missingId: {
      id = R.id.live_station_flag;
      TextView liveStationFlag = ViewBindings.findChildViewById(rootView, id);
      if (liveStationFlag == null) {
        break missingId;
      }

      id = R.id.live_video_gameInfo;
      PrimeButton liveVideoGameInfo = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoGameInfo == null) {
        break missingId;
      }

      id = R.id.live_video_info;
      TextView liveVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoInfo == null) {
        break missingId;
      }

      id = R.id.live_video_mappings;
      TextView liveVideoMappings = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoMappings == null) {
        break missingId;
      }

      id = R.id.live_video_name;
      TextView liveVideoName = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoName == null) {
        break missingId;
      }

      // Reached only when all five children were found. The cast requires the layout's top view to
      // be a LinearLayout, and the arguments follow the constructor's parameter order.
      return new LiveVideoSiteItemBinding((LinearLayout) rootView, liveStationFlag, liveVideoGameInfo,
          liveVideoInfo, liveVideoMappings, liveVideoName);
    }
    // The earliest failed check decides the message. For example, with both live_video_info and
    // live_video_name missing, it names live_video_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
