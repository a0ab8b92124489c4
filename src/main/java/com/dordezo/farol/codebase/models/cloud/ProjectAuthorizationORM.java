/*
 * Realm record that ties an authorization string and an integer role to one ProjectORM. The
 * constants name the three fields for queries.
 */
package com.dordezo.farol.codebase.models.cloud;

import io.realm.RealmObject;

public class ProjectAuthorizationORM extends RealmObject {

    public final static String AUTHORIZATION = "authorization";
    public final static String PROJECT = "project";
    public final static String ROLE = "role";

    private String authorization;
    /**
     * A linked Realm object, so reading it gives the stored ProjectORM and its AccountORM.
     */
    private ProjectORM project;

    /**
     * Nullable Integer; no role values are defined in this class.
     */
    private Integer role;

    public String getAuthorization() {
        return authorization;
    }

    public ProjectORM getProject() {
        return project;
    }

    public Integer getRole() {
        return role;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setProject(ProjectORM project) {
        this.project = project;
    }

    public void setRole(Integer role) {
        this.role = role;
    }
}
