/*
 * Wraps an inflated glossary row, a LinearLayout root holding two TextViews, so callers reach the
 * children through typed final fields instead of repeated lookups. Both inflate overloads end in
 * bind. bind resolves each child once, then either builds the instance or throws naming the first
 * id it could not find; after that the fields never change.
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

public final class StandingsGlossaryItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView glossaryItemDesc;

  @NonNull
  public final TextView glossaryItemText;

  private StandingsGlossaryItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView glossaryItemDesc, @NonNull TextView glossaryItemText) {
    this.rootView = rootView;
    this.glossaryItemDesc = glossaryItemDesc;
    this.glossaryItemText = glossaryItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsGlossaryItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsGlossaryItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is done
    // separately below; with attachToParent true a null parent fails at addView, so a parent is
    // required in that case.
    View root = inflater.inflate(R.layout.standings_glossary_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsGlossaryItemRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in field order, so if both children are absent the message names
      // glossary_item_desc, because id is reassigned just before each lookup.
      id = R.id.glossary_item_desc;
      TextView glossaryItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (glossaryItemDesc == null) {
        break missingId;
      }

      id = R.id.glossary_item_text;
      TextView glossaryItemText = ViewBindings.findChildViewById(rootView, id);
      if (glossaryItemText == null) {
        break missingId;
      }

      // The root is only cast once both children are found, so a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-id exception.
      return new StandingsGlossaryItemRowBinding((LinearLayout) rootView, glossaryItemDesc,
          glossaryItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
