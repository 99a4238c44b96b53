/*
 * Binds the activity_add_teams_container layout, whose ConstraintLayout root must hold a
 * FrameLayout with the add_teams_fragment_container ID. Both inflate overloads end in bind, which
 * throws a NullPointerException naming the resource when that child is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class ActivityAddTeamsContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addTeamsFragmentContainer;

  private ActivityAddTeamsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addTeamsFragmentContainer) {
    this.rootView = rootView;
    this.addTeamsFragmentContainer = addTeamsFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTeamsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTeamsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here and is applied with addView afterwards, so bind receives the
    // layout's own root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_add_teams_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTeamsContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_teams_fragment_container;
      FrameLayout addTeamsFragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (addTeamsFragmentContainer == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException.
      return new ActivityAddTeamsContainerBinding((ConstraintLayout) rootView,
          addTeamsFragmentContainer);
    }
    // Reached only by a break above; the resource name in the message shows which ID was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
