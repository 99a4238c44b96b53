/*
 * Binds the expandable draft pick panel. It holds three LinearLayout containers (profile, share,
 * warroom) with their text views, a separate tradetext view and the warroom icon. Both inflate
 * overloads pass the new view tree to bind. bind looks up all eight children by id in a fixed
 * order, returns the binding only if each is found and otherwise throws an exception that names
 * the first missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class DraftpickExpandableContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout profile;

  @NonNull
  public final TextView profiletext;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final TextView sharetext;

  @NonNull
  public final TextView tradetext;

  @NonNull
  public final LinearLayout warroom;

  @NonNull
  public final ImageView warroomicon;

  @NonNull
  public final TextView warroomtext;

  /**
   * Private, so instances come only from bind, which has already confirmed that all eight children
   * exist.
   */
  private DraftpickExpandableContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout profile, @NonNull TextView profiletext, @NonNull LinearLayout share,
      @NonNull TextView sharetext, @NonNull TextView tradetext, @NonNull LinearLayout warroom,
      @NonNull ImageView warroomicon, @NonNull TextView warroomtext) {
    this.rootView = rootView;
    this.profile = profile;
    this.profiletext = profiletext;
    this.share = share;
    this.sharetext = sharetext;
    this.tradetext = tradetext;
    this.warroom = warroom;
    this.warroomicon = warroomicon;
    this.warroomtext = warroomtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftpickExpandableContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftpickExpandableContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; the addView below does the attaching and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.draftpick_expandable_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftpickExpandableContentBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.profile;
      // The order here decides which id is reported: if profile and warroomtext are both absent,
      // the exception names profile and no later lookup runs.
      LinearLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.profiletext;
      TextView profiletext = ViewBindings.findChildViewById(rootView, id);
      if (profiletext == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sharetext;
      TextView sharetext = ViewBindings.findChildViewById(rootView, id);
      if (sharetext == null) {
        break missingId;
      }

      id = R.id.tradetext;
      // tradetext is looked up directly, with no enclosing container bound the way profile, share
      // and warroom are.
      TextView tradetext = ViewBindings.findChildViewById(rootView, id);
      if (tradetext == null) {
        break missingId;
      }

      id = R.id.warroom;
      LinearLayout warroom = ViewBindings.findChildViewById(rootView, id);
      if (warroom == null) {
        break missingId;
      }

      id = R.id.warroomicon;
      // The only ImageView in the binding; the lookup returns null when no child has this id.
      ImageView warroomicon = ViewBindings.findChildViewById(rootView, id);
      if (warroomicon == null) {
        break missingId;
      }

      id = R.id.warroomtext;
      TextView warroomtext = ViewBindings.findChildViewById(rootView, id);
      if (warroomtext == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the cast assumes the layout root is a
      // LinearLayout and otherwise throws ClassCastException.
      return new DraftpickExpandableContentBinding((LinearLayout) rootView, profile, profiletext,
          share, sharetext, tradetext, warroom, warroomicon, warroomtext);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
