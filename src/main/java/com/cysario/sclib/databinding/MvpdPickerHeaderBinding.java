/*
 * Wraps the mvpd_picker_header layout, a lone TextView root: inflate builds it from its layout
 * resource and bind checks it for null and casts it; unlike its sibling bindings it exposes no
 * named view field, only getRoot.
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

public final class MvpdPickerHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MvpdPickerHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MvpdPickerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is inflated detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MvpdPickerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false; parent only shapes layout params.
    View root = inflater.inflate(R.layout.mvpd_picker_header, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvpdPickerHeaderBinding bind(@NonNull View rootView) {
    // Needed because no child is looked up; a null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new MvpdPickerHeaderBinding((TextView) rootView);
  }
}
