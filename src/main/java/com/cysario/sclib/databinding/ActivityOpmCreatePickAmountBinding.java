/*
 * Gives typed access to the views of the activity_opm_create_pick_amount layout: a continue text
 * view, a progress bar, a radio group and a radio button with id sub_radio, all under a
 * LinearLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * requires all four children and throws, naming the first one that is absent.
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

public final class ActivityOpmCreatePickAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton subRadio;

  private ActivityOpmCreatePickAmountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView continueBtn, @NonNull ProgressBar progressbar,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton subRadio) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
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
  public static ActivityOpmCreatePickAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmCreatePickAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only shapes the root's layout params. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_opm_create_pick_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpmCreatePickAmountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so breaking on a null result leaves it naming that view.
    // If sub_radio is absent, the first three views are found and the exception names sub_radio.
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

      id = R.id.sub_radio;
      RadioButton subRadio = ViewBindings.findChildViewById(rootView, id);
      if (subRadio == null) {
        break missingId;
      }

      return new ActivityOpmCreatePickAmountBinding((LinearLayout) rootView, continueBtn,
          progressbar, radioGroup, subRadio);
    }
    // Reached only through a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
