/*
 * Gathers the shared host set-up for the Robolectric tests. Every test that needs the real app
 * calls start, which gives every media source a playable description before driving MainActivity
 * through its full start-up. The database helpers write straight into the tables the app reads, so
 * a test can seed the mix before start or change it afterwards. The service helpers set or read
 * what Robolectric records about services, and the view helpers idle the main looper so posted
 * work has finished before a test asserts.
 */
package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.activity.MainActivity;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.adapter.ViewPagerAdapter;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.notification.BackgroundSoundService;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.sqlitedatabase.Musicdatabase;

import java.lang.reflect.Field;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Host set-up shared by the tests: media, services, the database and the started app. */
public final class TestApp {
    private TestApp() {
    }

    /** Starts MainActivity as the launcher does, after telling Robolectric about every sound. */
    public static ActivityController<MainActivity> start() {
        // Robolectric's media player fails when a source without media info is set; this provider
        // answers for any source with a length of 3600000 ms (one hour) and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static SQLiteDatabase db() {
        return new Musicdatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    public static void addToMix(String title, int volume) {
        ContentValues values = new ContentValues();
        values.put("titletemp", title);
        // The text "false" is what a sound added from the library gets, so seeded rows look like
        // unsaved additions.
        values.put("boolmusic", "false");
        values.put("volumetemp", volume);
        db().insert("tempmusic", null, values);
    }

    /** Robolectric reports a running service only when the test says so. */
    public static void serviceRuns(boolean runs) {
        // Only the component name is filled in; code listing running services sees
        // BackgroundSoundService exactly when runs is true, and an empty list otherwise.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(RuntimeEnvironment.getApplication(), BackgroundSoundService.class);
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setServices(runs ? Collections.singletonList(info) : Collections.emptyList());
    }

    public static String startedService() {
        // Takes and removes the oldest recorded start, so successive calls return successive
        // services; with none recorded the chain fails with a NullPointerException.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName();
    }

    public static String stoppedService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName();
    }

    public static ViewPager pager(MainActivity activity) {
        return activity.findViewById(R.id.viewpager);
    }

    public static ViewPagerAdapter pages(MainActivity activity) {
        return (ViewPagerAdapter) pager(activity).getAdapter();
    }

    public static void click(View view) {
        view.performClick();
        // Runs the work the click posted to the main looper, so its effects are visible to the
        // next assertion.
        ShadowLooper.idleMainLooper();
    }

    public static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** The value of a field that the app keeps to itself. */
    public static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, not its superclasses; a
            // missing name fails the test with an AssertionError.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The view with this id in the row at this position of a laid out list. */
    public static View row(RecyclerView list, int position, int id) {
        // Idling first lets the list lay out its rows; a position with no bound view holder yields
        // null and then a NullPointerException.
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
