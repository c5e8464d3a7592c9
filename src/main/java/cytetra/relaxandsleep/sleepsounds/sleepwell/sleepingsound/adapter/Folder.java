/*
 * Holds one sound of the mix as a plain data object. The title, image resource and raw sound
 * resource are fixed at construction. The player, the playing flag and the volume have setters, so
 * the same object can follow the sound as it is started, stopped and turned up or down. Nothing
 * here checks the volume range or creates or releases the player.
 */
package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.adapter;

import android.media.MediaPlayer;

/**
 * One sound of the mix: its title, image and raw sound, the player that plays it, whether it
 * plays, and its volume from 0 to 100.
 */
public class Folder {
    private String title;
    private int icon;
    private int raw;
    private MediaPlayer mediaPlayer;
    private boolean playing;
    private int volume;

    public Folder(String title, int icon, int raw, MediaPlayer mediaPlayer, boolean playing, int volume) {
        this.title = title;
        this.icon = icon;
        this.raw = raw;
        this.mediaPlayer = mediaPlayer;
        this.playing = playing;
        this.volume = volume;
    }

    public String getTitle() {
        return title;
    }

    public int geticon() {
        return icon;
    }

    public int getRaw() {
        return raw;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
