/*
 * Binds a RelativeLayout item row of three text views, four stroke images and a LinearLayout
 * container, with the root also exposed as the soccerPbpItem field. bind finds each child by id in
 * field order and, at the first null, throws an exception carrying that id's resource name. The
 * score id comes from a different R class than the other ids and the layout. inflate creates the
 * row, optionally attaches it, and ends in bind.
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

public final class SoccerPbpItemBinding implements ViewBinding {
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

  @NonNull
  public final TextView score;

  /**
   * Same object as rootView, assigned from the root cast in bind rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout soccerPbpItem;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView topStroke;

  private SoccerPbpItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView awayStroke,
      @NonNull ImageView bottomStroke, @NonNull TextView comment,
      @NonNull LinearLayout container, @NonNull ImageView homeStroke, @NonNull TextView score,
      @NonNull RelativeLayout soccerPbpItem, @NonNull TextView time,
      @NonNull ImageView topStroke) {
    this.rootView = rootView;
    this.awayStroke = awayStroke;
    this.bottomStroke = bottomStroke;
    this.comment = comment;
    this.container = container;
    this.homeStroke = homeStroke;
    this.score = score;
    this.soccerPbpItem = soccerPbpItem;
    this.time = time;
    this.topStroke = topStroke;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerPbpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerPbpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only shapes layout params. addView attaches
    // afterwards on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.soccer_pbp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerPbpItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Eight id lookups run in order before the binding is built. The first null breaks out and
    // leaves id set to that lookup, so the throw can name it.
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

      // Unlike its neighbours, this id is read from another R class, so a layout whose score view
      // uses a different id reports it missing here.
      id = com.handmark.sportcaster.R.id.score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      // Cast without a lookup, so id keeps the score value, but the time lookup sets id before any
      // later break. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout soccerPbpItem = (RelativeLayout) rootView;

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

      return new SoccerPbpItemBinding((RelativeLayout) rootView, awayStroke, bottomStroke, comment,
          container, homeStroke, score, soccerPbpItem, time, topStroke);
    }
    // Converts the id of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
