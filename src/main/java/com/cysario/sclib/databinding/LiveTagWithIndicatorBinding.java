/*
 * Binding for a layout whose root view is a single TextView. bind null-checks the root and casts
 * it once, then stores the same TextView as both the root and golfEventLive, so no child lookup or
 * missing-ID path exists.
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

public final class LiveTagWithIndicatorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView golfEventLive;

  private LiveTagWithIndicatorBinding(@NonNull TextView rootView, @NonNull TextView golfEventLive) {
    this.rootView = rootView;
    this.golfEventLive = golfEventLive;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTagWithIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTagWithIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView runs afterwards only for a true attachToParent with a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_tag_with_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTagWithIndicatorBinding bind(@NonNull View rootView) {
    // Without a child lookup, nothing else would check the root before the cast, so this check
    // names the null argument directly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView, or this cast throws ClassCastException. getRoot() and
    // golfEventLive are the same instance.
    TextView golfEventLive = (TextView) rootView;

    return new LiveTagWithIndicatorBinding((TextView) rootView, golfEventLive);
  }
}
