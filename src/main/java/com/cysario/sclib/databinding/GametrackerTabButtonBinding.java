/*
 * Binds a layout whose root is itself a TextView, so bind does no child lookups. The same object
 * is returned by getRoot and exposed as tabButtonLabel. inflate attaches to a parent and then
 * binds, in the same way as the other bindings.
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

public final class GametrackerTabButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabButtonLabel;

  private GametrackerTabButtonBinding(@NonNull TextView rootView, @NonNull TextView tabButtonLabel) {
    this.rootView = rootView;
    this.tabButtonLabel = tabButtonLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GametrackerTabButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerTabButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gametracker_tab_button, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GametrackerTabButtonBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null view would pass through the
    // casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView; the label and the root are
    // one object.
    TextView tabButtonLabel = (TextView) rootView;

    return new GametrackerTabButtonBinding((TextView) rootView, tabButtonLabel);
  }
}
