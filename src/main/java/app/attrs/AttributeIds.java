/*
 * Groups integer IDs into six public static arrays and one static int, with no methods; the arrays
 * are non-final and mutable, so any class can replace or edit them.
 */
package app.attrs;

//Arrays of resource IDs
public abstract class AttributeIds {
    /**
     * Has no initializer, so it starts at 0 and any class can change it.
     */
    public static int sharedIndex;
    public static int[] firstAttrIds = new int[]{16843173,16843551,16844359,2130968631,2130969256};
    public static int[] secondAttrIds = new int[]{2130969139,2130969140,2130969141,2130969142,2130969143,2130969144,2130969145};
    public static int[] thirdAttrIds = new int[]{16844082,16844083,16844095,16844143,16844144,2130969137,2130969146,2130969147,2130969148,2130969962};
    public static int[] fourthAttrIds = new int[]{16843165,16843166,16843169,16843170,16843171,16843172,16843265,16843275,16844048,16844049,16844050,16844051};
    public static int[] fifthAttrIds = new int[]{16843173,16844052};
    public static int[] sixthAttrIds = new int[]{2130969772};
}
