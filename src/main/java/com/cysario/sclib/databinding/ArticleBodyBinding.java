/*
 * Wraps an inflated article_body layout, whose root is a LinearLayout, with typed references to
 * its four children. Every instance comes from bind, called either directly on an existing view or
 * through inflate. bind finds each child by ID and wraps the two included sub-layouts in their own
 * bindings. Only then does it call the private constructor, so every public field is non-null once
 * an instance exists.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.news.article.ui.ArticleBodyView;
import com.cysario.sclib.R;
import com.cyratra.android.TaboolaWidget;

public final class ArticleBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArticleBodyView articleBodyView;

  @NonNull
  public final ArticleHeroIncludeBinding articleHeroInclude;

  @NonNull
  public final ArticleRecommendedBinding articleRecommendedContainer;

  @NonNull
  public final TaboolaWidget articleTaboolaWidget;

  private ArticleBodyBinding(@NonNull LinearLayout rootView, @NonNull ArticleBodyView articleBodyView,
      @NonNull ArticleHeroIncludeBinding articleHeroInclude,
      @NonNull ArticleRecommendedBinding articleRecommendedContainer,
      @NonNull TaboolaWidget articleTaboolaWidget) {
    this.rootView = rootView;
    this.articleBodyView = articleBodyView;
    this.articleHeroInclude = articleHeroInclude;
    this.articleRecommendedContainer = articleRecommendedContainer;
    this.articleTaboolaWidget = articleTaboolaWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so bind sees this layout's own root. When parent is
    // given, it only supplies layout params. Attaching happens afterwards through addView, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.article_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleBodyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    // The labeled block lets each failed lookup jump to the error path with id still holding the
    // ID that failed. For example, if article_body_view is found but article_hero_include is not,
    // id equals R.id.article_hero_include and the message names that resource.
    missingId: {
      id = R.id.article_body_view;
      ArticleBodyView articleBodyView = ViewBindings.findChildViewById(rootView, id);
      if (articleBodyView == null) {
        break missingId;
      }

      id = R.id.article_hero_include;
      View articleHeroInclude = ViewBindings.findChildViewById(rootView, id);
      if (articleHeroInclude == null) {
        break missingId;
      }
      // The included view is passed to its own bind, so a child missing inside the include throws
      // from that nested call, reporting the nested ID rather than one from this method.
      ArticleHeroIncludeBinding binding_articleHeroInclude_include = ArticleHeroIncludeBinding.bind(articleHeroInclude);

      id = R.id.article_recommended_container;
      View articleRecommendedContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleRecommendedContainer == null) {
        break missingId;
      }
      ArticleRecommendedBinding binding_articleRecommendedContainer_include = ArticleRecommendedBinding.bind(articleRecommendedContainer);

      id = R.id.article_taboola_widget;
      TaboolaWidget articleTaboolaWidget = ViewBindings.findChildViewById(rootView, id);
      if (articleTaboolaWidget == null) {
        break missingId;
      }

      return new ArticleBodyBinding((LinearLayout) rootView, articleBodyView,
          binding_articleHeroInclude_include, binding_articleRecommendedContainer_include,
          articleTaboolaWidget);
    }
    // getResourceName returns the full package:type/entry name of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
