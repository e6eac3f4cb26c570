package app.disclaimer2;

/**
 * Field-less change. Each construction makes a new instance, so compare by type, not identity.
 */
public final class Empty extends DisclaimerChange {

    public Empty() {
        super(null);
    }

}
