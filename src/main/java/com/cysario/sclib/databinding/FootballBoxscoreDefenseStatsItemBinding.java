/*
 * Wraps one inflated football_boxscore_defense_stats_item layout as a LinearLayout root plus five
 * TextViews looked up by id. Callers reach bind either directly with an already-inflated view or
 * through either inflate overload. bind checks the five ids in field order and throws on the first
 * one it cannot find. The private constructor then runs only with all five views present, so no
 * public field is ever null.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.football_boxscore_defense_stats_item, whose root must be a LinearLayout.
 */
public final class FootballBoxscoreDefenseStatsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned once in the constructor from a lookup that bind has already null-checked; the same
   * holds for the other four TextView fields.
   */
  @NonNull
  public final TextView boxscoreDefenseStatTacklesassists;

  @NonNull
  public final TextView boxscoreDefenseStatSack;

  @NonNull
  public final TextView boxscoreDefenseStatInt;

  @NonNull
  public final TextView boxscoreDefenseStatFf;

  @NonNull
  public final TextView boxscoreDefenseStatTd;

  private FootballBoxscoreDefenseStatsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreDefenseStatTacklesassists,
      @NonNull TextView boxscoreDefenseStatSack, @NonNull TextView boxscoreDefenseStatInt,
      @NonNull TextView boxscoreDefenseStatFf, @NonNull TextView boxscoreDefenseStatTd) {
    this.rootView = rootView;
    this.boxscoreDefenseStatTacklesassists = boxscoreDefenseStatTacklesassists;
    this.boxscoreDefenseStatSack = boxscoreDefenseStatSack;
    this.boxscoreDefenseStatInt = boxscoreDefenseStatInt;
    this.boxscoreDefenseStatFf = boxscoreDefenseStatFf;
    this.boxscoreDefenseStatTd = boxscoreDefenseStatTd;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, which the cast in bind has already
   * enforced.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root receives no parent-derived layout params and is left unattached.
   */
  @NonNull
  public static FootballBoxscoreDefenseStatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes the inflater return the item's root instead of parent,
   * and bind depends on that. Attachment, when requested, is the manual addView. Passing
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FootballBoxscoreDefenseStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.football_boxscore_defense_stats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscoreDefenseStatsItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // findChildViewById yields null when rootView is not a ViewGroup or when no view beneath it
      // carries the id. Each null counts as a missing view.
      id = R.id.boxscore_defense_stat_tacklesassists;
      TextView boxscoreDefenseStatTacklesassists = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreDefenseStatTacklesassists == null) {
        break missingId;
      }

      id = R.id.boxscore_defense_stat_sack;
      TextView boxscoreDefenseStatSack = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreDefenseStatSack == null) {
        break missingId;
      }

      id = R.id.boxscore_defense_stat_int;
      TextView boxscoreDefenseStatInt = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreDefenseStatInt == null) {
        break missingId;
      }

      id = R.id.boxscore_defense_stat_ff;
      TextView boxscoreDefenseStatFf = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreDefenseStatFf == null) {
        break missingId;
      }

      id = R.id.boxscore_defense_stat_td;
      TextView boxscoreDefenseStatTd = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreDefenseStatTd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FootballBoxscoreDefenseStatsItemBinding((LinearLayout) rootView,
          boxscoreDefenseStatTacklesassists, boxscoreDefenseStatSack, boxscoreDefenseStatInt,
          boxscoreDefenseStatFf, boxscoreDefenseStatTd);
    }
    // Reached only through a break. If the layout lacked boxscore_defense_stat_sack, id would
    // still hold that value after the first lookup succeeded, and the message would name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
