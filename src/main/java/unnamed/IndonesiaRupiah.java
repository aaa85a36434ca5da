/*
 * Currency entry for the Indonesian rupiah that matches only the country code "ID", compared
 * case-insensitively.
 */
package unnamed;

/**
 * 印度尼西亚盾币种
 */
public class IndonesiaRupiah extends CurrencyInfo {
    IndonesiaRupiah() {
        super("印尼卢比", "Rp",
                14000.0f, 1, Currency.IDR);
    }

    boolean matchesCountry(String code) {
        return "ID".equalsIgnoreCase(code);
    }
}
