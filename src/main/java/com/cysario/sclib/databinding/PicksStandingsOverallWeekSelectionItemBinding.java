/*
 * Gives typed access to the views of the picks_standings_overall_week_selection_item layout, so
 * callers use fields instead of looking views up by id. Both inflate overloads end in bind. bind
 * looks up each required child in a fixed order and builds an instance only when every one is
 * found; otherwise it throws and names the first id that was missing. The fields are final and set
 * once, and they point into the same view tree that the caller attaches or displays.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.MaterialSegmentControl;
import com.cysario.sclib.R;

public final class PicksStandingsOverallWeekSelectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the one root view twice to fill both.
   */
  @NonNull
  public final ConstraintLayout picksOverallWeekSelectionItemLayout;

  @NonNull
  public final ImageView weekSelectorDropdown;

  @NonNull
  public final Group weekSelectorDropdownGroup;

  @NonNull
  public final View weekSelectorOutline;

  @NonNull
  public final TextView weekSelectorText;

  @NonNull
  public final MaterialSegmentControl weeklyVsOverallSelector;

  private PicksStandingsOverallWeekSelectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout picksOverallWeekSelectionItemLayout,
      @NonNull ImageView weekSelectorDropdown, @NonNull Group weekSelectorDropdownGroup,
      @NonNull View weekSelectorOutline, @NonNull TextView weekSelectorText,
      @NonNull MaterialSegmentControl weeklyVsOverallSelector) {
    this.rootView = rootView;
    this.picksOverallWeekSelectionItemLayout = picksOverallWeekSelectionItemLayout;
    this.weekSelectorDropdown = weekSelectorDropdown;
    this.weekSelectorDropdownGroup = weekSelectorDropdownGroup;
    this.weekSelectorOutline = weekSelectorOutline;
    this.weekSelectorText = weekSelectorText;
    this.weeklyVsOverallSelector = weeklyVsOverallSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksStandingsOverallWeekSelectionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksStandingsOverallWeekSelectionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent
    // without attaching the view; attaching is done on the next lines and only when asked for. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.picks_standings_overall_week_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksStandingsOverallWeekSelectionItemBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
    ConstraintLayout picksOverallWeekSelectionItemLayout = (ConstraintLayout) rootView;
    int id;
    // Each lookup that returns null breaks out of this labeled block and skips the return, so id
    // still holds the id that failed. For example, if week_selector_dropdown is found but the
    // group is not, id is week_selector_dropdown_group when the throw below runs.
    missingId: {
      id = R.id.week_selector_dropdown;
      ImageView weekSelectorDropdown = ViewBindings.findChildViewById(rootView, id);
      if (weekSelectorDropdown == null) {
        break missingId;
      }

      id = R.id.week_selector_dropdown_group;
      Group weekSelectorDropdownGroup = ViewBindings.findChildViewById(rootView, id);
      if (weekSelectorDropdownGroup == null) {
        break missingId;
      }

      id = R.id.week_selector_outline;
      View weekSelectorOutline = ViewBindings.findChildViewById(rootView, id);
      if (weekSelectorOutline == null) {
        break missingId;
      }

      id = R.id.week_selector_text;
      TextView weekSelectorText = ViewBindings.findChildViewById(rootView, id);
      if (weekSelectorText == null) {
        break missingId;
      }

      id = R.id.weekly_vs_overall_selector;
      MaterialSegmentControl weeklyVsOverallSelector = ViewBindings.findChildViewById(rootView, id);
      if (weeklyVsOverallSelector == null) {
        break missingId;
      }

      // Reached only after all five child lookups returned non-null.
      return new PicksStandingsOverallWeekSelectionItemBinding((ConstraintLayout) rootView,
          picksOverallWeekSelectionItemLayout, weekSelectorDropdown, weekSelectorDropdownGroup,
          weekSelectorOutline, weekSelectorText, weeklyVsOverallSelector);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
