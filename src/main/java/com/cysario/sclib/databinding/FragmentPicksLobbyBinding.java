/*
 * Binds the views of the fragment_picks_lobby layout, whose root is a CoordinatorLayout, into
 * typed fields. inflate builds the tree and hands it to bind. bind resolves each child by ID,
 * wraps the error-message subtree in its own CommonInlineMessageBinding, and throws naming the
 * first ID it cannot find. Unlike the unauth lobby binding in this package, one field,
 * picksLobbyLayout, is the root view itself rather than a child that was looked up.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

/** Simple view binding for the picks lobby. */
public final class FragmentPicksLobbyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SportsAdView picksLobbyAdView;

  @NonNull
  public final AppBarLayout picksLobbyAppbar;

  /**
   * A nested binding rather than a view: bind passes the subtree it found to
   * CommonInlineMessageBinding.bind, and the views under that subtree are reached through this
   * object.
   */
  @NonNull
  public final CommonInlineMessageBinding picksLobbyErrorMessage;

  /**
   * The same object as rootView, exposed under the layout's own ID.
   */
  @NonNull
  public final CoordinatorLayout picksLobbyLayout;

  @NonNull
  public final ProgressBar picksLobbyProgress;

  @NonNull
  public final RecyclerView picksLobbyRecyclerview;

  @NonNull
  public final MaterialToolbar picksLobbyToolbar;

  private FragmentPicksLobbyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SportsAdView picksLobbyAdView, @NonNull AppBarLayout picksLobbyAppbar,
      @NonNull CommonInlineMessageBinding picksLobbyErrorMessage,
      @NonNull CoordinatorLayout picksLobbyLayout, @NonNull ProgressBar picksLobbyProgress,
      @NonNull RecyclerView picksLobbyRecyclerview, @NonNull MaterialToolbar picksLobbyToolbar) {
    this.rootView = rootView;
    this.picksLobbyAdView = picksLobbyAdView;
    this.picksLobbyAppbar = picksLobbyAppbar;
    this.picksLobbyErrorMessage = picksLobbyErrorMessage;
    this.picksLobbyLayout = picksLobbyLayout;
    this.picksLobbyProgress = picksLobbyProgress;
    this.picksLobbyRecyclerview = picksLobbyRecyclerview;
    this.picksLobbyToolbar = picksLobbyToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicksLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicksLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the view afterwards lets the parent supply layout params while
    // inflate still returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_picks_lobby, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicksLobbyBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run inside this block. The first one that returns null breaks out to the throw
    // below, with id still holding the failing ID.
    missingId: {
      id = R.id.picks_lobby_ad_view;
      SportsAdView picksLobbyAdView = ViewBindings.findChildViewById(rootView, id);
      if (picksLobbyAdView == null) {
        break missingId;
      }

      id = R.id.picks_lobby_appbar;
      AppBarLayout picksLobbyAppbar = ViewBindings.findChildViewById(rootView, id);
      if (picksLobbyAppbar == null) {
        break missingId;
      }

      id = R.id.picks_lobby_error_message;
      View picksLobbyErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (picksLobbyErrorMessage == null) {
        break missingId;
      }
      // Runs only after the null check above, so CommonInlineMessageBinding.bind always receives a
      // view that was found.
      CommonInlineMessageBinding binding_picksLobbyErrorMessage = CommonInlineMessageBinding.bind(picksLobbyErrorMessage);

      // There is no lookup here because the root doubles as picksLobbyLayout. id is not updated,
      // and if the root is another type the cast fails with ClassCastException instead of the
      // missing-view error.
      CoordinatorLayout picksLobbyLayout = (CoordinatorLayout) rootView;

      id = R.id.picks_lobby_progress;
      ProgressBar picksLobbyProgress = ViewBindings.findChildViewById(rootView, id);
      if (picksLobbyProgress == null) {
        break missingId;
      }

      id = R.id.picks_lobby_recyclerview;
      RecyclerView picksLobbyRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (picksLobbyRecyclerview == null) {
        break missingId;
      }

      id = R.id.picks_lobby_toolbar;
      MaterialToolbar picksLobbyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (picksLobbyToolbar == null) {
        break missingId;
      }

      return new FragmentPicksLobbyBinding((CoordinatorLayout) rootView, picksLobbyAdView,
          picksLobbyAppbar, binding_picksLobbyErrorMessage, picksLobbyLayout, picksLobbyProgress,
          picksLobbyRecyclerview, picksLobbyToolbar);
    }
    // Converts the numeric ID to its resource name, such as ...:id/picks_lobby_toolbar, so the
    // exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
