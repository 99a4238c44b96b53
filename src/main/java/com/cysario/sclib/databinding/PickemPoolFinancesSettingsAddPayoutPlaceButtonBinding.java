/*
 * Binds the pickem_pool_finances_settings_add_payout_place_button layout: a frame, an icon and a
 * title text found under a LinearLayout root. The inflate overloads create the view tree from the
 * layout resource and delegate to bind. bind looks up the three children in order and either wraps
 * them with the root or throws a NullPointerException naming the first missing id. The binding
 * only holds references; it adds no listeners and sets no content.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.pickem_pool_finances_settings_add_payout_place_button, whose root must be a LinearLayout.
 */
public final class PickemPoolFinancesSettingsAddPayoutPlaceButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and non-null once bind returns, so callers can use it without null
   * checks for the life of this binding.
   */
  @NonNull
  public final FrameLayout pickemPoolFinancesSettingsAddPayoutPlaceButton;

  @NonNull
  public final ImageView pickemPoolFinancesSettingsAddPayoutPlaceIcon;

  @NonNull
  public final TextView pickemPoolFinancesSettingsAddPayoutPlaceButtonTitle;

  private PickemPoolFinancesSettingsAddPayoutPlaceButtonBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout pickemPoolFinancesSettingsAddPayoutPlaceButton,
      @NonNull ImageView pickemPoolFinancesSettingsAddPayoutPlaceIcon,
      @NonNull TextView pickemPoolFinancesSettingsAddPayoutPlaceButtonTitle) {
    this.rootView = rootView;
    this.pickemPoolFinancesSettingsAddPayoutPlaceButton = pickemPoolFinancesSettingsAddPayoutPlaceButton;
    this.pickemPoolFinancesSettingsAddPayoutPlaceIcon = pickemPoolFinancesSettingsAddPayoutPlaceIcon;
    this.pickemPoolFinancesSettingsAddPayoutPlaceButtonTitle = pickemPoolFinancesSettingsAddPayoutPlaceButtonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolFinancesSettingsAddPayoutPlaceButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolFinancesSettingsAddPayoutPlaceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's own root instead of the parent. Attaching,
    // when asked, is done by the explicit addView below, so bind always receives the inflated
    // root.
    View root = inflater.inflate(R.layout.pickem_pool_finances_settings_add_payout_place_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolFinancesSettingsAddPayoutPlaceButtonBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.pickem_pool_finances_settings_add_payout_place_button;
      FrameLayout pickemPoolFinancesSettingsAddPayoutPlaceButton = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsAddPayoutPlaceButton == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_add_payout_place_icon;
      // Reached only when the button frame was found. The result is cast to ImageView on
      // assignment, so a view with this id but another class throws ClassCastException instead of
      // breaking out.
      ImageView pickemPoolFinancesSettingsAddPayoutPlaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsAddPayoutPlaceIcon == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_add_payout_place_button_title;
      TextView pickemPoolFinancesSettingsAddPayoutPlaceButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsAddPayoutPlaceButtonTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemPoolFinancesSettingsAddPayoutPlaceButtonBinding((LinearLayout) rootView,
          pickemPoolFinancesSettingsAddPayoutPlaceButton,
          pickemPoolFinancesSettingsAddPayoutPlaceIcon,
          pickemPoolFinancesSettingsAddPayoutPlaceButtonTitle);
    }
    // id still holds whichever of the three ids failed. For example, a layout lacking only the
    // title yields a message ending in the title's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
