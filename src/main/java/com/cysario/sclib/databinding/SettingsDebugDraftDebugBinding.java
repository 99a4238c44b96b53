/*
 * Binds a draft debug panel whose root is itself a RadioGroup holding four material radio buttons
 * and two edit fields. bind looks up the children in order and takes the root as the group without
 * a lookup. It builds the binding only when every lookup succeeds. A missing child is reported by
 * id name in a NullPointerException, and the first missing one in lookup order is the one named.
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

public final class SettingsDebugDraftDebugBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final MaterialRadioButton debugOptionOff;

  /**
   * Same object as rootView; bind assigns it from the root by cast.
   */
  @NonNull
  public final RadioGroup draftStateRadioGroup;

  @NonNull
  public final MaterialRadioButton forceOff;

  @NonNull
  public final MaterialRadioButton forcePostStart;

  @NonNull
  public final MaterialRadioButton forceSelectNum;

  @NonNull
  public final EditText selectNumEdit;

  @NonNull
  public final EditText startTimeOffset;

  private SettingsDebugDraftDebugBinding(@NonNull RadioGroup rootView,
      @NonNull MaterialRadioButton debugOptionOff, @NonNull RadioGroup draftStateRadioGroup,
      @NonNull MaterialRadioButton forceOff, @NonNull MaterialRadioButton forcePostStart,
      @NonNull MaterialRadioButton forceSelectNum, @NonNull EditText selectNumEdit,
      @NonNull EditText startTimeOffset) {
    this.rootView = rootView;
    this.debugOptionOff = debugOptionOff;
    this.draftStateRadioGroup = draftStateRadioGroup;
    this.forceOff = forceOff;
    this.forcePostStart = forcePostStart;
    this.forceSelectNum = forceSelectNum;
    this.selectNumEdit = selectNumEdit;
    this.startTimeOffset = startTimeOffset;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDebugDraftDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDebugDraftDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the RadioGroup root that bind casts.
    View root = inflater.inflate(R.layout.settings_debug_draft_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDebugDraftDebugBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.debug_option_off;
      MaterialRadioButton debugOptionOff = ViewBindings.findChildViewById(rootView, id);
      if (debugOptionOff == null) {
        break missingId;
      }

      // The group is the root, so it is cast rather than looked up, and this step leaves id
      // unchanged; a root that is not a RadioGroup fails here with a ClassCastException.
      RadioGroup draftStateRadioGroup = (RadioGroup) rootView;

      // Lookups resume with the next child; a failure from here on names whichever id was set
      // last.
      id = R.id.force_off;
      MaterialRadioButton forceOff = ViewBindings.findChildViewById(rootView, id);
      if (forceOff == null) {
        break missingId;
      }

      id = R.id.force_post_start;
      MaterialRadioButton forcePostStart = ViewBindings.findChildViewById(rootView, id);
      if (forcePostStart == null) {
        break missingId;
      }

      id = R.id.force_select_num;
      MaterialRadioButton forceSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (forceSelectNum == null) {
        break missingId;
      }

      // The two edit fields are looked up last, so they are reported only when all four buttons
      // were found.
      id = R.id.select_num_edit;
      EditText selectNumEdit = ViewBindings.findChildViewById(rootView, id);
      if (selectNumEdit == null) {
        break missingId;
      }

      id = R.id.start_time_offset;
      EditText startTimeOffset = ViewBindings.findChildViewById(rootView, id);
      if (startTimeOffset == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as the group field.
      return new SettingsDebugDraftDebugBinding((RadioGroup) rootView, debugOptionOff,
          draftStateRadioGroup, forceOff, forcePostStart, forceSelectNum, selectNumEdit,
          startTimeOffset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
