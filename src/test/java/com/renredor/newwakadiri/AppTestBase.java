package com.renredor.newwakadiri;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import saccoserver.SaccoServer;

/** Starts a fresh server stand-in for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected SaccoServer server;
    protected Path serverFiles;
    protected GlobalVar app;

    @Before
    public void startServer() throws Exception {
        serverFiles = Files.createTempDirectory("sacco-files");
        server = new SaccoServer(0, Paths.get("stubs/server/saccoserver/seed.txt"), serverFiles);
        System.setProperty("sacco.server", server.url());
        app = (GlobalVar) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (server replies arrive on it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(getMainLooper()).idle();
        }
    }

    /** What a login leaves behind for this member: GlobalVar's user and holdval's values. */
    protected void loggedIn(String userId, String admin) {
        app.setUserId(userId);
        app.setLogIns("1");
        DbSql dbSql = new DbSql(app);
        dbSql.setVal("UserId", userId);
        dbSql.setVal("State", "A");
        dbSql.setVal("admin", admin);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the list has that many rows and lays them out. */
    protected static RecyclerView rows(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return list;
    }

    /** Scrolls the list through a window one pixel high to its end, and back to its top if asked, so its row views are reused for other rows. */
    protected static void scrollThrough(RecyclerView list, boolean back) {
        list.setItemViewCacheSize(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1);
        list.scrollBy(0, 100000);
        if (back) list.scrollBy(0, -100000);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
    }
}
