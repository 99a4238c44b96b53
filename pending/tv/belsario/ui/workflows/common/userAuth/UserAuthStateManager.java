package tv.belsario.ui.workflows.common.userAuth;

import android.app.Activity;

import tv.belsario.api.BelsarioContext;
import tv.belsario.repackaged.ServiceLocator;
import tv.belsario.repackaged.AuthCallback;
import tv.belsario.repackaged.BaseCard;
import tv.belsario.repackaged.PlayerManager;
import tv.belsario.repackaged.VideoItem;
import tv.belsario.repackaged.StateManager;
import tv.belsario.utils.Logger;

public class UserAuthStateManager extends BaseCard
{
    public UserAuthStateManager(StateManager parent)
    {
        super(parent);
    }

    @Override
    public boolean start()
    {
        if (!super.start())
        {
            return false;
        }

        BelsarioContext belsarioContext = BelsarioContext.getInstance();
        if (belsarioContext.getAdapter() == null) {
            // No adapter: move on to play without any auth
            Logger.d(LOG_TAG, "NO AUTH: adapter not set");
            onFinish();
            return true;
        }

        // Check if authentication is required for the given video.
        VideoItem videoItem = PlayerManager.getInstance().getCurrentVideo();
        if (videoItem != null && videoItem.getAuthPolicy().isAuthenticationRequired()) {
            // Check authenticationStatus returned by the adapter to see if user has already completed auth
            if (belsarioContext.getAdapter().getUserAuthenticationStatus() != null || belsarioContext.getAuthorizer().isUserAuthorizedToPlay(videoItem.getId())) {
                Logger.d(LOG_TAG, "YES AUTH: User already authorized");
                onFinish();
                return true;
            } else {
                Logger.d(LOG_TAG, "START AUTH: Starting authorization");
                Activity activity = ServiceLocator.getInstance().getActivity();
                belsarioContext.getAdapter().startUserAuthentication(activity);
                onFinish(new AuthCallback(this));
                return true;
            }
        }

        // If no authentication required for the video, then continue.
        Logger.d(LOG_TAG, "NO AUTH: no requested video or auth not required");
        onFinish();
        return true;
    }
}
