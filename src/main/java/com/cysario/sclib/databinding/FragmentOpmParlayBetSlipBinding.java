/*
 * Holds typed references to the fourteen child views of the fragment_opm_parlay_bet_slip layout
 * under a ConstraintLayout root: text fields, a slider, buttons, images, a divider, a list and two
 * containers. The inflate overloads build the tree and hand the root to bind, which checks each
 * child by id in alphabetical field order and constructs the holder only after all fourteen are
 * found, so no field is ever null. Ids are drawn from several R classes, so each must match what
 * the inflated layout assigns.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class FragmentOpmParlayBetSlipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView betCount;

  @NonNull
  public final TextView betLine;

  @NonNull
  public final SeekBar betSlider;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confident;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView disclaimer;

  /**
   * Typed as plain View, so any widget carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView partnered;

  @NonNull
  public final TextView picksSaved;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout scrollableArea;

  @NonNull
  public final ImageView williamHillLogo;

  /**
   * Arguments are positional; bind passes them in parameter order, and swapping two views of the
   * same type would still compile but bind the wrong widget.
   */
  private FragmentOpmParlayBetSlipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView betCount, @NonNull TextView betLine, @NonNull SeekBar betSlider,
      @NonNull Button button, @NonNull ImageView closeButton, @NonNull TextView confident,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView disclaimer, @NonNull View divider,
      @NonNull TextView partnered, @NonNull TextView picksSaved, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout scrollableArea, @NonNull ImageView williamHillLogo) {
    this.rootView = rootView;
    this.betCount = betCount;
    this.betLine = betLine;
    this.betSlider = betSlider;
    this.button = button;
    this.closeButton = closeButton;
    this.confident = confident;
    this.coordinator = coordinator;
    this.disclaimer = disclaimer;
    this.divider = divider;
    this.partnered = partnered;
    this.picksSaved = picksSaved;
    this.recyclerView = recyclerView;
    this.scrollableArea = scrollableArea;
    this.williamHillLogo = williamHillLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpmParlayBetSlipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpmParlayBetSlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the layout's own root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_opm_parlay_bet_slip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpmParlayBetSlipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the first missing view; for example,
    // if the first eight are found and divider is absent, id is R.id.divider and the five later
    // lookups never run.
    missingId: {
      id = com.handmark.sportcaster.R.id.betCount;
      TextView betCount = rootView.findViewById(id);
      if (betCount == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.betLine;
      TextView betLine = rootView.findViewById(id);
      if (betLine == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.betSlider;
      SeekBar betSlider = rootView.findViewById(id);
      if (betSlider == null) {
        break missingId;
      }

      // This id comes from tv.belsario.R, while its neighbours use com.handmark.sportcaster.R or
      // this library's R; whichever class supplies it, the view must exist under this root.
      id = tv.belsario.R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.closeButton;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // From here the lookups alternate between this library's R and another R class; the class
      // only decides which integer is compared, so a mismatch shows up as a missing-view
      // exception.
      id = R.id.confident;
      TextView confident = rootView.findViewById(id);
      if (confident == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.disclaimer;
      TextView disclaimer = rootView.findViewById(id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.partnered;
      TextView partnered = rootView.findViewById(id);
      if (partnered == null) {
        break missingId;
      }

      id = R.id.picksSaved;
      TextView picksSaved = rootView.findViewById(id);
      if (picksSaved == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollableArea;
      ConstraintLayout scrollableArea = rootView.findViewById(id);
      if (scrollableArea == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.williamHillLogo;
      ImageView williamHillLogo = rootView.findViewById(id);
      if (williamHillLogo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException before any
      // holder exists.
      return new FragmentOpmParlayBetSlipBinding((ConstraintLayout) rootView, betCount, betLine,
          betSlider, button, closeButton, confident, coordinator, disclaimer, divider, partnered,
          picksSaved, recyclerView, scrollableArea, williamHillLogo);
    }
    // getResourceName turns the failing id into a name of the form package:id/entry, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
