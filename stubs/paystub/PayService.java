// Stand-in for the online pay service (Alipay / WeChat pay) behind PaymentOnlineActivity, whose SDKs no
// registry here serves: a payment answers unpaid unless a test has said paid (setPaidForTest).
package paystub;

public class PayService {

    private static boolean sPaid;

    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    /** Pays; once paid, tells the shop's server at notify_url, as the pay service's own server would. */
    public static boolean pay(String serial_number, String amount, String pay_type, String notify_url) {
        // Alipay and WeChat Pay POST a signed notice; this sends a bare GET with only the serial
        // number.
        if (sPaid && notify_url != null) {
            try {
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(notify_url + "?serial_number="
                        + java.net.URLEncoder.encode(serial_number, "UTF-8")).openConnection();
                c.getInputStream().close();
            } catch (java.io.IOException e) {
                return false;
            }
        }
        return sPaid;
    }
}
