/*
 * Binds the postseason layout, turning a continue text, include and exclude radio buttons, a
 * progress bar and a radio group into final fields. bind checks all five children in one pass and
 * either returns a fully filled instance or throws, so no caller sees a half-bound object. Both
 * inflate overloads lead into bind, and getRoot exposes the root LinearLayout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ActivityOpmCreatePostseasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView continueBtn;

  /**
   * excludePostseason and includePostseason are fields separate from radioGroup, and each is found
   * by its own id under the root.
   */
  @NonNull
  public final RadioButton excludePostseason;

  @NonNull
  public final RadioButton includePostseason;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Only bind calls this, so the arguments arrive non-null and in field order.
   */
  private ActivityOpmCreatePostseasonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView continueBtn, @NonNull RadioButton excludePostseason,
      @NonNull RadioButton includePostseason, @NonNull ProgressBar progressbar,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.excludePostseason = excludePostseason;
    this.includePostseason = includePostseason;
    this.progressbar = progressbar;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpmCreatePostseasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmCreatePostseasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root. If attachToRoot were true,
    // the inflater would return the parent, and bind would receive the parent instead of the root.
    View root = inflater.inflate(R.layout.activity_opm_create_postseason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpmCreatePostseasonBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first view that was not found.
    int id;
    // The checks run in the order continue_btn, exclude_postseason, include_postseason,
    // progressbar, radio_group. If both radio buttons are missing, the error names
    // exclude_postseason, since it is checked first.
    missingId: {
      id = R.id.continue_btn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.exclude_postseason;
      RadioButton excludePostseason = ViewBindings.findChildViewById(rootView, id);
      if (excludePostseason == null) {
        break missingId;
      }

      id = R.id.include_postseason;
      RadioButton includePostseason = ViewBindings.findChildViewById(rootView, id);
      if (includePostseason == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      return new ActivityOpmCreatePostseasonBinding((LinearLayout) rootView, continueBtn,
          excludePostseason, includePostseason, progressbar, radioGroup);
    }
    // The id is turned into a name only when a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
