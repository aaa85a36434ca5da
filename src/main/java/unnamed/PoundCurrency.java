/*
 * matchesCountry accepts the country code GB in any letter case, so "gb" matches too.
 */
package unnamed;

public class PoundCurrency extends CurrencyInfo {

    PoundCurrency() {
        super("英镑", "£", 0.8F, 4, Currency.GBP);
    }

    @Override
    boolean matchesCountry(String country) {
        return "GB".equalsIgnoreCase(country);
    }

}
