/*
 * Binds the pool home container layout, whose root is a FrameLayout. It holds an ad view, an app
 * bar with toolbar, title and sponsor image, a loading indicator, and two fragment containers.
 * inflate produces the root and passes it to bind. bind resolves all eight children by id in order
 * and builds the binding through a private constructor, or throws a NullPointerException naming
 * the first missing id.
 */
package com.cysario.sclib.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

@SuppressWarnings({"unused"})
@SuppressLint({"NonConstantResourceId", "UnknownNullness"})
public final class FragmentPoolHomeContainerBinding implements ViewBinding {
  // A FrameLayout, unlike the ConstraintLayout roots of the pool-creation bindings. getRoot
  // returns it with that type.
  @NonNull
  private final FrameLayout rootView;

  // Looked up through R.id.adView, the one id in this layout written in camel case rather than
  // with underscores.
  @NonNull
  public final SportsAdView adView;

  @NonNull
  public final AppBarLayout poolHomeAppbar;

  @NonNull
  public final ProgressBar poolHomeLoadingIndicator;

  // A child container found by id, not the binding root, despite its name. getRoot returns the
  // outer FrameLayout.
  @NonNull
  public final FragmentContainerView poolHomeRoot;

  @NonNull
  public final ImageView poolHomeSponsor;

  @NonNull
  public final TextView poolHomeTitle;

  @NonNull
  public final MaterialToolbar poolHomeToolbar;

  @NonNull
  public final FragmentContainerView tipContainer;

  private FragmentPoolHomeContainerBinding(@NonNull FrameLayout rootView,
      @NonNull SportsAdView adView, @NonNull AppBarLayout poolHomeAppbar,
      @NonNull ProgressBar poolHomeLoadingIndicator, @NonNull FragmentContainerView poolHomeRoot,
      @NonNull ImageView poolHomeSponsor, @NonNull TextView poolHomeTitle,
      @NonNull MaterialToolbar poolHomeToolbar, @NonNull FragmentContainerView tipContainer) {
    this.rootView = rootView;
    this.adView = adView;
    this.poolHomeAppbar = poolHomeAppbar;
    this.poolHomeLoadingIndicator = poolHomeLoadingIndicator;
    this.poolHomeRoot = poolHomeRoot;
    this.poolHomeSponsor = poolHomeSponsor;
    this.poolHomeTitle = poolHomeTitle;
    this.poolHomeToolbar = poolHomeToolbar;
    this.tipContainer = tipContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoolHomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // The root is inflated detached and added to parent only when asked. With attachToParent true, a
  // non-null parent is required.
  @NonNull
  public static FragmentPoolHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pool_home_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // rootView must be a FrameLayout whose descendants include all eight ids. The first absent id
  // ends the lookup.
  @NonNull
  public static FragmentPoolHomeContainerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.adView;
      // The assignment casts the found view to SportsAdView. A different view class with this id
      // throws ClassCastException instead of reaching the missing-view path.
      SportsAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.pool_home_appbar;
      AppBarLayout poolHomeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (poolHomeAppbar == null) {
        break missingId;
      }

      id = R.id.pool_home_loading_indicator;
      ProgressBar poolHomeLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (poolHomeLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.pool_home_root;
      FragmentContainerView poolHomeRoot = ViewBindings.findChildViewById(rootView, id);
      if (poolHomeRoot == null) {
        break missingId;
      }

      id = R.id.pool_home_sponsor;
      ImageView poolHomeSponsor = ViewBindings.findChildViewById(rootView, id);
      if (poolHomeSponsor == null) {
        break missingId;
      }

      id = R.id.pool_home_title;
      TextView poolHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (poolHomeTitle == null) {
        break missingId;
      }

      id = R.id.pool_home_toolbar;
      MaterialToolbar poolHomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (poolHomeToolbar == null) {
        break missingId;
      }

      id = R.id.tip_container;
      FragmentContainerView tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      // The root's class is checked only by this cast, after all children have been found.
      return new FragmentPoolHomeContainerBinding((FrameLayout) rootView, adView, poolHomeAppbar,
          poolHomeLoadingIndicator, poolHomeRoot, poolHomeSponsor, poolHomeTitle, poolHomeToolbar,
          tipContainer);
    }
    // Example: if tip_container is missing, the seven earlier lookups pass. id is then
    // R.id.tip_container, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
