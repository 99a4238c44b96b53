/*
 * Binds the team_stats_header layout, whose root is a RelativeLayout, to typed fields for its
 * strokes, content row and text views. inflate creates the view and hands it to bind. bind looks
 * up each child by ID and throws for the required ones, but it leaves name and text unchecked.
 * After a successful bind every field except those two is non-null, so callers must null-check
 * name and text before using them.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class TeamStatsHeaderBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView bottomStroke;

  public final LinearLayout contentLayout;

  public final TextView first;

  /**
   * May be null, because bind stores this lookup without checking it.
   */
  public final TextView name;

  public final TextView second;

  /**
   * May be null, like name, because bind skips the check for it.
   */
  public final TextView text;

  public final ImageView topStroke;

  private TeamStatsHeaderBinding(RelativeLayout rootView, ImageView bottomStroke,
      LinearLayout contentLayout, TextView first, TextView name, TextView second, TextView text,
      ImageView topStroke) {
    this.rootView = rootView;
    this.bottomStroke = bottomStroke;
    this.contentLayout = contentLayout;
    this.first = first;
    this.name = name;
    this.second = second;
    this.text = text;
    this.topStroke = topStroke;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TeamStatsHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TeamStatsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and is added below only when asked. A null parent with
    // attachToParent true fails inside addView.
    View root = inflater.inflate(R.layout.team_stats_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TeamStatsHeaderBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives every required lookup one shared error path. id always holds the
    // last required ID tried, so after a break it names the missing view.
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

      // Optional view, may be absent in some layout variants.
      TextView name = rootView.findViewById(com.handmark.sportcaster.R.id.name);

      id = R.id.second;
      TextView second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      TextView text = rootView.findViewById(R.id.text);

      id = R.id.top_stroke;
      ImageView topStroke = rootView.findViewById(id);
      if (topStroke == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout. It runs only after
      // every required lookup has succeeded.
      return new TeamStatsHeaderBinding((RelativeLayout) rootView, bottomStroke, contentLayout,
          first, name, second, text, topStroke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
