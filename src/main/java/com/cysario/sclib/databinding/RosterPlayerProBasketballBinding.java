/*
 * Inflates roster_player_pro_basketball and binds five optional TextViews: age, college, exp,
 * height and weight. Both inflate overloads yield the layout's root and delegate to bind, the
 * single place the private constructor is called. bind performs one independent lookup per id, so
 * a missing view leaves just its own field null. The root has to be a LinearLayout for the cast in
 * bind.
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

public final class RosterPlayerProBasketballBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot. Because of the cast in bind, a root of another class throws
   * ClassCastException before any instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null whenever the inflated layout lacks the matching id, so callers check these fields before
   * setting text.
   */
  @Nullable
  public final TextView playerAge;

  @Nullable
  public final TextView playerCollege;

  @Nullable
  public final TextView playerExp;

  @Nullable
  public final TextView playerHeight;

  @Nullable
  public final TextView playerWeight;

  private RosterPlayerProBasketballBinding(@NonNull LinearLayout rootView,
      @Nullable TextView playerAge, @Nullable TextView playerCollege, @Nullable TextView playerExp,
      @Nullable TextView playerHeight, @Nullable TextView playerWeight) {
    this.rootView = rootView;
    this.playerAge = playerAge;
    this.playerCollege = playerCollege;
    this.playerExp = playerExp;
    this.playerHeight = playerHeight;
    this.playerWeight = playerWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RosterPlayerProBasketballBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no LayoutParams come from a parent and nothing is attached. The caller
    // adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterPlayerProBasketballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds parent-compatible LayoutParams but returns root itself, because
    // attachToRoot is false. The optional addView below is the only place the root joins parent.
    View root = inflater.inflate(R.layout.roster_player_pro_basketball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterPlayerProBasketballBinding bind(@NonNull View rootView) {
    // A view that isn't found is bound as null.
    TextView playerAge = ViewBindings.findChildViewById(rootView, R.id.player_age);
    TextView playerCollege = ViewBindings.findChildViewById(rootView, R.id.player_college);
    TextView playerExp = ViewBindings.findChildViewById(rootView, R.id.player_exp);
    TextView playerHeight = ViewBindings.findChildViewById(rootView, R.id.player_height);
    TextView playerWeight = ViewBindings.findChildViewById(rootView, R.id.player_weight);
    return new RosterPlayerProBasketballBinding((LinearLayout) rootView, playerAge, playerCollege,
        playerExp, playerHeight, playerWeight);
  }
}
