/*
 * Yen currency entry that matches the country code "JP", ignoring case.
 */
package unnamed;

public class YenCurrency extends CurrencyInfo {
    YenCurrency() {
        super("日元", "¥", 105.0f, 2, Currency.JPY);
    }
    boolean matchesCountry(String countryCode) {
        return "JP".equalsIgnoreCase(countryCode);
    }
}
