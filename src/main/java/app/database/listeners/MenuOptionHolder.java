package app.database.listeners;

/**
 * One option of the utilities list: its id (the stable key the click handler switches on), title
 * and subtitle.
 */
public class MenuOptionHolder {

    public final int position;
    public final String title;
    public final String subtitle;

    public MenuOptionHolder(int position, String title, String subtitle) {
        this.position = position;
        this.title = title;
        this.subtitle = subtitle;
    }
}
