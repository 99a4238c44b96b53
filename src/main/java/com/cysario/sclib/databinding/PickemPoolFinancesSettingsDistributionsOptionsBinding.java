/*
 * Binds the pickem_pool_finances_settings_distributions_options layout: four FrameLayouts under a
 * LinearLayout root, namely a dollar and a percentage area and a dollar and a percentage option.
 * inflate builds the tree and calls bind, which looks up the four frames by id in field order. It
 * returns a binding or throws a NullPointerException naming the first missing one. The returned
 * object only stores these references for callers to read.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.pickem_pool_finances_settings_distributions_options, whose root must be a LinearLayout.
 */
public final class PickemPoolFinancesSettingsDistributionsOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout pickemPoolFinancesSettingsPayoutDollarDistributionArea;

  @NonNull
  public final FrameLayout pickemPoolFinancesSettingsPayoutPercentageDistributionArea;

  @NonNull
  public final FrameLayout pickemPoolFinancesSettingsPayoutDollarDistributionOption;

  @NonNull
  public final FrameLayout pickemPoolFinancesSettingsPayoutPercentageDistributionOption;

  /**
   * All four frame parameters share one type, so the compiler cannot catch a swapped order. Each
   * must sit in the same position as in bind's call; otherwise, for example, the dollar area field
   * would hold the percentage area.
   */
  private PickemPoolFinancesSettingsDistributionsOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout pickemPoolFinancesSettingsPayoutDollarDistributionArea,
      @NonNull FrameLayout pickemPoolFinancesSettingsPayoutPercentageDistributionArea,
      @NonNull FrameLayout pickemPoolFinancesSettingsPayoutDollarDistributionOption,
      @NonNull FrameLayout pickemPoolFinancesSettingsPayoutPercentageDistributionOption) {
    this.rootView = rootView;
    this.pickemPoolFinancesSettingsPayoutDollarDistributionArea = pickemPoolFinancesSettingsPayoutDollarDistributionArea;
    this.pickemPoolFinancesSettingsPayoutPercentageDistributionArea = pickemPoolFinancesSettingsPayoutPercentageDistributionArea;
    this.pickemPoolFinancesSettingsPayoutDollarDistributionOption = pickemPoolFinancesSettingsPayoutDollarDistributionOption;
    this.pickemPoolFinancesSettingsPayoutPercentageDistributionOption = pickemPoolFinancesSettingsPayoutPercentageDistributionOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolFinancesSettingsDistributionsOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching, so the root keeps
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolFinancesSettingsDistributionsOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pickem_pool_finances_settings_distributions_options, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolFinancesSettingsDistributionsOptionsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.pickem_pool_finances_settings_payout_dollar_distribution_area;
      // The lookup searches the root's children and their subtrees, not the root itself. A match
      // whose class is not FrameLayout throws ClassCastException on this assignment.
      FrameLayout pickemPoolFinancesSettingsPayoutDollarDistributionArea = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPayoutDollarDistributionArea == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_payout_percentage_distribution_area;
      FrameLayout pickemPoolFinancesSettingsPayoutPercentageDistributionArea = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPayoutPercentageDistributionArea == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_payout_dollar_distribution_option;
      FrameLayout pickemPoolFinancesSettingsPayoutDollarDistributionOption = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPayoutDollarDistributionOption == null) {
        break missingId;
      }

      // This is the last lookup, so getting past it means all four frames exist. A layout missing
      // both options reports the dollar option's id, since that one is checked first.
      id = R.id.pickem_pool_finances_settings_payout_percentage_distribution_option;
      FrameLayout pickemPoolFinancesSettingsPayoutPercentageDistributionOption = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPayoutPercentageDistributionOption == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemPoolFinancesSettingsDistributionsOptionsBinding((LinearLayout) rootView,
          pickemPoolFinancesSettingsPayoutDollarDistributionArea,
          pickemPoolFinancesSettingsPayoutPercentageDistributionArea,
          pickemPoolFinancesSettingsPayoutDollarDistributionOption,
          pickemPoolFinancesSettingsPayoutPercentageDistributionOption);
    }
    // getResourceName turns the stored int id into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
