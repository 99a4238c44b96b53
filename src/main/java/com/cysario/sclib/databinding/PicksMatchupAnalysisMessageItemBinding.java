/*
 * Wraps the inflated message-item layout, a FrameLayout holding one TextView, so callers reach
 * that TextView as a field instead of searching for it. Both inflate overloads end in bind. bind
 * looks the TextView up under the root and either builds the binding or throws, naming the missing
 * id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PicksMatchupAnalysisMessageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView picksMatchupAnalysisMessageText;

  private PicksMatchupAnalysisMessageItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView picksMatchupAnalysisMessageText) {
    this.rootView = rootView;
    this.picksMatchupAnalysisMessageText = picksMatchupAnalysisMessageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksMatchupAnalysisMessageItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_ attributes in the XML give no
    // LayoutParams until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksMatchupAnalysisMessageItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent; parent only supplies LayoutParams, and attaching is done by hand next.
    View root = inflater.inflate(R.layout.picks_matchup_analysis_message_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this addView call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksMatchupAnalysisMessageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.picks_matchup_analysis_message_text;
      TextView picksMatchupAnalysisMessageText = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisMessageText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new PicksMatchupAnalysisMessageItemBinding((FrameLayout) rootView,
          picksMatchupAnalysisMessageText);
    }
    // getResourceName gives the full package:type/entry name of the id, so the exception names the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
