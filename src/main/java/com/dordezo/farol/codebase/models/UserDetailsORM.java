/*
 * Holds a user's company and telephone as a Realm object, linked from UserDataORM's details field.
 * Each getter and setter goes through the realmGet$/realmSet$ pair so a managed Realm proxy can
 * redirect it to the database.
 */
package com.dordezo.farol.codebase.models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.UserDetailsORMRealmProxyInterface;

public class UserDetailsORM extends RealmObject implements UserDetailsORMRealmProxyInterface {
    private String company;
    private String telephone;

    /**
     * Only a Realm proxy subclass passes this check and gets its object context injected.
     */
    public UserDetailsORM() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCompany() {
        return realmGet$company();
    }

    public String getTelephone() {
        return realmGet$telephone();
    }

    public void setCompany(String str) {
        realmSet$company(str);
    }

    public void setTelephone(String str) {
        realmSet$telephone(str);
    }

    @Override
    public String realmGet$company() {
        return company;
    }

    @Override
    public String realmGet$telephone() {
        return telephone;
    }

    @Override
    public void realmSet$company(String company) {
        this.company = company;
    }

    @Override
    public void realmSet$telephone(String telephone) {
        this.telephone = telephone;
    }
}
