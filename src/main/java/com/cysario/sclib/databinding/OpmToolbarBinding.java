/*
 * Wraps a toolbar layout whose root view is an appcompat Toolbar, exposed as myToolbar as well as
 * through getRoot().
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class OpmToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar myToolbar;

  private OpmToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar myToolbar) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.opm_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpmToolbarBinding bind(@NonNull View rootView) {
    // This check is explicit because casting null succeeds in Java; without it, a null root would
    // yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child search because the root is the toolbar. The cast throws ClassCastException
    // if the layout root is another widget.
    Toolbar myToolbar = (Toolbar) rootView;

    return new OpmToolbarBinding((Toolbar) rootView, myToolbar);
  }
}
