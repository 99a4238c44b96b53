/*
 * Binds the rankings_world_ranking layout, a LinearLayout root holding five TextViews for average,
 * events, gained, lost and points, into final fields. inflate builds the view tree from the layout
 * resource and hands its root to bind; bind can also be called on a view inflated elsewhere. Every
 * child is required: bind returns only once all five are found and otherwise throws, naming the
 * first missing id.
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

import com.cysario.sclib.R;

public final class RankingsWorldRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rankingsAverage;

  @NonNull
  public final TextView rankingsEvents;

  @NonNull
  public final TextView rankingsGained;

  @NonNull
  public final TextView rankingsLost;

  @NonNull
  public final TextView rankingsPoints;

  private RankingsWorldRankingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rankingsAverage, @NonNull TextView rankingsEvents,
      @NonNull TextView rankingsGained, @NonNull TextView rankingsLost,
      @NonNull TextView rankingsPoints) {
    this.rootView = rootView;
    this.rankingsAverage = rankingsAverage;
    this.rankingsEvents = rankingsEvents;
    this.rankingsGained = rankingsGained;
    this.rankingsLost = rankingsLost;
    this.rankingsPoints = rankingsPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingsWorldRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left unattached, and the caller must add it to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingsWorldRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is what gets bound;
    // attaching is then done by hand when the flag asks for it.
    View root = inflater.inflate(R.layout.rankings_world_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingsWorldRankingBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its resource id in id.
    int id;
    // Lookup order is average, events, gained, lost, points; with rankings_gained and
    // rankings_points both absent, the block exits on rankings_gained and the later lookups never
    // run.
    missingId: {
      id = R.id.rankings_average;
      TextView rankingsAverage = ViewBindings.findChildViewById(rootView, id);
      if (rankingsAverage == null) {
        break missingId;
      }

      id = R.id.rankings_events;
      TextView rankingsEvents = ViewBindings.findChildViewById(rootView, id);
      if (rankingsEvents == null) {
        break missingId;
      }

      id = R.id.rankings_gained;
      TextView rankingsGained = ViewBindings.findChildViewById(rootView, id);
      if (rankingsGained == null) {
        break missingId;
      }

      id = R.id.rankings_lost;
      TextView rankingsLost = ViewBindings.findChildViewById(rootView, id);
      if (rankingsLost == null) {
        break missingId;
      }

      id = R.id.rankings_points;
      TextView rankingsPoints = ViewBindings.findChildViewById(rootView, id);
      if (rankingsPoints == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all five lookups
      // have succeeded.
      return new RankingsWorldRankingBinding((LinearLayout) rootView, rankingsAverage,
          rankingsEvents, rankingsGained, rankingsLost, rankingsPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
