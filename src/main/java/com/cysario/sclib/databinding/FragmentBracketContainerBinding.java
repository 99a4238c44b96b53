/*
 * Wraps the inflated fragment_bracket_container layout, whose root is itself a
 * FragmentContainerView, so no child lookups are needed. inflate builds the view tree and hands it
 * to bind. bind casts that root and stores the same object twice: as the private root and as the
 * public bracketHomeRoot field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class FragmentBracketContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView bracketHomeRoot;

  private FragmentBracketContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView bracketHomeRoot) {
    this.rootView = rootView;
    this.bracketHomeRoot = bracketHomeRoot;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBracketContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBracketContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent without adding it. The root is then attached below only when asked, so a non-null
    // parent is needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bracket_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBracketContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FragmentContainerView fails here with ClassCastException.
    FragmentContainerView bracketHomeRoot = (FragmentContainerView) rootView;

    return new FragmentBracketContainerBinding((FragmentContainerView) rootView, bracketHomeRoot);
  }
}
