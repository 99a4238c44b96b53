/*
 * Binds the latest_preferences_dialog layout. Its LinearLayout root holds an app bar and toolbar,
 * a close ImageView, a RecyclerView and three TextViews: two filter-option texts and a title.
 * inflate builds the tree detached and optionally attaches it, then bind resolves all seven
 * children in declaration order. bind either constructs the binding or throws, naming the first ID
 * it could not find.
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

public final class LatestPreferencesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterOptionsSubtitle;

  @NonNull
  public final TextView filterOptionsTitle;

  @NonNull
  public final AppBarLayout latestPreferencesAppbar;

  @NonNull
  public final ImageView latestPreferencesClose;

  @NonNull
  public final RecyclerView latestPreferencesRecyclerview;

  @NonNull
  public final TextView latestPreferencesTitle;

  @NonNull
  public final MaterialToolbar latestPreferencesToolbar;

  private LatestPreferencesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView filterOptionsSubtitle, @NonNull TextView filterOptionsTitle,
      @NonNull AppBarLayout latestPreferencesAppbar, @NonNull ImageView latestPreferencesClose,
      @NonNull RecyclerView latestPreferencesRecyclerview, @NonNull TextView latestPreferencesTitle,
      @NonNull MaterialToolbar latestPreferencesToolbar) {
    this.rootView = rootView;
    this.filterOptionsSubtitle = filterOptionsSubtitle;
    this.filterOptionsTitle = filterOptionsTitle;
    this.latestPreferencesAppbar = latestPreferencesAppbar;
    this.latestPreferencesClose = latestPreferencesClose;
    this.latestPreferencesRecyclerview = latestPreferencesRecyclerview;
    this.latestPreferencesTitle = latestPreferencesTitle;
    this.latestPreferencesToolbar = latestPreferencesToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestPreferencesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestPreferencesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.latest_preferences_dialog, parent, false);
    // Attaching here rather than inside inflate keeps the returned root the inflated view itself;
    // inflate with attach set to true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestPreferencesDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.filter_options_subtitle;
      TextView filterOptionsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionsSubtitle == null) {
        break missingId;
      }

      id = R.id.filter_options_title;
      TextView filterOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionsTitle == null) {
        break missingId;
      }

      id = R.id.latest_preferences_appbar;
      AppBarLayout latestPreferencesAppbar = ViewBindings.findChildViewById(rootView, id);
      if (latestPreferencesAppbar == null) {
        break missingId;
      }

      id = R.id.latest_preferences_close;
      ImageView latestPreferencesClose = ViewBindings.findChildViewById(rootView, id);
      if (latestPreferencesClose == null) {
        break missingId;
      }

      id = R.id.latest_preferences_recyclerview;
      RecyclerView latestPreferencesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (latestPreferencesRecyclerview == null) {
        break missingId;
      }

      id = R.id.latest_preferences_title;
      TextView latestPreferencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (latestPreferencesTitle == null) {
        break missingId;
      }

      id = R.id.latest_preferences_toolbar;
      MaterialToolbar latestPreferencesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (latestPreferencesToolbar == null) {
        break missingId;
      }

      // The private constructor does no checks of its own, so bind is the one place where the
      // seven views are verified non-null.
      return new LatestPreferencesDialogBinding((LinearLayout) rootView, filterOptionsSubtitle,
          filterOptionsTitle, latestPreferencesAppbar, latestPreferencesClose,
          latestPreferencesRecyclerview, latestPreferencesTitle, latestPreferencesToolbar);
    }
    // getResourceName turns the integer ID into its package:type/entry form; for a missing close
    // button the message ends with id/latest_preferences_close. It throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
