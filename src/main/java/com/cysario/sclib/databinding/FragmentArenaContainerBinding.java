/*
 * Binds the fragment_arena_container layout, a CoordinatorLayout holding an app bar, toolbar,
 * tabs, title views and a fragment container, to typed fields. inflate produces the view and hands
 * it to bind, which looks up each required child by ID in a fixed order. If any child is missing,
 * bind stops at the first gap and throws with that view's resource name, so a binding is only
 * built when every field is present. The constructor just stores the views it is given.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class FragmentArenaContainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout arenaAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout arenaCollapsingToolbar;

  @NonNull
  public final ImageView arenaLogo;

  @NonNull
  public final FragmentContainerView arenaPlacementFragment;

  /**
   * This is the same object as rootView, because the layout's root carries this ID. It is cast
   * rather than looked up.
   */
  @NonNull
  public final CoordinatorLayout arenaRootContainer;

  @NonNull
  public final TabLayout arenaTabs;

  @NonNull
  public final ConstraintLayout arenaTitleCollege;

  @NonNull
  public final TextView arenaTitleCollegeConference;

  @NonNull
  public final TextView arenaTitleCollegeSportName;

  @NonNull
  public final TextView arenaTitleProSportName;

  @NonNull
  public final ConstraintLayout arenaTitleSportContainer;

  @NonNull
  public final ImageView arenaTitleSportLogo;

  @NonNull
  public final MaterialToolbar arenaToolbar;

  @NonNull
  public final ImageView conferenceDropdown;

  private FragmentArenaContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout arenaAppBarLayout,
      @NonNull CollapsingToolbarLayout arenaCollapsingToolbar, @NonNull ImageView arenaLogo,
      @NonNull FragmentContainerView arenaPlacementFragment,
      @NonNull CoordinatorLayout arenaRootContainer, @NonNull TabLayout arenaTabs,
      @NonNull ConstraintLayout arenaTitleCollege, @NonNull TextView arenaTitleCollegeConference,
      @NonNull TextView arenaTitleCollegeSportName, @NonNull TextView arenaTitleProSportName,
      @NonNull ConstraintLayout arenaTitleSportContainer, @NonNull ImageView arenaTitleSportLogo,
      @NonNull MaterialToolbar arenaToolbar, @NonNull ImageView conferenceDropdown) {
    this.rootView = rootView;
    this.arenaAppBarLayout = arenaAppBarLayout;
    this.arenaCollapsingToolbar = arenaCollapsingToolbar;
    this.arenaLogo = arenaLogo;
    this.arenaPlacementFragment = arenaPlacementFragment;
    this.arenaRootContainer = arenaRootContainer;
    this.arenaTabs = arenaTabs;
    this.arenaTitleCollege = arenaTitleCollege;
    this.arenaTitleCollegeConference = arenaTitleCollegeConference;
    this.arenaTitleCollegeSportName = arenaTitleCollegeSportName;
    this.arenaTitleProSportName = arenaTitleProSportName;
    this.arenaTitleSportContainer = arenaTitleSportContainer;
    this.arenaTitleSportLogo = arenaTitleSportLogo;
    this.arenaToolbar = arenaToolbar;
    this.conferenceDropdown = conferenceDropdown;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArenaContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArenaContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it can be returned and bound. If attachToParent is true it
    // is then added to the parent, and that parent must not be null.
    View root = inflater.inflate(R.layout.fragment_arena_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArenaContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Every failed lookup breaks out of this labeled block to the error code below it. Only a
    // complete set of views reaches the return inside the block.
    missingId: {
      id = R.id.arena_app_bar_layout;
      // The ID is searched for beneath rootView. A null result means the layout has no such view,
      // which triggers the break.
      AppBarLayout arenaAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (arenaAppBarLayout == null) {
        break missingId;
      }

      id = R.id.arena_collapsing_toolbar;
      CollapsingToolbarLayout arenaCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (arenaCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.arena_logo;
      ImageView arenaLogo = ViewBindings.findChildViewById(rootView, id);
      if (arenaLogo == null) {
        break missingId;
      }

      id = R.id.arena_placement_fragment;
      FragmentContainerView arenaPlacementFragment = ViewBindings.findChildViewById(rootView, id);
      if (arenaPlacementFragment == null) {
        break missingId;
      }

      // The root container is the root view itself, so it cannot be missing. id keeps its previous
      // value here, which does no harm because no break follows before id is reassigned.
      CoordinatorLayout arenaRootContainer = (CoordinatorLayout) rootView;

      // Lookups run in the same order as the fields. When several views are missing, only the
      // first one in this order is reported.
      id = R.id.arena_tabs;
      TabLayout arenaTabs = ViewBindings.findChildViewById(rootView, id);
      if (arenaTabs == null) {
        break missingId;
      }

      id = R.id.arena_title_college;
      ConstraintLayout arenaTitleCollege = ViewBindings.findChildViewById(rootView, id);
      if (arenaTitleCollege == null) {
        break missingId;
      }

      id = R.id.arena_title_college_conference;
      TextView arenaTitleCollegeConference = ViewBindings.findChildViewById(rootView, id);
      if (arenaTitleCollegeConference == null) {
        break missingId;
      }

      id = R.id.arena_title_college_sport_name;
      TextView arenaTitleCollegeSportName = ViewBindings.findChildViewById(rootView, id);
      if (arenaTitleCollegeSportName == null) {
        break missingId;
      }

      id = R.id.arena_title_pro_sport_name;
      TextView arenaTitleProSportName = ViewBindings.findChildViewById(rootView, id);
      if (arenaTitleProSportName == null) {
        break missingId;
      }

      // The title sub-views above and this container are each required separately, so a missing
      // title part fails on its own ID.
      id = R.id.arena_title_sport_container;
      ConstraintLayout arenaTitleSportContainer = ViewBindings.findChildViewById(rootView, id);
      if (arenaTitleSportContainer == null) {
        break missingId;
      }

      id = R.id.arena_title_sport_logo;
      ImageView arenaTitleSportLogo = ViewBindings.findChildViewById(rootView, id);
      if (arenaTitleSportLogo == null) {
        break missingId;
      }

      id = R.id.arena_toolbar;
      MaterialToolbar arenaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (arenaToolbar == null) {
        break missingId;
      }

      id = R.id.conference_dropdown;
      ImageView conferenceDropdown = ViewBindings.findChildViewById(rootView, id);
      if (conferenceDropdown == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have returned non-null views. The root is passed
      // twice, once as rootView and once as arenaRootContainer.
      return new FragmentArenaContainerBinding((CoordinatorLayout) rootView, arenaAppBarLayout,
          arenaCollapsingToolbar, arenaLogo, arenaPlacementFragment, arenaRootContainer, arenaTabs,
          arenaTitleCollege, arenaTitleCollegeConference, arenaTitleCollegeSportName,
          arenaTitleProSportName, arenaTitleSportContainer, arenaTitleSportLogo, arenaToolbar,
          conferenceDropdown);
    }
    // Execution gets here only through a break, so id still holds the ID that failed. For example,
    // if arena_tabs is absent, id equals R.id.arena_tabs, and getResourceName returns its full
    // name in package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
