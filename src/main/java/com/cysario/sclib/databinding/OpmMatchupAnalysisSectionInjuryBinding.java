/*
 * Wraps an inflated injury-section layout whose root is a LinearLayout and holds direct references
 * to its away and home child views, so callers skip repeated findViewById lookups. Both inflate
 * overloads inflate the layout resource and hand the root to bind. bind resolves each child by ID
 * in a fixed order and throws on the first required one that is absent. Three separator views are
 * optional and may be null; every other field is set only after a successful lookup. Fields never
 * change after construction, and getRoot returns the same LinearLayout that the container field
 * holds.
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

import com.cysario.sclib.R;

public final class OpmMatchupAnalysisSectionInjuryBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is also exposed publicly as container, so both names refer to
   * one object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView awayExpandIcon;

  @NonNull
  public final ConstraintLayout awayGroup;

  /**
   * bind looks this up without a presence check, so it is null when the layout has no view with
   * this ID and callers must test it before use. The same holds for awayViewMoreSeparatorBottom
   * and homeViewMoreSeparatorBottom.
   */
  @Nullable
  public final View awayHomeSeparator;

  @NonNull
  public final LinearLayout awayInjuriesContainer;

  @NonNull
  public final TextView awayInjuryLabel;

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final LinearLayout awayMoreInjuriesContainer;

  @NonNull
  public final ConstraintLayout awayViewMore;

  @NonNull
  public final View awayViewMoreSeparator;

  @Nullable
  public final View awayViewMoreSeparatorBottom;

  @NonNull
  public final TextView awayViewMoreText;

  /**
   * The layout root itself, cast rather than searched for, because the child lookup in bind does
   * not match the root view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView homeExpandIcon;

  @NonNull
  public final ConstraintLayout homeGroup;

  @NonNull
  public final LinearLayout homeInjuriesContainer;

  @NonNull
  public final TextView homeInjuryLabel;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final LinearLayout homeMoreInjuriesContainer;

  @NonNull
  public final ConstraintLayout homeViewMore;

  @NonNull
  public final View homeViewMoreSeparator;

  @Nullable
  public final View homeViewMoreSeparatorBottom;

  @NonNull
  public final TextView homeViewMoreText;

  private OpmMatchupAnalysisSectionInjuryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView awayExpandIcon, @NonNull ConstraintLayout awayGroup,
      @Nullable View awayHomeSeparator, @NonNull LinearLayout awayInjuriesContainer,
      @NonNull TextView awayInjuryLabel, @NonNull ImageView awayLogo,
      @NonNull LinearLayout awayMoreInjuriesContainer, @NonNull ConstraintLayout awayViewMore,
      @NonNull View awayViewMoreSeparator, @Nullable View awayViewMoreSeparatorBottom,
      @NonNull TextView awayViewMoreText, @NonNull LinearLayout container,
      @NonNull ImageView homeExpandIcon, @NonNull ConstraintLayout homeGroup,
      @NonNull LinearLayout homeInjuriesContainer, @NonNull TextView homeInjuryLabel,
      @NonNull ImageView homeLogo, @NonNull LinearLayout homeMoreInjuriesContainer,
      @NonNull ConstraintLayout homeViewMore, @NonNull View homeViewMoreSeparator,
      @Nullable View homeViewMoreSeparatorBottom, @NonNull TextView homeViewMoreText) {
    this.rootView = rootView;
    this.awayExpandIcon = awayExpandIcon;
    this.awayGroup = awayGroup;
    this.awayHomeSeparator = awayHomeSeparator;
    this.awayInjuriesContainer = awayInjuriesContainer;
    this.awayInjuryLabel = awayInjuryLabel;
    this.awayLogo = awayLogo;
    this.awayMoreInjuriesContainer = awayMoreInjuriesContainer;
    this.awayViewMore = awayViewMore;
    this.awayViewMoreSeparator = awayViewMoreSeparator;
    this.awayViewMoreSeparatorBottom = awayViewMoreSeparatorBottom;
    this.awayViewMoreText = awayViewMoreText;
    this.container = container;
    this.homeExpandIcon = homeExpandIcon;
    this.homeGroup = homeGroup;
    this.homeInjuriesContainer = homeInjuriesContainer;
    this.homeInjuryLabel = homeInjuryLabel;
    this.homeLogo = homeLogo;
    this.homeMoreInjuriesContainer = homeMoreInjuriesContainer;
    this.homeViewMore = homeViewMore;
    this.homeViewMoreSeparator = homeViewMoreSeparator;
    this.homeViewMoreSeparatorBottom = homeViewMoreSeparatorBottom;
    this.homeViewMoreText = homeViewMoreText;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout parameters are not resolved against any
   * container. Use the three-argument form when the view will go into a known parent.
   */
  @NonNull
  public static OpmMatchupAnalysisSectionInjuryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the view is added separately, so the binding
   * wraps the layout root rather than the parent. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static OpmMatchupAnalysisSectionInjuryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters suited to that parent even though
    // it does not attach the view.
    View root = inflater.inflate(R.layout.opm_matchup_analysis_section_injury, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing required child still throws even though the
    // view is already inside parent.
    return bind(root);
  }

  /**
   * Resolves children in declaration order, and the first missing required one stops the rest. A
   * non-LinearLayout root fails partway through with ClassCastException.
   */
  @NonNull
  public static OpmMatchupAnalysisSectionInjuryBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its ID in "id" for the error below.
    int id;
    // The success path returns from inside this labelled block, so the statements after the block
    // run only when a lookup breaks out.
    missingId: {
      id = R.id.away_expand_icon;
      ImageView awayExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (awayExpandIcon == null) {
        break missingId;
      }

      id = R.id.away_group;
      ConstraintLayout awayGroup = ViewBindings.findChildViewById(rootView, id);
      if (awayGroup == null) {
        break missingId;
      }

      // Optional view: id is not updated and no break follows, so a null result is stored as is
      // and never triggers the error.
      View awayHomeSeparator = ViewBindings.findChildViewById(rootView, R.id.away_home_separator);

      id = R.id.away_injuries_container;
      LinearLayout awayInjuriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (awayInjuriesContainer == null) {
        break missingId;
      }

      id = R.id.away_injury_label;
      TextView awayInjuryLabel = ViewBindings.findChildViewById(rootView, id);
      if (awayInjuryLabel == null) {
        break missingId;
      }

      id = R.id.away_logo;
      ImageView awayLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayLogo == null) {
        break missingId;
      }

      id = R.id.away_more_injuries_container;
      LinearLayout awayMoreInjuriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (awayMoreInjuriesContainer == null) {
        break missingId;
      }

      id = R.id.away_view_more;
      ConstraintLayout awayViewMore = ViewBindings.findChildViewById(rootView, id);
      if (awayViewMore == null) {
        break missingId;
      }

      id = R.id.away_view_more_separator;
      View awayViewMoreSeparator = ViewBindings.findChildViewById(rootView, id);
      if (awayViewMoreSeparator == null) {
        break missingId;
      }

      // Optional like awayHomeSeparator. If it is absent, the field holds null while the other
      // away views are still required.
      View awayViewMoreSeparatorBottom = ViewBindings.findChildViewById(rootView, R.id.away_view_more_separator_bottom);

      id = R.id.away_view_more_text;
      TextView awayViewMoreText = ViewBindings.findChildViewById(rootView, id);
      if (awayViewMoreText == null) {
        break missingId;
      }

      // This cast sits between the away and home lookups. A root of another type therefore fails
      // here with ClassCastException after all away views were found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.home_expand_icon;
      ImageView homeExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeExpandIcon == null) {
        break missingId;
      }

      id = R.id.home_group;
      ConstraintLayout homeGroup = ViewBindings.findChildViewById(rootView, id);
      if (homeGroup == null) {
        break missingId;
      }

      id = R.id.home_injuries_container;
      LinearLayout homeInjuriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeInjuriesContainer == null) {
        break missingId;
      }

      id = R.id.home_injury_label;
      TextView homeInjuryLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeInjuryLabel == null) {
        break missingId;
      }

      id = R.id.home_logo;
      ImageView homeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.home_more_injuries_container;
      LinearLayout homeMoreInjuriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeMoreInjuriesContainer == null) {
        break missingId;
      }

      id = R.id.home_view_more;
      ConstraintLayout homeViewMore = ViewBindings.findChildViewById(rootView, id);
      if (homeViewMore == null) {
        break missingId;
      }

      id = R.id.home_view_more_separator;
      View homeViewMoreSeparator = ViewBindings.findChildViewById(rootView, id);
      if (homeViewMoreSeparator == null) {
        break missingId;
      }

      View homeViewMoreSeparatorBottom = ViewBindings.findChildViewById(rootView, R.id.home_view_more_separator_bottom);

      id = R.id.home_view_more_text;
      TextView homeViewMoreText = ViewBindings.findChildViewById(rootView, id);
      if (homeViewMoreText == null) {
        break missingId;
      }

      // Reached only when all eighteen required lookups succeeded. rootView is passed twice, once
      // as the private root and once as container.
      return new OpmMatchupAnalysisSectionInjuryBinding((LinearLayout) rootView, awayExpandIcon,
          awayGroup, awayHomeSeparator, awayInjuriesContainer, awayInjuryLabel, awayLogo,
          awayMoreInjuriesContainer, awayViewMore, awayViewMoreSeparator,
          awayViewMoreSeparatorBottom, awayViewMoreText, container, homeExpandIcon, homeGroup,
          homeInjuriesContainer, homeInjuryLabel, homeLogo, homeMoreInjuriesContainer, homeViewMore,
          homeViewMoreSeparator, homeViewMoreSeparatorBottom, homeViewMoreText);
    }
    // id still holds the resource ID from the failing lookup. getResourceName turns it into the
    // full name, for example one ending in id/away_group when the away group is absent. It throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message is the fixed prefix followed by
    // that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
