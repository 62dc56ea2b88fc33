/*
 * An empty interface; it declares no methods for implementers to supply.
 */
package callbacks;

public interface CategoryListener {
}
