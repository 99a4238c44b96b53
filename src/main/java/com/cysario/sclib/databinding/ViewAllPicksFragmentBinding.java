/*
 * Binds the view_all_picks_fragment layout: a RelativeLayout root holding a SportsAdView, a
 * SwipeRefreshLayout, a RecyclerView, a ProgressBar, a LinearLayout named valuesContainerHeader
 * and four TextViews. inflate builds the tree and hands the root to bind, which resolves nine
 * children by id in field order and reuses the root for viewAllPicksFragment. It returns one
 * holder in which every reference is non-null. A missing child stops bind at that point and raises
 * a NullPointerException naming its resource, so callers never receive a partly filled binding.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cysario.sclib.R;

public final class ViewAllPicksFragmentBinding implements ViewBinding {
  /**
   * Same object as viewAllPicksFragment; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A view type from the imported ads package; bind requires it to be present like every other
   * child.
   */
  @NonNull
  public final SportsAdView adView;

  @NonNull
  public final SwipeRefreshLayout contentRefreshLayout;

  @NonNull
  public final TextView mnfHeader;

  @NonNull
  public final TextView noResultsText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView ptsHeader;

  @NonNull
  public final LinearLayout valuesContainerHeader;

  @NonNull
  public final RecyclerView valuesListView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so the layout's root must be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout viewAllPicksFragment;

  @NonNull
  public final TextView ytdHeader;

  private ViewAllPicksFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull SportsAdView adView, @NonNull SwipeRefreshLayout contentRefreshLayout,
      @NonNull TextView mnfHeader, @NonNull TextView noResultsText, @NonNull ProgressBar progress,
      @NonNull TextView ptsHeader, @NonNull LinearLayout valuesContainerHeader,
      @NonNull RecyclerView valuesListView, @NonNull RelativeLayout viewAllPicksFragment,
      @NonNull TextView ytdHeader) {
    this.rootView = rootView;
    this.adView = adView;
    this.contentRefreshLayout = contentRefreshLayout;
    this.mnfHeader = mnfHeader;
    this.noResultsText = noResultsText;
    this.progress = progress;
    this.ptsHeader = ptsHeader;
    this.valuesContainerHeader = valuesContainerHeader;
    this.valuesListView = valuesListView;
    this.viewAllPicksFragment = viewAllPicksFragment;
    this.ytdHeader = ytdHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllPicksFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllPicksFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching is done separately below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_all_picks_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllPicksFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups follow this order and stop at the first miss. For example, with progress and
      // ytd_header both absent, the message reports progress because it is checked first.
      id = R.id.adView;
      SportsAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.content_refresh_layout;
      SwipeRefreshLayout contentRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mnf_header;
      TextView mnfHeader = ViewBindings.findChildViewById(rootView, id);
      if (mnfHeader == null) {
        break missingId;
      }

      id = R.id.no_results_text;
      TextView noResultsText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.pts_header;
      TextView ptsHeader = ViewBindings.findChildViewById(rootView, id);
      if (ptsHeader == null) {
        break missingId;
      }

      id = R.id.values_container_header;
      LinearLayout valuesContainerHeader = ViewBindings.findChildViewById(rootView, id);
      if (valuesContainerHeader == null) {
        break missingId;
      }

      id = R.id.values_list_view;
      RecyclerView valuesListView = ViewBindings.findChildViewById(rootView, id);
      if (valuesListView == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here. That happens after the first eight lookups succeed and before
      // ytd_header is checked.
      RelativeLayout viewAllPicksFragment = (RelativeLayout) rootView;

      id = R.id.ytd_header;
      TextView ytdHeader = ViewBindings.findChildViewById(rootView, id);
      if (ytdHeader == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as viewAllPicksFragment.
      return new ViewAllPicksFragmentBinding((RelativeLayout) rootView, adView,
          contentRefreshLayout, mnfHeader, noResultsText, progress, ptsHeader,
          valuesContainerHeader, valuesListView, viewAllPicksFragment, ytdHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
