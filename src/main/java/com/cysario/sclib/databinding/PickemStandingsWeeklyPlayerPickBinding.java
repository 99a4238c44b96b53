/*
 * Gives typed access to a LinearLayout whose one tracked child is a header TextView. bind looks it
 * up by id under the root and either builds the binding or throws a NullPointerException naming
 * that id, the only id it can report. Both inflate overloads funnel into bind.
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

public final class PickemStandingsWeeklyPlayerPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pickemWeeklyStandingsHeaderText;

  private PickemStandingsWeeklyPlayerPickBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pickemWeeklyStandingsHeaderText) {
    this.rootView = rootView;
    this.pickemWeeklyStandingsHeaderText = pickemWeeklyStandingsHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemStandingsWeeklyPlayerPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemStandingsWeeklyPlayerPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the explicit addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pickem_standings_weekly_player_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemStandingsWeeklyPlayerPickBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error names the missing one.
    int id;
    // With a single lookup, a break here always reports pickem_weekly_standings_header_text as the
    // missing view.
    missingId: {
      id = R.id.pickem_weekly_standings_header_text;
      TextView pickemWeeklyStandingsHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (pickemWeeklyStandingsHeaderText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, even after the
      // header was found.
      return new PickemStandingsWeeklyPlayerPickBinding((LinearLayout) rootView,
          pickemWeeklyStandingsHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
