package app.injection;

/**
 * A concrete subclass must implement every method of all five listed interfaces.
 */
public abstract class ActivityComponent
        implements MainActivityMembersInjector, ef.a_2, jf.g_2.a_2, jf.j_2.b_2,
        lf.a_2 {

}
