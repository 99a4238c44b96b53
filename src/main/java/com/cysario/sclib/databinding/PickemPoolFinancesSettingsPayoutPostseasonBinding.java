/*
 * Gives typed access to the postseason payout layout's container and checkbox. inflate builds the
 * tree from the layout resource and hands its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind looks up the container before the checkbox and returns a binding only
 * when both are found, so neither field is ever null in a returned binding.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.pickem_pool_finances_settings_payout_postseason, whose root must be a LinearLayout.
 */
public final class PickemPoolFinancesSettingsPayoutPostseasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout pickemPoolFinancesSettingsPayoutPostseasonView;

  @NonNull
  public final CheckBox pickemPoolFinancesSettingsPayoutPostseasonCheckbox;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private PickemPoolFinancesSettingsPayoutPostseasonBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout pickemPoolFinancesSettingsPayoutPostseasonView,
      @NonNull CheckBox pickemPoolFinancesSettingsPayoutPostseasonCheckbox) {
    this.rootView = rootView;
    this.pickemPoolFinancesSettingsPayoutPostseasonView = pickemPoolFinancesSettingsPayoutPostseasonView;
    this.pickemPoolFinancesSettingsPayoutPostseasonCheckbox = pickemPoolFinancesSettingsPayoutPostseasonCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolFinancesSettingsPayoutPostseasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolFinancesSettingsPayoutPostseasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout's own root instead of parent; parent, if
    // given, only supplies layout params for it.
    View root = inflater.inflate(R.layout.pickem_pool_finances_settings_payout_postseason, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolFinancesSettingsPayoutPostseasonBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.pickem_pool_finances_settings_payout_postseason_view;
      // Assigning to FrameLayout casts the generic result, so a view with this id but of another
      // class throws ClassCastException instead of returning null.
      FrameLayout pickemPoolFinancesSettingsPayoutPostseasonView = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPayoutPostseasonView == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_payout_postseason_checkbox;
      CheckBox pickemPoolFinancesSettingsPayoutPostseasonCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPayoutPostseasonCheckbox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemPoolFinancesSettingsPayoutPostseasonBinding((LinearLayout) rootView,
          pickemPoolFinancesSettingsPayoutPostseasonView,
          pickemPoolFinancesSettingsPayoutPostseasonCheckbox);
    }
    // If only the checkbox is missing, id still holds its id and the message ends with
    // ":id/pickem_pool_finances_settings_payout_postseason_checkbox".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
