/*
 * Contract for loading SmartTemplate lists as RxJava Singles, either all templates or those
 * matching a given list.
 */
package app.data.template;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface Repository {
  Single<List<blog.selmetec.data.cdm.project.SmartTemplate>> fetchAll();

  Single<?> fetchByIds(List<blog.selmetec.data.cdm.project.SmartTemplate> ids);
}
