/*
 * Binds a debug dialog body: a ScrollView around a single TextView. bind finds that one text view
 * under the root and returns the binding, or throws a NullPointerException naming its id when the
 * view is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class SettingsDebugDialogUaTagsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView settingsDebugUaTagsTextView;

  private SettingsDebugDialogUaTagsBinding(@NonNull ScrollView rootView,
      @NonNull TextView settingsDebugUaTagsTextView) {
    this.rootView = rootView;
    this.settingsDebugUaTagsTextView = settingsDebugUaTagsTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDebugDialogUaTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDebugDialogUaTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the ScrollView root because it is told not to attach; a given parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.settings_debug_dialog_ua_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDebugDialogUaTagsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // With a single lookup, any failure here reports this id.
      id = R.id.settings_debug_ua_tags_text_view;
      TextView settingsDebugUaTagsTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebugUaTagsTextView == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails at this cast.
      return new SettingsDebugDialogUaTagsBinding((ScrollView) rootView,
          settingsDebugUaTagsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
