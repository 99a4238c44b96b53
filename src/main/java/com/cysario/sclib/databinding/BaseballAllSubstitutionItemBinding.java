/*
 * Maps the baseball_all_substitution_item layout: a LinearLayout root with a substitution
 * description TextView and a substitution line ImageView. inflate builds the tree and calls bind,
 * which looks both views up by id. A missing view ends in an exception naming it; otherwise the
 * root and both children are wrapped in a binding with final fields.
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

public final class BaseballAllSubstitutionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView substitutionDescription;

  @NonNull
  public final ImageView substitutionLine;

  private BaseballAllSubstitutionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView substitutionDescription, @NonNull ImageView substitutionLine) {
    this.rootView = rootView;
    this.substitutionDescription = substitutionDescription;
    this.substitutionLine = substitutionLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballAllSubstitutionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballAllSubstitutionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when passed, shapes only the layout params here; attaching is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.baseball_all_substitution_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballAllSubstitutionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.substitution_description;
      TextView substitutionDescription = ViewBindings.findChildViewById(rootView, id);
      if (substitutionDescription == null) {
        break missingId;
      }

      // Reached after substitution_description is found; a null here leaves id on
      // substitution_line for the message.
      id = R.id.substitution_line;
      ImageView substitutionLine = ViewBindings.findChildViewById(rootView, id);
      if (substitutionLine == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a LinearLayout.
      return new BaseballAllSubstitutionItemBinding((LinearLayout) rootView,
          substitutionDescription, substitutionLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
