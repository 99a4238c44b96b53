/*
 * Inflates roster_player_nfl and binds five optional TextViews: age, college, exp, height and
 * weight. Both inflate forms produce the layout's own root and pass it to bind, which looks up
 * each id separately and builds the instance. Only the LinearLayout cast in bind can reject a
 * root; missing children become null fields.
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

public final class RosterPlayerNflBinding implements ViewBinding {
  /**
   * Handed back by getRoot. A root of any class other than LinearLayout causes bind's cast to
   * throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These fields hold null for any id the layout lacks, so every use is guarded by a null check.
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

  private RosterPlayerNflBinding(@NonNull LinearLayout rootView, @Nullable TextView playerAge,
      @Nullable TextView playerCollege, @Nullable TextView playerExp, @Nullable TextView playerHeight,
      @Nullable TextView playerWeight) {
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
  public static RosterPlayerNflBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back standalone with no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterPlayerNflBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false. That is why bind can
    // take root directly, with attaching done after.
    View root = inflater.inflate(R.layout.roster_player_nfl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterPlayerNflBinding bind(@NonNull View rootView) {
    // A view that isn't found is bound as null.
    TextView playerAge = ViewBindings.findChildViewById(rootView, R.id.player_age);
    TextView playerCollege = ViewBindings.findChildViewById(rootView, R.id.player_college);
    TextView playerExp = ViewBindings.findChildViewById(rootView, R.id.player_exp);
    TextView playerHeight = ViewBindings.findChildViewById(rootView, R.id.player_height);
    TextView playerWeight = ViewBindings.findChildViewById(rootView, R.id.player_weight);
    // The constructor receives every lookup result, null or not, in declaration order.
    return new RosterPlayerNflBinding((LinearLayout) rootView, playerAge, playerCollege, playerExp,
        playerHeight, playerWeight);
  }
}
