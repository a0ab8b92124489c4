package com.dordezo.farol.entity;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

/**
 * Manages data operations to and from the Farol API, related to Entities ({@link Entity})
 */
public class EntityRepository {

    // region Singleton

    private static EntityRepository instance;

    // endregion

    // region Fields

    private EntityService service;

    // endregion

    // region Constructors

    private EntityRepository() {
        // make service class available
        service = FarolSdk.getInstance().createService(EntityService.class);
    }

    /**
     * Built lazily on first call and then reused; the service comes from FarolSdk at that first
     * call.
     */
    public static EntityRepository getInstance() {
        if (instance == null) {
            instance = new EntityRepository();
        }
        return instance;
    }

    // endregion

    // region Methods

    /**
     * Gets all entities of a given scheduleId
     */
    public Observable<Entity[]> getEntities(String scheduleId) {
        // The schedule id is sent as the entity_id path value.
        return service.getList(scheduleId);
    }

    // endregion

}
