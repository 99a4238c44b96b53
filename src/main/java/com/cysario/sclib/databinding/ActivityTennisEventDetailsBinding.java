/*
 * Wraps the activity_tennis_event_details layout, whose root is itself a FragmentContainerView, in
 * a ViewBinding. Both inflate overloads end in bind, and bind can also take an already inflated
 * root, so getRoot and tennisEventDetailsFragmentContainer return one and the same view instance.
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

public final class ActivityTennisEventDetailsBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView tennisEventDetailsFragmentContainer;

  private ActivityTennisEventDetailsBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView tennisEventDetailsFragmentContainer) {
    this.rootView = rootView;
    this.tennisEventDetailsFragmentContainer = tennisEventDetailsFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTennisEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTennisEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false here so the parent only supplies layout parameters and the
    // call returns the inflated root rather than the parent, which is what bind needs; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_tennis_event_details, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTennisEventDetailsBinding bind(@NonNull View rootView) {
    // The annotation does not stop Java callers from passing null, so this check turns that into a
    // named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the container is the root itself, so a root of any other type
    // fails here with ClassCastException.
    FragmentContainerView tennisEventDetailsFragmentContainer = (FragmentContainerView) rootView;

    return new ActivityTennisEventDetailsBinding((FragmentContainerView) rootView,
        tennisEventDetailsFragmentContainer);
  }
}
