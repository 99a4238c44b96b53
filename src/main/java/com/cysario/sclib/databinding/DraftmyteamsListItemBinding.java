/*
 * Binds the my-teams list item layout. inflate creates the view tree, and bind resolves the
 * content container, logo and two text views by id, then returns a binding or throws with the
 * first missing id. The draftmyteamsListItem field is not looked up; it is the root LinearLayout
 * itself.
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

public final class DraftmyteamsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bestavailableContent;

  @NonNull
  public final LinearLayout draftmyteamsListItem;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView text;

  private DraftmyteamsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bestavailableContent, @NonNull LinearLayout draftmyteamsListItem,
      @NonNull ImageView logo, @NonNull TextView subtext, @NonNull TextView text) {
    this.rootView = rootView;
    this.bestavailableContent = bestavailableContent;
    this.draftmyteamsListItem = draftmyteamsListItem;
    this.logo = logo;
    this.subtext = subtext;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftmyteamsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftmyteamsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout params here; attaching happens below, and a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.draftmyteams_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftmyteamsListItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bestavailable_content;
      // Searched among rootView's children; a null result means the id is absent and skips every
      // later lookup.
      LinearLayout bestavailableContent = ViewBindings.findChildViewById(rootView, id);
      if (bestavailableContent == null) {
        break missingId;
      }

      // No lookup: the root itself fills this field, so it always equals getRoot(), and the cast
      // throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout draftmyteamsListItem = (LinearLayout) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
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

      // Reached only after bestavailable_content, logo, subtext and text were all found.
      return new DraftmyteamsListItemBinding((LinearLayout) rootView, bestavailableContent,
          draftmyteamsListItem, logo, subtext, text);
    }
    // Converts the numeric id into its resource name, so the message shows the id's name rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
