/*
 * Gives typed access to the picks_tab_top_picks_header_item layout: a ConstraintLayout root with
 * an info icon, a subtitle and a title. It checks the same three ids, in the same order, as
 * PicksTabLeagueHeaderBinding, but without a logo. inflate produces the tree and calls bind. bind
 * returns an instance only when all three children exist, and otherwise throws naming the first
 * missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PicksTabTopPicksHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView picksTabHeaderInfo;

  @NonNull
  public final TextView picksTabLeagueHeaderSubtitle;

  @NonNull
  public final TextView picksTabLeagueHeaderTitle;

  private PicksTabTopPicksHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView picksTabHeaderInfo, @NonNull TextView picksTabLeagueHeaderSubtitle,
      @NonNull TextView picksTabLeagueHeaderTitle) {
    this.rootView = rootView;
    this.picksTabHeaderInfo = picksTabHeaderInfo;
    this.picksTabLeagueHeaderSubtitle = picksTabLeagueHeaderSubtitle;
    this.picksTabLeagueHeaderTitle = picksTabLeagueHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksTabTopPicksHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksTabTopPicksHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the view is attached below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.picks_tab_top_picks_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksTabTopPicksHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block with id still set to the failing id, so
    // the exception reports the first absent child in the order info, subtitle, title.
    missingId: {
      id = R.id.picks_tab_header_info;
      ImageView picksTabHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (picksTabHeaderInfo == null) {
        break missingId;
      }

      id = R.id.picks_tab_league_header_subtitle;
      TextView picksTabLeagueHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (picksTabLeagueHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.picks_tab_league_header_title;
      TextView picksTabLeagueHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (picksTabLeagueHeaderTitle == null) {
        break missingId;
      }

      // Every field is non-null here; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new PicksTabTopPicksHeaderItemBinding((ConstraintLayout) rootView, picksTabHeaderInfo,
          picksTabLeagueHeaderSubtitle, picksTabLeagueHeaderTitle);
    }
    // getResourceName maps the numeric id to its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
