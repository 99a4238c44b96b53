/*
 * Binds the views of the game_details_match_details_league_include layout, whose contents are
 * added straight into a caller's parent instead of under a root of their own. The only inflate
 * method adds the layout's views to the given parent and then binds with that parent as the root,
 * so getRoot returns the caller's own ViewGroup. bind finds four child views in a fixed order and
 * throws with the first id that is missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GameDetailsMatchDetailsLeagueIncludeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView leagueLogo;

  @NonNull
  public final TextView leagueMeta;

  @NonNull
  public final TextView leagueName;

  private GameDetailsMatchDetailsLeagueIncludeBinding(@NonNull View rootView,
      @NonNull View divider, @NonNull ImageView leagueLogo, @NonNull TextView leagueMeta,
      @NonNull TextView leagueName) {
    this.rootView = rootView;
    this.divider = divider;
    this.leagueLogo = leagueLogo;
    this.leagueMeta = leagueMeta;
    this.leagueName = leagueName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout's views need a container to be added
   * to.
   */
  @NonNull
  public static GameDetailsMatchDetailsLeagueIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this explicit check gives a clear
    // failure before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it right
    // away, so no separate addView step follows.
    inflater.inflate(R.layout.game_details_match_details_league_include, parent);
    // The parent is passed as the root, so the lookups search everything the parent holds,
    // including views it had before this inflation.
    return bind(parent);
  }

  @NonNull
  public static GameDetailsMatchDetailsLeagueIncludeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.league_logo;
      ImageView leagueLogo = ViewBindings.findChildViewById(rootView, id);
      if (leagueLogo == null) {
        break missingId;
      }

      id = R.id.league_meta;
      TextView leagueMeta = ViewBindings.findChildViewById(rootView, id);
      if (leagueMeta == null) {
        break missingId;
      }

      id = R.id.league_name;
      TextView leagueName = ViewBindings.findChildViewById(rootView, id);
      if (leagueName == null) {
        break missingId;
      }

      return new GameDetailsMatchDetailsLeagueIncludeBinding(rootView, divider, leagueLogo,
          leagueMeta, leagueName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
