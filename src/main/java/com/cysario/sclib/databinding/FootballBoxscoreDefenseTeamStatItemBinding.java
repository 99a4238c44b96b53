/*
 * Gives typed access to an inflated football_boxscore_defense_team_stat_item layout: a
 * LinearLayout root and five TextViews. Every path to an instance passes through bind, either
 * straight from a caller holding a view or via the inflate overloads. bind resolves the ids in the
 * same order as the fields and stops at the first absent one with a NullPointerException. An
 * instance is built only after all five lookups succeed, so none of its fields is null.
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
 * Binding for R.layout.football_boxscore_defense_team_stat_item, whose root must be a LinearLayout.
 */
public final class FootballBoxscoreDefenseTeamStatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the private constructor; bind guarantees it and the four TextViews below are
   * non-null before that constructor runs.
   */
  @NonNull
  public final TextView boxscoreTeamdefenseStatTacklesassists;

  @NonNull
  public final TextView boxscoreTeamdefenseStatSack;

  @NonNull
  public final TextView boxscoreTeamdefenseStatInt;

  @NonNull
  public final TextView boxscoreTeamdefenseStatFf;

  @NonNull
  public final TextView boxscoreTeamdefenseStatTd;

  /**
   * Private, so code outside this class cannot skip the lookups in bind.
   */
  private FootballBoxscoreDefenseTeamStatItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreTeamdefenseStatTacklesassists,
      @NonNull TextView boxscoreTeamdefenseStatSack, @NonNull TextView boxscoreTeamdefenseStatInt,
      @NonNull TextView boxscoreTeamdefenseStatFf, @NonNull TextView boxscoreTeamdefenseStatTd) {
    this.rootView = rootView;
    this.boxscoreTeamdefenseStatTacklesassists = boxscoreTeamdefenseStatTacklesassists;
    this.boxscoreTeamdefenseStatSack = boxscoreTeamdefenseStatSack;
    this.boxscoreTeamdefenseStatInt = boxscoreTeamdefenseStatInt;
    this.boxscoreTeamdefenseStatFf = boxscoreTeamdefenseStatFf;
    this.boxscoreTeamdefenseStatTd = boxscoreTeamdefenseStatTd;
  }

  /**
   * Returns the same LinearLayout bind received, typed more narrowly than the View ViewBinding
   * promises.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the caller decides where the root goes.
   */
  @NonNull
  public static FootballBoxscoreDefenseTeamStatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent, but attachToRoot stays false so that the layout's own root comes
   * back rather than parent. That root is what bind casts. With attachToParent true, parent must
   * not be null, since addView is then called on it.
   */
  @NonNull
  public static FootballBoxscoreDefenseTeamStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.football_boxscore_defense_team_stat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscoreDefenseTeamStatItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // A lookup returns null if rootView is not a ViewGroup or none of its descendants has this
      // id. The break that follows leaves id set to the lookup that failed.
      id = R.id.boxscore_teamdefense_stat_tacklesassists;
      TextView boxscoreTeamdefenseStatTacklesassists = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamdefenseStatTacklesassists == null) {
        break missingId;
      }

      id = R.id.boxscore_teamdefense_stat_sack;
      TextView boxscoreTeamdefenseStatSack = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamdefenseStatSack == null) {
        break missingId;
      }

      id = R.id.boxscore_teamdefense_stat_int;
      TextView boxscoreTeamdefenseStatInt = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamdefenseStatInt == null) {
        break missingId;
      }

      id = R.id.boxscore_teamdefense_stat_ff;
      TextView boxscoreTeamdefenseStatFf = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamdefenseStatFf == null) {
        break missingId;
      }

      // The last of the five lookups; only after it passes is the cast below attempted.
      id = R.id.boxscore_teamdefense_stat_td;
      TextView boxscoreTeamdefenseStatTd = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeamdefenseStatTd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FootballBoxscoreDefenseTeamStatItemBinding((LinearLayout) rootView,
          boxscoreTeamdefenseStatTacklesassists, boxscoreTeamdefenseStatSack,
          boxscoreTeamdefenseStatInt, boxscoreTeamdefenseStatFf, boxscoreTeamdefenseStatTd);
    }
    // The thrown message is the fixed prefix plus the package-qualified name of whichever id the
    // break left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
