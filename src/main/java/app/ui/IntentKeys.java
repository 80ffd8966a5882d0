package app.ui;

/**
 * Intent extra keys shared between activities.
 */
public final class IntentKeys {
    /** SUBTITLE */
    public static String subtitle = "SUBTITLE";
    /** TKC code */
    public static String tkcCode = "tkc_code";
    /** data payload key */
    public static String dataKey = "data";
    /** description */
    public static String description = "desc";
    /** label */
    public static String label = "label";
    /** URL */
    public static String url = "url";
    /** type */
    public static String type = "type";
    /** action */
    public static String action = "action";
    /** message */
    public static String message = "message";
    /** is-auto flag */
    public static String isAuto = "isauto";
    /** title */
    public static String title = "title";
    /** index */
    public static String index = "index";
    /** generic key */
    public static String key = "key";
    /** generic value */
    public static String value = "value";
    /** item data */
    public static String itemData = "itemdata";
    /** type confirm */
    public static String typeConfirm = "type_comfirm";
    /**
     * These keys are mutable statics; reassigning one changes it for every sender and receiver.
     * This value keeps its mixed case exactly.
     */
    public static String bimaTri = "bimaTRI";
}
