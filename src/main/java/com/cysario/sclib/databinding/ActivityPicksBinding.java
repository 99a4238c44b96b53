/*
 * Binds the activity_picks layout, whose ConstraintLayout root must hold a FragmentContainerView.
 * bind casts the root, looks up the one child id, and then either builds the binding or throws
 * with that id's name.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ActivityPicksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from a cast of the root and not
   * from a lookup, so it can never be missing.
   */
  @NonNull
  public final ConstraintLayout activityPicksLayout;

  @NonNull
  public final FragmentContainerView picksFragment;

  private ActivityPicksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityPicksLayout,
      @NonNull FragmentContainerView picksFragment) {
    this.rootView = rootView;
    this.activityPicksLayout = activityPicksLayout;
    this.picksFragment = picksFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_picks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicksBinding bind(@NonNull View rootView) {
    // The root view itself is the picks layout.
    ConstraintLayout activityPicksLayout = (ConstraintLayout) rootView;

    // Only picks_fragment needs a lookup. findChildViewById does not match the root itself, which
    // is why the layout view comes from the cast just above.
    int id;
    missingId: {
      id = R.id.picks_fragment;
      FragmentContainerView picksFragment = ViewBindings.findChildViewById(rootView, id);
      if (picksFragment == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as activityPicksLayout, so getRoot and
      // activityPicksLayout return the same view.
      return new ActivityPicksBinding((ConstraintLayout) rootView, activityPicksLayout,
          picksFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
