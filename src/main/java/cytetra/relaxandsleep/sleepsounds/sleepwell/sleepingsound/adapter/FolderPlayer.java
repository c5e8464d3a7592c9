package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.adapter;

/**
 * One saved playlist: its name and the count of distinct sounds in it.
 */
public class FolderPlayer {
    private String title;
    private int icon;

    public FolderPlayer(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int geticon() {
        return icon;
    }
}
