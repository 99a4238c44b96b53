/*
 * Wraps a FrameLayout that carries one header TextView, preferencesRowHeaderText, for a
 * preferences row. inflate creates the view from the row-header layout and always hands it to
 * bind. bind is also the entry point for a view inflated elsewhere, and it fails loudly rather
 * than returning a binding with a null field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class LayoutSportsPreferencesRowHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView preferencesRowHeaderText;

  private LayoutSportsPreferencesRowHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView preferencesRowHeaderText) {
    this.rootView = rootView;
    this.preferencesRowHeaderText = preferencesRowHeaderText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportsPreferencesRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // This is equivalent to inflate(inflater, null, false): the binding is returned detached, with
    // no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportsPreferencesRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still passing parent lets the inflater build layout params for
    // parent without attaching. Attaching is done separately by the if below.
    View root = inflater.inflate(R.layout.layout_sports_preferences_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSportsPreferencesRowHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // If preferences_row_header_text is absent, the break skips the constructor and id is left at
    // that value for the error message.
    missingId: {
      id = com.handmark.sportcaster.R.id.preferences_row_header_text;
      TextView preferencesRowHeaderText = rootView.findViewById(id);
      if (preferencesRowHeaderText == null) {
        break missingId;
      }

      // The root is stored both as the binding's root and as the parent of the found TextView. The
      // cast fails unless it is a FrameLayout.
      return new LayoutSportsPreferencesRowHeaderBinding((FrameLayout) rootView,
          preferencesRowHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
