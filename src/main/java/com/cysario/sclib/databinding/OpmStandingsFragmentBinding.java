/*
 * Binds a screen layout whose RelativeLayout root carries a tab strip, a view pager, a horizontal
 * scroll view, a RecyclerView, a progress bar, and several layouts and text views. The inflate
 * overloads inflate the layout unattached and hand the root to bind. bind resolves ten child views
 * one after another and stops at the first absent one. Only when every lookup succeeds is the
 * binding built. A failed lookup becomes a NullPointerException naming that view's resource.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.TvViewPager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;
import com.viewpagerindicator.PagerSlidingTabStrip;

public final class OpmStandingsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView contentLayout;

  @NonNull
  public final View hudBottomStroke;

  @NonNull
  public final TextView noStandingsText;

  /**
   * This is not a child: bind fills it with the root itself, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout opmStandingsFragment;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PagerSlidingTabStrip tabstrip;

  @NonNull
  public final LinearLayout tabstripLayout;

  @NonNull
  public final LinearLayout valuesContainerHeader;

  @NonNull
  public final TvViewPager viewPager;

  @NonNull
  public final TextView ytdHeader;

  private OpmStandingsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView contentLayout, @NonNull View hudBottomStroke,
      @NonNull TextView noStandingsText, @NonNull RelativeLayout opmStandingsFragment,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull PagerSlidingTabStrip tabstrip, @NonNull LinearLayout tabstripLayout,
      @NonNull LinearLayout valuesContainerHeader, @NonNull TvViewPager viewPager,
      @NonNull TextView ytdHeader) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.hudBottomStroke = hudBottomStroke;
    this.noStandingsText = noStandingsText;
    this.opmStandingsFragment = opmStandingsFragment;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.tabstrip = tabstrip;
    this.tabstripLayout = tabstripLayout;
    this.valuesContainerHeader = valuesContainerHeader;
    this.viewPager = viewPager;
    this.ytdHeader = ytdHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmStandingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmStandingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation. Attaching happens below, so the
    // returned view is the layout root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.opm_standings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpmStandingsFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in a fixed order and each sets id first, so a break leaves id naming the first
    // view not found. For example, a layout lacking R.id.tabstrip reports that name even if later
    // views are also absent.
    missingId: {
      id = R.id.content_layout;
      HorizontalScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.hud_bottom_stroke;
      View hudBottomStroke = ViewBindings.findChildViewById(rootView, id);
      if (hudBottomStroke == null) {
        break missingId;
      }

      id = R.id.no_standings_text;
      TextView noStandingsText = ViewBindings.findChildViewById(rootView, id);
      if (noStandingsText == null) {
        break missingId;
      }

      // This view is taken from the root rather than searched for, so it needs no id and cannot
      // fail the lookup. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout opmStandingsFragment = (RelativeLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabstrip;
      PagerSlidingTabStrip tabstrip = ViewBindings.findChildViewById(rootView, id);
      if (tabstrip == null) {
        break missingId;
      }

      id = R.id.tabstrip_layout;
      LinearLayout tabstripLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabstripLayout == null) {
        break missingId;
      }

      id = R.id.values_container_header;
      LinearLayout valuesContainerHeader = ViewBindings.findChildViewById(rootView, id);
      if (valuesContainerHeader == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The generic lookup result is cast to the declared widget type here. A view with this id
      // but of another class therefore fails with ClassCastException at the assignment rather than
      // returning null.
      TvViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.ytd_header;
      TextView ytdHeader = ViewBindings.findChildViewById(rootView, id);
      if (ytdHeader == null) {
        break missingId;
      }

      return new OpmStandingsFragmentBinding((RelativeLayout) rootView, contentLayout,
          hudBottomStroke, noStandingsText, opmStandingsFragment, progress, recyclerView, tabstrip,
          tabstripLayout, valuesContainerHeader, viewPager, ytdHeader);
    }
    // getResourceName turns the numeric id into the package:type/name form used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
