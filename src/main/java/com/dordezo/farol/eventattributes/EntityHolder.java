/*
 * Base holder for showing a Realm entity inside a parent view. The constructor stores the entity
 * and the view, and builds a LayoutInflater from that view's context, so subclasses can inflate
 * layouts through getInflater.
 */
package com.dordezo.farol.eventattributes;

import android.view.LayoutInflater;
import android.view.View;

import io.realm.RealmModel;

/**
 * Abstract class for holding
 * and display information related to entities.
 */
public abstract class EntityHolder {

    public static final Companion Companion = new Companion();

    private RealmModel entity;
    private LayoutInflater inflater;

    public static final class Companion {

        public final String getTAG() {
            return EntityHolder.TAG;
        }

        private Companion() {
        }
    }

    private static final String TAG = EntityHolder.class.getCanonicalName();

    private View parentView;

    public final RealmModel getEntity() {
        return this.entity;
    }

    public final LayoutInflater getInflater() {
        return this.inflater;
    }

    public EntityHolder(final RealmModel entity, final View parentView) {
        this.entity = entity;
        this.parentView = parentView;
        // parentView must be non-null here, because its context is read at once to build the
        // inflater.
        final LayoutInflater from = LayoutInflater.from(this.parentView.getContext());
        this.inflater = from;
    }
}
