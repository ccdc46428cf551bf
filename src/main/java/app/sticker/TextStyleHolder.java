package app.sticker;

/**
 * An app of the exit screen's list: its name, its package id used in store links and its icon
 * URL, each starting as an empty string rather than null.
 */
public class TextStyleHolder {
    public String appName = "";
    public String packageName = "";
    public String iconUrl = "";
}
