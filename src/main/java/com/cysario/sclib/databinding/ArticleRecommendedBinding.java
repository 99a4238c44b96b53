/*
 * Binds the article_recommended layout, whose RelativeLayout root is itself the container field
 * and holds a divider view, a text view and a TopVideosWidget. bind takes the container by casting
 * the root, then looks up the other three ids in order and throws, naming the first one missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.TopVideosWidget;
import com.cysario.sclib.R;

public final class ArticleRecommendedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout articleRecommendedContainer;

  @NonNull
  public final View articleRecommendedDiv;

  @NonNull
  public final TextView articleRecommendedText;

  @NonNull
  public final TopVideosWidget articleTopVideos;

  private ArticleRecommendedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout articleRecommendedContainer, @NonNull View articleRecommendedDiv,
      @NonNull TextView articleRecommendedText, @NonNull TopVideosWidget articleTopVideos) {
    this.rootView = rootView;
    this.articleRecommendedContainer = articleRecommendedContainer;
    this.articleRecommendedDiv = articleRecommendedDiv;
    this.articleRecommendedText = articleRecommendedText;
    this.articleTopVideos = articleTopVideos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the parent's layout params; the addView below attaches and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.article_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleRecommendedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The container is the root, which a lookup among its children would not find, so it is cast
      // directly; a root that is not a RelativeLayout throws ClassCastException before any id is
      // checked.
      RelativeLayout articleRecommendedContainer = (RelativeLayout) rootView;

      id = R.id.article_recommended_div;
      View articleRecommendedDiv = ViewBindings.findChildViewById(rootView, id);
      if (articleRecommendedDiv == null) {
        break missingId;
      }

      id = R.id.article_recommended_text;
      TextView articleRecommendedText = ViewBindings.findChildViewById(rootView, id);
      if (articleRecommendedText == null) {
        break missingId;
      }

      // Typed as TopVideosWidget, so a view with this id but another class fails on assignment
      // with ClassCastException.
      id = R.id.article_top_videos;
      TopVideosWidget articleTopVideos = ViewBindings.findChildViewById(rootView, id);
      if (articleTopVideos == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed.
      return new ArticleRecommendedBinding((RelativeLayout) rootView, articleRecommendedContainer,
          articleRecommendedDiv, articleRecommendedText, articleTopVideos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
