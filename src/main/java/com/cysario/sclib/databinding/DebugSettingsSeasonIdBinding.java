/*
 * Gives typed access to the views of the debug_settings_season_id layout, whose root is a
 * RadioGroup with three MaterialRadioButtons and an EditText below it. Both inflate methods end in
 * bind, which can also take a root inflated elsewhere. bind looks up each required child by id in
 * a fixed order and throws NullPointerException naming the first one it cannot find. getRoot() and
 * seasonIdRadioGroup return the same object, because each is the root cast to RadioGroup.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.cysario.sclib.R;

public final class DebugSettingsSeasonIdBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final MaterialRadioButton customSeasonId;

  @NonNull
  public final EditText customSeasonIdEditText;

  @NonNull
  public final MaterialRadioButton debugOptionOff;

  @NonNull
  public final MaterialRadioButton hardcodedSimulatedSeasonId;

  @NonNull
  public final RadioGroup seasonIdRadioGroup;

  private DebugSettingsSeasonIdBinding(@NonNull RadioGroup rootView,
      @NonNull MaterialRadioButton customSeasonId, @NonNull EditText customSeasonIdEditText,
      @NonNull MaterialRadioButton debugOptionOff,
      @NonNull MaterialRadioButton hardcodedSimulatedSeasonId,
      @NonNull RadioGroup seasonIdRadioGroup) {
    this.rootView = rootView;
    this.customSeasonId = customSeasonId;
    this.customSeasonIdEditText = customSeasonIdEditText;
    this.debugOptionOff = debugOptionOff;
    this.hardcodedSimulatedSeasonId = hardcodedSimulatedSeasonId;
    this.seasonIdRadioGroup = seasonIdRadioGroup;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugSettingsSeasonIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugSettingsSeasonIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attaching is done separately below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.debug_settings_season_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugSettingsSeasonIdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_season_id;
      MaterialRadioButton customSeasonId = ViewBindings.findChildViewById(rootView, id);
      if (customSeasonId == null) {
        break missingId;
      }

      id = R.id.custom_season_id_edit_text;
      EditText customSeasonIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (customSeasonIdEditText == null) {
        break missingId;
      }

      id = R.id.debug_option_off;
      MaterialRadioButton debugOptionOff = ViewBindings.findChildViewById(rootView, id);
      if (debugOptionOff == null) {
        break missingId;
      }

      id = R.id.hardcoded_simulated_season_id;
      MaterialRadioButton hardcodedSimulatedSeasonId = ViewBindings.findChildViewById(rootView, id);
      if (hardcodedSimulatedSeasonId == null) {
        break missingId;
      }

      // The radio group is the root itself. findChildViewById searches only the views below the
      // root, so the root is cast rather than looked up, and a root of any other type throws
      // ClassCastException here.
      RadioGroup seasonIdRadioGroup = (RadioGroup) rootView;

      return new DebugSettingsSeasonIdBinding((RadioGroup) rootView, customSeasonId,
          customSeasonIdEditText, debugOptionOff, hardcodedSimulatedSeasonId, seasonIdRadioGroup);
    }
    // Example: if custom_season_id is found but custom_season_id_edit_text is not, id still holds
    // the edit text's id at the break, so the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
