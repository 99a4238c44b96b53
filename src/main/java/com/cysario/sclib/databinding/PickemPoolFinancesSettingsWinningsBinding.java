/*
 * Binds the winnings layout's two containers and its option label to typed fields. inflate builds
 * the tree from the layout resource and passes its root to bind, and bind also accepts a tree
 * inflated elsewhere. bind looks up the info container, then the tracking-options container, then
 * the label, and throws at the first that is absent, so a returned binding holds all three. The
 * fields are final and set only in the private constructor.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.pickem_pool_finances_settings_winnings, whose root must be a LinearLayout.
 */
public final class PickemPoolFinancesSettingsWinningsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout pickemPoolFinancesSettingsWinningsInfo;

  @NonNull
  public final FrameLayout pickemPoolFinancesSettingsWinningsTrackingOptions;

  @NonNull
  public final TextView pickemPoolFinancesSettingsWinningsTrackingOptionLabel;

  /**
   * Only bind calls this, once every lookup has returned a view.
   */
  private PickemPoolFinancesSettingsWinningsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout pickemPoolFinancesSettingsWinningsInfo,
      @NonNull FrameLayout pickemPoolFinancesSettingsWinningsTrackingOptions,
      @NonNull TextView pickemPoolFinancesSettingsWinningsTrackingOptionLabel) {
    this.rootView = rootView;
    this.pickemPoolFinancesSettingsWinningsInfo = pickemPoolFinancesSettingsWinningsInfo;
    this.pickemPoolFinancesSettingsWinningsTrackingOptions = pickemPoolFinancesSettingsWinningsTrackingOptions;
    this.pickemPoolFinancesSettingsWinningsTrackingOptionLabel = pickemPoolFinancesSettingsWinningsTrackingOptionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolFinancesSettingsWinningsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false, so the root is neither attached
    // nor given layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolFinancesSettingsWinningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes this return the inflated root rather than parent; parent, when present,
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.pickem_pool_finances_settings_winnings, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolFinancesSettingsWinningsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.pickem_pool_finances_settings_winnings_info;
      // The generic result is cast on assignment, so a view with this id that is not a FrameLayout
      // throws ClassCastException.
      FrameLayout pickemPoolFinancesSettingsWinningsInfo = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsWinningsInfo == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_winnings_tracking_options;
      FrameLayout pickemPoolFinancesSettingsWinningsTrackingOptions = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsWinningsTrackingOptions == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_winnings_tracking_option_label;
      TextView pickemPoolFinancesSettingsWinningsTrackingOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsWinningsTrackingOptionLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemPoolFinancesSettingsWinningsBinding((LinearLayout) rootView,
          pickemPoolFinancesSettingsWinningsInfo, pickemPoolFinancesSettingsWinningsTrackingOptions,
          pickemPoolFinancesSettingsWinningsTrackingOptionLabel);
    }
    // If, say, only the label is missing, id names it and the message ends with
    // ":id/pickem_pool_finances_settings_winnings_tracking_option_label".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a binding with a null field; a missing view ends here instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
