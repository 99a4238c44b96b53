/*
 * Gives typed access to the upcoming_live_video_list layout: a RecyclerView and a label TextView
 * inside a ConstraintLayout root. inflate builds the tree and hands the root to bind. bind returns
 * a binding only when both ids resolve; otherwise it throws naming the one that is missing.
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

public final class UpcomingLiveVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound here only as a view; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView upcomingLiveVideoList;

  @NonNull
  public final TextView upcomingLiveVideoListLabel;

  private UpcomingLiveVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView upcomingLiveVideoList, @NonNull TextView upcomingLiveVideoListLabel) {
    this.rootView = rootView;
    this.upcomingLiveVideoList = upcomingLiveVideoList;
    this.upcomingLiveVideoListLabel = upcomingLiveVideoListLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingLiveVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingLiveVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back rather than parent. Attaching happens
    // below only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.upcoming_live_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingLiveVideoListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.upcoming_live_video_list;
      RecyclerView upcomingLiveVideoList = ViewBindings.findChildViewById(rootView, id);
      if (upcomingLiveVideoList == null) {
        break missingId;
      }

      id = R.id.upcoming_live_video_list_label;
      TextView upcomingLiveVideoListLabel = ViewBindings.findChildViewById(rootView, id);
      if (upcomingLiveVideoListLabel == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new UpcomingLiveVideoListBinding((ConstraintLayout) rootView, upcomingLiveVideoList,
          upcomingLiveVideoListLabel);
    }
    // For example, a layout without upcoming_live_video_list_label exits the block after the
    // second lookup, and the message ends with that id's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
