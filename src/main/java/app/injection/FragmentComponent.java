package app.injection;

/**
 * Shares lf.a_2 with every other component here, while ef.b_2 appears only here.
 */
public abstract class FragmentComponent implements ef.b_2, jf.a_2.a_3,
        jf.b_2.d_2, lf.a_2 {

}
