/*
 * Inflates or binds a layout whose root is a RecyclerView with no named children, so the binding
 * hands back only that list through getRoot. Both inflate overloads end in bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class SettingsAddConferencesListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private SettingsAddConferencesListBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAddConferencesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAddConferencesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent. A
    // true attachToParent then requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.settings_add_conferences_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAddConferencesListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen here, and the cast throws ClassCastException if the root is not a
    // RecyclerView.
    return new SettingsAddConferencesListBinding((RecyclerView) rootView);
  }
}
