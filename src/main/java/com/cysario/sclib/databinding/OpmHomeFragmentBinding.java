/*
 * Wraps the opm_home_fragment layout, which has a LinearLayout root and fifteen required children.
 * These include pool and invite buttons, lobby containers, a logged-out frame, an ad view, a
 * message text, a tabbed ViewPager area, a preseason scroll view, a progress bar and a WebView.
 * Callers inflate the layout through inflate, or hand over an existing view to bind. Either way,
 * bind resolves every child before building the binding and throws on the first one missing. The
 * binding holds only final references, so its fields never change after construction.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydevia.ads.SportsAdView;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class OpmHomeFragmentBinding implements ViewBinding {
  /**
   * The outermost LinearLayout returned by getRoot. Unlike contentLayout and pagerLayout, it is
   * not found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView createPoolButton;

  @NonNull
  public final TextView inviteFriendsButton;

  @NonNull
  public final TextView leagueName;

  @NonNull
  public final FrameLayout lobbyContainer;

  @NonNull
  public final LinearLayout lobbyLauncher;

  @NonNull
  public final FrameLayout loggedOutContent;

  /**
   * Typed as SportsAdView, so the view under opm_home_adview must be that class or a subclass, or
   * the typed lookup fails with ClassCastException.
   */
  @NonNull
  public final SportsAdView opmHomeAdview;

  @NonNull
  public final TextView opmMessage;

  @NonNull
  public final LinearLayout pagerLayout;

  @NonNull
  public final ViewPager picksPager;

  @NonNull
  public final ScrollView preseasonLayout;

  /**
   * R.id.progress and R.id.content_layout also appear in the finances fragment binding. Lookups
   * here are scoped to this rootView, so each binding gets its own views.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final WebView webview;

  /**
   * Private, so instances exist only after bind has confirmed all fifteen children are non-null.
   */
  private OpmHomeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView createPoolButton,
      @NonNull TextView inviteFriendsButton, @NonNull TextView leagueName,
      @NonNull FrameLayout lobbyContainer, @NonNull LinearLayout lobbyLauncher,
      @NonNull FrameLayout loggedOutContent, @NonNull SportsAdView opmHomeAdview,
      @NonNull TextView opmMessage, @NonNull LinearLayout pagerLayout,
      @NonNull ViewPager picksPager, @NonNull ScrollView preseasonLayout,
      @NonNull ProgressBar progress, @NonNull TabLayout tabLayout, @NonNull WebView webview) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.createPoolButton = createPoolButton;
    this.inviteFriendsButton = inviteFriendsButton;
    this.leagueName = leagueName;
    this.lobbyContainer = lobbyContainer;
    this.lobbyLauncher = lobbyLauncher;
    this.loggedOutContent = loggedOutContent;
    this.opmHomeAdview = opmHomeAdview;
    this.opmMessage = opmMessage;
    this.pagerLayout = pagerLayout;
    this.picksPager = picksPager;
    this.preseasonLayout = preseasonLayout;
    this.progress = progress;
    this.tabLayout = tabLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root joins parent only through addView when
    // attachToParent is true. That path requires a non-null parent.
    View root = inflater.inflate(R.layout.opm_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpmHomeFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The fifteen lookups run in alphabetical ID order, and the first failure skips all the rest.
    // Example: if every child but webview exists, fourteen lookups succeed before the break, and
    // the message names webview. If content_layout is missing, the break fires immediately, and no
    // other lookups are attempted.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.create_pool_button;
      TextView createPoolButton = ViewBindings.findChildViewById(rootView, id);
      if (createPoolButton == null) {
        break missingId;
      }

      id = R.id.invite_friends_button;
      TextView inviteFriendsButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsButton == null) {
        break missingId;
      }

      id = R.id.league_name;
      TextView leagueName = ViewBindings.findChildViewById(rootView, id);
      if (leagueName == null) {
        break missingId;
      }

      id = R.id.lobby_container;
      FrameLayout lobbyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lobbyContainer == null) {
        break missingId;
      }

      id = R.id.lobby_launcher;
      LinearLayout lobbyLauncher = ViewBindings.findChildViewById(rootView, id);
      if (lobbyLauncher == null) {
        break missingId;
      }

      id = R.id.logged_out_content;
      FrameLayout loggedOutContent = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutContent == null) {
        break missingId;
      }

      id = R.id.opm_home_adview;
      SportsAdView opmHomeAdview = ViewBindings.findChildViewById(rootView, id);
      if (opmHomeAdview == null) {
        break missingId;
      }

      id = R.id.opm_message;
      TextView opmMessage = ViewBindings.findChildViewById(rootView, id);
      if (opmMessage == null) {
        break missingId;
      }

      id = R.id.pager_layout;
      LinearLayout pagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.picks_pager;
      // The generic lookup casts to ViewPager. A view of another class under picks_pager throws
      // ClassCastException here instead of reaching the missing-view message.
      ViewPager picksPager = ViewBindings.findChildViewById(rootView, id);
      if (picksPager == null) {
        break missingId;
      }

      id = R.id.preseason_layout;
      ScrollView preseasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (preseasonLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.webview;
      // This is the last lookup, so reaching the return below means all fifteen fields are filled.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point. A wrongly typed root with all
      // children present fails here with ClassCastException.
      return new OpmHomeFragmentBinding((LinearLayout) rootView, contentLayout, createPoolButton,
          inviteFriendsButton, leagueName, lobbyContainer, lobbyLauncher, loggedOutContent,
          opmHomeAdview, opmMessage, pagerLayout, picksPager, preseasonLayout, progress, tabLayout,
          webview);
    }
    // The resource name is read from rootView's own Resources, so the message shows the full
    // package:type/entry name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
