/*
 * Runs the PIN pairing step of a connection flow as a card. start asks the current device
 * controller whether pairing is needed through checkPairing(false) and shows a new card if it is.
 * confirmPin sends the entered PIN, then finishes when it is accepted or schedules a delayed
 * recheck when it is rejected. retryCheck and that recheck call checkPairing(true), which updates
 * the existing card instead of creating another. A broadcast receiver fails the card when the
 * selected device disconnects, and UI work from controller callbacks is posted through
 * AsyncManager.runOnUI.
 */
package tv.belsario.repackaged;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import tv.belsario.utils.Async.AsyncManager;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class PairingCardFragment extends BaseCard implements PairingContract.PairingActions {

    /**
     * Holds the delayed recheck posted after a wrong PIN, so onCleanup can cancel it; each new
     * schedule overwrites it.
     */
    private Runnable pendingRecheck;

    public PairingCardFragment(StateManager stateManager) {
        super(stateManager);
    }

    // Fails this card when the selected device has disconnected, so it does not keep waiting for a PIN.
    private void checkDisconnected() {

        SessionManager2 sessionManager = SessionManager2.getInstance();
        // Only DISCONNECTED ends the card, through onFailure; any other state leaves it waiting.
        if (sessionManager.getConnectionState().equals(ConnectionFlow.ConnectionState.DISCONNECTED)) {
            onFailure();
        }
    }

    @Override
    protected void registerStateReceiver() {
        // Watch the selected device state of the current flow

        CastState castState = ServiceLocator.getFlowManager().getSession(this).getCastState();

        // The broadcast action watched depends on the cast state: CASTING and HANDOFF listen to
        // different device-state actions, and any other state registers no receiver.
        if (castState == CastState.CASTING) {
            registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The intent's content is not read; the receiver rechecks the session
                    // connection state itself.
                    checkDisconnected();
                }
            }, new IntentFilter("tv.belsario.action.SELECTED_DEVICE_STATE_CHANGED"));

        } else if (castState == CastState.HANDOFF) {
            registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    checkDisconnected();
                }
            }, new IntentFilter("tv.belsario.action.HANDOFF_SELECTED_DEVICE_STATE_CHANGED"));
        }

    }

    @Override
    protected void onCleanup() {
        // Cancel pending recheck if one is scheduled
        if (pendingRecheck != null) {
            // Cancelling before super.onCleanup keeps a queued checkPairing(true) from running
            // after cleanup.
            AsyncManager.cancelUIRunnable(pendingRecheck);
            pendingRecheck = null;
        }

        super.onCleanup();
    }

    @Override
    protected boolean showPairingCard() {

        // When the base class declines, no card view is created and the flow session is not told a
        // card was shown.
        if (!super.showPairingCard()) {
            return false;
        }

        // Create the pairing card
        cardView = ServiceLocator.getCardManager().createCardView(this);

        // Notify sender ui that a pairing card should be shown
        ServiceLocator.getFlowManager().getSession(this).onCardShown(CardType2.PAIRING);

        return true;
    }

    /**
     * Confirms the PIN entered on the pairing card.
     */
    @Override
    public void confirmPin(final String pin) {

        DeviceInstance deviceInstance = SessionManager2.getInstance().getDeviceInstance();
        // Without a device instance or controller there is nothing to confirm, so the call returns
        // and the card stays as it is.
        if (deviceInstance == null || deviceInstance.deviceController == null) {
            return;
        }

        // Update card text
        if (cardView != null) {
            ((PairingContract.PairingView) cardView).setStatusText("Checking...");
        }

        // The Boolean result says whether the device accepted the PIN; false means a wrong PIN,
        // while command errors arrive in onFailure.
        deviceInstance.deviceController.confirmPairing(pin, new ICommandCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean paired) {

                if (paired) {
                    // Close fragment
                    AsyncManager.runOnUI(new Runnable() {

                        @Override
                        public void run() {

                            Logger.d(PairingCardFragment.this.tag, "Finished (success) - pin=" + pin
                                    + " was accepted.");

                            // Cleared once the PIN is accepted, before the card is dismissed and
                            // the step finishes.
                            pinPending = false;

                            // Order on success: the card is marked for dismissal, then told
                            // pairing is complete, then onFinish ends this step.
                            if (cardView != null) {
                                Logger.v(PairingCardFragment.this.tag, "Mark card for dismissal");
                                ServiceLocator.getCardManager().markForDismissal(cardView);
                            }

                            if (cardView != null) {
                                ((PairingContract.PairingView) cardView).onPairingComplete();
                            }

                            onFinish();
                        }
                    });
                }
                else {
                    Logger.d(PairingCardFragment.this.tag, "Entered incorrect PIN, try again");

                    // A wrong PIN keeps the card and rechecks after 500 ms; that runs
                    // checkPairing(true), which switches the card to pairing required if the
                    // device is still unpaired.
                    scheduleRecheck(500);
                }
            }

            @Override
            public void onFailure(BelsarioError error) {

                Logger.d(PairingCardFragment.this.tag, "Confirm pairing failed with error=" + error.getMessage());
                AsyncManager.runOnUI(new Runnable() {

                    @Override
                    public void run() {
                        // Qualified with PairingCardFragment.this because this callback declares
                        // its own onFailure(BelsarioError); the card's no-argument failure is the
                        // one called.
                        PairingCardFragment.this.onFailure();
                    }

                });
            }
        });
    }

    /**
     * Checks the pairing state again on the UI thread, keeping the existing card.
     */
    @Override
    public void retryCheck() {
        AsyncManager.runOnUI(new Runnable() {

            @Override
            public void run() {
                // Passes true because a card already exists, so an unpaired result updates it
                // rather than showing a second one.
                checkPairing(true);
            }
        });
    }

    /**
     * Schedule a one-time recheck on the UI thread after the given delay.
     * Used after an incorrect PIN to check pairing again.
     */
    private void scheduleRecheck(long delayMs) {
        pendingRecheck = new Runnable() {
            @Override
            public void run() {
                checkPairing(true);
            }
        };
        // The delay is in milliseconds; after a rejected PIN it is 500.
        AsyncManager.runOnUIDelayed(pendingRecheck, delayMs);
    }

    /**
     * Check if device requires pairing, and show pairing card if necessary
     *
     * @param cardExists Indicates that the pairing card has already been shown, so that it is
     *                   updated instead of a new one being created.
     */
    private void checkPairing(final boolean cardExists) {

        DeviceInstance deviceInstance = SessionManager2.getInstance().getDeviceInstance();
        if (deviceInstance == null || deviceInstance.deviceController == null) {
            return;
        }

        final DeviceController deviceController = deviceInstance.deviceController;

        deviceController.checkPairing(new ICommandCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean paired) {

                // Four outcomes: paired with a card completes the card and finishes on the UI
                // thread; paired without a card finishes directly; unpaired without a card shows a
                // new one; unpaired with a card switches it to pairing required.
                if (paired) {
                    if (cardExists) {
                        AsyncManager.runOnUI(new Runnable() {

                            @Override
                            public void run() {

                                if (cardView != null) {
                                    ((PairingContract.PairingView) cardView).onPairingComplete();
                                }
                                onFinish();
                            }
                        });
                    }
                    else {
                        Logger.d(tag, "Device is already paired");
                        // Finishes without posting to the UI thread, since there is no card view
                        // to update.
                        onFinish();
                    }
                }
                else {
                    if (!cardExists) {
                        Logger.d(tag, "Device requires pairing: starting new Pairing Fragment");

                        AsyncManager.runOnUI(new Runnable() {

                            @Override
                            public void run() {
                                showPairingCard();
                            }
                        });

                    }
                    else {
                        Logger.d(tag, "Device requires pairing: updating existing Pairing Fragment");

                        AsyncManager.runOnUI(new Runnable() {

                            @Override
                            public void run() {
                                if (cardView != null) {
                                    ((PairingContract.PairingView) cardView).showPairingRequired();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(BelsarioError error) {
                // Show user that pairing is already ongoing
                // prevent user from incorrect retry
                if (error != null) {
                    // Pairing already in progress only adds a short toast; the card still fails
                    // below like it would for any other error.
                    if ("COMMAND_FAILED_PAIRING_IN_PROGRESS".equals(error.getError())) {
                        Logger.w(tag, "Start pairing failed because pairing is already in progress");
                        final Activity activity = ServiceLocator.getCardManager().getTopActivity();
                        // When there is no top activity, the toast is skipped.
                        if (activity != null) {
                            AsyncManager.runOnUI(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.v(tag, "Showing pairing already in progress toast");
                                    Toast.makeText(activity, "Pairing is already in progress. Try again later.", Toast.LENGTH_SHORT).show();

                                }
                            });
                        }
                    }
                }

                // Without a card, onFailure is called directly; with a card, it is posted to the
                // UI thread.
                if (!cardExists) {
                    Logger.d(tag, "Cannot check pairing. No ClassicPairingCardFragment created. "
                            + "Error=" + (error != null ? error.getMessage() : null));
                    PairingCardFragment.this.onFailure();
                }
                else {
                    Logger.d(tag, "Cannot check pairing. Closing ClassicPairingCardFragment. Error="
                            + (error != null ? error.getMessage() : null));
                    AsyncManager.runOnUI(new Runnable() {

                        @Override
                        public void run() {
                            PairingCardFragment.this.onFailure();
                        }
                    });
                }
            }

        });
    }

    @Override
    public boolean start(StateManager stateManager) {

        if (!super.start(stateManager)) {
            return false;
        }

        // A device controller that cannot send keys needs no pairing card
        DeviceInstance deviceInstance = SessionManager2.getInstance().getDeviceInstance();
        if (deviceInstance != null) {
            DeviceController deviceController = deviceInstance.deviceController;
            // A controller that cannot send keys skips PIN pairing: the connection state becomes
            // SCREEN_PAIRING_STARTED, the step finishes at once and start returns true.
            if (deviceController != null && !deviceController.canSendKeys()) {
                SessionManager2.getInstance().setConnectionState(ConnectionFlow.ConnectionState.SCREEN_PAIRING_STARTED);
                onFinish();
                return true;
            }
        }

        // Passes false because no card exists yet, so an unpaired device gets a new card; start
        // returns true before this asynchronous check completes.
        checkPairing(false);
        return true;
    }
}
