/*
 * Binds the fragment_bracket_lobby_container layout, whose root is a FragmentContainerView exposed
 * again as bracketHomeRoot. The inflate overloads create the view and pass it to bind, which only
 * casts it. Code that adds fragments into this container can use either field, since both hold the
 * same view.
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

public final class FragmentBracketLobbyContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView bracketHomeRoot;

  private FragmentBracketLobbyContainerBinding(@NonNull FragmentContainerView rootView,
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
  public static FragmentBracketLobbyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBracketLobbyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params without adding the view;
    // addView then attaches it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bracket_lobby_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBracketLobbyContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so the cast replaces any ID lookup and throws
    // ClassCastException for a root of another type.
    FragmentContainerView bracketHomeRoot = (FragmentContainerView) rootView;

    return new FragmentBracketLobbyContainerBinding((FragmentContainerView) rootView,
        bracketHomeRoot);
  }
}
