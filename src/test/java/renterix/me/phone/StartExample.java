/*
 * Launches the app under Robolectric the way a user would and reports what ends up on screen.
 * start finds the application and launcher activity classes in the manifest and stops with a
 * message if either is missing from the build. It then runs the nested Screen test through
 * JUnitCore, passing the launcher name in a system property. Screen starts the launcher, runs the
 * started services, advances the main looper, and follows up to five activity handovers. It then
 * prints the front activity and its visible texts and draws the window to target/screen.png.
 */
package renterix.me.phone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (README): launches the manifest's launcher activity under Robolectric, lets the app's
 * own code run, prints the activity in front and the texts on its screen, and writes a picture of
 * the screen to target/screen.png. The app's services are hosted as Android would (ServiceHost).
 * Run it with: mvn -q test -Dtest=StartExample
 */
public class StartExample {

    @Test
    public void start() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        // Takes the android:name of the <application> tag, the class the app is created as.
        Matcher app = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        // The launcher is the first activity whose tag is directly followed by an intent-filter
        // that begins with the MAIN action; a filter with another element listed first would not
        // match.
        Matcher launcher = Pattern.compile("<activity[^>]*android:name=\"([^\"]+)\"[^>]*>\\s*<intent-filter>\\s*"
                + "<action android:name=\"android.intent.action.MAIN\"").matcher(manifest);
        // Both the application class and the launcher class must load, otherwise the run ends
        // quietly with a message instead of failing.
        for (String name : new String[] {app.find() ? app.group(1) : null, launcher.find() ? launcher.group(1) : null}) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                System.out.println(name + " is not in the build yet: the app can't start.");
                return;
            }
        }
        // Robolectric loads Screen in its own class loader: the name goes over as a system property.
        System.setProperty("start.launcher", launcher.group(1));
        // Screen runs as a separate JUnit run so that it gets its own Robolectric environment, and
        // its outcome comes back here as a Result.
        Result result = JUnitCore.runClasses(Screen.class);
        if (!result.wasSuccessful()) {
            // Only the first failure's stack trace is rethrown, which makes start fail with it.
            throw new AssertionError(result.getFailures().get(0).getTrace());
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void launch() throws Exception {
            // A phone as the app expects one: its storage mounted, and the maker's web service (on
            // loopback, -Drenterix.webservice=URL) in place of the internet.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            if (System.getProperty("renterix.webservice") == null) {
                // A value given on the command line takes precedence; this fixed loopback URL is
                // used only when none is given.
                System.setProperty("renterix.webservice", "http://127.0.0.1:1");
            }
            // Built before the launcher starts, so bindService calls made during its setup already
            // receive binders.
            ServiceHost services = new ServiceHost(RuntimeEnvironment.getApplication());
            // setup() runs the activity through create, start, resume and its first layout.
            Activity activity = Robolectric.buildActivity(Class.forName(System.getProperty("start.launcher")).asSubclass(Activity.class)).setup().get();
            // Let the app's own delays run out, and follow each screen it hands over to.
            for (int i = 0; i < 5; i++) {
                services.runStarted();
                // Advances the main looper clock by 5 s in each round, which lets delayed posts
                // such as a splash timeout fire.
                ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                // No activity started this round means the current one stays in front.
                if (next == null) {
                    break;
                }
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
            // One more second lets the last screen finish any short delays before it is read.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            System.out.println("In front: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // Fixed 480×800 exact measure specs, followed by layout over the same bounds, give the
            // tree a size to draw at; without them the decor view may be empty.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/screen.png");
        }

        /**
         * Walks depth first and skips every subtree that is not VISIBLE, so hidden or gone views
         * print nothing; each non-empty TextView is printed indented by two spaces.
         */
        private static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
