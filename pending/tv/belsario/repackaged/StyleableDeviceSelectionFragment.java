/*
 * A fragment whose view is the inflated styleable device selection layout. Passing false to
 * inflate leaves attaching the view to the container to the fragment system.
 */
package tv.belsario.repackaged;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.belsario.R;

public class StyleableDeviceSelectionFragment extends BaseLayoutFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vzb_fragment_styleable_device_selection, container, false);
    }

}
