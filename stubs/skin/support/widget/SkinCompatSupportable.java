// Stands in for the skin library's skinnable-widget interface.
package skin.support.widget;

/** A view that takes the loaded skin's resources when told to. */
public interface SkinCompatSupportable {
    void applySkin();
}
