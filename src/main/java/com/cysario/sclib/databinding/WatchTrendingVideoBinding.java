/*
 * Binds a ConstraintLayout-rooted trending entry that reuses the non-live playlist video item as a
 * nested binding and adds two position TextViews. bind finds base_vod_ui first, wraps it with
 * NonLivePlaylistVideoItemBinding.bind, then finds the position text and its shadow. Any missing
 * id ends the search and throws a NullPointerException naming it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class WatchTrendingVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding wrapping the child found at base_vod_ui, rather than that child itself.
   */
  @NonNull
  public final NonLivePlaylistVideoItemBinding baseVodUi;

  @NonNull
  public final TextView watchTrendingVideoPosition;

  /**
   * Looked up separately from watchTrendingVideoPosition; both must be present for binding to
   * succeed.
   */
  @NonNull
  public final TextView watchTrendingVideoPositionShadow;

  private WatchTrendingVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NonLivePlaylistVideoItemBinding baseVodUi,
      @NonNull TextView watchTrendingVideoPosition,
      @NonNull TextView watchTrendingVideoPositionShadow) {
    this.rootView = rootView;
    this.baseVodUi = baseVodUi;
    this.watchTrendingVideoPosition = watchTrendingVideoPosition;
    this.watchTrendingVideoPositionShadow = watchTrendingVideoPositionShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchTrendingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchTrendingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent gives layout params only; addView follows when attachToParent is
    // set.
    View root = inflater.inflate(R.layout.watch_trending_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchTrendingVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.base_vod_ui;
      // Kept as a plain View because it is only handed to the nested bind.
      View baseVodUi = ViewBindings.findChildViewById(rootView, id);
      if (baseVodUi == null) {
        break missingId;
      }
      // The nested bind runs before the two position lookups, so anything it throws surfaces even
      // if a position view is also missing.
      NonLivePlaylistVideoItemBinding binding_baseVodUi = NonLivePlaylistVideoItemBinding.bind(baseVodUi);

      id = R.id.watch_trending_video_position;
      TextView watchTrendingVideoPosition = ViewBindings.findChildViewById(rootView, id);
      if (watchTrendingVideoPosition == null) {
        break missingId;
      }

      id = R.id.watch_trending_video_position_shadow;
      TextView watchTrendingVideoPositionShadow = ViewBindings.findChildViewById(rootView, id);
      if (watchTrendingVideoPositionShadow == null) {
        break missingId;
      }

      return new WatchTrendingVideoBinding((ConstraintLayout) rootView, binding_baseVodUi,
          watchTrendingVideoPosition, watchTrendingVideoPositionShadow);
    }
    // id is whichever of the three lookups broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
