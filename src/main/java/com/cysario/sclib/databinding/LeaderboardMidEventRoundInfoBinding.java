/*
 * Binds the six TextViews of the leaderboard_mid_event_round_info layout (four round columns plus
 * to-par and total) to final fields. Either inflate method leads to bind, which resolves each view
 * by id and only then builds the object through the private constructor. bind may also be called
 * on a view that was inflated elsewhere.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class LeaderboardMidEventRoundInfoBinding implements ViewBinding {
  /**
   * The layout root must be a ConstraintLayout, since bind casts to it without checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is set only from bind after a null check, so it and the other five view fields are
   * always present.
   */
  @NonNull
  public final TextView leaderboardMidEventR1;

  @NonNull
  public final TextView leaderboardMidEventR2;

  @NonNull
  public final TextView leaderboardMidEventR3;

  @NonNull
  public final TextView leaderboardMidEventR4;

  @NonNull
  public final TextView leaderboardMidEventToPar;

  @NonNull
  public final TextView leaderboardMidEventTotal;

  private LeaderboardMidEventRoundInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leaderboardMidEventR1, @NonNull TextView leaderboardMidEventR2,
      @NonNull TextView leaderboardMidEventR3, @NonNull TextView leaderboardMidEventR4,
      @NonNull TextView leaderboardMidEventToPar, @NonNull TextView leaderboardMidEventTotal) {
    this.rootView = rootView;
    this.leaderboardMidEventR1 = leaderboardMidEventR1;
    this.leaderboardMidEventR2 = leaderboardMidEventR2;
    this.leaderboardMidEventR3 = leaderboardMidEventR3;
    this.leaderboardMidEventR4 = leaderboardMidEventR4;
    this.leaderboardMidEventToPar = leaderboardMidEventToPar;
    this.leaderboardMidEventTotal = leaderboardMidEventTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardMidEventRoundInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the layout's root gets no layout params from a parent and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardMidEventRoundInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent, which bind
    // requires. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.leaderboard_mid_event_round_info, parent, false);
    // When this flag is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardMidEventRoundInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so on a break it names the first view not found and the later
    // lookups are skipped. For example, with r1 to r4 found but to_par missing, the message names
    // leaderboard_mid_event_to_par and total is never searched.
    missingId: {
      id = R.id.leaderboard_mid_event_r1;
      TextView leaderboardMidEventR1 = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardMidEventR1 == null) {
        break missingId;
      }

      id = R.id.leaderboard_mid_event_r2;
      TextView leaderboardMidEventR2 = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardMidEventR2 == null) {
        break missingId;
      }

      id = R.id.leaderboard_mid_event_r3;
      TextView leaderboardMidEventR3 = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardMidEventR3 == null) {
        break missingId;
      }

      id = R.id.leaderboard_mid_event_r4;
      TextView leaderboardMidEventR4 = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardMidEventR4 == null) {
        break missingId;
      }

      id = R.id.leaderboard_mid_event_to_par;
      TextView leaderboardMidEventToPar = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardMidEventToPar == null) {
        break missingId;
      }

      id = R.id.leaderboard_mid_event_total;
      TextView leaderboardMidEventTotal = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardMidEventTotal == null) {
        break missingId;
      }

      return new LeaderboardMidEventRoundInfoBinding((ConstraintLayout) rootView,
          leaderboardMidEventR1, leaderboardMidEventR2, leaderboardMidEventR3,
          leaderboardMidEventR4, leaderboardMidEventToPar, leaderboardMidEventTotal);
    }
    // Converts the int id of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
