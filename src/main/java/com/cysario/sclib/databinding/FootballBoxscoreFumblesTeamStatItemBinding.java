/*
 * Exposes the football_boxscore_fumbles_team_stat_item layout as a LinearLayout root plus three
 * TextViews found by id. Whether a caller uses an inflate overload or passes a view it already
 * has, construction happens in bind. bind stops at the first absent id and throws, naming it. The
 * constructor therefore only sees three non-null views.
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
 * Binding for R.layout.football_boxscore_fumbles_team_stat_item, whose root must be a LinearLayout.
 */
public final class FootballBoxscoreFumblesTeamStatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned once by the constructor; bind has verified it, like the two TextViews below, before
   * that point.
   */
  @NonNull
  public final TextView boxscoreTeamfumblesStatFum;

  @NonNull
  public final TextView boxscoreTeamfumblesStatLost;

  @NonNull
  public final TextView boxscoreTeamfumblesStatRec;

  /**
   * Kept private so that bind's checks cannot be bypassed.
   */
  private FootballBoxscoreFumblesTeamStatItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreTeamfumblesStatFum, @NonNull TextView boxscoreTeamfumblesStatLost,
      @NonNull TextView boxscoreTeamfumblesStatRec) {
    this.rootView = rootView;
    this.boxscoreTeamfumblesStatFum = boxscoreTeamfumblesStatFum;
    this.boxscoreTeamfumblesStatLost = boxscoreTeamfumblesStatLost;
    this.boxscoreTeamfumblesStatRec = boxscoreTeamfumblesStatRec;
  }

  /**
   * The narrowed LinearLayout type is backed by the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves attachment to the caller.
   */
  @NonNull
  public static FootballBoxscoreFumblesTeamStatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Asking the inflater not to attach means it returns the item's own root rather than parent,
   * which is the view bind expects. The optional addView then does the attaching. Passing true
   * with a null parent fails there with NullPointerException.
   */
  @NonNull
  public static FootballBoxscoreFumblesTeamStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.football_boxscore_fumbles_team_stat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscoreFumblesTeamStatItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // The three lookups run in field order, and each one overwrites id before searching so that
      // a failure leaves the right value behind.
      id = R.id.boxscore_teamfumbles_stat_fum;
      TextView boxscoreTeamfumblesStatFum = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamfumblesStatFum == null) {
        break missingId;
      }

      id = R.id.boxscore_teamfumbles_stat_lost;
      TextView boxscoreTeamfumblesStatLost = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamfumblesStatLost == null) {
        break missingId;
      }

      // Null from this last lookup means every earlier view was found but this one was not, so the
      // error names boxscore_teamfumbles_stat_rec.
      id = R.id.boxscore_teamfumbles_stat_rec;
      TextView boxscoreTeamfumblesStatRec = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamfumblesStatRec == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FootballBoxscoreFumblesTeamStatItemBinding((LinearLayout) rootView,
          boxscoreTeamfumblesStatFum, boxscoreTeamfumblesStatLost, boxscoreTeamfumblesStatRec);
    }
    // Only a break gets here. getResourceName supplies the package-qualified name that the fixed
    // prefix is joined to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
