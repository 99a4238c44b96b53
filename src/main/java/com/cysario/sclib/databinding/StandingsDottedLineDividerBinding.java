/*
 * Binds the standings_dotted_line_divider layout, which has no views referenced by ID. The binding
 * only holds the root View, so bind succeeds for any non-null view and needs no cast.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class StandingsDottedLineDividerBinding implements ViewBinding {
  /**
   * Plain View rather than a subclass, because nothing here depends on the root's concrete type.
   */
  @NonNull
  private final View rootView;

  private StandingsDottedLineDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsDottedLineDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsDottedLineDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams, and the divider is attached only when asked.
    View root = inflater.inflate(R.layout.standings_dotted_line_divider, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsDottedLineDividerBinding bind(@NonNull View rootView) {
    // The only check bind makes, because there are no child lookups that could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StandingsDottedLineDividerBinding(rootView);
  }
}
