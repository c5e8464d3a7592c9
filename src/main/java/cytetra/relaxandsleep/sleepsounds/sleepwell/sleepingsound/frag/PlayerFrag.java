/*
 * Shows the sounds of the current mix, read from the tempmusic table, as a list that ends in an
 * extra placeholder row, and lets the user start or stop BackgroundSoundService, pick a sleep
 * timer and save the mix into the musicdb table. onCreateView wires the views, opens the database
 * once and builds the list through getAddedData, which then calls setdb and checkmainPlaylist to
 * choose between the save and saved buttons. Play stores the picked timer in minutes under "time"
 * in the "RelaxingMusic" preferences, posts an ongoing notification and then starts the service;
 * stop ends the service and rebuilds the list. Three broadcast receivers and setMenuVisibility
 * rebuild the list or reset the play and stop buttons when playback changes state elsewhere. The
 * cursor fields, the ContentValues and the database handle are shared by all methods, and each
 * query closes its cursor before the next one is opened.
 */
package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.frag;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.R;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.activity.MainActivity;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.adapter.Folder;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.adapter.FolderAdapter;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.notification.BackgroundSoundService;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.sqlitedatabase.Musicdatabase;

import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerFrag extends Fragment {

    /**
     * Static, so these six buttons hold the views of whichever PlayerFrag view was inflated last,
     * and every instance's listeners and receivers act on those same views.
     */
    public static Button adddb, addeddb, play_list, stop_list, timer, timer_off;
    public RecyclerView recyclerViewplayer;
    public NumberPicker numberPicker;
    RelativeLayout number_lay;
    /**
     * Picker position read from the "numberpicker" preference; the play handler writes the chosen
     * position back under the same key.
     */
    int numberpickertime;
    /**
     * cursor is reassigned by getDataforDB, getAddedData and the save handler, cursor1 only by
     * checkmainPlaylist; each closes its cursor before returning, so no query may start while
     * another still reads the same field.
     */
    Cursor cursor, cursor1;
    /**
     * Opened once per fragment instance and kept when the view is rebuilt, because onCreateView
     * only opens it while it is still null.
     */
    SQLiteDatabase sql;
    String timervalue;
    ContentValues can;
    Musicdatabase musicdatabase;
    /**
     * Timer length in minutes computed from the picked entry and stored under "time" before the
     * service is started.
     */
    int time_value;
    ViewPager viewPager;
    Folder folder;
    /**
     * Result of the last isMyServiceRunning check; it decides the isrun flag given to every row
     * and whether stop replaces play.
     */
    boolean servicerun;
    /**
     * Built from the same string array as the picker labels, so picker position n reads entry n
     * here.
     */
    public ArrayList<String> list;
    String musicplaylist;
    /**
     * One entry per tempmusic row plus a final placeholder, so a size of 1 means no sound is in
     * the mix.
     */
    public List<Folder> folderList;
    public FolderAdapter fAdapter;
    MediaPlayer mp;
    private String[] words;
    BackgroundSoundService backgroundSoundService;
    LibraryFrag libraryFrag;
    SharedPreferences.Editor editor;
    NotificationManager notificationmanager;
    SharedPreferences settingspref;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.player_frag, container, false);
        recyclerViewplayer = v.findViewById(R.id.player_recyclerView);
        recyclerViewplayer.setHasFixedSize(false);
        recyclerViewplayer.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewplayer.setItemAnimator(new DefaultItemAnimator());

        numberPicker = v.findViewById(R.id.numberpicker);
        number_lay = v.findViewById(R.id.number_lay);

        adddb = v.findViewById(R.id.add_to_db);
        addeddb = v.findViewById(R.id.added_db);
        play_list = v.findViewById(R.id.play_playlist);
        stop_list = v.findViewById(R.id.stop_playlist);
        timer = v.findViewById(R.id.timer_playlist);
        timer_off = v.findViewById(R.id.timer_playlist_off);
        // These receivers are registered on each onCreateView and unregistered in onDestroyView.
        // The service and other screens use these broadcasts to refresh this screen and reset its
        // buttons.
        getContext().registerReceiver(myBroadcast_update, new IntentFilter("myBroadcast"));
        getContext().registerReceiver(myBroadcast_stopservice, new IntentFilter("myBroadcastStop"));
        getContext().registerReceiver(myBroadcast_stopnotification, new IntentFilter("myBroadcastStopNoti"));

        // The handle survives view rebuilds, so the helper is created and the database opened only
        // the first time the view is built.
        if (sql == null) {
            musicdatabase = new Musicdatabase(getActivity());
            sql = musicdatabase.getWritableDatabase();
        }
        can = new ContentValues();
        // Checked before the list is built so the rows and buttons match a service that is already
        // playing when the view appears.
        servicerun = isMyServiceRunning(BackgroundSoundService.class);

        // When the service runs, rows are built with isrun true and stop replaces play; otherwise
        // the buttons keep the visibility the layout gives them.
        if (servicerun) {
            getAddedData(true);

            stop_list.setVisibility(View.VISIBLE);
            play_list.setVisibility(View.GONE);
        } else {
            getAddedData(false);

        }


        // editor writes into the same "RelaxingMusic" preferences from which the picker position
        // and the playlist name are read.
        settingspref = getContext().getSharedPreferences("RelaxingMusic", Context.MODE_PRIVATE);
        editor = settingspref.edit();

        libraryFrag = new LibraryFrag();
        backgroundSoundService = new BackgroundSoundService();
        viewPager = getActivity().findViewById(R.id.viewpager);

        words = getResources().getStringArray(R.array.time_array);
        list = new ArrayList<String>(Arrays.asList(words));
        numberPicker.setDisplayedValues(words);
        //Set divider color
        numberPicker.setDividerColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        numberPicker.setDividerColorResource(R.color.colorPrimary);

        //Set selected text color
        numberPicker.setSelectedTextColor(ContextCompat.getColor(getActivity(), R.color.icons));
        numberPicker.setSelectedTextColorResource(R.color.icons);


        //Set text size
        numberPicker.setSelectedTextSize(getResources().getDimension(R.dimen.selected_text_size));
        numberPicker.setSelectedTextSize(R.dimen.selected_text_size);

        numberPicker.setWrapSelectorWheel(true);

        //Set value color
        numberPicker.setTextColor(ContextCompat.getColor(getActivity(), R.color.icons));
        numberPicker.setTextColorResource(R.color.icons);

        //Set value size
        numberPicker.setTextSize(getResources().getDimension(R.dimen.text_size));
        numberPicker.setTextSize(R.dimen.text_size);

        numberPicker.setOrientation(NumberPicker.HORIZONTAL);
        // Positions 0 to 23 index list directly in the play handler, and the wheel wraps from the
        // last position back to the first because wrap is enabled.
        numberPicker.setMaxValue(23);
        numberPicker.setMinValue(0);
        // The saved position is restored as read, the first entry included; with nothing saved
        // the picker opens at position 3.
        numberpickertime = getActivity().getSharedPreferences("RelaxingMusic", Context.MODE_PRIVATE).getInt("numberpicker", 3);
        numberPicker.setValue(numberpickertime);
        play_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the placeholder row is present, so there is nothing to play and the service
                // is not started.
                if (folderList.size() == 1) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.add_music), Toast.LENGTH_SHORT).show();
                } else {
                    fAdapter.checkmusicrunning();
                    int position = numberPicker.getValue();
                    timervalue = list.get(position);

                    // Saving the position makes the picker reopen at the same entry the next time
                    // the view is built.
                    editor.putInt("numberpicker", position);
                    editor.apply();
                    // Entries are hours and minutes split by a colon; "1:30" gives parts "1" and
                    // "30" and so 1 * 60 + 30 = 90 minutes. An entry without a colon or with
                    // non-numeric parts would throw here.
                    String[] parts = timervalue.split(":");
                    int hours = Integer.parseInt(parts[0]);
                    time_value = hours * 60 + Integer.parseInt(parts[1]);
                    // The notification is posted first, and the new "time" value is stored before
                    // startService is called.
                    CustomNotification();
                    Intent serviceIntent = new Intent(getActivity(), BackgroundSoundService.class);
                    editor.putInt("time", time_value);
                    editor.apply();
                    getContext().startService(serviceIntent);
                    stop_list.setVisibility(View.VISIBLE);
                    play_list.setVisibility(View.GONE);
                }

            }
        });

        stop_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // After stopping the service the rows are rebuilt with isrun false, so no row is
                // left marked as playing.
                getContext().stopService(new Intent(getContext(),
                        BackgroundSoundService.class));
                play_list.setVisibility(View.VISIBLE);
                stop_list.setVisibility(View.GONE);
                getAddedData(false);
            }
        });

        adddb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (folderList.size() == 1) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.add_music), Toast.LENGTH_SHORT).show();
                } else {

                    // can is a shared field, so it is cleared to drop keys left from an earlier
                    // insert or update.
                    can.clear();
                    // getDataforDB runs before the query below because it also assigns and closes
                    // the cursor field that the next line reassigns.
                    String listdb = getDataforDB();
                    // Inserts one musicdb row per temp sound, each carrying the whole joined mix:
                    // with Rain and Ocean in the mix, two rows get fullmusic "Rain,Ocean", one
                    // with musicname Rain and one with Ocean, each with its own volume.
                    cursor = sql.rawQuery("SELECT * FROM tempmusic", null);
                    if (cursor.moveToFirst()) {
                        do {
                            String music = cursor.getString(cursor.getColumnIndex("titletemp"));
                            String volume = cursor.getString(cursor.getColumnIndex("volumetemp"));
                            // The same three keys are overwritten on each pass, so can holds only
                            // the current sound when it is inserted.
                            can.put("fullmusic", listdb);
                            can.put("musicname", music);
                            can.put("volume", volume);
                            sql.insert("musicdb", null, can);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    can.clear();
                    // Every temp row flagged "false" becomes "true", which is what getAddedData
                    // counts; with all rows true and musicdb not empty, setdb keeps the saved
                    // button showing.
                    String[] boolarray = {"false"};
                    can.put("boolmusic", "true");
                    sql.update("tempmusic", can, "boolmusic=?", boolarray);
                    addeddb.setVisibility(View.VISIBLE);
                    adddb.setVisibility(View.GONE);
                    // After saving, the pager taken from the activity layout switches to its first
                    // page.
                    viewPager.setCurrentItem(0);
                }

            }
        });

        addeddb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverses the flag step of the save: every "true" temp row goes back to "false",
                // while rows already inserted into musicdb stay. The stored playlist name is read
                // into musicplaylist along the way.
                can.clear();
                musicplaylist = getActivity().getSharedPreferences("RelaxingMusic",
                        Context.MODE_PRIVATE).getString("playlistname", "musicplaylist");
                String[] zeromusic = {"true"};
                can.put("boolmusic", "false");

                sql.update("tempmusic", can, "boolmusic=?", zeromusic);
                addeddb.setVisibility(View.GONE);
                adddb.setVisibility(View.VISIBLE);

            }
        });

        // Shows the picker and swaps the timer button for timer_off; timer_off hides the picker
        // and swaps them back.
        timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                timer_off.setVisibility(View.VISIBLE);
                timer.setVisibility(View.GONE);
                number_lay.setVisibility(View.VISIBLE);

            }
        });

        timer_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                timer_off.setVisibility(View.GONE);
                timer.setVisibility(View.VISIBLE);
                number_lay.setVisibility(View.GONE);

            }
        });

        // Any touch on the list closes an open picker and restores the timer button; returning
        // false leaves the touch to the RecyclerView for scrolling and taps.
        recyclerViewplayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (number_lay.getVisibility() == View.VISIBLE) {
                    number_lay.setVisibility(View.GONE);
                    timer_off.setVisibility(View.GONE);
                    timer.setVisibility(View.VISIBLE);

                }
                return false;
            }
        });

        return v;
    }

    /**
     * Handles "myBroadcastStopNoti" by rebuilding the rows as not playing and showing play; like
     * the other two receivers it ignores broadcasts that carry no extras.
     */
    private BroadcastReceiver myBroadcast_stopnotification =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {

                        getAddedData(false);
                        play_list.setVisibility(View.VISIBLE);
                        stop_list.setVisibility(View.GONE);

                    }
                }
            };

    /**
     * Handles "myBroadcastStop" by swapping the buttons only; the rows are not rebuilt, so they
     * keep their current isrun state.
     */
    private BroadcastReceiver myBroadcast_stopservice =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {

                        play_list.setVisibility(View.VISIBLE);
                        stop_list.setVisibility(View.GONE);

                    }
                }
            };

    /**
     * Handles "myBroadcast" by rebuilding every row as playing, without changing the play and stop
     * buttons.
     */
    private BroadcastReceiver myBroadcast_update =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        getAddedData(true);
                    }
                }
            };


    // Joins all temp titles into one comma-separated string
    private String getDataforDB() {
        cursor = sql.rawQuery("SELECT titletemp FROM tempmusic", null);
        // The first flag keeps a comma from leading the result: titles A, B and C in query order
        // give "A,B,C".
        boolean first = true;
        String joined = "";
        if (cursor.moveToFirst()) {
            do {

                String title = cursor.getString(cursor.getColumnIndex("titletemp"));
                if (first) {
                    first = false;
                    joined += title;
                } else {
                    joined += "," + title;
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        return joined;
    }


    public void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds folderList and a new adapter on every call, giving each row the isrun flag passed
     * in. count tallies rows whose boolmusic is "true": three sounds with two flagged give count 2
     * and a list of four entries, so setdb sees 2 against 3 and shows the save button.
     */
    public void getAddedData(boolean isrun) {
        folderList = new ArrayList<>();

        cursor = sql.rawQuery("SELECT * FROM tempmusic", null);

        int count = 0;
        if (cursor.moveToFirst()) {
            do {
                String title = cursor.getString(cursor.getColumnIndex("titletemp"));
                String bool = cursor.getString(cursor.getColumnIndex("boolmusic"));
                int volume = cursor.getInt(cursor.getColumnIndex("volumetemp"));

                if (bool.equals("true")) {
                    count++;
                }
                // Each temp row becomes one Folder with a new player from getMediaPlayer and the
                // image and sound resources looked up by the same title.
                MediaPlayer player = getMediaPlayer(title);
                folder = new Folder(title, getDrawable(title), getRawID(title), player, isrun, volume);
                folderList.add(folder);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The trailing placeholder has an empty title, a null player and volume 0; it is why an
        // empty mix gives size 1 and why setdb compares count with size minus one.
        folder = new Folder("", R.drawable.add_deflt, R.raw.mediumthunder, null, isrun, 0);
        folderList.add(folder);

        fAdapter = new FolderAdapter(folderList, getActivity(), this);
        recyclerViewplayer.setAdapter(fAdapter);
        fAdapter.notifyDataSetChanged();
        setdb(count);
    }

    /**
     * Takes a list built elsewhere and notifies the existing adapter without creating a new one,
     * so fAdapter must already be set by getAddedData or this call throws.
     */
    public void getAddedDataService(List<Folder> folderListget) {
        folderList = folderListget;
        fAdapter.notifyDataSetChanged();
    }


    /**
     * Shows the saved button only when at least one temp row is flagged, every temp row is
     * flagged, and musicdb holds at least one distinct name; three sounds all flagged with a
     * non-empty musicdb give saved, while three with two flagged give save.
     */
    public void setdb(int mcount) {
        int c = checkmainPlaylist();
        if (mcount > 0 && mcount == folderList.size() - 1 && c > 0) {
            addeddb.setVisibility(View.VISIBLE);
            adddb.setVisibility(View.GONE);
        } else {
            adddb.setVisibility(View.VISIBLE);
            addeddb.setVisibility(View.GONE);
        }
    }


    /**
     * Counts distinct sound names across all saved rows, not the number of saved mixes; setdb only
     * needs this to be above zero.
     */
    private int checkmainPlaylist() {

        cursor1 = sql.rawQuery("SELECT DISTINCT musicname FROM musicdb", null);
        int count = cursor1.getCount();
        cursor1.close();
        return count;

    }

    /**
     * Returns a new player in its idle state, with no data source set here, for each recognised
     * title, and null for any other title, the placeholder's empty title included.
     */
    public MediaPlayer getMediaPlayer(String title) {
        MediaPlayer mp = null;
        switch (title) {
            case "Birds":
                mp = new MediaPlayer();
                break;
            case "Cat Purring":
                mp = new MediaPlayer();
                break;
            case "Cricket":
                mp = new MediaPlayer();
                break;
            case "Frogs":
                mp = new MediaPlayer();
                break;
            case "Seagulls":
                mp = new MediaPlayer();
                break;
            case "Camp Fire":
                mp = new MediaPlayer();
                break;
            case "FirePlace":
                mp = new MediaPlayer();
                break;
            case "Amazone Jungle":
                mp = new MediaPlayer();
                break;
            case "Forest Rain":
                mp = new MediaPlayer();
                break;
            case "Rain On Car Roof":
                mp = new MediaPlayer();
                break;
            case "Rain":
                mp = new MediaPlayer();
                break;
            case "Steady Rain":
                mp = new MediaPlayer();
                break;
            case "Medium Thunder":
                mp = new MediaPlayer();
                break;
            case "Wind Strom":
                mp = new MediaPlayer();
                break;
            case "Metronome":
                mp = new MediaPlayer();
                break;
            case "Organs":
                mp = new MediaPlayer();
                break;
            case "Japanese Flute":
                mp = new MediaPlayer();
                break;
            case "Guitar Chord":
                mp = new MediaPlayer();
                break;
            case "Huge Waterfall":
                mp = new MediaPlayer();
                break;
            case "Ocean":
                mp = new MediaPlayer();
                break;
            case "Sea":
                mp = new MediaPlayer();
                break;
            case "Water Stream":
                mp = new MediaPlayer();
                break;
            case "Waterfall":
                mp = new MediaPlayer();
                break;
            case "White Noise":
                mp = new MediaPlayer();
                break;
            case "Blue Noise":
                mp = new MediaPlayer();
                break;
            case "Thunder Rain":
                mp = new MediaPlayer();
                break;
        }
        return mp;
    }

    /**
     * Maps a title to its image resource; titles must match exactly in case and spelling, and any
     * unknown title falls back to the bird image instead of 0.
     */
    public int getDrawable(String title) {
        int id = 0;
        switch (title) {
            case "Birds":
                id = R.drawable.bird;
                break;
            case "Cat Purring":
                id = R.drawable.cat_purring;
                break;
            case "Cricket":
                id = R.drawable.cricket;
                break;
            case "Frogs":
                id = R.drawable.frogs;
                break;
            case "Seagulls":
                id = R.drawable.seagulls;
                break;
            case "Camp Fire":
                id = R.drawable.camp_fire;
                break;
            case "FirePlace":
                id = R.drawable.fire_place;
                break;
            case "Amazone Jungle":
                id = R.drawable.amazone_jungle;
                break;
            case "Forest Rain":
                id = R.drawable.forest_rain;
                break;
            case "Rain On Car Roof":
                id = R.drawable.rain_oncar;
                break;
            case "Rain":
                id = R.drawable.rain;
                break;
            case "Steady Rain":
                id = R.drawable.steady_rain;
                break;
            case "Medium Thunder":
                id = R.drawable.medium_thunder;
                break;
            case "Thunder Rain":
                id = R.drawable.thunder_rain;
                break;
            case "Wind Strom":
                id = R.drawable.wind_strom;
                break;
            case "Metronome":
                id = R.drawable.metroname;
                break;
            case "Organs":
                id = R.drawable.organs;
                break;
            case "Japanese Flute":
                id = R.drawable.japanese_flute;
                break;
            case "Guitar Chord":
                id = R.drawable.guiter_chord;
                break;
            case "Huge Waterfall":
                id = R.drawable.huge_waterfall;
                break;
            case "Ocean":
                id = R.drawable.ocean;
                break;
            case "Sea":
                id = R.drawable.sea;
                break;
            case "Water Stream":
                id = R.drawable.water_stream;
                break;
            case "Waterfall":
                id = R.drawable.waterfall;
                break;
            case "White Noise":
                id = R.drawable.water_noise;
                break;
            case "Blue Noise":
                id = R.drawable.bluenoise;
                break;
            default:
                id = R.drawable.bird;
                break;
        }
        return id;
    }

    /**
     * Uses the same title keys as getDrawable to pick the raw sound resource, falling back to the
     * birds sound for any unknown title.
     */
    public int getRawID(String title) {
        int id = 0;
        switch (title) {
            case "Birds":
                id = R.raw.birds;
                break;
            case "Cat Purring":
                id = R.raw.cat_purring;
                break;
            case "Cricket":
                id = R.raw.cricket;
                break;
            case "Frogs":
                id = R.raw.frogs;
                break;
            case "Seagulls":
                id = R.raw.seagulls;
                break;
            case "Camp Fire":
                id = R.raw.camp_fire;
                break;
            case "FirePlace":
                id = R.raw.fireplace;
                break;
            case "Amazone Jungle":
                id = R.raw.amazone;
                break;
            case "Forest Rain":
                id = R.raw.forestrain;
                break;
            case "Rain On Car Roof":
                id = R.raw.rainroof;
                break;
            case "Rain":
                id = R.raw.rain;
                break;
            case "Steady Rain":
                id = R.raw.steadyrain;
                break;
            case "Medium Thunder":
                id = R.raw.mediumthunder;
                break;
            case "Thunder Rain":
                id = R.raw.thunderandrain;
                break;
            case "Wind Strom":
                id = R.raw.windstrom;
                break;
            case "Metronome":
                id = R.raw.metronome;
                break;
            case "Organs":
                id = R.raw.organs;
                break;
            case "Japanese Flute":
                id = R.raw.japaneseflute;
                break;
            case "Guitar Chord":
                id = R.raw.guitar;
                break;
            case "Huge Waterfall":
                id = R.raw.hugewaterfall;
                break;
            case "Ocean":
                id = R.raw.ocean;
                break;
            case "Sea":
                id = R.raw.sea;
                break;
            case "Water Stream":
                id = R.raw.waterstream;
                break;
            case "Waterfall":
                id = R.raw.waterfall;
                break;
            case "White Noise":
                id = R.raw.whitenoise;
                break;
            case "Blue Noise":
                id = R.raw.blue_noise;
                break;
            default:
                id = R.raw.birds;
                break;
        }
        return id;
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        // This can be called when fAdapter, sql or the buttons are not yet set. The
        // NullPointerException is swallowed, so that refresh is simply skipped and the screen is
        // rebuilt the next time it becomes visible.
        if (visible) {
            try {
                // The old list's players are released before the list is rebuilt, so no sound
                // plays on without a row to stop it.
                fAdapter.stoplist();
                // Checked again on each show, so rows and play and stop buttons follow the
                // service's current state; when it is not running, play and stop are left as they
                // are.
                servicerun = isMyServiceRunning(BackgroundSoundService.class);
                if (servicerun) {
                    getAddedData(true);
                    stop_list.setVisibility(View.VISIBLE);
                    play_list.setVisibility(View.GONE);
                } else {
                    getAddedData(false);
                }
            } catch (NullPointerException nullPointerException) {
            }
        }
        super.setMenuVisibility(visible);
    }


    /**
     * Builds an ongoing notification that stays until cancelled, since auto-cancel is off, with a
     * custom layout showing the launcher icon, app name, progress text and a stop image. Tapping
     * its body opens MainActivity on a back stack built by TaskStackBuilder.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void CustomNotification() {
        RemoteViews remoteViews = new RemoteViews(getContext().getPackageName(), R.layout.custom_notifiaction);

        // Using RemoteViews to bind custom layouts into Notification
        Notification.Builder builder = new Notification.Builder(getActivity())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(getString(R.string.app_name)).setAutoCancel(false)
                .setOngoing(true)
                .setContent(remoteViews);

        Intent resultIntent = new Intent(getContext(), MainActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getContext());
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent and
        // refresh its extras rather than create another.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        builder.setContentIntent(resultPendingIntent);

        // Locate and set the Image into the notification layout ImageViews
        remoteViews.setImageViewResource(R.id.imagenotileft, R.mipmap.ic_launcher);
        remoteViews.setImageViewResource(R.id.imagenotiright, R.drawable.ic_stop);

        // Locate and set the Text into the notification layout TextViews
        remoteViews.setTextViewText(R.id.title, getString(R.string.app_name));
        remoteViews.setTextViewText(R.id.text, getString(R.string.progress));

        // Get Notification Manager
        notificationmanager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        Intent main = new Intent(getContext(), MainActivity.class);
        main.setAction("Notification");
        main.putExtra("Notification", "stopnotification");
        stackBuilder = TaskStackBuilder.create(getContext());
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(main);
        // The stop image sends a "myFilter" broadcast instead of opening an activity.
        remoteViews.setOnClickPendingIntent(R.id.imagenotiright, PendingIntent.getBroadcast(getContext(), 0, new Intent("myFilter"), PendingIntent.FLAG_UPDATE_CURRENT));


        // Build Notification with Notification Manager

        notificationmanager.notify(0, builder.build());
    }


    /**
     * Unregisters the three receivers that onCreateView registers, keeping one registration per
     * view alive at a time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(myBroadcast_update);
        getActivity().unregisterReceiver(myBroadcast_stopservice);
        getActivity().unregisterReceiver(myBroadcast_stopnotification);
    }

    /**
     * Walks every running service that ActivityManager reports and compares full class names,
     * returning true on the first match and false when none match.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
