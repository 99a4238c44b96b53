/*
 * Binds the fragment_my_teams_container layout to typed references: a CoordinatorLayout root with
 * an AppBarLayout, a MaterialToolbar, a TabLayout and a FragmentContainerView beneath it. Both
 * inflate overloads build the view tree and pass it to bind; bind can also be called directly on a
 * tree inflated elsewhere. bind looks up each of the four children by id and constructs the holder
 * only when all are found, so an instance never carries a missing view. The fields are final and
 * set once in the private constructor.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class FragmentMyTeamsContainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout myTeamsAppbar;

  @NonNull
  public final FragmentContainerView myTeamsFragmentContainer;

  @NonNull
  public final TabLayout myTeamsTabLayout;

  @NonNull
  public final MaterialToolbar myTeamsToolbar;

  private FragmentMyTeamsContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout myTeamsAppbar, @NonNull FragmentContainerView myTeamsFragmentContainer,
      @NonNull TabLayout myTeamsTabLayout, @NonNull MaterialToolbar myTeamsToolbar) {
    this.rootView = rootView;
    this.myTeamsAppbar = myTeamsAppbar;
    this.myTeamsFragmentContainer = myTeamsFragmentContainer;
    this.myTeamsTabLayout = myTeamsTabLayout;
    this.myTeamsToolbar = myTeamsToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTeamsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTeamsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without attaching; attaching is done separately below. With attachToParent true and a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_teams_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTeamsContainerBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each break jumps past the return to the error path after the block, with id still holding
    // the lookup that failed.
    missingId: {
      id = R.id.my_teams_appbar;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      AppBarLayout myTeamsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsAppbar == null) {
        break missingId;
      }

      id = R.id.my_teams_fragment_container;
      FragmentContainerView myTeamsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.my_teams_tab_layout;
      TabLayout myTeamsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsTabLayout == null) {
        break missingId;
      }

      id = R.id.my_teams_toolbar;
      MaterialToolbar myTeamsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsToolbar == null) {
        break missingId;
      }

      return new FragmentMyTeamsContainerBinding((CoordinatorLayout) rootView, myTeamsAppbar,
          myTeamsFragmentContainer, myTeamsTabLayout, myTeamsToolbar);
    }
    // getResourceName yields the package:type/name form of the id, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
