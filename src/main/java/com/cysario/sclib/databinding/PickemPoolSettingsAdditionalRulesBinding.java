/*
 * Inflates or wraps the additional-rules settings layout and hands callers its single EditText.
 * inflate optionally attaches the root to a parent and then delegates to bind. bind resolves the
 * EditText by ID beneath the root and fails with the resource name when it is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.pickem_pool_settings_additional_rules, whose root must be a LinearLayout.
 */
public final class PickemPoolSettingsAdditionalRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText pickemPoolSettingsAdditionalRulesTextEdit;

  private PickemPoolSettingsAdditionalRulesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText pickemPoolSettingsAdditionalRulesTextEdit) {
    this.rootView = rootView;
    this.pickemPoolSettingsAdditionalRulesTextEdit = pickemPoolSettingsAdditionalRulesTextEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolSettingsAdditionalRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolSettingsAdditionalRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only provides layout params for the root; attachment happens separately below,
    // and a null parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.pickem_pool_settings_additional_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolSettingsAdditionalRulesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.pickem_pool_settings_additional_rules_text_edit;
      // findChildViewById searches below the root, so the EditText must be a descendant; a view of
      // another type with this ID throws ClassCastException at this assignment.
      EditText pickemPoolSettingsAdditionalRulesTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsAdditionalRulesTextEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemPoolSettingsAdditionalRulesBinding((LinearLayout) rootView,
          pickemPoolSettingsAdditionalRulesTextEdit);
    }
    // Reached only after the break, with id still holding the EditText's ID, which getResourceName
    // turns into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
