/*
 * Gives typed access to the tiebreaker dialog layout, whose root is a LinearLayout. The inflate
 * methods create the layout unattached, optionally add it to a parent, and pass the root to bind.
 * bind finds the away and home team images and the tiebreaker EditText by ID and returns them with
 * the root, or throws NullPointerException naming the first missing ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class OpmMakePicksTiebreakerDialogBinding implements ViewBinding {
  /**
   * This is the root getRoot returns; bind requires it to be a LinearLayout or the final cast
   * throws.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView awayTeam;

  @NonNull
  public final ImageView homeTeam;

  /**
   * Typed as EditText, so the view with tiebreaker_edit_text must be an EditText or subclass, or
   * bind's assignment throws ClassCastException.
   */
  @NonNull
  public final EditText tiebreakerEditText;

  private OpmMakePicksTiebreakerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView awayTeam, @NonNull ImageView homeTeam,
      @NonNull EditText tiebreakerEditText) {
    this.rootView = rootView;
    this.awayTeam = awayTeam;
    this.homeTeam = homeTeam;
    this.tiebreakerEditText = tiebreakerEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmMakePicksTiebreakerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmMakePicksTiebreakerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.opm_make_picks_tiebreaker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpmMakePicksTiebreakerDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order away_team, home_team, tiebreaker_edit_text. For example, a layout
      // lacking only home_team throws with home_team in the message without ever searching for the
      // EditText.
      id = R.id.away_team;
      ImageView awayTeam = ViewBindings.findChildViewById(rootView, id);
      if (awayTeam == null) {
        break missingId;
      }

      id = R.id.home_team;
      ImageView homeTeam = ViewBindings.findChildViewById(rootView, id);
      if (homeTeam == null) {
        break missingId;
      }

      id = R.id.tiebreaker_edit_text;
      EditText tiebreakerEditText = ViewBindings.findChildViewById(rootView, id);
      if (tiebreakerEditText == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new OpmMakePicksTiebreakerDialogBinding((LinearLayout) rootView, awayTeam, homeTeam,
          tiebreakerEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
