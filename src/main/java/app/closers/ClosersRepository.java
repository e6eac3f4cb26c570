package app.closers;

import blog.selmetec.data.entity.common.Orientation;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Raw Single types; callers cast the emitted values themselves.
 */
public interface ClosersRepository {

    Single getClosers(Orientation orientation);

    Single getAllClosers();

    Single updateClosers(List entities);

    Single deleteClosers(List entities);
}
