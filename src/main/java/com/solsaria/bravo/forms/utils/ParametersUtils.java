/*
 * Holds fixed configuration for the forms tool: identifying strings for a bank, expected lengths
 * for account and IBAN numbers, a logo resource location, feature flags, and two ordered lists of
 * acknowledgement terms in Arabic and English. Everything is static and set when the class loads.
 * Callers read the constants directly and get the term lists through the getters, so no instance
 * is ever created.
 */
package com.solsaria.bravo.forms.utils;

import java.util.Arrays;
import java.util.List;

public class ParametersUtils {


    /**
     * Compile-time string and primitive constants like this one are copied into each class that
     * reads them, so a changed value only takes effect once those classes are recompiled too.
     */
    public static final String TOOL_VERSION = "2.1.1";

    public static final String BANK_NAME_ARABIC = "ظفار الإسلامي";
    public static final String BANK_NAME_ENGLISH = "Dhofar Islamic Bank";
    public static final String BANK_CODE = "BDOFOMRUMIB";
    public static final String BANK_SHORT_NAME = "MISR";

    /**
     * Both lengths are character counts, 14 for the account number and 23 for the IBAN; nothing in
     * this class checks any input against them.
     */
    public static final int BANK_ACCOUNT_NUMBER_LENGTH = 14;
    public static final int IBAN_NUMBER_LENGTH = 23;

    /**
     * The classpath: prefix points to a resource packed with the application rather than to a
     * file-system path.
     */
    public static final String LOGO_IMAGE_DIR = "classpath:misr-logo.png";

    /**
     * As with the version string, these boolean flags are compile-time constants, so flipping one
     * means recompiling every class that reads it.
     */
    public static final boolean HAS_PAYMENT_TYPE_VALIDATION = true;

    /**
     * If the option configured to <code>true</code> the salution of the WPS will change to the user name
     * with the prefix according to the gender.
     * <code>false</code> by default.
     */
    public static final boolean USE_WPS_FULL_NAME = false;

    /**
     * If configured to <code>true</code> the tool will read all sheets and search for term (INSTRUCTION) and (MINS) sheets instead of reading only the first sheet.
     * <code>false</code> by default.
     */
    public static final boolean USE_INSTRUCTION_FOR_EXCEL_CONSTANT = false;
    /**
     * If the option configured to <code>true</code> it will read all fields but fields in the last instruction row,
     * can not be null in WPS
     * <code>false</code> by default
     */
    public static final boolean USE_BM_ORDERED_FIELDS_IN_WPS = false;

    public static final boolean ADD_INSTRUCTION_TO_MINS = false;

    /**
     * Arrays.asList gives a fixed-size list backed by its array, so the five entries can be
     * replaced but never added to or removed at run time. The getter hands out this same instance,
     * so a set call by one caller changes what every later caller sees.
     */
    private static final List<String> arabicTerms = Arrays.asList(
            "أقر/ أفهم/ نقر/ نفهم بأننا نتحمل المسؤولية الكاملة عن دقة أي معلومات واردة في ملف تعليمات الرواتب، وأن بنك ظفار ليس مسؤولا عن التحقق من أن اسم أي صاحب حساب أو مستفيد (كما هو موضح في التعليمات المقدمة من قبلي/ من قبلنا) مطابق لاسم/ أسماء/ صاحب/ أصحاب الحساب وفقاً للسجلات أو المعلومات.",
            "أقر وأؤكد/ نقر ونفهم أن البنك سوف يلتزم بشكل كامل وبالشكل المطلوب بالتعليمات المقدمة من قبلي/ من قبلنا عند إجراء تحويل أو سداد مدفوعات إلى (أو من، حسب ما يقتضيه الأمر) حساب ما يحمل نفس الأرقام المبينة في التعليمات المقدمة من قبلي/ من قبلنا، بغض النظر عن التحقق من دقة معلومات الحساب.",
            "أقر وأفهم/ نقر ونفهم أن بنك ظفار غير ملزم بإجراء تحويل أو معاملة إلى (أو من، حسب ما يقتضيه الأمر) أي حسابات تحمل معلومات ناقصة أو غير دقيقة.",
            "أطلب/ أخوّل/ نطلب من البنك و نخوّله بخصم أي رسوم أو تكاليف متعلقة بخدمات معالجة الرواتب من الحساب/ الحسابات المحددة في الملف،  اعتباراً من تاريخ الطلب وحتى إشعار آخر، وفقاً للنسب المُعلن عنها من وقت لآخر.",
            "أقر وأفهم/ نقر ونفهم أن أي معلومات يتم طلبها مني/ منا متعلقة بمعالجة الرواتب من أي حساب/ حسابات، تخضع للشروط والأحكام المطبقة على هذا الحساب/ هذه الحسابات،  وعليه، فإنني أوافق/ نوافق على الشروط والأحكام المطبقة على نظام حماية الأجور كما هو موضح في الموقع الالكتروني للبنك."
    );

    /**
     * Holds five English entries in its own list, with the same fixed-size behaviour as the Arabic
     * list.
     */
    private static final List<String> englishTerms = Arrays.asList(
            "I/We acknowledge and understand that we are solely responsible for the accuracy of any information contained in this salary instruction file or other corporate payment types and that Dhofar Islamic Bank shall be under no obligation to check or ensure that the name of any account holder/beneficiary (as given in my/our instructions) is identical or similar to the name(s) of the account holder(s) according to its records or knowledge and confirm that a transfer or payment to (or from as the case may be) an account having the same number as that given in my/our instructions shall constitute good and COMPLETE compliance by the Bank with my/our instructions.",
            "I/We acknowledge and affirm that the Bank will have complied fully and satisfactorily with my/our instructions if it makes a transfer or payment to (or from, as the situation might be) an account with the same number as that specified in my/our instructions regardless of the account information accuracy verification.",
            "I/We acknowledge and understand that Bank Dhofar is not obligated to process a transfer or transaction to (or from, as the situation might be) any accounts that have missing or inaccurate information.",
            "I/We request and permit the Bank to deduct any charges or fees related to payroll processing services from the  account(s) stated in the file, starting on the date of application and continuing until further notice,  in accordance with the rates announced from time to time.",
            "I/We understand that any instruction requested from me/ us in relation to Salary Processing of any account(s)  is governed by the terms and conditions governing such account(s) and therefore agree to the terms and  conditions governing the Wage Protection System (WPS) as provided on the bank’s website."
    );

    /**
     * Returns the shared list itself rather than a copy; the English getter below does the same.
     */
    public static List<String> getArabicTerms() {
        return arabicTerms;
    }

    public static List<String> getEnglishTerms() {
        return englishTerms;
    }

    /**
     * Only the Arabic list is measured. With the five entries above, size() is 5, and 5 > 5 is
     * false, so this returns false until a sixth entry is written into the list's initializer.
     */
    public static boolean checkTermsLength(){
        return arabicTerms.size() > 5;
    }
}
