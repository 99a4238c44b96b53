/*
 * Binds the children of a layout whose root is a ConstraintLayout to typed final fields, including
 * a PercentFillPillView, two ConstraintLayout Groups and a Barrier. inflate always inflates
 * detached, optionally adds the root to a parent and then calls bind. bind casts the root first,
 * then looks up twelve child IDs in order and throws on the first one absent. The public container
 * field and the private root are the same object.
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

import com.cydevia.widget.PercentFillPillView;
import com.cysario.sclib.R;

public final class OpmMatchupAnalysisSectionSportslineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root itself instead of from a lookup, so it
   * can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView expertPicksLabel;

  @NonNull
  public final Barrier iconTextBarrier;

  /**
   * The lookup result is assigned to a PercentFillPillView variable, so if the XML puts a
   * different class at pick_confidence_bar, that assignment fails with ClassCastException.
   */
  @NonNull
  public final PercentFillPillView pickConfidenceBar;

  /**
   * Both Group fields are ConstraintLayout helpers that set the visibility of the views they
   * reference; they are still required IDs like any other view.
   */
  @NonNull
  public final Group pickConfidenceGroup;

  @NonNull
  public final TextView pickConfidenceLabel;

  @NonNull
  public final ImageView sportslineLogo;

  @NonNull
  public final TextView sportslineText;

  @NonNull
  public final TextView spread;

  @NonNull
  public final TextView subscribe;

  @NonNull
  public final Group subscribeGroup;

  @NonNull
  public final ImageView subscribeIcon;

  @NonNull
  public final ImageView teamLogo;

  private OpmMatchupAnalysisSectionSportslineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView expertPicksLabel,
      @NonNull Barrier iconTextBarrier, @NonNull PercentFillPillView pickConfidenceBar,
      @NonNull Group pickConfidenceGroup, @NonNull TextView pickConfidenceLabel,
      @NonNull ImageView sportslineLogo, @NonNull TextView sportslineText, @NonNull TextView spread,
      @NonNull TextView subscribe, @NonNull Group subscribeGroup, @NonNull ImageView subscribeIcon,
      @NonNull ImageView teamLogo) {
    this.rootView = rootView;
    this.container = container;
    this.expertPicksLabel = expertPicksLabel;
    this.iconTextBarrier = iconTextBarrier;
    this.pickConfidenceBar = pickConfidenceBar;
    this.pickConfidenceGroup = pickConfidenceGroup;
    this.pickConfidenceLabel = pickConfidenceLabel;
    this.sportslineLogo = sportslineLogo;
    this.sportslineText = sportslineText;
    this.spread = spread;
    this.subscribe = subscribe;
    this.subscribeGroup = subscribeGroup;
    this.subscribeIcon = subscribeIcon;
    this.teamLogo = teamLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmMatchupAnalysisSectionSportslineBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmMatchupAnalysisSectionSportslineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are resolved against it; attachToRoot is
    // false, so the root is added below, and only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.opm_matchup_analysis_section_sportsline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpmMatchupAnalysisSectionSportslineBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block so its ID can be reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing-ID check; it also makes container and rootView one object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.expert_picks_label;
      TextView expertPicksLabel = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksLabel == null) {
        break missingId;
      }

      id = R.id.icon_text_barrier;
      Barrier iconTextBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconTextBarrier == null) {
        break missingId;
      }

      id = R.id.pick_confidence_bar;
      PercentFillPillView pickConfidenceBar = ViewBindings.findChildViewById(rootView, id);
      if (pickConfidenceBar == null) {
        break missingId;
      }

      id = R.id.pick_confidence_group;
      Group pickConfidenceGroup = ViewBindings.findChildViewById(rootView, id);
      if (pickConfidenceGroup == null) {
        break missingId;
      }

      id = R.id.pick_confidence_label;
      TextView pickConfidenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (pickConfidenceLabel == null) {
        break missingId;
      }

      id = R.id.sportsline_logo;
      ImageView sportslineLogo = ViewBindings.findChildViewById(rootView, id);
      if (sportslineLogo == null) {
        break missingId;
      }

      id = R.id.sportsline_text;
      TextView sportslineText = ViewBindings.findChildViewById(rootView, id);
      if (sportslineText == null) {
        break missingId;
      }

      // R.id.spread is also looked up by OpmMatchupAnalysisSectionVegasBinding; the constant is
      // the same, but each lookup is confined to its own rootView, so the two do not clash.
      id = R.id.spread;
      TextView spread = ViewBindings.findChildViewById(rootView, id);
      if (spread == null) {
        break missingId;
      }

      id = R.id.subscribe;
      TextView subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.subscribe_group;
      Group subscribeGroup = ViewBindings.findChildViewById(rootView, id);
      if (subscribeGroup == null) {
        break missingId;
      }

      id = R.id.subscribe_icon;
      ImageView subscribeIcon = ViewBindings.findChildViewById(rootView, id);
      if (subscribeIcon == null) {
        break missingId;
      }

      id = R.id.team_logo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      // The root is cast a second time here for the private field; the result is the same object
      // as container.
      return new OpmMatchupAnalysisSectionSportslineBinding((ConstraintLayout) rootView, container,
          expertPicksLabel, iconTextBarrier, pickConfidenceBar, pickConfidenceGroup,
          pickConfidenceLabel, sportslineLogo, sportslineText, spread, subscribe, subscribeGroup,
          subscribeIcon, teamLogo);
    }
    // Reached only after a break, with id naming the first absent view in lookup order; for
    // example, a layout without subscribe reports subscribe, not subscribe_group or any later
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
