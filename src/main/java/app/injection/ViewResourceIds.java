package app.injection;

/**
 * Values rise strictly from viewIdA to viewIdO, so all are distinct. viewIdA and viewIdB differ by
 * one.
 */
public abstract class ViewResourceIds {

    public static int viewIdA = 2131165338;

    public static int viewIdB = 2131165339;

    public static int viewIdC = 2131165409;

    public static int viewIdD = 2131165412;

    public static int viewIdE = 2131165847;

    public static int viewIdF = 2131166081;

    public static int viewIdG = 2131166085;

    public static int viewIdH = 2131166086;

    public static int viewIdI = 2131166087;

    public static int viewIdJ = 2131166088;

    public static int viewIdK = 2131166090;

    public static int viewIdL = 2131166091;

    public static int viewIdM = 2131166092;

    public static int viewIdN = 2131166093;

    public static int viewIdO = 2131166094;
}
