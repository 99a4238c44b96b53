/*
 * Wraps the more_title_header_item layout, a single TextView root: inflate builds it from its
 * layout resource and bind checks it for null, casts it and keeps it in both final fields.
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

public final class MoreTitleHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final TextView headerTitle;

  private MoreTitleHeaderItemBinding(@NonNull TextView rootView, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreTitleHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreTitleHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always unattached; parent only supplies layout params.
    View root = inflater.inflate(R.layout.more_title_header_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreTitleHeaderItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is what rejects a null root, naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView headerTitle = (TextView) rootView;

    return new MoreTitleHeaderItemBinding((TextView) rootView, headerTitle);
  }
}
