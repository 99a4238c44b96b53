/*
 * Gives typed access to the experts' picks section, whose ConstraintLayout root holds away and
 * home logos and pick texts, a separator, a TabLayout and a ViewPager. The inflate methods create
 * the layout unattached, optionally add it to a parent, and call bind. bind resolves seven
 * children by ID in a fixed order and stops at the first missing one with a NullPointerException
 * naming it. The root is stored twice, as rootView for getRoot and as container. container is
 * taken by casting the root rather than by searching among its children.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class OpmMatchupAnalysisSectionExpertsPicksBinding implements ViewBinding {
  /**
   * This is the object getRoot returns; after bind it is the same instance as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final TextView awayPicks;

  /**
   * bind does not look this view up; it assigns the root itself here, so changes through this
   * field affect the whole section.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final TextView homePicks;

  /**
   * TabLayout comes from the Material Components library; the view with tab_layout must be of that
   * type or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Declared as plain View, so any view type with team_picks_separator satisfies bind.
   */
  @NonNull
  public final View teamPicksSeparator;

  /**
   * This is the androidx ViewPager, not ViewPager2, so the layout element with view_pager must be
   * that class or a subclass.
   */
  @NonNull
  public final ViewPager viewPager;

  private OpmMatchupAnalysisSectionExpertsPicksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView awayLogo, @NonNull TextView awayPicks,
      @NonNull ConstraintLayout container, @NonNull ImageView homeLogo,
      @NonNull TextView homePicks, @NonNull TabLayout tabLayout, @NonNull View teamPicksSeparator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.awayLogo = awayLogo;
    this.awayPicks = awayPicks;
    this.container = container;
    this.homeLogo = homeLogo;
    this.homePicks = homePicks;
    this.tabLayout = tabLayout;
    this.teamPicksSeparator = teamPicksSeparator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmMatchupAnalysisSectionExpertsPicksBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the section is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmMatchupAnalysisSectionExpertsPicksBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the section root is returned; the addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.opm_matchup_analysis_section_experts_picks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the section already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static OpmMatchupAnalysisSectionExpertsPicksBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.away_logo;
      ImageView awayLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayLogo == null) {
        break missingId;
      }

      id = R.id.away_picks;
      TextView awayPicks = ViewBindings.findChildViewById(rootView, id);
      if (awayPicks == null) {
        break missingId;
      }

      // The cast comes after the away_logo and away_picks checks. A root of the wrong type
      // therefore throws ClassCastException only if both of those views were found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.home_logo;
      ImageView homeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.home_picks;
      TextView homePicks = ViewBindings.findChildViewById(rootView, id);
      if (homePicks == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.team_picks_separator;
      View teamPicksSeparator = ViewBindings.findChildViewById(rootView, id);
      if (teamPicksSeparator == null) {
        break missingId;
      }

      // view_pager is searched last, so a layout missing only this view fails after the six
      // earlier lookups succeed.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is passed as both rootView and
      // container.
      return new OpmMatchupAnalysisSectionExpertsPicksBinding((ConstraintLayout) rootView, awayLogo,
          awayPicks, container, homeLogo, homePicks, tabLayout, teamPicksSeparator, viewPager);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
