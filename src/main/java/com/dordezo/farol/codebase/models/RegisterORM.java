/*
 * Realm record that ties a user and their consumer profile to an entity item within a project,
 * with a list of StatusORM entries. The entity string and the entityItem link are set separately,
 * and nothing here keeps them matching. id and extId have getters only.
 */
package com.dordezo.farol.codebase.models;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A registration of a user to an entity item, with its status history.
 */
public class RegisterORM extends RealmObject {
    private String id;
    private String extId;
    private String projectId;
    private String entity;
    /**
     * A link to another Realm object; it reads as null when nothing is linked.
     */
    private EntityORM entityItem;
    private UserDataORM user;
    private ConsumerProfileORM consumerProfile;
    /**
     * setStatuses replaces the whole list, so entries missing from the new list are no longer part
     * of this record.
     */
    private RealmList<StatusORM> statuses;

    public ConsumerProfileORM getConsumerProfile() {
        return consumerProfile;
    }

    public String getEntity() {
        return entity;
    }

    public EntityORM getEntityItem() {
        return entityItem;
    }

    public String getExtId() {
        return extId;
    }

    public String getId() {
        return id;
    }

    public String getProjectId() {
        return projectId;
    }

    public RealmList<StatusORM> getStatuses() {
        return statuses;
    }

    public UserDataORM getUser() {
        return user;
    }

    public void setConsumerProfile(ConsumerProfileORM consumerProfile) {
        this.consumerProfile = consumerProfile;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setEntityItem(EntityORM entityItem) {
        this.entityItem = entityItem;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setStatuses(RealmList<StatusORM> statuses) {
        this.statuses = statuses;
    }

    public void setUser(UserDataORM user) {
        this.user = user;
    }
}
