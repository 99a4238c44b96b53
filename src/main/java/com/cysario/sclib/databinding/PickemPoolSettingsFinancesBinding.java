/*
 * Gives typed access to the three children of the pool settings finances row and to its root
 * layout. inflate builds the layout and calls bind. bind looks up the arrow, title and value by
 * id; it stops at the first one not found and throws with that id's resource name, and otherwise
 * builds the instance. The root itself doubles as pickemPoolSettingsFinancesView, so that field
 * and getRoot return the same ConstraintLayout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PickemPoolSettingsFinancesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pickemPoolSettingsArrow;

  @NonNull
  public final TextView pickemPoolSettingsFinancesTitle;

  @NonNull
  public final TextView pickemPoolSettingsFinancesValue;

  /**
   * Filled by bind with the cast root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout pickemPoolSettingsFinancesView;

  private PickemPoolSettingsFinancesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pickemPoolSettingsArrow,
      @NonNull TextView pickemPoolSettingsFinancesTitle,
      @NonNull TextView pickemPoolSettingsFinancesValue,
      @NonNull ConstraintLayout pickemPoolSettingsFinancesView) {
    this.rootView = rootView;
    this.pickemPoolSettingsArrow = pickemPoolSettingsArrow;
    this.pickemPoolSettingsFinancesTitle = pickemPoolSettingsFinancesTitle;
    this.pickemPoolSettingsFinancesValue = pickemPoolSettingsFinancesValue;
    this.pickemPoolSettingsFinancesView = pickemPoolSettingsFinancesView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolSettingsFinancesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolSettingsFinancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching happens below, so bind
    // sees the same root either way.
    View root = inflater.inflate(R.layout.pickem_pool_settings_finances, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolSettingsFinancesBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id naming the missing view.
    // For example, if only the value text is absent, the message names
    // pickem_pool_settings_finances_value.
    missingId: {
      id = R.id.pickem_pool_settings_arrow;
      ImageView pickemPoolSettingsArrow = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsArrow == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_finances_title;
      TextView pickemPoolSettingsFinancesTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsFinancesTitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_finances_value;
      TextView pickemPoolSettingsFinancesValue = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsFinancesValue == null) {
        break missingId;
      }

      // Cast, not lookup: a root of another type throws ClassCastException rather than the
      // missing-view error.
      ConstraintLayout pickemPoolSettingsFinancesView = (ConstraintLayout) rootView;

      return new PickemPoolSettingsFinancesBinding((ConstraintLayout) rootView,
          pickemPoolSettingsArrow, pickemPoolSettingsFinancesTitle,
          pickemPoolSettingsFinancesValue, pickemPoolSettingsFinancesView);
    }
    // Only reached through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
