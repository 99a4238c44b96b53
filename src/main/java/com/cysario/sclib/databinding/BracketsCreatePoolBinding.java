/*
 * Binds the brackets_create_pool layout, whose root is itself a single TextView. Both inflate
 * overloads end in bind, which wraps that view as both the root and createPoolDescription.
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

public final class BracketsCreatePoolBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView createPoolDescription;

  private BracketsCreatePoolBinding(@NonNull TextView rootView,
      @NonNull TextView createPoolDescription) {
    this.rootView = rootView;
    this.createPoolDescription = createPoolDescription;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsCreatePoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsCreatePoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it
    // without attaching the view; the explicit addView does that, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.brackets_create_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsCreatePoolBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the description is the root itself; a root of any other
    // type fails here with a ClassCastException.
    TextView createPoolDescription = (TextView) rootView;

    return new BracketsCreatePoolBinding((TextView) rootView, createPoolDescription);
  }
}
