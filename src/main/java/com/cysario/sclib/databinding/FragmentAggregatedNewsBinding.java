/*
 * Holds typed references to the aggregated news screen's views, rooted in a LinearLayout: a list
 * container, a RecyclerView, an ad view and the root itself under a second name. inflate builds
 * the layout and passes its root to bind, which finds three views by id and throws with the first
 * missing id's name, otherwise builds the binding.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cysario.sclib.R;

public final class FragmentAggregatedNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout aggregatedNewsListContainer;

  @NonNull
  public final RecyclerView aggregatedNewsRecyclerView;

  /**
   * Refers to the same object as rootView, so this field and getRoot return one view.
   */
  @NonNull
  public final LinearLayout homeNewsFragmentContainerParent;

  @NonNull
  public final SportsAdView newsAdview;

  private FragmentAggregatedNewsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout aggregatedNewsListContainer,
      @NonNull RecyclerView aggregatedNewsRecyclerView,
      @NonNull LinearLayout homeNewsFragmentContainerParent, @NonNull SportsAdView newsAdview) {
    this.rootView = rootView;
    this.aggregatedNewsListContainer = aggregatedNewsListContainer;
    this.aggregatedNewsRecyclerView = aggregatedNewsRecyclerView;
    this.homeNewsFragmentContainerParent = homeNewsFragmentContainerParent;
    this.newsAdview = newsAdview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAggregatedNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAggregatedNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; adding it is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_aggregated_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAggregatedNewsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.aggregated_news_list_container;
      FrameLayout aggregatedNewsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (aggregatedNewsListContainer == null) {
        break missingId;
      }

      id = R.id.aggregated_news_recycler_view;
      RecyclerView aggregatedNewsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aggregatedNewsRecyclerView == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup or null check is needed and id keeps the
      // previous lookup's value; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout homeNewsFragmentContainerParent = (LinearLayout) rootView;

      id = R.id.news_adview;
      SportsAdView newsAdview = ViewBindings.findChildViewById(rootView, id);
      if (newsAdview == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object.
      return new FragmentAggregatedNewsBinding((LinearLayout) rootView,
          aggregatedNewsListContainer, aggregatedNewsRecyclerView, homeNewsFragmentContainerParent,
          newsAdview);
    }
    // Only the three looked-up ids can reach here, e.g. a missing ad view ends the message in
    // id/news_adview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
