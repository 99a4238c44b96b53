/*
 * Binds the divider_quickaction_item layout, whose root LinearLayout has no child views exposed,
 * so the binding only holds that root and returns it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class DividerQuickactionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DividerQuickactionItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerQuickactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerQuickactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The view is added manually when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.divider_quickaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerQuickactionItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check raises a NullPointerException that names
    // rootView. A root that is not a LinearLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerQuickactionItemBinding((LinearLayout) rootView);
  }
}
