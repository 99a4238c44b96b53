/*
 * Binds the rankings_world_ranking_header layout: a LinearLayout root with five header TextViews
 * for average, events, gained, lost and points. The two inflate overloads create the views from
 * the layout resource and pass the root to bind. bind resolves each header by id and builds the
 * binding only if all five exist. A missing header raises a NullPointerException naming that id,
 * so a returned binding always has every field set.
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

public final class RankingsWorldRankingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rankingsHeaderAverage;

  @NonNull
  public final TextView rankingsHeaderEvents;

  @NonNull
  public final TextView rankingsHeaderGained;

  @NonNull
  public final TextView rankingsHeaderLost;

  @NonNull
  public final TextView rankingsHeaderPoints;

  private RankingsWorldRankingHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rankingsHeaderAverage, @NonNull TextView rankingsHeaderEvents,
      @NonNull TextView rankingsHeaderGained, @NonNull TextView rankingsHeaderLost,
      @NonNull TextView rankingsHeaderPoints) {
    this.rootView = rootView;
    this.rankingsHeaderAverage = rankingsHeaderAverage;
    this.rankingsHeaderEvents = rankingsHeaderEvents;
    this.rankingsHeaderGained = rankingsHeaderGained;
    this.rankingsHeaderLost = rankingsHeaderLost;
    this.rankingsHeaderPoints = rankingsHeaderPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingsWorldRankingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingsWorldRankingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the method
    // still receives the inflated root itself, which is the view bind needs.
    View root = inflater.inflate(R.layout.rankings_world_ranking_header, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingsWorldRankingHeaderBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its resource id in id.
    int id;
    // The ids rankings_header_average, rankings_header_events and rankings_header_points carry the
    // same names the money header layout uses, but here they are searched for only under this
    // layout's root.
    missingId: {
      id = R.id.rankings_header_average;
      TextView rankingsHeaderAverage = ViewBindings.findChildViewById(rootView, id);
      if (rankingsHeaderAverage == null) {
        break missingId;
      }

      id = R.id.rankings_header_events;
      TextView rankingsHeaderEvents = ViewBindings.findChildViewById(rootView, id);
      if (rankingsHeaderEvents == null) {
        break missingId;
      }

      id = R.id.rankings_header_gained;
      TextView rankingsHeaderGained = ViewBindings.findChildViewById(rootView, id);
      if (rankingsHeaderGained == null) {
        break missingId;
      }

      id = R.id.rankings_header_lost;
      TextView rankingsHeaderLost = ViewBindings.findChildViewById(rootView, id);
      if (rankingsHeaderLost == null) {
        break missingId;
      }

      id = R.id.rankings_header_points;
      TextView rankingsHeaderPoints = ViewBindings.findChildViewById(rootView, id);
      if (rankingsHeaderPoints == null) {
        break missingId;
      }

      return new RankingsWorldRankingHeaderBinding((LinearLayout) rootView, rankingsHeaderAverage,
          rankingsHeaderEvents, rankingsHeaderGained, rankingsHeaderLost, rankingsHeaderPoints);
    }
    // For a missing rankings_header_lost, id still holds that id here, so the message ends with
    // id/rankings_header_lost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
