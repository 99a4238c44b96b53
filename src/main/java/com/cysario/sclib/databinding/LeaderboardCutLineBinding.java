/*
 * Binds the leaderboard_cut_line layout, a ConstraintLayout root containing the cutLineText text
 * view. inflate loads the layout and hands the root to bind. bind finds the text by id, casts the
 * root and returns the holder, or throws naming the id when the text is absent.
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

public final class LeaderboardCutLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cutLineText;

  private LeaderboardCutLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cutLineText) {
    this.rootView = rootView;
    this.cutLineText = cutLineText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardCutLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardCutLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; attaching through the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.leaderboard_cut_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardCutLineBinding bind(@NonNull View rootView) {
    // The id is recorded first so a missing view can be named in the exception.
    int id;
    // There is only one lookup, so a thrown exception always names cut_line_text.
    missingId: {
      id = R.id.cut_line_text;
      TextView cutLineText = ViewBindings.findChildViewById(rootView, id);
      if (cutLineText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LeaderboardCutLineBinding((ConstraintLayout) rootView, cutLineText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
