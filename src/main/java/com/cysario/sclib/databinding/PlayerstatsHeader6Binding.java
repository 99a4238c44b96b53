/*
 * Binds the playerstats_header_6 layout to typed references: two stroke images, a content row, a
 * name text and six numbered text cells. Callers can inflate the layout through either inflate
 * overload, or pass an existing root to bind, and both routes finish in bind. bind looks up each
 * of the ten required children once and passes them to the private constructor. The resulting
 * object holds only these final references, all belonging to one view tree.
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

public final class PlayerstatsHeader6Binding implements ViewBinding {
  /**
   * Private; getRoot hands it out typed as RelativeLayout, the type bind cast the supplied root
   * to.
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
  public final TextView sixth;

  @NonNull
  public final TextView third;

  @NonNull
  public final ImageView topStroke;

  /**
   * Only bind creates instances, and it does so only after every view argument has been found.
   */
  private PlayerstatsHeader6Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomStroke, @NonNull LinearLayout contentLayout,
      @NonNull TextView fifth, @NonNull TextView first, @NonNull TextView fourth,
      @NonNull TextView name, @NonNull TextView second, @NonNull TextView sixth,
      @NonNull TextView third, @NonNull ImageView topStroke) {
    this.rootView = rootView;
    this.bottomStroke = bottomStroke;
    this.contentLayout = contentLayout;
    this.fifth = fifth;
    this.first = first;
    this.fourth = fourth;
    this.name = name;
    this.second = second;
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
   * Passing no parent leaves the root element's layout attributes unresolved against any
   * container, and the returned view is detached.
   */
  @NonNull
  public static PlayerstatsHeader6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerstatsHeader6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only decides the layout parameters.
    // addView below performs any attachment, and parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.playerstats_header_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerstatsHeader6Binding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Any missing child breaks out of this labeled block with id still set to the ID that failed,
    // so the exception names the first missing view in this lookup order. For example, if sixth
    // and first are both absent, first is reported because it is checked earlier.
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

      // This ID is taken from the com.handmark.sportcaster R class, so the name view in this
      // layout must use that resource ID and not one from the library's R.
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

      // All ten lookups succeeded by this point; the RelativeLayout cast still throws
      // ClassCastException if the root has a different type.
      return new PlayerstatsHeader6Binding((RelativeLayout) rootView, bottomStroke, contentLayout,
          fifth, first, fourth, name, second, sixth, third, topStroke);
    }
    // getResourceName expands the failing ID into package:type/entry form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
