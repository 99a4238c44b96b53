/*
 * Binds the fighter_section_header_item layout. The layout has a blue-corner and a red-corner
 * group of four views each, plus a title. inflate builds the tree and passes it to bind, which
 * finds the nine children by id, blue group first, then red, then title. bind hands them, with the
 * ConstraintLayout root, to the private constructor. All fields are final and non-null once bind
 * returns. The first absent view makes bind throw.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class FighterSectionHeaderItemBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. bind casts the incoming view to ConstraintLayout, so another
   * root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The blue and red fields are looked up as two groups of four in the same order. A missing blue
   * view is therefore reported before any red one.
   */
  @NonNull
  public final FrameLayout blueCornerBubble;

  /**
   * Typed as CircleImageView. If a view of another class sits under this id, bind's assignment
   * throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CircleImageView blueCornerHeadshot;

  @NonNull
  public final TextView blueCornerInitials;

  @NonNull
  public final ImageView blueCornerWinner;

  @NonNull
  public final FrameLayout redCornerBubble;

  @NonNull
  public final CircleImageView redCornerHeadshot;

  @NonNull
  public final TextView redCornerInitials;

  @NonNull
  public final ImageView redCornerWinner;

  /**
   * title is the last lookup, so it is reported as missing only when all eight corner views exist.
   */
  @NonNull
  public final TextView title;

  /**
   * Private, so only bind creates instances, after null-checking each argument. The arguments at
   * bind's return must follow this parameter order; several parameters share a type, so a swap
   * would still compile.
   */
  private FighterSectionHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout blueCornerBubble, @NonNull CircleImageView blueCornerHeadshot,
      @NonNull TextView blueCornerInitials, @NonNull ImageView blueCornerWinner,
      @NonNull FrameLayout redCornerBubble, @NonNull CircleImageView redCornerHeadshot,
      @NonNull TextView redCornerInitials, @NonNull ImageView redCornerWinner,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.blueCornerBubble = blueCornerBubble;
    this.blueCornerHeadshot = blueCornerHeadshot;
    this.blueCornerInitials = blueCornerInitials;
    this.blueCornerWinner = blueCornerWinner;
    this.redCornerBubble = redCornerBubble;
    this.redCornerHeadshot = redCornerHeadshot;
    this.redCornerInitials = redCornerInitials;
    this.redCornerWinner = redCornerWinner;
    this.title = title;
  }

  /**
   * Returns the root that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent, no attachment: the root gets no parent layout parameters and the caller must add
   * it.
   */
  @NonNull
  public static FighterSectionHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when asked, so the method
   * returns the layout root. attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static FighterSectionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fighter_section_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id with no view; id still holds it at the break. Example: if
   * red_corner_headshot is absent, the four blue lookups and red_corner_bubble succeed, and the
   * message names red_corner_headshot.
   */
  @NonNull
  public static FighterSectionHeaderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id must be set before each lookup so the error path reports the view that failed.
      id = R.id.blue_corner_bubble;
      FrameLayout blueCornerBubble = ViewBindings.findChildViewById(rootView, id);
      if (blueCornerBubble == null) {
        break missingId;
      }

      id = R.id.blue_corner_headshot;
      CircleImageView blueCornerHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (blueCornerHeadshot == null) {
        break missingId;
      }

      id = R.id.blue_corner_initials;
      TextView blueCornerInitials = ViewBindings.findChildViewById(rootView, id);
      if (blueCornerInitials == null) {
        break missingId;
      }

      id = R.id.blue_corner_winner;
      ImageView blueCornerWinner = ViewBindings.findChildViewById(rootView, id);
      if (blueCornerWinner == null) {
        break missingId;
      }

      id = R.id.red_corner_bubble;
      FrameLayout redCornerBubble = ViewBindings.findChildViewById(rootView, id);
      if (redCornerBubble == null) {
        break missingId;
      }

      id = R.id.red_corner_headshot;
      CircleImageView redCornerHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (redCornerHeadshot == null) {
        break missingId;
      }

      id = R.id.red_corner_initials;
      TextView redCornerInitials = ViewBindings.findChildViewById(rootView, id);
      if (redCornerInitials == null) {
        break missingId;
      }

      id = R.id.red_corner_winner;
      ImageView redCornerWinner = ViewBindings.findChildViewById(rootView, id);
      if (redCornerWinner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires a ConstraintLayout root.
      return new FighterSectionHeaderItemBinding((ConstraintLayout) rootView, blueCornerBubble,
          blueCornerHeadshot, blueCornerInitials, blueCornerWinner, redCornerBubble,
          redCornerHeadshot, redCornerInitials, redCornerWinner, title);
    }
    // Only reached through a break. getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
