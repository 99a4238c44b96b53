/*
 * Binds the conference selection header layout, which is a single TextView acting as both root and
 * header text. inflate produces the view, optionally attaches it to a parent and passes it to
 * bind, which checks only for a null root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class ScoresConferenceSelectionHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView conferenceSelectionHeaderText;

  private ScoresConferenceSelectionHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView conferenceSelectionHeaderText) {
    this.rootView = rootView;
    this.conferenceSelectionHeaderText = conferenceSelectionHeaderText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresConferenceSelectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresConferenceSelectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the TextView itself; when attachToParent is
    // true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.scores_conference_selection_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresConferenceSelectionHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The header text field and the root are the same object, since the layout has no children to
    // search.
    TextView conferenceSelectionHeaderText = (TextView) rootView;

    return new ScoresConferenceSelectionHeaderBinding((TextView) rootView,
        conferenceSelectionHeaderText);
  }
}
