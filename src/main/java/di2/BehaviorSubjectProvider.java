package di2;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Static factory that passes the module's BehaviorSubject through Preconditions.checkNotNullFromProvides, unparameterized.
 */
public abstract class BehaviorSubjectProvider implements dagger.internal.Provider {
  public static BehaviorSubject provideBehaviorSubject(SubjectModule module) {
    return (BehaviorSubject) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBehaviorSubject());
  }
}
