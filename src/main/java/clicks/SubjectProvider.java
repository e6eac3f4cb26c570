package clicks;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Provides access to a {@link PublishSubject}.
 */
public interface SubjectProvider {
  /**
   * Returns a raw PublishSubject, so callers cast emitted items themselves.
   */
  PublishSubject getSubject();
}
