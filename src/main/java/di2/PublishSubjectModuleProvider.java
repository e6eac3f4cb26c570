package di2;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Static factory that passes the module's PublishSubject through mf.b_2.c, unparameterized.
 */
public abstract class PublishSubjectModuleProvider implements mf.c_2 {
  public static PublishSubject providePublishSubject(SubjectModule module) {
    return (PublishSubject) mf.b_2.c(module.providePublishSubject());
  }
}
