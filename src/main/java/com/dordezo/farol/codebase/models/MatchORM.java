/*
 * A Realm-persisted match with an id, a name, and a start and end Date. Getters and setters route
 * through realmGet$/realmSet$, so a Realm-managed proxy serves the database values while an
 * unmanaged match keeps them in its fields.
 */
package com.dordezo.farol.codebase.models;

import io.realm.MatchORMRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * ORM: Match
 */

public class MatchORM extends RealmObject implements MatchORMRealmProxyInterface {

    /**
     * Field-name constants for all four fields; END and START name the Date fields and must track
     * them if those fields are renamed.
     */
    public static final String END = "end";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String START = "start";

    /**
     * Both dates may be null, and the class keeps no rule that start comes before end.
     */
    private Date end;
    private String id;
    private String name;
    private Date start;

    public MatchORM() {
        // Realm proxy subclasses are set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * getters
     */

    public Date getEnd() {
        return realmGet$end();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public Date getStart() {
        return realmGet$start();
    }

    /**
     * setters
     */

    public void setEnd(Date end) {
        realmSet$end(end);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setStart(Date start) {
        // Setting start leaves end untouched, so changing a range takes both setters.
        realmSet$start(start);
    }    @Override
    public Date realmGet$end() {
        return end;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Date realmGet$start() {
        return start;
    }

    @Override
    public void realmSet$end(Date value) {
        end = value;
    }

    @Override
    public void realmSet$id(String value) {
        id = value;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public void realmSet$start(Date value) {
        start = value;
    }


}
