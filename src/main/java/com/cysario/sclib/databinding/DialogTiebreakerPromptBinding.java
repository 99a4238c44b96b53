/*
 * Binds the dialog_tiebreaker_prompt layout, a LinearLayout with a title and a Material text
 * input, to typed fields. Inflation leads to bind, which finds the two children by ID and then
 * constructs the binding. If either child is absent, bind throws an exception naming it instead.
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

import com.google.android.material.textfield.TextInputEditText;
import com.cysario.sclib.R;

public final class DialogTiebreakerPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText bracketTiebreakerPromptEdit;

  @NonNull
  public final TextView tiebreakerPromptTitle;

  /**
   * Called only from bind once both views are found.
   */
  private DialogTiebreakerPromptBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText bracketTiebreakerPromptEdit,
      @NonNull TextView tiebreakerPromptTitle) {
    this.rootView = rootView;
    this.bracketTiebreakerPromptEdit = bracketTiebreakerPromptEdit;
    this.tiebreakerPromptTitle = tiebreakerPromptTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTiebreakerPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTiebreakerPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is separate from inflation, so a null parent is fine unless attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_tiebreaker_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the cast when the binding is built.
   */
  @NonNull
  public static DialogTiebreakerPromptBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If bracket_tiebreaker_prompt_edit is missing, the first break fires and the title lookup
    // never runs.
    missingId: {
      id = R.id.bracket_tiebreaker_prompt_edit;
      TextInputEditText bracketTiebreakerPromptEdit = ViewBindings.findChildViewById(rootView, id);
      if (bracketTiebreakerPromptEdit == null) {
        break missingId;
      }

      id = R.id.tiebreaker_prompt_title;
      TextView tiebreakerPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tiebreakerPromptTitle == null) {
        break missingId;
      }

      return new DialogTiebreakerPromptBinding((LinearLayout) rootView,
          bracketTiebreakerPromptEdit, tiebreakerPromptTitle);
    }
    // Converts the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
