/*
 * Walks the app screen by screen. Each pass builds the activity named by the current intent and
 * prints it. It then runs ten seconds of the main looper's clock so delayed work fires, and
 * follows the first intent that activity started.
 */
package yuth.photo.text.on.photo.amblem.inc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): Robolectric, the app's host here, launches the manifest's launcher activity
 * with the manifest's Application, lets each screen run for ten seconds and follows the activity
 * of this app it starts, printing every screen reached. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Stops once a screen starts nothing, or starts an intent with no component set.
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("Screen reached: " + screen.getSimpleName() + " (" + activity.getTitle() + ")");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // Only the first started intent is followed; any others are left unread.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
