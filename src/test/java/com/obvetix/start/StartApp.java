package com.obvetix.start;

import android.app.Activity;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.PhoneHost;
import com.obvetix.testsupport.ScreenDump;
import engineer.jsp.DashcamTestSupport;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: boots the app under Robolectric as a phone would (the host creates
 * BaseApplication and the manifest's launcher activity; the app's own flow runs on) with the
 * backend stand-in listening on the obvetix.server address and the dash-cam stand-in on the
 * obvetix.dashcam.* settings (the recorder of the seeded user's first car), then writes what the screen shows to
 * target/start/screen.txt (visible view tree with texts) and target/start/screen.png. The app's
 * preferences are kept in target/start/shared_prefs between runs, as a phone keeps them: the first
 * run shows the guide, later runs the main screen (delete that folder for a first run again).
 *
 * Run: mvn -B test-compile exec:exec@start   (its name keeps it out of the test suite)
 * -Dstart.ms=N lets N ms of phone time pass before the screen is written (default 10000);
 * -Dobvetix.server=http://127.0.0.1:PORT puts the backend stand-in on another port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        File dir = new File(System.getProperty("start.dir", "target/start"));
        File kept = new File(dir, "shared_prefs");
        File prefs = RuntimeEnvironment.getApplication().getSharedPreferencesPath("any").getParentFile();
        copy(kept, prefs); // the phone's storage from the last run, if any
        AppTestSupport.backend();
        DashcamTestSupport.deviceStorage(); // starts the dash-cam stand-in unless it already serves
        PhoneHost phone = new PhoneHost();
        phone.launch();
        Activity shown = phone.run(Long.getLong("start.ms", 10000));
        if (shown == null) {
            throw new AssertionError("the app closed every screen");
        }
        ScreenDump.write(shown, new File(dir, "screen.txt"), new File(dir, "screen.png"));
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null);
        copy(prefs, kept); // kept for the next run
        System.out.println(ScreenDump.tree(shown));
        System.out.println("written: " + new File(dir, "screen.txt") + ", " + new File(dir, "screen.png"));
    }

    private static void copy(File from, File to) throws IOException {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File f : files) {
            Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
