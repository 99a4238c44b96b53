/*
 * Binds a ConstraintLayout-rooted layout that holds a RecyclerView list and a header made of a
 * LinearLayout, a logo image and a label. inflate inflates the layout detached and passes its root
 * to bind. bind looks up the four views in order and either builds the binding or throws naming
 * the first missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class WatchChannelVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView watchChannelVideoList;

  @NonNull
  public final LinearLayout watchHeaderLabel;

  @NonNull
  public final ImageView watchHeaderLogo;

  @NonNull
  public final TextView watchListHeaderLabel;

  private WatchChannelVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView watchChannelVideoList, @NonNull LinearLayout watchHeaderLabel,
      @NonNull ImageView watchHeaderLogo, @NonNull TextView watchListHeaderLabel) {
    this.rootView = rootView;
    this.watchChannelVideoList = watchChannelVideoList;
    this.watchHeaderLabel = watchHeaderLabel;
    this.watchHeaderLogo = watchHeaderLogo;
    this.watchListHeaderLabel = watchListHeaderLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchChannelVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchChannelVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind expects.
    // Attaching, if asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.watch_channel_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchChannelVideoListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Checked first. If the list and the logo are both absent, the error names
      // watch_channel_video_list.
      id = R.id.watch_channel_video_list;
      RecyclerView watchChannelVideoList = ViewBindings.findChildViewById(rootView, id);
      if (watchChannelVideoList == null) {
        break missingId;
      }

      id = R.id.watch_header_label;
      LinearLayout watchHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (watchHeaderLabel == null) {
        break missingId;
      }

      id = R.id.watch_header_logo;
      ImageView watchHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (watchHeaderLogo == null) {
        break missingId;
      }

      id = R.id.watch_list_header_label;
      TextView watchListHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (watchListHeaderLabel == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. It runs only after all four lookups have found
      // their views.
      return new WatchChannelVideoListBinding((ConstraintLayout) rootView, watchChannelVideoList,
          watchHeaderLabel, watchHeaderLogo, watchListHeaderLabel);
    }
    // Reached only by a break, with id holding the last id that was tried, which is the one that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
