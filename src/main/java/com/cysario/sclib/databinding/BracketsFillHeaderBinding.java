/*
 * Binds a single-TextView layout whose root also serves as headerLabel. inflate creates it
 * unattached and adds it to the parent only when asked; bind checks for null and casts.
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

public final class BracketsFillHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerLabel;

  private BracketsFillHeaderBinding(@NonNull TextView rootView, @NonNull TextView headerLabel) {
    this.rootView = rootView;
    this.headerLabel = headerLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsFillHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsFillHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that the returned view is the TextView itself, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.brackets_fill_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsFillHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup: headerLabel is the root, so a layout whose root is not a TextView fails here
    // with ClassCastException.
    TextView headerLabel = (TextView) rootView;

    return new BracketsFillHeaderBinding((TextView) rootView, headerLabel);
  }
}
