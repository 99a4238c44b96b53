/*
 * Holds typed references to the views of the header layout so callers can reach them without their
 * own ID lookups. Both inflate methods build the view tree and end in bind, which resolves each
 * child ID in a fixed order and passes the results to the private constructor. The root, a
 * RelativeLayout, also serves as titlebarLayout. Every field except leagueIcon is null-checked
 * before construction, and the first ID that cannot be found ends binding with a
 * NullPointerException naming that ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class HeaderBinding implements ViewBinding {
  /**
   * The inflated or supplied root, returned by getRoot; bind stores this same object in
   * titlebarLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout abCustomIconsContainer;

  @NonNull
  public final ImageView abFavorite;

  @NonNull
  public final ImageView abJumptotop;

  @NonNull
  public final LinearLayout abLayout;

  @NonNull
  public final ImageView abOverflow;

  @NonNull
  public final FrameLayout abRefresh;

  @NonNull
  public final ImageView abRefreshIcon;

  @NonNull
  public final ImageView abSearch;

  @NonNull
  public final ImageView abShare;

  @NonNull
  public final ImageView abTrash;

  @NonNull
  public final ImageView abWatchlist;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final ImageView backIcon;

  /**
   * The only field that may be null. bind stores whatever the league_icon lookup returns, so
   * callers must check it before use.
   */
  @Nullable
  public final ImageView leagueIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final Spinner titleSpinner;

  /**
   * Not looked up by ID. bind assigns the root view here, so this is the same RelativeLayout that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout titlebarLayout;

  @NonNull
  public final TextView tvAddTeams;

  private HeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout abCustomIconsContainer, @NonNull ImageView abFavorite,
      @NonNull ImageView abJumptotop, @NonNull LinearLayout abLayout,
      @NonNull ImageView abOverflow, @NonNull FrameLayout abRefresh,
      @NonNull ImageView abRefreshIcon, @NonNull ImageView abSearch, @NonNull ImageView abShare,
      @NonNull ImageView abTrash, @NonNull ImageView abWatchlist, @NonNull RelativeLayout back,
      @NonNull ImageView backIcon, @Nullable ImageView leagueIcon, @NonNull TextView title,
      @NonNull Spinner titleSpinner, @NonNull RelativeLayout titlebarLayout,
      @NonNull TextView tvAddTeams) {
    this.rootView = rootView;
    this.abCustomIconsContainer = abCustomIconsContainer;
    this.abFavorite = abFavorite;
    this.abJumptotop = abJumptotop;
    this.abLayout = abLayout;
    this.abOverflow = abOverflow;
    this.abRefresh = abRefresh;
    this.abRefreshIcon = abRefreshIcon;
    this.abSearch = abSearch;
    this.abShare = abShare;
    this.abTrash = abTrash;
    this.abWatchlist = abWatchlist;
    this.back = back;
    this.backIcon = backIcon;
    this.leagueIcon = leagueIcon;
    this.title = title;
    this.titleSpinner = titleSpinner;
    this.titlebarLayout = titlebarLayout;
    this.tvAddTeams = tvAddTeams;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and nothing
   * is attached.
   */
  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root.
    // Attaching happens below, so attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id before searching, so a break out of the labeled block leaves
   * id naming the absent view. Lookups run in the order below, so if both ab_favorite and title
   * are missing, the message names ab_favorite. ViewBindings.findChildViewById searches only below
   * rootView, never rootView itself, which is why the root is cast rather than looked up.
   */
  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ab_custom_icons_container;
      LinearLayout abCustomIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (abCustomIconsContainer == null) {
        break missingId;
      }

      id = R.id.ab_favorite;
      ImageView abFavorite = ViewBindings.findChildViewById(rootView, id);
      if (abFavorite == null) {
        break missingId;
      }

      id = R.id.ab_jumptotop;
      ImageView abJumptotop = ViewBindings.findChildViewById(rootView, id);
      if (abJumptotop == null) {
        break missingId;
      }

      id = R.id.ab_layout;
      LinearLayout abLayout = ViewBindings.findChildViewById(rootView, id);
      if (abLayout == null) {
        break missingId;
      }

      id = R.id.ab_overflow;
      ImageView abOverflow = ViewBindings.findChildViewById(rootView, id);
      if (abOverflow == null) {
        break missingId;
      }

      id = R.id.ab_refresh;
      FrameLayout abRefresh = ViewBindings.findChildViewById(rootView, id);
      if (abRefresh == null) {
        break missingId;
      }

      id = R.id.ab_refresh_icon;
      ImageView abRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (abRefreshIcon == null) {
        break missingId;
      }

      id = R.id.ab_search;
      ImageView abSearch = ViewBindings.findChildViewById(rootView, id);
      if (abSearch == null) {
        break missingId;
      }

      id = R.id.ab_share;
      ImageView abShare = ViewBindings.findChildViewById(rootView, id);
      if (abShare == null) {
        break missingId;
      }

      id = R.id.ab_trash;
      ImageView abTrash = ViewBindings.findChildViewById(rootView, id);
      if (abTrash == null) {
        break missingId;
      }

      id = R.id.ab_watchlist;
      ImageView abWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (abWatchlist == null) {
        break missingId;
      }

      id = R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      ImageView leagueIcon = ViewBindings.findChildViewById(rootView, R.id.league_icon);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_spinner;
      Spinner titleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (titleSpinner == null) {
        break missingId;
      }

      // This cast runs before the tv_add_teams lookup, so a root that is not a RelativeLayout
      // throws ClassCastException even when that view is present.
      RelativeLayout titlebarLayout = (RelativeLayout) rootView;

      id = R.id.tv_add_teams;
      TextView tvAddTeams = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTeams == null) {
        break missingId;
      }

      // leagueIcon is passed as found, possibly null; every other argument has already passed its
      // null check.
      return new HeaderBinding((RelativeLayout) rootView, abCustomIconsContainer, abFavorite,
          abJumptotop, abLayout, abOverflow, abRefresh, abRefreshIcon, abSearch, abShare, abTrash,
          abWatchlist, back, backIcon, leagueIcon, title, titleSpinner, titlebarLayout, tvAddTeams);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
