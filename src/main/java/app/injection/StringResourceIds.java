package app.injection;

/**
 * Values rise strictly from stringIdA to stringIdS, so no two fields share an id. All are
 * non-final and reassignable.
 */
public abstract class StringResourceIds {

    public static int stringIdA = 2131099681;

    public static int stringIdB = 2131099707;

    public static int stringIdC = 2131099723;

    public static int stringIdD = 2131100449;

    public static int stringIdE = 2131100451;

    public static int stringIdF = 2131100452;

    public static int stringIdG = 2131100466;

    public static int stringIdH = 2131100470;

    public static int stringIdI = 2131100474;

    public static int stringIdJ = 2131100481;

    public static int stringIdK = 2131100484;

    public static int stringIdL = 2131100510;

    public static int stringIdM = 2131100511;

    public static int stringIdN = 2131100512;

    public static int stringIdO = 2131100523;

    public static int stringIdP = 2131100530;

    public static int stringIdQ = 2131100532;

    public static int stringIdR = 2131100535;

    public static int stringIdS = 2131100536;
}
