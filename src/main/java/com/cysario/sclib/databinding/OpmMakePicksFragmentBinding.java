/*
 * Gives typed access to the make-picks screen: sixteen public view fields plus the private root.
 * The inflate methods create the layout unattached, optionally add it to a parent, and then call
 * bind. bind finds fifteen children by ID in a fixed order and stops at the first one missing,
 * throwing a NullPointerException that names that ID. The root RelativeLayout is stored twice, as
 * rootView for getRoot and as makePicksFragment. The second copy is taken by casting the root, not
 * by searching its children.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class OpmMakePicksFragmentBinding implements ViewBinding {
  /**
   * This is the object getRoot returns; after bind it is the same instance as makePicksFragment.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * bind does not look this view up; it assigns the root itself here, so visibility or layout
   * changes made through this field apply to the whole screen root.
   */
  @NonNull
  public final RelativeLayout makePicksFragment;

  @NonNull
  public final TextView noPicksText;

  @NonNull
  public final TextView opmPicksSavedMessage;

  @NonNull
  public final TextView opmSaveButton;

  @NonNull
  public final FrameLayout opmSaveButtonContainer;

  @NonNull
  public final LinearLayout picksRemainingContainer;

  @NonNull
  public final LinearLayout picksRemainingLayout;

  @NonNull
  public final TextView picksRemainingText;

  @NonNull
  public final ProgressBar progress;

  /**
   * The ID looked up is R.id.recyclerView, spelled in camel case unlike the other IDs here; the
   * layout must keep that exact name or bind throws.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout subHeader;

  @NonNull
  public final TextView tiebreakerStatusText;

  @NonNull
  public final TextView txtAwaySubHeader;

  @NonNull
  public final TextView txtHomeSubHeader;

  @NonNull
  public final TextView warningText;

  /**
   * The constructor is private, so instances come only from bind, which passes the same
   * RelativeLayout as both rootView and makePicksFragment.
   */
  private OpmMakePicksFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout makePicksFragment,
      @NonNull TextView noPicksText, @NonNull TextView opmPicksSavedMessage,
      @NonNull TextView opmSaveButton, @NonNull FrameLayout opmSaveButtonContainer,
      @NonNull LinearLayout picksRemainingContainer, @NonNull LinearLayout picksRemainingLayout,
      @NonNull TextView picksRemainingText, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout subHeader,
      @NonNull TextView tiebreakerStatusText, @NonNull TextView txtAwaySubHeader,
      @NonNull TextView txtHomeSubHeader, @NonNull TextView warningText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.makePicksFragment = makePicksFragment;
    this.noPicksText = noPicksText;
    this.opmPicksSavedMessage = opmPicksSavedMessage;
    this.opmSaveButton = opmSaveButton;
    this.opmSaveButtonContainer = opmSaveButtonContainer;
    this.picksRemainingContainer = picksRemainingContainer;
    this.picksRemainingLayout = picksRemainingLayout;
    this.picksRemainingText = picksRemainingText;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.subHeader = subHeader;
    this.tiebreakerStatusText = tiebreakerStatusText;
    this.txtAwaySubHeader = txtAwaySubHeader;
    this.txtHomeSubHeader = txtHomeSubHeader;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmMakePicksFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the caller receives a detached root and must attach it
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmMakePicksFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching is done below, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.opm_make_picks_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the root already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static OpmMakePicksFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // content_layout is checked first; if it and later views are all missing, the message names
      // content_layout only.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This cast happens after the content_layout check but before the other lookups. A root that
      // is not a RelativeLayout therefore fails with ClassCastException, not the missing-view
      // message, once content_layout has been found.
      RelativeLayout makePicksFragment = (RelativeLayout) rootView;

      id = R.id.no_picks_text;
      TextView noPicksText = ViewBindings.findChildViewById(rootView, id);
      if (noPicksText == null) {
        break missingId;
      }

      id = R.id.opm_picks_saved_message;
      TextView opmPicksSavedMessage = ViewBindings.findChildViewById(rootView, id);
      if (opmPicksSavedMessage == null) {
        break missingId;
      }

      id = R.id.opm_save_button;
      TextView opmSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (opmSaveButton == null) {
        break missingId;
      }

      id = R.id.opm_save_button_container;
      FrameLayout opmSaveButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (opmSaveButtonContainer == null) {
        break missingId;
      }

      id = R.id.picks_remaining_container;
      LinearLayout picksRemainingContainer = ViewBindings.findChildViewById(rootView, id);
      if (picksRemainingContainer == null) {
        break missingId;
      }

      id = R.id.picks_remaining_layout;
      LinearLayout picksRemainingLayout = ViewBindings.findChildViewById(rootView, id);
      if (picksRemainingLayout == null) {
        break missingId;
      }

      id = R.id.picks_remaining_text;
      TextView picksRemainingText = ViewBindings.findChildViewById(rootView, id);
      if (picksRemainingText == null) {
        break missingId;
      }

      // findChildViewById is generic, so the view with this ID must be a ProgressBar or a
      // subclass, or the assignment throws ClassCastException.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sub_header;
      LinearLayout subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.tiebreaker_status_text;
      TextView tiebreakerStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tiebreakerStatusText == null) {
        break missingId;
      }

      id = R.id.txt_away_sub_header;
      TextView txtAwaySubHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtAwaySubHeader == null) {
        break missingId;
      }

      id = R.id.txt_home_sub_header;
      TextView txtHomeSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeSubHeader == null) {
        break missingId;
      }

      // warning_text is the last lookup, so a layout missing only this view runs all fourteen
      // earlier searches before failing.
      id = R.id.warning_text;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the root is passed twice, once as
      // rootView and once as makePicksFragment.
      return new OpmMakePicksFragmentBinding((RelativeLayout) rootView, contentLayout,
          makePicksFragment, noPicksText, opmPicksSavedMessage, opmSaveButton,
          opmSaveButtonContainer, picksRemainingContainer, picksRemainingLayout, picksRemainingText,
          progress, recyclerView, subHeader, tiebreakerStatusText, txtAwaySubHeader,
          txtHomeSubHeader, warningText);
    }
    // Each step sets id before it searches, so id still holds the ID of the lookup that failed and
    // the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
