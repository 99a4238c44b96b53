/*
 * Holds typed references to the views of the fragment_pickem_pool_settings_select_games layout, so
 * callers skip repeated id lookups. Both inflate variants build the view tree and hand its root to
 * bind. bind finds each required child by id, casts the root, and passes everything to the private
 * constructor. bind also works on a tree inflated elsewhere. Every field is final and set once, so
 * a binding keeps pointing at the same views, and a missing child makes bind throw a
 * NullPointerException naming the absent id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentPickemPoolSettingsSelectGamesBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as
   * pickemPoolSettingsSelectGamesFragment, because bind casts rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pickemPoolSettingsSelectGamesFragment;

  @NonNull
  public final ProgressBar pickemPoolSettingsSelectGamesProgressBar;

  @NonNull
  public final TextView pickemPoolSettingsSelectGamesToolBarSubtitle;

  @NonNull
  public final TextView pickemPoolSettingsSelectGamesToolBarTitle;

  @NonNull
  public final MaterialToolbar pickemPoolSettingsSelectGamesToolbar;

  @NonNull
  public final AppBarLayout pickemPoolSettingsSelectGamesToolbarLayout;

  @NonNull
  public final WebView pickemPoolSettingsSelectGamesWebview;

  /**
   * Private, so instances come only from bind, which has already checked that every child lookup
   * found a view.
   */
  private FragmentPickemPoolSettingsSelectGamesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pickemPoolSettingsSelectGamesFragment,
      @NonNull ProgressBar pickemPoolSettingsSelectGamesProgressBar,
      @NonNull TextView pickemPoolSettingsSelectGamesToolBarSubtitle,
      @NonNull TextView pickemPoolSettingsSelectGamesToolBarTitle,
      @NonNull MaterialToolbar pickemPoolSettingsSelectGamesToolbar,
      @NonNull AppBarLayout pickemPoolSettingsSelectGamesToolbarLayout,
      @NonNull WebView pickemPoolSettingsSelectGamesWebview) {
    this.rootView = rootView;
    this.pickemPoolSettingsSelectGamesFragment = pickemPoolSettingsSelectGamesFragment;
    this.pickemPoolSettingsSelectGamesProgressBar = pickemPoolSettingsSelectGamesProgressBar;
    this.pickemPoolSettingsSelectGamesToolBarSubtitle = pickemPoolSettingsSelectGamesToolBarSubtitle;
    this.pickemPoolSettingsSelectGamesToolBarTitle = pickemPoolSettingsSelectGamesToolBarTitle;
    this.pickemPoolSettingsSelectGamesToolbar = pickemPoolSettingsSelectGamesToolbar;
    this.pickemPoolSettingsSelectGamesToolbarLayout = pickemPoolSettingsSelectGamesToolbarLayout;
    this.pickemPoolSettingsSelectGamesWebview = pickemPoolSettingsSelectGamesWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickemPoolSettingsSelectGamesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickemPoolSettingsSelectGamesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout params for the root, and attaching is done by hand below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_pickem_pool_settings_select_games, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickemPoolSettingsSelectGamesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. Breaking out of this labeled block skips the
    // return and leaves id holding the first child not found, in the order checked here.
    missingId: {
      // The root is itself the fragment view, so it needs no lookup. A root that is not a
      // LinearLayout fails here with a ClassCastException, before any id is checked.
      LinearLayout pickemPoolSettingsSelectGamesFragment = (LinearLayout) rootView;

      id = R.id.pickem_pool_settings_select_games_progress_bar;
      // findChildViewById returns null when no view with this id is found under rootView. A view
      // of another type under the id fails with a ClassCastException instead.
      ProgressBar pickemPoolSettingsSelectGamesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsSelectGamesProgressBar == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_select_games_tool_bar_subtitle;
      TextView pickemPoolSettingsSelectGamesToolBarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsSelectGamesToolBarSubtitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_select_games_tool_bar_title;
      TextView pickemPoolSettingsSelectGamesToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsSelectGamesToolBarTitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_select_games_toolbar;
      MaterialToolbar pickemPoolSettingsSelectGamesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsSelectGamesToolbar == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_select_games_toolbar_layout;
      AppBarLayout pickemPoolSettingsSelectGamesToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsSelectGamesToolbarLayout == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_select_games_webview;
      WebView pickemPoolSettingsSelectGamesWebview = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsSelectGamesWebview == null) {
        break missingId;
      }

      return new FragmentPickemPoolSettingsSelectGamesBinding((LinearLayout) rootView,
          pickemPoolSettingsSelectGamesFragment, pickemPoolSettingsSelectGamesProgressBar,
          pickemPoolSettingsSelectGamesToolBarSubtitle, pickemPoolSettingsSelectGamesToolBarTitle,
          pickemPoolSettingsSelectGamesToolbar, pickemPoolSettingsSelectGamesToolbarLayout,
          pickemPoolSettingsSelectGamesWebview);
    }
    // Example: if only the webview is absent, every earlier check passes and id is
    // R.id.pickem_pool_settings_select_games_webview. getResourceName then gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
