/*
 * Binds draft_team_warroom, whose root FrameLayout is also exposed as
 * teamWarroomFragmentContainer, so both references name the same view and bind performs no id
 * lookups.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class DraftTeamWarroomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout teamWarroomFragmentContainer;

  private DraftTeamWarroomBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout teamWarroomFragmentContainer) {
    this.rootView = rootView;
    this.teamWarroomFragmentContainer = teamWarroomFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftTeamWarroomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftTeamWarroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.draft_team_warroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftTeamWarroomBinding bind(@NonNull View rootView) {
    // No lookup touches the root here, so without this check a null root would pass the casts and
    // produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException at this cast.
    FrameLayout teamWarroomFragmentContainer = (FrameLayout) rootView;

    return new DraftTeamWarroomBinding((FrameLayout) rootView, teamWarroomFragmentContainer);
  }
}
