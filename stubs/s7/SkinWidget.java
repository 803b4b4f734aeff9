// Stands in for the skin library's skinnable-widget interface.
package s7;

/** A view that takes the loaded skin's resources when told to. */
public interface SkinWidget {
    void applySkin();
}
