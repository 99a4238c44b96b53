/*
 * Gives typed access to the views of the conference-standings screen layout, whose root is a
 * LinearLayout holding an ad view, an app bar, a content frame and a toolbar. inflate builds the
 * view tree from the layout resource and passes it to bind, or bind can be called directly on a
 * tree that already exists. bind looks up each child id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. All references are final and set once
 * in the constructor, so each instance stays tied to the one tree it was bound to.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class ActivityStandingsConferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportsAdView standingsConfAdView;

  @NonNull
  public final AppBarLayout standingsConfAppbarLayout;

  @NonNull
  public final FrameLayout standingsConfContent;

  @NonNull
  public final MaterialToolbar standingsConfToolbar;

  /**
   * Private, so every instance comes from bind, which has already checked that each of the four
   * views is non-null.
   */
  private ActivityStandingsConferenceBinding(@NonNull LinearLayout rootView,
      @NonNull SportsAdView standingsConfAdView, @NonNull AppBarLayout standingsConfAppbarLayout,
      @NonNull FrameLayout standingsConfContent, @NonNull MaterialToolbar standingsConfToolbar) {
    this.rootView = rootView;
    this.standingsConfAdView = standingsConfAdView;
    this.standingsConfAppbarLayout = standingsConfAppbarLayout;
    this.standingsConfContent = standingsConfContent;
    this.standingsConfToolbar = standingsConfToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStandingsConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStandingsConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToParent false, so parent only supplies layout
    // parameters. Attaching is done by hand on the next lines, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_standings_conference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStandingsConferenceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // This id and the toolbar id come from another package's R class, while the layout and the
      // other two ids come from this library's R.
      id = com.handmark.sportcaster.R.id.standings_conf_ad_view;
      SportsAdView standingsConfAdView = ViewBindings.findChildViewById(rootView, id);
      if (standingsConfAdView == null) {
        break missingId;
      }

      id = R.id.standings_conf_appbar_layout;
      AppBarLayout standingsConfAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (standingsConfAppbarLayout == null) {
        break missingId;
      }

      id = R.id.standings_conf_content;
      FrameLayout standingsConfContent = ViewBindings.findChildViewById(rootView, id);
      if (standingsConfContent == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.standings_conf_toolbar;
      MaterialToolbar standingsConfToolbar = ViewBindings.findChildViewById(rootView, id);
      if (standingsConfToolbar == null) {
        break missingId;
      }

      // All four children were found by this point; the cast still throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityStandingsConferenceBinding((LinearLayout) rootView, standingsConfAdView,
          standingsConfAppbarLayout, standingsConfContent, standingsConfToolbar);
    }
    // Reached only through a break. With the content frame missing, for example, the message ends
    // in id/standings_conf_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
