/*
 * Binds the daily_leaders_header layout, whose root is itself the header TextView;
 * DailyLeadersCategoryViewBinding also uses it to wrap its included header. bind rejects a null
 * root and casts it, so no child lookup can fail.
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

public final class DailyLeadersHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same TextView instance as the root returned by getRoot(); both fields are set from the one
   * cast in bind.
   */
  @NonNull
  public final TextView dailyLeadersHeader;

  private DailyLeadersHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView dailyLeadersHeader) {
    this.rootView = rootView;
    this.dailyLeadersHeader = dailyLeadersHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyLeadersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyLeadersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_leaders_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyLeadersHeaderBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds; without this check a binding holding null views would
    // be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView dailyLeadersHeader = (TextView) rootView;

    return new DailyLeadersHeaderBinding((TextView) rootView, dailyLeadersHeader);
  }
}
