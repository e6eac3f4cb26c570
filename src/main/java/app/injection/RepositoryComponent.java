package app.injection;

/**
 * Smallest component here: only ef.f_2 plus the shared lf.a_2.
 */
public abstract class RepositoryComponent implements ef.f_2, lf.a_2 {

}
