/*
 * Plays any one of 26 looping sound clips and lets the user save sounds to the tempmusic table.
 * The fragment keeps each sound's add/added buttons in step with the rows already in that table.
 * The play, stop and add buttons all report to one onClick, which switches on the view id. Play
 * starts a looping MediaPlayer for a raw clip, stop stops and releases it, and add inserts a row
 * (title, "false", volume 50) and then moves the activity's ViewPager to index 1. clicked_id holds
 * the stop button of the looping sound, and a new play clicks that button first, so at most one
 * clip loops at a time; onPause and onStop click it too. checkstates reads every row and calls
 * setstates for each title; it needs the buttons and the sql handle that onCreateView sets up, and
 * it runs again from onStart and setUserVisibleHint.
 */
package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.frag;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.R;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.adapter.Folder;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.sqlitedatabase.Musicdatabase;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own buttons, so one onClick handles all 78 wired buttons: 26
 * play, 26 stop and 26 add.
 */
public class LibraryFrag extends Fragment implements View.OnClickListener {
    /**
     * Play/stop pairs, one per sound. onClick hides one button of the pair and shows the other, so
     * the visible button tells which action the next tap will take.
     */
    Button cricket, cricket_stop,cat,cat_stop,birds,birds_stop,seagulls,seagulls_stop,frog,frog_stop,campfire,campfire_stop,fireplace,fireplace_stop,amazone,amazone_stop,forestrain,forestrain_stop,
            rainroof,rainroof_stop,rain,rain_stop,steady,steady_stop,mediumthunder,mediumthunder_stop,thunderrain,thunderrain_stop,windstrom,windstrom_stop,metroname,metroname_stop,organs,organs_stop,
            japanese,japanese_stop,guitar,guitar_stop,hugewaterfall,hugewaterfall_stop,ocean,ocean_stop,sea,sea_stop,waterstream,waterstream_stop,waterfall,waterfall_stop,whitenoise,whitenoise_stop,
            bluenoise,bluenoise_stop;

    /**
     * Pictures for the 26 sounds. Glide fills each one once per view in onCreateView, and nothing
     * in this class changes them afterwards.
     */
    ImageView cricket_img,cat_img,birds_img,seagulls_img,frog_img,campfire_img,fireplace_img,amazone_img,forestrain_img,rainroof_img,rain_img,steady_img,mediumthunder_img,thunderrain_img,
            windstrom_img,metroname_img,organs_img,japanese_img,guitar_img,hugewaterfall_img,ocean_img,sea_img,waterstream_img,waterfall_img,whitenoise_img,bluenoise_img;
    /**
     * These add/added pairs are static, so other code can flip them without holding this fragment.
     * Each onCreateView overwrites them with the buttons of the newest view. setstates and
     * setstatesafterdelete toggle the same pairs.
     */
    public static Button cricket_add,cricket_added,cat_add,cat_added,birds_add,birds_added,seagulls_add,seagulls_added,frog_add,frog_added,campfire_add,campfire_added,fireplace_add,fireplace_added,amazone_add,amazone_added,
            forestrain_add,forestrain_added,rainroof_add,rainroof_added,rain_add,rain_added,steady_add,steady_added,mediumthunder_add,mediumthunder_added,thunderrain_add,thunderrain_added,
            windstrom_add,windstrom_added,metroname_add,metroname_added,organs_add,organs_added,japanese_add,japanese_added,guitar_add,guitar_added,hugewaterfall_add,hugewaterfall_added,
            ocean_add,ocean_added,sea_add,sea_added,waterstream_add,waterstream_added,waterfall_add,waterfall_added,whitenoise_add,whitenoise_added,bluenoise_add,bluenoise_added;
    /**
     * Player from the latest play tap. A new play replaces this reference, so an older player can
     * only be stopped by the stop click that runs before the replacement.
     */
    MediaPlayer mp;
    /**
     * Raw resource id picked by the last play tap. Each play case sets it just before
     * MediaPlayer.create reads it.
     */
    int rawid;
    /**
     * Found in the hosting activity's view tree rather than in this fragment's view. Every add
     * case moves it to index 1.
     */
    ViewPager viewPager;
    /**
     * One ContentValues shared by every add tap. Each tap puts the same three keys, so each put
     * overwrites the previous tap's value and no stale column reaches the next insert.
     */
    ContentValues can;
    /**
     * Stop button of the sound that is looping now, or null. The play cases, onPause and onStop
     * end playback by calling performClick on it.
     */
    public Button clicked_id = null;

    /**
     * Holds the result of the latest tempmusic query run by checkstates.
     */
    Cursor cursor;
    /**
     * Built only while sql is still null, so it is created once per fragment instance.
     */
    Musicdatabase musicdatabase;
    /**
     * Opened in onCreateView and shared by checkstates and the add cases, so both need the first
     * view to exist before they run.
     */
    public SQLiteDatabase sql;
    Folder folder;
    /**
     * Replaced by a new empty list at the start of each checkstates call.
     */
    public List<Folder> folderList ;
    /**
     * A PlayerFrag made with new in onCreateView. The only use here is the bird add case, which
     * sets the visibility of its addeddb and adddb fields.
     */
    PlayerFrag playerFrag ;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // checkstates needs sql and the add/added buttons, which exist only after onCreateView has
        // run, so a hint that comes before the view is skipped; onCreateView then checks itself.
        if (isVisibleToUser && sql != null) {
            checkstates();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Steps run in a fixed order: bind every button and picture, load the pictures, open the
     * database the first time, then sync the add/added pairs with the table. checkstates comes
     * last because it needs both the buttons and sql.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // container is passed only so the root's layout params are resolved against it.
        View view = inflater.inflate(R.layout.library_frag,container,false);

        // Layout ids do not all follow the field names. Fireplace uses playfire_play, rainroof
        // uses raincar_play, forestrain uses forest_play and metroname uses metronam_play.
        birds = view.findViewById(R.id.bird_play);
        cat = view.findViewById(R.id.cat_play);
        cricket = view.findViewById(R.id.cricket_play);
        frog = view.findViewById(R.id.frog_play);
        seagulls = view.findViewById(R.id.seagulls_play);
        campfire = view.findViewById(R.id.campfire_play);
        fireplace = view.findViewById(R.id.playfire_play);
        amazone = view.findViewById(R.id.amazone_play);
        forestrain = view.findViewById(R.id.forest_play);
        rainroof = view.findViewById(R.id.raincar_play);
        rain = view.findViewById(R.id.rain_play);
        steady = view.findViewById(R.id.steady_play);
        mediumthunder = view.findViewById(R.id.med_thunder_play);
        thunderrain = view.findViewById(R.id.thunder_rain_play);
        windstrom = view.findViewById(R.id.wind_strom_play);
        metroname = view.findViewById(R.id.metronam_play);
        organs = view.findViewById(R.id.organ_play);
        japanese = view.findViewById(R.id.japanese_play);
        guitar = view.findViewById(R.id.guitar_play);
        hugewaterfall = view.findViewById(R.id.huge_water_play);
        ocean = view.findViewById(R.id.ocean_play);
        sea = view.findViewById(R.id.sea_play);
        waterstream = view.findViewById(R.id.water_stream_play);
        waterfall = view.findViewById(R.id.waterfall_play);
        whitenoise = view.findViewById(R.id.white_noise_play);
        bluenoise = view.findViewById(R.id.blue_noise_play);

        // Stop ids mirror the play ids with a _stop ending, including playfire_stop, raincar_stop,
        // forest_stop and metronam_stop. The stop cases in onClick match on these ids.
        birds_stop = view.findViewById(R.id.bird_stop);
        cat_stop = view.findViewById(R.id.cat_stop);
        cricket_stop = view.findViewById(R.id.cricket_stop);
        frog_stop = view.findViewById(R.id.frog_stop);
        seagulls_stop = view.findViewById(R.id.seagulls_stop);
        campfire_stop = view.findViewById(R.id.campfire_stop);
        fireplace_stop = view.findViewById(R.id.playfire_stop);
        amazone_stop = view.findViewById(R.id.amazone_stop);
        forestrain_stop = view.findViewById(R.id.forest_stop);
        rainroof_stop = view.findViewById(R.id.raincar_stop);
        rain_stop = view.findViewById(R.id.rain_stop);
        steady_stop = view.findViewById(R.id.steady_stop);
        mediumthunder_stop = view.findViewById(R.id.med_thunder_stop);
        thunderrain_stop = view.findViewById(R.id.thunder_rain_stop);
        windstrom_stop = view.findViewById(R.id.wind_strom_stop);
        metroname_stop = view.findViewById(R.id.metronam_stop);
        organs_stop = view.findViewById(R.id.organ_stop);
        japanese_stop = view.findViewById(R.id.japanese_stop);
        guitar_stop = view.findViewById(R.id.guitar_stop);
        hugewaterfall_stop = view.findViewById(R.id.huge_water_stop);
        ocean_stop = view.findViewById(R.id.ocean_stop);
        sea_stop = view.findViewById(R.id.sea_stop);
        waterstream_stop = view.findViewById(R.id.water_stream_stop);
        waterfall_stop = view.findViewById(R.id.waterfall_stop);
        whitenoise_stop = view.findViewById(R.id.white_noise_stop);
        bluenoise_stop = view.findViewById(R.id.blue_noise_stop);

        // Add ids have their own spellings, such as camp_add, mediumthndr_add, thundrarin_add and
        // hugewater_add. The add cases in onClick switch on the same ids.
        birds_add = view.findViewById(R.id.bird_add);
        cat_add = view.findViewById(R.id.cat_add);
        cricket_add = view.findViewById(R.id.cricket_add);
        frog_add = view.findViewById(R.id.frog_add);
        seagulls_add = view.findViewById(R.id.seagulls_add);
        campfire_add = view.findViewById(R.id.camp_add);
        fireplace_add = view.findViewById(R.id.fireplace_add);
        amazone_add = view.findViewById(R.id.amazone_add);
        forestrain_add = view.findViewById(R.id.forest_add);
        rainroof_add = view.findViewById(R.id.rainroof_add);
        rain_add = view.findViewById(R.id.rain_add);
        steady_add = view.findViewById(R.id.steady_add);
        mediumthunder_add = view.findViewById(R.id.mediumthndr_add);
        thunderrain_add = view.findViewById(R.id.thundrarin_add);
        windstrom_add = view.findViewById(R.id.windstrom_add);
        metroname_add = view.findViewById(R.id.metronam_add);
        organs_add = view.findViewById(R.id.organs_add);
        japanese_add = view.findViewById(R.id.japanese_add);
        guitar_add = view.findViewById(R.id.guitar_add);
        hugewaterfall_add = view.findViewById(R.id.hugewater_add);
        ocean_add = view.findViewById(R.id.ocean_add);
        sea_add = view.findViewById(R.id.sea_add);
        waterstream_add = view.findViewById(R.id.waterstream_add);
        waterfall_add = view.findViewById(R.id.waterfall_add);
        whitenoise_add = view.findViewById(R.id.whitenoise_add);
        bluenoise_add = view.findViewById(R.id.bluenoise_add);

        // Added ids do not always mirror the add ids. Thunder rain pairs thundrarin_add with
        // thundrrain_added, so building one name from the other would miss the view.
        birds_added = view.findViewById(R.id.bird_added);
        cat_added = view.findViewById(R.id.cat_added);
        cricket_added = view.findViewById(R.id.cricket_added);
        frog_added = view.findViewById(R.id.frog_added);
        seagulls_added = view.findViewById(R.id.seagulls_added);
        campfire_added = view.findViewById(R.id.camp_added);
        fireplace_added = view.findViewById(R.id.fireplace_added);
        amazone_added = view.findViewById(R.id.amazone_added);
        forestrain_added = view.findViewById(R.id.forest_added);
        rainroof_added  = view.findViewById(R.id.rainroof_added);
        rain_added = view.findViewById(R.id.rain_added);
        steady_added = view.findViewById(R.id.steady_added);
        mediumthunder_added = view.findViewById(R.id.mediumthndr_added);
        thunderrain_added = view.findViewById(R.id.thundrrain_added);
        windstrom_added = view.findViewById(R.id.windstrom_added);
        metroname_added = view.findViewById(R.id.metronam_added);
        organs_added = view.findViewById(R.id.organs_added);
        japanese_added = view.findViewById(R.id.japanese_added);
        guitar_added = view.findViewById(R.id.guitar_added);
        hugewaterfall_added = view.findViewById(R.id.hugewater_added);
        ocean_added = view.findViewById(R.id.ocean_added);
        sea_added = view.findViewById(R.id.sea_added);
        waterstream_added = view.findViewById(R.id.waterstream_added);
        waterfall_added = view.findViewById(R.id.waterfall_added);
        whitenoise_added = view.findViewById(R.id.whitenoise_added);
        bluenoise_added = view.findViewById(R.id.bluenoise_added);

        // Picture ids use short forms such as roof_img, mediumthnd_img, thundr_img and
        // metronom_img.
        birds_img = view.findViewById(R.id.bird_img);
        cat_img = view.findViewById(R.id.cat_img);
        cricket_img = view.findViewById(R.id.cricket_img);
        frog_img = view.findViewById(R.id.frog_img);
        seagulls_img = view.findViewById(R.id.seagulls_img);
        campfire_img = view.findViewById(R.id.camp_img);
        fireplace_img = view.findViewById(R.id.fireplace_img);
        amazone_img = view.findViewById(R.id.amazone_img);
        forestrain_img = view.findViewById(R.id.forest_img);
        rainroof_img = view.findViewById(R.id.roof_img);
        rain_img = view.findViewById(R.id.rain_img);
        steady_img = view.findViewById(R.id.steady_img);
        mediumthunder_img = view.findViewById(R.id.mediumthnd_img);
        thunderrain_img = view.findViewById(R.id.thundr_img);
        windstrom_img = view.findViewById(R.id.windstrom_img);
        metroname_img = view.findViewById(R.id.metronom_img);
        organs_img = view.findViewById(R.id.organs_img);
        japanese_img = view.findViewById(R.id.japanese_img);
        guitar_img = view.findViewById(R.id.guitar_img);
        hugewaterfall_img = view.findViewById(R.id.hugewater_img);
        ocean_img = view.findViewById(R.id.ocean_img);
        sea_img = view.findViewById(R.id.sea_img);
        waterstream_img = view.findViewById(R.id.waterstream_img);
        waterfall_img = view.findViewById(R.id.waterfall_img);
        whitenoise_img = view.findViewById(R.id.whitenoise_img);
        bluenoise_img = view.findViewById(R.id.bluenoise_img);

        // Glide.with(getActivity()) ties each image request to the activity's lifecycle and
        // decodes the drawable off the main thread. getActivity() is non-null here because
        // onCreateView runs while the fragment is attached.
        Glide.with(getActivity()).load(R.drawable.bird).into(birds_img);
        Glide.with(getActivity()).load(R.drawable.cat_purring).into(cat_img);
        Glide.with(getActivity()).load(R.drawable.cricket).into(cricket_img);
        Glide.with(getActivity()).load(R.drawable.frogs).into(frog_img);
        Glide.with(getActivity()).load(R.drawable.seagulls).into(seagulls_img);
        Glide.with(getActivity()).load(R.drawable.camp_fire).into(campfire_img);
        Glide.with(getActivity()).load(R.drawable.fire_place).into(fireplace_img);
        Glide.with(getActivity()).load(R.drawable.amazone_jungle).into(amazone_img);
        Glide.with(getActivity()).load(R.drawable.forest_rain).into(forestrain_img);
        Glide.with(getActivity()).load(R.drawable.rain_oncar).into(rainroof_img);
        Glide.with(getActivity()).load(R.drawable.rain).into(rain_img);
        Glide.with(getActivity()).load(R.drawable.steady_rain).into(steady_img);
        Glide.with(getActivity()).load(R.drawable.medium_thunder).into(mediumthunder_img);
        Glide.with(getActivity()).load(R.drawable.thunder_rain).into(thunderrain_img);
        Glide.with(getActivity()).load(R.drawable.wind_strom).into(windstrom_img);
        Glide.with(getActivity()).load(R.drawable.metroname).into(metroname_img);
        Glide.with(getActivity()).load(R.drawable.organs).into(organs_img);
        Glide.with(getActivity()).load(R.drawable.japanese_flute).into(japanese_img);
        Glide.with(getActivity()).load(R.drawable.guiter_chord).into(guitar_img);
        Glide.with(getActivity()).load(R.drawable.huge_waterfall).into(hugewaterfall_img);
        Glide.with(getActivity()).load(R.drawable.ocean).into(ocean_img);
        Glide.with(getActivity()).load(R.drawable.sea).into(sea_img);
        Glide.with(getActivity()).load(R.drawable.water_stream).into(waterstream_img);
        Glide.with(getActivity()).load(R.drawable.waterfall).into(waterfall_img);
        Glide.with(getActivity()).load(R.drawable.water_noise).into(whitenoise_img);
        Glide.with(getActivity()).load(R.drawable.bluenoise).into(bluenoise_img);



        // Every play and stop button reports to this fragment's onClick, which tells them apart by
        // view id.
        birds.setOnClickListener(this);
        birds_stop.setOnClickListener(this);
        cat.setOnClickListener(this);
        cat_stop.setOnClickListener(this);
        cricket.setOnClickListener(this);
        cricket_stop.setOnClickListener(this);
        frog.setOnClickListener(this);
        frog_stop.setOnClickListener(this);
        seagulls.setOnClickListener(this);
        seagulls_stop.setOnClickListener(this);
        campfire.setOnClickListener(this);
        campfire_stop.setOnClickListener(this);
        fireplace.setOnClickListener(this);
        fireplace_stop.setOnClickListener(this);
        amazone.setOnClickListener(this);
        amazone_stop.setOnClickListener(this);
        forestrain.setOnClickListener(this);
        forestrain_stop.setOnClickListener(this);
        rainroof.setOnClickListener(this);
        rainroof_stop.setOnClickListener(this);
        rain.setOnClickListener(this);
        rain_stop.setOnClickListener(this);
        steady.setOnClickListener(this);
        steady_stop.setOnClickListener(this);
        mediumthunder.setOnClickListener(this);
        mediumthunder_stop.setOnClickListener(this);
        thunderrain.setOnClickListener(this);
        thunderrain_stop.setOnClickListener(this);
        windstrom.setOnClickListener(this);
        windstrom_stop.setOnClickListener(this);
        metroname.setOnClickListener(this);
        metroname_stop.setOnClickListener(this);
        organs.setOnClickListener(this);
        organs_stop.setOnClickListener(this);
        japanese.setOnClickListener(this);
        japanese_stop.setOnClickListener(this);
        guitar.setOnClickListener(this);
        guitar_stop.setOnClickListener(this);
        hugewaterfall.setOnClickListener(this);
        hugewaterfall_stop.setOnClickListener(this);
        ocean.setOnClickListener(this);
        ocean_stop.setOnClickListener(this);
        sea.setOnClickListener(this);
        sea_stop.setOnClickListener(this);
        waterstream.setOnClickListener(this);
        waterstream_stop.setOnClickListener(this);
        waterfall.setOnClickListener(this);
        waterfall_stop.setOnClickListener(this);
        whitenoise.setOnClickListener(this);
        whitenoise_stop.setOnClickListener(this);
        bluenoise.setOnClickListener(this);
        bluenoise_stop.setOnClickListener(this);

        // Only the add buttons get a listener here; this method gives the added buttons none.
        birds_add.setOnClickListener(this);
        cat_add.setOnClickListener(this);
        cricket_add.setOnClickListener(this);
        frog_add.setOnClickListener(this);
        seagulls_add.setOnClickListener(this);
        campfire_add.setOnClickListener(this);
        fireplace_add.setOnClickListener(this);
        amazone_add.setOnClickListener(this);
        forestrain_add.setOnClickListener(this);
        rainroof_add.setOnClickListener(this);
        rain_add.setOnClickListener(this);
        steady_add.setOnClickListener(this);
        mediumthunder_add.setOnClickListener(this);
        thunderrain_add.setOnClickListener(this);
        windstrom_add.setOnClickListener(this);
        metroname_add.setOnClickListener(this);
        organs_add.setOnClickListener(this);
        japanese_add.setOnClickListener(this);
        guitar_add.setOnClickListener(this);
        hugewaterfall_add.setOnClickListener(this);
        ocean_add.setOnClickListener(this);
        sea_add.setOnClickListener(this);
        waterstream_add.setOnClickListener(this);
        waterfall_add.setOnClickListener(this);
        whitenoise_add.setOnClickListener(this);
        bluenoise_add.setOnClickListener(this);

        // sql must be assigned before the checkstates call below, because that method queries it.
        // It is opened with the first view and kept for later ones.
        if (sql == null) {
            musicdatabase = new Musicdatabase(getActivity());
            // A writable handle is opened because the add cases insert through the same handle
            // that checkstates reads from.
            sql = musicdatabase.getWritableDatabase();
        }
        // A fresh ContentValues for each view; the add taps fill it and reuse it.
        can = new ContentValues();


        // The activity layout must contain R.id.viewpager. findViewById returns null otherwise,
        // and every add case calls setCurrentItem on this field.
        viewPager = getActivity().findViewById(R.id.viewpager);
        // Shows "added" for every title already stored. A sound saved before this view existed
        // therefore starts with its add button hidden.
        checkstates();
        // A new PlayerFrag is made for each view. Only the bird add case uses it.
        playerFrag = new PlayerFrag();

        return view;
    }

    /**
     * Re-reads the table each time the fragment starts, so rows inserted while it was stopped show
     * as added.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The no-argument Handler binds to the calling thread's Looper. In onStart that is the
        // main thread, so the posted check changes views on the UI thread.
        Handler handler = new Handler();
        // post defers the check to a later turn of the main message queue, so it runs after
        // onStart has returned instead of inside it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                checkstates();
            }
        });

    }

    /**
     * Walks every tempmusic row and passes its titletemp value to setstates. It only ever turns
     * pairs to "added", so a row deleted from the table leaves its pair showing "added" until
     * setstatesafterdelete is called.
     */
    public void checkstates() {

            folderList = new ArrayList<>();

            // The cursor is kept in a field, replaced on each call and closed once it is read.
            cursor = sql.rawQuery("SELECT * FROM tempmusic", null);
            // moveToFirst returns false on an empty table, so the loop is skipped and no button
            // changes.
            if (cursor.moveToFirst()){
                do {
                    // Titles come from the add cases' string resources. A title that matches no
                    // setstates label is ignored, and a null value would make the String switch
                    // throw NullPointerException. Example: rows "Rain" and "Sea" make rain_added
                    // and sea_added visible and hide rain_add and sea_add.
                    setstates(cursor.getString(cursor.getColumnIndex("titletemp")));
                } while (cursor.moveToNext());
            }
            cursor.close();


    }

    /**
     * Shows the added button and hides the add button for the sound whose label equals title
     * exactly. Matching is case-sensitive and whole-string, so "rain on car roof" matches nothing.
     * Calling it twice for one title leaves the same state.
     */
    public int setstates(String title) {
        switch (title) {
            case "Birds":
                birds_added.setVisibility(View.VISIBLE);
                birds_add.setVisibility(View.GONE);

                break;
            case "Cat Purring":
                cat_added.setVisibility(View.VISIBLE);
                cat_add.setVisibility(View.GONE);
                break;
            case "Cricket":
                cricket_added.setVisibility(View.VISIBLE);
                cricket_add.setVisibility(View.GONE);
                break;
            case "Frogs":
                frog_added.setVisibility(View.VISIBLE);
                frog_add.setVisibility(View.GONE);
                break;
            case "Seagulls":
                seagulls_added.setVisibility(View.VISIBLE);
                seagulls_add.setVisibility(View.GONE);
                break;
            case "Camp Fire":
                campfire_added.setVisibility(View.VISIBLE);
                campfire_add.setVisibility(View.GONE);
                break;
            // The label is "FirePlace", with a capital P and no space. A stored title spelled any
            // other way leaves the fireplace pair unchanged.
            case "FirePlace":
                fireplace_added.setVisibility(View.VISIBLE);
                fireplace_add.setVisibility(View.GONE);
                break;
            // The label is "Amazone Jungle" as written, and it maps to the amazone fields.
            case "Amazone Jungle":
                amazone_added.setVisibility(View.VISIBLE);
                amazone_add.setVisibility(View.GONE);
                break;
            case "Forest Rain":
                forestrain_added.setVisibility(View.VISIBLE);
                forestrain_add.setVisibility(View.GONE);
                break;
            // Exact matching keeps this label apart from "Rain": a "Rain On Car Roof" row flips
            // only the rainroof pair, never rain_add or rain_added.
            case "Rain On Car Roof":
                rainroof_added.setVisibility(View.VISIBLE);
                rainroof_add.setVisibility(View.GONE);
                break;
            case "Rain":
                rain_added.setVisibility(View.VISIBLE);
                rain_add.setVisibility(View.GONE);
                break;
            case "Steady Rain":
                steady_added.setVisibility(View.VISIBLE);
                steady_add.setVisibility(View.GONE);
                break;
            case "Medium Thunder":
                mediumthunder_added.setVisibility(View.VISIBLE);
                mediumthunder_add.setVisibility(View.GONE);
                break;
            case "Thunder Rain":
                thunderrain_added.setVisibility(View.VISIBLE);
                thunderrain_add.setVisibility(View.GONE);
                break;
            case "Wind Strom":
                windstrom_added.setVisibility(View.VISIBLE);
                windstrom_add.setVisibility(View.GONE);
                break;
            // The label is "Metronome", while the fields it drives are named metroname.
            case "Metronome":
                metroname_added.setVisibility(View.VISIBLE);
                metroname_add.setVisibility(View.GONE);
                break;
            case "Organs":
                organs_added.setVisibility(View.VISIBLE);
                organs_add.setVisibility(View.GONE);
                break;
            case "Japanese Flute":
                japanese_added.setVisibility(View.VISIBLE);
                japanese_add.setVisibility(View.GONE);
                break;
            case "Guitar Chord":
                guitar_added.setVisibility(View.VISIBLE);
                guitar_add.setVisibility(View.GONE);
                break;
            // "Huge Waterfall" and "Waterfall" are separate labels, so each row flips only its own
            // pair.
            case "Huge Waterfall":
                hugewaterfall_added.setVisibility(View.VISIBLE);
                hugewaterfall_add.setVisibility(View.GONE);
                break;
            case "Ocean":
                ocean_added.setVisibility(View.VISIBLE);
                ocean_add.setVisibility(View.GONE);
                break;
            case "Sea":
                sea_added.setVisibility(View.VISIBLE);
                sea_add.setVisibility(View.GONE);
                break;
            case "Water Stream":
                waterstream_added.setVisibility(View.VISIBLE);
                waterstream_add.setVisibility(View.GONE);
                break;
            case "Waterfall":
                waterfall_added.setVisibility(View.VISIBLE);
                waterfall_add.setVisibility(View.GONE);
                break;
            case "White Noise":
                whitenoise_added.setVisibility(View.VISIBLE);
                whitenoise_add.setVisibility(View.GONE);
                break;
            case "Blue Noise":
                bluenoise_added.setVisibility(View.VISIBLE);
                bluenoise_add.setVisibility(View.GONE);
                break;
        }
        // Returns R.drawable.bird whatever title was passed and whether or not it matched.
        return R.drawable.bird;
    }

    /**
     * Inverse of setstates: hides added and shows add for the matching title. It changes only the
     * views, not the table, and an unmatched title changes nothing. The labels must stay identical
     * to those in setstates so that a pair can be turned both ways.
     */
    public int setstatesafterdelete(String title) {
        switch (title) {
            case "Birds":
                birds_added.setVisibility(View.GONE);
                birds_add.setVisibility(View.VISIBLE);

                break;
            case "Cat Purring":
                cat_added.setVisibility(View.GONE);
                cat_add.setVisibility(View.VISIBLE);
                break;
            case "Cricket":
                cricket_added.setVisibility(View.GONE);
                cricket_add.setVisibility(View.VISIBLE);
                break;
            case "Frogs":
                frog_added.setVisibility(View.GONE);
                frog_add.setVisibility(View.VISIBLE);
                break;
            case "Seagulls":
                seagulls_added.setVisibility(View.GONE);
                seagulls_add.setVisibility(View.VISIBLE);
                break;
            case "Camp Fire":
                campfire_added.setVisibility(View.GONE);
                campfire_add.setVisibility(View.VISIBLE);
                break;
            case "FirePlace":
                fireplace_added.setVisibility(View.GONE);
                fireplace_add.setVisibility(View.VISIBLE);
                break;
            case "Amazone Jungle":
                amazone_added.setVisibility(View.GONE);
                amazone_add.setVisibility(View.VISIBLE);
                break;
            case "Forest Rain":
                forestrain_added.setVisibility(View.GONE);
                forestrain_add.setVisibility(View.VISIBLE);
                break;
            case "Rain On Car Roof":
                rainroof_added.setVisibility(View.GONE);
                rainroof_add.setVisibility(View.VISIBLE);
                break;
            case "Rain":
                rain_added.setVisibility(View.GONE);
                rain_add.setVisibility(View.VISIBLE);
                break;
            case "Steady Rain":
                steady_added.setVisibility(View.GONE);
                steady_add.setVisibility(View.VISIBLE);
                break;
            case "Medium Thunder":
                mediumthunder_added.setVisibility(View.GONE);
                mediumthunder_add.setVisibility(View.VISIBLE);
                break;
            case "Thunder Rain":
                thunderrain_added.setVisibility(View.GONE);
                thunderrain_add.setVisibility(View.VISIBLE);
                break;
            case "Wind Strom":
                windstrom_added.setVisibility(View.GONE);
                windstrom_add.setVisibility(View.VISIBLE);
                break;
            case "Metronome":
                metroname_added.setVisibility(View.GONE);
                metroname_add.setVisibility(View.VISIBLE);
                break;
            case "Organs":
                organs_added.setVisibility(View.GONE);
                organs_add.setVisibility(View.VISIBLE);
                break;
            case "Japanese Flute":
                japanese_added.setVisibility(View.GONE);
                japanese_add.setVisibility(View.VISIBLE);
                break;
            case "Guitar Chord":
                guitar_added.setVisibility(View.GONE);
                guitar_add.setVisibility(View.VISIBLE);
                break;
            case "Huge Waterfall":
                hugewaterfall_added.setVisibility(View.GONE);
                hugewaterfall_add.setVisibility(View.VISIBLE);
                break;
            case "Ocean":
                ocean_added.setVisibility(View.GONE);
                ocean_add.setVisibility(View.VISIBLE);
                break;
            case "Sea":
                sea_added.setVisibility(View.GONE);
                sea_add.setVisibility(View.VISIBLE);
                break;
            case "Water Stream":
                waterstream_added.setVisibility(View.GONE);
                waterstream_add.setVisibility(View.VISIBLE);
                break;
            case "Waterfall":
                waterfall_added.setVisibility(View.GONE);
                waterfall_add.setVisibility(View.VISIBLE);
                break;
            case "White Noise":
                whitenoise_added.setVisibility(View.GONE);
                whitenoise_add.setVisibility(View.VISIBLE);
                break;
            case "Blue Noise":
                bluenoise_added.setVisibility(View.GONE);
                bluenoise_add.setVisibility(View.VISIBLE);
                break;
        }
        // Like setstates, returns R.drawable.bird for every title.
        return R.drawable.bird;
    }

    /**
     * Adds nothing to the base class. Syncing with the table happens in onCreateView and onStart
     * instead.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Three kinds of case: play starts one looping clip, stop ends it, and add stores the sound in
     * tempmusic and moves the pager. Ids that are not listed reach default and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Example: while cat loops, clicked_id is cat_stop. Its performClick stops and
            // releases the cat player and resets cat's buttons. clicked_id then becomes
            // birds_stop, and a new looping player starts the birds clip.
            case R.id.bird_play:
                rawid = R.raw.birds;
                // performClick runs the stop case synchronously, so the old player is released
                // before mp is reassigned below. Without this, the old player would keep looping
                // with no reference left to stop it.
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                // Set only after the old stop click, because that click sets clicked_id to null.
                clicked_id = birds_stop;
                // MediaPlayer.create prepares the clip synchronously, so start can follow at once.
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                // Looping is switched on just after start. The clip then repeats until a stop case
                // stops it.
                mp.setLooping(true);
                birds_stop.setVisibility(View.VISIBLE);
                birds.setVisibility(View.GONE);
                break;
            // Reached by a direct tap, by a new play through clicked_id, or by onPause and onStop.
            case R.id.bird_stop:
                // Only a player that is playing gets stopped, released and cleared. If isPlaying
                // is false, mp is left unreleased and clicked_id still points at this button.
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                   clicked_id = null;
                }
                // The button swap runs whether or not anything was playing, so the play button
                // always comes back.
                birds_stop.setVisibility(View.GONE);
                birds.setVisibility(View.VISIBLE);

                break;
            case R.id.cat_play:
                // If birds is looping, clicked_id is birds_stop, and its click resets the birds
                // pair before this clip starts.
                rawid = R.raw.cat_purring;

                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = cat_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                cat_stop.setVisibility(View.VISIBLE);
                cat.setVisibility(View.GONE);
                break;
            // When a later play triggers this case through performClick, mp is still the cat
            // player, because the new player is created only after the click returns.
            case R.id.cat_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                   clicked_id = null;
                }
                cat_stop.setVisibility(View.GONE);
                cat.setVisibility(View.VISIBLE);
                break;
            case R.id.cricket_play:
                rawid = R.raw.cricket;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                // Assigned after any earlier sound has been stopped, so clicked_id never names two
                // stop buttons in turn without a stop in between.
                clicked_id = cricket_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                cricket_stop.setVisibility(View.VISIBLE);
                cricket.setVisibility(View.GONE);
                break;
            case R.id.cricket_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                   clicked_id = null;
                }
                cricket_stop.setVisibility(View.GONE);
                cricket.setVisibility(View.VISIBLE);
                break;
            case R.id.frog_play:
                rawid = R.raw.frogs;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = frog_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                frog_stop.setVisibility(View.VISIBLE);
                frog.setVisibility(View.GONE);
                break;
            // Like every stop case, it reads the shared mp field rather than a player of its own,
            // so it acts on whichever player was created last.
            case R.id.frog_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                 clicked_id = null;
                }
                frog_stop.setVisibility(View.GONE);
                frog.setVisibility(View.VISIBLE);
                break;
            case R.id.seagulls_play:
                rawid = R.raw.seagulls;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = seagulls_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                seagulls_stop.setVisibility(View.VISIBLE);
                seagulls.setVisibility(View.GONE);
                break;
            case R.id.seagulls_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                  clicked_id = null;
                }
                seagulls_stop.setVisibility(View.GONE);
                seagulls.setVisibility(View.VISIBLE);
                break;
            // Campfire's play/stop ids are campfire_*, while its add/added ids are camp_add and
            // camp_added.
            case R.id.campfire_play:
                rawid = R.raw.camp_fire;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = campfire_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                campfire_stop.setVisibility(View.VISIBLE);
                campfire.setVisibility(View.GONE);
                break;
            case R.id.campfire_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                   clicked_id = null;
                }
                campfire_stop.setVisibility(View.GONE);
                campfire.setVisibility(View.VISIBLE);
                break;
            // Fireplace's pair answers to the ids playfire_play and playfire_stop, while its add
            // pair uses fireplace_add.
            case R.id.playfire_play:
                rawid = R.raw.fireplace;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = fireplace_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                fireplace_stop.setVisibility(View.VISIBLE);
                fireplace.setVisibility(View.GONE);
                break;
            case R.id.playfire_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                  clicked_id = null;
                }
                fireplace_stop.setVisibility(View.GONE);
                fireplace.setVisibility(View.VISIBLE);
                break;
            case R.id.amazone_play:
                rawid = R.raw.amazone;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = amazone_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                amazone_stop.setVisibility(View.VISIBLE);
                amazone.setVisibility(View.GONE);
                break;
            case R.id.amazone_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                  clicked_id = null;
                }
                amazone_stop.setVisibility(View.GONE);
                amazone.setVisibility(View.VISIBLE);
                break;
            // Forest rain's play/stop ids are forest_play and forest_stop, the same stem its add
            // id forest_add uses.
            case R.id.forest_play:
                rawid = R.raw.forestrain;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = forestrain_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                forestrain_stop.setVisibility(View.VISIBLE);
                forestrain.setVisibility(View.GONE);
                break;
            case R.id.forest_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                  clicked_id = null;
                }
                forestrain_stop.setVisibility(View.GONE);
                forestrain.setVisibility(View.VISIBLE);
                break;
            // Rain on car roof plays raw rainroof under the play id raincar_play.
            case R.id.raincar_play:
                rawid = R.raw.rainroof;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = rainroof_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                rainroof_stop.setVisibility(View.VISIBLE);
                rainroof.setVisibility(View.GONE);
                break;
            case R.id.raincar_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                 clicked_id = null;
                }
                rainroof_stop.setVisibility(View.GONE);
                rainroof.setVisibility(View.VISIBLE);
                break;
            // Rain and rain on car roof are separate cases with separate clips, so starting one
            // stops the other through clicked_id.
            case R.id.rain_play:
                rawid = R.raw.rain;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = rain_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                rain_stop.setVisibility(View.VISIBLE);
                rain.setVisibility(View.GONE);
                break;
            case R.id.rain_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                  clicked_id = null;
                }
                rain_stop.setVisibility(View.GONE);
                rain.setVisibility(View.VISIBLE);
                break;
            case R.id.steady_play:
                rawid = R.raw.steadyrain;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = steady_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                steady_stop.setVisibility(View.VISIBLE);
                steady.setVisibility(View.GONE);
                break;
            case R.id.steady_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                  clicked_id = null;
                }
                steady_stop.setVisibility(View.GONE);
                steady.setVisibility(View.VISIBLE);
                break;
            // Medium thunder's play/stop ids are med_thunder_*, but its add/added ids are
            // mediumthndr_*.
            case R.id.med_thunder_play:
                rawid = R.raw.mediumthunder;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = mediumthunder_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                mediumthunder_stop.setVisibility(View.VISIBLE);
                mediumthunder.setVisibility(View.GONE);
                break;
            case R.id.med_thunder_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                 clicked_id = null;
                }
                mediumthunder_stop.setVisibility(View.GONE);
                mediumthunder.setVisibility(View.VISIBLE);
                break;
            case R.id.thunder_rain_play:
                rawid = R.raw.thunderandrain;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = thunderrain_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                thunderrain_stop.setVisibility(View.VISIBLE);
                thunderrain.setVisibility(View.GONE);
                break;
            case R.id.thunder_rain_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                   clicked_id = null;
                }
                thunderrain_stop.setVisibility(View.GONE);
                thunderrain.setVisibility(View.VISIBLE);
                break;
            case R.id.wind_strom_play:
                rawid = R.raw.windstrom;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = windstrom_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                windstrom_stop.setVisibility(View.VISIBLE);
                windstrom.setVisibility(View.GONE);
                break;
            case R.id.wind_strom_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                   clicked_id = null;
                }
                windstrom_stop.setVisibility(View.GONE);
                windstrom.setVisibility(View.VISIBLE);
                break;
            // The clip is raw metronome, while the fields are named metroname; both refer to the
            // same sound in this class.
            case R.id.metronam_play:
                rawid = R.raw.metronome;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = metroname_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                metroname_stop.setVisibility(View.VISIBLE);
                metroname.setVisibility(View.GONE);
                break;
            case R.id.metronam_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                   clicked_id = null;
                }
                metroname_stop.setVisibility(View.GONE);
                metroname.setVisibility(View.VISIBLE);
                break;
            case R.id.organ_play:
                rawid = R.raw.organs;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = organs_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                organs_stop.setVisibility(View.VISIBLE);
                organs.setVisibility(View.GONE);
                break;
            case R.id.organ_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                   clicked_id = null;
                }
                organs_stop.setVisibility(View.GONE);
                organs.setVisibility(View.VISIBLE);
                break;
            case R.id.japanese_play:
                rawid = R.raw.japaneseflute;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = japanese_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                japanese_stop.setVisibility(View.VISIBLE);
                japanese.setVisibility(View.GONE);
                break;
            case R.id.japanese_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                  clicked_id = null;
                }
                japanese_stop.setVisibility(View.GONE);
                japanese.setVisibility(View.VISIBLE);
                break;
            case R.id.guitar_play:
                rawid = R.raw.guitar;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = guitar_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                guitar_stop.setVisibility(View.VISIBLE);
                guitar.setVisibility(View.GONE);
                break;
            case R.id.guitar_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                  clicked_id = null;
                }
                guitar_stop.setVisibility(View.GONE);
                guitar.setVisibility(View.VISIBLE);
                break;
            // The huge waterfall pair uses huge_water_* ids here and hugewater_* ids for
            // add/added.
            case R.id.huge_water_play:
                rawid = R.raw.hugewaterfall;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = hugewaterfall_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                hugewaterfall_stop.setVisibility(View.VISIBLE);
                hugewaterfall.setVisibility(View.GONE);
                break;
            case R.id.huge_water_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                   clicked_id = null;
                }
                hugewaterfall_stop.setVisibility(View.GONE);
                hugewaterfall.setVisibility(View.VISIBLE);
                break;
            case R.id.ocean_play:
                rawid = R.raw.ocean;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = ocean_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                ocean_stop.setVisibility(View.VISIBLE);
                ocean.setVisibility(View.GONE);
                break;
            case R.id.ocean_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                 clicked_id = null;
                }
                ocean_stop.setVisibility(View.GONE);
                ocean.setVisibility(View.VISIBLE);
                break;
            case R.id.sea_play:
                rawid = R.raw.sea;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = sea_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                sea_stop.setVisibility(View.VISIBLE);
                sea.setVisibility(View.GONE);
                break;
            case R.id.sea_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                 clicked_id = null;
                }
                sea_stop.setVisibility(View.GONE);
                sea.setVisibility(View.VISIBLE);
                break;
            case R.id.water_stream_play:
                rawid = R.raw.waterstream;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = waterstream_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                waterstream_stop.setVisibility(View.VISIBLE);
                waterstream.setVisibility(View.GONE);
                break;
            case R.id.water_stream_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                 clicked_id = null;
                }
                waterstream_stop.setVisibility(View.GONE);
                waterstream.setVisibility(View.VISIBLE);
                break;
            case R.id.waterfall_play:
                rawid = R.raw.waterfall;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = waterfall_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                waterfall_stop.setVisibility(View.VISIBLE);
                waterfall.setVisibility(View.GONE);
                break;
            // waterfall_stop and huge_water_stop are separate cases, so stopping one waterfall
            // sound never resets the other's buttons.
            case R.id.waterfall_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                clicked_id = null;
                }
                waterfall_stop.setVisibility(View.GONE);
                waterfall.setVisibility(View.VISIBLE);
                break;
            case R.id.white_noise_play:
                rawid = R.raw.whitenoise;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = whitenoise_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                whitenoise_stop.setVisibility(View.VISIBLE);
                whitenoise.setVisibility(View.GONE);
                break;
            case R.id.white_noise_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                  clicked_id = null;
                }
                whitenoise_stop.setVisibility(View.GONE);
                whitenoise.setVisibility(View.VISIBLE);
                break;
            // The blue noise clip is raw blue_noise, spelled with an underscore.
            case R.id.blue_noise_play:
                rawid = R.raw.blue_noise;
                if (clicked_id != null) {
                    clicked_id.performClick();
                }
                clicked_id = bluenoise_stop;
                mp = MediaPlayer.create(getActivity(), rawid);
                mp.start();
                mp.setLooping(true);
                bluenoise_stop.setVisibility(View.VISIBLE);
                bluenoise.setVisibility(View.GONE);
                break;
            // Last play/stop pair. The add cases that follow never touch the player, so adding a
            // sound leaves any looping clip running.
            case R.id.blue_noise_stop:
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                   clicked_id = null;
                }
                bluenoise_stop.setVisibility(View.GONE);
                bluenoise.setVisibility(View.VISIBLE);
                break;

            // Row written for a birds add: titletemp holds the birds string, boolmusic the text
            // "false" and volumetemp the integer 50. R.string.birds must read exactly "Birds", or
            // setstates will not mark the pair on the next check.
            case R.id.bird_add:
                can.put("titletemp",getResources().getString(R.string.birds));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                // SQLiteDatabase.insert signals failure by returning -1 rather than throwing; the
                // buttons below flip either way.
                sql.insert("tempmusic", null, can);
                // Hiding the add button keeps a second tap from adding another row for the same
                // title until setstatesafterdelete shows it again.
                birds_added.setVisibility(View.VISIBLE);
                birds_add.setVisibility(View.GONE);
                // Only the bird add case updates the PlayerFrag made in onCreateView, hiding its
                // addeddb and showing its adddb.
                playerFrag.addeddb.setVisibility(View.GONE);
                playerFrag.adddb.setVisibility(View.VISIBLE);
                // Index 1 is the pager's second page, and every add case ends by moving there.
                viewPager.setCurrentItem(1);
                break;
            case R.id.cat_add:
                // R.string.cat must read exactly "Cat Purring", the label setstates matches, or
                // this pair shows "add" again after the next checkstates.
                can.put("titletemp",getResources().getString(R.string.cat));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                cat_added.setVisibility(View.VISIBLE);
                cat_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);

                break;
            case R.id.cricket_add:
                // R.string.cricket must equal "Cricket" for the stored row to restore this pair's
                // added state.
                can.put("titletemp",getResources().getString(R.string.cricket));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                cricket_added.setVisibility(View.VISIBLE);
                cricket_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);

                break;
            case R.id.frog_add:
                // R.string.frogs has to read "Frogs"; the label is plural, although the fields are
                // named frog.
                can.put("titletemp",getResources().getString(R.string.frogs));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                frog_added.setVisibility(View.VISIBLE);
                frog_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);

                break;
            case R.id.seagulls_add:
                // R.string.seagulls must equal "Seagulls" for setstates to find this row.
                can.put("titletemp",getResources().getString(R.string.seagulls));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                seagulls_added.setVisibility(View.VISIBLE);
                seagulls_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.camp_add:
                // R.string.camp_fire must read "Camp Fire", with a space and a capital F, to match
                // setstates.
                can.put("titletemp",getResources().getString(R.string.camp_fire));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                campfire_added.setVisibility(View.VISIBLE);
                campfire_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.fireplace_add:
                // R.string.fire_place must read "FirePlace" exactly; a spaced form would not match
                // the setstates label.
                can.put("titletemp",getResources().getString(R.string.fire_place));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                fireplace_added.setVisibility(View.VISIBLE);
                fireplace_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.amazone_add:
                // R.string.amazone must read "Amazone Jungle", the full label setstates and
                // setstatesafterdelete compare against.
                can.put("titletemp",getResources().getString(R.string.amazone));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                amazone_added.setVisibility(View.VISIBLE);
                amazone_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.forest_add:
                // R.string.forest_rain must equal "Forest Rain" for this row to restore the
                // forestrain pair.
                can.put("titletemp",getResources().getString(R.string.forest_rain));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                forestrain_added.setVisibility(View.VISIBLE);
                forestrain_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.rainroof_add:
                // R.string.rain_roof must read "Rain On Car Roof"; any other wording leaves the
                // rainroof pair showing "add" after a restart.
                can.put("titletemp",getResources().getString(R.string.rain_roof));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                rainroof_added.setVisibility(View.VISIBLE);
                rainroof_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.rain_add:
                // R.string.rain must read just "Rain", because the exact match keeps it apart from
                // "Steady Rain", "Forest Rain" and "Thunder Rain".
                can.put("titletemp",getResources().getString(R.string.rain));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                rain_added.setVisibility(View.VISIBLE);
                rain_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.steady_add:
                // R.string.steady_rain must equal "Steady Rain" for setstates to match it.
                can.put("titletemp",getResources().getString(R.string.steady_rain));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                steady_added.setVisibility(View.VISIBLE);
                steady_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.mediumthndr_add:
                // R.string.medim_thundr must read "Medium Thunder", the label setstates uses for
                // the mediumthunder pair.
                can.put("titletemp",getResources().getString(R.string.medim_thundr));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                mediumthunder_added.setVisibility(View.VISIBLE);
                mediumthunder_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.thundrarin_add:
                // R.string.thundr_rain must read "Thunder Rain"; on a match setstates shows
                // thunderrain_added, the view found under id thundrrain_added.
                can.put("titletemp",getResources().getString(R.string.thundr_rain));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                thunderrain_added.setVisibility(View.VISIBLE);
                thunderrain_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.windstrom_add:
                // R.string.wind_strom must read "Wind Strom", spelled as the setstates label.
                can.put("titletemp",getResources().getString(R.string.wind_strom));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                windstrom_added.setVisibility(View.VISIBLE);
                windstrom_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.metronam_add:
                // R.string.metronome must equal "Metronome" for the metroname pair to be restored.
                can.put("titletemp",getResources().getString(R.string.metronome));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                metroname_added.setVisibility(View.VISIBLE);
                metroname_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.organs_add:
                // R.string.organs must read "Organs" to match setstates.
                can.put("titletemp",getResources().getString(R.string.organs));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                organs_added.setVisibility(View.VISIBLE);
                organs_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.japanese_add:
                // R.string.japanese must read "Japanese Flute", the full label in setstates.
                can.put("titletemp",getResources().getString(R.string.japanese));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                japanese_added.setVisibility(View.VISIBLE);
                japanese_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.guitar_add:
                // R.string.guiter must read "Guitar Chord" for setstates to flip the guitar pair.
                can.put("titletemp",getResources().getString(R.string.guiter));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                guitar_added.setVisibility(View.VISIBLE);
                guitar_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.hugewater_add:
                // R.string.huge_water must read "Huge Waterfall"; plain "Waterfall" would mark the
                // other waterfall pair instead.
                can.put("titletemp",getResources().getString(R.string.huge_water));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                hugewaterfall_added.setVisibility(View.VISIBLE);
                hugewaterfall_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.ocean_add:
                // R.string.ocean must equal "Ocean"; it is a separate label from "Sea".
                can.put("titletemp",getResources().getString(R.string.ocean));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                ocean_added.setVisibility(View.VISIBLE);
                ocean_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.sea_add:
                // R.string.sea must equal "Sea" for this row to restore the sea pair.
                can.put("titletemp",getResources().getString(R.string.sea));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                sea_added.setVisibility(View.VISIBLE);
                sea_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.waterstream_add:
                // R.string.water_steram must read "Water Stream", the label setstates matches.
                can.put("titletemp",getResources().getString(R.string.water_steram));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                waterstream_added.setVisibility(View.VISIBLE);
                waterstream_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.waterfall_add:
                // R.string.waterfall must read exactly "Waterfall" so it does not collide with
                // "Huge Waterfall".
                can.put("titletemp",getResources().getString(R.string.waterfall));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                waterfall_added.setVisibility(View.VISIBLE);
                waterfall_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.whitenoise_add:
                // R.string.white_noise must equal "White Noise" for setstates to match this row.
                can.put("titletemp",getResources().getString(R.string.white_noise));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                whitenoise_added.setVisibility(View.VISIBLE);
                whitenoise_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.bluenoise_add:
                // R.string.blue_noise must equal "Blue Noise" for setstates to match this row.
                can.put("titletemp",getResources().getString(R.string.blue_noise));
                can.put("boolmusic","false");
                can.put("volumetemp",50);
                sql.insert("tempmusic", null, can);
                bluenoise_added.setVisibility(View.VISIBLE);
                bluenoise_add.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            // Ids with no case, such as the added buttons should they ever be given this listener,
            // land here and change nothing.
            default:
                break;
        }

    }

    /**
     * Stops the looping sound when the fragment pauses. The stored stop button's click releases
     * the player and clears clicked_id.
     */
    @Override
    public void onPause() {
        super.onPause();
        // A null check, because clicked_id is null whenever nothing was started or the last player
        // has already been stopped.
        if (clicked_id != null) {
            clicked_id.performClick();
        }
    }

    /**
     * Usually finds clicked_id already null, because onPause ran first. It still clicks when the
     * earlier stop left clicked_id set, which happens if that player was no longer playing.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (clicked_id != null) {
            clicked_id.performClick();
        }
    }




}
