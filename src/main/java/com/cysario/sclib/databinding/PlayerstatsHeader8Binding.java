/*
 * Binds the playerstats_header_8 layout to typed references: two stroke images, a content row, a
 * name text and eight numbered text cells. Either inflate overload loads the layout and then
 * delegates to bind, which is also the entry point for a root that was inflated elsewhere. bind
 * resolves each of the twelve required children once and hands them to the private constructor.
 * The binding keeps only these final references, so it always refers to the one view tree it was
 * built from.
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

public final class PlayerstatsHeader8Binding implements ViewBinding {
  /**
   * Private; exposed through getRoot as the RelativeLayout that bind cast the root to.
   */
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
  public final TextView name;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView seventh;

  @NonNull
  public final TextView sixth;

  @NonNull
  public final TextView third;

  @NonNull
  public final ImageView topStroke;

  /**
   * Private, so the only instances are those bind builds after every argument has passed its null
   * check.
   */
  private PlayerstatsHeader8Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomStroke, @NonNull LinearLayout contentLayout,
      @NonNull TextView eighth, @NonNull TextView fifth, @NonNull TextView first,
      @NonNull TextView fourth, @NonNull TextView name, @NonNull TextView second,
      @NonNull TextView seventh, @NonNull TextView sixth, @NonNull TextView third,
      @NonNull ImageView topStroke) {
    this.rootView = rootView;
    this.bottomStroke = bottomStroke;
    this.contentLayout = contentLayout;
    this.eighth = eighth;
    this.fifth = fifth;
    this.first = first;
    this.fourth = fourth;
    this.name = name;
    this.second = second;
    this.seventh = seventh;
    this.sixth = sixth;
    this.third = third;
    this.topStroke = topStroke;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout parameters declared on the root element are not resolved against a
   * container, and the view stays detached.
   */
  @NonNull
  public static PlayerstatsHeader8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerstatsHeader8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, even when the caller asks for attachment; parent only
    // shapes the layout parameters, and addView does the attaching afterwards. A null parent with
    // attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.playerstats_header_8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerstatsHeader8Binding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Each null lookup breaks out of this block with id holding the ID that failed, so only the
    // first missing view in this order is reported. The order is not numeric: eighth is checked
    // before first, and seventh before sixth. If both seventh and third are missing, for example,
    // seventh is named.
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

      // The name view's ID is taken from the com.handmark.sportcaster R class rather than the
      // library's own R, so the layout must use that ID.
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

      // This point is reached only after all twelve children were found; the cast still throws
      // ClassCastException if the root is not a RelativeLayout.
      return new PlayerstatsHeader8Binding((RelativeLayout) rootView, bottomStroke, contentLayout,
          eighth, fifth, first, fourth, name, second, seventh, sixth, third, topStroke);
    }
    // The failing ID is converted to its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
