/*
 * Binds fragment_ftue_recommended as typed public fields: a CoordinatorLayout root with an app
 * bar, toolbar and title, a header TextView, a RecyclerView and a RecommendedBottomTray. The
 * inflate overloads inflate unattached, add the root to the parent only on request, and pass it to
 * bind. bind looks up six views by ID in order. It either returns a binding with all fields set or
 * throws, naming the first absent ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ftue.recommended.ui.RecommendedBottomTray;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentFtueRecommendedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecommendedBottomTray bottomTray;

  @NonNull
  public final TextView recommendedHeader;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind sets this to the root view itself rather than finding it by ID, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentFtueRecommendedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecommendedBottomTray bottomTray,
      @NonNull TextView recommendedHeader, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout root, @NonNull MaterialToolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomTray = bottomTray;
    this.recommendedHeader = recommendedHeader;
    this.recyclerView = recyclerView;
    this.root = root;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtueRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout. When attachToParent is true, the root is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ftue_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueRecommendedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_tray;
      // This lookup is typed to RecommendedBottomTray. A view of another class under this ID would
      // fail the implicit cast with ClassCastException rather than the missing-view error.
      RecommendedBottomTray bottomTray = ViewBindings.findChildViewById(rootView, id);
      if (bottomTray == null) {
        break missingId;
      }

      id = R.id.recommended_header;
      TextView recommendedHeader = ViewBindings.findChildViewById(rootView, id);
      if (recommendedHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is taken from the root without a lookup, so id is left at recycler_view's value; only
      // the lookups that follow can reach the throw.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentFtueRecommendedBinding((CoordinatorLayout) rootView, appBarLayout,
          bottomTray, recommendedHeader, recyclerView, root, toolbar, toolbarTitle);
    }
    // If only toolbar_title is absent, id holds R.id.toolbar_title here, and the message ends with
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
