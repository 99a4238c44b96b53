/*
 * Binds the fragment_home_more layout: a FrameLayout root holding a RecyclerView, an ad view, an
 * AppBarLayout, a MaterialToolbar and a FragmentContainerView. inflate inflates the layout and
 * calls bind, which searches for those five views by id in that order. The first one not found
 * ends the search with a NullPointerException naming its id; otherwise the private constructor
 * stores all five with the root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentHomeMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView homeMoreRecyclerView;

  @NonNull
  public final SportsAdView moreAdView;

  @NonNull
  public final AppBarLayout moreAppbar;

  @NonNull
  public final MaterialToolbar moreToolbar;

  @NonNull
  public final FragmentContainerView tipContainer;

  /**
   * Only bind calls this, and only after every lookup returned a view, so all five fields are
   * non-null.
   */
  private FragmentHomeMoreBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView homeMoreRecyclerView, @NonNull SportsAdView moreAdView,
      @NonNull AppBarLayout moreAppbar, @NonNull MaterialToolbar moreToolbar,
      @NonNull FragmentContainerView tipContainer) {
    this.rootView = rootView;
    this.homeMoreRecyclerView = homeMoreRecyclerView;
    this.moreAdView = moreAdView;
    this.moreAppbar = moreAppbar;
    this.moreToolbar = moreToolbar;
    this.tipContainer = tipContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller has to attach the returned FrameLayout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below so the inflater returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_home_more, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent as true need a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMoreBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Setting id before each search lets a failed search be reported under the right name.
      id = R.id.home_more_recycler_view;
      RecyclerView homeMoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeMoreRecyclerView == null) {
        break missingId;
      }

      // This id is written in camel case unlike the others, so this lookup depends on the layout
      // using exactly moreAdView.
      id = R.id.moreAdView;
      SportsAdView moreAdView = ViewBindings.findChildViewById(rootView, id);
      if (moreAdView == null) {
        break missingId;
      }

      id = R.id.more_appbar;
      AppBarLayout moreAppbar = ViewBindings.findChildViewById(rootView, id);
      if (moreAppbar == null) {
        break missingId;
      }

      id = R.id.more_toolbar;
      // The toolbar is searched from the root like the rest, not from inside the app bar, so where
      // it sits below the root does not matter to this lookup.
      MaterialToolbar moreToolbar = ViewBindings.findChildViewById(rootView, id);
      if (moreToolbar == null) {
        break missingId;
      }

      id = R.id.tip_container;
      FragmentContainerView tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      // Reached once all five views exist; the FrameLayout cast still throws if the layout root
      // has a different type.
      return new FragmentHomeMoreBinding((FrameLayout) rootView, homeMoreRecyclerView, moreAdView,
          moreAppbar, moreToolbar, tipContainer);
    }
    // For example, a layout missing tip_container passes the first four lookups and arrives here
    // with id set to tip_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
