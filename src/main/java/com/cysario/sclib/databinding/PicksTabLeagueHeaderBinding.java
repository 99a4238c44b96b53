/*
 * Gives typed access to the picks_tab_league_header layout: a ConstraintLayout root with an info
 * icon, a subtitle, a title and a league logo. inflate creates the views and passes the root to
 * bind, which requires all four children. If any is missing, bind throws and names the first
 * absent id in lookup order. PicksTabTopPicksHeaderItemBinding looks up the first three of these
 * ids as well, but it has no logo.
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

public final class PicksTabLeagueHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView picksTabHeaderInfo;

  @NonNull
  public final TextView picksTabLeagueHeaderSubtitle;

  @NonNull
  public final TextView picksTabLeagueHeaderTitle;

  @NonNull
  public final ImageView picksTabLeagueLogo;

  private PicksTabLeagueHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView picksTabHeaderInfo, @NonNull TextView picksTabLeagueHeaderSubtitle,
      @NonNull TextView picksTabLeagueHeaderTitle, @NonNull ImageView picksTabLeagueLogo) {
    this.rootView = rootView;
    this.picksTabHeaderInfo = picksTabHeaderInfo;
    this.picksTabLeagueHeaderSubtitle = picksTabLeagueHeaderSubtitle;
    this.picksTabLeagueHeaderTitle = picksTabLeagueHeaderTitle;
    this.picksTabLeagueLogo = picksTabLeagueLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksTabLeagueHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksTabLeagueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params; attaching is a separate step taken only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.picks_tab_league_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksTabLeagueHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is info, subtitle, title, logo. The first null breaks out of the block with
    // id still set to that view's id, and later lookups are skipped.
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

      id = R.id.picks_tab_league_logo;
      ImageView picksTabLeagueLogo = ViewBindings.findChildViewById(rootView, id);
      if (picksTabLeagueLogo == null) {
        break missingId;
      }

      // All four lookups succeeded at this point; the cast requires a ConstraintLayout root.
      return new PicksTabLeagueHeaderBinding((ConstraintLayout) rootView, picksTabHeaderInfo,
          picksTabLeagueHeaderSubtitle, picksTabLeagueHeaderTitle, picksTabLeagueLogo);
    }
    // getResourceName converts the failing id into its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
