/*
 * Binds a ConstraintLayout-rooted trending list made of a header area with a logo, a label and a
 * play-all button, plus the RecyclerView of videos. bind looks up five children in a fixed order
 * and returns a binding only when all are found. The first missing one stops the search and is
 * named in a NullPointerException. Every child is searched from the root, so it can sit at any
 * depth below it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class WatchTrendingVideosListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView trendingHeaderLogo;

  @NonNull
  public final TextView trendingListHeaderLabel;

  @NonNull
  public final PrimeButton trendingListPlayAll;

  /**
   * A ConstraintLayout found by id among the root's descendants, distinct from the root that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout trendingVideosHeaderLabel;

  @NonNull
  public final RecyclerView watchTrendingVideoList;

  /**
   * Called only from bind once all five children are found; the arguments are positional, so
   * reordering them means changing the call in bind too.
   */
  private WatchTrendingVideosListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView trendingHeaderLogo, @NonNull TextView trendingListHeaderLabel,
      @NonNull PrimeButton trendingListPlayAll,
      @NonNull ConstraintLayout trendingVideosHeaderLabel,
      @NonNull RecyclerView watchTrendingVideoList) {
    this.rootView = rootView;
    this.trendingHeaderLogo = trendingHeaderLogo;
    this.trendingListHeaderLabel = trendingListHeaderLabel;
    this.trendingListPlayAll = trendingListPlayAll;
    this.trendingVideosHeaderLabel = trendingVideosHeaderLabel;
    this.watchTrendingVideoList = watchTrendingVideoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchTrendingVideosListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so there are no container layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchTrendingVideosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets parent supply layout params; the flag below decides whether to
    // attach, and a null parent with true fails there.
    View root = inflater.inflate(R.layout.watch_trending_videos_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchTrendingVideosListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Header children are checked first and the list last; a missing logo ends the search before
      // the others are looked at.
      id = R.id.trending_header_logo;
      ImageView trendingHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (trendingHeaderLogo == null) {
        break missingId;
      }

      id = R.id.trending_list_header_label;
      TextView trendingListHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (trendingListHeaderLabel == null) {
        break missingId;
      }

      id = R.id.trending_list_play_all;
      // The result is cast to PrimeButton at assignment, so a view with this id but another type
      // throws ClassCastException rather than reporting a missing id.
      PrimeButton trendingListPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (trendingListPlayAll == null) {
        break missingId;
      }

      id = R.id.trending_videos_header_label;
      ConstraintLayout trendingVideosHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (trendingVideosHeaderLabel == null) {
        break missingId;
      }

      id = R.id.watch_trending_video_list;
      RecyclerView watchTrendingVideoList = ViewBindings.findChildViewById(rootView, id);
      if (watchTrendingVideoList == null) {
        break missingId;
      }

      return new WatchTrendingVideosListBinding((ConstraintLayout) rootView, trendingHeaderLogo,
          trendingListHeaderLabel, trendingListPlayAll, trendingVideosHeaderLabel,
          watchTrendingVideoList);
    }
    // Reached only through a break, so id names exactly one of the five lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
