/*
 * Binds the playerstats_item_4 layout to typed references: two stroke images, a content row, a
 * text view and four numbered text cells. Every ID here comes from the library's own R class. Both
 * inflate overloads load the layout and then call bind, which also accepts an already inflated
 * root. bind finds each required child once and passes them to the private constructor, and the
 * instance keeps only those final references.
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

public final class PlayerstatsItem4Binding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as RelativeLayout, matching the cast in bind.
   */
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
  public final TextView second;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView third;

  @NonNull
  public final ImageView topStroke;

  /**
   * Only bind calls this, and only after every view argument has been found.
   */
  private PlayerstatsItem4Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomStroke, @NonNull LinearLayout contentLayout,
      @NonNull TextView first, @NonNull TextView fourth, @NonNull TextView second,
      @NonNull TextView text, @NonNull TextView third, @NonNull ImageView topStroke) {
    this.rootView = rootView;
    this.bottomStroke = bottomStroke;
    this.contentLayout = contentLayout;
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

  /**
   * No parent is given, so the root element's layout parameters are not resolved against a
   * container and the view is returned unattached.
   */
  @NonNull
  public static PlayerstatsItem4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerstatsItem4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so parent only provides layout parameters; addView
    // below attaches the view. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.playerstats_item_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerstatsItem4Binding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that ID, so the
    // message names the first missing view in this order. For example, if text and second are both
    // missing, second is reported because it is checked first.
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
      ImageView topStroke = rootView.findViewById(id);
      if (topStroke == null) {
        break missingId;
      }

      // All eight lookups have succeeded here; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new PlayerstatsItem4Binding((RelativeLayout) rootView, bottomStroke, contentLayout,
          first, fourth, second, text, third, topStroke);
    }
    // getResourceName renders the failing ID as package:type/entry for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
