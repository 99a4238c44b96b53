/*
 * Binds the picks_locked_card layout, a ConstraintLayout with a title, a description, a
 * PrimeButton, an edge pill, an event info view, a guideline and left and right team logos. Both
 * inflate forms create the view tree and forward its root to bind. bind checks the eight children
 * in a fixed order and builds an instance only if all are present.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.leaguesections.picks.more.ui.ArrowheadPicksPillView;
import com.cydevia.leaguesections.picks.more.ui.PicksEventInfoView;
import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class PicksLockedCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimeButton cta;

  @NonNull
  public final TextView description;

  @NonNull
  public final ArrowheadPicksPillView edgePill;

  @NonNull
  public final PicksEventInfoView eventInfo;

  /**
   * A Guideline only positions its siblings during layout, but bind still requires it, so a layout
   * without guide fails to bind.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageView leftTeamBigLogo;

  @NonNull
  public final ImageView rightTeamBigLogo;

  @NonNull
  public final TextView title;

  /**
   * The constructor is reachable only from bind, after all eight lookups return non-null, so every
   * public field stays non-null for the life of the binding.
   */
  private PicksLockedCardBinding(@NonNull ConstraintLayout rootView, @NonNull PrimeButton cta,
      @NonNull TextView description, @NonNull ArrowheadPicksPillView edgePill,
      @NonNull PicksEventInfoView eventInfo, @NonNull Guideline guide,
      @NonNull ImageView leftTeamBigLogo, @NonNull ImageView rightTeamBigLogo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cta = cta;
    this.description = description;
    this.edgePill = edgePill;
    this.eventInfo = eventInfo;
    this.guide = guide;
    this.leftTeamBigLogo = leftTeamBigLogo;
    this.rightTeamBigLogo = rightTeamBigLogo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksLockedCardBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the convenience form: no parent and no attaching. The caller must place getRoot()
    // into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksLockedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attach were true here, LayoutInflater would return the parent, and bind would search the
    // wrong view. That is why attaching happens separately below.
    View root = inflater.inflate(R.layout.picks_locked_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksLockedCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cta;
      PrimeButton cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.edge_pill;
      // The ids edge_pill, event_info, guide and the two big-logo ids are also used by
      // PicksUnlockedCardBinding. Each lookup searches only beneath this rootView, so the shared
      // names don't clash.
      ArrowheadPicksPillView edgePill = ViewBindings.findChildViewById(rootView, id);
      if (edgePill == null) {
        break missingId;
      }

      id = R.id.event_info;
      PicksEventInfoView eventInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventInfo == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.left_team_big_logo;
      ImageView leftTeamBigLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamBigLogo == null) {
        break missingId;
      }

      id = R.id.right_team_big_logo;
      ImageView rightTeamBigLogo = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamBigLogo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PicksLockedCardBinding((ConstraintLayout) rootView, cta, description, edgePill,
          eventInfo, guide, leftTeamBigLogo, rightTeamBigLogo, title);
    }
    // For example, if both description and title are missing, the break happens at description,
    // which is checked second, and only that id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
