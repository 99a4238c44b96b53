/*
 * Binds the debug_force_home_content_event_id layout: a ConstraintLayout root with a RadioGroup,
 * four RadioButtons, and two TextInputLayout/TextInputEditText pairs. bind resolves all nine
 * children by id, one after another, and passes them with the cast root to the private constructor
 * only when every lookup succeeds. A missing view stops the sequence at that point and becomes a
 * NullPointerException naming its resource, so callers never receive a binding with a null field.
 * The inflate overloads only add inflation and optional attaching before the same bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysario.sclib.R;

public final class DebugForceHomeContentEventIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of four RadioButtons, each found independently by id; the binding does not check that they
   * sit inside headlineTypeRadioGroup.
   */
  @NonNull
  public final RadioButton contentTypeHeadline;

  @NonNull
  public final RadioButton contentTypeInlineVideo;

  @NonNull
  public final RadioButton contentTypeLiveBlog;

  @NonNull
  public final RadioButton contentTypeVideoPlayer;

  /**
   * Both the TextInputLayout and its edit field are exposed, each found by its own id; the layout
   * needs both, since a missing one fails bind.
   */
  @NonNull
  public final TextInputLayout eventIdToForce;

  @NonNull
  public final TextInputEditText eventIdToForceInput;

  @NonNull
  public final RadioGroup headlineTypeRadioGroup;

  @NonNull
  public final TextInputLayout leagueToForce;

  @NonNull
  public final TextInputEditText leagueToForceInput;

  private DebugForceHomeContentEventIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton contentTypeHeadline, @NonNull RadioButton contentTypeInlineVideo,
      @NonNull RadioButton contentTypeLiveBlog, @NonNull RadioButton contentTypeVideoPlayer,
      @NonNull TextInputLayout eventIdToForce, @NonNull TextInputEditText eventIdToForceInput,
      @NonNull RadioGroup headlineTypeRadioGroup, @NonNull TextInputLayout leagueToForce,
      @NonNull TextInputEditText leagueToForceInput) {
    this.rootView = rootView;
    this.contentTypeHeadline = contentTypeHeadline;
    this.contentTypeInlineVideo = contentTypeInlineVideo;
    this.contentTypeLiveBlog = contentTypeLiveBlog;
    this.contentTypeVideoPlayer = contentTypeVideoPlayer;
    this.eventIdToForce = eventIdToForce;
    this.eventIdToForceInput = eventIdToForceInput;
    this.headlineTypeRadioGroup = headlineTypeRadioGroup;
    this.leagueToForce = leagueToForce;
    this.leagueToForceInput = leagueToForceInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugForceHomeContentEventIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugForceHomeContentEventIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, when given, only supplies layout params; attaching is
    // done afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.debug_force_home_content_event_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugForceHomeContentEventIdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: the four radio buttons, the event id layout and input, the radio
    // group, then the league layout and input. For example, if event_id_to_force_input is missing,
    // six lookups have run and the error names that id.
    missingId: {
      RadioButton contentTypeHeadline;
      id = R.id.content_type_headline;
      contentTypeHeadline = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeHeadline == null) {
        break missingId;
      }

      RadioButton contentTypeInlineVideo;
      id = R.id.content_type_inline_video;
      contentTypeInlineVideo = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeInlineVideo == null) {
        break missingId;
      }

      RadioButton contentTypeLiveBlog;
      id = R.id.content_type_live_blog;
      contentTypeLiveBlog = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeLiveBlog == null) {
        break missingId;
      }

      RadioButton contentTypeVideoPlayer;
      id = R.id.content_type_video_player;
      contentTypeVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeVideoPlayer == null) {
        break missingId;
      }

      TextInputLayout eventIdToForce;
      id = R.id.event_id_to_force;
      eventIdToForce = ViewBindings.findChildViewById(rootView, id);
      if (eventIdToForce == null) {
        break missingId;
      }

      TextInputEditText eventIdToForceInput;
      id = R.id.event_id_to_force_input;
      eventIdToForceInput = ViewBindings.findChildViewById(rootView, id);
      if (eventIdToForceInput == null) {
        break missingId;
      }

      RadioGroup headlineTypeRadioGroup;
      id = R.id.headline_type_radio_group;
      headlineTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (headlineTypeRadioGroup == null) {
        break missingId;
      }

      TextInputLayout leagueToForce;
      id = R.id.league_to_force;
      leagueToForce = ViewBindings.findChildViewById(rootView, id);
      if (leagueToForce == null) {
        break missingId;
      }

      TextInputEditText leagueToForceInput;
      id = R.id.league_to_force_input;
      leagueToForceInput = ViewBindings.findChildViewById(rootView, id);
      if (leagueToForceInput == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; the root cast here throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new DebugForceHomeContentEventIdBinding((ConstraintLayout) rootView,
          contentTypeHeadline, contentTypeInlineVideo, contentTypeLiveBlog, contentTypeVideoPlayer,
          eventIdToForce, eventIdToForceInput, headlineTypeRadioGroup, leagueToForce,
          leagueToForceInput);
    }
    // id still holds the value assigned just before the failed search, which is why each step
    // assigns id before calling findChildViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
