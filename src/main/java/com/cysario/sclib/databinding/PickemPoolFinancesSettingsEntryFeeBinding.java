/*
 * Binds the pickem_pool_finances_settings_entry_fee layout: nine views under a LinearLayout root,
 * made up of frames, two checkboxes, an EditText, a label TextView and a Material TextInputLayout.
 * Both inflate overloads build the tree and call bind, which fetches each child by id in a fixed
 * order. It either builds the binding from all nine or throws a NullPointerException naming the
 * first id not found. Fields are public and final and are set once in the private constructor, so
 * a returned binding always holds every view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.pickem_pool_finances_settings_entry_fee, whose root must be a LinearLayout.
 */
public final class PickemPoolFinancesSettingsEntryFeeBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. It gets no id lookup of its own, only the
   * LinearLayout cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout pickemPoolFinancesSettingsPaymentOptions;

  @NonNull
  public final CheckBox pickemPoolFinancesSettingsManagerFeeCheckbox;

  @NonNull
  public final FrameLayout pickemPoolSettingsFinancesIncludeFeesManagerClickArea;

  @NonNull
  public final CheckBox pickemPoolFinancesSettingsSurvivorPaymentCheckbox;

  @NonNull
  public final FrameLayout pickemPoolSettingsFinancesSurvivorPaymentClickArea;

  /**
   * Looked up separately from the TextInputLayout field, by its own id; bind does not relate the
   * two.
   */
  @NonNull
  public final EditText pickemPoolFinancesSettingsFeeTextEdit;

  @NonNull
  public final TextView pickemPoolFinancesSettingsOptionLabel;

  @NonNull
  public final FrameLayout pickemPoolFinancesSettingsSurvivorPaymentOptions;

  /**
   * Typed as the Material TextInputLayout, so the view with this id must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextInputLayout pickemPoolFinancesSettingsFeeTextEditLayout;

  /**
   * Parameters follow bind's lookup order. Four are FrameLayouts and two are CheckBoxes, so a swap
   * within either group compiles and silently wires the wrong view.
   */
  private PickemPoolFinancesSettingsEntryFeeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout pickemPoolFinancesSettingsPaymentOptions,
      @NonNull CheckBox pickemPoolFinancesSettingsManagerFeeCheckbox,
      @NonNull FrameLayout pickemPoolSettingsFinancesIncludeFeesManagerClickArea,
      @NonNull CheckBox pickemPoolFinancesSettingsSurvivorPaymentCheckbox,
      @NonNull FrameLayout pickemPoolSettingsFinancesSurvivorPaymentClickArea,
      @NonNull EditText pickemPoolFinancesSettingsFeeTextEdit,
      @NonNull TextView pickemPoolFinancesSettingsOptionLabel,
      @NonNull FrameLayout pickemPoolFinancesSettingsSurvivorPaymentOptions,
      @NonNull TextInputLayout pickemPoolFinancesSettingsFeeTextEditLayout) {
    this.rootView = rootView;
    this.pickemPoolFinancesSettingsPaymentOptions = pickemPoolFinancesSettingsPaymentOptions;
    this.pickemPoolFinancesSettingsManagerFeeCheckbox = pickemPoolFinancesSettingsManagerFeeCheckbox;
    this.pickemPoolSettingsFinancesIncludeFeesManagerClickArea = pickemPoolSettingsFinancesIncludeFeesManagerClickArea;
    this.pickemPoolFinancesSettingsSurvivorPaymentCheckbox = pickemPoolFinancesSettingsSurvivorPaymentCheckbox;
    this.pickemPoolSettingsFinancesSurvivorPaymentClickArea = pickemPoolSettingsFinancesSurvivorPaymentClickArea;
    this.pickemPoolFinancesSettingsFeeTextEdit = pickemPoolFinancesSettingsFeeTextEdit;
    this.pickemPoolFinancesSettingsOptionLabel = pickemPoolFinancesSettingsOptionLabel;
    this.pickemPoolFinancesSettingsSurvivorPaymentOptions = pickemPoolFinancesSettingsSurvivorPaymentOptions;
    this.pickemPoolFinancesSettingsFeeTextEditLayout = pickemPoolFinancesSettingsFeeTextEditLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received, cast to LinearLayout: the layout's own top view, not
    // any parent it was added to.
    return rootView;
  }

  @NonNull
  public static PickemPoolFinancesSettingsEntryFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolFinancesSettingsEntryFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root rather than the parent, which
    // bind needs. The parent still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.pickem_pool_finances_settings_entry_fee, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException, since
      // addView is called on it unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolFinancesSettingsEntryFeeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.pickem_pool_finances_settings_payment_options;
      FrameLayout pickemPoolFinancesSettingsPaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsPaymentOptions == null) {
        break missingId;
      }

      // The manager fee checkbox is checked only after the payment options frame was found, so if
      // both were missing the error names the payment options id.
      id = R.id.pickem_pool_finances_settings_manager_fee_checkbox;
      CheckBox pickemPoolFinancesSettingsManagerFeeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsManagerFeeCheckbox == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_finances_include_fees_manager_click_area;
      FrameLayout pickemPoolSettingsFinancesIncludeFeesManagerClickArea = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsFinancesIncludeFeesManagerClickArea == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_survivor_payment_checkbox;
      CheckBox pickemPoolFinancesSettingsSurvivorPaymentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsSurvivorPaymentCheckbox == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_finances_survivor_payment_click_area;
      FrameLayout pickemPoolSettingsFinancesSurvivorPaymentClickArea = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsFinancesSurvivorPaymentClickArea == null) {
        break missingId;
      }

      // The EditText is sought before the TextInputLayout, so a layout lacking both reports the
      // EditText's id.
      id = R.id.pickem_pool_finances_settings_fee_text_edit;
      EditText pickemPoolFinancesSettingsFeeTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsFeeTextEdit == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_option_label;
      TextView pickemPoolFinancesSettingsOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsOptionLabel == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_survivor_payment_options;
      FrameLayout pickemPoolFinancesSettingsSurvivorPaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsSurvivorPaymentOptions == null) {
        break missingId;
      }

      id = R.id.pickem_pool_finances_settings_fee_text_edit_layout;
      // Last of the nine lookups; getting past it means all nine views were found under the root.
      TextInputLayout pickemPoolFinancesSettingsFeeTextEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolFinancesSettingsFeeTextEditLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemPoolFinancesSettingsEntryFeeBinding((LinearLayout) rootView,
          pickemPoolFinancesSettingsPaymentOptions, pickemPoolFinancesSettingsManagerFeeCheckbox,
          pickemPoolSettingsFinancesIncludeFeesManagerClickArea,
          pickemPoolFinancesSettingsSurvivorPaymentCheckbox,
          pickemPoolSettingsFinancesSurvivorPaymentClickArea, pickemPoolFinancesSettingsFeeTextEdit,
          pickemPoolFinancesSettingsOptionLabel, pickemPoolFinancesSettingsSurvivorPaymentOptions,
          pickemPoolFinancesSettingsFeeTextEditLayout);
    }
    // getResourceName converts the int held in id into a package:id/name string, so the message
    // names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
