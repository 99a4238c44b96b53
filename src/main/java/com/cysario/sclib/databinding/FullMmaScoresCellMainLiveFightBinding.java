/*
 * Binds a live-fight score cell whose ConstraintLayout root carries two status TextViews, a Lottie
 * animation view and a live label. inflate creates the view and passes it to bind. bind finds each
 * child by id, and the layout field is taken from the root itself rather than from a child lookup.
 * A missing child ends binding with an exception naming it, and on success the cell's fields are
 * filled.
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

import com.airbnb.lottie.LottieAnimationView;
import com.cysario.sclib.R;

public final class FullMmaScoresCellMainLiveFightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fightStatusSubtitleText;

  @NonNull
  public final TextView fightStatusTitleText;

  @NonNull
  public final ConstraintLayout fullMmaScoresCellLiveFightLayout;

  @NonNull
  public final LottieAnimationView liveAnimator;

  @NonNull
  public final TextView liveText;

  private FullMmaScoresCellMainLiveFightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fightStatusSubtitleText, @NonNull TextView fightStatusTitleText,
      @NonNull ConstraintLayout fullMmaScoresCellLiveFightLayout,
      @NonNull LottieAnimationView liveAnimator, @NonNull TextView liveText) {
    this.rootView = rootView;
    this.fightStatusSubtitleText = fightStatusSubtitleText;
    this.fightStatusTitleText = fightStatusTitleText;
    this.fullMmaScoresCellLiveFightLayout = fullMmaScoresCellLiveFightLayout;
    this.liveAnimator = liveAnimator;
    this.liveText = liveText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullMmaScoresCellMainLiveFightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullMmaScoresCellMainLiveFightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflater layout params to use, while attachment waits for the explicit
    // addView call below.
    View root = inflater.inflate(R.layout.full_mma_scores_cell_main_live_fight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullMmaScoresCellMainLiveFightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, so with both title texts absent the error names
      // fight_status_subtitle_text, the first one searched.
      id = R.id.fight_status_subtitle_text;
      TextView fightStatusSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (fightStatusSubtitleText == null) {
        break missingId;
      }

      id = R.id.fight_status_title_text;
      TextView fightStatusTitleText = ViewBindings.findChildViewById(rootView, id);
      if (fightStatusTitleText == null) {
        break missingId;
      }

      // The layout field is the root view itself, so it needs no lookup and cannot cause the
      // break; it and rootView refer to the same ConstraintLayout.
      ConstraintLayout fullMmaScoresCellLiveFightLayout = (ConstraintLayout) rootView;

      id = R.id.live_animator;
      LottieAnimationView liveAnimator = ViewBindings.findChildViewById(rootView, id);
      if (liveAnimator == null) {
        break missingId;
      }

      id = R.id.live_text;
      TextView liveText = ViewBindings.findChildViewById(rootView, id);
      if (liveText == null) {
        break missingId;
      }

      // Reached after all four child lookups succeed; the root is cast again for rootView, and a
      // non-ConstraintLayout root would already have thrown ClassCastException at the earlier
      // cast.
      return new FullMmaScoresCellMainLiveFightBinding((ConstraintLayout) rootView,
          fightStatusSubtitleText, fightStatusTitleText, fullMmaScoresCellLiveFightLayout,
          liveAnimator, liveText);
    }
    // id is the one set just before the failed lookup, e.g. R.id.live_text when only the label is
    // missing, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
