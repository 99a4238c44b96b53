/*
 * Wraps only the LinearLayout root of the baseball_boxscore_bench_header_item layout, since the
 * binding exposes no child views. bind skips id lookups and just checks and casts the root.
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

public final class BaseballBoxscoreBenchHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BaseballBoxscoreBenchHeaderItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballBoxscoreBenchHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballBoxscoreBenchHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches the root when asked and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.baseball_boxscore_bench_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballBoxscoreBenchHeaderItemBinding bind(@NonNull View rootView) {
    // With no child lookups, the one check is for a null rootView, reported by parameter name
    // instead of resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout for this cast.
    return new BaseballBoxscoreBenchHeaderItemBinding((LinearLayout) rootView);
  }
}
