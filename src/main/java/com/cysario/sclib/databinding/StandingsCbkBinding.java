/*
 * Inflates and binds a standings row whose LinearLayout root holds ten TextViews. bind resolves
 * the ten by ID in a fixed order, and the first one not found ends binding with an exception
 * naming its resource. Only when all ten are found is the root cast and the binding built. Both
 * inflate overloads share one path into bind, so the lookup rules hold however the view was
 * created.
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

public final class StandingsCbkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cbkConferenceLoss;

  @NonNull
  public final TextView cbkConferencePct;

  @NonNull
  public final TextView cbkConferenceWin;

  @NonNull
  public final TextView cbkHome;

  @NonNull
  public final TextView cbkOverallLoss;

  @NonNull
  public final TextView cbkOverallPct;

  @NonNull
  public final TextView cbkOverallWin;

  @NonNull
  public final TextView cbkRoad;

  @NonNull
  public final TextView cbkStreak;

  @NonNull
  public final TextView cbkTop25;

  private StandingsCbkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cbkConferenceLoss, @NonNull TextView cbkConferencePct,
      @NonNull TextView cbkConferenceWin, @NonNull TextView cbkHome,
      @NonNull TextView cbkOverallLoss, @NonNull TextView cbkOverallPct,
      @NonNull TextView cbkOverallWin, @NonNull TextView cbkRoad, @NonNull TextView cbkStreak,
      @NonNull TextView cbkTop25) {
    this.rootView = rootView;
    this.cbkConferenceLoss = cbkConferenceLoss;
    this.cbkConferencePct = cbkConferencePct;
    this.cbkConferenceWin = cbkConferenceWin;
    this.cbkHome = cbkHome;
    this.cbkOverallLoss = cbkOverallLoss;
    this.cbkOverallPct = cbkOverallPct;
    this.cbkOverallWin = cbkOverallWin;
    this.cbkRoad = cbkRoad;
    this.cbkStreak = cbkStreak;
    this.cbkTop25 = cbkTop25;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsCbkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsCbkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true the root is added
    // below, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.standings_cbk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsCbkBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so after a break id still names the view that
    // failed. For example, if cbk_home is missing, the first three views were found, cbk_home is
    // reported, and the six after it are never looked up.
    missingId: {
      id = R.id.cbk_conference_loss;
      // findChildViewById searches the root's children, not the root itself, so a root carrying
      // one of these IDs does not satisfy the lookup.
      TextView cbkConferenceLoss = ViewBindings.findChildViewById(rootView, id);
      if (cbkConferenceLoss == null) {
        break missingId;
      }

      id = R.id.cbk_conference_pct;
      TextView cbkConferencePct = ViewBindings.findChildViewById(rootView, id);
      if (cbkConferencePct == null) {
        break missingId;
      }

      id = R.id.cbk_conference_win;
      TextView cbkConferenceWin = ViewBindings.findChildViewById(rootView, id);
      if (cbkConferenceWin == null) {
        break missingId;
      }

      id = R.id.cbk_home;
      TextView cbkHome = ViewBindings.findChildViewById(rootView, id);
      if (cbkHome == null) {
        break missingId;
      }

      id = R.id.cbk_overall_loss;
      TextView cbkOverallLoss = ViewBindings.findChildViewById(rootView, id);
      if (cbkOverallLoss == null) {
        break missingId;
      }

      id = R.id.cbk_overall_pct;
      TextView cbkOverallPct = ViewBindings.findChildViewById(rootView, id);
      if (cbkOverallPct == null) {
        break missingId;
      }

      id = R.id.cbk_overall_win;
      TextView cbkOverallWin = ViewBindings.findChildViewById(rootView, id);
      if (cbkOverallWin == null) {
        break missingId;
      }

      id = R.id.cbk_road;
      TextView cbkRoad = ViewBindings.findChildViewById(rootView, id);
      if (cbkRoad == null) {
        break missingId;
      }

      id = R.id.cbk_streak;
      TextView cbkStreak = ViewBindings.findChildViewById(rootView, id);
      if (cbkStreak == null) {
        break missingId;
      }

      id = R.id.cbk_top25;
      TextView cbkTop25 = ViewBindings.findChildViewById(rootView, id);
      if (cbkTop25 == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all ten lookups succeed. A root of another type
      // with every child present therefore fails here with ClassCastException.
      return new StandingsCbkBinding((LinearLayout) rootView, cbkConferenceLoss, cbkConferencePct,
          cbkConferenceWin, cbkHome, cbkOverallLoss, cbkOverallPct, cbkOverallWin, cbkRoad,
          cbkStreak, cbkTop25);
    }
    // The message is "Missing required view with ID: " followed by the full resource name that
    // getResourceName gives for the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
