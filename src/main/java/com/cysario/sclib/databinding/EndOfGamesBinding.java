/*
 * Gives typed access to the five views of the end_of_games layout, a ConstraintLayout-rooted
 * screen with a title, description, image and two text buttons. The inflate overloads build the
 * layout, optionally add it to a parent, and pass the root to bind. bind can also wrap an existing
 * root. It finds the five children in a fixed order and returns a binding only when all exist;
 * otherwise it throws, naming the first missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class EndOfGamesBinding implements ViewBinding {
  /**
   * Holds the root after bind casts it to ConstraintLayout; getRoot returns it with that type.
   */
  private final ConstraintLayout rootView;

  public final TextView noGamesDescription;

  public final ImageView noGamesImage;

  public final TextView noGamesPrimaryButton;

  public final TextView noGamesSecondaryButton;

  public final TextView noGamesTitle;

  /**
   * Private, so a binding can only come from bind, which passes only non-null views.
   */
  private EndOfGamesBinding(ConstraintLayout rootView, TextView noGamesDescription, ImageView noGamesImage,
      TextView noGamesPrimaryButton, TextView noGamesSecondaryButton, TextView noGamesTitle) {
    this.rootView = rootView;
    this.noGamesDescription = noGamesDescription;
    this.noGamesImage = noGamesImage;
    this.noGamesPrimaryButton = noGamesPrimaryButton;
    this.noGamesSecondaryButton = noGamesSecondaryButton;
    this.noGamesTitle = noGamesTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is returned detached and without layout params from a parent; the caller adds it to a
   * hierarchy.
   */
  public static EndOfGamesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EndOfGamesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false prevents attaching inside the inflater, while parent still supplies the root's layout
    // params; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.end_of_games, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from no_games_description to no_games_title, each nested in the previous null
   * check.
   */
  public static EndOfGamesBinding bind(View rootView) {
    // id tracks the view being looked up so a missing one can be reported
    int id = R.id.no_games_description;
    TextView noGamesDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_games_description);
    if (noGamesDescription != null) {
      id = R.id.no_games_image;
      ImageView noGamesImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.no_games_image);
      if (noGamesImage != null) {
        id = R.id.no_games_primary_button;
        TextView noGamesPrimaryButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_games_primary_button);
        if (noGamesPrimaryButton != null) {
          id = R.id.no_games_secondary_button;
          TextView noGamesSecondaryButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_games_secondary_button);
          if (noGamesSecondaryButton != null) {
            id = R.id.no_games_title;
            TextView noGamesTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_games_title);
            if (noGamesTitle != null) {
              // Throws ClassCastException if the root is not a ConstraintLayout, even after all
              // five children were found.
              return new EndOfGamesBinding((ConstraintLayout) rootView, noGamesDescription, noGamesImage,
                  noGamesPrimaryButton, noGamesSecondaryButton, noGamesTitle);
            }
          }
        }
      }
    }
    // id holds the last attempted lookup's id. For example, if the image is missing, id equals
    // R.id.no_games_image and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
