package app.injection;

/**
 * Declaration order is not numeric order. Sorted by value, the runs go A to Z (2131230916 to
 * 2131231131), then AUpper to ZUpper (2131231132 to 2131231183), then A0 to Z0 (2131231185 to
 * 2131231271), then A0Upper to T0Upper (2131231273 to 2131231448). Each run rises strictly and the
 * runs do not overlap, so no two fields share a value. A field's letter alone does not show where
 * its value falls; for example, drawableIdAUpper lies just after drawableIdZ, not near
 * drawableIdA. All fields are public and non-final, so any code can reassign them, and none can be
 * used as a switch case label.
 */
public abstract class DrawableResourceIds {

    public static int drawableIdA = 2131230916;

    public static int drawableIdB = 2131230917;

    public static int drawableIdC = 2131230921;

    public static int drawableIdD = 2131230922;

    public static int drawableIdE = 2131230945;

    public static int drawableIdF = 2131230946;

    public static int drawableIdG = 2131230948;

    public static int drawableIdH = 2131230949;

    public static int drawableIdI = 2131230954;

    public static int drawableIdJ = 2131230977;

    public static int drawableIdK = 2131230986;

    public static int drawableIdL = 2131230989;

    public static int drawableIdM = 2131231081;

    public static int drawableIdN = 2131231085;

    public static int drawableIdO = 2131231086;

    public static int drawableIdP = 2131231088;

    public static int drawableIdQ = 2131231089;

    public static int drawableIdR = 2131231090;

    public static int drawableIdS = 2131231104;

    public static int drawableIdT = 2131231105;

    public static int drawableIdU = 2131231121;

    public static int drawableIdV = 2131231124;

    public static int drawableIdW = 2131231125;

    public static int drawableIdX = 2131231126;

    public static int drawableIdY = 2131231127;

    public static int drawableIdZ = 2131231131;

    public static int drawableIdA0 = 2131231185;

    public static int drawableIdB0 = 2131231192;

    public static int drawableIdC0 = 2131231193;

    public static int drawableIdD0 = 2131231197;

    public static int drawableIdE0 = 2131231204;

    public static int drawableIdF0 = 2131231209;

    public static int drawableIdG0 = 2131231210;

    public static int drawableIdH0 = 2131231216;

    public static int drawableIdI0 = 2131231220;

    public static int drawableIdJ0 = 2131231226;

    public static int drawableIdK0 = 2131231230;

    public static int drawableIdL0 = 2131231231;

    public static int drawableIdM0 = 2131231233;

    public static int drawableIdN0 = 2131231241;

    public static int drawableIdO0 = 2131231242;

    public static int drawableIdP0 = 2131231247;

    public static int drawableIdQ0 = 2131231249;

    public static int drawableIdR0 = 2131231251;

    public static int drawableIdS0 = 2131231252;

    public static int drawableIdT0 = 2131231255;

    public static int drawableIdU0 = 2131231256;

    public static int drawableIdV0 = 2131231257;

    public static int drawableIdW0 = 2131231264;

    public static int drawableIdX0 = 2131231265;

    public static int drawableIdY0 = 2131231268;

    public static int drawableIdZ0 = 2131231271;

    /**
     * This run's values sit between drawableIdZ and drawableIdA0.
     */
    public static int drawableIdAUpper = 2131231132;

    public static int drawableIdBUpper = 2131231133;

    public static int drawableIdCUpper = 2131231137;

    public static int drawableIdDUpper = 2131231138;

    public static int drawableIdEUpper = 2131231140;

    public static int drawableIdFUpper = 2131231142;

    public static int drawableIdGUpper = 2131231146;

    public static int drawableIdHUpper = 2131231147;

    public static int drawableIdIUpper = 2131231149;

    public static int drawableIdJUpper = 2131231150;

    public static int drawableIdKUpper = 2131231151;

    public static int drawableIdLUpper = 2131231153;

    public static int drawableIdMUpper = 2131231154;

    public static int drawableIdNUpper = 2131231156;

    public static int drawableIdOUpper = 2131231157;

    public static int drawableIdPUpper = 2131231158;

    public static int drawableIdQUpper = 2131231159;

    public static int drawableIdRUpper = 2131231160;

    public static int drawableIdSUpper = 2131231163;

    public static int drawableIdTUpper = 2131231164;

    public static int drawableIdUUpper = 2131231165;

    public static int drawableIdVUpper = 2131231166;

    public static int drawableIdWUpper = 2131231169;

    public static int drawableIdXUpper = 2131231176;

    public static int drawableIdYUpper = 2131231177;

    public static int drawableIdZUpper = 2131231183;

    /**
     * This run continues after drawableIdZ0 (2131231271) with 2131231273.
     */
    public static int drawableIdA0Upper = 2131231273;

    public static int drawableIdB0Upper = 2131231276;

    public static int drawableIdC0Upper = 2131231277;

    public static int drawableIdD0Upper = 2131231278;

    public static int drawableIdE0Upper = 2131231279;

    public static int drawableIdF0Upper = 2131231280;

    public static int drawableIdG0Upper = 2131231281;

    public static int drawableIdH0Upper = 2131231287;

    public static int drawableIdI0Upper = 2131231294;

    public static int drawableIdJ0Upper = 2131231295;

    public static int drawableIdK0Upper = 2131231298;

    public static int drawableIdL0Upper = 2131231302;

    public static int drawableIdM0Upper = 2131231381;

    public static int drawableIdN0Upper = 2131231382;

    public static int drawableIdO0Upper = 2131231403;

    public static int drawableIdP0Upper = 2131231425;

    public static int drawableIdQ0Upper = 2131231432;

    public static int drawableIdR0Upper = 2131231446;

    public static int drawableIdS0Upper = 2131231447;

    public static int drawableIdT0Upper = 2131231448;
}
