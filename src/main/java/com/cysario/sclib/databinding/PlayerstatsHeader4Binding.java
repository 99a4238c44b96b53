/*
 * Binds the playerstats_header_4 layout to typed references: two stroke images, a content row, a
 * name text and four numbered text cells. Callers either inflate the layout through one of the
 * inflate methods or pass an already inflated root to bind. Both routes end in bind, which finds
 * every required view once and hands them to the private constructor. The binding keeps only these
 * final references, so it stays tied to the single view tree it was built from.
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

public final class PlayerstatsHeader4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomStroke;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView fourth;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView third;

  @NonNull
  public final ImageView topStroke;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private PlayerstatsHeader4Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomStroke, @NonNull LinearLayout contentLayout,
      @NonNull TextView first, @NonNull TextView fourth, @NonNull TextView name,
      @NonNull TextView second, @NonNull TextView third, @NonNull ImageView topStroke) {
    this.rootView = rootView;
    this.bottomStroke = bottomStroke;
    this.contentLayout = contentLayout;
    this.first = first;
    this.fourth = fourth;
    this.name = name;
    this.second = second;
    this.third = third;
    this.topStroke = topStroke;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the layout parameters on the layout's root element are not resolved
   * against any container, and the view is left detached.
   */
  @NonNull
  public static PlayerstatsHeader4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerstatsHeader4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so parent only supplies layout parameters here.
    // Attachment happens through addView below, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.playerstats_header_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerstatsHeader4Binding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed. For example, if both first and third are absent, the search stops at first and the
    // message names first.
    missingId: {
      id = R.id.bottom_stroke;
      ImageView bottomStroke = rootView.findViewById(id);
      if (bottomStroke == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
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

      // This ID, unlike the others, comes from the com.handmark.sportcaster R class, so the
      // layout's name view must carry that resource ID.
      id = com.handmark.sportcaster.R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = rootView.findViewById(id);
      if (second == null) {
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

      // The cast runs only after every child lookup has succeeded, and it throws
      // ClassCastException if the root is not a RelativeLayout.
      return new PlayerstatsHeader4Binding((RelativeLayout) rootView, bottomStroke, contentLayout,
          first, fourth, name, second, third, topStroke);
    }
    // getResourceName returns the ID in the full package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
