/*
 * Passes a name, symbol, rate 1 and the DEFAULT apps to CurrencyInfo. Because it matches every
 * country, it serves as the fallback.
 */
package unnamed;

/**
 * US dollars, the base currency: used when no region matches the country.
 */
public class DefaultCurrency extends CurrencyInfo {
    DefaultCurrency() {
        super("美元", "$", 1f, 3, Currency.DEFAULT);
    }

    boolean matchesCountry(String countryCode) {
        return true;
    }
}
