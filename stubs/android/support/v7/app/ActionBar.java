// Stand-in for the Android support library's v7 ActionBar (27.1.1, not served here): hands on to the framework
// ActionBar, or only to the Toolbar when the window already has an action bar of its own.
package android.support.v7.app;

import android.widget.Toolbar;

public abstract class ActionBar {

    public abstract void setDisplayHomeAsUpEnabled(boolean showHomeAsUp);

    public abstract void setDisplayShowHomeEnabled(boolean showHome);

    public abstract void setTitle(CharSequence title);

    static final class FrameworkBar extends ActionBar {
        private final android.app.ActionBar mBar;

        FrameworkBar(android.app.ActionBar bar) {
            mBar = bar;
        }

        @Override
        public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
            mBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }

        @Override
        public void setDisplayShowHomeEnabled(boolean showHome) {
            mBar.setDisplayShowHomeEnabled(showHome);
        }

        @Override
        public void setTitle(CharSequence title) {
            mBar.setTitle(title);
        }
    }

    static final class ToolbarBar extends ActionBar {
        private final Toolbar mToolbar;

        ToolbarBar(Toolbar toolbar) {
            mToolbar = toolbar;
        }

        @Override
        public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        }

        @Override
        public void setDisplayShowHomeEnabled(boolean showHome) {
        }

        @Override
        public void setTitle(CharSequence title) {
            mToolbar.setTitle(title);
        }
    }
}
