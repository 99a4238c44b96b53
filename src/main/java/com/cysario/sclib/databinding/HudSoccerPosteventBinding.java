/*
 * Binds the hud_soccer_postevent layout to a holder of typed fields. These are the root
 * RelativeLayout, top and bottom boxes with text and stroke images, the home and away logo,
 * record, score and stroke views, and two event status texts. Both inflate overloads build the
 * tree and pass its root to bind. bind checks sixteen child IDs in declaration order and returns a
 * fully populated holder, or throws naming the first absent ID. No state is shared between
 * holders; each one keeps final references into the single tree it was given.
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

public final class HudSoccerPosteventBinding implements ViewBinding {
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
  public final TextView eventStatus;

  @NonNull
  public final TextView eventStatusSubtext;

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

  private HudSoccerPosteventBinding(@NonNull RelativeLayout rootView, @NonNull ImageView awayLogo,
      @NonNull TextView awayRecord, @NonNull TextView awayScore, @NonNull RelativeLayout bottomBox,
      @NonNull TextView bottomBoxText, @NonNull ImageView bottomStroke,
      @NonNull TextView eventStatus, @NonNull TextView eventStatusSubtext,
      @NonNull ImageView homeLogo, @NonNull TextView homeRecord, @NonNull TextView homeScore,
      @NonNull ImageView hudAwayStroke, @NonNull ImageView hudHomeStroke,
      @NonNull RelativeLayout topBox, @NonNull TextView topBoxText, @NonNull ImageView topStroke) {
    this.rootView = rootView;
    this.awayLogo = awayLogo;
    this.awayRecord = awayRecord;
    this.awayScore = awayScore;
    this.bottomBox = bottomBox;
    this.bottomBoxText = bottomBoxText;
    this.bottomStroke = bottomStroke;
    this.eventStatus = eventStatus;
    this.eventStatusSubtext = eventStatusSubtext;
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
  public static HudSoccerPosteventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HudSoccerPosteventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. The third argument is false, so the
    // optional attach happens separately below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.hud_soccer_postevent, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HudSoccerPosteventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one shared exit for every missing view. Any break lands on the throw
    // after the block, with id naming the view that failed.
    missingId: {
      // The logo IDs, here and for home_logo below, come from a different R class than the
      // remaining fourteen. The layout's logo views must use those exact ID values.
      id = com.handmark.sportcaster.R.id.away_logo;
      ImageView awayLogo = rootView.findViewById(id);
      if (awayLogo == null) {
        break missingId;
      }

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

      // The two status texts are looked up in order, so if both are missing the error reports
      // event_status and never reaches event_status_subtext.
      id = R.id.event_status;
      TextView eventStatus = rootView.findViewById(id);
      if (eventStatus == null) {
        break missingId;
      }

      id = R.id.event_status_subtext;
      TextView eventStatusSubtext = rootView.findViewById(id);
      if (eventStatusSubtext == null) {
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

      // The cast here throws ClassCastException for a non-RelativeLayout root, but only after
      // every child lookup has passed.
      return new HudSoccerPosteventBinding((RelativeLayout) rootView, awayLogo, awayRecord,
          awayScore, bottomBox, bottomBoxText, bottomStroke, eventStatus, eventStatusSubtext, 
          homeLogo, homeRecord, homeScore, hudAwayStroke, hudHomeStroke, topBox, topBoxText,
          topStroke);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing event_status_subtext yields a message ending in the form
    // package:id/event_status_subtext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
