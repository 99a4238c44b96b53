/*
 * Binds the suggestion item layout, which is a single TextView that serves as both the root and
 * the only exposed field. bind does no child lookup and only casts the given view, so the two
 * fields always refer to the same object.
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

public final class SuggestionItemViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView suggestionItemText;

  private SuggestionItemViewBinding(@NonNull TextView rootView,
      @NonNull TextView suggestionItemText) {
    this.rootView = rootView;
    this.suggestionItemText = suggestionItemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.suggestion_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionItemViewBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; a view that is not a
    // TextView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView suggestionItemText = (TextView) rootView;

    return new SuggestionItemViewBinding((TextView) rootView, suggestionItemText);
  }
}
