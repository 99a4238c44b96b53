/*
 * Gives typed access to the activity_team_v2 layout, whose root must be a FragmentContainerView.
 * The binding holds just that root, returned by getRoot and also exposed as
 * teamFragmentContainerView, and bind looks up no children.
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

public final class ActivityTeamV2Binding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final FragmentContainerView teamFragmentContainerView;

  private ActivityTeamV2Binding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView teamFragmentContainerView) {
    this.rootView = rootView;
    this.teamFragmentContainerView = teamFragmentContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_team_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamV2Binding bind(@NonNull View rootView) {
    // bind's only null guard: a null root is rejected with a NullPointerException naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException, the only other way bind can fail.
    FragmentContainerView teamFragmentContainerView = (FragmentContainerView) rootView;

    return new ActivityTeamV2Binding((FragmentContainerView) rootView, teamFragmentContainerView);
  }
}
