/*
 * Normalizes an editable field's text after each change. The content goes through
 * CardValidator.strip with a single space as the separator, and it is written back only when the
 * result differs.
 */
package com.dordezo.farol.multi.util.text;

import android.text.Editable;
import android.text.TextWatcher;

import com.dordezo.farol.multi.util.CardValidator;

public class SpaceStrippingWatcher implements TextWatcher {
    private String separator = String.valueOf(' ');
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        String str = CardValidator.strip(s.toString(), separator);
        // Replacing the Editable fires afterTextChanged again, and this equality check lets that
        // second pass end without another replace.
        if (!s.toString().equals(str)) {
            s.replace(0, s.length(), str);
        }
    }
}
