/*
 * Inflates roster_player_mlb and holds seven optional TextViews for age, bat, exp, height,
 * hometown, throw and weight. Each inflate overload builds the root and passes it to bind, which
 * fills every field with an independent lookup, so a missing view nulls only its own field. The
 * root must be a LinearLayout for the cast in bind to succeed.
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

public final class RosterPlayerMlbBinding implements ViewBinding {
  /**
   * The same object bind received, returned unchanged by getRoot. Any root that is not a
   * LinearLayout is rejected by the cast in bind with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These TextViews are null when their ids are absent from the inflated layout, so each one is
   * null-checked before text is set.
   */
  @Nullable
  public final TextView playerAge;

  @Nullable
  public final TextView playerBat;

  @Nullable
  public final TextView playerExp;

  @Nullable
  public final TextView playerHeight;

  @Nullable
  public final TextView playerHometown;

  @Nullable
  public final TextView playerThrow;

  @Nullable
  public final TextView playerWeight;

  private RosterPlayerMlbBinding(@NonNull LinearLayout rootView, @Nullable TextView playerAge,
      @Nullable TextView playerBat, @Nullable TextView playerExp, @Nullable TextView playerHeight,
      @Nullable TextView playerHometown, @Nullable TextView playerThrow,
      @Nullable TextView playerWeight) {
    this.rootView = rootView;
    this.playerAge = playerAge;
    this.playerBat = playerBat;
    this.playerExp = playerExp;
    this.playerHeight = playerHeight;
    this.playerHometown = playerHometown;
    this.playerThrow = playerThrow;
    this.playerWeight = playerWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RosterPlayerMlbBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the returned root unattached and without parent-derived
    // LayoutParams. Adding it to a hierarchy is the caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterPlayerMlbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build matching LayoutParams and returns the inflated root
    // itself. That root is what bind needs, and it is attached only if requested.
    View root = inflater.inflate(R.layout.roster_player_mlb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterPlayerMlbBinding bind(@NonNull View rootView) {
    // A view that isn't found is bound as null.
    TextView playerAge = ViewBindings.findChildViewById(rootView, R.id.player_age);
    TextView playerBat = ViewBindings.findChildViewById(rootView, R.id.player_bat);
    TextView playerExp = ViewBindings.findChildViewById(rootView, R.id.player_exp);
    TextView playerHeight = ViewBindings.findChildViewById(rootView, R.id.player_height);
    TextView playerHometown = ViewBindings.findChildViewById(rootView, R.id.player_hometown);
    TextView playerThrow = ViewBindings.findChildViewById(rootView, R.id.player_throw);
    TextView playerWeight = ViewBindings.findChildViewById(rootView, R.id.player_weight);
    // All seven lookups finish before the constructor runs, so the object is complete even when
    // some fields are null.
    return new RosterPlayerMlbBinding((LinearLayout) rootView, playerAge, playerBat, playerExp,
        playerHeight, playerHometown, playerThrow, playerWeight);
  }
}
