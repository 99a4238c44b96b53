/*
 * Inflates roster_player_ncaaf and binds four optional TextViews: class, height, hometown and
 * weight. Either inflate overload produces the root and delegates to bind. bind does one lookup
 * per id and then calls the private constructor, so absent views simply become null fields.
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

public final class RosterPlayerNcaafBinding implements ViewBinding {
  /**
   * getRoot exposes this directly. Because bind casts to LinearLayout, binding a view of any other
   * class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of these fields may be null when the layout does not contain the matching id.
   */
  @Nullable
  public final TextView playerClass;

  @Nullable
  public final TextView playerHeight;

  @Nullable
  public final TextView playerHometown;

  @Nullable
  public final TextView playerWeight;

  private RosterPlayerNcaafBinding(@NonNull LinearLayout rootView, @Nullable TextView playerClass,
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
  public static RosterPlayerNcaafBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and no parent-specific LayoutParams are applied.
    // The caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterPlayerNcaafBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives LayoutParams suited to parent while
    // returning the layout root. Attaching is deferred to the attachToParent check.
    View root = inflater.inflate(R.layout.roster_player_ncaaf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterPlayerNcaafBinding bind(@NonNull View rootView) {
    // A view that isn't found is bound as null.
    TextView playerClass = ViewBindings.findChildViewById(rootView, R.id.player_class);
    TextView playerHeight = ViewBindings.findChildViewById(rootView, R.id.player_height);
    TextView playerHometown = ViewBindings.findChildViewById(rootView, R.id.player_hometown);
    TextView playerWeight = ViewBindings.findChildViewById(rootView, R.id.player_weight);
    return new RosterPlayerNcaafBinding((LinearLayout) rootView, playerClass, playerHeight,
        playerHometown, playerWeight);
  }
}
