/*
 * Wraps the brackets_pool_settings_option_item layout, whose root is itself a TextView, so the
 * binding has no children to look up.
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

public final class BracketsPoolSettingsOptionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root once for each field.
   */
  @NonNull
  public final TextView bracketUserSettingsOption;

  private BracketsPoolSettingsOptionItemBinding(@NonNull TextView rootView,
      @NonNull TextView bracketUserSettingsOption) {
    this.rootView = rootView;
    this.bracketUserSettingsOption = bracketUserSettingsOption;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsPoolSettingsOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsPoolSettingsOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.brackets_pool_settings_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsPoolSettingsOptionItemBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException labelled rootView. Without this check, the
    // casts below would accept null and yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is made; a root that is not a TextView throws ClassCastException here.
    TextView bracketUserSettingsOption = (TextView) rootView;

    return new BracketsPoolSettingsOptionItemBinding((TextView) rootView,
        bracketUserSettingsOption);
  }
}
