package signals;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Provides access to a {@link PublishSubject}.
 */
public interface SubjectProvider {
  /**
   * Raw PublishSubject; the item type is not fixed by this interface.
   */
  PublishSubject getSubject();
}
