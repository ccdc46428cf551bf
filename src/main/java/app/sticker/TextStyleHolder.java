package app.sticker;

import java.util.ArrayList;

/**
 * Holds three text values, each starting as an empty string rather than null.
 */
public class TextStyleHolder {
    public String primary = "";
    public String secondary = "";
    public String tertiary = "";

    static {
        new ArrayList<>();
        new ArrayList<>();
    }
}
