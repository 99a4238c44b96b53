/*
 * Holds typed references to the four views of the settings_debug_bracket_id_placement layout,
 * whose root is a LinearLayout. Callers either use an inflate method, which passes the new root to
 * bind, or call bind on a view that is already inflated. bind looks up each child by ID and builds
 * an instance only when all four are found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class SettingsDebugBracketIdPlacementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton bracketClearIdField;

  @NonNull
  public final RadioButton bracketId3cded697;

  @NonNull
  public final RadioGroup bracketIdRadioGroup;

  @NonNull
  public final EditText settingsBracketIdEdit;

  private SettingsDebugBracketIdPlacementBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton bracketClearIdField, @NonNull RadioButton bracketId3cded697,
      @NonNull RadioGroup bracketIdRadioGroup, @NonNull EditText settingsBracketIdEdit) {
    this.rootView = rootView;
    this.bracketClearIdField = bracketClearIdField;
    this.bracketId3cded697 = bracketId3cded697;
    this.bracketIdRadioGroup = bracketIdRadioGroup;
    this.settingsBracketIdEdit = settingsBracketIdEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDebugBracketIdPlacementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout gets no parent layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDebugBracketIdPlacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. The view is then added by hand, and parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.settings_debug_bracket_id_placement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDebugBracketIdPlacementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id naming the first missing
    // view. Only that first absence is reported.
    missingId: {
      id = R.id.bracket_clear_id_field;
      RadioButton bracketClearIdField = ViewBindings.findChildViewById(rootView, id);
      if (bracketClearIdField == null) {
        break missingId;
      }

      id = R.id.bracket_id_3cded697;
      RadioButton bracketId3cded697 = ViewBindings.findChildViewById(rootView, id);
      if (bracketId3cded697 == null) {
        break missingId;
      }

      id = R.id.bracket_id_radio_group;
      RadioGroup bracketIdRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (bracketIdRadioGroup == null) {
        break missingId;
      }

      id = R.id.settings_bracket_id_edit;
      EditText settingsBracketIdEdit = ViewBindings.findChildViewById(rootView, id);
      if (settingsBracketIdEdit == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new SettingsDebugBracketIdPlacementBinding((LinearLayout) rootView,
          bracketClearIdField, bracketId3cded697, bracketIdRadioGroup, settingsBracketIdEdit);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
