/*
 * Binds the standings row layout: a LinearLayout root holding two ImageViews and five TextViews
 * for name, rank, points, correct and max values. inflate inflates the layout, attaches it only
 * when asked, and passes the root to bind. bind resolves all seven views by id in a fixed order
 * and builds the binding only if every one is found. The first missing id ends the search and is
 * reported in a NullPointerException. The fields are final, so callers can keep one binding and
 * reuse its view references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PoolHomeStandingsEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView poolHomeStandingsChampionLogo;

  @NonNull
  public final TextView poolHomeStandingsCorrect;

  @NonNull
  public final TextView poolHomeStandingsMax;

  @NonNull
  public final TextView poolHomeStandingsName;

  @NonNull
  public final TextView poolHomeStandingsPoints;

  @NonNull
  public final TextView poolHomeStandingsRank;

  @NonNull
  public final ImageView poolHomeStandingsUnfinishedEntryLogo;

  private PoolHomeStandingsEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView poolHomeStandingsChampionLogo, @NonNull TextView poolHomeStandingsCorrect,
      @NonNull TextView poolHomeStandingsMax, @NonNull TextView poolHomeStandingsName,
      @NonNull TextView poolHomeStandingsPoints, @NonNull TextView poolHomeStandingsRank,
      @NonNull ImageView poolHomeStandingsUnfinishedEntryLogo) {
    this.rootView = rootView;
    this.poolHomeStandingsChampionLogo = poolHomeStandingsChampionLogo;
    this.poolHomeStandingsCorrect = poolHomeStandingsCorrect;
    this.poolHomeStandingsMax = poolHomeStandingsMax;
    this.poolHomeStandingsName = poolHomeStandingsName;
    this.poolHomeStandingsPoints = poolHomeStandingsPoints;
    this.poolHomeStandingsRank = poolHomeStandingsRank;
    this.poolHomeStandingsUnfinishedEntryLogo = poolHomeStandingsUnfinishedEntryLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoolHomeStandingsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoolHomeStandingsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root pick up the parent's layout parameters without
    // attaching it. The addView below does the attaching, so attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.pool_home_standings_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolHomeStandingsEntryBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is champion logo, correct, max, name, points, rank, then unfinished logo.
    // Each step writes id first, so if both the rank and unfinished logo views are absent, the
    // exception names pool_home_standings_rank.
    missingId: {
      id = R.id.pool_home_standings_champion_logo;
      ImageView poolHomeStandingsChampionLogo = ViewBindings.findChildViewById(rootView, id);
      if (poolHomeStandingsChampionLogo == null) {
        break missingId;
      }

      id = R.id.pool_home_standings_correct;
      TextView poolHomeStandingsCorrect = ViewBindings.findChildViewById(rootView, id);
      if (poolHomeStandingsCorrect == null) {
        break missingId;
      }

      id = R.id.pool_home_standings_max;
      TextView poolHomeStandingsMax = ViewBindings.findChildViewById(rootView, id);
      if (poolHomeStandingsMax == null) {
        break missingId;
      }

      id = R.id.pool_home_standings_name;
      TextView poolHomeStandingsName = ViewBindings.findChildViewById(rootView, id);
      if (poolHomeStandingsName == null) {
        break missingId;
      }

      id = R.id.pool_home_standings_points;
      TextView poolHomeStandingsPoints = ViewBindings.findChildViewById(rootView, id);
      if (poolHomeStandingsPoints == null) {
        break missingId;
      }

      id = R.id.pool_home_standings_rank;
      TextView poolHomeStandingsRank = ViewBindings.findChildViewById(rootView, id);
      if (poolHomeStandingsRank == null) {
        break missingId;
      }

      id = R.id.pool_home_standings_unfinished_entry_logo;
      ImageView poolHomeStandingsUnfinishedEntryLogo = ViewBindings.findChildViewById(rootView, id);
      if (poolHomeStandingsUnfinishedEntryLogo == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, which throws ClassCastException if bind was given a
      // root of another type.
      return new PoolHomeStandingsEntryBinding((LinearLayout) rootView, poolHomeStandingsChampionLogo, poolHomeStandingsCorrect, poolHomeStandingsMax, poolHomeStandingsName, poolHomeStandingsPoints, poolHomeStandingsRank, poolHomeStandingsUnfinishedEntryLogo);
    }
    // This is reached only through a break, with id naming the view that was not found.
    // getResourceName turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
