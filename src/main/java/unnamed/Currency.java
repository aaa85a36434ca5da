/*
 * Fixed pay-app arrays per region. They are package-private and not final, so any class in the
 * package can replace or change them.
 */
package unnamed;

/**
 * The pay apps offered in each currency region; the first one is the default.
 */
class Currency {
    static PaymentMethod[] DEFAULT = {PaymentMethod.PAYPAL, PaymentMethod.CASH_APP, PaymentMethod.COINBASE};
    static PaymentMethod[] IDR = {PaymentMethod.PAYPAL, PaymentMethod.MESSENGER};
    static PaymentMethod[] MXN = {PaymentMethod.PAYPAL, PaymentMethod.BANCO_INTER, PaymentMethod.NUBANK};
    static PaymentMethod[] GBP = {PaymentMethod.PAYPAL, PaymentMethod.CASH_APP};
    /**
     * RUBLE and JPY list a local app first, so their default is not PayPal.
     */
    static PaymentMethod[] RUBLE = {PaymentMethod.SBERBANK, PaymentMethod.PAYPAL};
    static PaymentMethod[] JPY = {PaymentMethod.PAYPAY, PaymentMethod.LINE_PAY, PaymentMethod.PAYPAL};
}
