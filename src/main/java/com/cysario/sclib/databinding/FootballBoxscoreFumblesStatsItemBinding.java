/*
 * Binds the football_boxscore_fumbles_stats_item layout to a LinearLayout root and three
 * TextViews. Both inflate overloads inflate the layout detached and hand the root to bind. bind
 * looks up the three ids in order and throws for the first one missing. Only when all three are
 * found does it call the private constructor, so each field is non-null.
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
 * Binding for R.layout.football_boxscore_fumbles_stats_item, whose root must be a LinearLayout.
 */
public final class FootballBoxscoreFumblesStatsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only in the constructor, after bind has null-checked it; the same is true of the two
   * fields that follow.
   */
  @NonNull
  public final TextView boxscoreFumblesStatFum;

  @NonNull
  public final TextView boxscoreFumblesStatLost;

  @NonNull
  public final TextView boxscoreFumblesStatRec;

  /**
   * Reachable only from bind, so the parameters are known non-null by the time they are stored.
   */
  private FootballBoxscoreFumblesStatsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreFumblesStatFum, @NonNull TextView boxscoreFumblesStatLost,
      @NonNull TextView boxscoreFumblesStatRec) {
    this.rootView = rootView;
    this.boxscoreFumblesStatFum = boxscoreFumblesStatFum;
    this.boxscoreFumblesStatLost = boxscoreFumblesStatLost;
    this.boxscoreFumblesStatRec = boxscoreFumblesStatRec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Supplies a null parent and no attachment; the result's root has no parent until the caller
   * adds it.
   */
  @NonNull
  public static FootballBoxscoreFumblesStatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Keeping attachToRoot false makes the inflater return the item root instead of parent, and bind
   * needs that root to cast. Attaching is done separately with addView. If attachToParent is true,
   * parent must be non-null, or that call throws NullPointerException.
   */
  @NonNull
  public static FootballBoxscoreFumblesStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.football_boxscore_fumbles_stats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscoreFumblesStatsItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // Null comes back when rootView is not a ViewGroup or holds no descendant with this id.
      id = R.id.boxscore_fumbles_stat_fum;
      TextView boxscoreFumblesStatFum = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreFumblesStatFum == null) {
        break missingId;
      }

      id = R.id.boxscore_fumbles_stat_lost;
      TextView boxscoreFumblesStatLost = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreFumblesStatLost == null) {
        break missingId;
      }

      id = R.id.boxscore_fumbles_stat_rec;
      TextView boxscoreFumblesStatRec = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreFumblesStatRec == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FootballBoxscoreFumblesStatsItemBinding((LinearLayout) rootView,
          boxscoreFumblesStatFum, boxscoreFumblesStatLost, boxscoreFumblesStatRec);
    }
    // For example, if the layout had fum and lost but no rec, id would still hold
    // boxscore_fumbles_stat_rec here, and the message would carry that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
