/*
 * Runs one step of a device-selection flow that either ends at once or waits for devices to be
 * discovered. start reads the auto-selection result and finishes immediately when a device was
 * picked, when there is no automatic policy and devices exist, or when no wait time remains.
 * Otherwise it starts a DeviceWaitTimer and, in the foreground, shows a finding-device card that
 * registers for selection callbacks. Finishing needs both a wait end and setFinishAllowed, which
 * may arrive in either order. Dismissal selects the local device and ends with a cancel event.
 */
package tv.belsario.repackaged;

import tv.belsario.utils.Logger;
import tv.belsario.utils.appstatemonitor.AppStateMonitor;

public class AutoSelectWaitStep extends BaseFlowStep implements FlowCallbacks, DeviceSelectionEvents.DeviceSelectionCallbacks {

    /**
     * Assigned only in start when a positive wait remains and null otherwise, which is why cancel
     * and dismiss null-check it.
     */
    DeviceWaitTimer waitTimer;
    /**
     * Set by setFinishAllowed; if true when finishWait runs, the flow finishes right away.
     */
    private boolean finishRequested = false;
    /**
     * Set by finishWait when finishing was not yet allowed, so the next setFinishAllowed call
     * delivers the finish.
     */
    private boolean finishPending = false;

    public AutoSelectWaitStep(StateManager sm) {
        super(sm);
    }

    //region Overriden methods
    @Override
    protected boolean cancel() {
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        return super.cancel();
    }

    @Override
    protected boolean dismiss() {
        if(waitTimer != null) {
            waitTimer.cancel();
        }
        return super.dismiss();
    }

    @Override
    protected boolean showFindingDeviceCard() {
        if (!super.showFindingDeviceCard()) {
            return false;
        }

        // Registering only once the card is shown is what lets onDeviceSelected end the wait;
        // finishWait releases this handle.
        selectionCallbackHandle = ServiceLocator.getSelectionCallbackRegistry().register(this);

        return true;
    }
    //endregion

    //region DeviceSelectionCallbacks Methods
    @Override
    public void onDeviceSelected(DeviceInstance di) {
        finishWait();
    }
    //endregion

    //region Wait Done Methods
    private void finishWait() {
        Logger.d(logTag, "invokeOnFinish");
        isRunning = false;
        if (selectionCallbackHandle != null) {
            ServiceLocator.getSelectionCallbackRegistry().unregister(selectionCallbackHandle);

        }
        // Example: setFinishAllowed(true) then a device is selected finishes here; selected first
        // sets finishPending, and the later setFinishAllowed call finishes.
        if (finishRequested) {
            finishRequested = false;
            finishFlow();
        } else {
            finishPending = true;
        }
    }

    private void finishFlow() {
        onFinish(new FinishEvent(this));
    }

    @Override
    public void setFinishAllowed(boolean allowed) {
        finishRequested = allowed;

        // A pending finish is delivered on any call, whatever the argument, and is cleared first
        // so it fires once.
        if (finishPending) {
            finishPending = false;
            finishFlow();

        }

    }
    //endregion

    @Override
    public void onDismissed() {
        // Makes the local device the selected one before reporting the cancel.
        SessionManager2.getInstance().setSelectedDevice(DeviceInstance.getLocalDevice());
        onFinish(new CancelEvent(this));
    }

    @Override
    public boolean start(StateManager sm) {

        if (!super.start(sm)) {
            return false;
        }


        AutoSelectionResult selectionResult = ServiceLocator.getSelectionPolicyFactory().createPolicy(this).getResult();

        // Refreshed before any getter is read so the checks below see current state.
        selectionResult.refresh();



        if (selectionResult.getAutomaticallySelectedDeviceInstance() != null) {
            Logger.v(logTag, "invoking OnFinish as getAutomaticallySelectedDeviceInstance is not null");
            onFinish();
            return true;
        }

        // With no automatic policy, the step ends as soon as any device is known.
        if (selectionResult.getAutomaticDeviceSelectionPolicy() == AutoSelectionResult.SelectionType.None &&
                DeviceRegistry.getInstance().getDeviceCount() > 0) {
            Logger.v(logTag, "invoking OnFinish as AutomaticDeviceSelectionPolicy is none and there are available devices");
            onFinish();
            return true;
        }

        if (selectionResult.shouldWaitForDevices()) {
            // Check how long the wait should be
            ConfigManager2 cfgManager = ConfigManager2.getInstance();
            ScanManager scanMgr = ScanManager.getInstance();
            long waitDuration = cfgManager.getCollapsedRowCount();

            // Example: a wait of 4 with 1 already elapsed leaves 3, so a timer starts; with 4 or
            // more elapsed nothing is positive and the step finishes below.
            long remainingTime = waitDuration - scanMgr.getElapsedScanTime();

            if (remainingTime > 0) {
                Logger.v(logTag, "Wait for devices to be discovered remainingTime=" + remainingTime);

                waitTimer = new DeviceWaitTimer(this);
                waitTimer.start(remainingTime);
                // In the background the timer still runs but no card is shown, so no selection
                // callback is registered.
                if (AppStateMonitor.getInstance().isAppInForeground()) {
                    Logger.v(logTag, "Show finding device card");
                    showFindingDeviceCard();
                }
                return true;
            }
        }

        Logger.d(logTag, "Invoking onFinish as we don't have to wait for the devices to be discovered");
        // Unlike the early returns, this path raises a FinishEvent through finishFlow.
        finishFlow();
        return true;
    }

    //region AutoSelect Methods
    @Override
    public AutoSelectionResult getSelectionResult() {
        // Asks the factory for a policy on every call rather than keeping the one used in start.
        return (ServiceLocator.getSelectionPolicyFactory().createPolicy(this).getResult());
    }
    //endregion
}
