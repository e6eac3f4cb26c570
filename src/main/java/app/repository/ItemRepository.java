package app.repository;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Raw Single types leave saved and loaded element types unchecked.
 */
public interface ItemRepository {
    Single save(List items);

    Single load();
}
