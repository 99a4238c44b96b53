/*
 * Wraps the favorite expert setting item layout in an object that holds typed references to its
 * views: a LinearLayout root with a circular headshot, a name text and a remove image. Either
 * inflate overload builds the view tree and hands it to bind. bind looks up each child by id and
 * returns the binding, or throws with the resource name of the first view it could not find.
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

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class FavoriteExpertSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView favoriteExpertHeadshot;

  @NonNull
  public final TextView favoriteExpertName;

  @NonNull
  public final ImageView favoriteExpertRemove;

  /**
   * The constructor is private, so every instance comes from bind, after all three child views
   * have been found.
   */
  private FavoriteExpertSettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView favoriteExpertHeadshot, @NonNull TextView favoriteExpertName,
      @NonNull ImageView favoriteExpertRemove) {
    this.rootView = rootView;
    this.favoriteExpertHeadshot = favoriteExpertHeadshot;
    this.favoriteExpertName = favoriteExpertName;
    this.favoriteExpertRemove = favoriteExpertRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteExpertSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteExpertSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout params,
    // and attaching is done by hand below. When attachToParent is true, parent must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.favorite_expert_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteExpertSettingItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching. A break therefore leaves id set to the
    // view that was absent, and because lookups run in a fixed order, only the first absent view
    // is reported.
    missingId: {
      id = R.id.favorite_expert_headshot;
      CircleImageView favoriteExpertHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (favoriteExpertHeadshot == null) {
        break missingId;
      }

      id = R.id.favorite_expert_name;
      TextView favoriteExpertName = ViewBindings.findChildViewById(rootView, id);
      if (favoriteExpertName == null) {
        break missingId;
      }

      id = R.id.favorite_expert_remove;
      ImageView favoriteExpertRemove = ViewBindings.findChildViewById(rootView, id);
      if (favoriteExpertRemove == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new FavoriteExpertSettingItemBinding((LinearLayout) rootView, favoriteExpertHeadshot,
          favoriteExpertName, favoriteExpertRemove);
    }
    // Converts the numeric id into its full resource name, so the error message shows a readable
    // id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
