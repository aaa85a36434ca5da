/*
 * Currency entry whose matchesCountry accepts only the code TH, ignoring case.
 */
package unnamed;

public class ThaiBaht extends CurrencyInfo {
    ThaiBaht() {
        super("泰铢", "฿", 30f, 2, Currency.DEFAULT);
    }

    boolean matchesCountry(String countryCode) {
        return "TH".equalsIgnoreCase(countryCode);
    }
}
