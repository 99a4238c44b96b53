/*
 * Inflates roster_player_ncaab and binds four optional TextViews: class, height, hometown and
 * weight. The inflate overloads differ only in whether a parent is supplied and the root attached.
 * Both hand the root to bind, which is the one path to the private constructor.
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

public final class RosterPlayerNcaabBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast means only a LinearLayout root is accepted; any other type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each TextView field is null if its id is not found in the layout, and the other lookups still
   * proceed.
   */
  @Nullable
  public final TextView playerClass;

  @Nullable
  public final TextView playerHeight;

  @Nullable
  public final TextView playerHometown;

  @Nullable
  public final TextView playerWeight;

  private RosterPlayerNcaabBinding(@NonNull LinearLayout rootView, @Nullable TextView playerClass,
      @Nullable TextView playerHeight, @Nullable TextView playerHometown,
      @Nullable TextView playerWeight) {
    this.rootView = rootView;
    this.playerClass = playerClass;
    this.playerHeight = playerHeight;
    this.playerHometown = playerHometown;
    this.playerWeight = playerWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RosterPlayerNcaabBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and no attach, so the returned root is detached and its
    // LayoutParams come from no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterPlayerNcaabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here keeps root as the inflated layout's top view rather than parent. The
    // explicit addView below is the only attaching step.
    View root = inflater.inflate(R.layout.roster_player_ncaab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterPlayerNcaabBinding bind(@NonNull View rootView) {
    // A view that isn't found is bound as null.
    TextView playerClass = ViewBindings.findChildViewById(rootView, R.id.player_class);
    TextView playerHeight = ViewBindings.findChildViewById(rootView, R.id.player_height);
    TextView playerHometown = ViewBindings.findChildViewById(rootView, R.id.player_hometown);
    TextView playerWeight = ViewBindings.findChildViewById(rootView, R.id.player_weight);
    return new RosterPlayerNcaabBinding((LinearLayout) rootView, playerClass, playerHeight,
        playerHometown, playerWeight);
  }
}
