/*
 * Wraps the single-column header layout, whose root is one TextView that also serves as
 * singleColumnLabel. Both inflate overloads inflate the layout and hand the root to bind, which
 * does no id lookups.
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

public final class PoolHomeSingleColumnHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView singleColumnLabel;

  private PoolHomeSingleColumnHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView singleColumnLabel) {
    this.rootView = rootView;
    this.singleColumnLabel = singleColumnLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoolHomeSingleColumnHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoolHomeSingleColumnHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only shapes the layout parameters. The check below adds the
    // view when asked and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.pool_home_single_column_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolHomeSingleColumnHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the layout's root to be a TextView; otherwise ClassCastException is thrown.
    TextView singleColumnLabel = (TextView) rootView;

    return new PoolHomeSingleColumnHeaderBinding((TextView) rootView, singleColumnLabel);
  }
}
