/*
 * Gives typed access to the views of the fragment_news_redzone layout, so callers need no lookups
 * of their own. Either inflate overload builds the layout and hands its root to bind. bind finds
 * each required child by ID in field order, stops at the first one that is absent and throws a
 * NullPointerException naming it; otherwise it passes every view to the private constructor. The
 * root must be a FrameLayout, because bind casts it both for the private root field and for
 * redzoneTopRoot. The fields are final and set once, so a binding only ever refers to the view
 * tree it was bound from.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cydevia.widget.LandscapeFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.cysario.sclib.R;

public final class FragmentNewsRedzoneBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and it is the same object as redzoneTopRoot, since bind stores
   * the root view in both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LandscapeFrameLayout embeddedVideoFullScreenContainer;

  @NonNull
  public final AppBarLayout newsRedzoneAppBar;

  @NonNull
  public final ImageView redzoneArticleLogo;

  @NonNull
  public final ImageView redzoneArticleShareButton;

  @NonNull
  public final TextView redzoneArticleTitle;

  @NonNull
  public final ImageView redzoneClose;

  @NonNull
  public final CoordinatorLayout redzoneCoordinatorRoot;

  @NonNull
  public final View redzoneNewsHandle;

  @NonNull
  public final Toolbar redzoneNewsToolbar;

  @NonNull
  public final ConstraintLayout redzoneSheet;

  /**
   * No lookup fills this field: bind assigns the root view itself, cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout redzoneTopRoot;

  @NonNull
  public final RecyclerView redzoneTrackerNewsRedzoneRecycler;

  @NonNull
  public final ViewPager2 redzoneTrackerViewpager;

  @NonNull
  public final LinearLayout titleLogoLayout;

  /**
   * Private, so the only instances are those built by bind after every argument has been checked
   * for null.
   */
  private FragmentNewsRedzoneBinding(@NonNull FrameLayout rootView,
      @NonNull LandscapeFrameLayout embeddedVideoFullScreenContainer,
      @NonNull AppBarLayout newsRedzoneAppBar, @NonNull ImageView redzoneArticleLogo,
      @NonNull ImageView redzoneArticleShareButton, @NonNull TextView redzoneArticleTitle,
      @NonNull ImageView redzoneClose, @NonNull CoordinatorLayout redzoneCoordinatorRoot,
      @NonNull View redzoneNewsHandle, @NonNull Toolbar redzoneNewsToolbar,
      @NonNull ConstraintLayout redzoneSheet, @NonNull FrameLayout redzoneTopRoot,
      @NonNull RecyclerView redzoneTrackerNewsRedzoneRecycler,
      @NonNull ViewPager2 redzoneTrackerViewpager, @NonNull LinearLayout titleLogoLayout) {
    this.rootView = rootView;
    this.embeddedVideoFullScreenContainer = embeddedVideoFullScreenContainer;
    this.newsRedzoneAppBar = newsRedzoneAppBar;
    this.redzoneArticleLogo = redzoneArticleLogo;
    this.redzoneArticleShareButton = redzoneArticleShareButton;
    this.redzoneArticleTitle = redzoneArticleTitle;
    this.redzoneClose = redzoneClose;
    this.redzoneCoordinatorRoot = redzoneCoordinatorRoot;
    this.redzoneNewsHandle = redzoneNewsHandle;
    this.redzoneNewsToolbar = redzoneNewsToolbar;
    this.redzoneSheet = redzoneSheet;
    this.redzoneTopRoot = redzoneTopRoot;
    this.redzoneTrackerNewsRedzoneRecycler = redzoneTrackerNewsRedzoneRecycler;
    this.redzoneTrackerViewpager = redzoneTrackerViewpager;
    this.titleLogoLayout = titleLogoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left detached and gets no layout params from a parent.
   */
  @NonNull
  public static FragmentNewsRedzoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsRedzoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, but it still receives parent so that the root's layout
    // params are made for that parent type; any attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_news_redzone, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several views are missing, only the first one checked is
   * reported.
   */
  @NonNull
  @SuppressWarnings("ResourceType")
  public static FragmentNewsRedzoneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // If every lookup succeeds, control reaches the return at the end of this block. A null result
    // breaks out with id still holding the failing ID and falls to the throw below.
    missingId: {
      id = R.id.embedded_video_full_screen_container;
      LandscapeFrameLayout embeddedVideoFullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (embeddedVideoFullScreenContainer == null) {
        break missingId;
      }

      id = R.id.news_redzone_app_bar;
      AppBarLayout newsRedzoneAppBar = ViewBindings.findChildViewById(rootView, id);
      if (newsRedzoneAppBar == null) {
        break missingId;
      }

      id = R.id.redzone_article_logo;
      ImageView redzoneArticleLogo = ViewBindings.findChildViewById(rootView, id);
      if (redzoneArticleLogo == null) {
        break missingId;
      }

      id = R.id.redzone_article_share_button;
      ImageView redzoneArticleShareButton = ViewBindings.findChildViewById(rootView, id);
      if (redzoneArticleShareButton == null) {
        break missingId;
      }

      id = R.id.redzone_article_title;
      TextView redzoneArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (redzoneArticleTitle == null) {
        break missingId;
      }

      id = R.id.redzone_close;
      ImageView redzoneClose = ViewBindings.findChildViewById(rootView, id);
      if (redzoneClose == null) {
        break missingId;
      }

      id = R.id.redzone_coordinator_root;
      CoordinatorLayout redzoneCoordinatorRoot = ViewBindings.findChildViewById(rootView, id);
      if (redzoneCoordinatorRoot == null) {
        break missingId;
      }

      id = R.id.redzone_news_handle;
      View redzoneNewsHandle = ViewBindings.findChildViewById(rootView, id);
      if (redzoneNewsHandle == null) {
        break missingId;
      }

      id = R.id.redzone_news_toolbar;
      Toolbar redzoneNewsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (redzoneNewsToolbar == null) {
        break missingId;
      }

      id = R.id.redzone_sheet;
      ConstraintLayout redzoneSheet = ViewBindings.findChildViewById(rootView, id);
      if (redzoneSheet == null) {
        break missingId;
      }

      // The root is cast here rather than searched for, so id is not updated. This cast runs only
      // after the ten lookups above succeed, and a root that is not a FrameLayout then gives a
      // ClassCastException instead of the missing-view message.
      FrameLayout redzoneTopRoot = (FrameLayout) rootView;

      id = R.id.redzone_tracker_news_redzone_recycler;
      RecyclerView redzoneTrackerNewsRedzoneRecycler = ViewBindings.findChildViewById(rootView, id);
      if (redzoneTrackerNewsRedzoneRecycler == null) {
        break missingId;
      }

      id = R.id.redzone_tracker_viewpager;
      ViewPager2 redzoneTrackerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (redzoneTrackerViewpager == null) {
        break missingId;
      }

      id = R.id.title_logo_layout;
      LinearLayout titleLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLogoLayout == null) {
        break missingId;
      }

      // The root is cast again for the private root field, so it and redzoneTopRoot hold the same
      // object.
      return new FragmentNewsRedzoneBinding((FrameLayout) rootView,
          embeddedVideoFullScreenContainer, newsRedzoneAppBar, redzoneArticleLogo,
          redzoneArticleShareButton, redzoneArticleTitle, redzoneClose, redzoneCoordinatorRoot,
          redzoneNewsHandle, redzoneNewsToolbar, redzoneSheet, redzoneTopRoot,
          redzoneTrackerNewsRedzoneRecycler, redzoneTrackerViewpager, titleLogoLayout);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form. For
    // example, if redzone_close is absent, the first five lookups succeed, id holds
    // R.id.redzone_close and the message ends with id/redzone_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
