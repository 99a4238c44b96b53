/*
 * Binds a layout that is a single TextView, so the root and addBracketLabel are the same object.
 * inflate creates the view unattached, adds it to the parent only when requested, and bind wraps
 * it.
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

public final class BracketsAddBracketBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView addBracketLabel;

  private BracketsAddBracketBinding(@NonNull TextView rootView, @NonNull TextView addBracketLabel) {
    this.rootView = rootView;
    this.addBracketLabel = addBracketLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsAddBracketBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsAddBracketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.brackets_add_bracket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsAddBracketBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: the root itself is the label, cast directly, so a root that is not a
    // TextView throws ClassCastException here.
    TextView addBracketLabel = (TextView) rootView;

    return new BracketsAddBracketBinding((TextView) rootView, addBracketLabel);
  }
}
