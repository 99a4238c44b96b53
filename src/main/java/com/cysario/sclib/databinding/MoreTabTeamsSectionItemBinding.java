/*
 * Wraps the more_tab_teams_section_item layout: inflate builds it from its layout resource and
 * bind finds the TabLayout and the ViewPager2 under the root and stores both, with the root, in
 * final fields. The private constructor makes bind the only way to get an instance.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class MoreTabTeamsSectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout moreTabTeamsTabLayout;

  @NonNull
  public final ViewPager2 moreTabTeamsViewPager;

  private MoreTabTeamsSectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout moreTabTeamsTabLayout, @NonNull ViewPager2 moreTabTeamsViewPager) {
    this.rootView = rootView;
    this.moreTabTeamsTabLayout = moreTabTeamsTabLayout;
    this.moreTabTeamsViewPager = moreTabTeamsViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreTabTeamsSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is left detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreTabTeamsSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so parent only shapes layout params.
    View root = inflater.inflate(R.layout.more_tab_teams_section_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreTabTeamsSectionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The tab layout is checked first; if it is found and the pager is missing, id stays
    // R.id.more_tab_teams_view_pager and that name appears in the message.
    missingId: {
      id = R.id.more_tab_teams_tab_layout;
      TabLayout moreTabTeamsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreTabTeamsTabLayout == null) {
        break missingId;
      }

      id = R.id.more_tab_teams_view_pager;
      // A view with this id that is not a ViewPager2 throws ClassCastException on assignment.
      ViewPager2 moreTabTeamsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (moreTabTeamsViewPager == null) {
        break missingId;
      }

      return new MoreTabTeamsSectionItemBinding((LinearLayout) rootView, moreTabTeamsTabLayout,
          moreTabTeamsViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
