/*
 * Drives the library page through its real views. The tests cover previewing sounds one at a time,
 * and adding a sound to the mix in the database so that it shows an added mark instead of the add
 * button. They also check that those marks come back from the database at start, after a delete on
 * the player page, and after a broadcast to MyReceiver.
 */
package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.frag;

import static cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.TestApp.addToMix;
import static cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.TestApp.db;
import static cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.TestApp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;

import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.R;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.TestApp;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.activity.MainActivity;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.service.MyReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragTest {
    /**
     * Set by start; tests that seed the database do so before calling it, so the pages read the
     * seeded rows while they are created.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private LibraryFrag library;

    private void start() {
        controller = TestApp.start();
        activity = controller.get();
        library = TestApp.pages(activity).libraryFrag;
    }

    private void click(int id) {
        TestApp.click(activity.findViewById(id));
    }

    private boolean shown(int id) {
        return TestApp.shown(activity.findViewById(id));
    }

    @Test
    public void previewPlaysOneSoundAtATimeUntilStoppedOrLeft() {
        start();
        click(R.id.bird_play);
        // library.mp is replaced on each preview, so the first player is kept here to check its
        // release after the next one starts.
        MediaPlayer birds = library.mp;
        assertTrue(birds.isPlaying());
        assertTrue(birds.isLooping());
        // The preview plays the raw resource through an android.resource URI built from the
        // package name and the resource id.
        assertEquals(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + R.raw.birds),
                shadowOf(birds).getDataSource());
        assertTrue(shown(R.id.bird_stop));
        assertFalse(shown(R.id.bird_play));

        click(R.id.cat_play);
        // END is the state a released player reaches, so starting the cat preview released the
        // birds player and put its play button back.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(birds).getState());
        assertTrue(shown(R.id.bird_play));
        assertTrue(library.mp.isPlaying());

        click(R.id.cat_stop);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(library.mp).getState());
        assertTrue(shown(R.id.cat_play));
        assertFalse(shown(R.id.cat_stop));

        click(R.id.sea_play);
        MediaPlayer sea = library.mp;
        // Pausing the activity is enough to release a running preview and reset its button.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sea).getState());
        assertTrue(shown(R.id.sea_play));
    }

    @Test
    public void addInsertsTheSoundMarksItAndMovesToThePlayer() {
        start();
        click(R.id.thundrarin_add);
        Cursor row = db().rawQuery("SELECT titletemp, boolmusic, volumetemp FROM tempmusic", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals("Thunder Rain", row.getString(0));
        assertEquals("false", row.getString(1));
        // A sound added from the library goes in unsaved ("false") at volume 50, and the pager
        // then moves to page 1, the player.
        assertEquals(50, row.getInt(2));
        assertTrue(shown(R.id.thundrrain_added));
        assertFalse(shown(R.id.thundrarin_add));
        assertEquals(1, TestApp.pager(activity).getCurrentItem());
    }

    @Test
    public void marksComeBackOnStartAndGoWithADeleteInThePlayer() {
        addToMix("Thunder Rain", 50);
        addToMix("Birds", 50);
        start();
        assertTrue(shown(R.id.thundrrain_added));
        assertFalse(shown(R.id.thundrarin_add));
        assertTrue(shown(R.id.bird_added));
        assertTrue(shown(R.id.cat_add));

        // Row 0 of the player list is Thunder Rain, the first row inserted, so only its mark
        // reverts while Birds keeps its added mark.
        TestApp.click(row(activity.findViewById(R.id.player_recyclerView), 0, R.id.delete_folder));
        assertTrue(shown(R.id.thundrarin_add));
        assertFalse(shown(R.id.thundrrain_added));
        assertTrue(shown(R.id.bird_added));
    }

    @Test
    public void myReceiverRefreshesTheMarksFromTheMix() {
        start();
        addToMix("Ocean", 50);
        // An explicit broadcast to MyReceiver, then an idle so the receiver runs; the row added
        // after start must now show as added.
        activity.sendBroadcast(new Intent(activity, MyReceiver.class));
        ShadowLooper.idleMainLooper();
        assertTrue(shown(R.id.ocean_added));
        assertFalse(shown(R.id.ocean_add));
    }
}
