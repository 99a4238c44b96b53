/*
 * Binds the brackets_sportsline_pick layout, a ConstraintLayout root, and exposes twenty-one child
 * views as final fields: five views for each of a left and a right side, matuchupNote, two
 * LinearLayouts and eight sportsline-prefixed views. Both inflate overloads funnel into bind,
 * which resolves every child by id and only then calls the private constructor. The first missing
 * child stops the search and is reported by resource name in a NullPointerException. Because every
 * field is final, a binding never points at different views after it is built.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class BracketsSportslinePickBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose ConstraintLayout return type narrows the View
   * declared by ViewBinding so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five left-side fields pair with the five right-side fields starting at rightSideTeam,
   * matching type for type: two ImageViews, then three TextViews.
   */
  @NonNull
  public final ImageView leftSideTeam;

  @NonNull
  public final ImageView leftSideTeamCheck;

  @NonNull
  public final TextView leftSideTeamName;

  @NonNull
  public final TextView leftSideTeamRank;

  @NonNull
  public final TextView leftTeamProjectedScore;

  @NonNull
  public final TextView matuchupNote;

  @NonNull
  public final LinearLayout nonMemberLayout;

  @NonNull
  public final LinearLayout pickDescriptionLayout;

  @NonNull
  public final ImageView rightSideTeam;

  @NonNull
  public final ImageView rightSideTeamCheck;

  @NonNull
  public final TextView rightSideTeamName;

  @NonNull
  public final TextView rightSideTeamRank;

  @NonNull
  public final TextView rightTeamProjectedScore;

  @NonNull
  public final TextView sportslineDash;

  @NonNull
  public final TextView sportslineLink;

  @NonNull
  public final ImageView sportslineLock;

  @NonNull
  public final ImageView sportslineLogoHeader;

  @NonNull
  public final TextView sportslineProjectedScore;

  /**
   * This is the one field of a project widget type; like every field here, its lookup's generic
   * result is cast to the declared type, so a view of another class under that id throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final PrimeButton sportslineSubscribeButton;

  @NonNull
  public final TextView sportslineThePickHeader;

  @NonNull
  public final TextView sportslineUpsellText;

  /**
   * Private so every instance comes from bind, which has already rejected a null for each argument
   * before calling it.
   */
  private BracketsSportslinePickBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftSideTeam, @NonNull ImageView leftSideTeamCheck,
      @NonNull TextView leftSideTeamName, @NonNull TextView leftSideTeamRank,
      @NonNull TextView leftTeamProjectedScore, @NonNull TextView matuchupNote,
      @NonNull LinearLayout nonMemberLayout, @NonNull LinearLayout pickDescriptionLayout,
      @NonNull ImageView rightSideTeam, @NonNull ImageView rightSideTeamCheck,
      @NonNull TextView rightSideTeamName, @NonNull TextView rightSideTeamRank,
      @NonNull TextView rightTeamProjectedScore, @NonNull TextView sportslineDash,
      @NonNull TextView sportslineLink, @NonNull ImageView sportslineLock,
      @NonNull ImageView sportslineLogoHeader, @NonNull TextView sportslineProjectedScore,
      @NonNull PrimeButton sportslineSubscribeButton, @NonNull TextView sportslineThePickHeader,
      @NonNull TextView sportslineUpsellText) {
    this.rootView = rootView;
    this.leftSideTeam = leftSideTeam;
    this.leftSideTeamCheck = leftSideTeamCheck;
    this.leftSideTeamName = leftSideTeamName;
    this.leftSideTeamRank = leftSideTeamRank;
    this.leftTeamProjectedScore = leftTeamProjectedScore;
    this.matuchupNote = matuchupNote;
    this.nonMemberLayout = nonMemberLayout;
    this.pickDescriptionLayout = pickDescriptionLayout;
    this.rightSideTeam = rightSideTeam;
    this.rightSideTeamCheck = rightSideTeamCheck;
    this.rightSideTeamName = rightSideTeamName;
    this.rightSideTeamRank = rightSideTeamRank;
    this.rightTeamProjectedScore = rightTeamProjectedScore;
    this.sportslineDash = sportslineDash;
    this.sportslineLink = sportslineLink;
    this.sportslineLock = sportslineLock;
    this.sportslineLogoHeader = sportslineLogoHeader;
    this.sportslineProjectedScore = sportslineProjectedScore;
    this.sportslineSubscribeButton = sportslineSubscribeButton;
    this.sportslineThePickHeader = sportslineThePickHeader;
    this.sportslineUpsellText = sportslineUpsellText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, so callers can attach or measure it directly.
    return rootView;
  }

  @NonNull
  public static BracketsSportslinePickBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so its layout_
    // attributes are dropped until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsSportslinePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root instead of parent, which is
    // what bind must inspect; attaching by hand afterwards means attachToParent true with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.brackets_sportsline_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsSportslinePickBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Each step stores its id before searching, so breaking out leaves id naming the view that was
    // absent. Ids are checked in alphabetical order of their names: if both left_side_team_name
    // and sportsline_lock are missing, the break happens at left_side_team_name and only that one
    // is reported.
    missingId: {
      id = R.id.left_side_team;
      ImageView leftSideTeam = ViewBindings.findChildViewById(rootView, id);
      if (leftSideTeam == null) {
        break missingId;
      }

      id = R.id.left_side_team_check;
      ImageView leftSideTeamCheck = ViewBindings.findChildViewById(rootView, id);
      if (leftSideTeamCheck == null) {
        break missingId;
      }

      id = R.id.left_side_team_name;
      TextView leftSideTeamName = ViewBindings.findChildViewById(rootView, id);
      if (leftSideTeamName == null) {
        break missingId;
      }

      id = R.id.left_side_team_rank;
      TextView leftSideTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (leftSideTeamRank == null) {
        break missingId;
      }

      id = R.id.left_team_projected_score;
      TextView leftTeamProjectedScore = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamProjectedScore == null) {
        break missingId;
      }

      id = R.id.matuchup_note;
      TextView matuchupNote = ViewBindings.findChildViewById(rootView, id);
      if (matuchupNote == null) {
        break missingId;
      }

      id = R.id.non_member_layout;
      LinearLayout nonMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonMemberLayout == null) {
        break missingId;
      }

      id = R.id.pick_description_layout;
      LinearLayout pickDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.right_side_team;
      ImageView rightSideTeam = ViewBindings.findChildViewById(rootView, id);
      if (rightSideTeam == null) {
        break missingId;
      }

      id = R.id.right_side_team_check;
      ImageView rightSideTeamCheck = ViewBindings.findChildViewById(rootView, id);
      if (rightSideTeamCheck == null) {
        break missingId;
      }

      id = R.id.right_side_team_name;
      TextView rightSideTeamName = ViewBindings.findChildViewById(rootView, id);
      if (rightSideTeamName == null) {
        break missingId;
      }

      id = R.id.right_side_team_rank;
      TextView rightSideTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (rightSideTeamRank == null) {
        break missingId;
      }

      id = R.id.right_team_projected_score;
      TextView rightTeamProjectedScore = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamProjectedScore == null) {
        break missingId;
      }

      id = R.id.sportsline_dash;
      TextView sportslineDash = ViewBindings.findChildViewById(rootView, id);
      if (sportslineDash == null) {
        break missingId;
      }

      id = R.id.sportsline_link;
      TextView sportslineLink = ViewBindings.findChildViewById(rootView, id);
      if (sportslineLink == null) {
        break missingId;
      }

      id = R.id.sportsline_lock;
      ImageView sportslineLock = ViewBindings.findChildViewById(rootView, id);
      if (sportslineLock == null) {
        break missingId;
      }

      id = R.id.sportsline_logo_header;
      ImageView sportslineLogoHeader = ViewBindings.findChildViewById(rootView, id);
      if (sportslineLogoHeader == null) {
        break missingId;
      }

      id = R.id.sportsline_projected_score;
      TextView sportslineProjectedScore = ViewBindings.findChildViewById(rootView, id);
      if (sportslineProjectedScore == null) {
        break missingId;
      }

      id = R.id.sportsline_subscribe_button;
      // The lookup's type comes from this declaration, so the search itself only tests for
      // presence; a wrong class surfaces as a cast failure on assignment.
      PrimeButton sportslineSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (sportslineSubscribeButton == null) {
        break missingId;
      }

      id = R.id.sportsline_the_pick_header;
      TextView sportslineThePickHeader = ViewBindings.findChildViewById(rootView, id);
      if (sportslineThePickHeader == null) {
        break missingId;
      }

      id = R.id.sportsline_upsell_text;
      TextView sportslineUpsellText = ViewBindings.findChildViewById(rootView, id);
      if (sportslineUpsellText == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeeded; the root cast is unchecked, so a root
      // of another class fails here with ClassCastException.
      return new BracketsSportslinePickBinding((ConstraintLayout) rootView, leftSideTeam,
          leftSideTeamCheck, leftSideTeamName, leftSideTeamRank, leftTeamProjectedScore,
          matuchupNote, nonMemberLayout, pickDescriptionLayout, rightSideTeam, rightSideTeamCheck,
          rightSideTeamName, rightSideTeamRank, rightTeamProjectedScore, sportslineDash,
          sportslineLink, sportslineLock, sportslineLogoHeader, sportslineProjectedScore,
          sportslineSubscribeButton, sportslineThePickHeader, sportslineUpsellText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // names the first missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
