/*
 * Binds the soccer roster detail layout, whose root must be a LinearLayout, to three optional text
 * views for age, height and weight. Both inflate overloads create the view detached and hand it to
 * bind. bind never fails because of a missing child; callers must null-check each field before
 * use.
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

public final class RosterPlayerSoccerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final TextView playerAge;

  @Nullable
  public final TextView playerHeight;

  @Nullable
  public final TextView playerWeight;

  private RosterPlayerSoccerBinding(@NonNull LinearLayout rootView, @Nullable TextView playerAge,
      @Nullable TextView playerHeight, @Nullable TextView playerWeight) {
    this.rootView = rootView;
    this.playerAge = playerAge;
    this.playerHeight = playerHeight;
    this.playerWeight = playerWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RosterPlayerSoccerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterPlayerSoccerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off; a non-null parent only supplies layout params.
    // Attaching is done explicitly afterwards, so passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.roster_player_soccer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterPlayerSoccerBinding bind(@NonNull View rootView) {
    // These views are optional in the layout, so missing ones stay null.
    TextView playerAge = ViewBindings.findChildViewById(rootView, R.id.player_age);
    TextView playerHeight = ViewBindings.findChildViewById(rootView, R.id.player_height);
    TextView playerWeight = ViewBindings.findChildViewById(rootView, R.id.player_weight);
    // The root cast throws ClassCastException if the layout's root is not a LinearLayout; a null
    // lookup result is stored as it is.
    return new RosterPlayerSoccerBinding((LinearLayout) rootView, playerAge, playerHeight,
        playerWeight);
  }
}
