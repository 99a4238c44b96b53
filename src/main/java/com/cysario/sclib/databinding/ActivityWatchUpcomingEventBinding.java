/*
 * Wraps the activity_watch_upcoming_event layout, whose root is a single FragmentContainerView, in
 * a ViewBinding. Inflation and binding share one path: inflate creates the view without attaching
 * it, optionally adds it to a parent, and bind casts the root, so fragmentContainer and getRoot
 * refer to the same object.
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

public final class ActivityWatchUpcomingEventBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityWatchUpcomingEventBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchUpcomingEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchUpcomingEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only; when attachToParent is true it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_watch_upcoming_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchUpcomingEventBinding bind(@NonNull View rootView) {
    // Turns a null root from Java callers into an exception that names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container has no id lookup; it is the root itself, and any other root type fails this
    // cast.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new ActivityWatchUpcomingEventBinding((FragmentContainerView) rootView,
        fragmentContainer);
  }
}
