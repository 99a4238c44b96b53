/*
 * Inflates or attaches the pitcher-of-record item layout and exposes its two TextViews through
 * final fields. Both inflate overloads end in bind. Bind looks up pitcher_text and then
 * pitcher_of_record_text under the root, and builds the binding only if both exist and the root is
 * a LinearLayout.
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

/**
 * Binding for R.layout.baseball_boxscore_pitcher_of_record_item, whose root must be a LinearLayout.
 */
public final class BaseballBoxscorePitcherOfRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pitcherText;

  @NonNull
  public final TextView pitcherOfRecordText;

  private BaseballBoxscorePitcherOfRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pitcherText, @NonNull TextView pitcherOfRecordText) {
    this.rootView = rootView;
    this.pitcherText = pitcherText;
    this.pitcherOfRecordText = pitcherOfRecordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballBoxscorePitcherOfRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballBoxscorePitcherOfRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so the returned root is the item
    // itself and not the parent. If attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.baseball_boxscore_pitcher_of_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballBoxscorePitcherOfRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.pitcher_text;
      // pitcher_text is checked first, so if both views are absent the error names pitcher_text,
      // not pitcher_of_record_text.
      TextView pitcherText = ViewBindings.findChildViewById(rootView, id);
      if (pitcherText == null) {
        break missingId;
      }

      id = R.id.pitcher_of_record_text;
      TextView pitcherOfRecordText = ViewBindings.findChildViewById(rootView, id);
      if (pitcherOfRecordText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BaseballBoxscorePitcherOfRecordItemBinding((LinearLayout) rootView, pitcherText,
          pitcherOfRecordText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and neither inflate overload catches it, so it reaches the caller
    // and no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
