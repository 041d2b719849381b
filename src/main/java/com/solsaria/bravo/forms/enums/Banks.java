/*
 * Fixed catalogue of banks, each tied to an identifier string, a display name and a numeric code
 * kept as a string. Callers resolve a bank either from its identifier or from its exact display
 * name through two linear lookups that return null when nothing matches.
 */
package com.solsaria.bravo.forms.enums;

public enum Banks {

    BMUSOMRX("BMUSOMRX", "Bank Muscat", "1"),
    BMUSOMRXISL("BMUSOMRXISL", "Bank Muscat Meethaq Islamic Bank", "2"),
    AUBOOMRU("AUBOOMRU", "Al-Ahli Bank S.A.O.G", "3"),
    AUBOOMRUALH("AUBOOMRUALH", "Al Hilal Islamic Bank", "4"),
    IZZBOMRU("IZZBOMRU", "Alizz Islamic Bank", "5"),
    OMABOMRUYSR("OMABOMRUYSR", "Al Yusr Islamic Bank", "6"),
    BDOFOMRU("BDOFOMRU", "Bank Dhofar", "7"),
    MELIOMRX("MELIOMRX", "Bank Melli Iran", "8"),
    BARBOMMX("BARBOMMX", "Bank of Baroda", "9"),
    BABEOMRX("BABEOMRX", "Bank of Beirut", "10"),
    BSIROMRX("BSIROMRX", "Bank Saderat Iran", "11"),
    BSHROMRU("BSHROMRU", "Bank Sohar", "12"),
    BSHROMRUISL("BSHROMRUISL", "Bank Sohar Islamic Bank", "13"),
    HABBOMRX("HABBOMRX", "Habib Bank", "14"),
    BBMEOMRX("BBMEOMRX", "HSBC Bank Oman", "15"),
    BDOFOMRUMIB("BDOFOMRUMIB", "Maisarah Islamic Bank", "16"),
    NBOMOMRXIBS("NBOMOMRXIBS", "NBO Muzn Islamic Bank", "17"),
    NBADOMRX("NBADOMRX", "National Bank Of Abu Dhabi", "18"),
    NBOMOMRX("NBOMOMRX", "National Bank Of Oman", "19"),
    BNZWOMRX("BNZWOMRX", "Bank Nizwa", "20"),
    OMABOMRU("OMABOMRU", "Oman Arab Bank", "21"),
    ODBLOMRX("ODBLOMRX", "Oman Development Bank", "22"),
    OHBLOMRX("OHBLOMRX", "Oman Housing Bank", "23"),
    QNBAOMRX("QNBAOMRX", "Qatar National Bank", "25"),
    SCBLOMRX("SCBLOMRX", "Standard Chartered Bank", "26"),
    SBINOMRX("SBINOMRX", "State Bank Of India", "27"),
    CBOMOMRU("CBOMOMRU", "Central Bank of Oman", "28"),
    HBMEOMRX("HBMEOMRX", "HSBC Bank Middle East Limited Oman Branch", "29"),
    GULFOMRX("GULFOMRX", "Gulf International Bank", "30"),
    OIBBOMRX("OIBBOMRX", "Oman Investment Bank", "31"),
    HBMEOMR0("HBMEOMR0", "HSBC Bank Middle East", "32"),
    MSHQOMRX("MSHQOMRX", "MASHREQ BANK", "33");

    /**
     * Identifier string; for every constant it equals the constant's own name.
     */
    private final String value;

    private final String description;

    /**
     * Numeric code as text, unrelated to ordinal(): the values skip from "23" to "25", so never
     * derive it from declaration position.
     */
    private final String code;


    private Banks(String value, String description, String code) {
        this.value = value;
        this.description = description;
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }


    /**
     * Scans all constants in declaration order and returns the first whose value matches exactly.
     * Unlike valueOf it returns null instead of throwing, and a null argument also yields null
     * because equals is invoked on the constant's value.
     */
    public static Banks getBankByValue(String value) {
        for (Banks bank : Banks.values()) {
            if (bank.getValue().equals(value)) {
                return bank;
            }
        }
        return null;
    }

    /**
     * Case-sensitive exact match on the display name, so "Mashreq Bank" finds nothing while
     * "MASHREQ BANK" matches. Descriptions are all distinct, so at most one constant can match;
     * otherwise the result is null.
     */
    public static Banks getBankByDescription(String description) {
        for (Banks bank : Banks.values()) {
            if (bank.getDescription().equals(description)) {
                return bank;
            }
        }
        return null;
    }

}
