/*
 * Binds the fragment_home_container layout, which consists of a single FragmentContainerView
 * acting as the root. inflate inflates it and calls bind, which checks the root for null and casts
 * it, so rootView and homeFragmentContainer hold the same object and no children are searched.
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

public final class FragmentHomeContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView homeFragmentContainer;

  private FragmentHomeContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView homeFragmentContainer) {
    this.rootView = rootView;
    this.homeFragmentContainer = homeFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the container is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, which keeps the returned view the container itself.
    View root = inflater.inflate(R.layout.fragment_home_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeContainerBinding bind(@NonNull View rootView) {
    // Null is the only case rejected here; with no child lookups there is no missing-view message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    FragmentContainerView homeFragmentContainer = (FragmentContainerView) rootView;

    return new FragmentHomeContainerBinding((FragmentContainerView) rootView,
        homeFragmentContainer);
  }
}
