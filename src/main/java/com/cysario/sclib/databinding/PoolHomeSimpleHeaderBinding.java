/*
 * Wraps the simple header layout, whose root is itself the label TextView, so getRoot and
 * simpleHeaderLabel refer to the same view. inflate feeds the inflated root to bind, which only
 * checks and casts it.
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

public final class PoolHomeSimpleHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView simpleHeaderLabel;

  private PoolHomeSimpleHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView simpleHeaderLabel) {
    this.rootView = rootView;
    this.simpleHeaderLabel = simpleHeaderLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoolHomeSimpleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoolHomeSimpleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached only by the check below. attachToParent true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.pool_home_simple_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolHomeSimpleHeaderBinding bind(@NonNull View rootView) {
    // A null root gets NullPointerException("rootView"). A root that is not a TextView fails the
    // cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView simpleHeaderLabel = (TextView) rootView;

    return new PoolHomeSimpleHeaderBinding((TextView) rootView, simpleHeaderLabel);
  }
}
