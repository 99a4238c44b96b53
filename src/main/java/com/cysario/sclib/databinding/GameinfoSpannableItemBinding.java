/*
 * Wraps the gameinfo_spannable_item layout, whose RelativeLayout root holds the spannableText
 * TextView and two plain View fields, topStroke and bottomStroke. inflate builds the tree and
 * passes it to bind, which looks up the three ids and either returns an instance with all fields
 * set or throws naming the first missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class GameinfoSpannableItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomStroke;

  @NonNull
  public final TextView spannableText;

  @NonNull
  public final View topStroke;

  private GameinfoSpannableItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomStroke, @NonNull TextView spannableText, @NonNull View topStroke) {
    this.rootView = rootView;
    this.bottomStroke = bottomStroke;
    this.spannableText = spannableText;
    this.topStroke = topStroke;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameinfoSpannableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameinfoSpannableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is left to addView, so the returned
    // binding always wraps this layout's root.
    View root = inflater.inflate(R.layout.gameinfo_spannable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameinfoSpannableItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run bottom_stroke, spannable_text, top_stroke; if two are missing, only the first
      // in this order is reported.
      id = R.id.bottom_stroke;
      View bottomStroke = rootView.findViewById(id);
      if (bottomStroke == null) {
        break missingId;
      }

      id = R.id.spannable_text;
      TextView spannableText = rootView.findViewById(id);
      if (spannableText == null) {
        break missingId;
      }

      id = R.id.top_stroke;
      View topStroke = rootView.findViewById(id);
      if (topStroke == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all lookups, so a wrong root type throws
      // ClassCastException only when every id was found.
      return new GameinfoSpannableItemBinding((RelativeLayout) rootView, bottomStroke, spannableText,
          topStroke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
