/*
 * Inflates the pick-percentages screen layout and holds direct references to its continue button
 * text, progress bar and radio group, so callers need no id lookups. Both inflate overloads end in
 * bind, which checks that each required child exists and only then builds the instance through the
 * private constructor. getRoot then hands back the LinearLayout root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ActivityOpmCreatePickPercentagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RadioGroup radioGroup;

  private ActivityOpmCreatePickPercentagesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView continueBtn, @NonNull ProgressBar progressbar,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.progressbar = progressbar;
    this.radioGroup = radioGroup;
  }

  /**
   * Returns the same root that bind received, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpmCreatePickPercentagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmCreatePickPercentagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attaching is wanted, so the parent only
    // supplies layout params. The addView below does the attaching, which needs a non-null parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.activity_opm_create_pick_percentages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpmCreatePickPercentagesBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first view that was not found.
    int id;
    // Lookups run in the order continue_btn, progressbar, radio_group. A null result breaks out
    // with id still set to that view, which skips the return.
    missingId: {
      id = R.id.continue_btn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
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

      return new ActivityOpmCreatePickPercentagesBinding((LinearLayout) rootView, continueBtn,
          progressbar, radioGroup);
    }
    // Turns the int id into its resource name, so a missing progressbar gives a message ending in
    // id/progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
