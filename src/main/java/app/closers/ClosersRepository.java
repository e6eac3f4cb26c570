/*
 * Declares RxJava Single operations on stored OpenerCloser records: reading them filtered by
 * Orientation or all at once, updating them from entity objects, and deleting them by a list of
 * strings, which yields an Integer.
 */
package app.closers;

import blog.selmetec.data.cdm.asset.OpenerCloser;
import blog.selmetec.data.entity.common.Orientation;
import blog.selmetec.data.entity.resources.OpenerCloserEntity;

import kotlin.Unit;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * The closers stored on the device.
 */
public interface ClosersRepository {

    Single<List<OpenerCloser>> getClosers(Orientation orientation);

    Single<List<OpenerCloser>> getAllClosers();

    Single<Unit> updateClosers(List<OpenerCloserEntity> entities);

    Single<Integer> deleteClosers(List<String> entities);
}
