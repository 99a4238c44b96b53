/*
 * Gives typed, final references to the views of the poll option layout: a FrameLayout root holding
 * a card, two images, two text views, a ConstraintLayout and a plain View. Both inflate overloads
 * inflate the layout and pass the root to bind, which looks up each required child by id in a
 * fixed order and either builds the binding or throws. Once the binding is built its fields never
 * change, so callers can keep it and reuse the same view references.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cysario.sclib.R;

public final class PollsPollOptionViewholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView optionBody;

  @NonNull
  public final ImageView optionImg;

  @NonNull
  public final TextView optionPercentage;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final ConstraintLayout pollOptionWrapper;

  @NonNull
  public final View pollPercentageBar;

  @NonNull
  public final ImageView winningCheck;

  private PollsPollOptionViewholderBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView optionBody, @NonNull ImageView optionImg,
      @NonNull TextView optionPercentage, @NonNull TextView optionText,
      @NonNull ConstraintLayout pollOptionWrapper, @NonNull View pollPercentageBar,
      @NonNull ImageView winningCheck) {
    this.rootView = rootView;
    this.optionBody = optionBody;
    this.optionImg = optionImg;
    this.optionPercentage = optionPercentage;
    this.optionText = optionText;
    this.pollOptionWrapper = pollOptionWrapper;
    this.pollPercentageBar = pollPercentageBar;
    this.winningCheck = winningCheck;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollsPollOptionViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollsPollOptionViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so the parent only supplies layout
    // parameters. Attaching happens in the next step, which means parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.polls_poll_option_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollsPollOptionViewholderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // holding the first view that was not found. With option_body present but option_img missing,
    // the message names option_img even if later views are missing too.
    missingId: {
      id = R.id.option_body;
      MaterialCardView optionBody = ViewBindings.findChildViewById(rootView, id);
      if (optionBody == null) {
        break missingId;
      }

      id = R.id.option_img;
      ImageView optionImg = ViewBindings.findChildViewById(rootView, id);
      if (optionImg == null) {
        break missingId;
      }

      id = R.id.option_percentage;
      TextView optionPercentage = ViewBindings.findChildViewById(rootView, id);
      if (optionPercentage == null) {
        break missingId;
      }

      id = R.id.option_text;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.poll_option_wrapper;
      ConstraintLayout pollOptionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pollOptionWrapper == null) {
        break missingId;
      }

      id = R.id.poll_percentage_bar;
      View pollPercentageBar = ViewBindings.findChildViewById(rootView, id);
      if (pollPercentageBar == null) {
        break missingId;
      }

      id = R.id.winning_check;
      ImageView winningCheck = ViewBindings.findChildViewById(rootView, id);
      if (winningCheck == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, for example when bind
      // is handed a view from another layout.
      return new PollsPollOptionViewholderBinding((FrameLayout) rootView, optionBody, optionImg,
          optionPercentage, optionText, pollOptionWrapper, pollPercentageBar, winningCheck);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
