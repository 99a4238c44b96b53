/*
 * Gives typed access to the views of a debug settings layout with a ScrollView root, holding a
 * radio group, five radio buttons and an edit text. inflate creates the tree from the layout
 * resource and hands it to bind. bind resolves the seven ids in a fixed order against the root's
 * descendants and throws a NullPointerException naming the first one that is absent. The fields
 * are final and set only by the private constructor, so every instance has all seven views
 * present.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class SettingsDebugNorthstarActionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Held separately from the buttons. Each button is looked up from the root, not from this group,
   * so a button is found anywhere in the root's subtree.
   */
  @NonNull
  public final RadioGroup bracketIdRadioGroup;

  @NonNull
  public final RadioButton northstarActionBracketGames;

  @NonNull
  public final RadioButton northstarActionClear;

  @NonNull
  public final RadioButton northstarActionDrafttracker;

  @NonNull
  public final EditText northstarActionEdit;

  @NonNull
  public final RadioButton northstarActionGooglePlay;

  @NonNull
  public final RadioButton northstarActionNflStandings;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private SettingsDebugNorthstarActionBinding(@NonNull ScrollView rootView,
      @NonNull RadioGroup bracketIdRadioGroup, @NonNull RadioButton northstarActionBracketGames,
      @NonNull RadioButton northstarActionClear, @NonNull RadioButton northstarActionDrafttracker,
      @NonNull EditText northstarActionEdit, @NonNull RadioButton northstarActionGooglePlay,
      @NonNull RadioButton northstarActionNflStandings) {
    this.rootView = rootView;
    this.bracketIdRadioGroup = bracketIdRadioGroup;
    this.northstarActionBracketGames = northstarActionBracketGames;
    this.northstarActionClear = northstarActionClear;
    this.northstarActionDrafttracker = northstarActionDrafttracker;
    this.northstarActionEdit = northstarActionEdit;
    this.northstarActionGooglePlay = northstarActionGooglePlay;
    this.northstarActionNflStandings = northstarActionNflStandings;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDebugNorthstarActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDebugNorthstarActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching; a true attachToParent
    // then calls addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.settings_debug_northstar_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDebugNorthstarActionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // Lookups run in this order: group, bracket games, clear, draft tracker, edit text, Google
    // Play, standings. If the edit text and the Google Play button were both absent, the exception
    // would name only northstar_action_edit, because the break happens before the later ids are
    // tried.
    missingId: {
      id = R.id.bracket_id_radio_group;
      RadioGroup bracketIdRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (bracketIdRadioGroup == null) {
        break missingId;
      }

      id = R.id.northstar_action_bracket_games;
      RadioButton northstarActionBracketGames = ViewBindings.findChildViewById(rootView, id);
      if (northstarActionBracketGames == null) {
        break missingId;
      }

      id = R.id.northstar_action_clear;
      RadioButton northstarActionClear = ViewBindings.findChildViewById(rootView, id);
      if (northstarActionClear == null) {
        break missingId;
      }

      id = R.id.northstar_action_drafttracker;
      RadioButton northstarActionDrafttracker = ViewBindings.findChildViewById(rootView, id);
      if (northstarActionDrafttracker == null) {
        break missingId;
      }

      id = R.id.northstar_action_edit;
      EditText northstarActionEdit = ViewBindings.findChildViewById(rootView, id);
      if (northstarActionEdit == null) {
        break missingId;
      }

      id = R.id.northstar_action_google_play;
      RadioButton northstarActionGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (northstarActionGooglePlay == null) {
        break missingId;
      }

      id = R.id.northstar_action_nfl_standings;
      RadioButton northstarActionNflStandings = ViewBindings.findChildViewById(rootView, id);
      if (northstarActionNflStandings == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException if the layout root is another type, even
      // after every child was found.
      return new SettingsDebugNorthstarActionBinding((ScrollView) rootView, bracketIdRadioGroup,
          northstarActionBracketGames, northstarActionClear, northstarActionDrafttracker,
          northstarActionEdit, northstarActionGooglePlay, northstarActionNflStandings);
    }
    // getResourceName returns a name of the form package:id/entry, which is joined to the message
    // on the next line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
