/*
 * Binds the pick-section layout, a ConstraintLayout, to eleven typed fields: four TextViews, two
 * ImageViews, two Groups, one Barrier, and two views of custom types from other packages. inflate
 * inflates the layout without attaching, adds it to the parent on request and calls bind. bind
 * resolves every id under the root in declaration order and stops at the first one absent,
 * throwing with its resource name. A binding is therefore either fully populated or never created.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class PicksMatchupAnalysisSportslinePickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutSportslineText;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call hides or shows a whole set.
   */
  @NonNull
  public final Group noPickHiddenGroup;

  @NonNull
  public final ImageView sportslineLogoHeader;

  @NonNull
  public final TextView sportslineMatchupNoteHeader;

  /**
   * A ConstraintLayout Barrier: it has no content of its own, and its position follows an edge of
   * the views it references, so other views constrained to it move with them.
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

  /**
   * Second Group, toggled independently of noPickHiddenGroup; which views each one covers is set
   * in the layout XML.
   */
  @NonNull
  public final Group unsubscribedSportslineGroup;

  /**
   * Private: instances come only from bind, which has checked every argument for null before
   * calling.
   */
  private PicksMatchupAnalysisSportslinePickBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutSportslineText, @NonNull Group noPickHiddenGroup,
      @NonNull ImageView sportslineLogoHeader, @NonNull TextView sportslineMatchupNoteHeader,
      @NonNull Barrier sportslinePickBottomBarrier, @NonNull ImageView sportslinePickLogo,
      @NonNull TextView sportslinePickPercentText,
      @NonNull SportslinePickPercentageView sportslinePickPercentageOutline,
      @NonNull PrimeButton sportslineSubscribeButton, @NonNull TextView sportslineThePickHeader,
      @NonNull Group unsubscribedSportslineGroup) {
    this.rootView = rootView;
    this.aboutSportslineText = aboutSportslineText;
    this.noPickHiddenGroup = noPickHiddenGroup;
    this.sportslineLogoHeader = sportslineLogoHeader;
    this.sportslineMatchupNoteHeader = sportslineMatchupNoteHeader;
    this.sportslinePickBottomBarrier = sportslinePickBottomBarrier;
    this.sportslinePickLogo = sportslinePickLogo;
    this.sportslinePickPercentText = sportslinePickPercentText;
    this.sportslinePickPercentageOutline = sportslinePickPercentageOutline;
    this.sportslineSubscribeButton = sportslineSubscribeButton;
    this.sportslineThePickHeader = sportslineThePickHeader;
    this.unsubscribedSportslineGroup = unsubscribedSportslineGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksMatchupAnalysisSportslinePickBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes give no LayoutParams until the view
    // is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksMatchupAnalysisSportslinePickBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams of the parent's
    // type without adding the view yet.
    View root = inflater.inflate(R.layout.picks_matchup_analysis_sportsline_pick, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this line throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksMatchupAnalysisSportslinePickBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block ends only by return or break, so reaching the code after it means id holds
    // the first missing view's id.
    missingId: {
      id = R.id.about_sportsline_text;
      TextView aboutSportslineText = ViewBindings.findChildViewById(rootView, id);
      if (aboutSportslineText == null) {
        break missingId;
      }

      id = R.id.no_pick_hidden_group;
      Group noPickHiddenGroup = ViewBindings.findChildViewById(rootView, id);
      if (noPickHiddenGroup == null) {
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
      // Lookups run in field order: if both the Barrier and the pick logo were missing, only the
      // Barrier id is reported, because the break happens first.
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
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment instead of reaching the missing-id path.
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

      id = R.id.unsubscribed_sportsline_group;
      Group unsubscribedSportslineGroup = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribedSportslineGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PicksMatchupAnalysisSportslinePickBinding((ConstraintLayout) rootView,
          aboutSportslineText, noPickHiddenGroup, sportslineLogoHeader, sportslineMatchupNoteHeader,
          sportslinePickBottomBarrier, sportslinePickLogo, sportslinePickPercentText,
          sportslinePickPercentageOutline, sportslineSubscribeButton, sportslineThePickHeader,
          unsubscribedSportslineGroup);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
