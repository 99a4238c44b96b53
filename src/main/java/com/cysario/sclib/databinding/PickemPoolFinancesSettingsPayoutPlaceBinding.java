/*
 * Binds the payout-place layout's views to typed fields so callers can reach them without separate
 * findViewById calls. Callers start with one of the two inflate methods, which create the view
 * tree and pass its root to bind, or they call bind directly on a tree that already exists. bind
 * looks up six views by id in a fixed order and builds the binding only when every one is found;
 * otherwise it throws a NullPointerException naming the view it could not find. Each instance
 * keeps the same views for its whole life, since its fields are final and set once in the private
 * constructor.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.pickem_pool_finances_settings_payout_place, whose root must be a LinearLayout.
 */
public final class PickemPoolFinancesSettingsPayoutPlaceBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private so callers reach it only through getRoot, which
   * returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout pickemPoolFinancesSettingsPayoutPlace;

  @NonNull
  public final EditText pickemPoolFinancesSettingsPayoutPlaceEditText;

  @NonNull
  public final TextView pickemPoolFinancesSettingsPayoutPlaceOrdinal;

  @NonNull
  public final TextInputLayout pickemPoolFinancesSettingsPayoutPlaceEditLayout;

  @NonNull
  public final ImageView pickemPoolFinancesSettingsPayoutPlaceIcon;

  @NonNull
  public final TextView pickemPoolFinancesSettingsPayoutPlaceSymbol;

  /**
   * Private so that bind is the only way in, which means every field has already passed its null
   * check when it is stored.
   */
  private PickemPoolFinancesSettingsPayoutPlaceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout pickemPoolFinancesSettingsPayoutPlace,
      @NonNull EditText pickemPoolFinancesSettingsPayoutPlaceEditText,
      @NonNull TextView pickemPoolFinancesSettingsPayoutPlaceOrdinal,
      @NonNull TextInputLayout pickemPoolFinancesSettingsPayoutPlaceEditLayout,
      @NonNull ImageView pickemPoolFinancesSettingsPayoutPlaceIcon,
      @NonNull TextView pickemPoolFinancesSettingsPayoutPlaceSymbol) {
    this.rootView = rootView;
    this.pickemPoolFinancesSettingsPayoutPlace = pickemPoolFinancesSettingsPayoutPlace;
    this.pickemPoolFinancesSettingsPayoutPlaceEditText = pickemPoolFinancesSettingsPayoutPlaceEditText;
    this.pickemPoolFinancesSettingsPayoutPlaceOrdinal = pickemPoolFinancesSettingsPayoutPlaceOrdinal;
    this.pickemPoolFinancesSettingsPayoutPlaceEditLayout = pickemPoolFinancesSettingsPayoutPlaceEditLayout;
    this.pickemPoolFinancesSettingsPayoutPlaceIcon = pickemPoolFinancesSettingsPayoutPlaceIcon;
    this.pickemPoolFinancesSettingsPayoutPlaceSymbol = pickemPoolFinancesSettingsPayoutPlaceSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolFinancesSettingsPayoutPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent supplies layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolFinancesSettingsPayoutPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root itself rather than parent, and bind
    // needs that root; parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.pickem_pool_finances_settings_payout_place, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolFinancesSettingsPayoutPlaceBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none of them has this id.
      id = R.id.pickem_pool_finances_settings_payout_place;
      // The generic result is cast to FrameLayout on assignment, so a view with this id but of
      // another class throws ClassCastException instead of breaking out.
      FrameLayout pickemPoolFinancesSettingsPayoutPlace = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPayoutPlace == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_payout_place_edit_text;
      EditText pickemPoolFinancesSettingsPayoutPlaceEditText = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPayoutPlaceEditText == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_payout_place_ordinal;
      TextView pickemPoolFinancesSettingsPayoutPlaceOrdinal = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPayoutPlaceOrdinal == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_payout_place_edit_layout;
      TextInputLayout pickemPoolFinancesSettingsPayoutPlaceEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPayoutPlaceEditLayout == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_payout_place_icon;
      ImageView pickemPoolFinancesSettingsPayoutPlaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPayoutPlaceIcon == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_payout_place_symbol;
      TextView pickemPoolFinancesSettingsPayoutPlaceSymbol = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPayoutPlaceSymbol == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemPoolFinancesSettingsPayoutPlaceBinding((LinearLayout) rootView,
          pickemPoolFinancesSettingsPayoutPlace, pickemPoolFinancesSettingsPayoutPlaceEditText,
          pickemPoolFinancesSettingsPayoutPlaceOrdinal,
          pickemPoolFinancesSettingsPayoutPlaceEditLayout,
          pickemPoolFinancesSettingsPayoutPlaceIcon, pickemPoolFinancesSettingsPayoutPlaceSymbol);
    }
    // getResourceName gives the full name in package:type/entry form, so if only the edit text is
    // missing the message ends with ":id/pickem_pool_finances_settings_payout_place_edit_text".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so bind either returns a binding with all six views set or
    // throws here; it never returns one with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
