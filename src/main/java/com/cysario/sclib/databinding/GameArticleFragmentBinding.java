/*
 * Binds an article screen whose SwipeRefreshLayout root also serves as the refresh field and holds
 * a NestedScrollView and two included layouts. bind finds each included view by id and hands it to
 * that layout's own binding class. An exception from one of those nested bind calls passes through
 * uncaught rather than becoming this class's message. The outer binding is built only after all
 * four pieces resolve.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class GameArticleFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * A child binding for the included body; its views are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final ArticleBodyBinding articleBody;

  /**
   * This is the same object as rootView, set by casting the root rather than by a lookup.
   */
  @NonNull
  public final SwipeRefreshLayout articleBodyRefresh;

  @NonNull
  public final NestedScrollView articleNestedScrollview;

  @NonNull
  public final PreviewRecapHorizontalScrollerBinding articleVideoScroller;

  private GameArticleFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ArticleBodyBinding articleBody, @NonNull SwipeRefreshLayout articleBodyRefresh,
      @NonNull NestedScrollView articleNestedScrollview,
      @NonNull PreviewRecapHorizontalScrollerBinding articleVideoScroller) {
    this.rootView = rootView;
    this.articleBody = articleBody;
    this.articleBodyRefresh = articleBodyRefresh;
    this.articleNestedScrollview = articleNestedScrollview;
    this.articleVideoScroller = articleVideoScroller;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameArticleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the view is added by hand afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.game_article_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameArticleFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.article_body;
      View articleBody = rootView.findViewById(id);
      if (articleBody == null) {
        break missingId;
      }
      // Called right after the null check and before the remaining lookups. If it throws, the
      // scroll view and scroller are never checked.
      ArticleBodyBinding binding_articleBody = ArticleBodyBinding.bind(articleBody);

      // The root itself needs no lookup, and id keeps the body's value.
      SwipeRefreshLayout articleBodyRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.article_nested_scrollview;
      NestedScrollView articleNestedScrollview = (NestedScrollView) rootView.findViewById(id);
      if (articleNestedScrollview == null) {
        break missingId;
      }

      id = R.id.article_video_scroller;
      // Looked up as a plain View because only its nested binding is stored; the view itself is
      // not kept in a field.
      View articleVideoScroller = rootView.findViewById(id);
      if (articleVideoScroller == null) {
        break missingId;
      }
      PreviewRecapHorizontalScrollerBinding binding_articleVideoScroller = PreviewRecapHorizontalScrollerBinding.bind(articleVideoScroller);

      return new GameArticleFragmentBinding((SwipeRefreshLayout) rootView, binding_articleBody,
          articleBodyRefresh, articleNestedScrollview, binding_articleVideoScroller);
    }
    // The message can name only ids looked up in this method; views inside the included layouts
    // are not checked here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
