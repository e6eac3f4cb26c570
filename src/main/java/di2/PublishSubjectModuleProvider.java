package di2;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Static factory that passes the module's PublishSubject through Preconditions.checkNotNullFromProvides, unparameterized.
 */
public abstract class PublishSubjectModuleProvider implements dagger.internal.Provider {
  public static PublishSubject providePublishSubject(SubjectModule module) {
    return (PublishSubject) dagger.internal.Preconditions.checkNotNullFromProvides(module.providePublishSubject());
  }
}
