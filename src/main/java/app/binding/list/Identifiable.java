/*
 * Contract for objects that expose an identifier of unconstrained Object type.
 */
package app.binding.list;

public interface Identifiable {

    Object getId();

}
