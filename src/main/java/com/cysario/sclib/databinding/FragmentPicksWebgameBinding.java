/*
 * Wraps an inflated web-game screen whose root is a ConstraintLayout, and keeps its app bar, logo,
 * progress bar, title, title container, toolbar and WebView as final fields. Callers get an
 * instance from an inflate overload or from bind. inflate builds the view tree and hands its root
 * to bind. bind finds each child by ID and either builds the object or throws an exception that
 * names the first ID it could not find. After that, the instance only holds references and does no
 * further lookups.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

/**
 * The constructor is private, so instances come only from bind, and every field has passed the
 * null checks there.
 */
public final class FragmentPicksWebgameBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout, which getRoot hands out so callers can attach or
   * display it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the root itself here instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout fragmentPicksWebgame;

  @NonNull
  public final AppBarLayout picksWebgameAppbar;

  @NonNull
  public final ImageView picksWebgameArenaLogo;

  @NonNull
  public final ProgressBar picksWebgameProgressBar;

  @NonNull
  public final TextView picksWebgameTitle;

  @NonNull
  public final ConstraintLayout picksWebgameTitleContainer;

  @NonNull
  public final MaterialToolbar picksWebgameToolbar;

  @NonNull
  public final WebView picksWebgameWebview;

  /**
   * Stores the references as bind found them without checking them again, so it relies on bind
   * having rejected nulls.
   */
  private FragmentPicksWebgameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentPicksWebgame, @NonNull AppBarLayout picksWebgameAppbar,
      @NonNull ImageView picksWebgameArenaLogo, @NonNull ProgressBar picksWebgameProgressBar,
      @NonNull TextView picksWebgameTitle, @NonNull ConstraintLayout picksWebgameTitleContainer,
      @NonNull MaterialToolbar picksWebgameToolbar, @NonNull WebView picksWebgameWebview) {
    this.rootView = rootView;
    this.fragmentPicksWebgame = fragmentPicksWebgame;
    this.picksWebgameAppbar = picksWebgameAppbar;
    this.picksWebgameArenaLogo = picksWebgameArenaLogo;
    this.picksWebgameProgressBar = picksWebgameProgressBar;
    this.picksWebgameTitle = picksWebgameTitle;
    this.picksWebgameTitleContainer = picksWebgameTitleContainer;
    this.picksWebgameToolbar = picksWebgameToolbar;
    this.picksWebgameWebview = picksWebgameWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentPicksWebgameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because its addView is called directly.
   */
  @NonNull
  public static FragmentPicksWebgameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes inflate return the layout's own root rather than the
    // parent, while the parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_picks_webgame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the ID if a required child is absent, and
   * ClassCastException if the root is not a ConstraintLayout or a found child has another type.
   */
  @NonNull
  public static FragmentPicksWebgameBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // Each break leaves id holding the ID just tried. For example, if the title is absent, id
    // equals R.id.picks_webgame_title when control leaves the block, and the container, toolbar
    // and WebView are never searched.
    missingId: {
      ConstraintLayout fragmentPicksWebgame = (ConstraintLayout) rootView;

      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when nothing matches.
      id = R.id.picks_webgame_appbar;
      AppBarLayout picksWebgameAppbar = ViewBindings.findChildViewById(rootView, id);
      if (picksWebgameAppbar == null) {
        break missingId;
      }

      id = R.id.picks_webgame_arena_logo;
      ImageView picksWebgameArenaLogo = ViewBindings.findChildViewById(rootView, id);
      if (picksWebgameArenaLogo == null) {
        break missingId;
      }

      id = R.id.picks_webgame_progress_bar;
      ProgressBar picksWebgameProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (picksWebgameProgressBar == null) {
        break missingId;
      }

      id = R.id.picks_webgame_title;
      TextView picksWebgameTitle = ViewBindings.findChildViewById(rootView, id);
      if (picksWebgameTitle == null) {
        break missingId;
      }

      id = R.id.picks_webgame_title_container;
      ConstraintLayout picksWebgameTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (picksWebgameTitleContainer == null) {
        break missingId;
      }

      id = R.id.picks_webgame_toolbar;
      MaterialToolbar picksWebgameToolbar = ViewBindings.findChildViewById(rootView, id);
      if (picksWebgameToolbar == null) {
        break missingId;
      }

      id = R.id.picks_webgame_webview;
      WebView picksWebgameWebview = ViewBindings.findChildViewById(rootView, id);
      if (picksWebgameWebview == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as fragmentPicksWebgame.
      return new FragmentPicksWebgameBinding((ConstraintLayout) rootView, fragmentPicksWebgame,
          picksWebgameAppbar, picksWebgameArenaLogo, picksWebgameProgressBar, picksWebgameTitle,
          picksWebgameTitleContainer, picksWebgameToolbar, picksWebgameWebview);
    }
    // getResourceName turns the numeric ID into its package-qualified name for the message, and
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
