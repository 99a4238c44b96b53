/*
 * Binds the article layout, a ConstraintLayout root, to typed fields covering the body view, a
 * media pager with its dot tabs, a nested scroll view, ad and recommendation slots, a classic unit
 * view and a touch-aware frame. Four fields (error view, recommended container, header and
 * sponsored header) are themselves bindings, built by passing the found view to that binding
 * type's own bind. bind walks the ids in a fixed order, building each nested binding right after
 * its view is found, and throws naming the first id with no view. articleLayout is not looked up
 * but is the root itself.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cydevia.ads.SportsAdView;
import com.cydevia.news.article.ui.ArticleBodyView;
import com.cydevia.widget.TouchDispatchListenerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;
import com.cyratra.android.TBLClassicUnit;

public final class FragmentArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArticleBodyView articleBodyView;

  /**
   * Holds a nested binding object for the error view rather than the view itself; its inner views
   * are reached through that binding.
   */
  @NonNull
  public final CommonInlineMessageBinding articleErrorView;

  /**
   * Same object as rootView, so getRoot() and articleLayout are interchangeable.
   */
  @NonNull
  public final ConstraintLayout articleLayout;

  @NonNull
  public final NestedScrollView articleNestedScrollview;

  @NonNull
  public final SportsAdView articleParentAdview;

  @NonNull
  public final ArticleRecommendedBinding articleRecommendedContainer;

  @NonNull
  public final TBLClassicUnit articleTaboolaClassicUnit;

  @NonNull
  public final ArticleHeaderBinding header;

  @NonNull
  public final TabLayout mediaItemDots;

  @NonNull
  public final ViewPager2 mediaViewPager;

  @NonNull
  public final ArticleSponsoredBinding sponsoredByHeader;

  @NonNull
  public final TouchDispatchListenerFrameLayout touchAwareContainer;

  private FragmentArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArticleBodyView articleBodyView,
      @NonNull CommonInlineMessageBinding articleErrorView,
      @NonNull ConstraintLayout articleLayout,
      @NonNull NestedScrollView articleNestedScrollview,
      @NonNull SportsAdView articleParentAdview,
      @NonNull ArticleRecommendedBinding articleRecommendedContainer,
      @NonNull TBLClassicUnit articleTaboolaClassicUnit, @NonNull ArticleHeaderBinding header,
      @NonNull TabLayout mediaItemDots, @NonNull ViewPager2 mediaViewPager,
      @NonNull ArticleSponsoredBinding sponsoredByHeader,
      @NonNull TouchDispatchListenerFrameLayout touchAwareContainer) {
    this.rootView = rootView;
    this.articleBodyView = articleBodyView;
    this.articleErrorView = articleErrorView;
    this.articleLayout = articleLayout;
    this.articleNestedScrollview = articleNestedScrollview;
    this.articleParentAdview = articleParentAdview;
    this.articleRecommendedContainer = articleRecommendedContainer;
    this.articleTaboolaClassicUnit = articleTaboolaClassicUnit;
    this.header = header;
    this.mediaItemDots = mediaItemDots;
    this.mediaViewPager = mediaViewPager;
    this.sponsoredByHeader = sponsoredByHeader;
    this.touchAwareContainer = touchAwareContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the inflater returns the ConstraintLayout root itself;
    // attaching, when asked, is done by addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out with id still holding the id just searched for,
    // and the code after the block turns it into an exception.
    missingId: {
      id = R.id.article_body_view;
      ArticleBodyView articleBodyView = ViewBindings.findChildViewById(rootView, id);
      if (articleBodyView == null) {
        break missingId;
      }

      id = R.id.article_error_view;
      View articleErrorView = ViewBindings.findChildViewById(rootView, id);
      if (articleErrorView == null) {
        break missingId;
      }
      // The nested bind runs at once, so an exception it raises surfaces before any of the later
      // ids are checked.
      CommonInlineMessageBinding binding_articleErrorView = CommonInlineMessageBinding.bind(articleErrorView);

      // Taken from the root by cast rather than by id lookup, so no missing-view break can come
      // from it; a root that is not a ConstraintLayout throws ClassCastException here, after the
      // first two lookups.
      ConstraintLayout articleLayout = (ConstraintLayout) rootView;

      id = R.id.article_nested_scrollview;
      NestedScrollView articleNestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (articleNestedScrollview == null) {
        break missingId;
      }

      id = R.id.article_parent_adview;
      SportsAdView articleParentAdview = ViewBindings.findChildViewById(rootView, id);
      if (articleParentAdview == null) {
        break missingId;
      }

      id = R.id.article_recommended_container;
      // Looked up as a plain View because only its nested binding is kept; the raw view is not
      // stored.
      View articleRecommendedContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleRecommendedContainer == null) {
        break missingId;
      }
      ArticleRecommendedBinding binding_articleRecommendedContainer = ArticleRecommendedBinding.bind(articleRecommendedContainer);

      id = R.id.article_taboola_classic_unit;
      TBLClassicUnit articleTaboolaClassicUnit = ViewBindings.findChildViewById(rootView, id);
      if (articleTaboolaClassicUnit == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ArticleHeaderBinding binding_header = ArticleHeaderBinding.bind(header);

      id = R.id.media_item_dots;
      TabLayout mediaItemDots = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemDots == null) {
        break missingId;
      }

      id = R.id.media_view_pager;
      ViewPager2 mediaViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewPager == null) {
        break missingId;
      }

      id = R.id.sponsored_by_header;
      View sponsoredByHeader = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredByHeader == null) {
        break missingId;
      }
      ArticleSponsoredBinding binding_sponsoredByHeader = ArticleSponsoredBinding.bind(sponsoredByHeader);

      id = R.id.touch_aware_container;
      // Last lookup: if this is the only view missing, the message names touch_aware_container
      // after all nested bindings were already built.
      TouchDispatchListenerFrameLayout touchAwareContainer = ViewBindings.findChildViewById(rootView, id);
      if (touchAwareContainer == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already cast into articleLayout.
      return new FragmentArticleBinding((ConstraintLayout) rootView, articleBodyView,
          binding_articleErrorView, articleLayout, articleNestedScrollview, articleParentAdview,
          binding_articleRecommendedContainer, articleTaboolaClassicUnit, binding_header,
          mediaItemDots, mediaViewPager, binding_sponsoredByHeader, touchAwareContainer);
    }
    // Resolves id to a name in the form package:type/entry for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
