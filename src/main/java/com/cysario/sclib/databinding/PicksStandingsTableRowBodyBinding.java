/*
 * Gives typed access to the picks_standings_table_row_body layout, whose LinearLayout root holds a
 * points text view and a year-to-date text view. Callers get an instance from inflate, or from
 * bind on a view they already inflated. bind requires both text views under the root and throws,
 * naming the first id that is absent, if either is missing.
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

public final class PicksStandingsTableRowBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pickemWeeklyStandingsPtsValue;

  @NonNull
  public final TextView pickemWeeklyStandingsYtdValue;

  @NonNull
  public final LinearLayout picksStandingsTableRowBody;

  private PicksStandingsTableRowBodyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pickemWeeklyStandingsPtsValue,
      @NonNull TextView pickemWeeklyStandingsYtdValue,
      @NonNull LinearLayout picksStandingsTableRowBody) {
    this.rootView = rootView;
    this.pickemWeeklyStandingsPtsValue = pickemWeeklyStandingsPtsValue;
    this.pickemWeeklyStandingsYtdValue = pickemWeeklyStandingsYtdValue;
    this.picksStandingsTableRowBody = picksStandingsTableRowBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksStandingsTableRowBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksStandingsTableRowBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached afterwards and only if
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.picks_standings_table_row_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksStandingsTableRowBodyBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order pts then ytd. If both are missing, only
    // pickem_weekly_standings_pts_value is reported, because the first break ends the block.
    missingId: {
      id = R.id.pickem_weekly_standings_pts_value;
      TextView pickemWeeklyStandingsPtsValue = ViewBindings.findChildViewById(rootView, id);
      if (pickemWeeklyStandingsPtsValue == null) {
        break missingId;
      }

      id = R.id.pickem_weekly_standings_ytd_value;
      TextView pickemWeeklyStandingsYtdValue = ViewBindings.findChildViewById(rootView, id);
      if (pickemWeeklyStandingsYtdValue == null) {
        break missingId;
      }

      // The root itself fills this field, so it and rootView are one object. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout picksStandingsTableRowBody = (LinearLayout) rootView;

      return new PicksStandingsTableRowBodyBinding((LinearLayout) rootView,
          pickemWeeklyStandingsPtsValue, pickemWeeklyStandingsYtdValue, picksStandingsTableRowBody);
    }
    // getResourceName converts the failing id into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
