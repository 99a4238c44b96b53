/*
 * Wraps an inflated pickem_pool_settings_password layout and keeps direct references to its check
 * box, text input layout, edit text and frame layout, so callers skip repeated view lookups. Both
 * inflate overloads end in bind, which looks up each child by id and builds the binding only when
 * all four are found; otherwise it throws and names the first absent id. The fields and the root
 * never change after construction.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.pickem_pool_settings_password, whose root must be a LinearLayout.
 */
public final class PickemPoolSettingsPasswordBinding implements ViewBinding {
  /**
   * Private, with no setter; getRoot is the only access to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox pickemPoolSettingsPasswordSwitch;

  @NonNull
  public final TextInputLayout pickemPoolSettingsPasswordLayoutTextInput;

  @NonNull
  public final EditText pickemPoolSettingsPasswordEdit;

  @NonNull
  public final FrameLayout pickemPoolSettingsPasswordArea;

  /**
   * Private, so every instance comes from bind, which has already checked each argument.
   */
  private PickemPoolSettingsPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox pickemPoolSettingsPasswordSwitch,
      @NonNull TextInputLayout pickemPoolSettingsPasswordLayoutTextInput,
      @NonNull EditText pickemPoolSettingsPasswordEdit,
      @NonNull FrameLayout pickemPoolSettingsPasswordArea) {
    this.rootView = rootView;
    this.pickemPoolSettingsPasswordSwitch = pickemPoolSettingsPasswordSwitch;
    this.pickemPoolSettingsPasswordLayoutTextInput = pickemPoolSettingsPasswordLayoutTextInput;
    this.pickemPoolSettingsPasswordEdit = pickemPoolSettingsPasswordEdit;
    this.pickemPoolSettingsPasswordArea = pickemPoolSettingsPasswordArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not applied until it is added
   * to some container.
   */
  @NonNull
  public static PickemPoolSettingsPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolSettingsPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the layout root, not the parent, is returned and
    // handed to bind; a given parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.pickem_pool_settings_password, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolSettingsPasswordBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.pickem_pool_settings_password_switch;
      // The result takes the CheckBox type through the generic return, so a view with this id of
      // another type throws ClassCastException here instead of yielding null.
      CheckBox pickemPoolSettingsPasswordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsPasswordSwitch == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_password_layout_text_input;
      TextInputLayout pickemPoolSettingsPasswordLayoutTextInput = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsPasswordLayoutTextInput == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_password_edit;
      EditText pickemPoolSettingsPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsPasswordEdit == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_password_area;
      FrameLayout pickemPoolSettingsPasswordArea = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsPasswordArea == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemPoolSettingsPasswordBinding((LinearLayout) rootView,
          pickemPoolSettingsPasswordSwitch, pickemPoolSettingsPasswordLayoutTextInput,
          pickemPoolSettingsPasswordEdit, pickemPoolSettingsPasswordArea);
    }
    // Example: if the switch and text input layout are found but the edit text is not, id still
    // holds R.id.pickem_pool_settings_password_edit, and the message ends with its name in
    // package:id/pickem_pool_settings_password_edit form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
