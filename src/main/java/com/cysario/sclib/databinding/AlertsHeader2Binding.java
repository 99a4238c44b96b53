/*
 * Wraps the alerts_header2 layout, a single TextView root, in a ViewBinding. Both inflate paths
 * end in bind, which casts the root, so title and getRoot return one instance.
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

public final class AlertsHeader2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private AlertsHeader2Binding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertsHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the TextView rather than the parent, which bind
    // needs; the optional addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.alerts_header2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsHeader2Binding bind(@NonNull View rootView) {
    // Rejects a null root from Java callers with a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title is the root itself, not a child, so a root that is not a TextView fails this cast.
    TextView title = (TextView) rootView;

    return new AlertsHeader2Binding((TextView) rootView, title);
  }
}
