/*
 * Binds basic_tweet_include, whose views are placed straight into a parent supplied by the caller
 * instead of under a root of their own. inflate adds the layout's views into parent and then binds
 * parent itself, so the binding's root is that parent, whatever its type. bind looks up seven
 * children (background, display name, handle, two team color images, profile picture, text) and
 * throws a NullPointerException naming the first id not found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class BasicTweetIncludeBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view bind was given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View background;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView handle;

  @NonNull
  public final ImageView leftTeamColor;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final ImageView rightTeamColor;

  @NonNull
  public final TextView text;

  private BasicTweetIncludeBinding(@NonNull View rootView, @NonNull View background,
      @NonNull TextView displayName, @NonNull TextView handle, @NonNull ImageView leftTeamColor,
      @NonNull ImageView profilePicture, @NonNull ImageView rightTeamColor,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.background = background;
    this.displayName = displayName;
    this.handle = handle;
    this.leftTeamColor = leftTeamColor;
    this.profilePicture = profilePicture;
    this.rightTeamColor = rightTeamColor;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This inflate has no overload without parent and no attachToParent flag; a parent is always
   * required.
   */
  @NonNull
  public static BasicTweetIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks at runtime, since @NonNull is not enforced; it fails before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is not kept
    // because parent is bound next.
    inflater.inflate(R.layout.basic_tweet_include, parent);
    // Binding parent means the lookups cover all of parent's children, including any that it held
    // before this call.
    return bind(parent);
  }

  @NonNull
  public static BasicTweetIncludeBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    // The root is never cast here, so bind accepts a root of any view type.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.display_name;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.handle;
      TextView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.left_team_color;
      ImageView leftTeamColor = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamColor == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.right_team_color;
      ImageView rightTeamColor = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamColor == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView is passed uncast, unlike the bindings whose root has a specific type.
      return new BasicTweetIncludeBinding(rootView, background, displayName, handle, leftTeamColor,
          profilePicture, rightTeamColor, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
