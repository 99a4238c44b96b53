/*
 * Inflates or wraps the fragment_hqlive_rundown layout and holds typed references to five views
 * found under its ConstraintLayout root, including a SportsVideoView and a Guideline. Both inflate
 * overloads end in bind. bind looks each child up by id, stops at the first one that is absent,
 * and only then calls the private constructor, so every public field of a returned instance is
 * non-null.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.uvpvideowrapper.SportsVideoView;
import com.cysario.sclib.R;

public final class FragmentHqliveRundownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hqliveRundownLive;

  @NonNull
  public final SportsVideoView hqliveRundownPlayer;

  @NonNull
  public final View hqliveRundownPreviousVideo;

  @NonNull
  public final TextView hqliveRundownTitle;

  @NonNull
  public final Guideline verticalGuidelinePrevious;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument can be null here.
   */
  private FragmentHqliveRundownBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hqliveRundownLive, @NonNull SportsVideoView hqliveRundownPlayer,
      @NonNull View hqliveRundownPreviousVideo, @NonNull TextView hqliveRundownTitle,
      @NonNull Guideline verticalGuidelinePrevious) {
    this.rootView = rootView;
    this.hqliveRundownLive = hqliveRundownLive;
    this.hqliveRundownPlayer = hqliveRundownPlayer;
    this.hqliveRundownPreviousVideo = hqliveRundownPreviousVideo;
    this.hqliveRundownTitle = hqliveRundownTitle;
    this.verticalGuidelinePrevious = verticalGuidelinePrevious;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHqliveRundownBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no parent-derived layout params to the root, and the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHqliveRundownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params suited
    // to parent but leaves attaching to the explicit addView below. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hqlive_rundown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHqliveRundownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every successful path returns from inside this block, and a break jumps past it with id
    // still holding the failed lookup. Lookups run in the order shown, so if hqlive_rundown_live
    // and hqlive_rundown_title are both absent, hqlive_rundown_live is reported.
    missingId: {
      id = R.id.hqlive_rundown_live;
      TextView hqliveRundownLive = ViewBindings.findChildViewById(rootView, id);
      if (hqliveRundownLive == null) {
        break missingId;
      }

      id = R.id.hqlive_rundown_player;
      SportsVideoView hqliveRundownPlayer = ViewBindings.findChildViewById(rootView, id);
      if (hqliveRundownPlayer == null) {
        break missingId;
      }

      id = R.id.hqlive_rundown_previous_video;
      View hqliveRundownPreviousVideo = ViewBindings.findChildViewById(rootView, id);
      if (hqliveRundownPreviousVideo == null) {
        break missingId;
      }

      id = R.id.hqlive_rundown_title;
      TextView hqliveRundownTitle = ViewBindings.findChildViewById(rootView, id);
      if (hqliveRundownTitle == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_previous;
      Guideline verticalGuidelinePrevious = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidelinePrevious == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout.
      return new FragmentHqliveRundownBinding((ConstraintLayout) rootView, hqliveRundownLive,
          hqliveRundownPlayer, hqliveRundownPreviousVideo, hqliveRundownTitle,
          verticalGuidelinePrevious);
    }
    // getResourceName gives the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/hqlive_rundown_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
