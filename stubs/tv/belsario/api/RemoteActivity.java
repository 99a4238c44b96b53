// Stands in for the Belsario cast / smart-TV SDK (tv.belsario; only its internals are in the sources, and they stay out).
// Device stand-in: no TV or cast device is ever discovered, so no session connects and the video plays on the phone.
package tv.belsario.api;

import android.app.Activity;
import android.os.Bundle;

/** The screen that the cast notification opens to control the connected screen; with no session it closes. */
public class RemoteActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
