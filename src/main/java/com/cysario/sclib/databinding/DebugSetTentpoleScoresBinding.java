/*
 * Binds the debug_set_tentpole_scores layout, a ScrollView with a spinner, two override
 * checkboxes, four text inputs and four input layouts, to eleven typed final fields. Both inflate
 * overloads hand the inflated root to bind. bind looks up every child and constructs the instance
 * only when all eleven are present. The first absent one aborts construction with a
 * NullPointerException carrying its resource name, so callers never receive a partially bound
 * object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysario.sclib.R;

public final class DebugSetTentpoleScoresBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText conferenceTextInput;

  @NonNull
  public final CheckBox endDateOverride;

  @NonNull
  public final TextInputEditText endDateOverrideEdit;

  @NonNull
  public final TextInputLayout endDateOverrideInputLayout;

  @NonNull
  public final TextInputEditText scoresTextInput;

  @NonNull
  public final CheckBox startDateOverride;

  @NonNull
  public final TextInputEditText startDateOverrideEdit;

  @NonNull
  public final TextInputLayout startDateOverrideInputLayout;

  @NonNull
  public final AppCompatSpinner tentPolePicker;

  @NonNull
  public final TextInputLayout tentPoleTextInputLayout;

  @NonNull
  public final TextInputLayout tentPoleTextInputLayoutConf;

  private DebugSetTentpoleScoresBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText conferenceTextInput, @NonNull CheckBox endDateOverride,
      @NonNull TextInputEditText endDateOverrideEdit,
      @NonNull TextInputLayout endDateOverrideInputLayout,
      @NonNull TextInputEditText scoresTextInput, @NonNull CheckBox startDateOverride,
      @NonNull TextInputEditText startDateOverrideEdit,
      @NonNull TextInputLayout startDateOverrideInputLayout,
      @NonNull AppCompatSpinner tentPolePicker,
      @NonNull TextInputLayout tentPoleTextInputLayout,
      @NonNull TextInputLayout tentPoleTextInputLayoutConf) {
    this.rootView = rootView;
    this.conferenceTextInput = conferenceTextInput;
    this.endDateOverride = endDateOverride;
    this.endDateOverrideEdit = endDateOverrideEdit;
    this.endDateOverrideInputLayout = endDateOverrideInputLayout;
    this.scoresTextInput = scoresTextInput;
    this.startDateOverride = startDateOverride;
    this.startDateOverrideEdit = startDateOverrideEdit;
    this.startDateOverrideInputLayout = startDateOverrideInputLayout;
    this.tentPolePicker = tentPolePicker;
    this.tentPoleTextInputLayout = tentPoleTextInputLayout;
    this.tentPoleTextInputLayoutConf = tentPoleTextInputLayoutConf;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugSetTentpoleScoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugSetTentpoleScoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the ScrollView itself rather than the parent. The
    // optional addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.debug_set_tentpole_scores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugSetTentpoleScoresBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // The ids are checked in alphabetical order, which matches the constructor's parameter order.
    // Adding a new child means adding both a lookup here and a constructor argument in the same
    // position.
    missingId: {
      id = R.id.conference_text_input;
      TextInputEditText conferenceTextInput = ViewBindings.findChildViewById(rootView, id);
      if (conferenceTextInput == null) {
        break missingId;
      }

      id = R.id.end_date_override;
      CheckBox endDateOverride = ViewBindings.findChildViewById(rootView, id);
      if (endDateOverride == null) {
        break missingId;
      }

      id = R.id.end_date_override_edit;
      TextInputEditText endDateOverrideEdit = ViewBindings.findChildViewById(rootView, id);
      if (endDateOverrideEdit == null) {
        break missingId;
      }

      id = R.id.end_date_override_input_layout;
      TextInputLayout endDateOverrideInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateOverrideInputLayout == null) {
        break missingId;
      }

      id = R.id.scores_text_input;
      TextInputEditText scoresTextInput = ViewBindings.findChildViewById(rootView, id);
      if (scoresTextInput == null) {
        break missingId;
      }

      id = R.id.start_date_override;
      CheckBox startDateOverride = ViewBindings.findChildViewById(rootView, id);
      if (startDateOverride == null) {
        break missingId;
      }

      id = R.id.start_date_override_edit;
      TextInputEditText startDateOverrideEdit = ViewBindings.findChildViewById(rootView, id);
      if (startDateOverrideEdit == null) {
        break missingId;
      }

      id = R.id.start_date_override_input_layout;
      TextInputLayout startDateOverrideInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateOverrideInputLayout == null) {
        break missingId;
      }

      id = R.id.tent_pole_picker;
      AppCompatSpinner tentPolePicker = ViewBindings.findChildViewById(rootView, id);
      if (tentPolePicker == null) {
        break missingId;
      }

      id = R.id.tent_pole_text_input_layout;
      TextInputLayout tentPoleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (tentPoleTextInputLayout == null) {
        break missingId;
      }

      id = R.id.tent_pole_text_input_layout_conf;
      TextInputLayout tentPoleTextInputLayoutConf = ViewBindings.findChildViewById(rootView, id);
      if (tentPoleTextInputLayoutConf == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root throws
      // ClassCastException.
      return new DebugSetTentpoleScoresBinding((ScrollView) rootView, conferenceTextInput,
          endDateOverride, endDateOverrideEdit, endDateOverrideInputLayout, scoresTextInput,
          startDateOverride, startDateOverrideEdit, startDateOverrideInputLayout, tentPolePicker,
          tentPoleTextInputLayout, tentPoleTextInputLayoutConf);
    }
    // id is left at the failing lookup. For example, if start_date_override and scores_text_input
    // are both missing, scores_text_input is named because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
