/*
 * Binds the opm_header_item2 layout, whose root is a single TextView. There are no children to
 * resolve, so the binding offers nothing beyond getRoot. Inflation and binding follow the same
 * inflate-then-bind path as the other bindings.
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

public final class OpmHeaderItem2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private OpmHeaderItem2Binding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmHeaderItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmHeaderItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. Otherwise addView is called on null.
    View root = inflater.inflate(R.layout.opm_header_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpmHeaderItem2Binding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with the message rootView rather than a bare
    // NullPointerException. The cast below throws ClassCastException if the root is not a
    // TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OpmHeaderItem2Binding((TextView) rootView);
  }
}
