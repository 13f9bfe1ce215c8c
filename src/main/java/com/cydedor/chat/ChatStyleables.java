/*
 * Groups fixed arrays of integer attribute ids, each a public static field that other code reads
 * directly. The class has no methods and no instance state. final fixes only the array references,
 * so an element written by any caller is seen by every reader. Each non-empty literal array lists
 * its ids in ascending order, and several ids appear in more than one array. ROUND_IMAGE_VIEW is
 * the only array built from R.attr constants rather than number literals.
 */
package com.cydedor.chat;

/**
 * 自定义样式集
 */
public final class ChatStyleables {

    /**
     * Public no-argument constructor. An instance carries nothing, because every field is static.
     */
    public ChatStyleables() {
    }

    /**
     * Zero-length array: reading any index throws ArrayIndexOutOfBoundsException, so callers can
     * only pass it along or check its length.
     */
    public static final int[] styleableSetA = {};

    /**
     * One-element array. The same id also begins styleableSetR and styleableSetZ, and each array
     * holds its own copy, so editing it here leaves those unchanged.
     */
    public static final int[] styleableSetB = {
            16842931
    };

    public static final int[] styleableSetC = {
            16843071
    };

    /**
     * Empty like styleableSetA but written as new int[0]. The two arrays have equal contents but
     * are distinct objects.
     */
    public static final int[] styleableSetD = new int[0];

    /**
     * Six ids in ascending order. Insert new ids so the array stays sorted like the others.
     */
    public static final int[] styleableSetE = {
            2130903089,
            2130903090,
            2130903116,
            2130903183,
            2130903297,
            2130903334
    };

    public static final int[] styleableSetF = {
            2130903157,
            2130903193
    };

    public static final int[] styleableSetG = {};

    public static final int[] styleableSetH = {
            16843033,
            2130903287,
            2130903322,
            2130903323
    };

    public static final int[] styleableSetI = {
            16843074,
            2130903319,
            2130903320,
            2130903321
    };

    public static final int[] styleableSetJ = {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };

    public static final int[] styleableSetK = {};

    public static final int[] styleableSetL = {};

    public static final int[] styleableSetM = {
            2130903078
    };

    public static final int[] styleableSetN = {};

    public static final int[] styleableSetO = {
            16843173,
            16843551,
            2130903079
    };

    public static final int[] styleableSetP = {
            16843015,
            2130903109,
            2130903110
    };

    public static final int[] styleableSetQ = {
            2130903197,
            2130903289
    };

    /**
     * Its first id matches styleableSetB, followed by six consecutive ids.
     */
    public static final int[] styleableSetR = {
            16842931,
            2130903199,
            2130903200,
            2130903201,
            2130903202,
            2130903203,
            2130903204
    };

    public static final int[] styleableSetS = {};

    /**
     * Six consecutive ids with no gaps, so its last id is the first id plus five.
     */
    public static final int[] styleableSetT = {
            2130903164,
            2130903165,
            2130903166,
            2130903167,
            2130903168,
            2130903169
    };

    public static final int[] styleableSetU = {
            16844082,
            16844083,
            16844095,
            2130903162,
            2130903170,
            2130903171
    };

    public static final int[] styleableSetV = {
            2130903181,
            2130903195
    };

    public static final int[] styleableSetW = {
            2130903178,
            2130903220
    };

    /**
     * Shares its first id with styleableSetUpperO and styleableSetUpperQ, and its fifth id with
     * styleableSetUpperO. Each array is independent, so an edit to one leaves the others intact.
     */
    public static final int[] styleableSetX = {
            16842964,
            2130903111,
            2130903180,
            2130903206,
            2130903276,
            2130903291,
            2130903344
    };

    public static final int[] styleableSetY = {};

    public static final int[] styleableSetZ = {
            16842931,
            16842996,
            16842997,
            16843137
    };

    public static final int[] styleableSetUpperA = {
            16843436,
            16843437
    };

    /**
     * Its second id also appears as the first entry of styleableSetUpperS.
     */
    public static final int[] styleableSetUpperB = {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };

    public static final int[] styleableSetUpperC = {};

    public static final int[] styleableSetUpperD = {};

    /**
     * Its first id reappears as the second entry of styleableSetUpperJ.
     */
    public static final int[] styleableSetUpperE = {
            16843126,
            16843465,
            2130903228
    };

    public static final int[] styleableSetUpperF = {
            2130903288
    };

    /**
     * The largest array here: nineteen ids running consecutively from first to last with no gaps.
     */
    public static final int[] styleableSetUpperG = {
            2130903243,
            2130903244,
            2130903245,
            2130903246,
            2130903247,
            2130903248,
            2130903249,
            2130903250,
            2130903251,
            2130903252,
            2130903253,
            2130903254,
            2130903255,
            2130903256,
            2130903257,
            2130903258,
            2130903259,
            2130903260,
            2130903261
    };

    public static final int[] styleableSetUpperH = {
            2130903229,
            2130903232
    };

    public static final int[] styleableSetUpperI = {};

    public static final int[] styleableSetUpperJ = {
            16842930,
            16843126,
            16843131,
            16843362,
            2130903238
    };

    public static final int[] styleableSetUpperK = {};

    public static final int[] styleableSetUpperL = {};

    public static final int[] styleableSetUpperM = {};

    public static final int[] styleableSetUpperN = {};

    public static final int[] styleableSetUpperO = {
            16842964,
            2130903158,
            2130903159,
            2130903160,
            2130903276
    };

    public static final int[] styleableSetUpperP = {
            16842752,
            16842970,
            2130903230,
            2130903231,
            2130903314
    };

    public static final int[] styleableSetUpperQ = {
            16842964,
            2130903092,
            2130903093
    };

    /**
     * Six consecutive ids, ascending by one.
     */
    public static final int[] styleableSetUpperR = {
            2130903347,
            2130903348,
            2130903349,
            2130903350,
            2130903351,
            2130903352
    };

    public static final int[] styleableSetUpperS = {
            16842960,
            16842994,
            16842995
    };

    /**
     * Three consecutive ids. These are the same values the ROUND_IMAGE_VIEW comment lists for its
     * attributes.
     */
    public static final int[] styleableSetUpperT = {
            2130903095,
            2130903096,
            2130903097
    };

    /**
     * RoundImageView's attributes, by index: 0 outer (border) color, 1 inner color, 2 border
     * width. They are the app attrs chatAttr0037, chatAttr0038 and chatAttr0039 that
     * res/values/public.xml declares (0x7f030037..39, the same ids as styleableSetUpperT).
     */
    public static final int[] ROUND_IMAGE_VIEW = {
            R.attr.chatAttr0037,
            R.attr.chatAttr0038,
            R.attr.chatAttr0039
    };

}
