/*
 * Static helpers that keep no state. The two validators reuse strip and splitExpiry, so what they
 * check matches what those helpers return.
 */
package com.dordezo.farol.multi.util;

/**
 * Checks and splits the card fields of the payment form. The card number may be typed with
 * spaces; the expiry is typed as "MM/YY".
 */
public class CardValidator {

    public static String strip(String text, String separator) {
        return text.replace(separator, "");
    }

    public static String stripCardNumber(String cardNumber) {
        return strip(cardNumber, " ");
    }

    /**
     * "08/27" gives ["08", "27"].
     */
    public static String[] splitExpiry(String expiry) {
        return expiry.split("/");
    }

    /**
     * 13 to 19 digits, spaces ignored, passing the Luhn check digit.
     */
    public static boolean isValidCardNumber(String cardNumber) {
        String digits = stripCardNumber(cardNumber);
        if (!digits.matches("\\d{13,19}")) {
            return false;
        }

        int sum = 0;
        // Walks from the rightmost digit and doubles every second one. For 4111 1111 1111 1111,
        // the eight undoubled ones give 8, the seven doubled ones give 14 and the doubled leading
        // 4 gives 8, for a total of 30, so the number passes.
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                // Subtracting 9 is the same as adding the two digits of the product: 7 doubles to
                // 14, which counts as 5.
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /**
     * Two-digit month 01 to 12, a slash and a two-digit year.
     */
    public static boolean isValidExpiry(String expiry) {
        // The pattern guarantees that the split yields two numeric parts, so parseInt cannot
        // throw; "13/27" and "00/27" then fail on the month check.
        if (!expiry.matches("\\d{2}/\\d{2}")) {
            return false;
        }
        int month = Integer.parseInt(splitExpiry(expiry)[0]);
        return month >= 1 && month <= 12;
    }
}
