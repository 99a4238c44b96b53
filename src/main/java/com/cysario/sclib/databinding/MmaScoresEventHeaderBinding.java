/*
 * Binds the views of the mma_scores_event_header layout, whose root is a ConstraintLayout, to
 * typed final fields so callers can reach them without doing their own id lookups. Both inflate
 * overloads end in bind. bind looks up twenty-six required child views by id in a fixed order. It
 * then either passes them all to the private constructor or throws, naming the first id it could
 * not find. Once built, a binding does not change, and getRoot returns the root view that bind
 * received.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

/**
 * All fields are final and are assigned once in the private constructor, so the only way to get a
 * binding is through bind or the inflate overloads that call it.
 */
public final class MmaScoresEventHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the ViewBinding contract
   * to ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimeButton mmaLiveBlogButton;

  @NonNull
  public final PrimeButton mmaWatchButton;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of the views it
   * references in the layout, so one call shows or hides them together.
   */
  @NonNull
  public final Group scoreboardMainCardGroup;

  @NonNull
  public final TextView scoreboardMainCardLabel;

  @NonNull
  public final TextView scoreboardMmaEventName;

  @NonNull
  public final PercentageCropImageView scoreboardMmaEventPosterImage;

  @NonNull
  public final TextView scoreboardMmaFirstPrelims;

  /**
   * A ConstraintLayout Barrier, which places itself at the outermost edge of the views it
   * references; views constrained to it move as those views grow or shrink.
   */
  @NonNull
  public final Barrier scoreboardMmaFirstPrelimsBarrier;

  @NonNull
  public final Group scoreboardMmaFirstPrelimsGroup;

  @NonNull
  public final TextView scoreboardMmaFirstPrelimsLabel;

  @NonNull
  public final Barrier scoreboardMmaLabelsEndBarrier;

  @NonNull
  public final TextView scoreboardMmaLocation;

  @NonNull
  public final Group scoreboardMmaLocationGroup;

  @NonNull
  public final TextView scoreboardMmaLocationLabel;

  @NonNull
  public final TextView scoreboardMmaMainCard;

  @NonNull
  public final Barrier scoreboardMmaMainCardBarrier;

  @NonNull
  public final TextView scoreboardMmaSecondPrelims;

  @NonNull
  public final Barrier scoreboardMmaSecondPrelimsBarrier;

  @NonNull
  public final Group scoreboardMmaSecondPrelimsGroup;

  @NonNull
  public final TextView scoreboardMmaSecondPrelimsLabel;

  @NonNull
  public final TextView scoreboardMmaTvstations;

  @NonNull
  public final TextView scoreboardMmaVenue;

  @NonNull
  public final Barrier scoreboardMmaVenueBarrier;

  @NonNull
  public final Group scoreboardMmaVenueGroup;

  @NonNull
  public final TextView scoreboardMmaVenueLabel;

  @NonNull
  public final Barrier scoreboardMmaWatchButtonBarrier;

  /**
   * Arguments are positional and many share the TextView, Group or Barrier type, so their order
   * here must match the single call in bind. A swapped pair of same-typed arguments still compiles
   * and silently binds the wrong view.
   */
  private MmaScoresEventHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimeButton mmaLiveBlogButton, @NonNull PrimeButton mmaWatchButton,
      @NonNull Group scoreboardMainCardGroup, @NonNull TextView scoreboardMainCardLabel,
      @NonNull TextView scoreboardMmaEventName,
      @NonNull PercentageCropImageView scoreboardMmaEventPosterImage,
      @NonNull TextView scoreboardMmaFirstPrelims, @NonNull Barrier scoreboardMmaFirstPrelimsBarrier,
      @NonNull Group scoreboardMmaFirstPrelimsGroup,
      @NonNull TextView scoreboardMmaFirstPrelimsLabel,
      @NonNull Barrier scoreboardMmaLabelsEndBarrier, @NonNull TextView scoreboardMmaLocation,
      @NonNull Group scoreboardMmaLocationGroup, @NonNull TextView scoreboardMmaLocationLabel,
      @NonNull TextView scoreboardMmaMainCard, @NonNull Barrier scoreboardMmaMainCardBarrier,
      @NonNull TextView scoreboardMmaSecondPrelims,
      @NonNull Barrier scoreboardMmaSecondPrelimsBarrier,
      @NonNull Group scoreboardMmaSecondPrelimsGroup,
      @NonNull TextView scoreboardMmaSecondPrelimsLabel, @NonNull TextView scoreboardMmaTvstations,
      @NonNull TextView scoreboardMmaVenue, @NonNull Barrier scoreboardMmaVenueBarrier,
      @NonNull Group scoreboardMmaVenueGroup, @NonNull TextView scoreboardMmaVenueLabel,
      @NonNull Barrier scoreboardMmaWatchButtonBarrier) {
    this.rootView = rootView;
    this.mmaLiveBlogButton = mmaLiveBlogButton;
    this.mmaWatchButton = mmaWatchButton;
    this.scoreboardMainCardGroup = scoreboardMainCardGroup;
    this.scoreboardMainCardLabel = scoreboardMainCardLabel;
    this.scoreboardMmaEventName = scoreboardMmaEventName;
    this.scoreboardMmaEventPosterImage = scoreboardMmaEventPosterImage;
    this.scoreboardMmaFirstPrelims = scoreboardMmaFirstPrelims;
    this.scoreboardMmaFirstPrelimsBarrier = scoreboardMmaFirstPrelimsBarrier;
    this.scoreboardMmaFirstPrelimsGroup = scoreboardMmaFirstPrelimsGroup;
    this.scoreboardMmaFirstPrelimsLabel = scoreboardMmaFirstPrelimsLabel;
    this.scoreboardMmaLabelsEndBarrier = scoreboardMmaLabelsEndBarrier;
    this.scoreboardMmaLocation = scoreboardMmaLocation;
    this.scoreboardMmaLocationGroup = scoreboardMmaLocationGroup;
    this.scoreboardMmaLocationLabel = scoreboardMmaLocationLabel;
    this.scoreboardMmaMainCard = scoreboardMmaMainCard;
    this.scoreboardMmaMainCardBarrier = scoreboardMmaMainCardBarrier;
    this.scoreboardMmaSecondPrelims = scoreboardMmaSecondPrelims;
    this.scoreboardMmaSecondPrelimsBarrier = scoreboardMmaSecondPrelimsBarrier;
    this.scoreboardMmaSecondPrelimsGroup = scoreboardMmaSecondPrelimsGroup;
    this.scoreboardMmaSecondPrelimsLabel = scoreboardMmaSecondPrelimsLabel;
    this.scoreboardMmaTvstations = scoreboardMmaTvstations;
    this.scoreboardMmaVenue = scoreboardMmaVenue;
    this.scoreboardMmaVenueBarrier = scoreboardMmaVenueBarrier;
    this.scoreboardMmaVenueGroup = scoreboardMmaVenueGroup;
    this.scoreboardMmaVenueLabel = scoreboardMmaVenueLabel;
    this.scoreboardMmaWatchButtonBarrier = scoreboardMmaWatchButtonBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout_ attributes on the layout's root element
   * are not applied until the caller adds the view with its own params.
   */
  @NonNull
  public static MmaScoresEventHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmaScoresEventHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params of the parent's type from the
    // root's layout_ attributes, while false keeps the view detached so that the flag below
    // decides attachment.
    View root = inflater.inflate(R.layout.mma_scores_event_header, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes addView throw a
    // NullPointerException before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing a required id fails at inflate time
    // with the same error as a direct bind call.
    return bind(root);
  }

  /**
   * Checks the ids in the order written below, so when several required views are absent the error
   * names the first missing one in that order.
   */
  @NonNull
  public static MmaScoresEventHeaderBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // The labelled block makes break act as a forward jump: it skips the return and lands on the
    // throw, with id still holding the value assigned just before the failed lookup.
    missingId: {
      // Worked case: if this button is found but mma_watch_button is not, id equals
      // R.id.mma_watch_button when the second check breaks, and that id is the one turned into a
      // name for the message.
      id = R.id.mma_live_blog_button;
      PrimeButton mmaLiveBlogButton = ViewBindings.findChildViewById(rootView, id);
      if (mmaLiveBlogButton == null) {
        break missingId;
      }

      id = R.id.mma_watch_button;
      PrimeButton mmaWatchButton = ViewBindings.findChildViewById(rootView, id);
      if (mmaWatchButton == null) {
        break missingId;
      }

      id = R.id.scoreboard_main_card_group;
      Group scoreboardMainCardGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMainCardGroup == null) {
        break missingId;
      }

      id = R.id.scoreboard_main_card_label;
      TextView scoreboardMainCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMainCardLabel == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_event_name;
      TextView scoreboardMmaEventName = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaEventName == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_event_poster_image;
      PercentageCropImageView scoreboardMmaEventPosterImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaEventPosterImage == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_first_prelims;
      TextView scoreboardMmaFirstPrelims = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaFirstPrelims == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_first_prelims_barrier;
      Barrier scoreboardMmaFirstPrelimsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaFirstPrelimsBarrier == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_first_prelims_group;
      Group scoreboardMmaFirstPrelimsGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaFirstPrelimsGroup == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_first_prelims_label;
      TextView scoreboardMmaFirstPrelimsLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaFirstPrelimsLabel == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_labels_end_barrier;
      Barrier scoreboardMmaLabelsEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaLabelsEndBarrier == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_location;
      TextView scoreboardMmaLocation = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaLocation == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_location_group;
      Group scoreboardMmaLocationGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaLocationGroup == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_location_label;
      TextView scoreboardMmaLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaLocationLabel == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_main_card;
      TextView scoreboardMmaMainCard = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaMainCard == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_main_card_barrier;
      Barrier scoreboardMmaMainCardBarrier = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaMainCardBarrier == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_second_prelims;
      TextView scoreboardMmaSecondPrelims = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaSecondPrelims == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_second_prelims_barrier;
      Barrier scoreboardMmaSecondPrelimsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaSecondPrelimsBarrier == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_second_prelims_group;
      Group scoreboardMmaSecondPrelimsGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaSecondPrelimsGroup == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_second_prelims_label;
      TextView scoreboardMmaSecondPrelimsLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaSecondPrelimsLabel == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_tvstations;
      TextView scoreboardMmaTvstations = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaTvstations == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_venue;
      TextView scoreboardMmaVenue = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaVenue == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_venue_barrier;
      Barrier scoreboardMmaVenueBarrier = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaVenueBarrier == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_venue_group;
      Group scoreboardMmaVenueGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaVenueGroup == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_venue_label;
      TextView scoreboardMmaVenueLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaVenueLabel == null) {
        break missingId;
      }

      id = R.id.scoreboard_mma_watch_button_barrier;
      Barrier scoreboardMmaWatchButtonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardMmaWatchButtonBarrier == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null. The cast requires the root to
      // be a ConstraintLayout and throws ClassCastException for any other root type, even when
      // every child was found.
      return new MmaScoresEventHeaderBinding((ConstraintLayout) rootView, mmaLiveBlogButton,
          mmaWatchButton, scoreboardMainCardGroup, scoreboardMainCardLabel, scoreboardMmaEventName,
          scoreboardMmaEventPosterImage, scoreboardMmaFirstPrelims, scoreboardMmaFirstPrelimsBarrier,
          scoreboardMmaFirstPrelimsGroup, scoreboardMmaFirstPrelimsLabel,
          scoreboardMmaLabelsEndBarrier, scoreboardMmaLocation, scoreboardMmaLocationGroup,
          scoreboardMmaLocationLabel, scoreboardMmaMainCard, scoreboardMmaMainCardBarrier,
          scoreboardMmaSecondPrelims, scoreboardMmaSecondPrelimsBarrier,
          scoreboardMmaSecondPrelimsGroup, scoreboardMmaSecondPrelimsLabel,
          scoreboardMmaTvstations, scoreboardMmaVenue, scoreboardMmaVenueBarrier,
          scoreboardMmaVenueGroup, scoreboardMmaVenueLabel, scoreboardMmaWatchButtonBarrier);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name, so the message names the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers of bind and
    // inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
