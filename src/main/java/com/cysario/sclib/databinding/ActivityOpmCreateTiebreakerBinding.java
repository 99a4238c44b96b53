/*
 * Binds R.layout.activity_opm_create_tiebreaker to one object that exposes its LinearLayout root
 * and five views under it: a continue TextView, a progress bar, a radio group, the radioMnf button
 * and its help TextView. Inflating goes through inflate, which always ends in bind. bind resolves
 * the ids one by one and either returns a fully populated instance or throws, naming the first id
 * not found.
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

public final class ActivityOpmCreateTiebreakerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioMnf;

  @NonNull
  public final TextView radioMnfHelp;

  private ActivityOpmCreateTiebreakerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView continueBtn, @NonNull ProgressBar progressbar,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioMnf,
      @NonNull TextView radioMnfHelp) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.progressbar = progressbar;
    this.radioGroup = radioGroup;
    this.radioMnf = radioMnf;
    this.radioMnfHelp = radioMnfHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpmCreateTiebreakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmCreateTiebreakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument inflate passes a null parent and false, so the root gets no parent
    // layout params and stays detached. With a real parent the params come from it, and addView
    // attaches the root only when asked.
    View root = inflater.inflate(R.layout.activity_opm_create_tiebreaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpmCreateTiebreakerBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, which is reported when it is missing.
    int id;
    // findChildViewById is generic, so each assignment casts to the declared widget type. An id
    // that exists but sits on a view of another kind, say radio_mnf on a plain TextView, throws
    // ClassCastException here rather than taking the missing-view path.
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

      id = R.id.radio_mnf;
      RadioButton radioMnf = ViewBindings.findChildViewById(rootView, id);
      if (radioMnf == null) {
        break missingId;
      }

      id = R.id.radio_mnf_help;
      TextView radioMnfHelp = ViewBindings.findChildViewById(rootView, id);
      if (radioMnfHelp == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. bind on any other root type
      // throws ClassCastException even when all five children are found.
      return new ActivityOpmCreateTiebreakerBinding((LinearLayout) rootView, continueBtn,
          progressbar, radioGroup, radioMnf, radioMnfHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
