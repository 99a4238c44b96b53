/*
 * Binds the key_moments_section_header layout: a LinearLayout root with a MaterialSegmentControl,
 * a label text for it and a section header text. inflate builds the tree and passes the root to
 * bind. bind resolves the three children by id and either returns a holder with all three set or
 * throws, naming the first missing one.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.MaterialSegmentControl;
import com.cysario.sclib.R;

public final class KeyMomentsSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialSegmentControl materialSegmentControl;

  @NonNull
  public final TextView materialSegmentLabel;

  @NonNull
  public final TextView sectionHeaderText;

  private KeyMomentsSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialSegmentControl materialSegmentControl,
      @NonNull TextView materialSegmentLabel, @NonNull TextView sectionHeaderText) {
    this.rootView = rootView;
    this.materialSegmentControl = materialSegmentControl;
    this.materialSegmentLabel = materialSegmentLabel;
    this.sectionHeaderText = sectionHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyMomentsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyMomentsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView afterwards rather than by the inflater, so the returned view
    // is the header's own root; the parent only provides layout params.
    View root = inflater.inflate(R.layout.key_moments_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyMomentsSectionHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The checks run segment control, then label, then header text. If both the label and the
    // header text are absent, the exception names material_segment_label.
    missingId: {
      id = R.id.material_segment_control;
      MaterialSegmentControl materialSegmentControl = ViewBindings.findChildViewById(rootView, id);
      if (materialSegmentControl == null) {
        break missingId;
      }

      id = R.id.material_segment_label;
      TextView materialSegmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (materialSegmentLabel == null) {
        break missingId;
      }

      id = R.id.section_header_text;
      TextView sectionHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new KeyMomentsSectionHeaderBinding((LinearLayout) rootView, materialSegmentControl,
          materialSegmentLabel, sectionHeaderText);
    }
    // getResourceName expands the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
