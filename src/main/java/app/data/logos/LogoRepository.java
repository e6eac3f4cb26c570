/*
 * Declares reactive logo storage: saving a list of logo entities, loadLogos emitting one Integer,
 * and reading logo assets, either all of them or only those for one orientation.
 */
package app.data.logos;

import androidx.annotation.NonNull;

import blog.selmetec.data.entity.common.Orientation;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface LogoRepository {

  Single<?> saveLogos(@NonNull List<blog.selmetec.data.entity.resources.LogoEntity> logos);

  Single<Integer> loadLogos();

  Single<List<blog.selmetec.data.cdm.asset.Logo>> getLogos();

  Single<List<blog.selmetec.data.cdm.asset.Logo>> getLogos(Orientation where);
}
