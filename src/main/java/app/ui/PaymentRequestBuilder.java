/*
 * Builds the URL-encoded query string for a payment request. It combines the amount, a generated
 * transaction id, customer and profile data and fixed merchant settings. ChannelSelectListener
 * reads the public TYPE_CODE values for its "dt" extra.
 */
package app.ui;

import android.net.Uri;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class PaymentRequestBuilder {
    public static String TYPE_CODE_1 = "01";
    public static String TYPE_CODE_2 = "02";
    public static String TYPE_CODE_3 = "03";
    public static String TYPE_CODE_4 = "04";
    /**
     * Shared by all calls, so transaction ids come from one random sequence.
     */
    private static Random random = new Random();
    private static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private static String mallId;
    private static String chainMerchant;
    private static String currency;
    private static String purchaseCurrency;
    private static String wordsKey;
    private static String defaultEmail;

    static {
        // The build flag is read, but the values below are the same either way.
        boolean productionMode = AppConfig.productionMode;
        mallId = "YOUR_MALL_ID";
        boolean productionModeAgain = AppConfig.productionMode;
        chainMerchant = "YOUR_CHAIN_MERCHANT";
        currency = "360";
        purchaseCurrency = "360";
        wordsKey = "YOUR_SHARED_KEY";
        defaultEmail = "";
    }

    public static String buildRequestQuery(String customerId, String productName, String amount, String paymentChannel, String prefix, String... extras) {
        // Whatever digits PaymentSessionHelper.extractDigits yields get ".00" appended. For
        // example, 50000 becomes "50000.00", which is used for AMOUNT, PURCHASEAMOUNT, BASKET and
        // WORDS.
        String formattedAmount = String.valueOf(PaymentSessionHelper.extractDigits(amount)) + ".00";
        // The id is the prefix, then a number from 1000 to 9998, then a 14-digit timestamp.
        String rawId = String.valueOf(prefix) + (Math.abs(random.nextInt()) % 8999 + 1000) + timestampFormat.format(new Date());
        // Cutting to 14 characters keeps, for prefix "A", "A", four random digits and only the
        // first nine timestamp digits. For example, "A1234" plus 14 digits gives 19 characters,
        // trimmed to 14.
        String transactionId = rawId.length() > 14 ? rawId.substring(0, 14) : rawId;
        String debugMessage = "TRANSIDMERCHANT : " + transactionId;
        if (AppConfig.animationsEnabled) {
            Log.i("ReloadPackagesDokun".getClass().getName().toString(), String.valueOf(debugMessage));
        }
        ArrayList<String> emails = (ArrayList) PaymentDataStore.getValues().get("email");
        // Uses the first stored email, or defaultEmail when the stored list is empty.
        String email = emails.size() > 0 ? emails.get(0) : defaultEmail;
        String sessionId = TextHelper2.encode(transactionId);
        StringBuilder additionalData = new StringBuilder();
        // Builds "c@customerId;m@token;t@hybridType", where (char) 0x40 is '@'.
        additionalData.append(("c" + (char) 0x40) + customerId).append(";").append((("m" + (char) 0x40) + ProfileDataProvider.getProfile().token)).append(";").append((("t" + (char) 0x40) + ProfileDataProvider.getProfile().hybridType));

        for (int i = 0; i < extras.length; i++) {
            String extra = extras[i];
            // Extras are appended with no separator. Null entries and the literal text "null" in
            // any case are skipped.
            if (extra != null && !extra.equalsIgnoreCase("null")) {
                additionalData.append(extra);
            }
        }

        // A HashMap does not keep insertion order, so the parameters come out in no fixed order.
        HashMap params = new HashMap();
        params.put("TOKEN", ProfileDataProvider.getProfile().token);
        params.put("MALLID", mallId);
        params.put("CHAINMERCHANT", chainMerchant);
        params.put("AMOUNT", formattedAmount);
        params.put("PURCHASEAMOUNT", formattedAmount);
        params.put("TRANSIDMERCHANT", transactionId);
        params.put("CURRENCY", currency);
        params.put("PURCHASECURRENCY", purchaseCurrency);
        params.put("SESSIONID", sessionId.length() > 48 ? sessionId.substring(0, 47) : sessionId);
        params.put("EMAIL", email);
        // Formats the time again, so this can differ by a second from the timestamp inside the
        // transaction id.
        params.put("REQUESTDATETIME", timestampFormat.format(new Date()));
        // The raw concatenation of amount, currency, key, mall id and transaction id is sent as
        // is.
        params.put("WORDS", String.valueOf(formattedAmount) + currency + wordsKey + mallId + transactionId);
        params.put("BASKET", String.valueOf(productName) + "," + formattedAmount + "," + '1' + "," + formattedAmount);
        params.put("PAYMENTCHANNEL", paymentChannel);
        params.put("ADDITIONALDATA", additionalData.toString());

        Object entrySet = params.entrySet();
        StringBuilder query = new StringBuilder();
        Iterator it = ((Set) entrySet).iterator();

        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Only values are encoded. (char) 38 is '&', which is appended after every pair.
            query.append((String) entry.getKey()).append('=').append(Uri.encode((String) entry.getValue())).append((char) 38);
        }
        // Removes the trailing '&'. The map always holds entries, so the length is never zero
        // here.
        query.setLength(query.length() - 1);

        return query.toString();
    }
}
