/*
 * Binds the team_stats_item layout, a RelativeLayout with strokes, a content row and three text
 * views, to typed fields. inflate creates the view and passes it to bind. bind checks all six
 * child views in a fixed order and throws at the first one that is missing. The root is reachable
 * through getRoot and through teamStatsItem, and both return the same object.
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

public final class TeamStatsItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView bottomStroke;

  public final LinearLayout contentLayout;

  public final TextView first;

  public final TextView second;

  /**
   * Same object as rootView, taken from the cast inside bind.
   */
  public final RelativeLayout teamStatsItem;

  public final TextView text;

  public final ImageView topStroke;

  private TeamStatsItemBinding(RelativeLayout rootView, ImageView bottomStroke,
      LinearLayout contentLayout, TextView first, TextView second, RelativeLayout teamStatsItem,
      TextView text, ImageView topStroke) {
    this.rootView = rootView;
    this.bottomStroke = bottomStroke;
    this.contentLayout = contentLayout;
    this.first = first;
    this.second = second;
    this.teamStatsItem = teamStatsItem;
    this.text = text;
    this.topStroke = topStroke;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TeamStatsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TeamStatsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached so that it gets layout params from parent, then it is attached
    // only when requested. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.team_stats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TeamStatsItemBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order bottom_stroke, content_layout, first, second, text, top_stroke.
    // For example, if first and text are both absent, the message names first, because the break
    // happens there.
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

      id = R.id.second;
      TextView second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      // The cast comes partway through the sequence. A root of the wrong type therefore throws
      // ClassCastException before text and top_stroke are checked, not the missing-ID exception.
      RelativeLayout teamStatsItem = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.top_stroke;
      ImageView topStroke = rootView.findViewById(id);
      if (topStroke == null) {
        break missingId;
      }

      return new TeamStatsItemBinding((RelativeLayout) rootView, bottomStroke, contentLayout, first,
          second, teamStatsItem, text, topStroke);
    }
    // The resource name of the ID that failed becomes the suffix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
