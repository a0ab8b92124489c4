/*
 * Holds the seven colour strings of an app theme as one Realm-persisted object. Every public
 * getter and setter delegates to the matching realmGet$ or realmSet$ method, and those read or
 * write the private field directly. Keeping all access on those methods means a Realm-managed
 * instance, which overrides them, sends every read and write to the database instead of to the
 * fields. The constructor gives each new instance a random numeric id string.
 */
package com.dordezo.farol.codebase.models.theme;

import io.realm.RealmObject;
import io.realm.ColorsRealmProxyInterface;

import java.util.Random;

public class Colors extends RealmObject implements ColorsRealmProxyInterface {

    private String id;
    /**
     * No format is checked on this or the other colour fields; whatever string a setter receives,
     * including null, is stored as is.
     */
    private String infoHexa;
    private String primaryHexa;
    private String secondaryHexa;
    private String successHexa;
    private String textHexa;
    private String warningHexa;

    /**
     * nextInt(Integer.MAX_VALUE) yields a value from 0 up to Integer.MAX_VALUE minus 1, which is
     * turned into its decimal text, so a draw of 48213 gives the id "48213".
     */
    public Colors() {
        setId(new Random().nextInt(Integer.MAX_VALUE) + "");
    }

    public String getId() {
        return realmGet$id();
    }

    public String getInfoHexa() {
        return realmGet$infoHexa();
    }

    public String getPrimaryHexa() {
        return realmGet$primaryHexa();
    }

    public String getSecondaryHexa() {
        return realmGet$secondaryHexa();
    }

    public String getSuccessHexa() {
        return realmGet$successHexa();
    }

    public String getTextHexa() {
        return realmGet$textHexa();
    }

    public String getWarningHexa() {
        return realmGet$warningHexa();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setInfoHexa(String infoHexa) {
        realmSet$infoHexa(infoHexa);
    }

    public void setPrimaryHexa(String primaryHexa) {
        realmSet$primaryHexa(primaryHexa);
    }

    public void setSecondaryHexa(String secondaryHexa) {
        realmSet$secondaryHexa(secondaryHexa);
    }

    public void setSuccessHexa(String successHexa) {
        realmSet$successHexa(successHexa);
    }

    public void setTextHexa(String textHexa) {
        realmSet$textHexa(textHexa);
    }

    public void setWarningHexa(String warningHexa) {
        realmSet$warningHexa(warningHexa);
    }

    public String realmGet$id() {
        return this.id;
    }

    public String realmGet$infoHexa() {
        return this.infoHexa;
    }

    public String realmGet$primaryHexa() {
        return this.primaryHexa;
    }

    public String realmGet$secondaryHexa() {
        return this.secondaryHexa;
    }

    public String realmGet$successHexa() {
        return this.successHexa;
    }

    public String realmGet$textHexa() {
        return this.textHexa;
    }

    public String realmGet$warningHexa() {
        return this.warningHexa;
    }

    public void realmSet$id(String str) {
        this.id = str;
    }

    public void realmSet$infoHexa(String str) {
        this.infoHexa = str;
    }

    public void realmSet$primaryHexa(String str) {
        this.primaryHexa = str;
    }

    public void realmSet$secondaryHexa(String str) {
        this.secondaryHexa = str;
    }

    public void realmSet$successHexa(String str) {
        this.successHexa = str;
    }

    public void realmSet$textHexa(String str) {
        this.textHexa = str;
    }

    public void realmSet$warningHexa(String str) {
        this.warningHexa = str;
    }
}
