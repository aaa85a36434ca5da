/*
 * Currency entry for the Mexican peso, which matches the country code MX ignoring case.
 */
package unnamed;

public class MexicanPeso extends CurrencyInfo {
    MexicanPeso() {
        super("墨西哥元", "MX$", 20f, 2, Currency.MXN);
    }

    boolean matchesCountry(String countryCode) {
        return "MX".equalsIgnoreCase(countryCode);
    }
}
