// Stands for the old support library's AppCompatActivity, which the served video player (cn.jzvd 6.2.12) still
// names; the app's screens are AndroidX activities, so the player's checks for this class find none and it falls
// back to the plain Activity.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        // Always null here, unlike the library, which returns the action bar the theme provides.
        return null;
    }
}
