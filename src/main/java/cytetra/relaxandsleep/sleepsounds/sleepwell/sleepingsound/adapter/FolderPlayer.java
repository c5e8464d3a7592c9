package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.adapter;

/**
 * One saved playlist: its name and the count of distinct sounds in it.
 */
public class FolderPlayer {
    private String title;
    private int soundCount;

    /**
     * The sound count is fixed at creation; only the title can change.
     */
    public FolderPlayer(String title, int soundCount) {
        this.title = title;
        this.soundCount = soundCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSoundCount() {
        return soundCount;
    }
}
