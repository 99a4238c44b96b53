/*
 * Inflates or wraps the football_boxscore_kicking_stats_item layout and resolves its four
 * TextViews by id into public final fields. Both inflate overloads end in bind, which does every
 * lookup before the private constructor runs, so an instance exists only once all four views were
 * found and the root cast to LinearLayout succeeded.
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

/**
 * Binding for R.layout.football_boxscore_kicking_stats_item, whose root must be a LinearLayout.
 */
public final class FootballBoxscoreKickingStatsItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot needs no cast; the single cast happens in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor, as are the other three views; bind never constructs with a null
   * lookup, so callers can use them without null checks.
   */
  @NonNull
  public final TextView boxscoreKickingStatFg;

  @NonNull
  public final TextView boxscoreKickingStatLg;

  @NonNull
  public final TextView boxscoreKickingStatXp;

  @NonNull
  public final TextView boxscoreKickingStatPts;

  private FootballBoxscoreKickingStatsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreKickingStatFg, @NonNull TextView boxscoreKickingStatLg,
      @NonNull TextView boxscoreKickingStatXp, @NonNull TextView boxscoreKickingStatPts) {
    this.rootView = rootView;
    this.boxscoreKickingStatFg = boxscoreKickingStatFg;
    this.boxscoreKickingStatLg = boxscoreKickingStatLg;
    this.boxscoreKickingStatXp = boxscoreKickingStatXp;
    this.boxscoreKickingStatPts = boxscoreKickingStatPts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscoreKickingStatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root from a parent, and the
    // row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscoreKickingStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the next line, so bind gets the inflated row, not the parent;
    // attachToParent true needs a non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.football_boxscore_kicking_stats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscoreKickingStatsItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.boxscore_kicking_stat_fg;
      TextView boxscoreKickingStatFg = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreKickingStatFg == null) {
        break missingId;
      }

      id = R.id.boxscore_kicking_stat_lg;
      TextView boxscoreKickingStatLg = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreKickingStatLg == null) {
        break missingId;
      }

      id = R.id.boxscore_kicking_stat_xp;
      TextView boxscoreKickingStatXp = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreKickingStatXp == null) {
        break missingId;
      }

      id = R.id.boxscore_kicking_stat_pts;
      TextView boxscoreKickingStatPts = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreKickingStatPts == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FootballBoxscoreKickingStatsItemBinding((LinearLayout) rootView,
          boxscoreKickingStatFg, boxscoreKickingStatLg, boxscoreKickingStatXp,
          boxscoreKickingStatPts);
    }
    // Example: if fg and lg are found but xp is missing, id still holds
    // R.id.boxscore_kicking_stat_xp, pts is never looked up, and the message ends with that id's
    // full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
