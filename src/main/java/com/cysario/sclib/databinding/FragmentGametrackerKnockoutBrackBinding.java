/*
 * Binding for a layout whose root view is itself a FragmentContainerView. bind has no children to
 * look up: it null-checks the root, casts it, and stores the same object as both the root and the
 * container field. Because nothing is looked up, no missing-ID error path exists.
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

public final class FragmentGametrackerKnockoutBrackBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  private FragmentGametrackerKnockoutBrackBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGametrackerKnockoutBrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGametrackerKnockoutBrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; addView does that afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gametracker_knockout_brack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGametrackerKnockoutBrackBinding bind(@NonNull View rootView) {
    // No lookup would touch rootView before the cast, so this explicit check reports a null root
    // by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FragmentContainerView, or this cast throws ClassCastException. getRoot
    // and container return this same instance.
    FragmentContainerView container = (FragmentContainerView) rootView;

    return new FragmentGametrackerKnockoutBrackBinding((FragmentContainerView) rootView,
        container);
  }
}
