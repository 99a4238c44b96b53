/*
 * Holds typed references to the views of the draftpick_list_item layout so callers skip repeated
 * id lookups. Both inflate overloads create the view tree and pass its root to bind. bind finds
 * each of the fourteen required children by id and then builds the object, whose fields are all
 * final. The root LinearLayout also serves as the draftpickListItem field. If the layout lacks any
 * looked-up child, bind throws a NullPointerException that names the first missing id, so the
 * layout and this class have to change together.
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

public final class DraftpickListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bestavailableContent;

  @NonNull
  public final LinearLayout draftpickListItem;

  @NonNull
  public final LinearLayout expandingLayout;

  @NonNull
  public final ImageView extraicon;

  @NonNull
  public final TextView extratext;

  @NonNull
  public final TextView grade;

  @NonNull
  public final TextView heightAndWeight;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout selContainer;

  @NonNull
  public final TextView selection;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView trade;

  /**
   * The constructor is private, so instances come only from bind, after every reference has been
   * checked for null.
   */
  private DraftpickListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bestavailableContent, @NonNull LinearLayout draftpickListItem,
      @NonNull LinearLayout expandingLayout, @NonNull ImageView extraicon,
      @NonNull TextView extratext, @NonNull TextView grade, @NonNull TextView heightAndWeight,
      @NonNull LinearLayout infoContainer, @NonNull ImageView logo,
      @NonNull LinearLayout selContainer, @NonNull TextView selection, @NonNull TextView status,
      @NonNull TextView subtext, @NonNull TextView text, @NonNull TextView trade) {
    this.rootView = rootView;
    this.bestavailableContent = bestavailableContent;
    this.draftpickListItem = draftpickListItem;
    this.expandingLayout = expandingLayout;
    this.extraicon = extraicon;
    this.extratext = extratext;
    this.grade = grade;
    this.heightAndWeight = heightAndWeight;
    this.infoContainer = infoContainer;
    this.logo = logo;
    this.selContainer = selContainer;
    this.selection = selection;
    this.status = status;
    this.subtext = subtext;
    this.text = text;
    this.trade = trade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftpickListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new tree is detached and the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftpickListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit the
    // parent, while still returning the item root rather than the parent. Attaching is then done
    // by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.draftpick_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftpickListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before it searches. For example, if bestavailable_content and
    // expanding_layout resolve but extraicon does not, id is R.id.extraicon when control leaves
    // the block.
    missingId: {
      id = R.id.bestavailable_content;
      // findChildViewById searches below rootView and returns null when nothing matches instead of
      // throwing, and every null check in this block depends on that.
      LinearLayout bestavailableContent = ViewBindings.findChildViewById(rootView, id);
      if (bestavailableContent == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout fails here with
      // ClassCastException, not with the missing-view exception.
      LinearLayout draftpickListItem = (LinearLayout) rootView;

      id = R.id.expanding_layout;
      LinearLayout expandingLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandingLayout == null) {
        break missingId;
      }

      id = R.id.extraicon;
      ImageView extraicon = ViewBindings.findChildViewById(rootView, id);
      if (extraicon == null) {
        break missingId;
      }

      id = R.id.extratext;
      TextView extratext = ViewBindings.findChildViewById(rootView, id);
      if (extratext == null) {
        break missingId;
      }

      id = R.id.grade;
      TextView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.heightAndWeight;
      TextView heightAndWeight = ViewBindings.findChildViewById(rootView, id);
      if (heightAndWeight == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.sel_container;
      LinearLayout selContainer = ViewBindings.findChildViewById(rootView, id);
      if (selContainer == null) {
        break missingId;
      }

      id = R.id.selection;
      TextView selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.trade;
      TextView trade = ViewBindings.findChildViewById(rootView, id);
      if (trade == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root is passed twice, once as
      // rootView and once as draftpickListItem.
      return new DraftpickListItemBinding((LinearLayout) rootView, bestavailableContent,
          draftpickListItem, expandingLayout, extraicon, extratext, grade, heightAndWeight,
          infoContainer, logo, selContainer, selection, status, subtext, text, trade);
    }
    // Turns the numeric id into its full resource name, so the message names the view, for example
    // ending in id/extraicon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
