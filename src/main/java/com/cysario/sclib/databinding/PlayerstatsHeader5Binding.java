/*
 * Binds the playerstats_header_5 layout to typed references: two stroke images, a content row, a
 * name text and five numbered text cells. Both inflate overloads load the layout and then delegate
 * to bind, which is also the entry point for a root inflated elsewhere. bind locates each required
 * view once and passes them all to the private constructor. The object holds nothing but these
 * final references to that one view tree.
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

public final class PlayerstatsHeader5Binding implements ViewBinding {
  /**
   * Private; getRoot returns it as the RelativeLayout that bind cast the supplied root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomStroke;

  @NonNull
  public final LinearLayout contentLayout;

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
  public final TextView third;

  @NonNull
  public final ImageView topStroke;

  /**
   * Only bind calls this, and only after confirming that every view argument was found.
   */
  private PlayerstatsHeader5Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomStroke, @NonNull LinearLayout contentLayout,
      @NonNull TextView fifth, @NonNull TextView first, @NonNull TextView fourth,
      @NonNull TextView name, @NonNull TextView second, @NonNull TextView third,
      @NonNull ImageView topStroke) {
    this.rootView = rootView;
    this.bottomStroke = bottomStroke;
    this.contentLayout = contentLayout;
    this.fifth = fifth;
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
   * With a null parent, the root element's layout attributes are not applied against a container,
   * and the view is returned unattached.
   */
  @NonNull
  public static PlayerstatsHeader5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerstatsHeader5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach even when the caller asks for it, so parent only shapes
    // the layout parameters; addView below does the attaching. A null parent together with
    // attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.playerstats_header_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerstatsHeader5Binding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // A missing view breaks out of this block with id set to the ID just tried, so the message
    // names the first absent view in this lookup order. For example, if fifth and second are both
    // missing, fifth is reported because it is checked first.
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

      // This lookup uses the com.handmark.sportcaster R class rather than the library's own, so
      // the name view in this layout must have that ID.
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

      // Reached only when all nine lookups have succeeded; the RelativeLayout cast still throws
      // ClassCastException for a root of any other type.
      return new PlayerstatsHeader5Binding((RelativeLayout) rootView, bottomStroke, contentLayout,
          fifth, first, fourth, name, second, third, topStroke);
    }
    // The resource name comes back as package:type/entry, which gives a readable error in place of
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
