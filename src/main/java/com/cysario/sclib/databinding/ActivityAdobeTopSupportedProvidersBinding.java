/*
 * Gives typed, non-null access to four views of the top-providers activity layout: a recycler
 * view, an app bar, a FrameLayout content area and a toolbar, all under a CoordinatorLayout root.
 * Both inflate overloads end in bind, which callers may also call with a view they inflated
 * themselves. bind resolves each child by id in a fixed order and builds the holder only when all
 * four are found. Otherwise it throws, naming the first missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

/**
 * Only bind can create instances because the constructor is private. The root is kept private and
 * is exposed through getRoot.
 */
public final class ActivityAdobeTopSupportedProvidersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView authenticatedProvidersRecyclerView;

  @NonNull
  public final AppBarLayout providerAppbar;

  @NonNull
  public final FrameLayout providerContentRoot;

  @NonNull
  public final MaterialToolbar providersToolbar;

  private ActivityAdobeTopSupportedProvidersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView authenticatedProvidersRecyclerView,
      @NonNull AppBarLayout providerAppbar, @NonNull FrameLayout providerContentRoot,
      @NonNull MaterialToolbar providersToolbar) {
    this.rootView = rootView;
    this.authenticatedProvidersRecyclerView = authenticatedProvidersRecyclerView;
    this.providerAppbar = providerAppbar;
    this.providerContentRoot = providerContentRoot;
    this.providersToolbar = providersToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdobeTopSupportedProvidersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent. The result stays detached until the caller adds
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdobeTopSupportedProvidersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always turned off at inflate time and done by hand below. attachToParent set to
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_adobe_top_supported_providers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdobeTopSupportedProvidersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so the break leaves id on the failing view. For example, if
    // the recycler view and app bar are found but provider_content_root is absent, the message
    // names provider_content_root and providers_toolbar is never searched.
    missingId: {
      id = R.id.authenticated_providers_recycler_view;
      RecyclerView authenticatedProvidersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (authenticatedProvidersRecyclerView == null) {
        break missingId;
      }

      id = R.id.provider_appbar;
      AppBarLayout providerAppbar = ViewBindings.findChildViewById(rootView, id);
      if (providerAppbar == null) {
        break missingId;
      }

      id = R.id.provider_content_root;
      FrameLayout providerContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (providerContentRoot == null) {
        break missingId;
      }

      id = R.id.providers_toolbar;
      MaterialToolbar providersToolbar = ViewBindings.findChildViewById(rootView, id);
      if (providersToolbar == null) {
        break missingId;
      }

      // Requires the layout root to be a CoordinatorLayout; a different root type fails here with
      // ClassCastException.
      return new ActivityAdobeTopSupportedProvidersBinding((CoordinatorLayout) rootView,
          authenticatedProvidersRecyclerView, providerAppbar, providerContentRoot,
          providersToolbar);
    }
    // Resolves the id to a resource name only on the failure path, to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
