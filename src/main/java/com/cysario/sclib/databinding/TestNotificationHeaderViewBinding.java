/*
 * Inflates the test_notification_header_view layout, whose root is itself a TextView, or wraps an
 * existing one. getRoot() and the public testHeaderView field return that same view. Both inflate
 * overloads end in bind, which does no child lookup.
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

public final class TestNotificationHeaderViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView testHeaderView;

  private TestNotificationHeaderViewBinding(@NonNull TextView rootView,
      @NonNull TextView testHeaderView) {
    this.rootView = rootView;
    this.testHeaderView = testHeaderView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TestNotificationHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestNotificationHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView attaches the view when the flag is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.test_notification_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestNotificationHeaderViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The header field is the root cast to TextView, so both fields hold one object; any other
    // root type throws ClassCastException.
    TextView testHeaderView = (TextView) rootView;

    return new TestNotificationHeaderViewBinding((TextView) rootView, testHeaderView);
  }
}
