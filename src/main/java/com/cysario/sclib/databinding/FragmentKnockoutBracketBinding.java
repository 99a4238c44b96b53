/*
 * Wraps the fragment_knockout_bracket layout, whose root is itself a ComposeView, and makes no
 * child lookups. bind only casts the given view, so rootView and knockoutCompose always refer to
 * the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class FragmentKnockoutBracketBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView knockoutCompose;

  private FragmentKnockoutBracketBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView knockoutCompose) {
    this.rootView = rootView;
    this.knockoutCompose = knockoutCompose;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKnockoutBracketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKnockoutBracketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_knockout_bracket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKnockoutBracketBinding bind(@NonNull View rootView) {
    // With no children to look up there is no id-based error, so a null root fails here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ComposeView throws ClassCastException here.
    ComposeView knockoutCompose = (ComposeView) rootView;

    return new FragmentKnockoutBracketBinding((ComposeView) rootView, knockoutCompose);
  }
}
