/*
 * Seven lowercase constants. name() gives each one's category text exactly, so renaming a constant
 * changes that text.
 */
package com.dordezo.farol.codebase.models.util;

/**
 * The event categories. Each name is the category value an event carries and the preference key of
 * its search filter.
 */
public enum EventAttributeList {
    ration,
    hygiene,
    toys,
    clothing,
    accommodation,
    accessories,
    others
}
