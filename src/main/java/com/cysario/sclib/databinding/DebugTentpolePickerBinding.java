/*
 * Binds the debug_tentpole_picker layout, a ScrollView containing a spinner, to typed fields. Both
 * inflate methods defer to bind, which fails with a NullPointerException naming tent_pole_picker
 * when the spinner cannot be found under the root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class DebugTentpolePickerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatSpinner tentPolePicker;

  private DebugTentpolePickerBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatSpinner tentPolePicker) {
    this.rootView = rootView;
    this.tentPolePicker = tentPolePicker;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugTentpolePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugTentpolePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout's own ScrollView is returned. Attaching afterwards through
    // addView requires a non-null parent.
    View root = inflater.inflate(R.layout.debug_tentpole_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugTentpolePickerBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tent_pole_picker;
      AppCompatSpinner tentPolePicker = ViewBindings.findChildViewById(rootView, id);
      if (tentPolePicker == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ScrollView.
      return new DebugTentpolePickerBinding((ScrollView) rootView, tentPolePicker);
    }
    // With a single lookup, the only id this can name is tent_pole_picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
