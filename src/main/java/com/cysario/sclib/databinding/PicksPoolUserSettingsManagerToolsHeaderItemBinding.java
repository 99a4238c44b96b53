/*
 * Wraps a layout whose entire content is one TextView, so the binding has no child fields and
 * exposes that view only through getRoot. bind does no ID lookups; it checks the root for null and
 * casts it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class PicksPoolUserSettingsManagerToolsHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The single field is the inflated root itself; callers set its text through getRoot().
   */
  private PicksPoolUserSettingsManagerToolsHeaderItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksPoolUserSettingsManagerToolsHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, delegating to the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksPoolUserSettingsManagerToolsHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.picks_pool_user_settings_manager_tools_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksPoolUserSettingsManagerToolsHeaderItemBinding bind(@NonNull View rootView) {
    // No child is looked up, so a null root, rejected here, and a root that is not a TextView,
    // rejected by the cast below with ClassCastException, are the only ways binding fails.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PicksPoolUserSettingsManagerToolsHeaderItemBinding((TextView) rootView);
  }
}
