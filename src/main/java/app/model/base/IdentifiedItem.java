/*
 * Base class storing a long id, set by the constructor and read through getId.
 */
package app.model.base;

public abstract class IdentifiedItem {

    long id;

    public IdentifiedItem(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
