package com.dordezo.farol.support;

import android.content.Context;

import java.text.NumberFormat;
import java.util.Locale;

public class LocaleFormatter {
    private Context context = null;

    private Locale locale;


    /**
     * The locale stays null if no pt_BR locale is available.
     */
    public LocaleFormatter(Context context) {

        this.context = context;

        for (Locale l: NumberFormat.getAvailableLocales()) {
            if (l.toString().equals("pt_BR")) {
                this.locale = l;
                break;
            }
        }

    }



    /**
     * Get a string resource by its name (not its id)
     *
     * @param name    The string name. Common example value is "my_string"
     * @return String The string found or the name itself to avoid any NullPointerExceptions
     */
    public String getStringByName(String name) {
        String packageName = this.context.getPackageName();

        int resId = context.getResources().getIdentifier(name, "string", packageName);

        // getIdentifier returns 0 when no such string exists.
        if (resId > 0) {
            return this.context.getString(resId);
        } else {
            return name;
        }
    }


    /**
     * The percent format multiplies by 100, so 0.25 gives "25%".
     */
    public String formatPercent(Float value) {
        NumberFormat percentFormat = NumberFormat.getPercentInstance(this.locale);

        return percentFormat.format(value);

    }

    /**
     * Uses pt_BR currency style, so 1234.5 gives R$ with "." grouping and "," decimals: 1.234,50.
     */
    public String formatCurrency(Float value) {
        NumberFormat percentFormat = NumberFormat.getCurrencyInstance(this.locale);

        return percentFormat.format(value);
    }

    public String formatCurrency(Double value) {
        NumberFormat percentFormat = NumberFormat.getCurrencyInstance(this.locale);

        return percentFormat.format(value);
    }

}
