/*
 * Gives typed, non-null access to the article activity layout, which has a ConstraintLayout root
 * that also serves as articleActivityRoot. Its children are an app bar, a toolbar, a fragment
 * container and a FrameLayout for full-screen embedded video. The inflate overloads inflate the
 * layout and pass it to bind. bind casts the root first, then resolves the four children by id in
 * order, and returns a holder only when all are present.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

/**
 * The private constructor means only bind creates instances. getRoot and articleActivityRoot
 * return the same view.
 */
public final class ActivityArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout articleActivityRoot;

  @NonNull
  public final AppBarLayout articleAppbarlayout;

  @NonNull
  public final FragmentContainerView articleFragmentContainer;

  @NonNull
  public final MaterialToolbar articleParentToolbar;

  @NonNull
  public final FrameLayout embeddedVideoFullScreenContainer;

  private ActivityArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout articleActivityRoot, @NonNull AppBarLayout articleAppbarlayout,
      @NonNull FragmentContainerView articleFragmentContainer,
      @NonNull MaterialToolbar articleParentToolbar,
      @NonNull FrameLayout embeddedVideoFullScreenContainer) {
    this.rootView = rootView;
    this.articleActivityRoot = articleActivityRoot;
    this.articleAppbarlayout = articleAppbarlayout;
    this.articleFragmentContainer = articleFragmentContainer;
    this.articleParentToolbar = articleParentToolbar;
    this.embeddedVideoFullScreenContainer = embeddedVideoFullScreenContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching happens below only when requested.
    // attachToParent true with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any id is recorded, so a root that is not a ConstraintLayout
      // throws ClassCastException at once rather than the missing-view exception.
      ConstraintLayout articleActivityRoot = (ConstraintLayout) rootView;

      // Each lookup stores its id first, so a break names the first child that was not found. If
      // the app bar, container and toolbar exist but embedded_video_full_screen_container does
      // not, the message names that container.
      id = R.id.article_appbarlayout;
      AppBarLayout articleAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (articleAppbarlayout == null) {
        break missingId;
      }

      id = R.id.article_fragment_container;
      FragmentContainerView articleFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleFragmentContainer == null) {
        break missingId;
      }

      id = R.id.article_parent_toolbar;
      MaterialToolbar articleParentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (articleParentToolbar == null) {
        break missingId;
      }

      id = R.id.embedded_video_full_screen_container;
      FrameLayout embeddedVideoFullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (embeddedVideoFullScreenContainer == null) {
        break missingId;
      }

      // The root was already cast above, so this repeated cast cannot fail once this line is
      // reached.
      return new ActivityArticleBinding((ConstraintLayout) rootView, articleActivityRoot,
          articleAppbarlayout, articleFragmentContainer, articleParentToolbar,
          embeddedVideoFullScreenContainer);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
