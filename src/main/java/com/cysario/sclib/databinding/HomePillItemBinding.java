/*
 * Wraps the home_pill_item layout, whose whole tree is one TextView, and exposes it both as the
 * root and as the pill field; bind wraps that view without any child lookup.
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

public final class HomePillItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView pill;

  private HomePillItemBinding(@NonNull TextView rootView, @NonNull TextView pill) {
    this.rootView = rootView;
    this.pill = pill;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePillItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_pill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePillItemBinding bind(@NonNull View rootView) {
    // Casting null never throws, so without this check a null would pass both casts and produce a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // pill is the root view itself, not a child, so both fields hold the same TextView; a root of
    // another class throws ClassCastException here.
    TextView pill = (TextView) rootView;

    return new HomePillItemBinding((TextView) rootView, pill);
  }
}
