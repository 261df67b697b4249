package f;

import android.app.ActionBar;

/**
 * The framework's action bar behind the calls the quiz screens make. Its home button reaches
 * onOptionsItemSelected as android.R.id.home.
 */
public class CompatActionBar {

    private final ActionBar actionBar;

    public CompatActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }
}
