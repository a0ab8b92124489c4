/*
 * Mutable holder for the title and text of an item to share; both may stay null.
 */
package com.dordezo.farol.support;

public class ShareContent {

    private String text;
    private String title;

    public String getText() {
        return this.text;
    }

    public String getTitle() {
        return this.title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
