/*
 * Collects eleven views under R.layout.activity_opm_create_weights, plus its LinearLayout root,
 * into one object with final fields. They are a continue TextView, a custom weights container, a
 * progress bar, a radio group, three radio buttons (radioMax, radioMin, subRadio), two help
 * TextViews and two weight column layouts. inflate builds the tree and defers to bind, which must
 * find all eleven ids before the private constructor is called, so no field is ever null. The same
 * steps apply when bind is given a tree that was inflated some other way.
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

public final class ActivityOpmCreateWeightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final LinearLayout customWeights;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioMax;

  @NonNull
  public final TextView radioMaxHelp;

  @NonNull
  public final RadioButton radioMin;

  @NonNull
  public final TextView radioMinHelp;

  @NonNull
  public final RadioButton subRadio;

  @NonNull
  public final LinearLayout weightColumnLeft;

  @NonNull
  public final LinearLayout weightColumnRight;

  private ActivityOpmCreateWeightsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView continueBtn, @NonNull LinearLayout customWeights,
      @NonNull ProgressBar progressbar, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioMax, @NonNull TextView radioMaxHelp,
      @NonNull RadioButton radioMin, @NonNull TextView radioMinHelp,
      @NonNull RadioButton subRadio, @NonNull LinearLayout weightColumnLeft,
      @NonNull LinearLayout weightColumnRight) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.customWeights = customWeights;
    this.progressbar = progressbar;
    this.radioGroup = radioGroup;
    this.radioMax = radioMax;
    this.radioMaxHelp = radioMaxHelp;
    this.radioMin = radioMin;
    this.radioMinHelp = radioMinHelp;
    this.subRadio = subRadio;
    this.weightColumnLeft = weightColumnLeft;
    this.weightColumnRight = weightColumnRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpmCreateWeightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmCreateWeightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is added only when
    // attachToParent is true. A null parent with attachToParent true therefore throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_opm_create_weights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpmCreateWeightsBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, which is reported when it is missing.
    int id;
    // Ids are checked in alphabetical order of their names, and the block is left at the first one
    // absent. For example, if both radio_min and sub_radio are missing, radio_min is reported, and
    // only after it is restored does the next failure name sub_radio.
    missingId: {
      id = R.id.continue_btn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      // customWeights, weightColumnLeft and weightColumnRight are bound as LinearLayout, so each
      // of those ids must sit on a LinearLayout or a subclass. Otherwise the assignment's implicit
      // cast throws ClassCastException instead of the missing-view error.
      id = R.id.custom_weights;
      LinearLayout customWeights = ViewBindings.findChildViewById(rootView, id);
      if (customWeights == null) {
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

      id = R.id.radio_max;
      RadioButton radioMax = ViewBindings.findChildViewById(rootView, id);
      if (radioMax == null) {
        break missingId;
      }

      id = R.id.radio_max_help;
      TextView radioMaxHelp = ViewBindings.findChildViewById(rootView, id);
      if (radioMaxHelp == null) {
        break missingId;
      }

      id = R.id.radio_min;
      RadioButton radioMin = ViewBindings.findChildViewById(rootView, id);
      if (radioMin == null) {
        break missingId;
      }

      id = R.id.radio_min_help;
      TextView radioMinHelp = ViewBindings.findChildViewById(rootView, id);
      if (radioMinHelp == null) {
        break missingId;
      }

      id = R.id.sub_radio;
      RadioButton subRadio = ViewBindings.findChildViewById(rootView, id);
      if (subRadio == null) {
        break missingId;
      }

      id = R.id.weight_column_left;
      LinearLayout weightColumnLeft = ViewBindings.findChildViewById(rootView, id);
      if (weightColumnLeft == null) {
        break missingId;
      }

      id = R.id.weight_column_right;
      LinearLayout weightColumnRight = ViewBindings.findChildViewById(rootView, id);
      if (weightColumnRight == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share a type (three
      // RadioButtons, three TextViews and three LinearLayouts besides the root), so swapping two
      // of them would still compile but put the wrong view in a field.
      return new ActivityOpmCreateWeightsBinding((LinearLayout) rootView, continueBtn,
          customWeights, progressbar, radioGroup, radioMax, radioMaxHelp, radioMin, radioMinHelp,
          subRadio, weightColumnLeft, weightColumnRight);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads,
    // for example, as one ending in id/custom_weights.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
