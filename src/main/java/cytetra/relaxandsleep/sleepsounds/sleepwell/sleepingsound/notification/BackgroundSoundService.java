/*
 * Plays the saved mix of sounds in the background and stops it after a sleep timer. onCreate reads
 * the timer length in minutes from the RelaxingMusic preferences, opens the database and registers
 * a receiver for "myFilter". onStartCommand loads the rows of tempmusic through
 * getAddedDataservice, starts one looping player per row at a log-scaled volume, and starts a
 * CountDownTimer whose onFinish stops the players and the service. The players live on the Folder
 * objects in folderList, which onFinish and onDestroy both read, and onDestroy also cancels Timer,
 * so onStartCommand must have run before the service is destroyed. The three title switches map
 * each stored title to a player, a drawable and a raw sound.
 */
package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.notification;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.IBinder;

import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.R;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.adapter.Folder;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.sqlitedatabase.Musicdatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BackgroundSoundService extends Service {

    public List<Folder> folderList;
    /**
     * Scratch reference shared by every loop here; after onStartCommand it holds the last player
     * started, or stays as it was if the mix was empty.
     */
    MediaPlayer mp;
    String tag="MyService";
    int rawid, time;
    /**
     * Static, so one reference is shared by every instance in the process; onDestroy cancels
     * whichever timer was stored last.
     */
    public static CountDownTimer Timer;
    NotificationManager notificationManager;
    Folder folder;
    Musicdatabase musicdatabase;
    SQLiteDatabase sql;
    ContentValues can;
    Cursor cursor;
    /**
     * t is the sleep time in seconds and result the same span in milliseconds, both fixed once in
     * onCreate.
     */
    long t, result;
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager=(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        rawid=getSharedPreferences("RelaxingMusic", Context.MODE_PRIVATE).getInt("raw_id",0);
        // Minutes, with 0 when nothing was saved; read once per created instance, so a later
        // change applies only to the next instance.
        time=getSharedPreferences("RelaxingMusic", Context.MODE_PRIVATE).getInt("time",0);
        musicdatabase = new Musicdatabase(BackgroundSoundService.this);
        sql = musicdatabase.getWritableDatabase();
        can = new ContentValues();
        // For example, a stored time of 30 gives t = 1800 seconds and result = 1,800,000 ms; a
        // stored 0 gives 0, and the CountDownTimer then finishes as soon as it is started.
        t= time * 60L;
        result = TimeUnit.SECONDS.toMillis(t);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(stopServiceReceiver,new IntentFilter("myFilter"));
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reloads the mix on every start command, replacing folderList with fresh Folder objects
        // that all carry the playing flag.
        getAddedDataservice(true);
        // Announces the start before any player is created.
        Intent i=new Intent("myBroadcast");
        i.putExtra("broadcast", "send");
        sendBroadcast(i);

        // An empty tempmusic table skips this loop, but the timer below is still created and
        // started.
        for(int j = 0; j<folderList.size(); j++) {
            folder = folderList.get(j);
            // Maps a 0-100 slider onto a logarithmic gain: 0 gives 1 - log(100)/log(100) = 0
            // (silent) and 50 gives about 0.15; 99 and 100 both give full gain.
            float volume = 1 - (float) (Math.log(Math.max(1, 100 - folder.getVolume())) / Math.log(100));
            mp = folder.getMediaPlayer();
            // The player built while loading the list is released and replaced here by one created
            // from the raw resource, and only this new one is stored back on the folder.
            if (mp != null) {
                mp.release();
            }
            // MediaPlayer.create returns a player that is already prepared, so start can follow at
            // once.
            mp = MediaPlayer.create(BackgroundSoundService.this, folder.getRaw());
            mp.start();
            mp.setAudioStreamType(AudioManager.STREAM_ALARM);
            // Looping keeps each sound going until the timer or a stop request ends it.
            mp.setLooping(true);
            mp.setVolume(volume,volume);
            folder.setMediaPlayer(mp);
        }
        // The interval equals the total length, so the countdown ticks at most once and then
        // finishes. The tick and the later setLooping act on whichever player the loop assigned
        // last, if the mix had any sound.
        Timer = new CountDownTimer(result,result){
            @Override
            public void onTick(long l) {
                // Restarts only the last player the loop assigned.
                if (mp != null) {
                    mp.start();
                }
            }
            @Override
            public void onFinish() {
                // Only players still playing are stopped and released; any that are not playing
                // stay on their folders as they are.
                for(int k = 0; k<folderList.size(); k++){
                    folder=folderList.get(k);
                    mp=folder.getMediaPlayer();
                    if (mp.isPlaying()){
                        mp.stop();
                        mp.release();
                        mp = null;
                        // Storing null lets onDestroy, which stopSelf leads to, skip these players
                        // instead of calling isPlaying on released ones, which MediaPlayer does
                        // not allow.
                        folder.setMediaPlayer(mp);
                    }
                }
                stopSelf();
                // Cancels notification id 0, the same id the receiver and onDestroy cancel.
                notificationManager.cancel(0);
                Intent intent1=new Intent("myBroadcastStop");
                intent1.putExtra("broadcaststop", "stop");
                // onDestroy sends the same "myBroadcastStop" again, so a stop by timer delivers it
                // twice and listeners must handle repeats.
                sendBroadcast(intent1);
            }
        };
        Timer.start();
        // Acts only on the last player assigned in the loop; each player was already set to loop
        // inside it.
        if (mp != null) {
            mp.setLooping(true);
        }
        return START_STICKY;
    }
    @Override
    public void onDestroy() {
        // Stops and releases the players that are playing, skipping those that onFinish already
        // released and set to null.
        for(int i = 0; i<folderList.size(); i++){
            folder=folderList.get(i);
            mp=folder.getMediaPlayer();
            if (mp != null && mp.isPlaying()){
                mp.stop();
                mp.release();
            }
        }
        // Also stops a timer that has not yet finished when the service is stopped early.
        Timer.cancel();
        Intent intent=new Intent("myBroadcastStop");
        intent.putExtra("broadcaststop", "stop");
        sendBroadcast(intent);
        notificationManager.cancel(0);
        // Matches the registration in onCreate; without it the receiver would stay registered
        // after the service is gone.
        unregisterReceiver(stopServiceReceiver);
        super.onDestroy();
    }

    /**
     * Runs on a "myFilter" broadcast: stopSelf leads to onDestroy, which releases the players,
     * cancels the timer and sends "myBroadcastStop", and this receiver additionally sends
     * "myBroadcastStopNoti".
     */
    protected BroadcastReceiver stopServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent){
            notificationManager.cancel(0);
            stopSelf();
            Intent intent1=new Intent("myBroadcastStopNoti");
            intent1.putExtra("broadcaststopnoti", "stopNoti");
            sendBroadcast(intent1);
        }
    };
    /**
     * Reads every row of tempmusic in cursor order and builds one Folder per row from its
     * titletemp and volumetemp columns, with the drawable, raw id and player looked up by title;
     * the songisplaying argument is stored on every Folder. An empty table yields an empty list.
     */
    public List<Folder> getAddedDataservice(boolean songisplaying) {
        folderList = new ArrayList<>();
        cursor = sql.rawQuery("SELECT * FROM tempmusic", null);
        if (cursor.moveToFirst()) {
            do {
                String title = cursor.getString(cursor.getColumnIndex("titletemp"));
                cursor.getString(cursor.getColumnIndex("boolmusic"));
                int volume = cursor.getInt(cursor.getColumnIndex("volumetemp"));
                // Unlike getDrawable and getRawID, which fall back to the Birds resources, this
                // gives null for an unknown title; a title like "Piano" therefore gets no player
                // here but still plays the birds sound in onStartCommand.
                MediaPlayer mediaPlayer = getMediaPlayer(title);
                folder = new Folder(title, getDrawable(title), getRawID(title), mediaPlayer, songisplaying, volume);
                folderList.add(folder);
            } while (cursor.moveToNext());
        }
        // Closed before returning; the list keeps only values read from the rows and the players,
        // not the cursor.
        cursor.close();
        return folderList;
    }
    /**
     * Every known title gets a fresh, unprepared player, and an unknown title gets null;
     * onStartCommand then releases and replaces it anyway.
     */
    public MediaPlayer getMediaPlayer(String title) {
        MediaPlayer mediaPlayer;
        // Matching is exact and case-sensitive, so "rain" does not match "Rain"; a null title
        // makes the switch throw NullPointerException.
        switch (title) {
            case "Birds":
                mediaPlayer=new MediaPlayer();
                break;
            case "Cat Purring":
                mediaPlayer=new MediaPlayer();
                break;
            case "Cricket":
                mediaPlayer=new MediaPlayer();
                break;
            case "Frogs":
                mediaPlayer=new MediaPlayer();
                break;
            case "Seagulls":
                mediaPlayer=new MediaPlayer();
                break;
            case "Camp Fire":
                mediaPlayer=new MediaPlayer();
                break;
            case "FirePlace":
                mediaPlayer=new MediaPlayer();
                break;
            case "Amazone Jungle":
                mediaPlayer=new MediaPlayer();
                break;
            case "Forest Rain":
                mediaPlayer=new MediaPlayer();
                break;
            case "Rain On Car Roof":
                mediaPlayer=new MediaPlayer();
                break;
            case "Rain":
                mediaPlayer=new MediaPlayer();
                break;
            case "Steady Rain":
                mediaPlayer=new MediaPlayer();
                break;
            case "Medium Thunder":
                mediaPlayer=new MediaPlayer();
                break;
            case "Wind Strom":
                mediaPlayer=new MediaPlayer();
                break;
            case "Metronome":
                mediaPlayer=new MediaPlayer();
                break;
            case "Organs":
                mediaPlayer=new MediaPlayer();
                break;
            case "Japanese Flute":
                mediaPlayer=new MediaPlayer();
                break;
            case "Guitar Chord":
                mediaPlayer=new MediaPlayer();
                break;
            case "Huge Waterfall":
                mediaPlayer=new MediaPlayer();
                break;
            case "Ocean":
                mediaPlayer=new MediaPlayer();
                break;
            case "Sea":
                mediaPlayer=new MediaPlayer();
                break;
            case "Water Stream":
                mediaPlayer=new MediaPlayer();
                break;
            case "Waterfall":
                mediaPlayer=new MediaPlayer();
                break;
            case "White Noise":
                mediaPlayer=new MediaPlayer();
                break;
            case "Blue Noise":
                mediaPlayer=new MediaPlayer();
                break;
            case "Thunder Rain":
                mediaPlayer=new MediaPlayer();
                break;
            default:
                mediaPlayer = null;
        }
        return mediaPlayer;
    }

    /**
     * Same exact, case-sensitive matching as getMediaPlayer; any unknown title falls back to the
     * bird image.
     */
    public int getDrawable(String title) {
        int drawBackground;
        switch (title) {
            case "Birds":
                drawBackground = R.drawable.bird;
                break;
            case "Cat Purring":
                drawBackground = R.drawable.cat_purring;
                break;
            case "Cricket":
                drawBackground = R.drawable.cricket;
                break;
            case "Frogs":
                drawBackground = R.drawable.frogs;
                break;
            case "Seagulls":
                drawBackground = R.drawable.seagulls;
                break;
            case "Camp Fire":
                drawBackground = R.drawable.camp_fire;
                break;
            case "FirePlace":
                drawBackground = R.drawable.fire_place;
                break;
            case "Amazone Jungle":
                drawBackground = R.drawable.amazone_jungle;
                break;
            case "Forest Rain":
                drawBackground = R.drawable.forest_rain;
                break;
            case "Rain On Car Roof":
                drawBackground = R.drawable.rain_oncar;
                break;
            case "Rain":
                drawBackground = R.drawable.rain;
                break;
            case "Steady Rain":
                drawBackground = R.drawable.steady_rain;
                break;
            case "Medium Thunder":
                drawBackground = R.drawable.medium_thunder;
                break;
            case "Thunder Rain":
                drawBackground = R.drawable.thunder_rain;
                break;
            case "Wind Strom":
                drawBackground = R.drawable.wind_strom;
                break;
            case "Metronome":
                drawBackground = R.drawable.metroname;
                break;
            case "Organs":
                drawBackground = R.drawable.organs;
                break;
            case "Japanese Flute":
                drawBackground = R.drawable.japanese_flute;
                break;
            case "Guitar Chord":
                drawBackground = R.drawable.guiter_chord;
                break;
            case "Huge Waterfall":
                drawBackground = R.drawable.huge_waterfall;
                break;
            case "Ocean":
                drawBackground = R.drawable.ocean;
                break;
            case "Sea":
                drawBackground = R.drawable.sea;
                break;
            case "Water Stream":
                drawBackground = R.drawable.water_stream;
                break;
            case "Waterfall":
                drawBackground = R.drawable.waterfall;
                break;
            case "White Noise":
                drawBackground = R.drawable.water_noise;
                break;
            case "Blue Noise":
                drawBackground = R.drawable.bluenoise;
                break;
            default:
                drawBackground = R.drawable.bird;
        }
        return drawBackground;
    }

    /**
     * The local rawid shadows the field of the same name, which this method leaves untouched.
     * Unknown titles fall back to the birds sound, so onStartCommand still plays something for
     * them.
     */
    public int getRawID(String title) {
        int rawid;
        switch (title) {
            case "Birds":
                rawid = R.raw.birds;
                break;
            case "Cat Purring":
                rawid = R.raw.cat_purring;
                break;
            case "Cricket":
                rawid = R.raw.cricket;
                break;
            case "Frogs":
                rawid = R.raw.frogs;
                break;
            case "Seagulls":
                rawid = R.raw.seagulls;
                break;
            case "Camp Fire":
                rawid = R.raw.camp_fire;
                break;
            case "FirePlace":
                rawid = R.raw.fireplace;
                break;
            case "Amazone Jungle":
                rawid = R.raw.amazone;
                break;
            case "Forest Rain":
                rawid = R.raw.forestrain;
                break;
            case "Rain On Car Roof":
                rawid = R.raw.rainroof;
                break;
            case "Rain":
                rawid = R.raw.rain;
                break;
            case "Steady Rain":
                rawid = R.raw.steadyrain;
                break;
            case "Medium Thunder":
                rawid = R.raw.mediumthunder;
                break;
            case "Thunder Rain":
                rawid = R.raw.thunderandrain;
                break;
            case "Wind Strom":
                rawid = R.raw.windstrom;
                break;
            case "Metronome":
                rawid = R.raw.metronome;
                break;
            case "Organs":
                rawid = R.raw.organs;
                break;
            case "Japanese Flute":
                rawid = R.raw.japaneseflute;
                break;
            case "Guitar Chord":
                rawid = R.raw.guitar;
                break;
            case "Huge Waterfall":
                rawid = R.raw.hugewaterfall;
                break;
            case "Ocean":
                rawid = R.raw.ocean;
                break;
            case "Sea":
                rawid = R.raw.sea;
                break;
            case "Water Stream":
                rawid = R.raw.waterstream;
                break;
            case "Waterfall":
                rawid = R.raw.waterfall;
                break;
            case "White Noise":
                rawid = R.raw.whitenoise;
                break;
            case "Blue Noise":
                rawid = R.raw.blue_noise;
                break;
            default:
                rawid=R.raw.birds;
        }
        return rawid;
    }
}
