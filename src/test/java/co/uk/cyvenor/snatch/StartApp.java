package co.uk.cyvenor.snatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import co.uk.cyvenor.snatch.host.AppHost;

/**
 * The start command (see README): runs the app in Robolectric from its launcher, as a first-time user
 * starts it, with the stand-in server on this machine; prints what shows and writes target/start.png.
 * Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Runs for 10 s unless -Dstart.millis sets another time, e.g. 30000 for a slow start.
        AppHost host = new AppHost().launch(Long.getLong("start.millis", 10000L));
        System.out.println("---- on screen ----\n" + host.describe());
        // Drawn after describe, so both show the screen as it was at the end of the run.
        host.screenshot(new File("target/start.png"));
        System.out.println("screen written to target/start.png");
    }
}
