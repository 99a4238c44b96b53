/*
 * Gives typed, non-null access to the app bar, toolbar and recycler view of the all-providers
 * activity layout, whose root is a LinearLayout. Both inflate overloads end in bind, and callers
 * may also pass an already inflated view to bind directly. bind looks up every required child by
 * id and builds the holder only when all are present, so an instance never holds a missing view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

/**
 * The constructor is private, so instances come only from bind, and every field is fixed once it
 * is built.
 */
public final class ActivityAdobeAllSupportedProvidersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout allProvidersAppbar;

  @NonNull
  public final RecyclerView allProvidersRecyclerView;

  @NonNull
  public final MaterialToolbar allProvidersToolbar;

  private ActivityAdobeAllSupportedProvidersBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout allProvidersAppbar, @NonNull RecyclerView allProvidersRecyclerView,
      @NonNull MaterialToolbar allProvidersToolbar) {
    this.rootView = rootView;
    this.allProvidersAppbar = allProvidersAppbar;
    this.allProvidersRecyclerView = allProvidersRecyclerView;
    this.allProvidersToolbar = allProvidersToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdobeAllSupportedProvidersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no parent layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdobeAllSupportedProvidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below. When
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_adobe_all_supported_providers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdobeAllSupportedProvidersBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last looked up, so after a break it names the first required view
    // that was not found. Because lookups run in a fixed order, a layout missing both the app bar
    // and the toolbar reports all_providers_appbar.
    missingId: {
      id = R.id.all_providers_appbar;
      AppBarLayout allProvidersAppbar = ViewBindings.findChildViewById(rootView, id);
      if (allProvidersAppbar == null) {
        break missingId;
      }

      id = R.id.all_providers_recycler_view;
      RecyclerView allProvidersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (allProvidersRecyclerView == null) {
        break missingId;
      }

      id = R.id.all_providers_toolbar;
      MaterialToolbar allProvidersToolbar = ViewBindings.findChildViewById(rootView, id);
      if (allProvidersToolbar == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ActivityAdobeAllSupportedProvidersBinding((LinearLayout) rootView,
          allProvidersAppbar, allProvidersRecyclerView, allProvidersToolbar);
    }
    // Converts the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
