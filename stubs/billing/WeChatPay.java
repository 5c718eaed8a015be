// Stand-in for the WeChat pay service (a billing service is not rebuilt): every payment handed to it
// comes back unpaid. Nothing in the app can change that answer.
package billing;

public class WeChatPay {

    /**
     * Decides how a payment ends.
     */
    public interface Answer {
        boolean paid(Object payInfo);
    }

    private static Answer answer = payInfo -> false;

    /**
     * @return whether the payment went through
     */
    public static boolean pay(Object payInfo) {
        return answer.paid(payInfo);
    }
}
