/*
 * Wraps the week selection list item, a card holding a check image and two text views, so its
 * children can be reached through fields. inflate creates the card from its layout and hands it to
 * bind. bind finds the three children in order and fails with a NullPointerException naming the
 * first id it cannot find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScoresWeekSelectionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView scoresWeekSelectionCheck;

  @NonNull
  public final TextView scoresWeekSelectionRange;

  @NonNull
  public final TextView scoresWeekSelectionWeek;

  private ScoresWeekSelectionItemBinding(@NonNull CardView rootView,
      @NonNull ImageView scoresWeekSelectionCheck, @NonNull TextView scoresWeekSelectionRange,
      @NonNull TextView scoresWeekSelectionWeek) {
    this.rootView = rootView;
    this.scoresWeekSelectionCheck = scoresWeekSelectionCheck;
    this.scoresWeekSelectionRange = scoresWeekSelectionRange;
    this.scoresWeekSelectionWeek = scoresWeekSelectionWeek;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the card gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ScoresWeekSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresWeekSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false so it returns the card itself; parent, when given, is
    // still used to build layout params, and attaching is done below by hand.
    View root = inflater.inflate(R.layout.scores_week_selection_item, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresWeekSelectionItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so after a break id holds the one that came
      // back null.
      id = R.id.scores_week_selection_check;
      ImageView scoresWeekSelectionCheck = ViewBindings.findChildViewById(rootView, id);
      if (scoresWeekSelectionCheck == null) {
        break missingId;
      }

      id = R.id.scores_week_selection_range;
      TextView scoresWeekSelectionRange = ViewBindings.findChildViewById(rootView, id);
      if (scoresWeekSelectionRange == null) {
        break missingId;
      }

      id = R.id.scores_week_selection_week;
      TextView scoresWeekSelectionWeek = ViewBindings.findChildViewById(rootView, id);
      if (scoresWeekSelectionWeek == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is the card root; any other view type ends in a
      // ClassCastException.
      return new ScoresWeekSelectionItemBinding((CardView) rootView, scoresWeekSelectionCheck,
          scoresWeekSelectionRange, scoresWeekSelectionWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
