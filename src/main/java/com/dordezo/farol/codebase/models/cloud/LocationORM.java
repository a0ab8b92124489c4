/*
 * Realm record for a named place with an optional map id and x/y position, plus lists of schedules
 * and triggers tied to it. TriggerORM also points back to a location, so the two-way link is set
 * from each side separately. Constants exist only for the id and name fields.
 */
package com.dordezo.farol.codebase.models.cloud;

import com.dordezo.farol.codebase.models.event.ScheduleORM;

import io.realm.RealmList;
import io.realm.RealmObject;

public class LocationORM extends RealmObject {

    public final static String ID = "id";
    public final static String NAME = "name";

    private String id;


    /**
     * The map is referenced only by an id string, not by a linked Realm object.
     */
    private String mapId;

    /**
     * ScheduleORM comes from the event models package.
     */
    private RealmList<ScheduleORM> schedules;

    /**
     * Holds a list despite the singular name; the accessors are getTrigger and setTrigger.
     */
    private RealmList<TriggerORM> trigger;

    private String name;
    /**
     * x and y are boxed Doubles, so an unset position reads back as null rather than 0.0.
     */
    private Double x;
    private Double y;

    public String getId() {
        return id;
    }

    public String getMapId() {
        return mapId;
    }

    public String getName() {
        return name;
    }

    public RealmList<ScheduleORM> getSchedules() {
        return schedules;
    }

    public RealmList<TriggerORM> getTrigger() {
        return trigger;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchedules(RealmList<ScheduleORM> schedules) {
        this.schedules = schedules;
    }

    public void setTrigger(RealmList<TriggerORM> trigger) {
        this.trigger = trigger;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public void setY(Double y) {
        this.y = y;
    }
}
