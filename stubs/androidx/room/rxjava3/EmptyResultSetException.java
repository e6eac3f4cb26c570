// Stand-in for androidx.room:room-rxjava3 (not served by any registry): the error a generated
// DAO throws from a Single query that found no row, since a Single cannot emit null.
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
