/*
 * Binds the live video sites debug screen, holding typed references to its app bar, toolbar and
 * list. inflate leads to bind, which finds the three children by ID and throws on the first
 * missing one. The ConstraintLayout root also fills supportFragmentLayout, so that field and
 * getRoot return one object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

/**
 * A view binding for the DebugLiveVideoSite activity
 */
public final class ActivityDebugLiveVideoSiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout liveVideoSitesListAppbar;

  @NonNull
  public final MaterialToolbar liveVideoSitesToolbar;

  @NonNull
  public final RecyclerView liveVideosList;

  /**
   * Same view as rootView; no lookup is made for it.
   */
  @NonNull
  public final ConstraintLayout supportFragmentLayout;

  /**
   * Private, so instances come only from bind once all three lookups succeed.
   */
  private ActivityDebugLiveVideoSiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout liveVideoSitesListAppbar,
      @NonNull MaterialToolbar liveVideoSitesToolbar, @NonNull RecyclerView liveVideosList,
      @NonNull ConstraintLayout supportFragmentLayout) {
    this.rootView = rootView;
    this.liveVideoSitesListAppbar = liveVideoSitesListAppbar;
    this.liveVideoSitesToolbar = liveVideoSitesToolbar;
    this.liveVideosList = liveVideosList;
    this.supportFragmentLayout = supportFragmentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugLiveVideoSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugLiveVideoSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself. parent only supplies
    // layout params, and addView attaches when requested.
    View root = inflater.inflate(R.layout.activity_debug_live_video_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugLiveVideoSiteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it holding the first ID not found, for
    // example the toolbar's if the app bar exists but the toolbar does not.
    missingId: {
      id = R.id.live_video_sites_list_appbar;
      AppBarLayout liveVideoSitesListAppbar = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoSitesListAppbar == null) {
        break missingId;
      }

      id = R.id.live_video_sites_toolbar;
      MaterialToolbar liveVideoSitesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoSitesToolbar == null) {
        break missingId;
      }

      id = R.id.live_videos_list;
      RecyclerView liveVideosList = ViewBindings.findChildViewById(rootView, id);
      if (liveVideosList == null) {
        break missingId;
      }

      // Cast instead of looked up, so a root of another type throws ClassCastException here rather
      // than the missing-view error.
      ConstraintLayout supportFragmentLayout = (ConstraintLayout) rootView;

      return new ActivityDebugLiveVideoSiteBinding((ConstraintLayout) rootView,
          liveVideoSitesListAppbar, liveVideoSitesToolbar, liveVideosList, supportFragmentLayout);
    }
    // Turns the int ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
