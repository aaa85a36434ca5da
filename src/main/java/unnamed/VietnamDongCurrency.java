/*
 * Currency entry for the Vietnamese dong, chosen for country code VN in any letter case.
 */
package unnamed;

public class VietnamDongCurrency extends CurrencyInfo {
    VietnamDongCurrency() {
        super("越南盾", "₫", 23000.0f, 1, Currency.DEFAULT);
    }

    boolean matchesCountry(String country) {
        return "VN".equalsIgnoreCase(country);
    }
}
