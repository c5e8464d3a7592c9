/*
 * Checks MainActivity's tab set-up and its shutdown rule. It expects three labelled pages whose
 * views all exist at once, and tabs that move the pager. It also expects StopService to start only
 * when the activity finishes, not when it is recreated.
 */
package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.R;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.TestApp;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.adapter.ViewPagerAdapter;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.service.StopService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithThreeTabbedPagesAndTabsSwitchPages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPagerAdapter adapter = (ViewPagerAdapter) pager.getAdapter();

        assertEquals(3, adapter.getCount());
        // Labels are checked in page order, so page 0 is the playlists, 1 the player and 2 the
        // library.
        String[] labels = {activity.getString(R.string.playlist), activity.getString(R.string.player), activity.getString(R.string.library)};
        for (int i = 0; i < 3; i++) {
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text);
            assertEquals(labels[i], label.getText().toString());
        }
        // All three views exist at once only because MainActivity keeps two pages off screen
        // besides the current one.
        assertNotNull(adapter.playlistFrag.getView());
        assertNotNull(adapter.playerFrag.getView());
        assertNotNull(adapter.libraryFrag.getView());

        tabs.getTabAt(2).select();
        // Idle so the selection has settled before the pager is read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void leavingTheAppForGoodStartsStopServiceButARotationDoesNot() {
        ActivityController<MainActivity> controller = TestApp.start();
        // Recreating mimics a rotation: isFinishing is false in onDestroy, so no service may have
        // been started.
        controller.recreate();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        // The adapter is read again from controller.get(), which now returns the new activity.
        ViewPagerAdapter restored = TestApp.pages(controller.get());
        assertNotNull(restored.playlistFrag.getView());
        assertNotNull(restored.playerFrag.getView());
        assertNotNull(restored.libraryFrag.getView());

        // Calling finish() before destroy makes isFinishing true, which is what lets onDestroy
        // start StopService.
        controller.get().finish();
        controller.pause().stop().destroy();
        assertEquals(StopService.class.getName(), TestApp.startedService());
    }
}
