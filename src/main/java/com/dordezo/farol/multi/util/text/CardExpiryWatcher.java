/*
 * Rebuilds the whole text from its digits alone after each edit, so pasted or mistyped separators
 * are dropped and the slash is put back in place.
 */
package com.dordezo.farol.multi.util.text;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the expiry field as "MM/YY": at most four digits, with the slash put in once a third digit
 * is typed.
 */
public class CardExpiryWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replaceAll("\\D", "");
        if (digits.length() > 4) {
            digits = digits.substring(0, 4);
        }
        // "083" becomes "08/3" and "0827" becomes "08/27"; any fifth digit has already been cut
        // off before this step.
        String str = digits.length() > 2 ? digits.substring(0, 2) + "/" + digits.substring(2) : digits;
        // Replacing the text re-enters this watcher; the comparison stops the loop.
        if (!s.toString().equals(str)) {
            s.replace(0, s.length(), str);
        }
    }
}
