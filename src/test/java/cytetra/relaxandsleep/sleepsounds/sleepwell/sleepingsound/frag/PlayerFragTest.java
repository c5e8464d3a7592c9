/*
 * Exercises the player page against the database, services, notification and timer it works with.
 * A sound started alone plays in the fragment at a gain computed from its stored volume. With the
 * whole mix running, BackgroundSoundService plays it instead, and the tests check how control
 * passes between them: through starting and stopping sounds, the Play and Stop buttons, the
 * notification's stop and the timer ending. Other tests cover the volume seek bar, deleting a
 * sound, and saving the mix as a playlist with its added mark.
 */
package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.frag;

import static cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.TestApp.addToMix;
import static cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.TestApp.click;
import static cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.TestApp.db;
import static cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.TestApp.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.R;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.TestApp;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.activity.MainActivity;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.notification.BackgroundSoundService;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerFragTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private PlayerFrag player;

    private void start() {
        activity = TestApp.start().get();
        player = TestApp.pages(activity).playerFrag;
    }

    private View row(int position, int id) {
        // Rows are looked up in the fragment's own list, after an idle so they are laid out.
        return TestApp.row(player.recyclerViewplayer, position, id);
    }

    private MediaPlayer sound(int position) {
        // Reads the player currently held by the row's Folder; a new player replaces the old one
        // on each play, so tests call this again after every start.
        return player.fAdapter.folderList.get(position).getMediaPlayer();
    }

    /** The gain that the app gives a volume from 0 to 100. */
    private static float gain(int volume) {
        // Maps 0 to 100 onto a logarithmic gain: 0 gives 1 - ln100/ln100 = 0, 50 gives 1 -
        // 3.912/4.605 ≈ 0.151, and 80 gives 1 - 2.996/4.605 ≈ 0.349. At 100 the log of zero is
        // negative infinity, so the result is infinite.
        return 1 - (float) (Math.log(100 - volume) / Math.log(100));
    }

    /** A user's drag of a row's seek bar to this volume. */
    private static void drag(SeekBar seekBar, int volume) {
        // The listener is taken from the shadow, and its three callbacks are called in a real
        // drag's order around setting the progress, with fromUser true.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(volume);
        listener.onProgressChanged(seekBar, volume, true);
        listener.onStopTrackingTouch(seekBar);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Starts the service through its controller with a 15-minute timer, as Play leaves it. */
    private BackgroundSoundService playingFor15Minutes() {
        // Play stores the timer in this preferences file under "time". The service is then built
        // and started directly, because Robolectric only records a startService call and never
        // runs the service.
        app.getSharedPreferences("RelaxingMusic", Context.MODE_PRIVATE).edit().putInt("time", 15).apply();
        BackgroundSoundService service = Robolectric.buildService(BackgroundSoundService.class).create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper();
        // Play was not clicked, so its buttons are switched by hand to the state Play would leave.
        PlayerFrag.play_list.setVisibility(View.GONE);
        PlayerFrag.stop_list.setVisibility(View.VISIBLE);
        return service;
    }

    @Test
    public void mixListShowsEachSoundThenTheAddTileThatOpensTheLibrary() {
        addToMix("Birds", 50);
        addToMix("Rain", 50);
        start();
        // Two sounds plus a trailing add tile.
        assertEquals(3, player.recyclerViewplayer.getAdapter().getItemCount());
        assertEquals("Birds", ((TextView) row(0, R.id.text_folder)).getText().toString());
        assertEquals("Rain", ((TextView) row(1, R.id.text_folder)).getText().toString());
        assertTrue(shown(row(0, R.id.llPlay)));
        // The last row hides the sound controls and shows the add tile, whose button opens the
        // library page.
        assertFalse(shown(row(2, R.id.llSound)));
        assertTrue(shown(row(2, R.id.llAdd)));

        click(row(2, R.id.add_folder));
        assertEquals(2, TestApp.pager(activity).getCurrentItem());
    }

    @Test
    public void soundsPlayAloneUntilAllAreStartedThenTheServiceTakesOver() {
        addToMix("Birds", 50);
        addToMix("Rain", 80);
        start();
        click(row(0, R.id.play_folder));
        MediaPlayer birds = sound(0);
        assertTrue(birds.isPlaying());
        assertTrue(birds.isLooping());
        // Played alone, the sound runs in the fragment, looping, at gain(50) ≈ 0.151 on the left
        // channel.
        assertEquals(gain(50), shadowOf(birds).getLeftVolume(), 1e-6);
        assertTrue(shown(row(0, R.id.llStop)));

        click(row(0, R.id.stop_folder));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(birds).getState());
        assertTrue(shown(row(0, R.id.llPlay)));
        // Stopping a lone sound releases it without starting any service.
        assertNull(shadowOf(app).peekNextStartedService());

        click(row(0, R.id.play_folder));
        birds = sound(0);
        // Leaving the player page and coming back also releases the lone sound.
        TestApp.pager(activity).setCurrentItem(2);
        TestApp.pager(activity).setCurrentItem(1);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(birds).getState());
        assertTrue(shown(row(0, R.id.llPlay)));

        click(row(0, R.id.play_folder));
        birds = sound(0);
        // With two sounds in the mix, starting the second while the first plays hands both to the
        // service: the fragment's player is released and the Stop button shows.
        click(row(1, R.id.play_folder));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(birds).getState());
        assertEquals(BackgroundSoundService.class.getName(), TestApp.startedService());
        assertTrue(shown(PlayerFrag.stop_list));
    }

    @Test
    public void stoppingOneSoundWhileTheServicePlaysRestartsTheOthersAtTheirOwnVolume() {
        addToMix("Birds", 50);
        addToMix("Rain", 80);
        addToMix("Ocean", 20);
        // When the service is reported as running before start, the page opens in its playing
        // state.
        TestApp.serviceRuns(true);
        start();
        assertTrue(shown(PlayerFrag.stop_list));
        assertTrue(shown(row(0, R.id.llStop)));

        // Stopping one sound stops the service and restarts the other two in the fragment, each at
        // its own gain: 80 gives about 0.349, and 20 gives 1 - ln80/ln100 ≈ 0.048.
        click(row(0, R.id.stop_folder));
        assertEquals(BackgroundSoundService.class.getName(), TestApp.stoppedService());
        assertTrue(sound(1).isPlaying());
        assertEquals(gain(80), shadowOf(sound(1)).getLeftVolume(), 1e-6);
        assertEquals(gain(20), shadowOf(sound(2)).getLeftVolume(), 1e-6);
        assertTrue(shown(row(0, R.id.llPlay)));
        assertTrue(shown(row(1, R.id.llStop)));
    }

    @Test
    public void draggingTheVolumeStoresItAndAppliesItToThePlayingSound() {
        addToMix("Birds", 50);
        addToMix("Rain", 50);
        start();
        // The sound button swaps the row's title for its seek bar.
        click(row(0, R.id.sound_folder));
        SeekBar seekBar = (SeekBar) row(0, R.id.seekbar_folder);
        assertTrue(shown(seekBar));
        assertFalse(shown(row(0, R.id.text_folder)));

        // A drag before playing sets the gain the next play uses.
        drag(seekBar, 80);
        click(row(0, R.id.play_folder));
        assertEquals(gain(80), shadowOf(sound(0)).getLeftVolume(), 1e-6);

        // A drag during play both stores the new volume in tempmusic and changes the live player's
        // gain.
        drag(seekBar, 90);
        Cursor volume = db().rawQuery("SELECT volumetemp FROM tempmusic WHERE titletemp=?", new String[]{"Birds"});
        volume.moveToFirst();
        assertEquals(90, volume.getInt(0));
        assertEquals(gain(90), shadowOf(sound(0)).getLeftVolume(), 1e-6);
    }

    @Test
    public void deleteRemovesTheSoundAndTheSavedMarkButNotWhileTheServiceRuns() {
        addToMix("Birds", 50);
        addToMix("Rain", 50);
        start();
        // Saving the mix swaps the save button for the added mark, which the later delete must
        // undo.
        click(PlayerFrag.adddb);
        assertTrue(shown(PlayerFrag.addeddb));

        TestApp.serviceRuns(true);
        click(row(0, R.id.delete_folder));
        // While the service runs, delete only shows a toast, and the list keeps two sounds plus
        // the add tile.
        assertEquals(activity.getString(R.string.service_runnung), ShadowToast.getTextOfLatestToast());
        assertEquals(3, player.fAdapter.getItemCount());

        TestApp.serviceRuns(false);
        click(row(0, R.id.delete_folder));
        // Once the service stops, Birds is gone, Rain is back to unsaved "false", and the save
        // button returns.
        Cursor rows = db().rawQuery("SELECT titletemp, boolmusic FROM tempmusic", null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("Rain", rows.getString(0));
        assertEquals("false", rows.getString(1));
        assertEquals(2, player.fAdapter.getItemCount());
        assertTrue(shown(PlayerFrag.adddb));
        assertFalse(shown(PlayerFrag.addeddb));
    }

    @Test
    public void playPostsTheNotificationAndStartsTheServiceWithThePickedTimer() {
        addToMix("Birds", 50);
        start();
        // The timer button shows the picker and its off button; off hides the picker again.
        click(PlayerFrag.timer);
        assertTrue(shown(player.number_lay));
        assertTrue(shown(PlayerFrag.timer_off));
        click(PlayerFrag.timer_off);
        assertFalse(shown(player.number_lay));

        // Picker index 0 is stored as "numberpicker" and turned into a "time" of 15; later, index
        // 5 gives 90.
        player.numberPicker.setValue(0);
        click(PlayerFrag.play_list);
        SharedPreferences settings = app.getSharedPreferences("RelaxingMusic", Context.MODE_PRIVATE);
        assertEquals(0, settings.getInt("numberpicker", -1));
        assertEquals(15, settings.getInt("time", -1));
        assertEquals(BackgroundSoundService.class.getName(), TestApp.startedService());
        assertTrue(shown(PlayerFrag.stop_list));
        assertFalse(shown(PlayerFrag.play_list));

        // Play posts notification id 0 as ongoing, with the custom layout.
        Notification notification = shadowOf(notifications()).getNotification(0);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(R.layout.custom_notifiaction, notification.contentView.getLayoutId());
        // Applying the RemoteViews inflates real views, so its stop image can be clicked. A
        // service is built first because Robolectric never ran the one Play asked for.
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        ServiceController<BackgroundSoundService> service = Robolectric.buildService(BackgroundSoundService.class).create().startCommand(0, 1);
        click(shown.findViewById(R.id.imagenotiright));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // A second activity reads the saved picker index back.
        PlayerFrag again = TestApp.pages(TestApp.start().get()).playerFrag;
        assertEquals(0, again.numberPicker.getValue());
        again.numberPicker.setValue(5);
        click(PlayerFrag.play_list);
        assertEquals(90, settings.getInt("time", -1));
    }

    @Test
    public void playAndSaveWithAnEmptyMixOnlyAskForMusic() {
        start();
        click(PlayerFrag.play_list);
        assertEquals(activity.getString(R.string.add_music), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedService());
        assertNull(shadowOf(notifications()).getNotification(0));
        // Clears the recorded toasts so the next check sees only the save button's toast.
        ShadowToast.reset();
        click(PlayerFrag.adddb);
        assertEquals(activity.getString(R.string.add_music), ShadowToast.getTextOfLatestToast());
        assertEquals(0, db().rawQuery("SELECT * FROM musicdb", null).getCount());

        BackgroundSoundService service = playingFor15Minutes();
        assertTrue(service.folderList.isEmpty());
        // Even with nothing to play, the service stops itself when the 15-minute timer runs out.
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void serviceLoopsTheMixUntilTheTimerEndsAndThePlayerShowsIt() {
        addToMix("Birds", 50);
        addToMix("Rain", 80);
        start();
        // The test posts this under id 0, so its absence at the end shows the service cancels that
        // notification.
        notifications().notify(0, new Notification());
        BackgroundSoundService service = playingFor15Minutes();
        MediaPlayer birds = service.folderList.get(0).getMediaPlayer();
        MediaPlayer rain = service.folderList.get(1).getMediaPlayer();
        assertTrue(birds.isPlaying() && rain.isPlaying() && birds.isLooping() && rain.isLooping());
        assertEquals(gain(50), shadowOf(birds).getLeftVolume(), 1e-6);
        assertEquals(gain(80), shadowOf(rain).getLeftVolume(), 1e-6);
        assertTrue(shown(row(0, R.id.llStop)));

        // One minute short of the timer the mix still plays. The last minute ends it, releasing
        // both players, stopping the service and resetting the page's buttons.
        ShadowLooper.idleMainLooper(14, TimeUnit.MINUTES);
        assertTrue(birds.isPlaying());
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(birds).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(rain).getState());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(notifications()).getNotification(0));
        assertTrue(shown(PlayerFrag.play_list));
        assertFalse(shown(PlayerFrag.stop_list));
    }

    @Test
    public void theNotificationStopEndsTheServiceAndThePlayerShowsPlay() {
        addToMix("Birds", 50);
        start();
        BackgroundSoundService service = playingFor15Minutes();

        // The notification's stop arrives as a broadcast with the action "myFilter"; the service
        // and the page both react to it.
        app.sendBroadcast(new Intent("myFilter"));
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shown(PlayerFrag.play_list));
        assertTrue(shown(row(0, R.id.llPlay)));
    }

    @Test
    public void stopEndsTheServiceAndShowsTheListAsNotPlaying() {
        addToMix("Birds", 50);
        TestApp.serviceRuns(true);
        start();
        assertTrue(shown(row(0, R.id.llStop)));
        // Stop stops the service and turns the row back to its play state.
        click(PlayerFrag.stop_list);
        assertEquals(BackgroundSoundService.class.getName(), TestApp.stoppedService());
        assertTrue(shown(PlayerFrag.play_list));
        assertTrue(shown(row(0, R.id.llPlay)));
    }

    @Test
    public void saveCopiesTheMixIntoAPlaylistAndAddedUndoesTheMark() {
        addToMix("Birds", 50);
        addToMix("Rain", 70);
        start();
        TestApp.pager(activity).setCurrentItem(1);
        // Saving writes one musicdb row per sound, grouped under the titles joined with commas in
        // mix order, with each sound's name and volume; the last row is Rain at 70.
        click(PlayerFrag.adddb);
        Cursor saved = db().rawQuery("SELECT fullmusic, musicname, volume FROM musicdb ORDER BY IDt", null);
        assertEquals(2, saved.getCount());
        saved.moveToLast();
        assertEquals("Birds,Rain", saved.getString(0));
        assertEquals("Rain", saved.getString(1));
        assertEquals(70, saved.getInt(2));
        // No mix row stays unsaved, the added mark shows, and the pager moves to page 0, the
        // playlists.
        assertEquals(0, db().rawQuery("SELECT * FROM tempmusic WHERE boolmusic='false'", null).getCount());
        assertTrue(shown(PlayerFrag.addeddb));
        assertEquals(0, TestApp.pager(activity).getCurrentItem());

        TestApp.pager(activity).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(PlayerFrag.addeddb));
        // A newly added, unsaved sound brings the save button back when the page is shown again.
        addToMix("Sea", 50);
        TestApp.pager(activity).setCurrentItem(0);
        TestApp.pager(activity).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(PlayerFrag.adddb));

        click(PlayerFrag.addeddb);
        // Clicking the added mark sets every mix row back to unsaved and shows the save button.
        assertEquals(0, db().rawQuery("SELECT * FROM tempmusic WHERE boolmusic='true'", null).getCount());
        assertTrue(shown(PlayerFrag.adddb));
    }
}
