// Stand-in for the Android support library's AppCompatActivity (27.1.1, not served here): a FragmentActivity whose
// support action bar is the framework's (the window's, or the Toolbar given to setSupportActionBar).
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    private ActionBar mActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        mActionBar = null;
        if (toolbar == null) {
            return;
        }
        try {
            setActionBar(toolbar);
        } catch (IllegalStateException windowHasActionBar) {
            mActionBar = new ActionBar.ToolbarBar(toolbar);
        }
    }

    public ActionBar getSupportActionBar() {
        if (mActionBar == null && getActionBar() != null) {
            mActionBar = new ActionBar.FrameworkBar(getActionBar());
        }
        return mActionBar;
    }
}
