/*
 * Inflates the home_sprinklr_mixed_media_item layout and exposes its ConstraintLayout root with
 * six required descendants, including a ViewPager2 and a TabLayout. Both inflate overloads pass
 * the inflated root to bind. bind checks each descendant in order and calls the private
 * constructor only when all six are found. Nothing in this class links the pager to the tab
 * layout, so any pairing of dots to pages happens in calling code.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataView;
import com.cydevia.leaguesections.home.common.ui.views.ContentOverflowMenuView;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class HomeSprinklrMixedMediaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentMetaDataView sprinklrMixedMediaMetadata;

  @NonNull
  public final TextView sprinklrMixedMediaSeeMore;

  @NonNull
  public final TextView sprinklrMixedMediaTitle;

  @NonNull
  public final ContentOverflowMenuView sprinklrOverflowMenu;

  @NonNull
  public final ViewPager2 sprinklrViewPager;

  @NonNull
  public final TabLayout sprinklrViewPagerDots;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field stays non-null for the
   * life of the binding.
   */
  private HomeSprinklrMixedMediaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentMetaDataView sprinklrMixedMediaMetadata,
      @NonNull TextView sprinklrMixedMediaSeeMore, @NonNull TextView sprinklrMixedMediaTitle,
      @NonNull ContentOverflowMenuView sprinklrOverflowMenu, @NonNull ViewPager2 sprinklrViewPager,
      @NonNull TabLayout sprinklrViewPagerDots) {
    this.rootView = rootView;
    this.sprinklrMixedMediaMetadata = sprinklrMixedMediaMetadata;
    this.sprinklrMixedMediaSeeMore = sprinklrMixedMediaSeeMore;
    this.sprinklrMixedMediaTitle = sprinklrMixedMediaTitle;
    this.sprinklrOverflowMenu = sprinklrOverflowMenu;
    this.sprinklrViewPager = sprinklrViewPager;
    this.sprinklrViewPagerDots = sprinklrViewPagerDots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSprinklrMixedMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSprinklrMixedMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters. Attaching is done separately, so bind
    // always gets the layout's root.
    View root = inflater.inflate(R.layout.home_sprinklr_mixed_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSprinklrMixedMediaItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the id that was not found.
    int id;
    // The first null lookup leaves the block with id set to that view's id, and later views are
    // not checked. For example, if the title is missing, the metadata and see-more checks pass,
    // the title check breaks, and its name is reported.
    missingId: {
      id = R.id.sprinklr_mixed_media_metadata;
      // The inferred type must match the class declared in the layout, or this throws
      // ClassCastException rather than reaching the missing-view message.
      ContentMetaDataView sprinklrMixedMediaMetadata = ViewBindings.findChildViewById(rootView, id);
      if (sprinklrMixedMediaMetadata == null) {
        break missingId;
      }

      id = R.id.sprinklr_mixed_media_see_more;
      TextView sprinklrMixedMediaSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (sprinklrMixedMediaSeeMore == null) {
        break missingId;
      }

      id = R.id.sprinklr_mixed_media_title;
      TextView sprinklrMixedMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (sprinklrMixedMediaTitle == null) {
        break missingId;
      }

      id = R.id.sprinklr_overflow_menu;
      ContentOverflowMenuView sprinklrOverflowMenu = ViewBindings.findChildViewById(rootView, id);
      if (sprinklrOverflowMenu == null) {
        break missingId;
      }

      // The pager and its dots are separate required lookups. If either is absent, bind throws, so
      // a layout without the dots cannot be bound here.
      id = R.id.sprinklr_view_pager;
      ViewPager2 sprinklrViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sprinklrViewPager == null) {
        break missingId;
      }

      id = R.id.sprinklr_view_pager_dots;
      TabLayout sprinklrViewPagerDots = ViewBindings.findChildViewById(rootView, id);
      if (sprinklrViewPagerDots == null) {
        break missingId;
      }

      return new HomeSprinklrMixedMediaItemBinding((ConstraintLayout) rootView,
          sprinklrMixedMediaMetadata, sprinklrMixedMediaSeeMore, sprinklrMixedMediaTitle,
          sprinklrOverflowMenu, sprinklrViewPager, sprinklrViewPagerDots);
    }
    // Converts the numeric id to its resource name, in the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
