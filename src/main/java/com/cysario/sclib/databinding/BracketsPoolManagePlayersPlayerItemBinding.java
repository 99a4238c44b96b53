/*
 * Inflates the brackets_pool_manage_players_player_item layout, or wraps an existing copy, and
 * holds its ConstraintLayout root, three TextViews, an ImageView and two Guidelines as final
 * fields. inflate always routes through bind. bind resolves the six children by ID in the order
 * the fields are declared and calls the private constructor only once every lookup has succeeded.
 * A missing child aborts bind with a NullPointerException naming that child's resource ID.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class BracketsPoolManagePlayersPlayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bracketsManagerPlayersEntries;

  @NonNull
  public final TextView bracketsManagerPlayersPicks;

  @NonNull
  public final TextView bracketsManagerPlayersPlayerName;

  @NonNull
  public final ImageView bracketsManagerPlayersRemove;

  /**
   * Guidelines are resolved like any other child, so removing either guideline ID from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  private BracketsPoolManagePlayersPlayerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bracketsManagerPlayersEntries,
      @NonNull TextView bracketsManagerPlayersPicks,
      @NonNull TextView bracketsManagerPlayersPlayerName,
      @NonNull ImageView bracketsManagerPlayersRemove, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2) {
    this.rootView = rootView;
    this.bracketsManagerPlayersEntries = bracketsManagerPlayersEntries;
    this.bracketsManagerPlayersPicks = bracketsManagerPlayersPicks;
    this.bracketsManagerPlayersPlayerName = bracketsManagerPlayersPlayerName;
    this.bracketsManagerPlayersRemove = bracketsManagerPlayersRemove;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsPoolManagePlayersPlayerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsPoolManagePlayersPlayerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root pick up the parent's layout params, while
    // inflate still returns the root rather than the parent.
    View root = inflater.inflate(R.layout.brackets_pool_manage_players_player_item, parent, false);
    // Attaching requires a non-null parent; the one-argument inflate passes false, so its null
    // parent is never touched.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsPoolManagePlayersPlayerItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // A null result breaks out of this block with id left on the failing view, which skips every
    // later lookup and the constructor.
    missingId: {
      id = R.id.brackets_manager_players_entries;
      TextView bracketsManagerPlayersEntries = ViewBindings.findChildViewById(rootView, id);
      if (bracketsManagerPlayersEntries == null) {
        break missingId;
      }

      id = R.id.brackets_manager_players_picks;
      TextView bracketsManagerPlayersPicks = ViewBindings.findChildViewById(rootView, id);
      if (bracketsManagerPlayersPicks == null) {
        break missingId;
      }

      // Example: if entries and picks resolve but the player name does not, id holds the
      // player-name ID at the break. The remove icon and both guidelines are never searched, and
      // that ID's name appears in the exception.
      id = R.id.brackets_manager_players_player_name;
      TextView bracketsManagerPlayersPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (bracketsManagerPlayersPlayerName == null) {
        break missingId;
      }

      id = R.id.brackets_manager_players_remove;
      ImageView bracketsManagerPlayersRemove = ViewBindings.findChildViewById(rootView, id);
      if (bracketsManagerPlayersRemove == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new BracketsPoolManagePlayersPlayerItemBinding((ConstraintLayout) rootView,
          bracketsManagerPlayersEntries, bracketsManagerPlayersPicks,
          bracketsManagerPlayersPlayerName, bracketsManagerPlayersRemove, guideline1, guideline2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
