/*
 * Binds the player_profile_stat layout: a LinearLayout root holding a label TextView and a value
 * TextView. bind looks up the label first, then the value, and builds the binding only if both
 * exist. Otherwise it throws a NullPointerException naming the missing id.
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

/**
 * Holds references to the layout elements in player_profile_stat.xml
 */
public final class PlayerProfileStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statLabel;

  @NonNull
  public final TextView statValue;

  private PlayerProfileStatBinding(@NonNull LinearLayout rootView, @NonNull TextView statLabel,
      @NonNull TextView statValue) {
    this.rootView = rootView;
    this.statLabel = statLabel;
    this.statValue = statValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfileStatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, leaving the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProfileStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_profile_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileStatBinding bind(@NonNull View rootView) {
    // Left at the id of the failing lookup; if stat_label is absent, the value lookup never runs
    // and the message names stat_label.
    int id;
    missingId: {
      id = R.id.stat_label;
      TextView statLabel = ViewBindings.findChildViewById(rootView, id);
      if (statLabel == null) {
        break missingId;
      }

      id = R.id.stat_value;
      TextView statValue = ViewBindings.findChildViewById(rootView, id);
      if (statValue == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new PlayerProfileStatBinding((LinearLayout) rootView, statLabel, statValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
