/*
 * Realm record for a project with a code and a name, owned by an AccountORM.
 * ProjectAuthorizationORM points to projects, and each project points to its account.
 */
package com.dordezo.farol.codebase.models.cloud;

import io.realm.RealmObject;

public class ProjectORM extends RealmObject {

    public final static String ACCOUNT = "account";
    public final static String CODE = "code";
    public final static String NAME = "name";

    /**
     * Link to the owning account; several projects may share one AccountORM.
     */
    private AccountORM account;

    private String code;

    private String name;

    public AccountORM getAccount() {
        return account;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setAccount(AccountORM account) {
        this.account = account;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
