/*
 * Wraps the mvpd_simple_row layout, a single TextView root: inflate builds it from its layout
 * resource and bind checks it for null, casts it and keeps it in both final fields.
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

public final class MvpdSimpleRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final TextView mvpdSimpleRowName;

  private MvpdSimpleRowBinding(@NonNull TextView rootView, @NonNull TextView mvpdSimpleRowName) {
    this.rootView = rootView;
    this.mvpdSimpleRowName = mvpdSimpleRowName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MvpdSimpleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MvpdSimpleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; attaching is decided below.
    View root = inflater.inflate(R.layout.mvpd_simple_row, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvpdSimpleRowBinding bind(@NonNull View rootView) {
    // This bind does no child lookup, so this is where a null root is rejected, with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView mvpdSimpleRowName = (TextView) rootView;

    return new MvpdSimpleRowBinding((TextView) rootView, mvpdSimpleRowName);
  }
}
