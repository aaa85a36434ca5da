/*
 * Fixed set of named payment method constants. The private constructor keeps creation inside this
 * class, and each instance carries its label in name.
 */
package unnamed;

/**
 * 支付方式
 */
public class PaymentMethod {
    static PaymentMethod MESSENGER = new PaymentMethod("Messenger");
    static PaymentMethod CASH_APP = new PaymentMethod("Cash App");
    static PaymentMethod TEZ = new PaymentMethod("Tez");
    static PaymentMethod PAYPAL = new PaymentMethod("PayPal");
    static PaymentMethod PAYPAY = new PaymentMethod("PayPay");
    static PaymentMethod COINBASE = new PaymentMethod("Coinbase");
    static PaymentMethod BANCO_INTER = new PaymentMethod("Banco Inter");
    static PaymentMethod NUBANK = new PaymentMethod("Nubank");
    static PaymentMethod LINE_PAY = new PaymentMethod("LinePay");
    static PaymentMethod ALIPAY = new PaymentMethod("Alipay");
    static PaymentMethod SBERBANK = new PaymentMethod("Sberbank");

    /**
     * Public and mutable; it holds the label given at construction.
     */
    public String name;

    private PaymentMethod(String name){
        this.name = name;
    }
}
