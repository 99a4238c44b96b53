/*
 * Binds the dialog_debug_torq_server layout, a ScrollView holding two text fields and a radio
 * group with four choices, to typed fields. Inflation, with or without a parent, always ends in
 * bind. bind finds each of the seven children by ID in a fixed order and constructs the binding
 * only when none is missing; otherwise it throws, naming the first absent ID.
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

public final class DialogDebugTorqServerBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind guarantees it is a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText replayHost;

  @NonNull
  public final EditText replayId;

  @NonNull
  public final RadioButton torqDisabled;

  @NonNull
  public final RadioButton torqProd;

  @NonNull
  public final RadioButton torqQa;

  @NonNull
  public final RadioGroup torqRadioGroup;

  @NonNull
  public final RadioButton torqReplay;

  /**
   * Only bind calls this, after confirming each view exists, so no field is ever null.
   */
  private DialogDebugTorqServerBinding(@NonNull ScrollView rootView, @NonNull EditText replayHost,
      @NonNull EditText replayId, @NonNull RadioButton torqDisabled, @NonNull RadioButton torqProd,
      @NonNull RadioButton torqQa, @NonNull RadioGroup torqRadioGroup,
      @NonNull RadioButton torqReplay) {
    this.rootView = rootView;
    this.replayHost = replayHost;
    this.replayId = replayId;
    this.torqDisabled = torqDisabled;
    this.torqProd = torqProd;
    this.torqQa = torqQa;
    this.torqRadioGroup = torqRadioGroup;
    this.torqReplay = torqReplay;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDebugTorqServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and gets no container-specific layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDebugTorqServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; the root is added to parent afterwards when asked.
    // This means a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_debug_torq_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a ScrollView for the final cast to succeed; the lookups only search
   * for the IDs within it.
   */
  @NonNull
  public static DialogDebugTorqServerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The label block lets any failed lookup jump straight to the error path with id still set.
    // For example, if replay_host and replay_id are found but torq_disabled is not, id holds
    // torq_disabled's ID at the break.
    missingId: {
      id = R.id.replay_host;
      EditText replayHost = ViewBindings.findChildViewById(rootView, id);
      if (replayHost == null) {
        break missingId;
      }

      id = R.id.replay_id;
      EditText replayId = ViewBindings.findChildViewById(rootView, id);
      if (replayId == null) {
        break missingId;
      }

      id = R.id.torq_disabled;
      RadioButton torqDisabled = ViewBindings.findChildViewById(rootView, id);
      if (torqDisabled == null) {
        break missingId;
      }

      id = R.id.torq_prod;
      RadioButton torqProd = ViewBindings.findChildViewById(rootView, id);
      if (torqProd == null) {
        break missingId;
      }

      id = R.id.torq_qa;
      RadioButton torqQa = ViewBindings.findChildViewById(rootView, id);
      if (torqQa == null) {
        break missingId;
      }

      id = R.id.torq_radio_group;
      RadioGroup torqRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (torqRadioGroup == null) {
        break missingId;
      }

      id = R.id.torq_replay;
      RadioButton torqReplay = ViewBindings.findChildViewById(rootView, id);
      if (torqReplay == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new DialogDebugTorqServerBinding((ScrollView) rootView, replayHost, replayId,
          torqDisabled, torqProd, torqQa, torqRadioGroup, torqReplay);
    }
    // The numeric ID is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
