// Stands in for the skin library's refresh interface.
package refresh;

/** A view that reloads its skinned resources when the skin changes. */
public interface Refreshable {
    void refresh();
}
