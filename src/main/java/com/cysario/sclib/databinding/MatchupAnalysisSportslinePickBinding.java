/*
 * Holds typed references to the views of the matchup_analysis_sportsline_pick layout, whose root
 * is a ConstraintLayout. Both inflate overloads inflate that layout and hand its root to bind.
 * bind looks up fifteen required child views by id and passes them, with the root, to the private
 * constructor. If any child is absent, bind throws a NullPointerException naming the first id it
 * could not find, so a binding only exists with every field set. Callers place the layout through
 * getRoot and fill it through the public final fields.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.pickem.matchupanalysis.ui.SportslinePickPercentageView;
import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class MatchupAnalysisSportslinePickBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind casts it to ConstraintLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutPickText;

  @NonNull
  public final TextView aboutSportslineText;

  /**
   * A ViewStub placeholder; once its inflate method runs it is removed from the hierarchy, so this
   * field keeps pointing at the detached stub rather than at the view that replaced it.
   */
  @NonNull
  public final ViewStub matchupAnalysisSportslinePickResult;

  @NonNull
  public final View sportslineAboutDivider;

  @NonNull
  public final ImageView sportslineLogoHeader;

  @NonNull
  public final TextView sportslineMatchupNoteHeader;

  /**
   * A ConstraintLayout Barrier, a layout helper that draws nothing, looked up by id like the other
   * children.
   */
  @NonNull
  public final Barrier sportslinePickBottomBarrier;

  @NonNull
  public final ImageView sportslinePickLogo;

  @NonNull
  public final TextView sportslinePickPercentText;

  @NonNull
  public final SportslinePickPercentageView sportslinePickPercentageOutline;

  @NonNull
  public final PrimeButton sportslineSubscribeButton;

  @NonNull
  public final TextView sportslineThePickHeader;

  @NonNull
  public final TextView spreadText;

  /**
   * Setting the visibility of a ConstraintLayout Group applies it to the views the Group
   * references, so this field and unsubscribedSportslineGroup switch whole sets of views at once.
   */
  @NonNull
  public final Group subscribedSportslineGroup;

  @NonNull
  public final Group unsubscribedSportslineGroup;

  /**
   * Only bind calls this, after checking each argument for null, which is what allows every field
   * to be marked NonNull.
   */
  private MatchupAnalysisSportslinePickBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutPickText, @NonNull TextView aboutSportslineText,
      @NonNull ViewStub matchupAnalysisSportslinePickResult, @NonNull View sportslineAboutDivider,
      @NonNull ImageView sportslineLogoHeader, @NonNull TextView sportslineMatchupNoteHeader,
      @NonNull Barrier sportslinePickBottomBarrier, @NonNull ImageView sportslinePickLogo,
      @NonNull TextView sportslinePickPercentText,
      @NonNull SportslinePickPercentageView sportslinePickPercentageOutline,
      @NonNull PrimeButton sportslineSubscribeButton, @NonNull TextView sportslineThePickHeader,
      @NonNull TextView spreadText, @NonNull Group subscribedSportslineGroup,
      @NonNull Group unsubscribedSportslineGroup) {
    this.rootView = rootView;
    this.aboutPickText = aboutPickText;
    this.aboutSportslineText = aboutSportslineText;
    this.matchupAnalysisSportslinePickResult = matchupAnalysisSportslinePickResult;
    this.sportslineAboutDivider = sportslineAboutDivider;
    this.sportslineLogoHeader = sportslineLogoHeader;
    this.sportslineMatchupNoteHeader = sportslineMatchupNoteHeader;
    this.sportslinePickBottomBarrier = sportslinePickBottomBarrier;
    this.sportslinePickLogo = sportslinePickLogo;
    this.sportslinePickPercentText = sportslinePickPercentText;
    this.sportslinePickPercentageOutline = sportslinePickPercentageOutline;
    this.sportslineSubscribeButton = sportslineSubscribeButton;
    this.sportslineThePickHeader = sportslineThePickHeader;
    this.spreadText = spreadText;
    this.subscribedSportslineGroup = subscribedSportslineGroup;
    this.unsubscribedSportslineGroup = unsubscribedSportslineGroup;
  }

  /**
   * Returns the same ConstraintLayout passed to the constructor, with the ViewBinding return type
   * narrowed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent-specific layout
   * parameters until it is added somewhere.
   */
  @NonNull
  public static MatchupAnalysisSportslinePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root receives layout parameters suited to it, but always with
   * attachToRoot false. That way LayoutInflater returns the layout root rather than parent, and
   * bind needs the root. When attachToParent is true the root is added by hand, which requires a
   * non-null parent because addView is called on it.
   */
  @NonNull
  public static MatchupAnalysisSportslinePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.matchup_analysis_sportsline_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in a fixed order, and id always holds the id being checked, so on the first
   * null the labeled block is left with id naming that view. Example: with about_pick_text present
   * but about_sportsline_text absent, the block is left at the second check with id equal to
   * R.id.about_sportsline_text, and the remaining thirteen lookups never run.
   */
  @NonNull
  public static MatchupAnalysisSportslinePickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.about_pick_text;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when no view there has the id.
      TextView aboutPickText = ViewBindings.findChildViewById(rootView, id);
      if (aboutPickText == null) {
        break missingId;
      }

      id = R.id.about_sportsline_text;
      TextView aboutSportslineText = ViewBindings.findChildViewById(rootView, id);
      if (aboutSportslineText == null) {
        break missingId;
      }

      id = R.id.matchup_analysis_sportsline_pick_result;
      ViewStub matchupAnalysisSportslinePickResult = ViewBindings.findChildViewById(rootView, id);
      if (matchupAnalysisSportslinePickResult == null) {
        break missingId;
      }

      id = R.id.sportsline_about_divider;
      View sportslineAboutDivider = ViewBindings.findChildViewById(rootView, id);
      if (sportslineAboutDivider == null) {
        break missingId;
      }

      id = R.id.sportsline_logo_header;
      ImageView sportslineLogoHeader = ViewBindings.findChildViewById(rootView, id);
      if (sportslineLogoHeader == null) {
        break missingId;
      }

      id = R.id.sportsline_matchup_note_header;
      TextView sportslineMatchupNoteHeader = ViewBindings.findChildViewById(rootView, id);
      if (sportslineMatchupNoteHeader == null) {
        break missingId;
      }

      id = R.id.sportsline_pick_bottom_barrier;
      Barrier sportslinePickBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (sportslinePickBottomBarrier == null) {
        break missingId;
      }

      id = R.id.sportsline_pick_logo;
      ImageView sportslinePickLogo = ViewBindings.findChildViewById(rootView, id);
      if (sportslinePickLogo == null) {
        break missingId;
      }

      id = R.id.sportsline_pick_percent_text;
      TextView sportslinePickPercentText = ViewBindings.findChildViewById(rootView, id);
      if (sportslinePickPercentText == null) {
        break missingId;
      }

      id = R.id.sportsline_pick_percentage_outline;
      SportslinePickPercentageView sportslinePickPercentageOutline = ViewBindings.findChildViewById(rootView, id);
      if (sportslinePickPercentageOutline == null) {
        break missingId;
      }

      id = R.id.sportsline_subscribe_button;
      PrimeButton sportslineSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (sportslineSubscribeButton == null) {
        break missingId;
      }

      id = R.id.sportsline_the_pick_header;
      TextView sportslineThePickHeader = ViewBindings.findChildViewById(rootView, id);
      if (sportslineThePickHeader == null) {
        break missingId;
      }

      id = R.id.spread_text;
      TextView spreadText = ViewBindings.findChildViewById(rootView, id);
      if (spreadText == null) {
        break missingId;
      }

      id = R.id.subscribed_sportsline_group;
      Group subscribedSportslineGroup = ViewBindings.findChildViewById(rootView, id);
      if (subscribedSportslineGroup == null) {
        break missingId;
      }

      id = R.id.unsubscribed_sportsline_group;
      Group unsubscribedSportslineGroup = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribedSportslineGroup == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new MatchupAnalysisSportslinePickBinding((ConstraintLayout) rootView, aboutPickText,
          aboutSportslineText, matchupAnalysisSportslinePickResult, sportslineAboutDivider,
          sportslineLogoHeader, sportslineMatchupNoteHeader, sportslinePickBottomBarrier,
          sportslinePickLogo, sportslinePickPercentText, sportslinePickPercentageOutline,
          sportslineSubscribeButton, sportslineThePickHeader, spreadText, subscribedSportslineGroup,
          unsubscribedSportslineGroup);
    }
    // Turns the numeric id into its full resource name, so the exception message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
