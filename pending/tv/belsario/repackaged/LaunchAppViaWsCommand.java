package tv.belsario.repackaged;

import java.util.HashMap;

import tv.belsario.utils.Command;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;

/**
 * Launches an app by queueing a LaunchAppRequest on a WebSocketCommandProcessor.
 */
public class LaunchAppViaWsCommand extends Command<Boolean> {

    private final WebSocketCommandProcessor commandQueue;
    private final String appId;
    private final HashMap<String, String> params;

    /**
     * @param appId appId of the application.
     * @param params parameters to be used for launching the app.
     * @param commandQueue the command queue to push the command to.
     */
    public LaunchAppViaWsCommand(String appId, HashMap<String, String> params,
                                 WebSocketCommandProcessor commandQueue) {
        this.appId = appId;
        this.params = params;
        this.commandQueue = commandQueue;
    }

    /**
     * Only enqueues the request. The callback goes to LaunchAppRequest, so completion depends on
     * the processor delivering a response.
     */
    @Override
    protected void action(final ICommandCallback<Boolean> callback) {
        Logger.v(LOG_TAG, "Launching app via WSProcessor, appID=" + appId);

        LaunchAppRequest request = new LaunchAppRequest(appId, params, callback);

        commandQueue.enqueueCommand(request);
    }
}
