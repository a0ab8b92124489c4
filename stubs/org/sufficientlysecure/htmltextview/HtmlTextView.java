/*
 * Sets HTML text with clickable links and images drawn from drawables by name, ignoring the
 * imageGetter argument, which the library uses to choose local or remote images.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stands in for HtmlTextView of org.sufficientlysecure:html-textview (2.x API), which is not
 * served: only the members the app calls. Android's Html class parses the text; a LocalImageGetter
 * shows each <img src="name"> from the app's drawables by name.
 */
public class HtmlTextView extends TextView {

    public interface ImageGetter {
    }

    public static class LocalImageGetter implements ImageGetter {
    }

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHtmlFromString(String html, ImageGetter imageGetter) {
        Context context = getContext();
        Html.ImageGetter drawables = source -> {
            int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
            if (id == 0) {
                return null;
            }
            Drawable drawable = context.getResources().getDrawable(id);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        };
        setText(Html.fromHtml(html, drawables, null));
        // makes links work
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
