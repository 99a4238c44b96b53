/*
 * Binds the team tab layout, whose root ConstraintLayout is also exposed as the tab background.
 * inflate creates the view detached, adds it to the parent if asked, and calls bind, which
 * performs no child lookups.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class RundownTeamTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rundownTabBackground;

  private RundownTeamTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rundownTabBackground) {
    this.rootView = rootView;
    this.rundownTabBackground = rundownTabBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RundownTeamTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RundownTeamTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.rundown_team_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RundownTeamTabBinding bind(@NonNull View rootView) {
    // bind has no child lookups that would fail on null, so a null root is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The background is the root view itself; a root that is not a ConstraintLayout throws
    // ClassCastException.
    ConstraintLayout rundownTabBackground = (ConstraintLayout) rootView;

    return new RundownTeamTabBinding((ConstraintLayout) rootView, rundownTabBackground);
  }
}
