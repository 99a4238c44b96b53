/*
 * Binds expert_picks_no_experts_item to an object that holds its LinearLayout root and three
 * TextViews. Both inflate overloads end in bind, which finds the three views by id in declared
 * order and builds the object only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id. The fields never change after construction.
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
 * Binding for R.layout.expert_picks_no_experts_item, whose root must be a LinearLayout.
 */
public final class ExpertPicksNoExpertsItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the view passed to bind, not a copy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allExpertsButton;

  @NonNull
  public final TextView expertPicksEmptyHeader;

  @NonNull
  public final TextView expertPicksEmptyMessage;

  /**
   * Private and reached only from bind, so all three TextViews are non-null in every instance.
   */
  private ExpertPicksNoExpertsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allExpertsButton, @NonNull TextView expertPicksEmptyHeader,
      @NonNull TextView expertPicksEmptyMessage) {
    this.rootView = rootView;
    this.allExpertsButton = allExpertsButton;
    this.expertPicksEmptyHeader = expertPicksEmptyHeader;
    this.expertPicksEmptyMessage = expertPicksEmptyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root unattached and without LayoutParams built from a
   * parent.
   */
  @NonNull
  public static ExpertPicksNoExpertsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPicksNoExpertsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to LayoutInflater, so root stays the layout's own root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.expert_picks_no_experts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertPicksNoExpertsItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // Each assignment casts to TextView, so a view of another type with this id throws
      // ClassCastException; lookups run in the order button, header, message.
      id = R.id.all_experts_button;
      TextView allExpertsButton = ViewBindings.findChildViewById(rootView, id);
      if (allExpertsButton == null) {
        break missingId;
      }

      id = R.id.expert_picks_empty_header;
      TextView expertPicksEmptyHeader = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksEmptyHeader == null) {
        break missingId;
      }

      id = R.id.expert_picks_empty_message;
      TextView expertPicksEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksEmptyMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ExpertPicksNoExpertsItemBinding((LinearLayout) rootView, allExpertsButton,
          expertPicksEmptyHeader, expertPicksEmptyMessage);
    }
    // Only reached after a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
