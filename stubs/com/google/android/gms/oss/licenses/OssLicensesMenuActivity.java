// Stand-in for play-services-oss-licenses (com.google.android.gms.oss.licenses), which no registry
// here serves. The real screen lists licences that its Gradle plugin gathers at build time; this
// build gathers none, so the screen shows its title over an empty list.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

public class OssLicensesMenuActivity extends Activity {
    private static String activityTitle;

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
        setContentView(new ListView(this));
    }
}
