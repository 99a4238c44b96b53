/*
 * Binds the latest_preferences_default_filter screen: a LinearLayout root holding an AppBarLayout,
 * a MaterialToolbar, a close ImageView, title and subtitle TextViews, and a RecyclerView. Callers
 * use inflate to build the tree, or bind to wrap one that is already inflated; both paths end in
 * bind. bind resolves the six required children one after another in a fixed order and builds the
 * binding only when all are found. The first missing child stops the search and is reported by
 * resource name through a NullPointerException.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class LatestPreferencesDefaultFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout defaultFilterAppbar;

  @NonNull
  public final RecyclerView defaultFilterRecyclerview;

  @NonNull
  public final TextView defaultFilterSubtitle;

  @NonNull
  public final MaterialToolbar defaultFilterToolbar;

  @NonNull
  public final ImageView latestDefaultClose;

  @NonNull
  public final TextView latestPreferencesTitle;

  private LatestPreferencesDefaultFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout defaultFilterAppbar, @NonNull RecyclerView defaultFilterRecyclerview,
      @NonNull TextView defaultFilterSubtitle, @NonNull MaterialToolbar defaultFilterToolbar,
      @NonNull ImageView latestDefaultClose, @NonNull TextView latestPreferencesTitle) {
    this.rootView = rootView;
    this.defaultFilterAppbar = defaultFilterAppbar;
    this.defaultFilterRecyclerview = defaultFilterRecyclerview;
    this.defaultFilterSubtitle = defaultFilterSubtitle;
    this.defaultFilterToolbar = defaultFilterToolbar;
    this.latestDefaultClose = latestDefaultClose;
    this.latestPreferencesTitle = latestPreferencesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestPreferencesDefaultFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestPreferencesDefaultFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.latest_preferences_default_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the returned binding wraps the same root that now sits in
    // parent.
    return bind(root);
  }

  @NonNull
  public static LatestPreferencesDefaultFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block is left either by the final return or by a break; falling out of it means
    // the lookup whose ID is in id came back null.
    missingId: {
      id = R.id.default_filter_appbar;
      AppBarLayout defaultFilterAppbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultFilterAppbar == null) {
        break missingId;
      }

      id = R.id.default_filter_recyclerview;
      RecyclerView defaultFilterRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (defaultFilterRecyclerview == null) {
        break missingId;
      }

      id = R.id.default_filter_subtitle;
      TextView defaultFilterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultFilterSubtitle == null) {
        break missingId;
      }

      id = R.id.default_filter_toolbar;
      MaterialToolbar defaultFilterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultFilterToolbar == null) {
        break missingId;
      }

      id = R.id.latest_default_close;
      ImageView latestDefaultClose = ViewBindings.findChildViewById(rootView, id);
      if (latestDefaultClose == null) {
        break missingId;
      }

      id = R.id.latest_preferences__title;
      TextView latestPreferencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (latestPreferencesTitle == null) {
        break missingId;
      }

      // All six views are non-null by this point, matching the @NonNull fields; the root cast
      // requires the layout's top element to be a LinearLayout.
      return new LatestPreferencesDefaultFilterBinding((LinearLayout) rootView, defaultFilterAppbar,
          defaultFilterRecyclerview, defaultFilterSubtitle, defaultFilterToolbar, latestDefaultClose,
          latestPreferencesTitle);
    }
    // Example: if the appbar and recyclerview resolve but the subtitle does not, the search stops
    // there. The toolbar, close button and title are never looked up, and the message names
    // default_filter_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
