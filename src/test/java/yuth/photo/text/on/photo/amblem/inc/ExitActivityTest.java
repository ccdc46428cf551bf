/*
 * Robolectric tests for ExitActivity, which lists other apps fetched from a local MoreAppsServer
 * and links each one to its store page. setUp starts the server on a stub data folder and routes
 * AsyncTask work into tasks instead of running it. Each test can therefore set serverUrl on the
 * built activity before draining the queue and idling the main looper. tearDown stops the server
 * after every test.
 */
package yuth.photo.text.on.photo.amblem.inc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import moreapps.MoreAppsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    MoreAppsServer server;
    ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        server = MoreAppsServer.start(0, new File("stubs/moreapps"));
        // Queuing means no fetch runs during setup, so it can only reach the server after
        // serverUrl is set.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The list of other apps, asking before the store page; No returns home. */
    @Test
    public void listsOtherAppsAndNoReturnsHome() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Must be set before the queued tasks run, since they do the fetching.
        exit.serverUrl = server.url();
        while (!tasks.isEmpty()) tasks.poll().run();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = exit.findViewById(R.id.listView_exit);
        // Maps each expected app name to its package suffix; the list is compared as a set, so row
        // order is not checked.
        Map<String, String> others = Map.of("Sample Collage Maker", "collage", "Sample Photo Frames", "frames", "Sample Sticker Pack", "stickers");
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(name(list, i).getText().toString());
        }
        assertEquals(others.keySet(), names);

        // Whatever name row 1 holds, confirming the prompt must open the market URI ending in that
        // app's suffix.
        String asked = name(list, 1).getText().toString();
        list.getAdapter().getView(1, null, list).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to open " + asked + " in Google Play Store?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=example.moreapps." + others.get(asked), shadowOf(exit).getNextStartedActivity().getDataString());

        // The No button starts Activity_First and finishes the exit screen.
        exit.findViewById(R.id.no).performClick();
        assertEquals(Activity_First.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }

    /** An icon shows the placeholder while it loads and when it can't be loaded. */
    @Test
    public void missingIconShowsPlaceholder() throws Exception {
        File data = folder.newFolder();
        // The entry names an icon file that is not in the folder, so the load has to fail.
        Files.write(new File(data, "apps.txt").toPath(), List.of("Sample Card Maker|example.moreapps.cards|missing.png"));
        // The server is restarted on the new folder; tearDown then stops this new one.
        server.stop();
        server = MoreAppsServer.start(0, data);
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.serverUrl = server.url();
        while (!tasks.isEmpty()) tasks.poll().run();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = exit.findViewById(R.id.listView_exit);
        ImageView icon = list.getAdapter().getView(0, null, list).findViewById(R.id.exit_page_appicon);
        Drawable loading = icon.getDrawable();
        assertEquals(R.drawable.exit_sample_loading, shadowOf(loading).getCreatedFromResId());
        // The icon load is not among the queued tasks, so the loop polls up to 100 times, 50 ms
        // apart (about 5 s), until the drawable changes.
        for (int i = 0; i < 100 && icon.getDrawable() == loading; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A new drawable replaces the first, yet it is still built from the loading placeholder.
        assertNotSame(loading, icon.getDrawable());
        assertEquals(R.drawable.exit_sample_loading, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    static TextView name(ListView list, int row) {
        return list.getAdapter().getView(row, null, list).findViewById(R.id.exit_page_appname);
    }

    /** Without a network the alert shows and nothing is fetched. */
    @Test
    public void noNetworkShowsAlert() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection: the alert shows and no task is queued.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(ExitActivity.class).setup();
        assertEquals("Please Connect Internet !!!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(tasks.isEmpty());
    }
}
