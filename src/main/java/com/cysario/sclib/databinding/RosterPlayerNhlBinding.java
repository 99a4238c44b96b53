/*
 * Inflates roster_player_nhl and binds five optional TextViews: age, birthplace, height, shot and
 * weight. The inflate overloads both create the root and call bind, which searches for each id
 * independently before invoking the private constructor. A non-LinearLayout root fails the cast in
 * bind, while missing children only leave their fields null.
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

public final class RosterPlayerNhlBinding implements ViewBinding {
  /**
   * getRoot returns this reference. bind casts to LinearLayout, so any other root type raises
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A field here is null when the layout has no view with its id. Each lookup is separate, so one
   * absence does not affect the rest.
   */
  @Nullable
  public final TextView playerAge;

  @Nullable
  public final TextView playerBirthplace;

  @Nullable
  public final TextView playerHeight;

  @Nullable
  public final TextView playerShot;

  @Nullable
  public final TextView playerWeight;

  private RosterPlayerNhlBinding(@NonNull LinearLayout rootView, @Nullable TextView playerAge,
      @Nullable TextView playerBirthplace, @Nullable TextView playerHeight,
      @Nullable TextView playerShot, @Nullable TextView playerWeight) {
    this.rootView = rootView;
    this.playerAge = playerAge;
    this.playerBirthplace = playerBirthplace;
    this.playerHeight = playerHeight;
    this.playerShot = playerShot;
    this.playerWeight = playerWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RosterPlayerNhlBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload supplies no parent and skips attaching, so the caller receives a detached root
    // to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterPlayerNhlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's top view and uses parent only
    // for LayoutParams. Attachment happens after, and only if requested.
    View root = inflater.inflate(R.layout.roster_player_nhl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterPlayerNhlBinding bind(@NonNull View rootView) {
    // A view that isn't found is bound as null.
    TextView playerAge = ViewBindings.findChildViewById(rootView, R.id.player_age);
    TextView playerBirthplace = ViewBindings.findChildViewById(rootView, R.id.player_birthplace);
    TextView playerHeight = ViewBindings.findChildViewById(rootView, R.id.player_height);
    TextView playerShot = ViewBindings.findChildViewById(rootView, R.id.player_shot);
    TextView playerWeight = ViewBindings.findChildViewById(rootView, R.id.player_weight);
    return new RosterPlayerNhlBinding((LinearLayout) rootView, playerAge, playerBirthplace,
        playerHeight, playerShot, playerWeight);
  }
}
