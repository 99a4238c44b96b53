/*
 * Binds the game_details_section_header_v2 layout: a ConstraintLayout root holding a header
 * TextView and a second TextView for link text. inflate builds the tree and defers to bind. bind
 * finds both children by id, in order, and builds the binding only after that, so any instance
 * holds both views.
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

public final class GameDetailsSectionHeaderV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sectionHeaderText;

  @NonNull
  public final TextView soccerLinkText;

  private GameDetailsSectionHeaderV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sectionHeaderText, @NonNull TextView soccerLinkText) {
    this.rootView = rootView;
    this.sectionHeaderText = sectionHeaderText;
    this.soccerLinkText = soccerLinkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsSectionHeaderV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsSectionHeaderV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate from inflation, so attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.game_details_section_header_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsSectionHeaderV2Binding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      // This is checked before soccer_link_text, so if both are missing the error names
      // section_header_text.
      id = R.id.section_header_text;
      TextView sectionHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderText == null) {
        break missingId;
      }

      id = R.id.soccer_link_text;
      TextView soccerLinkText = ViewBindings.findChildViewById(rootView, id);
      if (soccerLinkText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new GameDetailsSectionHeaderV2Binding((ConstraintLayout) rootView, sectionHeaderText,
          soccerLinkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the name from getResourceName, which has the form
    // package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
