package di2;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Static factory that passes the module's BehaviorSubject through mf.b_2.c, unparameterized.
 */
public abstract class BehaviorSubjectProvider implements mf.c_2 {
  public static BehaviorSubject provideBehaviorSubject(SubjectModule module) {
    return (BehaviorSubject) mf.b_2.c(module.provideBehaviorSubject());
  }
}
