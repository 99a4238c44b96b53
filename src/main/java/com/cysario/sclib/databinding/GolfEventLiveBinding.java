/*
 * Binds an event card whose CardView root serves as both rootView and golfEventRoot. Only the date
 * and TV stations TextViews are required. The two info wrappers, both live TextViews and the info
 * container may be absent, and then their fields are null. A wrapper that is present gets its own
 * binding class applied to it, so a wrapper that lacks its children throws from that nested bind.
 * Callers must null-check every Nullable field before use.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GolfEventLiveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView golfEventDate;

  /**
   * Null when no live info wrapper is found. Otherwise it is the result of
   * GolfEventInfoLiveBinding.bind on that wrapper.
   */
  @Nullable
  public final GolfEventInfoLiveBinding golfEventInfoLiveWrapper;

  /**
   * Null when no info wrapper is found. Otherwise it is bound through GolfEventInfoBinding.bind.
   */
  @Nullable
  public final GolfEventInfoBinding golfEventInfoWrapper;

  @Nullable
  public final TextView golfEventLive;

  @Nullable
  public final TextView golfEventLiveRoot;

  @NonNull
  public final CardView golfEventRoot;

  @NonNull
  public final TextView golfEventTvstations;

  @Nullable
  public final LinearLayout golfInfoContainer;

  /**
   * Private. bind passes null for each optional view it did not find.
   */
  private GolfEventLiveBinding(@NonNull CardView rootView, @NonNull TextView golfEventDate,
      @Nullable GolfEventInfoLiveBinding golfEventInfoLiveWrapper,
      @Nullable GolfEventInfoBinding golfEventInfoWrapper, @Nullable TextView golfEventLive,
      @Nullable TextView golfEventLiveRoot, @NonNull CardView golfEventRoot,
      @NonNull TextView golfEventTvstations, @Nullable LinearLayout golfInfoContainer) {
    this.rootView = rootView;
    this.golfEventDate = golfEventDate;
    this.golfEventInfoLiveWrapper = golfEventInfoLiveWrapper;
    this.golfEventInfoWrapper = golfEventInfoWrapper;
    this.golfEventLive = golfEventLive;
    this.golfEventLiveRoot = golfEventLiveRoot;
    this.golfEventRoot = golfEventRoot;
    this.golfEventTvstations = golfEventTvstations;
    this.golfInfoContainer = golfInfoContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GolfEventLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GolfEventLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. The explicit addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.golf_event_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GolfEventLiveBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id and is reported below;
    // the other views are optional and may be null.
    int id;
    // Only the date and stations checks break. The optional lookups never leave the block early.
    missingId: {
      id = R.id.golf_event_date;
      TextView golfEventDate = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDate == null) {
        break missingId;
      }

      // Optional lookups still overwrite id, but since they never break, id at the throw is always
      // the date or stations id.
      id = R.id.golf_event_info_live_wrapper;
      View golfEventInfoLiveWrapper = ViewBindings.findChildViewById(rootView, id);
      GolfEventInfoLiveBinding binding_golfEventInfoLiveWrapper;
      if (golfEventInfoLiveWrapper != null) {
        // The nested bind checks the wrapper's own required views, and any exception it throws
        // passes straight out of this method.
        binding_golfEventInfoLiveWrapper = GolfEventInfoLiveBinding.bind(golfEventInfoLiveWrapper);
      } else {
        binding_golfEventInfoLiveWrapper = null;
      }

      id = R.id.golf_event_info_wrapper;
      View golfEventInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      GolfEventInfoBinding binding_golfEventInfoWrapper;
      if (golfEventInfoWrapper != null) {
        binding_golfEventInfoWrapper = GolfEventInfoBinding.bind(golfEventInfoWrapper);
      } else {
        binding_golfEventInfoWrapper = null;
      }

      id = R.id.golf_event_live;
      TextView golfEventLive = ViewBindings.findChildViewById(rootView, id);

      id = R.id.golf_event_live_root;
      TextView golfEventLiveRoot = ViewBindings.findChildViewById(rootView, id);

      // Same object as rootView. The cast throws ClassCastException if the root is not a CardView.
      CardView golfEventRoot = (CardView) rootView;

      id = R.id.golf_event_tvstations;
      TextView golfEventTvstations = ViewBindings.findChildViewById(rootView, id);
      if (golfEventTvstations == null) {
        break missingId;
      }

      id = R.id.golf_info_container;
      LinearLayout golfInfoContainer = ViewBindings.findChildViewById(rootView, id);

      // Example: a layout holding only the plain info wrapper yields a non-null
      // golfEventInfoWrapper and a null golfEventInfoLiveWrapper, and construction still succeeds.
      return new GolfEventLiveBinding((CardView) rootView, golfEventDate,
          binding_golfEventInfoLiveWrapper, binding_golfEventInfoWrapper, golfEventLive,
          golfEventLiveRoot, golfEventRoot, golfEventTvstations, golfInfoContainer);
    }
    // Only a missing date or stations view reaches here. A layout without stations gives a message
    // ending in id/golf_event_tvstations.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
