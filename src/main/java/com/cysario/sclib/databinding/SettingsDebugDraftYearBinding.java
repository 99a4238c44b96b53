/*
 * Binds a settings panel that holds one year edit field under a LinearLayout root. inflate creates
 * the layout, optionally adds it to a parent, and bind finds the field or throws a
 * NullPointerException that names its id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class SettingsDebugDraftYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child bound; callers read and set the field's text through it.
   */
  @NonNull
  public final EditText draftYearEdit;

  private SettingsDebugDraftYearBinding(@NonNull LinearLayout rootView,
      @NonNull EditText draftYearEdit) {
    this.rootView = rootView;
    this.draftYearEdit = draftYearEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDebugDraftYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDebugDraftYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when asked for, happens next by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_debug_draft_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDebugDraftYearBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // This single lookup decides the outcome; a null result always reports this id.
      id = R.id.draft_year_edit;
      EditText draftYearEdit = ViewBindings.findChildViewById(rootView, id);
      if (draftYearEdit == null) {
        break missingId;
      }

      // The cast requires the passed view to be the LinearLayout root of this layout.
      return new SettingsDebugDraftYearBinding((LinearLayout) rootView, draftYearEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
