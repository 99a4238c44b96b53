/*
 * Binds the player_profile_pro_comparison layout, whose root is a ConstraintLayout, to six typed
 * child views: two ImageViews, a CircleImageView and three TextViews. inflate creates the view
 * tree from the layout and passes it to bind. bind resolves each child by id in declaration order
 * and either builds the binding or throws a NullPointerException naming the first id it could not
 * find.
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

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

/**
 * Holds references to the layout elements in player_profile_pro_comparison.xml
 */
public final class PlayerProfileProComparisonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevron;

  /**
   * Typed as CircleImageView, so the view with this id in the layout must be of that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView headshotPlayerPicture;

  @NonNull
  public final TextView proComparisonPlayerName;

  @NonNull
  public final TextView proComparisonPlayerNumber;

  @NonNull
  public final TextView proComparisonTitle;

  @NonNull
  public final ImageView teamLogo;

  /**
   * Reached only through bind, once all six children are known to be present.
   */
  private PlayerProfileProComparisonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevron, @NonNull CircleImageView headshotPlayerPicture,
      @NonNull TextView proComparisonPlayerName, @NonNull TextView proComparisonPlayerNumber,
      @NonNull TextView proComparisonTitle, @NonNull ImageView teamLogo) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.headshotPlayerPicture = headshotPlayerPicture;
    this.proComparisonPlayerName = proComparisonPlayerName;
    this.proComparisonPlayerNumber = proComparisonPlayerNumber;
    this.proComparisonTitle = proComparisonTitle;
    this.teamLogo = teamLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfileProComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProfileProComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when attachToParent is true, which requires a
    // non-null parent; parent is still passed so the root gets layout params matching that
    // container.
    View root = inflater.inflate(R.layout.player_profile_pro_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileProComparisonBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the error path after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.headshot_player_picture;
      CircleImageView headshotPlayerPicture = ViewBindings.findChildViewById(rootView, id);
      if (headshotPlayerPicture == null) {
        break missingId;
      }

      id = R.id.pro_comparison_player_name;
      TextView proComparisonPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (proComparisonPlayerName == null) {
        break missingId;
      }

      id = R.id.pro_comparison_player_number;
      TextView proComparisonPlayerNumber = ViewBindings.findChildViewById(rootView, id);
      if (proComparisonPlayerNumber == null) {
        break missingId;
      }

      id = R.id.pro_comparison_title;
      TextView proComparisonTitle = ViewBindings.findChildViewById(rootView, id);
      if (proComparisonTitle == null) {
        break missingId;
      }

      id = R.id.team_logo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups; a root of another type
      // throws ClassCastException at this point.
      return new PlayerProfileProComparisonBinding((ConstraintLayout) rootView, chevron,
          headshotPlayerPicture, proComparisonPlayerName, proComparisonPlayerNumber,
          proComparisonTitle, teamLogo);
    }
    // Resolves the last attempted id to its resource name; for example, if only team_logo is
    // absent, the message names the team_logo entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
