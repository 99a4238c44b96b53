/*
 * Holds typed references into the hud_soccer_preevent layout. These are the root RelativeLayout,
 * top and bottom boxes with stroke images, the bottom box text, home and away logo, record and
 * stroke views, and event date, time and network texts. The inflate overloads create the tree and
 * pass its root to bind. bind looks up fourteen children in order and returns a holder, or throws
 * for the first missing one. Unlike the other soccer layouts, this one has no score views and no
 * top box text, so none are looked up or stored.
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

public final class HudSoccerPreeventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final TextView awayRecord;

  @NonNull
  public final RelativeLayout bottomBox;

  @NonNull
  public final TextView bottomBoxText;

  @NonNull
  public final ImageView bottomStroke;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventNetwork;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final TextView homeRecord;

  @NonNull
  public final ImageView hudAwayStroke;

  @NonNull
  public final ImageView hudHomeStroke;

  @NonNull
  public final RelativeLayout topBox;

  @NonNull
  public final ImageView topStroke;

  /**
   * Private, so a holder can only come from bind, once all fourteen children have been found.
   */
  private HudSoccerPreeventBinding(@NonNull RelativeLayout rootView, @NonNull ImageView awayLogo,
      @NonNull TextView awayRecord, @NonNull RelativeLayout bottomBox,
      @NonNull TextView bottomBoxText, @NonNull ImageView bottomStroke, @NonNull TextView eventDate,
      @NonNull TextView eventNetwork, @NonNull TextView eventTime, @NonNull ImageView homeLogo,
      @NonNull TextView homeRecord, @NonNull ImageView hudAwayStroke,
      @NonNull ImageView hudHomeStroke, @NonNull RelativeLayout topBox,
      @NonNull ImageView topStroke) {
    this.rootView = rootView;
    this.awayLogo = awayLogo;
    this.awayRecord = awayRecord;
    this.bottomBox = bottomBox;
    this.bottomBoxText = bottomBoxText;
    this.bottomStroke = bottomStroke;
    this.eventDate = eventDate;
    this.eventNetwork = eventNetwork;
    this.eventTime = eventTime;
    this.homeLogo = homeLogo;
    this.homeRecord = homeRecord;
    this.hudAwayStroke = hudAwayStroke;
    this.hudHomeStroke = hudHomeStroke;
    this.topBox = topBox;
    this.topStroke = topStroke;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HudSoccerPreeventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HudSoccerPreeventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false as the third argument, the inflater only derives layout params from parent.
    // Attaching is controlled solely by attachToParent.
    View root = inflater.inflate(R.layout.hud_soccer_preevent, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HudSoccerPreeventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that returns null breaks out of this block. The code after it then reports the ID
    // left in id, so only the first missing view is ever named.
    missingId: {
      // away_logo and home_logo are read from a different R class than the other twelve IDs, so
      // the layout has to define views with those exact ID values.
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

      // The date, network and time texts are checked in that order. A layout missing all three
      // reports event_date.
      id = R.id.event_date;
      TextView eventDate = rootView.findViewById(id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_network;
      TextView eventNetwork = rootView.findViewById(id);
      if (eventNetwork == null) {
        break missingId;
      }

      id = R.id.event_time;
      TextView eventTime = rootView.findViewById(id);
      if (eventTime == null) {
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

      id = R.id.top_stroke;
      ImageView topStroke = rootView.findViewById(id);
      if (topStroke == null) {
        break missingId;
      }

      // This cast fails with ClassCastException for a non-RelativeLayout root, and only after all
      // fourteen lookups have succeeded.
      return new HudSoccerPreeventBinding((RelativeLayout) rootView, awayLogo, awayRecord,
          bottomBox, bottomBoxText, bottomStroke, eventDate, eventNetwork, eventTime, homeLogo,
          homeRecord, hudAwayStroke, hudHomeStroke, topBox, topStroke);
    }
    // For example, with event_network absent but event_date present, the message ends in the form
    // package:id/event_network.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
