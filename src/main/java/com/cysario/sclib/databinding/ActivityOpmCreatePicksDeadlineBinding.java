/*
 * Wraps the picks-deadline layout and exposes its continue text, custom deadline text, progress
 * bar, radio group and sub_radio button as final fields. Callers either inflate, which creates the
 * view tree and passes its root to bind, or call bind on a tree they already have. bind resolves
 * all five children before constructing, so a returned binding never holds a null field.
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

public final class ActivityOpmCreatePicksDeadlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final TextView customDeadlineText;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * subRadio is resolved by its own id under the root, not reached through radioGroup.
   */
  @NonNull
  public final RadioButton subRadio;

  private ActivityOpmCreatePicksDeadlineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView continueBtn, @NonNull TextView customDeadlineText,
      @NonNull ProgressBar progressbar, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton subRadio) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.customDeadlineText = customDeadlineText;
    this.progressbar = progressbar;
    this.radioGroup = radioGroup;
    this.subRadio = subRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpmCreatePicksDeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout_ attributes have no container to build LayoutParams
    // from, so they are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmCreatePicksDeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_opm_create_picks_deadline, parent, false);
    // Attaching here, rather than through the inflater, keeps the view passed to bind as the
    // inflated root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpmCreatePicksDeadlineBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first view that was not found.
    int id;
    // Each lookup overwrites id before searching, so after a break id names exactly the view that
    // failed. When all five are present, the block returns and the throw is never reached.
    missingId: {
      id = R.id.continue_btn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.custom_deadline_text;
      TextView customDeadlineText = ViewBindings.findChildViewById(rootView, id);
      if (customDeadlineText == null) {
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

      id = R.id.sub_radio;
      RadioButton subRadio = ViewBindings.findChildViewById(rootView, id);
      if (subRadio == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root type fails
      // here with a ClassCastException.
      return new ActivityOpmCreatePicksDeadlineBinding((LinearLayout) rootView, continueBtn,
          customDeadlineText, progressbar, radioGroup, subRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
