// Stand-in for the payment service (Alipay / WeChat Pay SDK, not rebuilt): nothing is paid.
package stubpay;

import android.app.Activity;

public class PayUtil {
    /** Pays the order; answers whether it was paid. */
    public static boolean pay(Activity activity, String orderId, String money) {
        return false;
    }
}
