/*
 * Binds the settings_debug_set_action layout, whose root is a ScrollView, to typed fields for one
 * text field, one radio group and five radio buttons. inflate builds the view tree and hands its
 * root to bind. bind resolves every child by ID and either returns a complete binding or throws
 * with the name of the first ID it could not find. Nothing here holds state beyond the view
 * references fixed at construction.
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

public final class SettingsDebugSetActionBinding implements ViewBinding {
  /**
   * bind casts the given view to ScrollView, so binding a view of any other type throws
   * ClassCastException before this field is set.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioButton actionBracketGames;

  @NonNull
  public final RadioButton actionClear;

  @NonNull
  public final RadioButton actionDrafttracker;

  @NonNull
  public final EditText actionEdit;

  @NonNull
  public final RadioButton actionGooglePlay;

  @NonNull
  public final RadioButton actionNflStandings;

  @NonNull
  public final RadioGroup actionRadioGroup;

  private SettingsDebugSetActionBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton actionBracketGames, @NonNull RadioButton actionClear,
      @NonNull RadioButton actionDrafttracker, @NonNull EditText actionEdit,
      @NonNull RadioButton actionGooglePlay, @NonNull RadioButton actionNflStandings,
      @NonNull RadioGroup actionRadioGroup) {
    this.rootView = rootView;
    this.actionBracketGames = actionBracketGames;
    this.actionClear = actionClear;
    this.actionDrafttracker = actionDrafttracker;
    this.actionEdit = actionEdit;
    this.actionGooglePlay = actionGooglePlay;
    this.actionNflStandings = actionNflStandings;
    this.actionRadioGroup = actionRadioGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDebugSetActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDebugSetActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of this layout's root.
    // Attachment is therefore done by hand below, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.settings_debug_set_action, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so passing true with a null parent is not allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDebugSetActionBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw below, with id still naming the lookup that
    // failed.
    missingId: {
      id = R.id.action_bracket_games;
      RadioButton actionBracketGames = ViewBindings.findChildViewById(rootView, id);
      if (actionBracketGames == null) {
        break missingId;
      }

      id = R.id.action_clear;
      RadioButton actionClear = ViewBindings.findChildViewById(rootView, id);
      if (actionClear == null) {
        break missingId;
      }

      id = R.id.action_drafttracker;
      RadioButton actionDrafttracker = ViewBindings.findChildViewById(rootView, id);
      if (actionDrafttracker == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the IDs, which is why the edit field is checked
      // between radio buttons. That order decides which ID an error reports when several are
      // absent.
      id = R.id.action_edit;
      EditText actionEdit = ViewBindings.findChildViewById(rootView, id);
      if (actionEdit == null) {
        break missingId;
      }

      id = R.id.action_google_play;
      RadioButton actionGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (actionGooglePlay == null) {
        break missingId;
      }

      id = R.id.action_nfl_standings;
      RadioButton actionNflStandings = ViewBindings.findChildViewById(rootView, id);
      if (actionNflStandings == null) {
        break missingId;
      }

      id = R.id.action_radio_group;
      RadioGroup actionRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionRadioGroup == null) {
        break missingId;
      }

      return new SettingsDebugSetActionBinding((ScrollView) rootView, actionBracketGames,
          actionClear, actionDrafttracker, actionEdit, actionGooglePlay, actionNflStandings,
          actionRadioGroup);
    }
    // Turns the numeric ID into its resource name in package:type/entry form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
