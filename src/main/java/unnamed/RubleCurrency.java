/*
 * Ruble currency entry with code RUB, matched by country code RU in any letter case.
 */
package unnamed;

public class RubleCurrency extends CurrencyInfo {
    RubleCurrency() {
        super("\u4fc4\u7f57\u65af\u5362\u5e03", "RUB", 75.0f, 3, Currency.RUBLE);
    }

    boolean matchesCountry(String str) {
        return "RU".equalsIgnoreCase(str);
    }
}
