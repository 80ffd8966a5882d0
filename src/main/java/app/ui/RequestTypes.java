/*
 * Holds the server endpoint addresses used by the app's requests, built once when the class is
 * first loaded. The static block forms BASE_URL from AppFlags.serverHost and appends a fixed path
 * for each public field, so every endpoint shares one host and prefix. Because serverHost is read
 * only at load time, later changes to it never reach these fields. The fields are public and not
 * final, so any code can reassign them after loading.
 */
package app.ui;

public final class RequestTypes
{

    /**
     * Instances carry no state; every member is static.
     */
    public RequestTypes()
    {
    }

    /**
     * Each field starts null and is assigned only in the static block below, which runs before any
     * outside access.
     */
    public static String MENU_URL;
    public static String NOTIFICATION_INBOX_URL;
    public static String NOTIFICATION_READ_URL;
    public static String NOTIFICATION_DELETE_URL;
    public static String PACKAGE_BUY_URL;
    public static String PACKAGE_RECOMMENDATION_URL;
    public static String PACKAGE_UPSELL_URL;
    public static String PACKAGE_BUY_VAS_URL;
    public static String FREESITE_IMG_URL;
    public static String PACKAGE_IMG_URL;
    public static String IMG_ID_PARAM;
    public static String IMG_SIZE_PARAM;
    public static String BALANCE_RELOAD_URL;
    public static String BALANCE_BUY_PULSA_URL;
    public static String TKC_VERIFY_URL;
    public static String TKC_CHECK_URL;
    public static String POSTS_INDEX_URL;
    public static String CALLPLAN_VIEW_URL;
    public static String CALLPLAN_CHANGE_URL;
    public static String BILLING_SUMMARY_URL;
    public static String BILLING_INFO_URL;
    public static String CREDIT_LIMIT_CHANGE_URL;
    public static String HYBRID_EMAIL_URL;
    public static String HYBRID_RESEND_INVOICE_URL;
    public static String POSTPAID_EMAIL_URL;
    public static String PACKAGE_STOP_URL;
    public static String CONTACT_US_URL;
    public static String HYBRID_RECEIVE_BILL_URL;
    public static String HYBRID_BILL_URL;
    public static String PROMO_GETS_URL;
    public static String PROMO_CLAIM_URL;
    public static String TRIPLAY_INFO_TRIKEN_URL;
    public static String SQ_ADD_CHILD_URL;
    public static String SQ_DELETE_CHILD_URL;
    public static String SQ_SET_LIMIT_URL;
    /**
     * Used only inside the static block, as the prefix of every endpoint.
     */
    private static String BASE_URL;

    static
    {
        boolean flag = AppConfig.loggingEnabled;
        // If serverHost is null, string concatenation inserts the text null as the host.
        BASE_URL = "http://" + AppFlags.serverHost + "/pro/api/selfcare/";
        // Every line has the same shape, BASE_URL followed by a fixed path; for example, this one
        // yields BASE_URL plus "menu/get3".
        MENU_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("menu/get3").toString();
        NOTIFICATION_INBOX_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("notification/inbox").toString();
        NOTIFICATION_READ_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("notification/read").toString();
        NOTIFICATION_DELETE_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("notification/delete").toString();
        PACKAGE_BUY_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("package/buy").toString();
        PACKAGE_RECOMMENDATION_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("package/recommendation").toString();
        PACKAGE_UPSELL_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("package/upsell").toString();
        PACKAGE_BUY_VAS_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("package/buyvas").toString();
        // Both image URLs keep IMG_ID and IMG_SIZE markers in their query strings. A caller can
        // replace them with String.replace; for example, swapping IMG_ID for 42 gives
        // "...?id=42&s=IMG_SIZE".
        FREESITE_IMG_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("img/freesite?id=IMG_ID&s=IMG_SIZE").toString();
        PACKAGE_IMG_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("img/package?id=IMG_ID&s=IMG_SIZE").toString();
        // These two values must stay identical to the markers embedded in the two image URLs
        // above, or replacement finds nothing.
        IMG_ID_PARAM = "IMG_ID";
        IMG_SIZE_PARAM = "IMG_SIZE";
        BALANCE_RELOAD_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("balance/reload").toString();
        BALANCE_BUY_PULSA_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("balance/buypulsa").toString();
        TKC_VERIFY_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("tkc/verify").toString();
        TKC_CHECK_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("tkc/check").toString();
        // Uses brace placeholders {id} and {lang}, unlike the bare markers in the image URLs, and
        // no constant here names them.
        POSTS_INDEX_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("posts/index/{id}?lang={lang}").toString();
        CALLPLAN_VIEW_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("callplan/view").toString();
        CALLPLAN_CHANGE_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("callplan/change").toString();
        BILLING_SUMMARY_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("billing/summary").toString();
        BILLING_INFO_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("billing/info").toString();
        CREDIT_LIMIT_CHANGE_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("creditlimit/change").toString();
        HYBRID_EMAIL_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("hybrid/email").toString();
        HYBRID_RESEND_INVOICE_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("hybrid/resendinvoice").toString();
        POSTPAID_EMAIL_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("postpaid/email").toString();
        PACKAGE_STOP_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("package/stop").toString();
        CONTACT_US_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("contactus/get").toString();
        HYBRID_RECEIVE_BILL_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("hybrid/receive_bill").toString();
        HYBRID_BILL_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("hybrid/bill").toString();
        PROMO_GETS_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("promo/gets").toString();
        PROMO_CLAIM_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("promo/claim").toString();
        TRIPLAY_INFO_TRIKEN_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("triplay/info_triken").toString();
        SQ_ADD_CHILD_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("sq/addchild").toString();
        SQ_DELETE_CHILD_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("sq/deletechild").toString();
        SQ_SET_LIMIT_URL = (new StringBuilder(String.valueOf(BASE_URL))).append("sq/setlimit").toString();
    }
}
