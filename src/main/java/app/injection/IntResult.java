/*
 * Holds a flat table of Android resource ids as static int fields of an abstract class that cannot
 * be instantiated, so the ids are only read statically. Every value shares the 0x7f14 upper half,
 * and the fields appear in ascending id order with gaps. The fields are not final, so they are
 * read at run time rather than inlined, and they cannot serve as case labels in a switch.
 */
package app.injection;

// Resource ids; each field is named after the hex id it holds.
public abstract class IntResult {
    /**
     * As a worked check of the naming rule, 0x7f140000 is 2132017152 and the low part 0x20 is 32,
     * so this value is 2132017152 + 32 = 2132017184. Every field here follows value = 2132017152 +
     * low hex part, and that is the check to run before adding or editing one.
     */
    public static int id_7f140020 = 2132017184;
    public static int id_7f140026 = 2132017190;
    public static int id_7f140028 = 2132017192;
    public static int id_7f140029 = 2132017193;
    public static int id_7f140032 = 2132017202;
    /**
     * The ids jump here: 0x32 is 50 and 0x5a is 90, so the decimal values step from 2132017202 to
     * 2132017242, a gap of 40. Absent ids get no field, so neighbouring fields need not differ by
     * one.
     */
    public static int id_7f14005a = 2132017242;
    public static int id_7f14005b = 2132017243;
    public static int id_7f14005c = 2132017244;
    public static int id_7f14005d = 2132017245;
    public static int id_7f14005e = 2132017246;
    public static int id_7f14005f = 2132017247;
    public static int id_7f140064 = 2132017252;
    /**
     * From 0x66 to 0x6c the ids are consecutive, so each value is one more than the one before.
     * For example, 0x66 is 102 and gives 2132017254, and 0x6c is 108 and gives 2132017260.
     */
    public static int id_7f140066 = 2132017254;
    public static int id_7f140067 = 2132017255;
    public static int id_7f140068 = 2132017256;
    public static int id_7f140069 = 2132017257;
    public static int id_7f14006a = 2132017258;
    public static int id_7f14006b = 2132017259;
    public static int id_7f14006c = 2132017260;
    public static int id_7f140070 = 2132017264;
    public static int id_7f140071 = 2132017265;
    public static int id_7f140072 = 2132017266;
    public static int id_7f140073 = 2132017267;
    public static int id_7f140074 = 2132017268;
    public static int id_7f140075 = 2132017269;
    public static int id_7f140076 = 2132017270;
    public static int id_7f14007d = 2132017277;
    public static int id_7f14007e = 2132017278;
    /**
     * 0x9d is 157, giving 2132017309, which is 31 above the 0x7e field (126, value 2132017278).
     */
    public static int id_7f14009d = 2132017309;
    public static int id_7f14009e = 2132017310;
    public static int id_7f14009f = 2132017311;
    public static int id_7f1400a2 = 2132017314;
    public static int id_7f1400a6 = 2132017318;
    public static int id_7f1400b2 = 2132017330;
    public static int id_7f1400b6 = 2132017334;
    public static int id_7f1400b7 = 2132017335;
    public static int id_7f1400b8 = 2132017336;
    public static int id_7f1400b9 = 2132017337;
    public static int id_7f1400c0 = 2132017344;
    public static int id_7f1400c1 = 2132017345;
    public static int id_7f1400ca = 2132017354;
    public static int id_7f1400ce = 2132017358;
    public static int id_7f1400d2 = 2132017362;
    public static int id_7f1400d4 = 2132017364;
    public static int id_7f1400d9 = 2132017369;
    public static int id_7f1400db = 2132017371;
    public static int id_7f1400dd = 2132017373;
    public static int id_7f1400df = 2132017375;
    public static int id_7f1400e1 = 2132017377;
    public static int id_7f1400e2 = 2132017378;
    public static int id_7f1400e3 = 2132017379;
    public static int id_7f1400e4 = 2132017380;
    public static int id_7f1400e5 = 2132017381;
    public static int id_7f1400e6 = 2132017382;
    public static int id_7f1400e7 = 2132017383;
    public static int id_7f1400e9 = 2132017385;
    public static int id_7f1400ea = 2132017386;
    public static int id_7f1400eb = 2132017387;
    public static int id_7f1400f1 = 2132017393;
    public static int id_7f1400f2 = 2132017394;
    public static int id_7f1400f5 = 2132017397;
    public static int id_7f1400f6 = 2132017398;
    public static int id_7f1400f9 = 2132017401;
    public static int id_7f1400fa = 2132017402;
    public static int id_7f1400fc = 2132017404;
    public static int id_7f1400fd = 2132017405;
    /**
     * Past 0xff the low part simply grows into a third hex digit: 0x13b is 315, giving 2132017152
     * + 315 = 2132017467. The 0x7f14 upper half stays fixed unless the low part would pass 0xffff.
     */
    public static int id_7f14013b = 2132017467;
    public static int id_7f14014f = 2132017487;
    public static int id_7f140151 = 2132017489;
    public static int id_7f140152 = 2132017490;
    public static int id_7f14015a = 2132017498;
    public static int id_7f140163 = 2132017507;
    public static int id_7f140165 = 2132017509;
    public static int id_7f140166 = 2132017510;
    public static int id_7f140167 = 2132017511;
    public static int id_7f140169 = 2132017513;
    public static int id_7f14016a = 2132017514;
    public static int id_7f14016b = 2132017515;
    public static int id_7f14016d = 2132017517;
    public static int id_7f14016f = 2132017519;
    public static int id_7f140170 = 2132017520;
    public static int id_7f140173 = 2132017523;
    public static int id_7f140174 = 2132017524;
    public static int id_7f140175 = 2132017525;
    public static int id_7f140178 = 2132017528;
    public static int id_7f14017a = 2132017530;
    public static int id_7f140196 = 2132017558;
    /**
     * 0x196 is 406 and 0x1ad is 429, so the values jump by 23, from 2132017558 to 2132017581.
     */
    public static int id_7f1401ad = 2132017581;
    public static int id_7f1401ae = 2132017582;
    public static int id_7f1401b3 = 2132017587;
    /**
     * 0x1f3 is 499, giving 2132017651, which is 64 above the 0x1b3 field's 2132017587.
     */
    public static int id_7f1401f3 = 2132017651;
    public static int id_7f1401fb = 2132017659;
    public static int id_7f1401fe = 2132017662;
    /**
     * 0x200 is 512, so this value is 2132017664, two above the 0x1fe field's 2132017662.
     */
    public static int id_7f140200 = 2132017664;
    public static int id_7f140201 = 2132017665;
    public static int id_7f140203 = 2132017667;
    public static int id_7f140207 = 2132017671;
    public static int id_7f140208 = 2132017672;
    public static int id_7f14020a = 2132017674;
    /**
     * This starts a run of fifteen consecutive ids, from 0x20e (526, value 2132017678) through
     * 0x21c (540, value 2132017692), with each field one above the last.
     */
    public static int id_7f14020e = 2132017678;
    public static int id_7f14020f = 2132017679;
    public static int id_7f140210 = 2132017680;
    public static int id_7f140211 = 2132017681;
    public static int id_7f140212 = 2132017682;
    public static int id_7f140213 = 2132017683;
    public static int id_7f140214 = 2132017684;
    public static int id_7f140215 = 2132017685;
    public static int id_7f140216 = 2132017686;
    public static int id_7f140217 = 2132017687;
    public static int id_7f140218 = 2132017688;
    public static int id_7f140219 = 2132017689;
    public static int id_7f14021a = 2132017690;
    public static int id_7f14021b = 2132017691;
    public static int id_7f14021c = 2132017692;
    /**
     * The table resumes at 0x21f, skipping 0x21d and 0x21e, then runs consecutively to 0x227
     * before skipping 0x228.
     */
    public static int id_7f14021f = 2132017695;
    public static int id_7f140220 = 2132017696;
    public static int id_7f140221 = 2132017697;
    public static int id_7f140222 = 2132017698;
    public static int id_7f140223 = 2132017699;
    public static int id_7f140224 = 2132017700;
    public static int id_7f140225 = 2132017701;
    public static int id_7f140226 = 2132017702;
    public static int id_7f140227 = 2132017703;
    public static int id_7f140229 = 2132017705;
    public static int id_7f14022a = 2132017706;
    public static int id_7f14022b = 2132017707;
    public static int id_7f14022c = 2132017708;
    public static int id_7f14022d = 2132017709;
    public static int id_7f14022f = 2132017711;
    public static int id_7f140231 = 2132017713;
    public static int id_7f140232 = 2132017714;
    public static int id_7f140233 = 2132017715;
    public static int id_7f140234 = 2132017716;
    public static int id_7f14023a = 2132017722;
    public static int id_7f14023b = 2132017723;
    public static int id_7f14023c = 2132017724;
    public static int id_7f14023e = 2132017726;
    public static int id_7f140240 = 2132017728;
    public static int id_7f140246 = 2132017734;
    public static int id_7f140248 = 2132017736;
    public static int id_7f14024d = 2132017741;
    public static int id_7f140252 = 2132017746;
    public static int id_7f140253 = 2132017747;
    public static int id_7f140254 = 2132017748;
    public static int id_7f140255 = 2132017749;
    public static int id_7f140259 = 2132017753;
    public static int id_7f14025a = 2132017754;
    public static int id_7f14025b = 2132017755;
    /**
     * 0x263 is 611, giving 2132017763, while the preceding 0x25b is 603, eight below.
     */
    public static int id_7f140263 = 2132017763;
    public static int id_7f140264 = 2132017764;
    public static int id_7f140268 = 2132017768;
    public static int id_7f14026a = 2132017770;
    public static int id_7f14026e = 2132017774;
    public static int id_7f14026f = 2132017775;
    public static int id_7f140270 = 2132017776;
    public static int id_7f140271 = 2132017777;
    public static int id_7f140272 = 2132017778;
    public static int id_7f140273 = 2132017779;
    public static int id_7f140276 = 2132017782;
    public static int id_7f140277 = 2132017783;
    public static int id_7f14027b = 2132017787;
    public static int id_7f14027f = 2132017791;
    public static int id_7f140281 = 2132017793;
    public static int id_7f140282 = 2132017794;
    public static int id_7f140288 = 2132017800;
    public static int id_7f140289 = 2132017801;
    public static int id_7f14028d = 2132017805;
    public static int id_7f140292 = 2132017810;
    public static int id_7f140293 = 2132017811;
    public static int id_7f140294 = 2132017812;
    public static int id_7f140295 = 2132017813;
    public static int id_7f140298 = 2132017816;
    public static int id_7f14029f = 2132017823;
    /**
     * 0x2a2 is 674, so the value is 2132017152 + 674 = 2132017826.
     */
    public static int id_7f1402a2 = 2132017826;
    public static int id_7f1402a7 = 2132017831;
    public static int id_7f1402a8 = 2132017832;
    public static int id_7f1402a9 = 2132017833;
    public static int id_7f1402ad = 2132017837;
    public static int id_7f1402b5 = 2132017845;
    public static int id_7f1402b7 = 2132017847;
    public static int id_7f1402ba = 2132017850;
    public static int id_7f1402bc = 2132017852;
    public static int id_7f1402c3 = 2132017859;
    public static int id_7f1402c4 = 2132017860;
    public static int id_7f1402ca = 2132017866;
    public static int id_7f1402cc = 2132017868;
    public static int id_7f1402ce = 2132017870;
    public static int id_7f1402cf = 2132017871;
    /**
     * 0x2db is 731, giving 2132017883.
     */
    public static int id_7f1402db = 2132017883;
    public static int id_7f1402dd = 2132017885;
    public static int id_7f1402e1 = 2132017889;
    public static int id_7f1402e2 = 2132017890;
    public static int id_7f1402e3 = 2132017891;
    public static int id_7f1402e7 = 2132017895;
    public static int id_7f1402e8 = 2132017896;
    public static int id_7f1402e9 = 2132017897;
    public static int id_7f1402ec = 2132017900;
    public static int id_7f1402ee = 2132017902;
    public static int id_7f1402f4 = 2132017908;
    public static int id_7f1402f5 = 2132017909;
    public static int id_7f1402fb = 2132017915;
    public static int id_7f1402fc = 2132017916;
    public static int id_7f1402fe = 2132017918;
    /**
     * 0x301 is 769, giving 2132017921, three above the 0x2fe field's 2132017918.
     */
    public static int id_7f140301 = 2132017921;
    public static int id_7f140302 = 2132017922;
    public static int id_7f140305 = 2132017925;
    public static int id_7f140306 = 2132017926;
    public static int id_7f140308 = 2132017928;
    public static int id_7f140309 = 2132017929;
    public static int id_7f14030c = 2132017932;
    public static int id_7f14030d = 2132017933;
    public static int id_7f140317 = 2132017943;
    public static int id_7f14031d = 2132017949;
    public static int id_7f140326 = 2132017958;
    public static int id_7f14032a = 2132017962;
    public static int id_7f14032b = 2132017963;
    public static int id_7f14032f = 2132017967;
    public static int id_7f140330 = 2132017968;
    public static int id_7f140331 = 2132017969;
    public static int id_7f140335 = 2132017973;
    public static int id_7f140336 = 2132017974;
    /**
     * This is the last and largest id. 0x33c is 828, giving 2132017980, which is 796 above the
     * first field and still below Integer.MAX_VALUE (2147483647). Every id here is therefore a
     * positive int, because the 0x7f top byte keeps the sign bit clear.
     */
    public static int id_7f14033c = 2132017980;
}
