/*
 * Wraps the playerstats_item_8 layout: a RelativeLayout root holding a LinearLayout content
 * container, two stroke images and nine text views. Inflation and binding are split: inflate only
 * creates the view tree, and bind resolves every field by id and builds the binding. Lookups run
 * in alphabetical field order, not numeric order, which decides which id an error names when
 * several are absent. The private constructor accepts only views that bind has already found, so
 * every public field is non-null.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class PlayerstatsItem8Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomStroke;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView eighth;

  @NonNull
  public final TextView fifth;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView fourth;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView seventh;

  @NonNull
  public final TextView sixth;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView third;

  @NonNull
  public final ImageView topStroke;

  private PlayerstatsItem8Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomStroke, @NonNull LinearLayout contentLayout,
      @NonNull TextView eighth, @NonNull TextView fifth, @NonNull TextView first,
      @NonNull TextView fourth, @NonNull TextView second, @NonNull TextView seventh,
      @NonNull TextView sixth, @NonNull TextView text, @NonNull TextView third,
      @NonNull ImageView topStroke) {
    this.rootView = rootView;
    this.bottomStroke = bottomStroke;
    this.contentLayout = contentLayout;
    this.eighth = eighth;
    this.fifth = fifth;
    this.first = first;
    this.fourth = fourth;
    this.second = second;
    this.seventh = seventh;
    this.sixth = sixth;
    this.text = text;
    this.third = third;
    this.topStroke = topStroke;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerstatsItem8Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params, typically added to a container
    // later by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerstatsItem8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here so that the returned view is the row itself; attaching
    // is then done by hand below when requested.
    View root = inflater.inflate(R.layout.playerstats_item_8, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where a null parent would throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerstatsItem8Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Only the first absent view is reported: with both eighth and first missing, eighth is looked
    // up earlier, so the break happens there and the message names eighth.
    missingId: {
      id = R.id.bottom_stroke;
      ImageView bottomStroke = rootView.findViewById(id);
      if (bottomStroke == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // The container is required like any text view; a layout without content_layout fails at
      // this lookup.
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.eighth;
      TextView eighth = rootView.findViewById(id);
      if (eighth == null) {
        break missingId;
      }

      id = R.id.fifth;
      TextView fifth = rootView.findViewById(id);
      if (fifth == null) {
        break missingId;
      }

      id = R.id.first;
      TextView first = rootView.findViewById(id);
      if (first == null) {
        break missingId;
      }

      id = R.id.fourth;
      TextView fourth = rootView.findViewById(id);
      if (fourth == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.seventh;
      TextView seventh = rootView.findViewById(id);
      if (seventh == null) {
        break missingId;
      }

      id = R.id.sixth;
      TextView sixth = rootView.findViewById(id);
      if (sixth == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.third;
      TextView third = rootView.findViewById(id);
      if (third == null) {
        break missingId;
      }

      id = R.id.top_stroke;
      ImageView topStroke = rootView.findViewById(id);
      if (topStroke == null) {
        break missingId;
      }

      // The constructor receives views in the same alphabetical order used for the lookups;
      // swapping two same-typed arguments would still compile but bind the wrong views.
      return new PlayerstatsItem8Binding((RelativeLayout) rootView, bottomStroke, contentLayout,
          eighth, fifth, first, fourth, second, seventh, sixth, text, third, topStroke);
    }
    // getResourceName returns the full package:type/entry name, so the exception names the exact
    // id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
