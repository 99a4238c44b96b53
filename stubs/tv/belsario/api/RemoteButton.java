// Stands in for the Belsario cast / smart-TV SDK (tv.belsario; only its internals are in the sources, and they stay out).
// Device stand-in: no TV or cast device is ever discovered, so no session connects and the video plays on the phone.
package tv.belsario.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

/** The cast button of the video player's menu: hidden, since there is never a screen to cast to. */
public class RemoteButton extends ImageButton {
    public RemoteButton(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public RemoteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    /** Opens the connected session's controls: there is no session. */
    public void click() { }

    /** Offers the screens to cast the video to, from position (ms): there are none. */
    public void click(Object appVideoObject, long position) { }
}
