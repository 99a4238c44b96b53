/*
 * Feeds a ListView with device rows, ordering the devices so that the one currently connecting
 * comes first after a natural sort. Each row is styled from the shared casting selection: active,
 * connecting, powering on, offline (either switch-on or unavailable) or inactive. When the data
 * changes and alternate mode is off, it measures one row and then sizes or pads the list view
 * according to screen size and orientation. The context and the list view are held only weakly,
 * and the sizing helpers fall back to fixed answers once the context is gone.
 */
package tv.belsario.repackaged;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import tv.belsario.R;
import tv.belsario.api.BelsarioContext;
import tv.belsario.utils.Logger;

public class DeviceListAdapter extends DeviceListBaseAdapter {

    /**
     * Visible list height in rows when there are more devices than fit; for example, a 100px row
     * gives a 450px list on large screens.
     */
    private final float largeScaleFactor = 4.5f;
    /**
     * On other screens, a 100px row gives a 250px list, which leaves half a row showing at the
     * bottom.
     */
    private final float smallScaleFactor = 2.5f;

    /**
     * Held weakly so the adapter does not keep the context alive; the row binders call get()
     * without a null check and need it still reachable.
     */
    private WeakReference<Context> contextRef;

    private WeakReference<ListView> listViewRef;
    /**
     * The same list object the caller passed in, sorted in place by orderDevices.
     */
    private ArrayList<DeviceInstance> devices;
    /**
     * Used only to decide whether an offline device gets the switch-on row or the unavailable row.
     */
    private DevicePowerHelper deviceIconProvider;

    public DeviceListAdapter(Context ctx, ListView listView, ArrayList<DeviceInstance> devices, int columns) {
        super(ctx, listView, devices, columns);
        contextRef = new WeakReference<>(ctx);
        listViewRef = new WeakReference<>(listView);
        this.devices = orderDevices(devices);
        deviceIconProvider = new DevicePowerHelper(ctx);
    }

    /**
     * Falls back to the small factor once the context has been released.
     */
    private float getScaleFactor() {
        boolean isLargeForm = (contextRef.get() != null) ? DeviceFormFactor.isLargeScreen(contextRef.get()) : false;
        return isLargeForm ? largeScaleFactor : smallScaleFactor;
    }

    /**
     * Depends only on screen size, not on the columns argument given to the constructor; 4 on
     * large screens and 2 otherwise.
     */
    private int getColumnCount() {
        boolean isLargeForm = (contextRef.get() != null) ? DeviceFormFactor.isLargeScreen(contextRef.get()) : false;
        return isLargeForm ? 4 : 2;
    }

    /**
     * Overflow needs more devices than columns and portrait orientation; for example, 3 devices on
     * a small portrait screen gives 3 > 2, so true. Once the context is gone, orientation is taken
     * to allow overflow.
     */
    private boolean hasOverflowItems() {
        boolean moreItemsThanInputColumns = (devices.size() > 0) && devices.size() > getColumnCount();
        boolean touchingEnabled = (this.contextRef.get() != null) ? DeviceFormFactor.isPortrait(this.contextRef.get()) : true;
        return moreItemsThanInputColumns && touchingEnabled;
    }

    /**
     * True only on a large screen in landscape; false once the context is gone.
     */
    private boolean needsBottomPadding() {
        boolean isLargeForm = (contextRef.get() != null) ? DeviceFormFactor.isLargeScreen(contextRef.get()) : false;
        boolean touchingEnabled = (contextRef.get() != null) ? DeviceFormFactor.isLandscape(contextRef.get()) : false;
        boolean result = isLargeForm && touchingEnabled;
        return result;
    }

    /**
     * Sorts in place by the devices' natural order, then moves the device matching the connecting
     * device to index 0. A null list is returned as null.
     */
    protected ArrayList<DeviceInstance> orderDevices(ArrayList<DeviceInstance> devices) {

        DeviceInstance connectingDevice = CastingSelection.getInstance().getConnectingDevice();

        if (devices != null) {
            try {
                // A failing sort only logs a warning, and the list keeps whatever order the sort
                // left it in.
                Collections.sort(devices);
            } catch (Exception e) {
                Logger.w(getClass().getSimpleName(), e.getLocalizedMessage());
            }

            if (connectingDevice != null) {
                for (Iterator<DeviceInstance> iterator = devices.iterator();
                     iterator.hasNext(); ) {
                    DeviceInstance value = iterator.next();

                    if (value.equals(connectingDevice)) {
                        iterator.remove();
                        // The selection's own instance is inserted, not the removed element, so
                        // the identity check in getView matches this row.
                        devices.add(0, connectingDevice);
                        // Stopping here is required, because the iterator would throw on its next
                        // step after the list was changed by add.
                        break;
                    }
                }
            }
        }

        return devices;
    }

    @Override
    public DeviceInstance getItem(int position) {
        // Indexes the ordered list, so positions follow the connecting-device-first order.
        return devices.get(position);
    }

    /**
     * Reorders the new list and then runs notifyDataSetChanged, which also resizes the list view.
     */
    public void updateDevices(ArrayList<DeviceInstance> devices) {
        this.devices = orderDevices(devices);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Needs a non-null list; orderDevices passes a null input straight through.
        return devices.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DeviceInstance di = devices.get(position);

        // Selection state is read fresh for every row, so a rebind reflects the latest connection
        // progress.
        DeviceInstance poweringOnDevice = CastingSelection.getInstance().getPoweringOnDevice();
        DeviceInstance activeDevice = CastingSelection.getInstance().getActiveDevice();
        DeviceInstance connectingDevice = CastingSelection.getInstance().getConnectingDevice();
        ConnectionFlow.ConnectionState connectionState = CastingSelection.getInstance().getConnectionState();

        DeviceViewHolder viewHolder;

        // Android tries to recycle views, so as not to render off the screen views
        // If this is a fresh one, it comes empty and we reload it from the SAME layout
        // every time
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vzb_layout_device_list_item, parent, false);
            viewHolder = new DeviceViewHolder();
            viewHolder.iconView = convertView.findViewById(R.id.vzb_deviceListItem_iconView);
            viewHolder.nameView = convertView.findViewById(R.id.vzb_deviceListItem_friendlyNameTextView);
            viewHolder.typeView = convertView.findViewById(R.id.vzb_deviceListItem_deviceTypeTextView);
            viewHolder.checkView = convertView.findViewById(R.id.radio_select);
            viewHolder.loadingBar = convertView.findViewById(R.id.device_loadingBar);
            viewHolder.turningOnBar = convertView.findViewById(R.id.device_turningOn);
            viewHolder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(viewHolder);
        }
        // A recycled view already carries its holder
        else {
            viewHolder = (DeviceViewHolder) convertView.getTag();
        }

        // A recycled row may have been disabled while it showed an offline device, so the name is
        // re-enabled before binding.
        if(BelsarioContext.getInstance().isAlternateModeEnabled()) {
            viewHolder.nameView.setEnabled(true);
        }

        // Every time a recycled view becomes available
        // Each attribute of the current view is filled with correct device attributes
        viewHolder.nameView.setText(di.displayName);
        viewHolder.typeView.setText(di.getDeviceType().getLabel().toUpperCase());

        // Active and connecting are matched by identity, and powering on by equals. The order of
        // checks gives priority: active, then connecting, then powering on, then offline, then
        // inactive.
        if (di == activeDevice) {
            // active
            viewHolder.bindActive(di);
        } else if (di == connectingDevice) {
            // connecting
            viewHolder.bindConnecting(di);
        } else if ((connectionState == ConnectionFlow.ConnectionState.SCREEN_POWER_ON_STARTED) && (di.equals(poweringOnDevice))) {
            // powering on
            viewHolder.bindPoweringOn(di);
        } else if (di.isOffline()) {
            // available or unavailable?
            if (deviceIconProvider.canPowerOn(di)) {
                viewHolder.bindSwitchOn(di);
            } else {
                viewHolder.bindUnavailable(di);
            }
            if(BelsarioContext.getInstance().isAlternateModeEnabled()) {
                viewHolder.nameView.setEnabled(false);
            }
        } else {
            // default, inactive
            viewHolder.bindInactive(di);
        }

        // Hides the divider under the last row; for example, with 3 devices, position 2 gives 2 +
        // 1 == 3, so it is hidden.
        viewHolder.divider.setVisibility(position + 1 == devices.size() ? View.INVISIBLE : View.VISIBLE);

        // Return the filled view
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        // In alternate mode the list view keeps its size and padding, and only the data refresh
        // happens.
        if (BelsarioContext.getInstance().isAlternateModeEnabled()) {
            super.notifyDataSetChanged();
            return;
        }
        // An empty list skips the measuring, because it needs a device at position 0.
        if (devices.isEmpty()) {
            super.notifyDataSetChanged();
            return;
        }
        // Size the list from the measured height of a single row
        View dummyItem = getView(0, null, listViewRef.get());
        dummyItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int rawRowHeight = dummyItem.getMeasuredHeight();

        // This cast requires the list view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams listViewParams = (RelativeLayout.LayoutParams) listViewRef.get().getLayoutParams();
        if (hasOverflowItems()) {
            // The height is truncated to an int; for example, 123px × 2.5 = 307.5 gives 307px.
            listViewParams.height = (int) (rawRowHeight * getScaleFactor());
            listViewRef.get().setPadding(0, 0, 0, 0);
        } else {
            if (needsBottomPadding()) {
                // On a large landscape screen, the bottom is padded by one row height, and the
                // height set earlier is left unchanged.
                listViewRef.get().setPadding(0, 0, 0, rawRowHeight);
            } else {
                listViewRef.get().setPadding(0, 0, 0, 0);
                // Replacing the params resets the height to wrap content and drops any
                // RelativeLayout rules set on the old params.
                listViewRef.get().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        // The relayout is requested before the base notification so that the new size and the new
        // rows are applied together.
        listViewRef.get().requestLayout();
        super.notifyDataSetChanged();
    }

    /**
     * Caches the row's child views in the row tag, so a recycled row skips findViewById.
     */
    private class DeviceViewHolder {

        private ImageView iconView;
        private TextView nameView;
        private TextView typeView;
        private ImageView checkView;
        private ProgressBar loadingBar;
        private ProgressBar turningOnBar;
        private View divider;

        public DeviceViewHolder() {
        }

        private void setIconResource(int resId) {
            iconView.setImageResource(resId);
        }

        /**
         * Every binder sets the icon, both text colors, the check image and both progress bars, so
         * a recycled row keeps nothing of these from its previous state.
         */
        public void bindInactive(DeviceInstance di) {

            int nameViewColor = ContextCompat.getColor(contextRef.get(), R.color.vzb_device_default_active_selector);
            int typeViewColor = ContextCompat.getColor(contextRef.get(), R.color.vzb_subtext_default);
            int checkViewColor = ContextCompat.getColor(contextRef.get(), R.color.vzb_device_inactive_selector);

            setIconResource(DeviceFormFactor.getDeviceIcon(di));
            nameView.setTextColor(nameViewColor);
            typeView.setTextColor(typeViewColor);
            checkView.setImageResource(R.drawable.vzb_ic_checkbox_inactive);
            checkView.setColorFilter(checkViewColor, PorterDuff.Mode.SRC_ATOP);
            DeviceFormFactor.tintDrawable(contextRef.get(), checkView.getDrawable(), checkViewColor);
            loadingBar.setVisibility(View.GONE);
            turningOnBar.setVisibility(View.INVISIBLE);
        }

        public void bindActive(DeviceInstance di) {
            int nameViewColor = ContextCompat.getColor(contextRef.get(), DeviceFormFactor.getDeviceColor(di));
            int typeViewColor = ContextCompat.getColor(contextRef.get(), R.color.vzb_subtext_default);

            setIconResource(DeviceFormFactor.getDeviceIcon(di));
            nameView.setTextColor(nameViewColor);
            typeView.setTextColor(typeViewColor);
            checkView.setImageResource(R.drawable.vzb_ic_checkbox);

            // mutate() limits the tint to this row's drawable instead of the drawable state shared
            // by other rows that use the same resource.
            checkView.getDrawable().mutate().setColorFilter(nameViewColor, PorterDuff.Mode.SRC_ATOP);

            loadingBar.setVisibility(View.GONE);
            turningOnBar.setVisibility(View.INVISIBLE);
        }

        public void bindConnecting(DeviceInstance di) {
            int deviceColor = ContextCompat.getColor(contextRef.get(), DeviceFormFactor.getDeviceColor(di));
            int typeViewColor = ContextCompat.getColor(contextRef.get(), R.color.vzb_subtext_default);
            int checkViewColor = ContextCompat.getColor(contextRef.get(), R.color.vzb_device_inactive_selector);

            setIconResource(DeviceFormFactor.getDeviceIcon(di));
            nameView.setTextColor(deviceColor);
            typeView.setTextColor(typeViewColor);
            checkView.setImageResource(R.drawable.vzb_ic_checkbox_inactive);
            checkView.setColorFilter(checkViewColor, PorterDuff.Mode.SRC_ATOP);
            DeviceFormFactor.tintDrawable(contextRef.get(), checkView.getDrawable(), checkViewColor);
            // Only the connecting row shows the loading bar.
            loadingBar.setVisibility(View.VISIBLE);
            turningOnBar.setVisibility(View.INVISIBLE);
        }

        public void bindUnavailable(DeviceInstance di) {
            int deviceColor = ContextCompat.getColor(contextRef.get(), R.color.vzb_device_inactive_selector);

            setIconResource(DeviceFormFactor.getDeviceIcon(di));
            nameView.setTextColor(deviceColor);
            typeView.setTextColor(deviceColor);
            checkView.setImageResource(R.drawable.vzb_ic_checkbox_inactive);
            checkView.setColorFilter(deviceColor, PorterDuff.Mode.SRC_ATOP);
            DeviceFormFactor.tintDrawable(contextRef.get(), checkView.getDrawable(), deviceColor);
            loadingBar.setVisibility(View.GONE);
            turningOnBar.setVisibility(View.INVISIBLE);
        }

        public void bindSwitchOn(DeviceInstance di) {

            // Switch ON and select a device
            int powerColor = ContextCompat.getColor(contextRef.get(), R.color.vzb_device_inactive_selector);
            int nameViewColor = ContextCompat.getColor(contextRef.get(), R.color.vzb_device_inactive_with_switch_selector);
            int typeViewColor = ContextCompat.getColor(contextRef.get(), R.color.vzb_subtext_default);

            // 1. Switch on icon
            // 2. Text color changes
            setIconResource(DeviceFormFactor.getDeviceIcon(di));
            nameView.setTextColor(nameViewColor);
            typeView.setTextColor(typeViewColor);
            // The power icon replaces the checkbox, marking an offline device that can still be
            // switched on.
            checkView.setImageResource(R.drawable.vzb_ic_tv_power_on);
            checkView.setColorFilter(powerColor);
            DeviceFormFactor.tintDrawable(contextRef.get(), checkView.getDrawable(), nameViewColor);
            loadingBar.setVisibility(View.GONE);
            turningOnBar.setVisibility(View.INVISIBLE);
        }

        public void bindPoweringOn(DeviceInstance di) {
            // Powering on
            int deviceColor = ContextCompat.getColor(contextRef.get(), DeviceFormFactor.getDeviceColor(di));

            setIconResource(DeviceFormFactor.getDeviceIcon(di));
            nameView.setTextColor(DeviceFormFactor.withAlpha(0.58, deviceColor));
            typeView.setTextColor(DeviceFormFactor.withAlpha(0.58, deviceColor));
            checkView.setImageResource(R.drawable.vzb_ic_tv_power_on);
            checkView.setColorFilter(DeviceFormFactor.withAlpha(0.39, deviceColor));
            loadingBar.setVisibility(View.GONE);
            // Only the powering-on row shows the turning-on bar, while the loading bar stays
            // hidden.
            turningOnBar.setVisibility(View.VISIBLE);
        }
    }
}
