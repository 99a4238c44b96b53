/*
 * Wraps the preview-link item layout so callers get its image, link text and domain-name views as
 * typed fields instead of repeated id lookups. Both inflate overloads build the view tree and hand
 * its root to bind. bind is the only caller of the private constructor, so every instance holds
 * three non-null children under a LinearLayout root. bind can also wrap a tree that was inflated
 * some other way.
 */
package landaZo.core.databinding;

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

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_item_preview_link, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemPreviewLinkBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView landazoCorePreviewLinkImage;

  @NonNull
  public final TextView landazoCorePreviewLinkText;

  @NonNull
  public final TextView landazoCoreDomainName;

  private LandazoCoreItemPreviewLinkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView landazoCorePreviewLinkImage, @NonNull TextView landazoCorePreviewLinkText,
      @NonNull TextView landazoCoreDomainName) {
    this.rootView = rootView;
    this.landazoCorePreviewLinkImage = landazoCorePreviewLinkImage;
    this.landazoCorePreviewLinkText = landazoCorePreviewLinkText;
    this.landazoCoreDomainName = landazoCoreDomainName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This form has no parent, so the inflater has no container to build the root's layout params
   * from and attaches the root nowhere.
   */
  @NonNull
  public static LandazoCoreItemPreviewLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemPreviewLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent forced to false lets the inflater build the root's layout
    // params from parent without adding it. Attaching here would make inflate return the parent
    // instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.landazo_core_item_preview_link, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemPreviewLinkBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.landazo_core_preview_link_image;
      // findChildViewById is generic. If a view with this id exists but is not an ImageView, this
      // assignment throws ClassCastException instead of breaking out.
      ImageView landazoCorePreviewLinkImage = ViewBindings.findChildViewById(rootView, id);
      if (landazoCorePreviewLinkImage == null) {
        break missingId;
      }

      id = R.id.landazo_core_preview_link_text;
      TextView landazoCorePreviewLinkText = ViewBindings.findChildViewById(rootView, id);
      if (landazoCorePreviewLinkText == null) {
        break missingId;
      }

      id = R.id.landazo_core_domain_name;
      TextView landazoCoreDomainName = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreDomainName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreItemPreviewLinkBinding((LinearLayout) rootView,
          landazoCorePreviewLinkImage, landazoCorePreviewLinkText, landazoCoreDomainName);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
