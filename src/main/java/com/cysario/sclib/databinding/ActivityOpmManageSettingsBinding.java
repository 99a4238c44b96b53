/*
 * Exposes the LinearLayout root of R.layout.activity_opm_manage_settings with seven views found
 * under it: four RadioButtons, a RadioGroup, a RecyclerView and a header TextView. Both inflate
 * overloads end in bind, which looks up the seven ids in a fixed order. It either builds the
 * binding or throws, naming the first id it could not find, and the private constructor only
 * stores what bind found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ActivityOpmManageSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton buttonConstitution;

  @NonNull
  public final RadioButton buttonFinances;

  @NonNull
  public final RadioButton buttonMembers;

  @NonNull
  public final RadioButton buttonName;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView scoringSettingsHeader;

  private ActivityOpmManageSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton buttonConstitution, @NonNull RadioButton buttonFinances,
      @NonNull RadioButton buttonMembers, @NonNull RadioButton buttonName,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView recyclerView,
      @NonNull TextView scoringSettingsHeader) {
    this.rootView = rootView;
    this.buttonConstitution = buttonConstitution;
    this.buttonFinances = buttonFinances;
    this.buttonMembers = buttonMembers;
    this.buttonName = buttonName;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.scoringSettingsHeader = scoringSettingsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpmManageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmManageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because attaching is done by the addView call
    // below instead of by the inflater.
    View root = inflater.inflate(R.layout.activity_opm_manage_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpmManageSettingsBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, which is reported when it is missing.
    int id;
    // The four button ids are checked first. A layout missing both button_name and
    // scoring_settings_header reports button_name, and the header is reported only once
    // button_name is present.
    missingId: {
      id = R.id.button_constitution;
      RadioButton buttonConstitution = ViewBindings.findChildViewById(rootView, id);
      if (buttonConstitution == null) {
        break missingId;
      }

      id = R.id.button_finances;
      RadioButton buttonFinances = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinances == null) {
        break missingId;
      }

      id = R.id.button_members;
      RadioButton buttonMembers = ViewBindings.findChildViewById(rootView, id);
      if (buttonMembers == null) {
        break missingId;
      }

      id = R.id.button_name;
      RadioButton buttonName = ViewBindings.findChildViewById(rootView, id);
      if (buttonName == null) {
        break missingId;
      }

      // radio_group and recycler_view are ids the other bindings also use. Each binding searches
      // only under its own root, so the shared R.id values never pick up a view from another
      // layout.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scoring_settings_header;
      TextView scoringSettingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (scoringSettingsHeader == null) {
        break missingId;
      }

      // Argument order must match the constructor. The four RadioButtons share a type, so
      // reordering them compiles but attaches the wrong button to each field.
      return new ActivityOpmManageSettingsBinding((LinearLayout) rootView, buttonConstitution,
          buttonFinances, buttonMembers, buttonName, radioGroup, recyclerView,
          scoringSettingsHeader);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // id, for example one ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
