/*
 * Gives typed field access to the hud_soccer_midevent layout. It covers a root RelativeLayout, top
 * and bottom boxes with their text and stroke images, and logo, record, score and stroke views for
 * home and away, plus an eventTimeremaining text. The inflate overloads create the layout and hand
 * its root to bind. bind looks up all fifteen child views in a fixed order and either returns a
 * holder or throws for the first one absent. Every field is final and set once in the private
 * constructor, so a holder always reflects the one tree it was bound to.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class HudSoccerMideventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final TextView awayRecord;

  @NonNull
  public final TextView awayScore;

  @NonNull
  public final RelativeLayout bottomBox;

  @NonNull
  public final TextView bottomBoxText;

  @NonNull
  public final ImageView bottomStroke;

  @NonNull
  public final TextView eventTimeremaining;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final TextView homeRecord;

  @NonNull
  public final TextView homeScore;

  @NonNull
  public final ImageView hudAwayStroke;

  @NonNull
  public final ImageView hudHomeStroke;

  @NonNull
  public final RelativeLayout topBox;

  @NonNull
  public final TextView topBoxText;

  @NonNull
  public final ImageView topStroke;

  /**
   * Private, so bind is the only way to build a holder, and a holder only exists once every lookup
   * has succeeded.
   */
  private HudSoccerMideventBinding(@NonNull RelativeLayout rootView, @NonNull ImageView awayLogo,
      @NonNull TextView awayRecord, @NonNull TextView awayScore, @NonNull RelativeLayout bottomBox,
      @NonNull TextView bottomBoxText, @NonNull ImageView bottomStroke,
      @NonNull TextView eventTimeremaining, @NonNull ImageView homeLogo,
      @NonNull TextView homeRecord, @NonNull TextView homeScore, @NonNull ImageView hudAwayStroke,
      @NonNull ImageView hudHomeStroke, @NonNull RelativeLayout topBox,
      @NonNull TextView topBoxText, @NonNull ImageView topStroke) {
    this.rootView = rootView;
    this.awayLogo = awayLogo;
    this.awayRecord = awayRecord;
    this.awayScore = awayScore;
    this.bottomBox = bottomBox;
    this.bottomBoxText = bottomBoxText;
    this.bottomStroke = bottomStroke;
    this.eventTimeremaining = eventTimeremaining;
    this.homeLogo = homeLogo;
    this.homeRecord = homeRecord;
    this.homeScore = homeScore;
    this.hudAwayStroke = hudAwayStroke;
    this.hudHomeStroke = hudHomeStroke;
    this.topBox = topBox;
    this.topBoxText = topBoxText;
    this.topStroke = topStroke;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HudSoccerMideventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HudSoccerMideventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this point. Attaching is left to the
    // attachToParent branch, so the root is never added to the parent when the flag is false.
    View root = inflater.inflate(R.layout.hud_soccer_midevent, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HudSoccerMideventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call. Control
    // then falls through to the throw with id still set to the failing ID.
    missingId: {
      // The two logo IDs are read from a different R class than the other thirteen. The layout
      // must carry views with exactly those ID values for these lookups to succeed.
      id = com.handmark.sportcaster.R.id.away_logo;
      ImageView awayLogo = rootView.findViewById(id);
      if (awayLogo == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, so each of these views may sit at
      // any depth inside the layout.
      id = R.id.away_record;
      TextView awayRecord = rootView.findViewById(id);
      if (awayRecord == null) {
        break missingId;
      }

      id = R.id.away_score;
      TextView awayScore = rootView.findViewById(id);
      if (awayScore == null) {
        break missingId;
      }

      id = R.id.bottom_box;
      RelativeLayout bottomBox = rootView.findViewById(id);
      if (bottomBox == null) {
        break missingId;
      }

      id = R.id.bottom_box_text;
      TextView bottomBoxText = rootView.findViewById(id);
      if (bottomBoxText == null) {
        break missingId;
      }

      id = R.id.bottom_stroke;
      ImageView bottomStroke = rootView.findViewById(id);
      if (bottomStroke == null) {
        break missingId;
      }

      id = R.id.event_timeremaining;
      TextView eventTimeremaining = rootView.findViewById(id);
      if (eventTimeremaining == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.home_logo;
      ImageView homeLogo = rootView.findViewById(id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.home_record;
      TextView homeRecord = rootView.findViewById(id);
      if (homeRecord == null) {
        break missingId;
      }

      id = R.id.home_score;
      TextView homeScore = rootView.findViewById(id);
      if (homeScore == null) {
        break missingId;
      }

      id = R.id.hud_away_stroke;
      ImageView hudAwayStroke = rootView.findViewById(id);
      if (hudAwayStroke == null) {
        break missingId;
      }

      id = R.id.hud_home_stroke;
      ImageView hudHomeStroke = rootView.findViewById(id);
      if (hudHomeStroke == null) {
        break missingId;
      }

      id = R.id.top_box;
      RelativeLayout topBox = rootView.findViewById(id);
      if (topBox == null) {
        break missingId;
      }

      id = R.id.top_box_text;
      TextView topBoxText = rootView.findViewById(id);
      if (topBoxText == null) {
        break missingId;
      }

      id = R.id.top_stroke;
      ImageView topStroke = rootView.findViewById(id);
      if (topStroke == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a RelativeLayout passes all fifteen lookups
      // and then throws ClassCastException.
      return new HudSoccerMideventBinding((RelativeLayout) rootView, awayLogo, awayRecord, awayScore,
          bottomBox, bottomBoxText, bottomStroke, eventTimeremaining, homeLogo, homeRecord,
          homeScore, hudAwayStroke, hudHomeStroke, topBox, topBoxText, topStroke);
    }
    // For example, if top_box_text alone is missing, fourteen lookups succeed and the message ends
    // with that entry name in the form package:id/top_box_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
