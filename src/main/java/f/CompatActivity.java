package f;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Base class of the quiz screens: an Activity whose action bar comes as a CompatActionBar.
 */
public class CompatActivity extends Activity {

    /** Null when the theme has no action bar. */
    public CompatActionBar getSupportActionBar() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new CompatActionBar(actionBar);
    }
}
