/*
 * Binds a settings panel made of a radio group with several bracket id choices and an edit field,
 * all under a LinearLayout root. inflate creates the layout, and bind resolves seven children in a
 * fixed order. The object is built only once all seven are found; otherwise the first missing id,
 * in that order, is named in a NullPointerException.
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

public final class SettingsDebugBracketIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of the radio buttons, exposed apart from the group so callers can check it or listen to it
   * directly.
   */
  @NonNull
  public final RadioButton bracketClearIdField;

  /**
   * The suffix on this field and the three after it is taken from the view ids and used as it
   * stands.
   */
  @NonNull
  public final RadioButton bracketId096e;

  @NonNull
  public final RadioButton bracketId10cc;

  @NonNull
  public final RadioButton bracketId4d0a;

  @NonNull
  public final RadioButton bracketId6bcb;

  /**
   * The group is looked up after its buttons; that order only decides which id is reported when
   * more than one is missing.
   */
  @NonNull
  public final RadioGroup bracketIdRadioGroup;

  @NonNull
  public final EditText settingsBracketIdEdit;

  private SettingsDebugBracketIdBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton bracketClearIdField, @NonNull RadioButton bracketId096e,
      @NonNull RadioButton bracketId10cc, @NonNull RadioButton bracketId4d0a,
      @NonNull RadioButton bracketId6bcb, @NonNull RadioGroup bracketIdRadioGroup,
      @NonNull EditText settingsBracketIdEdit) {
    this.rootView = rootView;
    this.bracketClearIdField = bracketClearIdField;
    this.bracketId096e = bracketId096e;
    this.bracketId10cc = bracketId10cc;
    this.bracketId4d0a = bracketId4d0a;
    this.bracketId6bcb = bracketId6bcb;
    this.bracketIdRadioGroup = bracketIdRadioGroup;
    this.settingsBracketIdEdit = settingsBracketIdEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDebugBracketIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDebugBracketIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the LinearLayout root that
    // bind then expects.
    View root = inflater.inflate(R.layout.settings_debug_bracket_id, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent to add the root to.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDebugBracketIdBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that came back null.
    missingId: {
      id = R.id.bracket_clear_id_field;
      RadioButton bracketClearIdField = ViewBindings.findChildViewById(rootView, id);
      if (bracketClearIdField == null) {
        break missingId;
      }

      id = R.id.bracket_id_096e;
      RadioButton bracketId096e = ViewBindings.findChildViewById(rootView, id);
      if (bracketId096e == null) {
        break missingId;
      }

      id = R.id.bracket_id_10cc;
      RadioButton bracketId10cc = ViewBindings.findChildViewById(rootView, id);
      if (bracketId10cc == null) {
        break missingId;
      }

      id = R.id.bracket_id_4d0a;
      RadioButton bracketId4d0a = ViewBindings.findChildViewById(rootView, id);
      if (bracketId4d0a == null) {
        break missingId;
      }

      id = R.id.bracket_id_6bcb;
      RadioButton bracketId6bcb = ViewBindings.findChildViewById(rootView, id);
      if (bracketId6bcb == null) {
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

      // The root must be a LinearLayout; bind does not check this before the cast.
      return new SettingsDebugBracketIdBinding((LinearLayout) rootView, bracketClearIdField,
          bracketId096e, bracketId10cc, bracketId4d0a, bracketId6bcb, bracketIdRadioGroup,
          settingsBracketIdEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
