/*
 * Binds the opm_header_item layout, whose root is itself a TextView. With no child lookups needed,
 * the binding only stores and returns that root. Inflation goes through the shared
 * inflate-then-bind path.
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

public final class OpmHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private OpmHeaderItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. Attaching happens only through the flag
    // check below.
    View root = inflater.inflate(R.layout.opm_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpmHeaderItemBinding bind(@NonNull View rootView) {
    // This rejects null with a named message even though the parameter is annotated non-null,
    // since annotations are not enforced at runtime. A root of any other class fails at the
    // TextView cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OpmHeaderItemBinding((TextView) rootView);
  }
}
