/*
 * Inflates or attaches the hitters team stat item layout and holds typed references to its eight
 * TextViews, so callers can set text without repeated lookups. Both inflate overloads lead into
 * bind. Bind looks up each child by id in a fixed order and only then calls the private
 * constructor. An instance therefore exists only when every view was found and the root is a
 * LinearLayout. All fields are final and set once, so a binding stays tied to the view tree it was
 * built from.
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
 * Binding for R.layout.baseball_boxscore_hitters_team_stat_item, whose root must be a LinearLayout.
 */
public final class BaseballBoxscoreHittersTeamStatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields are non-null after construction, because bind throws on the first
   * failed lookup before the constructor runs, so callers can dereference them without checks.
   */
  @NonNull
  public final TextView hitterStatAb;

  @NonNull
  public final TextView hitterStatBb;

  @NonNull
  public final TextView hitterStatHits;

  @NonNull
  public final TextView hitterStatHrs;

  @NonNull
  public final TextView hitterStatK;

  @NonNull
  public final TextView hitterStatLob;

  @NonNull
  public final TextView hitterStatRbi;

  @NonNull
  public final TextView hitterStatRuns;

  private BaseballBoxscoreHittersTeamStatItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hitterStatAb, @NonNull TextView hitterStatBb,
      @NonNull TextView hitterStatHits, @NonNull TextView hitterStatHrs,
      @NonNull TextView hitterStatK, @NonNull TextView hitterStatLob,
      @NonNull TextView hitterStatRbi, @NonNull TextView hitterStatRuns) {
    this.rootView = rootView;
    this.hitterStatAb = hitterStatAb;
    this.hitterStatBb = hitterStatBb;
    this.hitterStatHits = hitterStatHits;
    this.hitterStatHrs = hitterStatHrs;
    this.hitterStatK = hitterStatK;
    this.hitterStatLob = hitterStatLob;
    this.hitterStatRbi = hitterStatRbi;
    this.hitterStatRuns = hitterStatRuns;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballBoxscoreHittersTeamStatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes have no effect until the view is added somewhere with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballBoxscoreHittersTeamStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false even when attaching, because inflating with
    // true would return the parent rather than this layout's root. The parent is still passed so
    // the root gets matching layout params.
    View root = inflater.inflate(R.layout.baseball_boxscore_hitters_team_stat_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException before
      // any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballBoxscoreHittersTeamStatItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.hitter_stat_ab;
      // findChildViewById is generic, and its result is cast to TextView at this assignment, so a
      // view with this id but of another class throws ClassCastException instead of breaking out.
      TextView hitterStatAb = ViewBindings.findChildViewById(rootView, id);
      if (hitterStatAb == null) {
        break missingId;
      }

      id = R.id.hitter_stat_bb;
      TextView hitterStatBb = ViewBindings.findChildViewById(rootView, id);
      if (hitterStatBb == null) {
        break missingId;
      }

      id = R.id.hitter_stat_hits;
      TextView hitterStatHits = ViewBindings.findChildViewById(rootView, id);
      if (hitterStatHits == null) {
        break missingId;
      }

      id = R.id.hitter_stat_hrs;
      TextView hitterStatHrs = ViewBindings.findChildViewById(rootView, id);
      if (hitterStatHrs == null) {
        break missingId;
      }

      id = R.id.hitter_stat_k;
      TextView hitterStatK = ViewBindings.findChildViewById(rootView, id);
      if (hitterStatK == null) {
        break missingId;
      }

      id = R.id.hitter_stat_lob;
      TextView hitterStatLob = ViewBindings.findChildViewById(rootView, id);
      if (hitterStatLob == null) {
        break missingId;
      }

      id = R.id.hitter_stat_rbi;
      TextView hitterStatRbi = ViewBindings.findChildViewById(rootView, id);
      if (hitterStatRbi == null) {
        break missingId;
      }

      id = R.id.hitter_stat_runs;
      TextView hitterStatRuns = ViewBindings.findChildViewById(rootView, id);
      if (hitterStatRuns == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BaseballBoxscoreHittersTeamStatItemBinding((LinearLayout) rootView, hitterStatAb,
          hitterStatBb, hitterStatHits, hitterStatHrs, hitterStatK, hitterStatLob, hitterStatRbi,
          hitterStatRuns);
    }
    // Worked case: hitter_stat_ab and hitter_stat_bb are found but hitter_stat_hits is not. Then
    // id holds R.id.hitter_stat_hits here, the message ends with that resource's name, and the
    // five later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
