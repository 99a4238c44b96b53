/*
 * Holds typed references to the views of the fragment_picks_pool_home_container layout, whose root
 * must be a FrameLayout. Both inflate methods end in bind, which looks up each required id under
 * the root in a fixed order. bind throws a NullPointerException naming the first id that yields no
 * view, and otherwise passes everything to the private constructor. The view at
 * picks_pool_home_error_message is the one entry held differently: it is wrapped in its own
 * CommonInlineMessageBinding, so this binding nests another.
 */
package com.cysario.sclib.databinding;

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
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

/**
 * Final fields set once in the constructor, so the references capture the tree only as bind saw
 * it.
 */
public final class FragmentPicksPoolHomeContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SportsAdView picksPoolHomeAdView;

  /**
   * A binding object, not a view: bind wraps the view found at picks_pool_home_error_message, and
   * its inner views are reached through this object.
   */
  @NonNull
  public final CommonInlineMessageBinding picksPoolHomeErrorMessage;

  @NonNull
  public final FragmentContainerView picksPoolHomeFragment;

  /**
   * Not looked up: bind fills it with the root itself, so it is the same object as rootView and
   * getRoot().
   */
  @NonNull
  public final FrameLayout picksPoolHomeFrameLayout;

  @NonNull
  public final AppBarLayout picksPoolHomeLobbyAppbar;

  @NonNull
  public final ProgressBar picksPoolHomeProgressBar;

  @NonNull
  public final TabLayout picksPoolHomeTabs;

  @NonNull
  public final MaterialToolbar picksPoolHomeToolbar;

  @NonNull
  public final FragmentContainerView picksPoolHomeTooltipContainer;

  @NonNull
  public final FragmentContainerView tipContainer;

  @NonNull
  public final TextView toolbarPoweredBy;

  @NonNull
  public final ImageView toolbarPoweredByLogo;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private FragmentPicksPoolHomeContainerBinding(@NonNull FrameLayout rootView,
      @NonNull SportsAdView picksPoolHomeAdView,
      @NonNull CommonInlineMessageBinding picksPoolHomeErrorMessage,
      @NonNull FragmentContainerView picksPoolHomeFragment,
      @NonNull FrameLayout picksPoolHomeFrameLayout, @NonNull AppBarLayout picksPoolHomeLobbyAppbar,
      @NonNull ProgressBar picksPoolHomeProgressBar, @NonNull TabLayout picksPoolHomeTabs,
      @NonNull MaterialToolbar picksPoolHomeToolbar,
      @NonNull FragmentContainerView picksPoolHomeTooltipContainer,
      @NonNull FragmentContainerView tipContainer, @NonNull TextView toolbarPoweredBy,
      @NonNull ImageView toolbarPoweredByLogo, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.picksPoolHomeAdView = picksPoolHomeAdView;
    this.picksPoolHomeErrorMessage = picksPoolHomeErrorMessage;
    this.picksPoolHomeFragment = picksPoolHomeFragment;
    this.picksPoolHomeFrameLayout = picksPoolHomeFrameLayout;
    this.picksPoolHomeLobbyAppbar = picksPoolHomeLobbyAppbar;
    this.picksPoolHomeProgressBar = picksPoolHomeProgressBar;
    this.picksPoolHomeTabs = picksPoolHomeTabs;
    this.picksPoolHomeToolbar = picksPoolHomeToolbar;
    this.picksPoolHomeTooltipContainer = picksPoolHomeTooltipContainer;
    this.tipContainer = tipContainer;
    this.toolbarPoweredBy = toolbarPoweredBy;
    this.toolbarPoweredByLogo = toolbarPoweredByLogo;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and gets no parent LayoutParams; the
   * caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentPicksPoolHomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicksPoolHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams, never for attachment here; attachToParent true
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_picks_pool_home_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicksPoolHomeContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out to the exception code below, so the return inside this block runs
    // only when every lookup found a view.
    missingId: {
      id = R.id.picks_pool_home_ad_view;
      SportsAdView picksPoolHomeAdView = ViewBindings.findChildViewById(rootView, id);
      if (picksPoolHomeAdView == null) {
        break missingId;
      }

      id = R.id.picks_pool_home_error_message;
      View picksPoolHomeErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (picksPoolHomeErrorMessage == null) {
        break missingId;
      }
      // The nested binding is built at this point in the order, after its view is found and before
      // any later id is checked.
      CommonInlineMessageBinding binding_picksPoolHomeErrorMessage = CommonInlineMessageBinding.bind(picksPoolHomeErrorMessage);

      id = R.id.picks_pool_home_fragment;
      FragmentContainerView picksPoolHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (picksPoolHomeFragment == null) {
        break missingId;
      }

      // The root is cast, not looked up, so id keeps picks_pool_home_fragment; a root that is not
      // a FrameLayout throws a ClassCastException instead of the missing-view exception.
      FrameLayout picksPoolHomeFrameLayout = (FrameLayout) rootView;

      id = R.id.picks_pool_home_lobby_appbar;
      AppBarLayout picksPoolHomeLobbyAppbar = ViewBindings.findChildViewById(rootView, id);
      if (picksPoolHomeLobbyAppbar == null) {
        break missingId;
      }

      id = R.id.picks_pool_home_progress_bar;
      ProgressBar picksPoolHomeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (picksPoolHomeProgressBar == null) {
        break missingId;
      }

      id = R.id.picks_pool_home_tabs;
      TabLayout picksPoolHomeTabs = ViewBindings.findChildViewById(rootView, id);
      if (picksPoolHomeTabs == null) {
        break missingId;
      }

      id = R.id.picks_pool_home_toolbar;
      MaterialToolbar picksPoolHomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (picksPoolHomeToolbar == null) {
        break missingId;
      }

      id = R.id.picks_pool_home_tooltip_container;
      FragmentContainerView picksPoolHomeTooltipContainer = ViewBindings.findChildViewById(rootView, id);
      if (picksPoolHomeTooltipContainer == null) {
        break missingId;
      }

      id = R.id.tip_container;
      FragmentContainerView tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_powered_by;
      TextView toolbarPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPoweredBy == null) {
        break missingId;
      }

      id = R.id.toolbar_powered_by_logo;
      ImageView toolbarPoweredByLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPoweredByLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving the same object as picksPoolHomeFrameLayout,
      // and the nested binding rather than the raw view fills the error-message slot.
      return new FragmentPicksPoolHomeContainerBinding((FrameLayout) rootView, picksPoolHomeAdView,
          binding_picksPoolHomeErrorMessage, picksPoolHomeFragment, picksPoolHomeFrameLayout,
          picksPoolHomeLobbyAppbar, picksPoolHomeProgressBar, picksPoolHomeTabs,
          picksPoolHomeToolbar, picksPoolHomeTooltipContainer, tipContainer, toolbarPoweredBy,
          toolbarPoweredByLogo, toolbarTitle);
    }
    // id still holds the value whose lookup returned null; for example, if toolbar_title alone
    // were absent, every earlier lookup succeeds and the message ends with the full resource name
    // of toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
