/*
 * Checks the playlists page against rows written straight into musicdb. The tests cover the empty
 * placeholder, the list with an image collage per playlist, loading a playlist into the mix, and
 * the options dialog's rename, delete and cancel. Native graphics mode makes Robolectric draw real
 * pixels, so each collage is checked by reading pixel colours and comparing them with each sound's
 * own image.
 */
package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.frag;

import static cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.TestApp.click;
import static cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.TestApp.db;
import static cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.TestApp.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.R;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.TestApp;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.activity.MainActivity;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.notification.BackgroundSoundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaylistFragTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private PlaylistFrag playlists;

    private void start() {
        activity = TestApp.start().get();
        playlists = TestApp.pages(activity).playlistFrag;
    }

    /**
     * One musicdb row is one sound of a playlist; all rows sharing fullmusic form that playlist.
     */
    private void save(String playlist, String sound, int volume) {
        ContentValues values = new ContentValues();
        values.put("fullmusic", playlist);
        values.put("musicname", sound);
        values.put("volume", volume);
        db().insert("musicdb", null, values);
    }

    private void saveMix(String playlist, String... sounds) {
        for (String sound : sounds) {
            save(playlist, sound, 50);
        }
    }

    private View row(int position, int id) {
        return TestApp.row(playlists.recyclerViewplayer, position, id);
    }

    private Bitmap image(int position) {
        // Reads the bitmap the row's image view shows; the cast assumes a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) row(position, R.id.img_folder_play)).getDrawable()).getBitmap();
    }

    private int colour(int drawable) {
        // The top-left pixel of a sound's own image serves as its colour, so a collage pixel can
        // be matched to the sound drawn there.
        return BitmapFactory.decodeResource(app.getResources(), drawable).getPixel(0, 0);
    }

    private Dialog dialogAfterClicking(View view) {
        click(view);
        // The newest dialog shown, which after the click is the one it opened.
        return ShadowDialog.getLatestDialog();
    }

    private Cursor named(String playlist) {
        return db().rawQuery("SELECT * FROM musicdb WHERE fullmusic=?", new String[]{playlist});
    }

    @Test
    public void listShowsEachPlaylistWithACollageOfItsSoundsOrThePlaceholder() {
        start();
        // With no playlists, the placeholder shows and the list is hidden.
        assertTrue(shown(activity.findViewById(R.id.layout_play)));
        assertFalse(shown(playlists.recyclerViewplayer));

        saveMix("One", "Birds");
        saveMix("Two", "Rain", "Sea");
        saveMix("Three", "Rain", "Sea", "Ocean");
        saveMix("Five", "Rain", "Sea", "Ocean", "Frogs", "Birds");
        // Switching away and back reloads the list from the database.
        TestApp.pager(activity).setCurrentItem(1);
        TestApp.pager(activity).setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        assertFalse(shown(activity.findViewById(R.id.layout_play)));
        // Playlists appear in the order first saved, so Five is row 3.
        assertEquals(4, playlists.recyclerViewplayer.getAdapter().getItemCount());
        assertEquals("Five", ((TextView) row(3, R.id.text_folder_play)).getText().toString());

        // One sound fills the whole image.
        assertEquals(colour(R.drawable.bird), image(0).getPixel(30, 30));
        Bitmap two = image(1);
        // Two sounds split the image into a top half and a bottom half, with the first on top.
        assertEquals(colour(R.drawable.rain), two.getPixel(100, 50));
        assertEquals(colour(R.drawable.sea), two.getPixel(100, 150));
        Bitmap three = image(2);
        // With three sounds, the first two go down the left side, top then bottom, and the third
        // fills the right.
        assertEquals(colour(R.drawable.rain), three.getPixel(50, 50));
        assertEquals(colour(R.drawable.sea), three.getPixel(50, 150));
        assertEquals(colour(R.drawable.ocean), three.getPixel(150, 100));
        Bitmap four = image(3);
        // With five sounds, the first four take the quarters, left column then right, top then
        // bottom; the fifth is not checked.
        assertEquals(colour(R.drawable.rain), four.getPixel(50, 50));
        assertEquals(colour(R.drawable.sea), four.getPixel(50, 150));
        assertEquals(colour(R.drawable.ocean), four.getPixel(150, 50));
        assertEquals(colour(R.drawable.frogs), four.getPixel(150, 150));
        // The three cursors read here are closed once loading is done.
        assertTrue(playlists.cursor.isClosed() && playlists.cursor1.isClosed());
        assertTrue(((Cursor) TestApp.field(playlists.fAdapter, "cursor")).isClosed());
    }

    @Test
    public void loadReplacesTheMixStopsTheServiceAndMovesToThePlayer() {
        TestApp.addToMix("Frogs", 50);
        save("Night", "Birds", 30);
        save("Night", "Rain", 70);
        TestApp.serviceRuns(true);
        start();

        // Clicking the image loads Night. The service stops, the name is kept in preferences, and
        // tempmusic is replaced by Night's sounds in order, marked saved ("true") at their own
        // volumes, which drops Frogs.
        click(row(0, R.id.img_folder_play));
        assertEquals(BackgroundSoundService.class.getName(), TestApp.stoppedService());
        assertEquals("Night", app.getSharedPreferences("RelaxingMusic", Context.MODE_PRIVATE).getString("playlistname", ""));
        Cursor mix = db().rawQuery("SELECT titletemp, boolmusic, volumetemp FROM tempmusic ORDER BY IDtemp", null);
        assertEquals(2, mix.getCount());
        mix.moveToFirst();
        assertEquals("Birds", mix.getString(0));
        assertEquals("true", mix.getString(1));
        assertEquals(30, mix.getInt(2));
        mix.moveToNext();
        assertEquals("Rain", mix.getString(0));
        assertEquals(70, mix.getInt(2));

        // The pager then shows the player, with two sounds plus the add tile.
        assertEquals(1, TestApp.pager(activity).getCurrentItem());
        PlayerFrag player = TestApp.pages(activity).playerFrag;
        assertEquals(3, player.fAdapter.getItemCount());
        assertEquals("Rain", player.fAdapter.folderList.get(1).getTitle());
    }

    @Test
    public void renameRefusesAnApostropheKeepsTheNameWhenEmptyAndRenamesEveryRow() {
        saveMix("Night", "Birds", "Rain");
        start();

        // Opens the options dialog first; its rename item then opens the rename dialog, which is
        // read as the latest dialog.
        Dialog rename = dialogAfterClicking(dialogAfterClicking(row(0, R.id.option_dialog_play)).findViewById(R.id.rename_play));
        EditText name = rename.findViewById(R.id.file_input_play);
        assertEquals("Night", name.getText().toString());
        name.setText("Night's");
        // A name with an apostrophe is refused with a toast, and the dialog stays open with no row
        // renamed.
        click(rename.findViewById(R.id.ok_dialog));
        assertEquals(activity.getString(R.string.no_characters), ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());
        assertEquals(2, named("Night").getCount());

        name.setText("");
        // An empty name closes the dialog and keeps the old name.
        click(rename.findViewById(R.id.ok_dialog));
        assertFalse(rename.isShowing());
        assertEquals(2, named("Night").getCount());

        rename = dialogAfterClicking(dialogAfterClicking(row(0, R.id.option_dialog_play)).findViewById(R.id.rename_play));
        ((EditText) rename.findViewById(R.id.file_input_play)).setText("Deep sleep");
        // A valid name renames both rows and the list row.
        click(rename.findViewById(R.id.ok_dialog));
        assertEquals(0, named("Night").getCount());
        assertEquals(2, named("Deep sleep").getCount());
        assertEquals("Deep sleep", ((TextView) row(0, R.id.text_folder_play)).getText().toString());
    }

    @Test
    public void deleteRemovesThePlaylistAndCancelChangesNothing() {
        saveMix("Night", "Birds", "Rain");
        saveMix("Day", "Sea");
        start();

        Dialog options = dialogAfterClicking(row(0, R.id.option_dialog_play));
        // Cancel closes the options dialog and leaves both playlists.
        click(options.findViewById(R.id.cancel_item));
        assertFalse(options.isShowing());
        assertEquals(2, playlists.fAdapter.getItemCount());

        options = dialogAfterClicking(row(0, R.id.option_dialog_play));
        // Delete removes every row of Night only and closes the dialog, and Day moves up to row 0.
        click(options.findViewById(R.id.delete_play));
        assertFalse(options.isShowing());
        assertEquals(0, named("Night").getCount());
        assertEquals(1, named("Day").getCount());
        assertEquals(1, playlists.fAdapter.getItemCount());
        assertEquals("Day", ((TextView) row(0, R.id.text_folder_play)).getText().toString());
    }
}
