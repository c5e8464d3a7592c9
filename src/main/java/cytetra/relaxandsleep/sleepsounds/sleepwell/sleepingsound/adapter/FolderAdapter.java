/*
 * Binds the list of sound folders into RecyclerView rows, where the final entry is an add tile and
 * every other row can loop its sound, stop it, change its volume or be deleted. Each row's
 * MediaPlayer lives on its Folder, while volume changes and deletions are written to the tempmusic
 * table through one database handle opened with the first holder. Two counters, counttrue and
 * countfalse, track play and stop taps; when either reaches the number of sound rows, the adapter
 * drives PlayerFrag's list buttons. Deleting a row and opening its volume slider are refused with
 * a toast while BackgroundSoundService runs, and a stop tap in that state ends the service and
 * restarts the other rows locally.
 */
package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.adapter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.R;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.frag.LibraryFrag;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.frag.PlayerFrag;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.notification.BackgroundSoundService;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.sqlitedatabase.Musicdatabase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.MyViewHolder> {
    /**
     * Sound rows followed by one trailing add tile; the loops below stop at size() - 1 so the tile
     * is never treated as a sound.
     */
    public List<Folder> folderList;
    Activity activity;

    Context context;

    boolean playing, servicerun;
    private AudioManager audioManager = null;
    Fragment playerFrag;
    /**
     * Scratch reference to whichever row's player is being started or stopped; the lasting owner
     * of each player is its Folder.
     */
    MediaPlayer mp;
    /**
     * Counts of stop and play taps, each decremented (never below zero) by the opposite action;
     * checkstatesplay and checkstatespause act when one reaches the number of sound rows.
     */
    public int countfalse = 0;
    public int counttrue = 0;
    LibraryFrag libraryFrag;
    SQLiteDatabase sql;
    ContentValues can;
    Musicdatabase musicdb;

    ViewPager viewPager;
    /**
     * maxVolume is both the slider maximum and the logarithm base used by log.
     */
    int maxVolume = 100, viewcount = 0;

    /**
     * Returning the position makes every row its own view type, so RecyclerView never reuses a
     * holder bound at one position for another and onCreateViewHolder runs once per position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The Activity must contain R.id.viewpager, because the add tile and deletion switch its
     * pages; libraryFrag is a new instance made here and is only told about deleted titles.
     */
    public FolderAdapter(List<Folder> folderList, Activity context, Fragment playerFrag) {
        this.folderList = folderList;
        this.context = context;
        this.activity = context;

        this.playerFrag = playerFrag;
        this.libraryFrag = new LibraryFrag();
        viewPager = context.findViewById(R.id.viewpager);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        ImageView icon;
        LinearLayout llSound;
        LinearLayout llPlay;
        LinearLayout llStop;
        LinearLayout llAdd;
        LinearLayout llDelete;

        public ImageView sound;
        public ImageView play;
        public ImageView stop;
        public ImageView delete;
        public ImageView add;

        private SeekBar seekBar = null;

        /**
         * Looks up every control in custom_folder; onBindViewHolder decides per row which of the
         * add, sound, play, stop and delete layouts are visible.
         */
        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.text_folder);
            icon = view.findViewById(R.id.img_folder);
            llSound = view.findViewById(R.id.llSound);
            llPlay = view.findViewById(R.id.llPlay);
            llStop = view.findViewById(R.id.llStop);
            llAdd = view.findViewById(R.id.llAdd);
            llDelete = view.findViewById(R.id.llDelete);
            sound = view.findViewById(R.id.sound_folder);
            play = view.findViewById(R.id.play_folder);
            stop = view.findViewById(R.id.stop_folder);
            delete = view.findViewById(R.id.delete_folder);
            add = view.findViewById(R.id.add_folder);
            seekBar = view.findViewById(R.id.seekbar_folder);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_folder, parent, false);
        // The database handle and ContentValues are shared by all holders and opened with the
        // first one; the seekbar and delete listeners write through them.
        if (sql == null) {
            musicdb = new Musicdatabase(context);
            sql = musicdb.getWritableDatabase();
            can = new ContentValues();
        }

        return new MyViewHolder(itemView);

    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final Folder folder = folderList.get(position);

        // The last position is the add tile: only its add control is shown and its title is left
        // unset.
        if (position == folderList.size() - 1) {
            holder.llAdd.setVisibility(View.VISIBLE);
            holder.llSound.setVisibility(View.GONE);
            holder.llPlay.setVisibility(View.GONE);
            holder.llDelete.setVisibility(View.GONE);
            // Disk and memory caching are both off, so the icon is decoded again on every bind.
            Glide.with(context).load(folder.geticon()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.icon);
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches the activity's pager to its third page (index 2).
                    viewPager.setCurrentItem(2);
                }
            });

        } else {
            holder.title.setText(folder.getTitle());
            holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            playing = folder.isPlaying();
            // Play or Stop is chosen from the Folder's playing flag, so a rebound row reflects the
            // state set by earlier taps.
            if (folderList.get(position).isPlaying()) {
                holder.llStop.setVisibility(View.VISIBLE);
                holder.llPlay.setVisibility(View.GONE);
            } else {
                holder.llPlay.setVisibility(View.VISIBLE);
                holder.llStop.setVisibility(View.GONE);
            }
            Glide.with(context).load(folder.geticon()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.icon);
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            holder.seekBar.getProgressDrawable().setColorFilter(
                    Color.WHITE, PorterDuff.Mode.SRC_IN);

            // The slider runs from 0 to 100 and starts at the volume stored on the Folder.
            holder.seekBar.setMax(maxVolume);
            holder.seekBar.setProgress(folder.getVolume());

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion is blocked while BackgroundSoundService runs; the user only sees a
                    // toast.
                    servicerun = isMyServiceRunning(BackgroundSoundService.class);
                    if (servicerun) {
                        Toast.makeText(context, context.getResources().getString(R.string.service_runnung), Toast.LENGTH_SHORT).show();
                    } else {
                        mp = folderList.get(position).getMediaPlayer();

                        // A player that exists but is not playing stays on the Folder untouched.
                        if (mp != null) {
                            if (mp.isPlaying()) {
                                mp.stop();
                                mp.release();
                                mp = null;
                                folderList.get(position).setMediaPlayer(mp);
                            }
                        }
                        String[] ss = {String.valueOf(folder.getTitle())};
                        // Rows in tempmusic are matched by title, so every stored row with this
                        // title is removed.
                        sql.delete("tempmusic", "titletemp=?", ss);
                        // Removes by object rather than by the bound position, then tells the
                        // LibraryFrag instance which title went away.
                        folderList.remove(folder);
                        libraryFrag.setstatesafterdelete(folder.getTitle());
                        // If PlayerFrag's static added marker is showing, its own click handler
                        // runs first, then the marker is swapped back for the add button.
                        if (PlayerFrag.addeddb.getVisibility() == View.VISIBLE) {
                            PlayerFrag.addeddb.performClick();

                            PlayerFrag.addeddb.setVisibility(View.GONE);
                            PlayerFrag.adddb.setVisibility(View.VISIBLE);

                        }
                        viewPager.setCurrentItem(1);
                        // A full refresh rebinds every row, so each listener captures its row's
                        // new position.
                        notifyDataSetChanged();

                    }
                }
            });

            holder.sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the speaker swaps the title for the volume slider, except while the
                    // service runs.
                    if (isMyServiceRunning(BackgroundSoundService.class)) {
                        Toast.makeText(context, context.getResources().getString(R.string.service_runnung), Toast.LENGTH_SHORT).show();
                    } else {
                        holder.seekBar.setVisibility(View.VISIBLE);
                        holder.title.setVisibility(View.GONE);
                    }

                }
            });


            holder.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new player is created on each play; the player that getMediaPlayer gave
                    // the folder is overwritten without being released.
                    mp = MediaPlayer.create(context, folder.getRaw());
                    mp.start();
                    mp.setAudioStreamType(AudioManager.STREAM_ALARM);
                    mp.setLooping(true);
                    // Plays at the row's volume at the moment of the tap.
                    float own = log(folder.getVolume());
                    mp.setVolume(1 - own, 1 - own);

                    // Storing the player on the Folder lets stop, delete, the slider and the bulk
                    // stop methods reach it later.
                    folder.setMediaPlayer(mp);

                    holder.llStop.setVisibility(View.VISIBLE);
                    holder.llPlay.setVisibility(View.GONE);

                    folderList.get(position).setPlaying(true);

                    // A play tap cancels one earlier stop tap before checkstatesplay counts it as
                    // a play.
                    if (countfalse != 0) {
                        countfalse--;
                    }
                    checkstatesplay(position);
                }
            });

            holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                // Holds the row's player only while a drag is in progress, so volume changes apply
                // live to what is playing.
                MediaPlayer mp1 = null;
                int progress;

                @Override
                public void onProgressChanged(SeekBar arg0, final int progress, boolean fromUser) {

                    // Only user drags are saved; the setProgress call during binding arrives with
                    // fromUser false and writes nothing.
                    if (fromUser) {

                        // The shared ContentValues is cleared first so the update writes only
                        // volumetemp; for example, dragging to 50 stores 50 and sets the player to
                        // about 0.15.
                        can.clear();
                        // Same volume curve, recomputed from the live progress.
                        float log = log(progress);

                        if (mp1 != null) {
                            mp1.setVolume(1 - log, 1 - log);
                        }
                        String[] ss = {String.valueOf(folder.getTitle())};
                        can.put("volumetemp", progress);

                        sql.update("tempmusic", can, "titletemp=?", ss);

                        folderList.get(position).setVolume(progress);

                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar arg0) {

                    // The player is read when the touch starts, so a player started mid-drag is
                    // not affected until the next drag.
                    mp1 = folderList.get(position).getMediaPlayer();
                }

                @Override
                public void onStopTrackingTouch(SeekBar arg0) {

                    mp1 = null;

                }
            });
            holder.stop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // While the service runs, a stop tap ends it and rebuilds playback locally:
                    // the tapped row is marked stopped and every other sound row gets a fresh
                    // looping player.
                    servicerun = isMyServiceRunning(BackgroundSoundService.class);
                    if (servicerun) {
                        context.stopService(new Intent(context, BackgroundSoundService.class));
                        for (int i = 0; i < folderList.size() - 1; i++) {
                            if (position == i) {

                                // The tapped row's player is only read into mp, not stopped.
                                mp = folderList.get(position).getMediaPlayer();

                                folderList.get(i).setPlaying(false);

                                if (counttrue != 0) {
                                    counttrue--;
                                }
                                checkstatespause(position);


                            } else {
                                Folder folder = folderList.get(i);
                                mp = MediaPlayer.create(context, folder.getRaw());
                                mp.start();
                                mp.setAudioStreamType(AudioManager.STREAM_ALARM);
                                mp.setLooping(true);
                                // Every restarted sound plays at its own volume.
                                float own = log(folder.getVolume());
                                mp.setVolume(1 - own, 1 - own);

                                folder.setMediaPlayer(mp);

                                // Each restarted row counts as a play; because checkstatesplay
                                // runs inside this loop, reaching the row count here stops every
                                // player restarted so far, and after the loop the list goes to
                                // PlayerFrag.getAddedDataService.
                                folderList.get(i).setPlaying(true);

                                if (countfalse != 0) {
                                    countfalse--;
                                }

                                checkstatesplay(i);

                            }
                        }
                        ((PlayerFrag) playerFrag).getAddedDataService(folderList);


                    } else {
                        // Without the service, only this row's player is stopped and released, and
                        // the row's controls flip back to Play.
                        mp = folderList.get(position).getMediaPlayer();

                        if (mp != null) {
                            if (mp.isPlaying()) {
                                mp.stop();
                                mp.release();
                                mp = null;
                                folder.setMediaPlayer(mp);
                                holder.llPlay.setVisibility(View.VISIBLE);
                                holder.llStop.setVisibility(View.GONE);

                            }
                        }
                        folderList.get(position).setPlaying(false);


                        // A stop tap cancels one earlier play tap before checkstatespause counts
                        // it as a stop.
                        if (counttrue != 0) {
                            counttrue--;
                        }

                        checkstatespause(position);

                    }
                }
            });
        }
    }

    private void checkstates() {

        for (int i = 0; i < folderList.size() - 1; i++) {
            if (folderList.get(i).isPlaying()) {
                counttrue++;
                if (counttrue == folderList.size() - 1) {

                    counttrue = 0;
                    for (int j = 0; j < folderList.size() - 1; j++) {
                        Folder folder = folderList.get(i);
                        mp = folder.getMediaPlayer();

                        if (mp != null) {
                            if (mp.isPlaying()) {
                                mp.stop();
                                mp.release();
                                mp = null;
                                folder.setMediaPlayer(mp);
                            }
                        }

                        ((PlayerFrag) playerFrag).play_list.performClick();
                    }
                } else {
                    countfalse++;

                    if (countfalse == folderList.size() - 1) {
                        countfalse = 0;
                        ((PlayerFrag) playerFrag).play_list.setVisibility(View.VISIBLE);
                        ((PlayerFrag) playerFrag).stop_list.setVisibility(View.GONE);
                    }
                }

            }


        }

    }


    /**
     * Counts a play tap on a playing row; when counttrue reaches the number of sound rows (for
     * example the third tap with three sounds plus the add tile, size 4), the counter resets,
     * every row's playing player is stopped and released, and PlayerFrag's play_list button is
     * clicked.
     */
    private void checkstatesplay(int position) {

        if (folderList.get(position).isPlaying()) {
            counttrue++;
            if (counttrue == folderList.size() - 1) {

                counttrue = 0;
                for (int j = 0; j < folderList.size() - 1; j++) {
                    Folder folder = folderList.get(j);
                    mp = folder.getMediaPlayer();

                    if (mp != null) {
                        if (mp.isPlaying()) {
                            mp.stop();
                            mp.release();
                            mp = null;
                            folder.setMediaPlayer(mp);
                        }
                    }
                }

                ((PlayerFrag) playerFrag).play_list.performClick();

            }
        }

    }

    /**
     * Counts a stop tap on a stopped row; when countfalse reaches the number of sound rows, it
     * resets, and PlayerFrag shows play_list and hides stop_list.
     */
    public void checkstatespause(int position) {

        if (!folderList.get(position).isPlaying()) {
            countfalse++;

            if (countfalse == folderList.size() - 1) {

                countfalse = 0;
                ((PlayerFrag) playerFrag).play_list.setVisibility(View.VISIBLE);
                ((PlayerFrag) playerFrag).stop_list.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets both counters, then stops and releases every sound row's player that is playing;
     * players that exist but are paused are kept.
     */
    public void stoplist() {

        counttrue = 0;
        countfalse = 0;
        for (int i = 0; i < folderList.size() - 1; i++) {
            Folder folder = folderList.get(i);

            mp = folder.getMediaPlayer();

            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = null;
                    folder.setMediaPlayer(mp);
                }
            }

        }
    }

    /**
     * Volume curve, the same as the service's: with maxVolume 100 and volume 50, log =
     * ln(50)/ln(100) ≈ 0.85, so the player gets 1 - 0.85 ≈ 0.15; volume 0 gives log 1 and silence,
     * while 99 and the slider's maximum of 100 both give log 0 and full gain.
     */
    private float log(int volume) {
        return (float) (Math.log(Math.max(1, maxVolume - volume)) / Math.log(maxVolume));
    }

    @Override
    public int getItemCount() {
        return folderList.size();
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        // Matches by class name against the running-service list; on newer Android versions that
        // list holds only the app's own services, which still includes BackgroundSoundService.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same stop-and-release pass as stoplist, but both tap counters keep their values.
     */
    public void checkmusicrunning() {

        for (int i = 0; i < folderList.size() - 1; i++) {
            Folder folder = folderList.get(i);
            mp = folder.getMediaPlayer();
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = null;
                    folder.setMediaPlayer(mp);
                }
            }

        }

    }

}
