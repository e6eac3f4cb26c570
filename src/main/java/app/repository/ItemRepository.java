package app.repository;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.UUID;

import kotlin.Unit;

/**
 * Starts the downloads of the given asset ids (save) or the fetch of the company's resources (load).
 */
public interface ItemRepository {
    Single<Unit> save(List<UUID> items);

    Single<Unit> load();
}
