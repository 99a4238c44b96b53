/*
 * Gives typed access to the single header TextView of the pickem_weekly_standings_players_header
 * layout, whose root is a LinearLayout. inflate builds the tree and passes it to bind, which
 * confirms the TextView exists among the root's descendants before the private constructor stores
 * it.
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

public final class PickemWeeklyStandingsPlayersHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once construction completes, since bind throws rather than pass on a missing view.
   */
  @NonNull
  public final TextView pickemWeeklyStandingsHeaderText;

  private PickemWeeklyStandingsPlayersHeaderBinding(@NonNull LinearLayout rootView,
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
  public static PickemWeeklyStandingsPlayersHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes addView throw a NullPointerException; with false,
   * parent only shapes the root's layout params.
   */
  @NonNull
  public static PickemWeeklyStandingsPlayersHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pickem_weekly_standings_players_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemWeeklyStandingsPlayersHeaderBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      id = R.id.pickem_weekly_standings_header_text;
      TextView pickemWeeklyStandingsHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (pickemWeeklyStandingsHeaderText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new PickemWeeklyStandingsPlayersHeaderBinding((LinearLayout) rootView,
          pickemWeeklyStandingsHeaderText);
    }
    // With only one lookup, id can only be the header text ID when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
