/*
 * Wraps the conference list item layout, a LinearLayout holding a label TextView and a selection
 * indicator ImageView, so callers reach those views through typed fields instead of repeated
 * lookups. Both inflate overloads end in bind, which resolves each child by ID and throws
 * NullPointerException naming the first one not found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScoresConferenceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conferenceLabel;

  @NonNull
  public final ImageView conferenceSelectedInd;

  private ScoresConferenceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView conferenceLabel, @NonNull ImageView conferenceSelectedInd) {
    this.rootView = rootView;
    this.conferenceLabel = conferenceLabel;
    this.conferenceSelectedInd = conferenceSelectedInd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresConferenceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresConferenceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own LinearLayout rather than the
    // parent, and the parent still supplies layout parameters; attaching is done separately below,
    // and a true attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.scores_conference_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresConferenceListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // not found; conference_label is checked before conference_selected_ind.
    missingId: {
      id = R.id.conference_label;
      TextView conferenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (conferenceLabel == null) {
        break missingId;
      }

      id = R.id.conference_selected_ind;
      ImageView conferenceSelectedInd = ViewBindings.findChildViewById(rootView, id);
      if (conferenceSelectedInd == null) {
        break missingId;
      }

      return new ScoresConferenceListItemBinding((LinearLayout) rootView, conferenceLabel,
          conferenceSelectedInd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
