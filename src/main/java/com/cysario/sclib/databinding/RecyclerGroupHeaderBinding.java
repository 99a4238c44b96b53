/*
 * Binds the recycler_group_header layout, whose root is itself a single TextView, so the binding's
 * root and its one text field are the same view.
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

public final class RecyclerGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView recyclerGroupHeaderText;

  private RecyclerGroupHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView recyclerGroupHeaderText) {
    this.rootView = rootView;
    this.recyclerGroupHeaderText = recyclerGroupHeaderText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerGroupHeaderBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with a NullPointerException carrying the message
    // rootView before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed: the root is cast to TextView directly, and a layout whose root is
    // another view type throws ClassCastException here.
    TextView recyclerGroupHeaderText = (TextView) rootView;

    return new RecyclerGroupHeaderBinding((TextView) rootView, recyclerGroupHeaderText);
  }
}
