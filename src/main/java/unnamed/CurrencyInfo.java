/*
 * Resolves a local currency from the country code in the game settings, then converts and formats
 * amounts held in a base currency. Every static helper goes through forCurrentLocale. It returns
 * the cached instance while that instance's stored country still equals the setting. Otherwise it
 * tries the subclasses in a fixed order and falls back to DefaultCurrency. Conversions multiply by
 * exchangeRate, toBaseCurrency divides by it, and formatting applies the instance's compact or
 * full pattern to the converted amount.
 */
package unnamed;

public abstract class CurrencyInfo {

    /**
     * Pattern strings passed to GuiUtils.formatDouble, with one to three fraction positions. The
     * Fixed ones put a 0 at each fraction position and the Optional ones put a # there.
     */
    static String patternOptional2 = "0.##";
    static String patternOptional1 = "0.#";
    static String patternOptional3 = "0.###";
    static String patternFixed3 = "0.000";
    static String patternFixed1 = "0.0";
    static String patternFixed2 = "0.00";
    /**
     * 缓存的当前货币信息
     */
    private static CurrencyInfo current;

    String code;

    /**
     * 归属的国家
     */
    String country = "";

    /**
     * 符号
     */
    String symbol = "";

    /**
     * 汇率
     */
    float exchangeRate;

    /**
     * 该地区的条目列表
     */
    PaymentMethod[] entries;

    /**
     * 完整型显示
     */
    String fullPattern = patternFixed3;

    /**
     * 精简型显示
     */
    String compactPattern = patternOptional3;

    /**
     * digits picks the pattern pair. A value of 1 or less gives one fraction position, 2 gives
     * two, and 3 or 4 give three. Anything above 4 keeps the field defaults, which are the same
     * three-position pair. A null entries is replaced by an empty array, so getEntries returns an
     * empty array rather than null for it.
     */
    CurrencyInfo(String code, String symbol, float exchangeRate, int digits, PaymentMethod[] entries) {
        this.code = code;
        this.symbol = symbol;
        this.exchangeRate = exchangeRate;
        this.entries = entries == null ? new PaymentMethod[0] : entries;

        if (digits <= 1) {
            fullPattern = patternFixed1;
            compactPattern = patternOptional1;
        } else if (digits <= 2) {
            fullPattern = patternFixed2;
            compactPattern = patternOptional2;
        } else if (digits <= 3) {
            fullPattern = patternFixed3;
            compactPattern = patternOptional3;
        } else if (digits <= 4) {
            fullPattern = patternFixed3;
            compactPattern = patternOptional3;
        }

    }

    /**
     * Like the other static helpers, this runs forCurrentLocale again, so a changed countryCode
     * setting takes effect on the next call.
     */
    public static String getSymbol() {
        return forCurrentLocale().symbol;
    }

    /**
     * The inverse of the exchange methods: at a rate of 20, a local amount of 100 gives 5 in base
     * currency.
     */
    public static float toBaseCurrency(float currency) {
        return currency / forCurrentLocale().exchangeRate;
    }

    public static PaymentMethod[] getEntries() {
        return forCurrentLocale().entries;
    }

    abstract boolean matchesCountry(String country);

    /** 记录当前国家 */
    private void setCountry(String currentCountry) {
        if (currentCountry == null) return;
        this.country = currentCountry;
    }

    @Override
    public String toString() {
        return "货币信息【" + code + ",符号:" + symbol + ",所在国家:" + country + ",汇率:" + exchangeRate + "】";
    }

    public static CurrencyInfo forCurrentLocale() {
        String country = com.dradetra.GameRoot.instance.settings.countryCode;

        // The cache is reused only when the stored country matches, ignoring case.
        // equalsIgnoreCase is false for null, and a resolved instance stores "US" for an empty
        // setting. So a null or empty setting never hits the cache, and the lookup runs again on
        // every call.
        if (current != null && current.country.equalsIgnoreCase(country)) {
            return current;
        }
        if (country == null || country.length() == 0) {
            country = "US";
        }

        // 按顺序逐个匹配国家，都不匹配时使用默认货币
        EuroCurrency euro = new EuroCurrency();
        // Each candidate is built and asked in turn, and the first whose matchesCountry accepts
        // the code wins. If two subclasses accept the same code, the one tried earlier here is
        // used.
        if (euro.matchesCountry(country)) {
            current = euro;
        } else {
            MexicanPeso peso = new MexicanPeso();
            if (peso.matchesCountry(country)) {
                current = peso;
            } else {
                PoundCurrency pound = new PoundCurrency();
                if (pound.matchesCountry(country)) {
                    current = pound;
                } else {
                    RubleCurrency ruble = new RubleCurrency();
                    if (ruble.matchesCountry(country)) {
                        current = ruble;
                    } else {
                        ThaiBaht baht = new ThaiBaht();
                        if (baht.matchesCountry(country)) {
                            current = baht;
                        } else {
                            VietnamDongCurrency dong = new VietnamDongCurrency();
                            if (dong.matchesCountry(country)) {
                                current = dong;
                            } else {
                                YenCurrency yen = new YenCurrency();
                                if (yen.matchesCountry(country)) {
                                    current = yen;
                                } else {
                                    IndonesiaRupiah rupiah = new IndonesiaRupiah();
                                    if (rupiah.matchesCountry(country)) {
                                        current = rupiah;
                                    } else {
                                        // Any code that none of the tried subclasses accepts gets
                                        // DefaultCurrency.
                                        current = new DefaultCurrency();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Storing the resolved code is what lets the cache check above succeed on the next call.
        // The setter ignores null, but country cannot be null at this point.
        current.setCountry(country);
        com.dradetra.GuiUtils.log("货币测试", current);
        return current;
    }

    public static String getCountry() {
        return forCurrentLocale().country;
    }

    /**
     * 浮点数转换
     * @param currency 基础货币金额
     * @return 转换为对应货币后的金额
     */
    public static double exchangeDouble(double currency) {
        // Multiplies by the rate: a base amount of 5 at a rate of 20 becomes 100.
        double rate = forCurrentLocale().exchangeRate;
        return rate * currency;
    }
    /**
     * 整型的转换
     * @param currency 基础货币金额
     * @return 转换为对应货币后的金额
     */
    public static float exchangeInt(int currency) {
        // The int is promoted to float for the product, so the result is a float.
        float rate = forCurrentLocale().exchangeRate;
        return rate * currency;
    }

    public static float exchangeFloat(float currency) {
        float rate = forCurrentLocale().exchangeRate;
        return rate * currency;
    }

    /**
     * 精简型的格式化
     * @param currency 基础货币金额
     * @return 转换对应货币后的字符串
     */
    public static String formatAmount(Number currency) {
        // Uses the compact pattern; formatAmountPattern with false gives the full one.
        return formatAmountPattern(currency, true);
    }


    /**
     * 格式化
     * @param currency 基础货币金额
     * @return 转换对应货币后的字符串
     */
    public static String formatAmountPattern(Number currency, boolean compact) {
        // The amount is converted to local currency before formatting, so callers pass
        // base-currency values. A null currency throws NullPointerException at doubleValue.
        double exchanged = exchangeDouble(currency.doubleValue());
        if (compact) {
            return com.dradetra.GuiUtils.formatDouble(forCurrentLocale().compactPattern, exchanged);
        }
        return com.dradetra.GuiUtils.formatDouble(forCurrentLocale().fullPattern, exchanged);
    }
}
