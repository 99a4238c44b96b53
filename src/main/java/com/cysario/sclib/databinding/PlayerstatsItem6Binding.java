/*
 * Binds the playerstats_item_6 layout to typed fields: a RelativeLayout root, a LinearLayout
 * content container, top and bottom stroke images, and seven text views. Callers either inflate
 * through an inflate overload or pass an existing tree to bind. Either way bind does every id
 * lookup, in a fixed order, and throws on the first view it cannot find. The constructor is
 * private, so bind is the only way a binding is created, and a binding therefore never holds a
 * null view.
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

public final class PlayerstatsItem6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomStroke;

  /**
   * Container fetched by id like the text views; findViewById searches the whole subtree, so these
   * text views need not be its direct children.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView fifth;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView fourth;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView sixth;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView third;

  @NonNull
  public final ImageView topStroke;

  private PlayerstatsItem6Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomStroke, @NonNull LinearLayout contentLayout,
      @NonNull TextView fifth, @NonNull TextView first, @NonNull TextView fourth,
      @NonNull TextView second, @NonNull TextView sixth, @NonNull TextView text,
      @NonNull TextView third, @NonNull ImageView topStroke) {
    this.rootView = rootView;
    this.bottomStroke = bottomStroke;
    this.contentLayout = contentLayout;
    this.fifth = fifth;
    this.first = first;
    this.fourth = fourth;
    this.second = second;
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
  public static PlayerstatsItem6Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root whose layout params from the layout file are dropped, because no
    // parent is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerstatsItem6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but without attaching still yields layout params sized for parent,
    // and it returns the item root that bind expects rather than parent.
    View root = inflater.inflate(R.layout.playerstats_item_6, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerstatsItem6Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block lets one shared error path serve every lookup; e.g. if sixth is missing,
    // the first six lookups pass, id is R.id.sixth at the break, and the later lookups are never
    // run.
    missingId: {
      id = R.id.bottom_stroke;
      // findViewById infers its return type from the variable, so a view with this id but of
      // another class throws ClassCastException here rather than being reported as missing.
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

      // Root is cast to RelativeLayout only after all lookups succeed, so a wrong root type with
      // all ids present still surfaces as ClassCastException.
      return new PlayerstatsItem6Binding((RelativeLayout) rootView, bottomStroke, contentLayout,
          fifth, first, fourth, second, sixth, text, third, topStroke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
