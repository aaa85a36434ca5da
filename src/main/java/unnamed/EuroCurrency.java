/*
 * Currency entry for the euro area. The constructor passes a display name, the € symbol, 0.8, 4
 * and Currency.DEFAULT to CurrencyInfo, and matchesCountry accepts a fixed set of 21 two-letter
 * country codes.
 */
package unnamed;

public class EuroCurrency extends CurrencyInfo {
    EuroCurrency() {
        super("欧元", "€", 0.8f, 4, Currency.DEFAULT);
    }

    /**
     * The comparison ignores case, so "fr" matches. An unlisted code such as "US" returns false,
     * and so does null, because equalsIgnoreCase rejects null.
     */
    boolean matchesCountry(String countryCode) {
        return "DE".equalsIgnoreCase(countryCode) ||
                "FR".equalsIgnoreCase(countryCode) ||
                "IT".equalsIgnoreCase(countryCode) ||
                "NL".equalsIgnoreCase(countryCode) ||
                "BE".equalsIgnoreCase(countryCode) ||
                "LU".equalsIgnoreCase(countryCode) ||
                "IE".equalsIgnoreCase(countryCode) ||
                "GR".equalsIgnoreCase(countryCode) ||
                "ES".equalsIgnoreCase(countryCode) ||
                "PT".equalsIgnoreCase(countryCode) ||
                "AT".equalsIgnoreCase(countryCode) ||
                "FI".equalsIgnoreCase(countryCode) ||
                "LT".equalsIgnoreCase(countryCode) ||
                "LV".equalsIgnoreCase(countryCode) ||
                "EE".equalsIgnoreCase(countryCode) ||
                "SK".equalsIgnoreCase(countryCode) ||
                "SI".equalsIgnoreCase(countryCode) ||
                "MT".equalsIgnoreCase(countryCode) ||
                "CY".equalsIgnoreCase(countryCode) ||
                "BG".equalsIgnoreCase(countryCode) ||
                "HR".equalsIgnoreCase(countryCode);
    }
}
