/*
 * Keeps the local Realm database in step with remote repositories: upcoming events, the user's
 * events, categories, registers and orders. Each sync fetches on the io scheduler, then on the
 * main thread replaces or upserts rows inside one Realm transaction and reports through optional
 * success and error callbacks. An hourly inexact alarm set by setAlarmEnabled delivers intents to
 * onHandleIntent, which starts the event and category syncs without waiting for them, while
 * startSync chains the same steps. setAlarmEnabled and isAlarmScheduled build the same
 * PendingIntent (same intent, request code 0), which is how the check finds the alarm.
 */
package com.dordezo.farol.multi.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dordezo.farol.category.Category;
import com.dordezo.farol.category.CategoryRepository;
import com.dordezo.farol.codebase.features.templates.interfaces.Lambda;
import com.dordezo.farol.codebase.models.CategoryORM;
import com.dordezo.farol.codebase.models.ConsumerProfileORM;
import com.dordezo.farol.codebase.models.EntityORM;
import com.dordezo.farol.codebase.models.EventAttributesORM;
import com.dordezo.farol.codebase.models.NextEventORM;
import com.dordezo.farol.codebase.models.OrderItemORM;
import com.dordezo.farol.codebase.models.OrderORM;
import com.dordezo.farol.codebase.models.RegisterORM;
import com.dordezo.farol.codebase.models.StatusORM;
import com.dordezo.farol.codebase.models.UserDataORM;
import com.dordezo.farol.codebase.models.UserDetailsORM;
import com.dordezo.farol.codebase.models.UserEventORM;
import com.dordezo.farol.codebase.models.cloud.LocationORM;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.LocationProvider;
import com.dordezo.farol.entity.Entity;
import com.dordezo.farol.event.Event;
import com.dordezo.farol.event.EventAttributes;
import com.dordezo.farol.event.EventRepository;
import com.dordezo.farol.finance.order.OrderData;
import com.dordezo.farol.finance.order.OrderItem;
import com.dordezo.farol.finance.order.OrderRepository;
import com.dordezo.farol.generics.Status;
import com.dordezo.farol.location.Geometry;
import com.dordezo.farol.location.Location;
import com.dordezo.farol.registration.ConsumerProfile;
import com.dordezo.farol.registration.Register;
import com.dordezo.farol.registration.RegistrationRepository;
import com.dordezo.farol.user.UserData;
import com.dordezo.farol.user.UserDetails;

import rx.android.schedulers.AndroidSchedulers;

import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.Realm;

import java.util.List;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import rx.schedulers.Schedulers;

/**
 * Syncs the Event API information into the local database
 * so it keeps consistency between the client and server
 *
 * It's scheduled to run every hour; since the start time lies in the past,
 * the first sync happens right after the alarm is set
 */
public class EventSyncIntentService extends IntentService {

    private static final String TAG = EventSyncIntentService.class.getSimpleName();

    public EventSyncIntentService() {
        super(TAG);
    }

    /**
     * Turns the hourly sync alarm on or off; both branches work on the one PendingIntent that
     * isAlarmScheduled looks up.
     */
    public static void setAlarmEnabled(Context context, boolean enabled) {
        Intent intent = new Intent(context, EventSyncIntentService.class);

        // Flags 0 returns the existing matching PendingIntent if there is one, so enabling twice
        // replaces the same alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Log.d(TAG, "EventSyncIntentService: " + enabled);

        if (enabled) {
            // Worked example: at 14:37:22 the time becomes 14:37:00, then 14:32:00, then anything
            // from 13:33:00 (random 59) to 14:32:00 (random 0).
            Random random = new Random();

            // Start the alarm at 0 seconds, 5 minutes early, minus a random number between
            // 0 and 59 minutes
            // This makes it so the calls are a little more random and not at precisely the same time
            DateTime alarmStartTime = DateTime
                    .now()
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0)
                    .minusMinutes(5)
                    .minusMinutes(random.nextInt(60));

            Log.d(TAG, "Start: " + alarmStartTime);

            // RTC_WAKEUP wakes the device; because the start is already in the past the first
            // delivery comes soon, then roughly every hour, with the system free to shift each
            // firing.
            alarmManager.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP, alarmStartTime.getMillis(),
                    AlarmManager.INTERVAL_HOUR, pendingIntent);
        } else {
            // Cancelling only the alarm would leave the PendingIntent alive, and isAlarmScheduled
            // would still report true.
            alarmManager.cancel(pendingIntent);
            // After this, FLAG_NO_CREATE lookups return null until setAlarmEnabled(true) runs
            // again.
            pendingIntent.cancel();
        }
    }

    /**
     * Overloads with null callbacks; every sync method checks for null before calling success or
     * error.
     */
    public static void syncNextEvents(Context context) {
        syncNextEvents(context, null, null);
    }

    public static void syncUserEvents(Context context) {
        syncUserEvents(context, null, null);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "onHandleIntent");

        // Sync the next events, user events, and categories
        syncNextEvents(this);

        // The user's events need a user id, so they are only fetched for a logged-in user; the
        // other two syncs run either way.
        if (AppPreferences.getInstance(this).isLoggedIn()) {
            syncUserEvents(this);
        }

        // Each call only subscribes and returns, so onHandleIntent ends before the network work
        // finishes and the three syncs run independently.
        syncCategories();
    }

    /**
     * The sync of onHandleIntent, run in turn: next events, the user's events when logged in, then
     * categories. success is called once, after the last step; the first failure goes to error
     * and ends the run.
     */
    public static void startSync(Context context, Lambda.Success success, Lambda.Error error) {
        // Each next step is started from the previous step's success callback, so they run one
        // after another, and the shared error callback stops the chain at the first failure.
        syncNextEvents(context, () -> {
            if (AppPreferences.getInstance(context).isLoggedIn()) {
                syncUserEvents(context, () -> syncCategories(success, error), error);
            } else {
                syncCategories(success, error);
            }
        }, error);
    }

    /**
     * Pulls the user's events from the API and saves them locally
     */
    public static void syncUserEvents(Context context, Lambda.Success success, Lambda.Error error) {
        // Uses the stored user id as is; callers gate this on being logged in.
        String userId = AppPreferences.getInstance(context).getUserId();

        // The fetch runs on the io scheduler, while the Realm write and the callbacks run on the
        // main thread.
        EventRepository.getInstance().getUserEvents(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(events -> {
                    Log.d(TAG, "EventAPI/getListUserAsObservable" + events.toString());

                    // Realm cancels and rethrows if the lambda throws, so a failure partway
                    // through, such as a date that does not match the pattern, undoes the delete
                    // as well and the old rows stay.
                    Realm.getDefaultInstance().executeTransaction(realm -> {
                        // Full replace: every stored user event is dropped and rebuilt from the
                        // response, so events the server no longer returns disappear.
                        realm.where(UserEventORM.class).findAll().deleteAllFromRealm();

                        // Expects millisecond precision with literal T and Z; parseDateTime throws
                        // on any other shape.
                        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

                        for (Event eventModel : events) {
                            // The event id is the primary key; createObject throws if the key
                            // already exists, so ids in one response must be distinct.
                            UserEventORM eventORM = (UserEventORM) realm.createObject(UserEventORM.class, (Object) eventModel.getId());

                            eventORM.setName(eventModel.getName());
                            eventORM.setType(eventModel.getType());
                            eventORM.setAction(eventModel.getAction());
                            eventORM.setStartOn(formatter.parseDateTime(eventModel.getStartOn()).toDate());
                            eventORM.setEndOn(formatter.parseDateTime(eventModel.getEndOn()).toDate());
                            eventORM.setCategory(eventModel.getCategory());
                            eventORM.setPrivate(eventModel.getIsPrivate());
                            eventORM.setUserStatus(eventModel.getUserStatus());
                            eventORM.setLocationName(eventModel.getLocationName());
                            eventORM.setHighlighted(eventModel.getHighlighted());
                            eventORM.setState(eventModel.getState());
                        }


                    });

                    // Called after the transaction has committed, so the new rows are visible when
                    // success runs.
                    if (success != null) {
                        success.method();
                    }
                }, throwable -> {
                    Log.e(TAG, throwable.toString());

                    if (error != null) {
                        error.method(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Reports whether the PendingIntent from setAlarmEnabled still exists; it does not ask the
     * AlarmManager itself.
     */
    public static boolean isAlarmScheduled(Context context) {
        Intent intent = new Intent(context, EventSyncIntentService.class);

        // FLAG_NO_CREATE makes getService return null instead of creating a new PendingIntent when
        // none matches.
        PendingIntent pend = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_NO_CREATE);
        return pend != null;
    }

    /**
     * Retrieve the events from the API and add them to the local repository
     */
    public static void syncNextEvents(Context context, Lambda.Success success, Lambda.Error error) {
        String userId = AppPreferences.getInstance(context).getUserId();
        // The placeholder string stands in when no user is stored, so the next events can still be
        // fetched for someone logged out.
        String userIdOrEmpty = (userId == null) ? "empty" : userId;
        // The current location is passed along with the user id to the repository.
        Location location = LocationProvider.getInstance(context).fetchLocation();

        EventRepository.getInstance().getNextEvents(userIdOrEmpty, location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(events -> {
                    // Replace the stored next events with the fetched ones
                    Log.d(TAG, "EventAPI/getListNextAsObservable" + events.toString());

                    final Realm realm = Realm.getDefaultInstance();

                    // Like the user events, the whole next-event list is replaced in one
                    // transaction, so a rethrown failure keeps the previous list.
                    realm.executeTransaction(realm2 -> {
                        // Remove whatever was previously saved on this list
                        realm2.where(NextEventORM.class).findAll().deleteAllFromRealm();

                        // Create a new local list from the remote event list
                        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

                        for (Event eventModel : events) {
                            UserData ownerModel = eventModel.getOwner();

                            // Events without an owner are skipped entirely and are not stored at
                            // all.
                            if (ownerModel == null) {
                                continue;
                            }

                            // Event ids are the primary key, so duplicates in one response would
                            // make createObject throw.
                            NextEventORM eventORM = realm2.createObject(NextEventORM.class, (Object) eventModel.getId());
                            eventORM.setName(eventModel.getName());
                            eventORM.setType(eventModel.getType());
                            eventORM.setAction(eventModel.getAction());
                            eventORM.setStartOn(formatter.parseDateTime(eventModel.getStartOn()).toDate());
                            eventORM.setEndOn(formatter.parseDateTime(eventModel.getEndOn()).toDate());
                            eventORM.setCategory(eventModel.getCategory());
                            eventORM.setPrivate(eventModel.getIsPrivate());
                            eventORM.setUserStatus(eventModel.getUserStatus());
                            eventORM.setLocationName(eventModel.getLocationName());
                            eventORM.setHighlighted(eventModel.getHighlighted());
                            eventORM.setOnline(eventModel.getOnline());
                            eventORM.setQuantity(eventModel.getQuantity());
                            eventORM.setPriceNoDiscount(eventModel.getPriceNoDiscount());
                            eventORM.setPercentDiscount(eventModel.getPercentDiscount());
                            eventORM.setPriceWithDiscount(eventModel.getPriceWithDiscount());
                            eventORM.setComments(eventModel.getComments());

                            EventAttributes attrModel = eventModel.getAttributes();

                            if (attrModel != null) {
                                // Attributes have no key, so a fresh row is created for each event
                                // on every sync rather than looked up.
                                EventAttributesORM attrORM = realm.createObject(EventAttributesORM.class);
                                attrORM.setTimeStart(attrModel.getTimeStart());
                                attrORM.setTimeEnd(attrModel.getTimeEnd());
                                attrORM.setFoodType(attrModel.getFoodType());
                                attrORM.setAge(attrModel.getAge());
                                attrORM.setPet(attrModel.getPet());
                                attrORM.setRationCategory(attrModel.getRationCategory());
                                attrORM.setSize(attrModel.getSize());
                                attrORM.setWeight(attrModel.getWeight());
                                attrORM.setDelivery(attrModel.getDelivery());
                                attrORM.setFur(attrModel.getFur());
                                attrORM.setClothingSize(attrModel.getClothingSize());
                                attrORM.setTime(attrModel.getTime());
                                attrORM.setDates(attrModel.getDates());
                                attrORM.setSapgame(attrModel.getSapgame());
                                attrORM.setSapcast(attrModel.getSapcast());
                                attrORM.setSapvirtualdays(attrModel.getSapvirtualdays());
                                attrORM.setLandingpages(attrModel.getLandingpages());
                                attrORM.setSocialmedia(attrModel.getSocialmedia());
                                attrORM.setSaptv(attrModel.getSaptv());
                                attrORM.setSapevents(attrModel.getSapevents());

                                eventORM.setAttributes(attrORM);
                            }

                            // Owners are upserted by the _id field: the first event with a given
                            // owner creates the row and later events reuse it. For example, if two
                            // events share owner 7, the second one overwrites the names and e-mail
                            // with its own values and both events point at the same row.
                            RealmQuery query = realm.where(UserDataORM.class);
                            query.equalTo("_id", ownerModel.getId());

                            UserDataORM ownerORM = (UserDataORM) query.findFirst();

                            if (ownerORM == null) {
                                ownerORM = realm.createObject(UserDataORM.class, (Object) ownerModel.getId());
                            }

                            ownerORM.setExtId(ownerModel.getExtId());
                            ownerORM.setFirstName(ownerModel.getFirstName());
                            ownerORM.setLastName(ownerModel.getLastName());
                            ownerORM.setEmail(ownerModel.getEmail());

                            UserDetails detailsModel = ownerModel.getDetails();

                            // A new details row is attached only when details are present;
                            // otherwise the owner keeps whatever details it already had.
                            if (detailsModel != null) {
                                UserDetailsORM detailsORM = realm.createObject(UserDetailsORM.class);
                                detailsORM.setCompany(detailsModel.getCompany());
                                detailsORM.setTelephone(detailsModel.getTelephone());

                                ownerORM.setDetails(detailsORM);
                            }

                            Location locationModel = ownerModel.getLocation();

                            if (locationModel != null) {
                                // Locations are upserted by id in the same way as owners, so
                                // owners sharing a location share one row.
                                RealmQuery query2 = realm.where(LocationORM.class);
                                query2.equalTo("id", locationModel.id);

                                LocationORM locationORM = (LocationORM) query2.findFirst();

                                if (locationORM == null) {
                                    locationORM = realm.createObject(LocationORM.class, (Object) locationModel.id);
                                }

                                locationORM.setName(locationModel.name);
                                Geometry geometryModel = locationModel.geometry;

                                if (geometryModel != null) {
                                    // The first coordinate goes to X and the second to Y; each is
                                    // parsed with Double.parseDouble, which throws on text that is
                                    // not a number.
                                    List<String> coords = geometryModel.getCoordinates();
                                    if (coords != null && !coords.isEmpty()) {
                                        String coordX = coords.get(0);
                                        String coordY = coords.get(1);

                                        if (coordX != null) {
                                            locationORM.setX(Double.parseDouble(coordX));
                                        }

                                        if (coordY != null) {
                                            locationORM.setY(Double.parseDouble(coordY));
                                        }
                                    }
                                }

                                ownerORM.setLocation(locationORM);
                            }

                            eventORM.setOwner(ownerORM);

                            // A separate flyer request is started for each stored event; its
                            // result arrives later on the main thread, after this transaction has
                            // committed, and does not hold up success.
                            EventRepository.getInstance().getFlyer(eventModel.getId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(flyer -> {
                                    // Writes the flyer details in a transaction of their own,
                                    // finding the event again by the id the flyer carries.
                                    Realm.getDefaultInstance().executeTransaction(realm3 -> {
                                        RealmQuery query3 = realm3.where(NextEventORM.class);
                                        query3.equalTo("id", flyer.getEventId());

                                        NextEventORM nextEvent = (NextEventORM) query3.findFirst();
                                        nextEvent.setDetails(flyer.getDetails());
                                    });
                                }, flyerThrowable -> {
                                    // A failed flyer only logs; it does not reach the error
                                    // callback or affect the events already saved.
                                    Log.e(TAG, flyerThrowable.getLocalizedMessage());
                                });
                        }

                        // Here success runs inside the transaction lambda, before the commit,
                        // unlike the other syncs, which call it afterwards.
                        if (success != null) {
                            success.method();
                        }
                    });
                }, throwable -> {
                    Log.e(TAG, throwable.toString());

                    // Passes getMessage here, while the other syncs pass getLocalizedMessage.
                    if (error != null) {
                        error.method(throwable.getMessage());
                    }
                });
    }

    public static void syncRegisters() {
        syncRegisters(null, null);
    }

    /**
     * Replaces all stored registers and upserts the entity, user and consumer profile that each
     * one points to.
     */
    public static void syncRegisters(Lambda.Success success, Lambda.Error error) {
        RegistrationRepository.getInstance().getRegisterList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(registers -> {
                Realm.getDefaultInstance().executeTransaction(realm -> {
                    // Full replace of the register rows; the status rows made below are new rows
                    // on each sync.
                    realm.where(RegisterORM.class).findAll().deleteAllFromRealm();

                    RegisterORM orm;

                    for (Register register : registers) {
                        orm = (RegisterORM) realm.createObject(RegisterORM.class, (Object) register.id);

                        // Builds the status list in the order the response gives it.
                        RealmList<StatusORM> statuses = new RealmList<>();

                        for (Status status : register.statuses) {
                            StatusORM statusORM = realm.createObject(StatusORM.class);
                            statusORM.setTime(status.getTime());
                            statusORM.setStatus(status.getStatus());

                            statuses.add(statusORM);
                        }

                        orm.setStatuses(statuses);
                        orm.setProjectId(register.projectId);
                        orm.setEntity(register.entity);

                        Entity entityModel = register.entityItem;

                        // Entities are upserted by id; entityItem is read without a null check, so
                        // every register must carry one.
                        RealmQuery eq = realm.where(EntityORM.class);
                        eq.equalTo("id", entityModel.id);

                        EntityORM entityORM = (EntityORM) eq.findFirst();

                        if (entityORM == null) {
                            entityORM = realm.createObject(EntityORM.class, (Object) entityModel.id);
                        }

                        entityORM.setName(entityModel.name);

                        orm.setEntityItem(entityORM);

                        UserData userModel = register.user;

                        // The user is upserted by the _id field like event owners, so a user
                        // already stored by the event sync is reused and overwritten.
                        RealmQuery uq = realm.where(UserDataORM.class);
                        uq.equalTo("_id", userModel.getId());

                        UserDataORM userDataORM = (UserDataORM) uq.findFirst();

                        if (userDataORM == null) {
                            userDataORM = realm.createObject(UserDataORM.class, (Object) userModel.getId());
                        }

                        userDataORM.setExtId(userModel.getExtId());
                        userDataORM.setFirstName(userModel.getFirstName());
                        userDataORM.setLastName(userModel.getLastName());
                        userDataORM.setEmail(userModel.getEmail());

                        UserDetails detailsModel = userModel.getDetails();

                        if (detailsModel != null) {
                            UserDetailsORM detailsORM = realm.createObject(UserDetailsORM.class);
                            detailsORM.setCompany(detailsModel.getCompany());
                            detailsORM.setTelephone(detailsModel.getTelephone());

                            userDataORM.setDetails(detailsORM);
                        }

                        orm.setUser(userDataORM);

                        ConsumerProfile profileModel = register.consumerProfile;

                        // The consumer profile is optional; when absent the register is left
                        // without one.
                        if (profileModel != null) {
                            RealmQuery cpq = realm.where(ConsumerProfileORM.class);
                            cpq.equalTo("id", profileModel.id);

                            ConsumerProfileORM profileORM = (ConsumerProfileORM) cpq.findFirst();

                            if (profileORM == null) {
                                profileORM = realm.createObject(ConsumerProfileORM.class, (Object) profileModel.id);
                            }

                            profileORM.setName(profileModel.name);

                            orm.setConsumerProfile(profileORM);
                        }
                    }

                    // As in syncNextEvents, success runs inside the transaction lambda, before the
                    // commit.
                    if (success != null) {
                        success.method();
                    }
                });
            }, throwable -> {
                if (error != null) {
                    error.method(throwable.getLocalizedMessage());
                }
            });
    }

    /**
     * Receives an array of the user's orders and saves them locally
     */
    public static void syncOrders(Context context, Lambda.Success success, Lambda.Error error) {
        // Lists the user's orders and replaces every stored order with them.
        String userId = AppPreferences.getInstance(context).getUserId();

        // The second argument is passed to the repository as given.
        OrderRepository.getInstance().listOrders(userId, "evt_event")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(orders -> {
                Realm.getDefaultInstance().executeTransaction(realm -> {
                    // Each order's status rows are deleted first, since deleting the orders
                    // themselves leaves the rows in their lists behind.
                    for (OrderORM oldOrder : realm.where(OrderORM.class).findAll()) {
                        oldOrder.getOrderStatus().deleteAllFromRealm();
                    }
                    // Must come after the loop above, which still needs the orders to reach their
                    // status lists.
                    realm.where(OrderORM.class).findAll().deleteAllFromRealm();

                    OrderORM orm;

                    for (OrderData orderModel : orders) {
                        orm = (OrderORM) realm.createObject(OrderORM.class, (Object) orderModel.getId());
                        orm.setEntityId(orderModel.getEntityId());
                        orm.setTransaction(orderModel.getTransaction());
                        orm.setValue(orderModel.getValue());

                        OrderItem itemModel = orderModel.getEntityItem();

                        // Order items are upserted by id; only the name is copied onto the item.
                        RealmQuery q = realm.where(OrderItemORM.class);
                        q.equalTo("id", itemModel.getId());

                        OrderItemORM itemORM = (OrderItemORM) q.findFirst();

                        if (itemORM == null) {
                            itemORM = realm.createObject(OrderItemORM.class, (Object) itemModel.getId());
                        }

                        orm.setEntityItem(itemORM);
                        itemORM.setName(itemModel.getName());

                        Category categoryModel = itemModel.getCategory();

                        // The category is looked up or created by id only; no name or active flag
                        // is written here, so a newly made one stays bare until syncCategories
                        // fills it in.
                        RealmQuery q2 = realm.where(CategoryORM.class);
                        q2.equalTo("id", categoryModel.getId());

                        CategoryORM categoryORM = (CategoryORM) q2.findFirst();

                        if (categoryORM == null) {
                            categoryORM = realm.createObject(CategoryORM.class, (Object) categoryModel.getId());
                        }

                        itemORM.setCategory(categoryORM);

                        UserData ownerModel = itemModel.getOwner();

                        // The owner is linked by _id, creating a bare row if needed; no owner
                        // fields are copied here.
                        RealmQuery q3 = realm.where(UserDataORM.class);
                        q3.equalTo("_id", ownerModel.getId());

                        UserDataORM ownerORM = (UserDataORM) q3.findFirst();

                        if (ownerORM == null) {
                            ownerORM = realm.createObject(UserDataORM.class, (Object) ownerModel.getId());
                        }

                        itemORM.setOwner(ownerORM);

                        RealmList<StatusORM> statuses = new RealmList<>();
                        StatusORM statusORM;

                        // Unlike the register statuses, order statuses also carry a message.
                        for (Status status : orderModel.getOrderStatus()) {
                            statusORM = realm.createObject(StatusORM.class);
                            statusORM.setStatus(status.getStatus());
                            statusORM.setTime(status.getTime());
                            statusORM.setMessage(status.getMessage());

                            statuses.add(statusORM);
                        }

                        orm.setOrderStatus(statuses);
                    }

                    // As in syncNextEvents, success runs before the transaction commits.
                    if (success != null) {
                        success.method();
                    }
                });
            }, throwable -> {
                Log.e(TAG, throwable.toString());
                if (error != null) {
                    error.method(throwable.getMessage());
                }
            });
    }

    public static void syncCategories() {
        syncCategories(null, null);
    }

    /**
     * Updates categories in place instead of wiping them: stale ones are deleted, the rest are
     * created or updated by id.
     */
    public static void syncCategories(Lambda.Success success, Lambda.Error error) {
        CategoryRepository.getInstance().getCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(categories -> {
                Log.d(TAG, "CategoryAPI/getListAsObservable" + categories.toString());

                Realm.getDefaultInstance().executeTransaction(realm -> {
                    // Realm joins chained conditions with AND, so this query matches categories
                    // whose id equals none of the fetched ids.
                    RealmQuery<CategoryORM> stale = realm.where(CategoryORM.class);

                    // Worked example: stored ids 1, 2 and 3 and fetched ids 1 and 3 give id != 1
                    // AND id != 3, which selects only category 2.
                    for (Category categoryModel : categories) {
                        stale.notEqualTo("id", categoryModel.getId());
                    }

                    // With an empty response the query has no conditions and every stored category
                    // is deleted.
                    stale.findAll().deleteAllFromRealm();

                    // Fetched categories that are already stored are updated in place, so existing
                    // references to them stay valid; new ones are created.
                    for (Category categoryModel : categories) {
                        CategoryORM categoryORM = realm.where(CategoryORM.class)
                                .equalTo("id", categoryModel.getId()).findFirst();

                        if (categoryORM == null) {
                            categoryORM = (CategoryORM) realm.createObject(CategoryORM.class, (Object) categoryModel.getId());
                        }

                        categoryORM.setName(categoryModel.getName());
                        categoryORM.setActive(categoryModel.getActive());
                    }

                });

                // Called after the transaction has committed, as in syncUserEvents.
                if (success != null) {
                    success.method();
                }
            }, throwable -> {
                Log.e(TAG, throwable.toString());

                if (error != null) {
                    error.method(throwable.getLocalizedMessage());
                }
            });
    }

}
