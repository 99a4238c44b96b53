/*
 * Wraps a layout whose root is a single TextView, so the root and sectionHeaderText are the same
 * object. The inflate methods create that view, and bind wraps a view that already exists.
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

public final class CommonSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView sectionHeaderText;

  private CommonSectionHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView sectionHeaderText) {
    this.rootView = rootView;
    this.sectionHeaderText = sectionHeaderText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, and the view is then added only when
    // asked. So parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSectionHeaderBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check bind would return a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView sectionHeaderText = (TextView) rootView;

    return new CommonSectionHeaderBinding((TextView) rootView, sectionHeaderText);
  }
}
