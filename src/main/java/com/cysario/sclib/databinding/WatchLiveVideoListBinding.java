/*
 * Binds a ConstraintLayout-rooted layout with two RecyclerViews and a label. inflate inflates the
 * layout detached and hands its root to bind. bind looks up all three views in order and either
 * constructs the binding or throws a NullPointerException naming the first id it could not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class WatchLiveVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id watch_filter_recycler, which bind checks before the other list, so a missing
   * filter list is reported first.
   */
  @NonNull
  public final RecyclerView watchFilterRecycler;

  /**
   * A second RecyclerView under the same root. Each list is a separate field, so a caller can give
   * each its own adapter.
   */
  @NonNull
  public final RecyclerView watchLiveVideoList;

  @NonNull
  public final TextView watchLiveVideoListLabel;

  private WatchLiveVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView watchFilterRecycler, @NonNull RecyclerView watchLiveVideoList,
      @NonNull TextView watchLiveVideoListLabel) {
    this.rootView = rootView;
    this.watchFilterRecycler = watchFilterRecycler;
    this.watchLiveVideoList = watchLiveVideoList;
    this.watchLiveVideoListLabel = watchLiveVideoListLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchLiveVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchLiveVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false. A null parent
    // with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.watch_live_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchLiveVideoListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Declaration order sets the error: with the label and this list both absent, the message
      // names watch_filter_recycler.
      id = R.id.watch_filter_recycler;
      RecyclerView watchFilterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (watchFilterRecycler == null) {
        break missingId;
      }

      id = R.id.watch_live_video_list;
      RecyclerView watchLiveVideoList = ViewBindings.findChildViewById(rootView, id);
      if (watchLiveVideoList == null) {
        break missingId;
      }

      id = R.id.watch_live_video_list_label;
      TextView watchLiveVideoListLabel = ViewBindings.findChildViewById(rootView, id);
      if (watchLiveVideoListLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and the cast is reached only once all three views
      // have been found.
      return new WatchLiveVideoListBinding((ConstraintLayout) rootView, watchFilterRecycler,
          watchLiveVideoList, watchLiveVideoListLabel);
    }
    // Resolves the unfound id into its full resource name so that the exception text points to the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
