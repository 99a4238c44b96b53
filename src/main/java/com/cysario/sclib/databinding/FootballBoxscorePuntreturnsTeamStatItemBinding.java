/*
 * Wraps a LinearLayout row of five team-level punt return TextViews, with the same shape as the
 * per-player stats binding but its own layout and ids. Both inflate overloads end in bind, which
 * walks the five ids in declaration order and stops at the first one it cannot find. On success
 * the row and its five children are held in final fields for the life of the binding.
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

public final class FootballBoxscorePuntreturnsTeamStatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxscoreTeampuntreturnsStatAvg;

  @NonNull
  public final TextView boxscoreTeampuntreturnsStatLg;

  @NonNull
  public final TextView boxscoreTeampuntreturnsStatRet;

  @NonNull
  public final TextView boxscoreTeampuntreturnsStatTd;

  @NonNull
  public final TextView boxscoreTeampuntreturnsStatYds;

  private FootballBoxscorePuntreturnsTeamStatItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreTeampuntreturnsStatAvg,
      @NonNull TextView boxscoreTeampuntreturnsStatLg,
      @NonNull TextView boxscoreTeampuntreturnsStatRet,
      @NonNull TextView boxscoreTeampuntreturnsStatTd,
      @NonNull TextView boxscoreTeampuntreturnsStatYds) {
    this.rootView = rootView;
    this.boxscoreTeampuntreturnsStatAvg = boxscoreTeampuntreturnsStatAvg;
    this.boxscoreTeampuntreturnsStatLg = boxscoreTeampuntreturnsStatLg;
    this.boxscoreTeampuntreturnsStatRet = boxscoreTeampuntreturnsStatRet;
    this.boxscoreTeampuntreturnsStatTd = boxscoreTeampuntreturnsStatTd;
    this.boxscoreTeampuntreturnsStatYds = boxscoreTeampuntreturnsStatYds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscorePuntreturnsTeamStatItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root carries no parent-derived
    // layout params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscorePuntreturnsTeamStatItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.football_boxscore_puntreturns_team_stat_item, parent, false);
    // Attachment is done here rather than by the inflater so that bind always receives the
    // inflated row itself, not the parent that an attaching inflate would return; with
    // attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscorePuntreturnsTeamStatItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child view can be named in the error.
    int id;
    // Breaking out of this block at any null lookup skips construction and lands on the error
    // path; since id is assigned right before each lookup, it names the view that was missing. If
    // the first four ids resolve and stat_yds does not, the exception reports
    // boxscore_teampuntreturns_stat_yds.
    missingId: {
      id = R.id.boxscore_teampuntreturns_stat_avg;
      TextView boxscoreTeampuntreturnsStatAvg = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampuntreturnsStatAvg == null) {
        break missingId;
      }

      id = R.id.boxscore_teampuntreturns_stat_lg;
      TextView boxscoreTeampuntreturnsStatLg = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampuntreturnsStatLg == null) {
        break missingId;
      }

      id = R.id.boxscore_teampuntreturns_stat_ret;
      TextView boxscoreTeampuntreturnsStatRet = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampuntreturnsStatRet == null) {
        break missingId;
      }

      id = R.id.boxscore_teampuntreturns_stat_td;
      TextView boxscoreTeampuntreturnsStatTd = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampuntreturnsStatTd == null) {
        break missingId;
      }

      id = R.id.boxscore_teampuntreturns_stat_yds;
      TextView boxscoreTeampuntreturnsStatYds = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampuntreturnsStatYds == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the LinearLayout cast throws
      // ClassCastException if the layout's root is some other view type.
      return new FootballBoxscorePuntreturnsTeamStatItemBinding((LinearLayout) rootView,
          boxscoreTeampuntreturnsStatAvg, boxscoreTeampuntreturnsStatLg,
          boxscoreTeampuntreturnsStatRet, boxscoreTeampuntreturnsStatTd, boxscoreTeampuntreturnsStatYds);
    }
    // The resolved resource name, rather than the numeric id, goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
