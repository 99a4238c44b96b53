/*
 * Binds the nba_pbp_item layout, a RelativeLayout root holding three text views, four image views
 * and a linear layout, to typed final fields. Both inflate overloads pass the new view to bind.
 * bind looks up each child by id, casts the root, and builds the instance through the private
 * constructor, and getRoot hands back that same root. If any child is absent, bind throws before
 * an instance exists, so every field of a returned binding is non-null.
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

public final class NbaPbpItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView awayStroke;

  @NonNull
  public final ImageView bottomStroke;

  @NonNull
  public final TextView comment;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView homeStroke;

  /**
   * Not a separate child: bind fills this field with the root itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout nbaPbpItem;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView topStroke;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private NbaPbpItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView awayStroke,
      @NonNull ImageView bottomStroke, @NonNull TextView comment, @NonNull LinearLayout container,
      @NonNull ImageView homeStroke, @NonNull RelativeLayout nbaPbpItem, @NonNull TextView score,
      @NonNull TextView time, @NonNull ImageView topStroke) {
    this.rootView = rootView;
    this.awayStroke = awayStroke;
    this.bottomStroke = bottomStroke;
    this.comment = comment;
    this.container = container;
    this.homeStroke = homeStroke;
    this.nbaPbpItem = nbaPbpItem;
    this.score = score;
    this.time = time;
    this.topStroke = topStroke;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the view detached: there is no parent, so the inflater has no container from which to
   * build layout params for the root.
   */
  @NonNull
  public static NbaPbpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbaPbpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view, and the attach is done by hand below. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.nba_pbp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbaPbpItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the throw with id still holding that lookup's id. For example, if the comment view is
    // missing, id equals R.id.comment and the message ends with its resource name.
    missingId: {
      id = R.id.away_stroke;
      ImageView awayStroke = rootView.findViewById(id);
      if (awayStroke == null) {
        break missingId;
      }

      id = R.id.bottom_stroke;
      ImageView bottomStroke = rootView.findViewById(id);
      if (bottomStroke == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.home_stroke;
      ImageView homeStroke = rootView.findViewById(id);
      if (homeStroke == null) {
        break missingId;
      }

      // The cast is not a lookup, so id is left unchanged. A root that is not a RelativeLayout
      // throws ClassCastException here, before score, time or topStroke are checked.
      RelativeLayout nbaPbpItem = (RelativeLayout) rootView;

      // The id is read from a different R class than the other lookups use; findViewById matches
      // only if the inflated layout carries that same int.
      id = com.handmark.sportcaster.R.id.score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top_stroke;
      ImageView topStroke = rootView.findViewById(id);
      if (topStroke == null) {
        break missingId;
      }

      return new NbaPbpItemBinding((RelativeLayout) rootView, awayStroke, bottomStroke, comment,
          container, homeStroke, nbaPbpItem, score, time, topStroke);
    }
    // Reached only through a break, so id always names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
