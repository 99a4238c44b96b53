/*
 * Drives playback of a requested video on the selected cast device as one state in a parent/child
 * state tree, then hands off to a player card child state. start() takes one of three paths: it
 * starts the requested video through PlayerManager and waits for StartVideoCallback, reuses the
 * video already playing and launches the card directly, or finishes when there is nothing to play.
 * While the state is entered, a weakly held receiver forwards sync messages to onReceive, which
 * stops the card when playback ends. Finishing or failing detaches the pending callback, so a late
 * start result no longer drives this state.
 */
package tv.belsario.repackaged;

import java.lang.ref.WeakReference;

import tv.belsario.api.BelsarioContext;
import tv.belsario.api.BelsarioRequest;
import tv.belsario.api.session.BelsarioScreen;
import tv.belsario.sync.channel.base.SyncMessageEmitter;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.sync.message.VideoStatusMessage;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class PlayVideoOnTVManagerV2 extends BaseVideoState {

    /**
     * Created on each entry and kept so that the same instance can be removed on exit.
     */
    private WeakSyncReceiver receiver;
    /**
     * Set only when start() asks PlayerManager to start a video; onFailure and onFinish clear it
     * so its response is ignored afterwards.
     */
    private StartVideoCallback startVideoCallback;
    /**
     * Holds the last status received; each VideoStatusMessage overwrites it.
     */
    private VideoStatusMessage videoStatusMessage;

    public PlayVideoOnTVManagerV2(StateManager parent) {
        super(parent);
    }

    // ------------------------------------------------------------------------
    // Base state methods
    // ------------------------------------------------------------------------

    @Override
    protected void onEnterState() {
        super.onEnterState();

        // Register a receiver for sync messages while in this state
        receiver = new WeakSyncReceiver(this);
        // Registration follows the base entry work and is undone in onExitState. The receiver
        // holds this state only weakly, so the registration by itself does not keep the state
        // alive.
        PlayerManager.getInstance().addReceiver(receiver);
    }

    @Override
    protected void onExitState() {
        super.onExitState();

        // Remove the message receiver
        PlayerManager.getInstance().removeReceiver(receiver);
    }

    /**
     * Relaunches a card of the same class as the child that changed, so a card stays up; any other
     * child finishes this state. The change is always reported as handled.
     */
    @Override
    protected boolean onChildStateChanged(StateManager childState) {
        if (childState instanceof PlayerCardState) {
            launchChildClass(PlayerCardState.class);
        } else if (childState instanceof UnextendedPlayerCardState) {
            launchChildClass(UnextendedPlayerCardState.class);
        } else {
            onFinish();
        }

        return true;
    }

    @Override
    public boolean onFailure() {
        // Detaching before the base failure handling means a start result that arrives afterwards
        // finds no manager and is only logged.
        if (startVideoCallback != null) {
            startVideoCallback.clear();
        }
        return super.onFailure();
    }

    @Override
    public boolean onFinish(StateManager transitionToState) {
        // Same detachment as in onFailure, done before the parent is resumed with
        // transitionToState.
        if (startVideoCallback != null) {
            startVideoCallback.clear();
        }
        return super.onFinish(transitionToState);
    }

    @Override
    public boolean start() {
        // Stops only when the base state refuses to start. Every later path returns true,
        // including failure, because onFailure or onFinish then handles the outcome.
        if (!super.start()) {
            return false;
        }

        DeviceInstance device = CastingSelection.getInstance().getSelectedDevice();
        // Without a selected device this state fails, which resumes the parent.
        if (device == null) {
            Logger.w(tag, "device is null, so not going to show player card");
            onFailure();
            return true;
        }

        VideoItem requestedVideo = PlayerManager.getInstance().getRequestedVideo();
        long requestedVideoStartPosition = PlayerManager.getInstance().getRequestedVideoStartPosition();
        VideoItem currentVideo = PlayerManager.getInstance().getCurrentVideo();

        // Playback starts only when a video is requested and its id differs from the current one.
        // For example, requested id A with current id A falls through to the card path instead of
        // restarting A.
        if ((requestedVideo != null) && ((currentVideo == null) || !currentVideo.getId().equals(requestedVideo.getId()))) {
            Logger.v(tag, String.format("Starting video [\"%s\" %s on %s", requestedVideo.getTitle(), String.valueOf
                    (requestedVideoStartPosition), device.friendlyName));

            // The card is launched later from onSuccess, not here; the callback keeps the manager
            // reference until it is cleared.
            startVideoCallback = new StartVideoCallback(this);
            PlayerManager.getInstance().startVideo(startVideoCallback);

            return true;
        }

        // The current video is already playing, so the app's request is told about the TV play at
        // once and the card is launched.
        if (currentVideo != null) {
            Logger.v(tag, String.format("[\"%s\" on %s] Launching child", currentVideo.getTitle(), device.friendlyName));

            notifyDidPlayOnTV();

            launchPlayerCard();
            return true;
        }

        Logger.w(tag, "Came to PlayVideoOnTVManager when both requested and current video is null");
        // There is neither a requested nor a current video, so control finishes back to the
        // parent.
        onFinish();
        return true;
    }

    // ------------------------------------------------------------------------
    // Methods to receive messages from the message bus
    // ------------------------------------------------------------------------

    @Override
    public void onReceive(SyncMessage message) {

        // Only terminal statuses act. They stop the card child and drop the reference, but this
        // state stays entered and does not finish itself.
        if (message instanceof VideoStatusMessage) {
            this.videoStatusMessage = (VideoStatusMessage) message;

            // Video was finished, failed, or interrupted
            // TODO: come up with a better mechanism to get these states
            if ("FINISHED".equals(videoStatusMessage.getVideoStatus()) ||
                    "FAILED".equals(videoStatusMessage.getVideoStatus()) ||
                    "INTERRUPTED".equals(videoStatusMessage.getVideoStatus()) ||
                    "INTERRUPTED".equals(videoStatusMessage.getAdStatus()) ||
                    "STOPPED_ON_DISCONNECT".equals(videoStatusMessage.getVideoStatus())) {

                // Logs the ad status when the video status is PAUSED_BY_AD. For example, video
                // PAUSED_BY_AD with ad INTERRUPTED logs "Video INTERRUPTED".
                Logger.v(tag, "Video " + (!"PAUSED_BY_AD".equals(videoStatusMessage.getVideoStatus()) ?
                        videoStatusMessage.getVideoStatus() : videoStatusMessage.getAdStatus()));

                // If there is a player card, stop it
                if (childState != null) {
                    childState.stop();
                    // Cleared so that a later stop() of this state does not stop the same card
                    // again.
                    childState = null;
                }
            }
        }
    }

    // ------------------------------------------------------------------------
    // Callback methods for starting video
    // ------------------------------------------------------------------------

    private static class StartVideoCallback implements ICommandCallback<Boolean> {

        /**
         * clear() sets this to null; it is read through the synchronized getter, so both response
         * handlers see the cleared value under the same lock.
         */
        PlayVideoOnTVManagerV2 manager;

        StartVideoCallback(PlayVideoOnTVManagerV2 manager) {
            this.manager = manager;
        }

        private synchronized void setManager(PlayVideoOnTVManagerV2 manager) {
            this.manager = manager;
        }

        private synchronized PlayVideoOnTVManagerV2 getManager() {
            return manager;
        }

        /**
         * Called from onFailure and onFinish; after this, both responses only log an error.
         */
        void clear() {
            setManager(null);
        }

        @Override
        public void onSuccess(Boolean success) {
            Logger.v("PlayVideoOnTVManagerV2", "StartVideoCallback onSuccess(" + success + ")");
            // Get the manager which created us
            PlayVideoOnTVManagerV2 manager = getManager();
            // A null manager means the state has already finished or failed, so the result is
            // dropped.
            if (manager != null) {
                manager.notifyDidPlayOnTV();

                Logger.v("PlayVideoOnTVManagerV2", "Video successfully started");

                VideoItem currentVideo = PlayerManager.getInstance().getCurrentVideo();

                // A missing current video counts as not extended when the config value is looked
                // up.
                boolean isExtended;
                if (currentVideo != null) {
                    isExtended = currentVideo.isExtended();
                } else {
                    isExtended = false;
                }

                // Determine whether to show the player card or not
                String show = AppServices.getUiConfig().getValue(
                        "shouldShowPlayerCardForNewVideo", isExtended);
                // Any value other than yes, compared case-insensitively, dismisses the UI and
                // finishes without a card.
                if (show.equalsIgnoreCase("yes")) {
                    // Show the player card
                    manager.launchPlayerCard();
                } else {
                    // No player card: dismiss and finish
                    AppServices.getUiManager().dismiss();
                    manager.onFinish();
                }
            } else {
                Logger.e("PlayVideoOnTVManagerV2", "Unable to proceed, manager reference is null");
            }
        }

        @Override
        public void onFailure(BelsarioError error) {
            Logger.v("PlayVideoOnTVManagerV2", "StartVideoCallback onFailure(" + error + ")");
            // Get the manager which created us
            PlayVideoOnTVManagerV2 manager = getManager();
            if (manager != null) {
                Logger.v("PlayVideoOnTVManagerV2", "Video failed to start");

                // A cancelled start finishes without showing a card
                if (error.getError().equals("COMMAND_CANCELLED")) {
                    Logger.v("PlayVideoOnTVManagerV2", "Called StartVideo");

                    AppServices.getUiManager().dismiss();
                    manager.onFinish();
                } else {
                    AppServices.getUiManager().dismiss();
                    // Errors other than COMMAND_CANCELLED pass an ErrorState as the transition
                    // target, which onFinish hands to the parent's resume.
                    manager.onFinish(new ErrorState(manager));
                }
            } else {
                Logger.e("PlayVideoOnTVManagerV2", "Unable to proceed, manager reference is null");
            }
        }
    }


    // ------------------------------------------------------------------------
    // Private helper methods
    // ------------------------------------------------------------------------

    private void notifyDidPlayOnTV() {
        // Tells the current app request's callback that playback reached the TV. Nothing is sent
        // when there is no request, no callback, no session manager or no screen to report.
        IBelsarioRequest requestHolder = AppServices.getRequestManager().getCurrentRequest();
        if (requestHolder != null) {
            BelsarioRequest currentRequest = requestHolder.getBelsarioRequest();
            if (currentRequest == null || currentRequest.getCallback() == null) {
                Logger.v("PlayVideoOnTVManagerV2", "In didPlayOnTV -- unexpected requested");
                return;
            }

            BelsarioScreen session = null;
            // Use the current session's screen, else the connected device
            if (BelsarioContext.getInstance().getSessionManager() != null) {
                if (BelsarioContext.getInstance().getSessionManager().getCurrentSession() != null) {
                    session = BelsarioContext.getInstance().getSessionManager().getCurrentSession().getBelsarioScreen();
                } else if (CastingSelection.getInstance().getConnectedDevice() != null) {
                    // Without a current session, a screen is built from the connected device.
                    session = new BelsarioScreen(CastingSelection.getInstance().getConnectedDevice());
                }
            }
            if (session != null) {
                currentRequest.getCallback().didPlayOnTV(session);
            }
        }
    }

    /**
     * The config key firstPlayerCard is read for the current video's extended flag. Only the value
     * unextended, in any case, selects the unextended card; any other value selects the full card.
     */
    private void launchPlayerCard() {
        VideoItem currentVideo = PlayerManager.getInstance().getCurrentVideo();

        boolean isExtended;
        if (currentVideo != null) {
            isExtended = currentVideo.isExtended();
        } else {
            isExtended = false;
        }

        // The config decides which kind of player card to launch
        String mode = AppServices.getUiConfig().getValue("firstPlayerCard", isExtended);
        if (mode.equalsIgnoreCase("unextended")) {
            Logger.v(tag, "In launchChild - starting unextended player");
            launchChildClass(UnextendedPlayerCardState.class);
        } else {
            Logger.v(tag, "In launchChild - starting full player card");
            launchChildClass(PlayerCardState.class);
        }
    }


    // ------------------------------------------------------------------------
    // Inner classes
    // ------------------------------------------------------------------------

    private static class WeakSyncReceiver implements SyncMessageEmitter.SyncMessageReceiver {
        /**
         * The weak reference lets the manager be collected while it is still registered; messages
         * that arrive after that are dropped in onReceive.
         */
        private final WeakReference<PlayVideoOnTVManagerV2> ref;

        WeakSyncReceiver(PlayVideoOnTVManagerV2 manager) {
            this.ref = new WeakReference<PlayVideoOnTVManagerV2>(manager);
        }

        @Override
        public void onReceive(SyncMessage message) {
            PlayVideoOnTVManagerV2 manager = ref.get();
            if (manager != null) {
                manager.onReceive(message);
            }
        }
    }
}
