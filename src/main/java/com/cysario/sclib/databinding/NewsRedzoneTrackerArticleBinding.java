/*
 * Binds the news_redzone_tracker_article layout, a ConstraintLayout root, to typed fields, one of
 * which is a nested binding for an included sub-layout. bind finds four direct children, aliases
 * the root, finds the included view and wraps it with RedzoneThumbnailIncludeBinding.bind. A
 * missing id ends bind with a NullPointerException naming it, and an exception from the nested
 * bind passes through unchanged.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class NewsRedzoneTrackerArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView articleContext;

  /**
   * A Barrier is a ConstraintLayout helper; bind only requires that it exists, like the other
   * children.
   */
  @NonNull
  public final Barrier articleContextBottomBarrier;

  @NonNull
  public final ImageView articleContextLogo;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final ConstraintLayout newsRedzoneTrackerArticle;

  /**
   * Holds a binding object rather than a View; its root is the child found under
   * rz_thumbnail_layout.
   */
  @NonNull
  public final RedzoneThumbnailIncludeBinding rzThumbnailLayout;

  private NewsRedzoneTrackerArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView articleContext, @NonNull Barrier articleContextBottomBarrier,
      @NonNull ImageView articleContextLogo, @NonNull TextView articleTitle,
      @NonNull ConstraintLayout newsRedzoneTrackerArticle,
      @NonNull RedzoneThumbnailIncludeBinding rzThumbnailLayout) {
    this.rootView = rootView;
    this.articleContext = articleContext;
    this.articleContextBottomBarrier = articleContextBottomBarrier;
    this.articleContextLogo = articleContextLogo;
    this.articleTitle = articleTitle;
    this.newsRedzoneTrackerArticle = newsRedzoneTrackerArticle;
    this.rzThumbnailLayout = rzThumbnailLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsRedzoneTrackerArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsRedzoneTrackerArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.news_redzone_tracker_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsRedzoneTrackerArticleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks here with id still set. For example, a missing article_title
    // leaves id at R.id.article_title, and the root alias and thumbnail are never reached.
    missingId: {
      id = R.id.article_context;
      TextView articleContext = ViewBindings.findChildViewById(rootView, id);
      if (articleContext == null) {
        break missingId;
      }

      id = R.id.article_context_bottom_barrier;
      Barrier articleContextBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (articleContextBottomBarrier == null) {
        break missingId;
      }

      id = R.id.article_context_logo;
      ImageView articleContextLogo = ViewBindings.findChildViewById(rootView, id);
      if (articleContextLogo == null) {
        break missingId;
      }

      id = R.id.article_title;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      // The root itself is exposed under this field, with no lookup and so no break.
      ConstraintLayout newsRedzoneTrackerArticle = (ConstraintLayout) rootView;

      id = R.id.rz_thumbnail_layout;
      View rzThumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (rzThumbnailLayout == null) {
        break missingId;
      }
      // Only the include's outer view is checked here. Whatever
      // RedzoneThumbnailIncludeBinding.bind throws leaves this method directly, because the code
      // after the block runs only on break.
      RedzoneThumbnailIncludeBinding binding_rzThumbnailLayout = RedzoneThumbnailIncludeBinding.bind(rzThumbnailLayout);

      // The root is cast again for rootView, so rootView and newsRedzoneTrackerArticle are one
      // object.
      return new NewsRedzoneTrackerArticleBinding((ConstraintLayout) rootView, articleContext,
          articleContextBottomBarrier, articleContextLogo, articleTitle, newsRedzoneTrackerArticle,
          binding_rzThumbnailLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
