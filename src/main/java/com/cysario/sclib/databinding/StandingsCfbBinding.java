/*
 * Holds typed references to the twelve TextViews of the standings_cfb layout, whose root must be a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated tree to bind. Both paths end in bind, which looks up every view by ID and
 * builds an instance only when all twelve are found. The private constructor only stores those
 * references, so each public field is set once and is then final for the life of the binding.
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

public final class StandingsCfbBinding implements ViewBinding {
  /**
   * The row's root view, exposed only through getRoot and typed as LinearLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cfbConferenceLoss;

  @NonNull
  public final TextView cfbConferencePa;

  @NonNull
  public final TextView cfbConferencePf;

  @NonNull
  public final TextView cfbConferenceWin;

  @NonNull
  public final TextView cfbHome;

  @NonNull
  public final TextView cfbOverallLoss;

  @NonNull
  public final TextView cfbOverallPa;

  @NonNull
  public final TextView cfbOverallPf;

  @NonNull
  public final TextView cfbOverallWin;

  @NonNull
  public final TextView cfbRoad;

  @NonNull
  public final TextView cfbStreak;

  @NonNull
  public final TextView cfbTop25;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument
   * before calling it.
   */
  private StandingsCfbBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cfbConferenceLoss, @NonNull TextView cfbConferencePa,
      @NonNull TextView cfbConferencePf, @NonNull TextView cfbConferenceWin,
      @NonNull TextView cfbHome, @NonNull TextView cfbOverallLoss, @NonNull TextView cfbOverallPa,
      @NonNull TextView cfbOverallPf, @NonNull TextView cfbOverallWin, @NonNull TextView cfbRoad,
      @NonNull TextView cfbStreak, @NonNull TextView cfbTop25) {
    this.rootView = rootView;
    this.cfbConferenceLoss = cfbConferenceLoss;
    this.cfbConferencePa = cfbConferencePa;
    this.cfbConferencePf = cfbConferencePf;
    this.cfbConferenceWin = cfbConferenceWin;
    this.cfbHome = cfbHome;
    this.cfbOverallLoss = cfbOverallLoss;
    this.cfbOverallPa = cfbOverallPa;
    this.cfbOverallPf = cfbOverallPf;
    this.cfbOverallWin = cfbOverallWin;
    this.cfbRoad = cfbRoad;
    this.cfbStreak = cfbStreak;
    this.cfbTop25 = cfbTop25;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsCfbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsCfbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // while still returning the inflated root rather than parent itself. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.standings_cfb, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsCfbBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and lands on the
    // throw below with id still holding the ID that was not found.
    missingId: {
      id = R.id.cfb_conference_loss;
      // The lookups run in a fixed order and stop at the first failure, so only the first missing
      // view is reported even if several are absent.
      TextView cfbConferenceLoss = ViewBindings.findChildViewById(rootView, id);
      if (cfbConferenceLoss == null) {
        break missingId;
      }

      id = R.id.cfb_conference_pa;
      TextView cfbConferencePa = ViewBindings.findChildViewById(rootView, id);
      if (cfbConferencePa == null) {
        break missingId;
      }

      id = R.id.cfb_conference_pf;
      TextView cfbConferencePf = ViewBindings.findChildViewById(rootView, id);
      if (cfbConferencePf == null) {
        break missingId;
      }

      id = R.id.cfb_conference_win;
      TextView cfbConferenceWin = ViewBindings.findChildViewById(rootView, id);
      if (cfbConferenceWin == null) {
        break missingId;
      }

      id = R.id.cfb_home;
      TextView cfbHome = ViewBindings.findChildViewById(rootView, id);
      if (cfbHome == null) {
        break missingId;
      }

      id = R.id.cfb_overall_loss;
      TextView cfbOverallLoss = ViewBindings.findChildViewById(rootView, id);
      if (cfbOverallLoss == null) {
        break missingId;
      }

      id = R.id.cfb_overall_pa;
      TextView cfbOverallPa = ViewBindings.findChildViewById(rootView, id);
      if (cfbOverallPa == null) {
        break missingId;
      }

      id = R.id.cfb_overall_pf;
      TextView cfbOverallPf = ViewBindings.findChildViewById(rootView, id);
      if (cfbOverallPf == null) {
        break missingId;
      }

      id = R.id.cfb_overall_win;
      TextView cfbOverallWin = ViewBindings.findChildViewById(rootView, id);
      if (cfbOverallWin == null) {
        break missingId;
      }

      id = R.id.cfb_road;
      TextView cfbRoad = ViewBindings.findChildViewById(rootView, id);
      if (cfbRoad == null) {
        break missingId;
      }

      id = R.id.cfb_streak;
      TextView cfbStreak = ViewBindings.findChildViewById(rootView, id);
      if (cfbStreak == null) {
        break missingId;
      }

      id = R.id.cfb_top25;
      TextView cfbTop25 = ViewBindings.findChildViewById(rootView, id);
      if (cfbTop25 == null) {
        break missingId;
      }

      // rootView must really be a LinearLayout. Any other root type makes this cast throw
      // ClassCastException even though all twelve children were found.
      return new StandingsCfbBinding((LinearLayout) rootView, cfbConferenceLoss, cfbConferencePa,
          cfbConferencePf, cfbConferenceWin, cfbHome, cfbOverallLoss, cfbOverallPa, cfbOverallPf,
          cfbOverallWin, cfbRoad, cfbStreak, cfbTop25);
    }
    // Example: if cfb_home is missing, the four conference lookups succeed, id is left at
    // R.id.cfb_home, and the message ends with its resource name in package:type/entry form,
    // ending in id/cfb_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
