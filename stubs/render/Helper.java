// Stands in for the skin library's render helper; LightningView only holds one.
package render;

/** Holds no state: LightningView keeps an instance and draws by itself. */
public class Helper {
}
