/*
 * Holds typed references to the views of the playerstats_item_5_v2 layout: a RelativeLayout root,
 * two plain stroke views and six text views. Both inflate overloads end in bind, which is also the
 * entry point for a tree that was inflated elsewhere. bind looks up every required id under the
 * root and creates the binding only when all of them are found. The fields are final and set once
 * in the private constructor, so a binding keeps pointing at the views it was built with.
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

public final class PlayerstatsItem5V2Binding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot; every other field is a view found beneath
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomStroke;

  @NonNull
  public final TextView fifth;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView fourth;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView third;

  @NonNull
  public final View topStroke;

  private PlayerstatsItem5V2Binding(@NonNull RelativeLayout rootView, @NonNull View bottomStroke,
      @NonNull TextView fifth, @NonNull TextView first, @NonNull TextView fourth,
      @NonNull TextView second, @NonNull TextView text, @NonNull TextView third,
      @NonNull View topStroke) {
    this.rootView = rootView;
    this.bottomStroke = bottomStroke;
    this.fifth = fifth;
    this.first = first;
    this.fourth = fourth;
    this.second = second;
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
  public static PlayerstatsItem5V2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's own
    // layout params from the layout file are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerstatsItem5V2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that inflate returns the layout's own root; with true it would
    // return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.playerstats_item_5_v2, parent, false);
    // A true attachToParent requires a non-null parent, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerstatsItem5V2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break skips the constructor and lands on the error path with id still holding the failed
    // lookup; e.g. with only text absent, bottom_stroke through second succeed and the message
    // names R.id.text.
    missingId: {
      id = R.id.bottom_stroke;
      View bottomStroke = rootView.findViewById(id);
      if (bottomStroke == null) {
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
      View topStroke = rootView.findViewById(id);
      if (topStroke == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new PlayerstatsItem5V2Binding((RelativeLayout) rootView, bottomStroke, fifth, first,
          fourth, second, text, third, topStroke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
