/*
 * Binds the soccer_lineup_field layout to typed fields. inflate creates the view tree and hands
 * its root to bind. bind looks up each required child by id, wraps every player slot in its own
 * SoccerFieldPlayerBinding, and passes the results to the private constructor. An instance holds
 * the root ConstraintLayout plus 29 public references: 11 player slots per side, a team logo and
 * an Empty TextView for each side, the field view and two guidelines. bind is the only code that
 * builds an instance, and it either returns a fully populated binding or throws.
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

import com.cydevia.eventdetails.v2.soccer.lineup.ui.SoccerFieldView;
import com.cysario.sclib.R;

/**
 * Every field is final and is set once in the constructor, so a binding never changes which views
 * it points at; callers that only know ViewBinding reach the tree through getRoot.
 */
public final class SoccerLineupFieldBinding implements ViewBinding {
  /**
   * This field is private and is exposed only through getRoot. bind casts the root it receives to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView awayEmpty;

  /**
   * Player slots hold nested bindings rather than views. bind finds the slot view by id and wraps
   * it with SoccerFieldPlayerBinding.bind, so a slot's contents are reached through this object.
   */
  @NonNull
  public final SoccerFieldPlayerBinding awayPlayer1;

  /**
   * Fields are declared in string order of their names, so awayPlayer10 and awayPlayer11 come
   * before awayPlayer2; the number in a name is not its place in this list.
   */
  @NonNull
  public final SoccerFieldPlayerBinding awayPlayer10;

  @NonNull
  public final SoccerFieldPlayerBinding awayPlayer11;

  @NonNull
  public final SoccerFieldPlayerBinding awayPlayer2;

  @NonNull
  public final SoccerFieldPlayerBinding awayPlayer3;

  @NonNull
  public final SoccerFieldPlayerBinding awayPlayer4;

  @NonNull
  public final SoccerFieldPlayerBinding awayPlayer5;

  @NonNull
  public final SoccerFieldPlayerBinding awayPlayer6;

  @NonNull
  public final SoccerFieldPlayerBinding awayPlayer7;

  @NonNull
  public final SoccerFieldPlayerBinding awayPlayer8;

  @NonNull
  public final SoccerFieldPlayerBinding awayPlayer9;

  @NonNull
  public final ImageView awayTeamLogo;

  @NonNull
  public final SoccerFieldView field;

  /**
   * Guidelines are still required views: a missing guide_away_logo or guide_home_logo fails the
   * whole bind, just as a missing player slot does.
   */
  @NonNull
  public final Guideline guideAwayLogo;

  @NonNull
  public final Guideline guideHomeLogo;

  @NonNull
  public final TextView homeEmpty;

  /**
   * The home slots mirror the away slots one for one, 11 each, with the same nested-binding
   * treatment and the same name-sorted order.
   */
  @NonNull
  public final SoccerFieldPlayerBinding homePlayer1;

  @NonNull
  public final SoccerFieldPlayerBinding homePlayer10;

  @NonNull
  public final SoccerFieldPlayerBinding homePlayer11;

  @NonNull
  public final SoccerFieldPlayerBinding homePlayer2;

  @NonNull
  public final SoccerFieldPlayerBinding homePlayer3;

  @NonNull
  public final SoccerFieldPlayerBinding homePlayer4;

  @NonNull
  public final SoccerFieldPlayerBinding homePlayer5;

  @NonNull
  public final SoccerFieldPlayerBinding homePlayer6;

  @NonNull
  public final SoccerFieldPlayerBinding homePlayer7;

  @NonNull
  public final SoccerFieldPlayerBinding homePlayer8;

  @NonNull
  public final SoccerFieldPlayerBinding homePlayer9;

  @NonNull
  public final ImageView homeTeamLogo;

  /**
   * Parameters are positional, and 22 of them share the type SoccerFieldPlayerBinding, so the
   * compiler cannot catch a swap. bind passes them in the same name-sorted order (awayPlayer1,
   * awayPlayer10, awayPlayer11, awayPlayer2, and so on). Reordering one side without the other
   * would attach a slot to the wrong field.
   */
  private SoccerLineupFieldBinding(@NonNull ConstraintLayout rootView, @NonNull TextView awayEmpty,
      @NonNull SoccerFieldPlayerBinding awayPlayer1, @NonNull SoccerFieldPlayerBinding awayPlayer10,
      @NonNull SoccerFieldPlayerBinding awayPlayer11, @NonNull SoccerFieldPlayerBinding awayPlayer2,
      @NonNull SoccerFieldPlayerBinding awayPlayer3, @NonNull SoccerFieldPlayerBinding awayPlayer4,
      @NonNull SoccerFieldPlayerBinding awayPlayer5, @NonNull SoccerFieldPlayerBinding awayPlayer6,
      @NonNull SoccerFieldPlayerBinding awayPlayer7, @NonNull SoccerFieldPlayerBinding awayPlayer8,
      @NonNull SoccerFieldPlayerBinding awayPlayer9, @NonNull ImageView awayTeamLogo,
      @NonNull SoccerFieldView field, @NonNull Guideline guideAwayLogo,
      @NonNull Guideline guideHomeLogo, @NonNull TextView homeEmpty,
      @NonNull SoccerFieldPlayerBinding homePlayer1,
      @NonNull SoccerFieldPlayerBinding homePlayer10,
      @NonNull SoccerFieldPlayerBinding homePlayer11,
      @NonNull SoccerFieldPlayerBinding homePlayer2,
      @NonNull SoccerFieldPlayerBinding homePlayer3,
      @NonNull SoccerFieldPlayerBinding homePlayer4,
      @NonNull SoccerFieldPlayerBinding homePlayer5,
      @NonNull SoccerFieldPlayerBinding homePlayer6,
      @NonNull SoccerFieldPlayerBinding homePlayer7,
      @NonNull SoccerFieldPlayerBinding homePlayer8,
      @NonNull SoccerFieldPlayerBinding homePlayer9, @NonNull ImageView homeTeamLogo) {
    this.rootView = rootView;
    this.awayEmpty = awayEmpty;
    this.awayPlayer1 = awayPlayer1;
    this.awayPlayer10 = awayPlayer10;
    this.awayPlayer11 = awayPlayer11;
    this.awayPlayer2 = awayPlayer2;
    this.awayPlayer3 = awayPlayer3;
    this.awayPlayer4 = awayPlayer4;
    this.awayPlayer5 = awayPlayer5;
    this.awayPlayer6 = awayPlayer6;
    this.awayPlayer7 = awayPlayer7;
    this.awayPlayer8 = awayPlayer8;
    this.awayPlayer9 = awayPlayer9;
    this.awayTeamLogo = awayTeamLogo;
    this.field = field;
    this.guideAwayLogo = guideAwayLogo;
    this.guideHomeLogo = guideHomeLogo;
    this.homeEmpty = homeEmpty;
    this.homePlayer1 = homePlayer1;
    this.homePlayer10 = homePlayer10;
    this.homePlayer11 = homePlayer11;
    this.homePlayer2 = homePlayer2;
    this.homePlayer3 = homePlayer3;
    this.homePlayer4 = homePlayer4;
    this.homePlayer5 = homePlayer5;
    this.homePlayer6 = homePlayer6;
    this.homePlayer7 = homePlayer7;
    this.homePlayer8 = homePlayer8;
    this.homePlayer9 = homePlayer9;
    this.homeTeamLogo = homeTeamLogo;
  }

  /**
   * Returns the ConstraintLayout that bind received, typed narrower than View so callers can use
   * ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached, so the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static SoccerLineupFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerLineupFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but with attach set to false, so the root gets layout params from parent
    // without being added. Attaching by hand afterwards keeps the inflated layout root as the view
    // handed to bind, rather than the parent that inflate would return if it attached.
    View root = inflater.inflate(R.layout.soccer_lineup_field, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also accepts a root inflated elsewhere, as long as it is a ConstraintLayout that contains
   * every required id.
   */
  @NonNull
  public static SoccerLineupFieldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below. The
    // success path returns from inside the block, so the code after it runs only when a view is
    // missing.
    missingId: {
      // Lookups run in name order, so when several views are missing only the first is reported.
      // For example, if away_player3 and home_empty are both absent, the message names
      // away_player3 because its check runs earlier.
      id = R.id.away_empty;
      TextView awayEmpty = ViewBindings.findChildViewById(rootView, id);
      if (awayEmpty == null) {
        break missingId;
      }

      id = R.id.away_player1;
      View awayPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (awayPlayer1 == null) {
        break missingId;
      }
      // Each nested binding is built right after its slot is found and before the next lookup.
      // Anything SoccerFieldPlayerBinding.bind throws therefore surfaces before later ids are
      // checked.
      SoccerFieldPlayerBinding binding_awayPlayer1 = SoccerFieldPlayerBinding.bind(awayPlayer1);

      id = R.id.away_player10;
      View awayPlayer10 = ViewBindings.findChildViewById(rootView, id);
      if (awayPlayer10 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_awayPlayer10 = SoccerFieldPlayerBinding.bind(awayPlayer10);

      id = R.id.away_player11;
      View awayPlayer11 = ViewBindings.findChildViewById(rootView, id);
      if (awayPlayer11 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_awayPlayer11 = SoccerFieldPlayerBinding.bind(awayPlayer11);

      id = R.id.away_player2;
      View awayPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (awayPlayer2 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_awayPlayer2 = SoccerFieldPlayerBinding.bind(awayPlayer2);

      id = R.id.away_player3;
      View awayPlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (awayPlayer3 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_awayPlayer3 = SoccerFieldPlayerBinding.bind(awayPlayer3);

      id = R.id.away_player4;
      View awayPlayer4 = ViewBindings.findChildViewById(rootView, id);
      if (awayPlayer4 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_awayPlayer4 = SoccerFieldPlayerBinding.bind(awayPlayer4);

      id = R.id.away_player5;
      View awayPlayer5 = ViewBindings.findChildViewById(rootView, id);
      if (awayPlayer5 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_awayPlayer5 = SoccerFieldPlayerBinding.bind(awayPlayer5);

      id = R.id.away_player6;
      View awayPlayer6 = ViewBindings.findChildViewById(rootView, id);
      if (awayPlayer6 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_awayPlayer6 = SoccerFieldPlayerBinding.bind(awayPlayer6);

      id = R.id.away_player7;
      View awayPlayer7 = ViewBindings.findChildViewById(rootView, id);
      if (awayPlayer7 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_awayPlayer7 = SoccerFieldPlayerBinding.bind(awayPlayer7);

      id = R.id.away_player8;
      View awayPlayer8 = ViewBindings.findChildViewById(rootView, id);
      if (awayPlayer8 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_awayPlayer8 = SoccerFieldPlayerBinding.bind(awayPlayer8);

      id = R.id.away_player9;
      View awayPlayer9 = ViewBindings.findChildViewById(rootView, id);
      if (awayPlayer9 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_awayPlayer9 = SoccerFieldPlayerBinding.bind(awayPlayer9);

      id = R.id.away_team_logo;
      ImageView awayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLogo == null) {
        break missingId;
      }

      id = R.id.field;
      // The lookup result is stored in a SoccerFieldView local, so if the layout gives this id a
      // view of another class, the assignment fails with a ClassCastException instead of the
      // missing-id error.
      SoccerFieldView field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      id = R.id.guide_away_logo;
      Guideline guideAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (guideAwayLogo == null) {
        break missingId;
      }

      id = R.id.guide_home_logo;
      Guideline guideHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (guideHomeLogo == null) {
        break missingId;
      }

      id = R.id.home_empty;
      TextView homeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (homeEmpty == null) {
        break missingId;
      }

      // The home side starts here, after all away views, the field view, both guidelines and
      // homeEmpty have been found.
      id = R.id.home_player1;
      View homePlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (homePlayer1 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_homePlayer1 = SoccerFieldPlayerBinding.bind(homePlayer1);

      id = R.id.home_player10;
      View homePlayer10 = ViewBindings.findChildViewById(rootView, id);
      if (homePlayer10 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_homePlayer10 = SoccerFieldPlayerBinding.bind(homePlayer10);

      id = R.id.home_player11;
      View homePlayer11 = ViewBindings.findChildViewById(rootView, id);
      if (homePlayer11 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_homePlayer11 = SoccerFieldPlayerBinding.bind(homePlayer11);

      id = R.id.home_player2;
      View homePlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (homePlayer2 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_homePlayer2 = SoccerFieldPlayerBinding.bind(homePlayer2);

      id = R.id.home_player3;
      View homePlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (homePlayer3 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_homePlayer3 = SoccerFieldPlayerBinding.bind(homePlayer3);

      id = R.id.home_player4;
      View homePlayer4 = ViewBindings.findChildViewById(rootView, id);
      if (homePlayer4 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_homePlayer4 = SoccerFieldPlayerBinding.bind(homePlayer4);

      id = R.id.home_player5;
      View homePlayer5 = ViewBindings.findChildViewById(rootView, id);
      if (homePlayer5 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_homePlayer5 = SoccerFieldPlayerBinding.bind(homePlayer5);

      id = R.id.home_player6;
      View homePlayer6 = ViewBindings.findChildViewById(rootView, id);
      if (homePlayer6 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_homePlayer6 = SoccerFieldPlayerBinding.bind(homePlayer6);

      id = R.id.home_player7;
      View homePlayer7 = ViewBindings.findChildViewById(rootView, id);
      if (homePlayer7 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_homePlayer7 = SoccerFieldPlayerBinding.bind(homePlayer7);

      id = R.id.home_player8;
      View homePlayer8 = ViewBindings.findChildViewById(rootView, id);
      if (homePlayer8 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_homePlayer8 = SoccerFieldPlayerBinding.bind(homePlayer8);

      id = R.id.home_player9;
      View homePlayer9 = ViewBindings.findChildViewById(rootView, id);
      if (homePlayer9 == null) {
        break missingId;
      }
      SoccerFieldPlayerBinding binding_homePlayer9 = SoccerFieldPlayerBinding.bind(homePlayer9);

      id = R.id.home_team_logo;
      ImageView homeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamLogo == null) {
        break missingId;
      }

      // This is reached only when all 29 lookups succeeded. The ConstraintLayout cast is the last
      // check made.
      return new SoccerLineupFieldBinding((ConstraintLayout) rootView, awayEmpty, binding_awayPlayer1,
          binding_awayPlayer10, binding_awayPlayer11, binding_awayPlayer2, binding_awayPlayer3,
          binding_awayPlayer4, binding_awayPlayer5, binding_awayPlayer6, binding_awayPlayer7,
          binding_awayPlayer8, binding_awayPlayer9, awayTeamLogo, field, guideAwayLogo,
          guideHomeLogo, homeEmpty, binding_homePlayer1, binding_homePlayer10, binding_homePlayer11,
          binding_homePlayer2, binding_homePlayer3, binding_homePlayer4, binding_homePlayer5,
          binding_homePlayer6, binding_homePlayer7, binding_homePlayer8, binding_homePlayer9,
          homeTeamLogo);
    }
    // id still holds the value set just before the lookup that returned null, so the message names
    // exactly the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind surfaces as a NullPointerException whose message is the fixed prefix followed
    // by the package-qualified name from getResourceName, so callers that catch failures must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
