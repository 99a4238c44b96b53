/*
 * Gives typed access to the seven required child views of the
 * football_boxscore_passing_team_stat_item layout under its LinearLayout root. Either inflate
 * overload builds the view tree and hands it to bind, and bind can also be called on its own with
 * a tree inflated elsewhere. bind looks each id up in a fixed order and constructs the binding
 * only when all seven are present; otherwise it throws with the name of the first absent id. All
 * fields are final and set once, so an instance stays tied to the one tree it was built from.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.football_boxscore_passing_team_stat_item, whose root must be a LinearLayout.
 */
public final class FootballBoxscorePassingTeamStatItemBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which overrides the View-returning ViewBinding
   * method with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child typed as FrameLayout, so the layout must declare this id as a FrameLayout or
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout boxscoreTeampassingStatFpts;

  @NonNull
  public final TextView boxscoreTeampassingStatCatt;

  @NonNull
  public final TextView boxscoreTeampassingStatYds;

  @NonNull
  public final TextView boxscoreTeampassingStatAvg;

  @NonNull
  public final TextView boxscoreTeampassingStatTd;

  @NonNull
  public final TextView boxscoreTeampassingStatInt;

  @NonNull
  public final TextView boxscoreTeampassingStatSacks;

  /**
   * Private, so every instance comes from bind after all seven lookups have returned non-null
   * views.
   */
  private FootballBoxscorePassingTeamStatItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout boxscoreTeampassingStatFpts,
      @NonNull TextView boxscoreTeampassingStatCatt, @NonNull TextView boxscoreTeampassingStatYds,
      @NonNull TextView boxscoreTeampassingStatAvg, @NonNull TextView boxscoreTeampassingStatTd,
      @NonNull TextView boxscoreTeampassingStatInt,
      @NonNull TextView boxscoreTeampassingStatSacks) {
    this.rootView = rootView;
    this.boxscoreTeampassingStatFpts = boxscoreTeampassingStatFpts;
    this.boxscoreTeampassingStatCatt = boxscoreTeampassingStatCatt;
    this.boxscoreTeampassingStatYds = boxscoreTeampassingStatYds;
    this.boxscoreTeampassingStatAvg = boxscoreTeampassingStatAvg;
    this.boxscoreTeampassingStatTd = boxscoreTeampassingStatTd;
    this.boxscoreTeampassingStatInt = boxscoreTeampassingStatInt;
    this.boxscoreTeampassingStatSacks = boxscoreTeampassingStatSacks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscorePassingTeamStatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscorePassingTeamStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params and bind works
    // on the root before any attaching happens.
    View root = inflater.inflate(R.layout.football_boxscore_passing_team_stat_item, parent, false);
    // Asking to attach with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscorePassingTeamStatItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.boxscore_teampassing_stat_fpts;
      FrameLayout boxscoreTeampassingStatFpts = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampassingStatFpts == null) {
        break missingId;
      }

      id = R.id.boxscore_teampassing_stat_catt;
      TextView boxscoreTeampassingStatCatt = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampassingStatCatt == null) {
        break missingId;
      }

      // Example: if boxscore_teampassing_stat_fpts and boxscore_teampassing_stat_catt are found
      // but boxscore_teampassing_stat_yds is not, id still holds the yds id at this break, the
      // message names it, and the last four ids are never looked up.
      id = R.id.boxscore_teampassing_stat_yds;
      TextView boxscoreTeampassingStatYds = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampassingStatYds == null) {
        break missingId;
      }

      id = R.id.boxscore_teampassing_stat_avg;
      TextView boxscoreTeampassingStatAvg = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampassingStatAvg == null) {
        break missingId;
      }

      id = R.id.boxscore_teampassing_stat_td;
      TextView boxscoreTeampassingStatTd = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampassingStatTd == null) {
        break missingId;
      }

      id = R.id.boxscore_teampassing_stat_int;
      TextView boxscoreTeampassingStatInt = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampassingStatInt == null) {
        break missingId;
      }

      id = R.id.boxscore_teampassing_stat_sacks;
      TextView boxscoreTeampassingStatSacks = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampassingStatSacks == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FootballBoxscorePassingTeamStatItemBinding((LinearLayout) rootView,
          boxscoreTeampassingStatFpts, boxscoreTeampassingStatCatt, boxscoreTeampassingStatYds,
          boxscoreTeampassingStatAvg, boxscoreTeampassingStatTd, boxscoreTeampassingStatInt,
          boxscoreTeampassingStatSacks);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned, because any absent view fails the whole call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
