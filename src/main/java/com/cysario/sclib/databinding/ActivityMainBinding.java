/*
 * Gives typed access to the views of the activity_main layout. Both inflate overloads create the
 * view tree and then call bind; a caller with an existing root can call bind directly. bind finds
 * three required children by id and builds the binding only if all three exist. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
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

import com.cydevia.widget.LandscapeFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cysario.sclib.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final LandscapeFrameLayout mainActivityEmbeddedVideoFullScreenContainer;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout mainActivityRootView;

  @NonNull
  public final FragmentContainerView mainFragmentPane;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavView,
      @NonNull LandscapeFrameLayout mainActivityEmbeddedVideoFullScreenContainer,
      @NonNull ConstraintLayout mainActivityRootView,
      @NonNull FragmentContainerView mainFragmentPane) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.mainActivityEmbeddedVideoFullScreenContainer = mainActivityEmbeddedVideoFullScreenContainer;
    this.mainActivityRootView = mainActivityRootView;
    this.mainFragmentPane = mainFragmentPane;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only lets the inflater build matching layout params. Attaching is done
    // separately by addView, so root is always the inflated layout itself. With attachToParent
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was missing, and
    // later lookups are skipped. For example, if bottom_nav_view is found but the full-screen
    // container is not, id is the container's id and the message names it.
    missingId: {
      id = R.id.bottom_nav_view;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.main_activity_embedded_video_full_screen_container;
      LandscapeFrameLayout mainActivityEmbeddedVideoFullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityEmbeddedVideoFullScreenContainer == null) {
        break missingId;
      }

      // The root needs no lookup, but a rootView that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout mainActivityRootView = (ConstraintLayout) rootView;

      id = R.id.main_fragment_pane;
      FragmentContainerView mainFragmentPane = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentPane == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavView,
          mainActivityEmbeddedVideoFullScreenContainer, mainActivityRootView, mainFragmentPane);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
