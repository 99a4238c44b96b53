/*
 * Binds the error draft item layout, whose one bound child is a PrimeButton found by id under the
 * ConstraintLayout root. inflate builds the layout unattached and passes it to bind. bind returns
 * a binding only when the button is present and otherwise throws a NullPointerException naming the
 * missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class ScoreboardErrorDraftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimeButton draftTrackerButton;

  private ScoreboardErrorDraftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimeButton draftTrackerButton) {
    this.rootView = rootView;
    this.draftTrackerButton = draftTrackerButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardErrorDraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardErrorDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so the parent only supplies layout
    // parameters; the root is added afterwards only if attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.scoreboard_error_draft_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardErrorDraftItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.draft_tracker_button;
      PrimeButton draftTrackerButton = ViewBindings.findChildViewById(rootView, id);
      if (draftTrackerButton == null) {
        break missingId;
      }

      // The root is cast only after the button is found, so a missing button is reported before a
      // wrong root type would be.
      return new ScoreboardErrorDraftItemBinding((ConstraintLayout) rootView, draftTrackerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
