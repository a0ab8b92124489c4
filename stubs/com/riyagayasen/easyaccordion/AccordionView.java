package com.riyagayasen.easyaccordion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stands in for com.riyagayasen.easyaccordion:easyaccordion's AccordionView, which is not served.
 * Only the members the app calls. The first child of the layout is the heading (a TextView), the
 * other children are the body, collapsed until the heading is tapped.
 */
public class AccordionView extends LinearLayout {

    public AccordionView(Context context) {
        this(context, null);
    }

    public AccordionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setExpanded(false);
        getChildAt(0).setOnClickListener(v -> setExpanded(getChildCount() > 1 && getChildAt(1).getVisibility() != VISIBLE));
    }

    private void setExpanded(boolean expanded) {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }

    public void setHeadingString(String heading) {
        ((TextView) getChildAt(0)).setText(heading);
    }

    public void setHeadingBackGround(int resId) {
        getChildAt(0).setBackgroundResource(resId);
    }

    public void setBodyBackGround(int resId) {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(resId);
        }
    }
}
