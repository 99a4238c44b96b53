/*
 * Holds typed references to the more_search_team_item root and its league-name text, team icon and
 * team text. The root doubles as moreSearchTeamView. inflate builds the layout and passes the root
 * to bind. bind resolves the three children by id, in order, then takes the root as
 * moreSearchTeamView and calls the private constructor. Any absent child stops bind with a
 * NullPointerException that names it.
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

public final class MoreSearchTeamItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moreLeagueName;

  @NonNull
  public final ImageView moreSearchTeamIcon;

  @NonNull
  public final TextView moreSearchTeamText;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout moreSearchTeamView;

  private MoreSearchTeamItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moreLeagueName, @NonNull ImageView moreSearchTeamIcon,
      @NonNull TextView moreSearchTeamText, @NonNull ConstraintLayout moreSearchTeamView) {
    this.rootView = rootView;
    this.moreLeagueName = moreLeagueName;
    this.moreSearchTeamIcon = moreSearchTeamIcon;
    this.moreSearchTeamText = moreSearchTeamText;
    this.moreSearchTeamView = moreSearchTeamView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreSearchTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false and adding the root here keeps the return value as the inflated
   * root. A true attachToParent with a null parent throws at addView.
   */
  @NonNull
  public static MoreSearchTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_search_team_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreSearchTeamItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run league name, icon, text. id tracks the current one, so the first absent view is
    // the one reported.
    missingId: {
      id = R.id.more_league_name;
      TextView moreLeagueName = ViewBindings.findChildViewById(rootView, id);
      if (moreLeagueName == null) {
        break missingId;
      }

      id = R.id.more_search_team_icon;
      ImageView moreSearchTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreSearchTeamIcon == null) {
        break missingId;
      }

      id = R.id.more_search_team_text;
      TextView moreSearchTeamText = ViewBindings.findChildViewById(rootView, id);
      if (moreSearchTeamText == null) {
        break missingId;
      }

      // Taken from the root rather than by id, after all three lookups. It cannot be missing, but
      // a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout moreSearchTeamView = (ConstraintLayout) rootView;

      return new MoreSearchTeamItemBinding((ConstraintLayout) rootView, moreLeagueName,
          moreSearchTeamIcon, moreSearchTeamText, moreSearchTeamView);
    }
    // getResourceName gives the full package:type/entry name. For example, a missing team icon
    // produces a message ending in id/more_search_team_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
