// Stand-in for the online pay service (Alipay / WeChat pay) behind PaymentOnlineActivity, whose SDKs no
// registry here serves: a payment answers unpaid unless a test has said paid (setPaidForTest).
package paystub;

public class PayService {

    private static boolean sPaid;

    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    public static boolean pay(String serial_number, String amount, String pay_type) {
        return sPaid;
    }
}
