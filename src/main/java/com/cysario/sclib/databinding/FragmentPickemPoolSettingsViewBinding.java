/*
 * Keeps typed references to the views of the fragment_pickem_pool_settings_view layout: an app
 * bar, a progress bar, a RecyclerView and a toolbar with title and subtitle. The inflate methods
 * create the tree and delegate to bind. bind looks up all six children by id in a fixed order and
 * then builds the binding through the private constructor. If any lookup fails, construction stops
 * with a NullPointerException naming the first missing id, so a returned binding never holds a
 * null view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentPickemPoolSettingsViewBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot. Unlike the children, it is taken from the
   * argument to bind rather than looked up.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout pickemPoolSettingsViewAppBar;

  @NonNull
  public final ProgressBar pickemPoolSettingsViewProgressBar;

  @NonNull
  public final RecyclerView pickemPoolSettingsViewRecyclerView;

  @NonNull
  public final MaterialToolbar pickemPoolSettingsViewToolBar;

  @NonNull
  public final TextView pickemPoolSettingsViewToolBarSubtitle;

  @NonNull
  public final TextView pickemPoolSettingsViewToolBarTitle;

  /**
   * Private; bind is the only caller and supplies views it has already found non-null.
   */
  private FragmentPickemPoolSettingsViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout pickemPoolSettingsViewAppBar,
      @NonNull ProgressBar pickemPoolSettingsViewProgressBar,
      @NonNull RecyclerView pickemPoolSettingsViewRecyclerView,
      @NonNull MaterialToolbar pickemPoolSettingsViewToolBar,
      @NonNull TextView pickemPoolSettingsViewToolBarSubtitle,
      @NonNull TextView pickemPoolSettingsViewToolBarTitle) {
    this.rootView = rootView;
    this.pickemPoolSettingsViewAppBar = pickemPoolSettingsViewAppBar;
    this.pickemPoolSettingsViewProgressBar = pickemPoolSettingsViewProgressBar;
    this.pickemPoolSettingsViewRecyclerView = pickemPoolSettingsViewRecyclerView;
    this.pickemPoolSettingsViewToolBar = pickemPoolSettingsViewToolBar;
    this.pickemPoolSettingsViewToolBarSubtitle = pickemPoolSettingsViewToolBarSubtitle;
    this.pickemPoolSettingsViewToolBarTitle = pickemPoolSettingsViewToolBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickemPoolSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root keeps no parent layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickemPoolSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always gets the layout root. The parent, if any, is used
    // only to build layout params.
    View root = inflater.inflate(R.layout.fragment_pickem_pool_settings_view, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickemPoolSettingsViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path below with id still set to
    // the view that was not found.
    missingId: {
      id = R.id.pickem_pool_settings_view_app_bar;
      // findChildViewById yields null when nothing under rootView carries this id, and that null
      // triggers the break.
      AppBarLayout pickemPoolSettingsViewAppBar = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsViewAppBar == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_view_progress_bar;
      ProgressBar pickemPoolSettingsViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsViewProgressBar == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_view_recycler_view;
      RecyclerView pickemPoolSettingsViewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsViewRecyclerView == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_view_tool_bar;
      MaterialToolbar pickemPoolSettingsViewToolBar = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsViewToolBar == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_view_tool_bar_subtitle;
      TextView pickemPoolSettingsViewToolBarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsViewToolBarSubtitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_view_tool_bar_title;
      TextView pickemPoolSettingsViewToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsViewToolBarTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root that is not a LinearLayout
      // therefore fails with a ClassCastException, not a missing-id error.
      return new FragmentPickemPoolSettingsViewBinding((LinearLayout) rootView,
          pickemPoolSettingsViewAppBar, pickemPoolSettingsViewProgressBar,
          pickemPoolSettingsViewRecyclerView, pickemPoolSettingsViewToolBar,
          pickemPoolSettingsViewToolBarSubtitle, pickemPoolSettingsViewToolBarTitle);
    }
    // Example: if the recycler view is missing, the app bar and progress bar checks pass, id is
    // left at R.id.pickem_pool_settings_view_recycler_view, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
