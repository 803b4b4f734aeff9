/*
 * Immutable pair of a skin's display name and its preview drawable resource id.
 */
package model;

/** A skin the theme screens offer: its name and preview image. */
public class SkinItem {
    public final String name;
    /**
     * Holds a drawable resource id, not a loaded image.
     */
    public final int imageRes;

    public SkinItem(String name, int imageRes) {
        this.name = name;
        this.imageRes = imageRes;
    }
}
