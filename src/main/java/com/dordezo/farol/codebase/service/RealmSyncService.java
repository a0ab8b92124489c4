/*
 * Loads event, user, chat and beacon data from repository observables and copies each result into
 * the default Realm database. Most sync methods take the same path: the load runs on a new or IO
 * thread, the result is observed on the Android main thread, and an async Realm transaction
 * replaces the stored rows before the optional success or error lambda runs. Rows that refer to
 * other types keep raw ids, and mergeRelations turns those ids into Realm links once
 * onSyncCompleted has been called minSyncCount times. A static counter and a static list of
 * pending Callback listeners are shared by every caller. The chain syncUsers, then syncChats, then
 * refreshChatMessages, then syncMessages runs in that order so that chat members and message
 * senders can be found among the stored users.
 */
package com.dordezo.farol.codebase.service;

import android.util.Log;

import com.dordezo.farol.agenda.AgendaEntry;
import com.dordezo.farol.agenda.AgendaManager;
import com.dordezo.farol.chat.ChatData;
import com.dordezo.farol.chat.ChatRepository;
import com.dordezo.farol.codebase.activity.MatchActivity;
import com.dordezo.farol.codebase.features.templates.interfaces.Lambda;
import com.dordezo.farol.codebase.models.CompanyORM;
import com.dordezo.farol.codebase.models.EntityORM;
import com.dordezo.farol.codebase.models.MatchORM;
import com.dordezo.farol.codebase.models.NotificationORM;
import com.dordezo.farol.codebase.models.UserDataORM;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.cloud.DeviceORM;
import com.dordezo.farol.codebase.models.cloud.LocationORM;
import com.dordezo.farol.codebase.models.cloud.TriggerORM;
import com.dordezo.farol.codebase.models.event.AgendaORM;
import com.dordezo.farol.codebase.models.event.ChatORM;
import com.dordezo.farol.codebase.models.event.CollateralORM;
import com.dordezo.farol.codebase.models.event.ExhibitorORM;
import com.dordezo.farol.codebase.models.event.MessageORM;
import com.dordezo.farol.codebase.models.event.MessageStatusORM;
import com.dordezo.farol.codebase.models.event.ScheduleORM;
import com.dordezo.farol.codebase.models.event.SessionORM;
import com.dordezo.farol.codebase.models.event.SpeakerORM;
import com.dordezo.farol.codebase.models.event.SponsorCategoryORM;
import com.dordezo.farol.codebase.models.event.SponsorORM;
import com.dordezo.farol.codebase.models.event.TagGroupORM;
import com.dordezo.farol.codebase.models.event.TagORM;
import com.dordezo.farol.codebase.models.event.TrackORM;
import com.dordezo.farol.device.Device;
import com.dordezo.farol.device.DeviceRepository;
import com.dordezo.farol.entity.Entity;
import com.dordezo.farol.entity.EntityRepository;
import com.dordezo.farol.exhibitor.Exhibitor;
import com.dordezo.farol.exhibitor.ExhibitorRepository;
import com.dordezo.farol.support.PreferenceUtil;
import com.dordezo.farol.support.ResourceUtil;
import com.dordezo.farol.retry.RetryWithDelay;
import com.dordezo.farol.location.Geometry;
import com.dordezo.farol.location.Location;
import com.dordezo.farol.location.LocationRepository;
import com.dordezo.farol.matchmaking.MatchmakingRepository;
import com.dordezo.farol.matchmaking.model.Company;
import com.dordezo.farol.matchmaking.model.Match;
import com.dordezo.farol.message.MessageData;
import com.dordezo.farol.message.MessageRepository;
import com.dordezo.farol.message.ReadData;
import com.dordezo.farol.notification.NotificationRepository;
import com.dordezo.farol.notification.model.Notification;
import com.dordezo.farol.session.Collateral;
import com.dordezo.farol.session.Schedule;
import com.dordezo.farol.session.Session;
import com.dordezo.farol.session.SessionRepository;
import com.dordezo.farol.speaker.Speaker;
import com.dordezo.farol.speaker.SpeakerRepository;
import com.dordezo.farol.sponsor.SponsorData;
import com.dordezo.farol.sponsor.SponsorRepository;
import com.dordezo.farol.sponsor.category.SponsorCategoryData;
import com.dordezo.farol.sponsor.category.SponsorCategoryRepository;
import com.dordezo.farol.tag.Tag;
import com.dordezo.farol.tag.TagRepository;
import com.dordezo.farol.tag.group.TagGroup;
import com.dordezo.farol.tag.group.TagGroupRepository;
import com.dordezo.farol.track.Track;
import com.dordezo.farol.track.TrackRepository;
import com.dordezo.farol.trigger.Trigger;
import com.dordezo.farol.trigger.TriggerRepository;
import com.dordezo.farol.user.UserData;
import com.dordezo.farol.user.UserRepository;

import io.realm.exceptions.RealmException;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Every member is static, so the class has no instance state; all callers share one completion
 * counter, one merge threshold and one pending-listener list.
 */
public class RealmSyncService {

    /**
     * Tag passed to every android.util.Log call in this class; it is not the class name, so a log
     * filter has to match this exact string.
     */
    public static final String LOG_TAG = "com.dordezo.farol.codebase.service.v2";

    /**
     * Number of onSyncCompleted calls needed before mergeRelations runs. It starts at 2, and
     * setMinSyncCount can only change it to a value above 1.
     */
    private static int minSyncCount = 2;
    /**
     * Counts onSyncCompleted calls since the last merge or reset; onSyncCompleted,
     * resetCompletedCount and finishSync set it back to 0.
     */
    private static int completedSyncCount = 0;
    /**
     * Callbacks waiting for the outcome of the next merge. Each one is notified once and then
     * removed: notifyPendingSuccess does this after a merge commits, and notifyPendingFailure does
     * it when a merge fails or when finishSync is called.
     */
    private static List<Callback> pendingListeners = new ArrayList<Callback>();

    /**
     * Overload with no callbacks: the agenda still syncs, but neither success nor failure reaches
     * the caller.
     */
    public static void syncAgenda(String eventId, String userId) {
        syncAgenda(eventId, userId, null, null);
    }

    /**
     * Replaces every stored track with the list loaded for this event and user, and links each
     * child track to its parent row. The load runs on a new thread and its result arrives on the
     * main thread. The write is then handed to a background Realm transaction, and success or
     * error is reported only after that transaction ends.
     */
    public static void syncTracks(final String eventId, final String userId, final Lambda.Success success, final Lambda.Error error) {
        // When the load fails, retryWhen resubscribes under RetryWithDelay, built with 3 and 2000;
        // the error Action1 at the end runs only after that gives up.
        TrackRepository.getInstance()
                .loadTracks(eventId, userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2000))
                .subscribe(new Action1<List<Track>>() {
                    @Override
                    public void call(final List<Track> data) {
                        // This Realm instance is opened only to start the async transaction. The
                        // transaction body gets its own instance on a background thread, and its
                        // callbacks are delivered back on this main thread.
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Deleting and inserting inside one transaction makes the swap
                                    // all-or-nothing. If any insert throws, Realm cancels the
                                    // transaction, the previous tracks stay in place and OnError
                                    // runs.
                                    realm.where(TrackORM.class).findAll().deleteAllFromRealm();
                                    // Child tracks are held back so that all top-level tracks
                                    // exist before any child looks up its parent.
                                    List<Track> yetToAssign = new ArrayList<>();
                                    for (Track track : data) {
                                        if (track.parent  == null) {
                                            // The track id is the primary key, so two tracks with
                                            // the same id make createObject throw, and the whole
                                            // transaction is then rolled back.
                                            TrackORM trackORM = realm.createObject(TrackORM.class, track.id);
                                            trackORM.setName(track.name);
                                            trackORM.setOrder(track.order);
                                            trackORM.setParent(null);
                                        } else {
                                            yetToAssign.add(track);
                                        }
                                    }
                                    // Example: for A with no parent and B with parent A, A is
                                    // created in the first loop and B finds it here. A child whose
                                    // parent is itself a child gets that parent only if the parent
                                    // appears earlier in the list; otherwise the link stays unset.
                                    for (Track track : yetToAssign) {
                                        TrackORM trackORM = realm.createObject(TrackORM.class, track.id);
                                        trackORM.setName(track.name);
                                        trackORM.setOrder(track.order);
                                        // The parent id is matched against the "id" field. An id
                                        // that matches no stored track leaves the child without a
                                        // parent instead of failing the transaction.
                                        TrackORM parent = realm.where(TrackORM.class).equalTo("id", track.parent).findFirst();
                                        if (parent != null) {
                                            trackORM.setParent(parent);
                                        }
                                    }
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    // Runs on the thread that started the transaction, here the
                                    // main thread, once the write has been committed.
                                    if (success != null) {
                                        success.method();
                                    }
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable err) {
                                    if (error != null) {
                                        // Transaction errors are passed on as err.toString(), so
                                        // the text includes the exception class name as well as
                                        // its message.
                                        error.method(err.toString());
                                    }
                                }
                            });
                        } catch (RealmException err) {
                            // Reached when opening the Realm or starting the transaction throws a
                            // RealmException; it is reported through the same error lambda as a
                            // failed write.
                            if (error != null) {
                                error.method(err.toString());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        // Reached when the load fails for good, or when the result handler above
                        // throws anything other than a RealmException, since a throwing onNext
                        // action is routed to this error action.
                        if (error != null) {
                            error.method(err.toString());
                        }
                    }
                });
    }

    /**
     * Overload with no callbacks; the sponsors sync silently.
     */
    public static void syncSponsors(String eventId) {
        syncSponsors(eventId, null, null);
    }

    /**
     * Replaces all sponsor categories for the event. Run it before syncSponsors, because sponsors
     * find their category by looking up the rows stored here.
     */
    public static void syncSponsorCategories(final String eventId, final Lambda.Success success, final Lambda.Error error) {
        SponsorCategoryRepository.getInstance()
                .loadSponsorCategories(eventId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2000))
                .subscribe(new Action1<List<SponsorCategoryData>>() {
                    @Override
                    public void call(final List<SponsorCategoryData> data) {
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Deleting a category clears the category link of every
                                    // sponsor stored earlier, so sponsors have to be synced again
                                    // afterwards to get their links back.
                                    realm.where(SponsorCategoryORM.class).findAll().deleteAllFromRealm();
                                    for (SponsorCategoryData sponsor : data) {
                                        // The category id is the primary key; a repeated id makes
                                        // createObject throw and cancels the whole swap.
                                        SponsorCategoryORM sponsorORM = realm.createObject(SponsorCategoryORM.class, sponsor.id);
                                        sponsorORM.setName(sponsor.name);
                                        sponsorORM.setOrder(sponsor.order);
                                    }
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    if (success != null) {
                                        success.method();
                                    }
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable err) {
                                    if (error != null) {
                                        error.method(err.toString());
                                    }
                                }
                            });
                        } catch (RealmException err) {
                            if (error != null) {
                                error.method(err.toString());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        if (error != null) {
                            error.method(err.toString());
                        }
                    }
                });
    }

    /**
     * Replaces all sponsors for the event and attaches each one to its already stored category, in
     * both directions.
     */
    public static void syncSponsors(final String eventId, final Lambda.Success success, final Lambda.Error error) {
        SponsorRepository.getInstance()
                .loadSponsors(eventId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2000))
                .subscribe(new Action1<List<SponsorData>>() {
                    @Override
                    public void call(final List<SponsorData> data) {
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Deleting sponsors also removes them from each category's
                                    // sponsor list, so the add below does not pile up duplicates
                                    // across runs.
                                    realm.where(SponsorORM.class).findAll().deleteAllFromRealm();
                                    for (SponsorData sponsor : data) {
                                        SponsorORM sponsorORM = realm.createObject(SponsorORM.class, sponsor.id);
                                        sponsorORM.setName(sponsor.name);
                                        // sponsor.category holds a category id. When no stored
                                        // category matches it, the sponsor is saved without a
                                        // category and appears in no category's list.
                                        SponsorCategoryORM category = realm.where(SponsorCategoryORM.class).equalTo("id", sponsor.category).findFirst();
                                        if (category != null) {
                                            sponsorORM.setCategory(category);
                                            // The category's sponsor list is appended here as well
                                            // as setting the sponsor's category, so either side
                                            // can be navigated.
                                            category.getSponsors().add(sponsorORM);
                                        }
                                        sponsorORM.setOrder(sponsor.order);
                                        sponsorORM.setUrl(sponsor.url);
                                    }
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    if (success != null) {
                                        success.method();
                                    }
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable err) {
                                    if (error != null) {
                                        error.method(err.toString());
                                    }
                                }
                            });
                        } catch (RealmException err) {
                            if (error != null) {
                                error.method(err.toString());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        if (error != null) {
                            error.method(err.toString());
                        }
                    }
                });
    }

    /**
     * Replaces all tag groups for the event. Tags are attached to groups later by mergeRelations
     * using the group id stored on each tag, so the groups must be stored before that merge runs.
     */
    public static void syncTagGroups(String eventId, final Lambda.Success success, final Lambda.Error error) {
        TagGroupRepository.getInstance()
                .loadTagGroups(eventId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2000))
                .subscribe(new Action1<List<TagGroup>>() {
                    @Override
                    public void call(final List<TagGroup> data) {
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Deleting groups also clears the group links of tags linked
                                    // by an earlier merge; they come back only when mergeRelations
                                    // runs again.
                                    realm.where(TagGroupORM.class).findAll().deleteAllFromRealm();
                                    for (TagGroup group : data) {
                                        TagGroupORM groupORM = realm.createObject(TagGroupORM.class, group.id);
                                        groupORM.setName(group.name);
                                    }
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    if (success != null) {
                                        success.method();
                                    }
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable err) {
                                    if (error != null) {
                                        error.method(err.toString());
                                    }
                                }
                            });
                        } catch (RealmException err) {
                            if (error != null) {
                                error.method(err.toString());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        if (error != null) {
                            error.method(err.toString());
                        }
                    }
                });
    }

    /**
     * Replaces the stored agenda with the entries loaded for this user and event; this repository
     * returns an array, not a list.
     */
    public static void syncAgenda(final String eventId, final String userId, final Lambda.Success success, final Lambda.Error error) {
        AgendaManager.getInstance()
                .getAgenda(userId, eventId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2000))
                .subscribe(new Action1<AgendaEntry[]>() {
                    @Override
                    public void call(final AgendaEntry[] data) {
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Old agenda rows are removed in the same transaction, so a
                                    // failed insert leaves the previous agenda untouched.
                                    realm.where(AgendaORM.class).findAll().deleteAllFromRealm();
                                    for (AgendaEntry agendaEntry : data) {
                                        // Each agenda row holds only the schedule id as its
                                        // primary key, so the stored agenda is a set of chosen
                                        // schedule ids. A repeated scheduleId makes createObject
                                        // throw, and the whole swap is rolled back.
                                        realm.createObject(AgendaORM.class, agendaEntry.scheduleId);
                                    }
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    if (success != null) {
                                        success.method();
                                    }
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable err) {
                                    if (error != null) {
                                        error.method(err.toString());
                                    }
                                }
                            });
                        } catch (RealmException err) {
                            if (error != null) {
                                error.method(err.toString());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        if (error != null) {
                            error.method(err.toString());
                        }
                    }
                });
    }

    /**
     * Replaces all speakers for the event and stores their plain fields plus a raw location id.
     * Session and location links are filled in later by mergeRelations.
     */
    public static void syncSpeakers(final String eventId, final Lambda.Success success, final Lambda.Error error) {
        SpeakerRepository.getInstance()
                .loadSpeakers(eventId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2000))
                .subscribe(new Action1<List<Speaker>>() {
                    @Override
                    public void call(final List<Speaker> data) {
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Deleting speakers also removes them from any session's
                                    // speaker list built by an earlier merge.
                                    realm.where(SpeakerORM.class).findAll().deleteAllFromRealm();
                                    for (Speaker speaker : data) {
                                        SpeakerORM speakerORM = realm.createObject(SpeakerORM.class, speaker.id);
                                        speakerORM.setTitle(speaker.title);
                                        speakerORM.setBio(speaker.bio);
                                        speakerORM.setFirstName(speaker.firstName);
                                        speakerORM.setLastName(speaker.lastName);
                                        speakerORM.setCompany(speaker.company);
                                        speakerORM.setPhoto(speaker.photo);
                                        // Clears the speaker's session list; mergeRelations adds
                                        // sessions back through getSessions().
                                        speakerORM.setSessions(null);
                                        // Only the location id is stored here; mergeRelations
                                        // resolves it into a LocationORM link.
                                        speakerORM.setExtIdLocation(speaker.location);
                                    }
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    if (success != null) {
                                        success.method();
                                    }
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable err) {
                                    if (error != null) {
                                        error.method(err.toString());
                                    }
                                }
                            });
                        } catch (RealmException err) {
                            if (error != null) {
                                error.method(err.toString());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        if (error != null) {
                            error.method(err.toString());
                        }
                    }
                });
    }

    /**
     * Overload with no callbacks; the location sync runs without reporting back.
     */
    public static void syncLocations(String eventId) {
        syncLocations(eventId, null, null);
    }

    /**
     * Replaces all locations for the event, turning geometry coordinates into x and y and giving
     * every location a map id.
     */
    public static void syncLocations(String eventId, final Lambda.Success success, final Lambda.Error error) {
        LocationRepository.getInstance()
                .getLocations(eventId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2000))
                .subscribe(new Action1<List<Location>>() {
                    @Override
                    public void call(final List<Location> data) {
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Deleting locations clears the location links held by
                                    // triggers, exhibitors, speakers and schedules until
                                    // mergeRelations runs again.
                                    realm.where(LocationORM.class).findAll().deleteAllFromRealm();
                                    for (Location location : data) {
                                        LocationORM locationORM = realm.createObject(LocationORM.class, location.id);
                                        locationORM.setName(location.name);
                                        // A location with no geometry keeps x and y unset but is
                                        // still stored.
                                        Geometry geometry = location.geometry;
                                        if (geometry != null) {
                                            List<String> coordinates = geometry.getCoordinates();
                                            // Coordinates arrive as strings and are used only when
                                            // there are exactly two. For example, ["12.5", "40"]
                                            // becomes x 12.5 and y 40.0, while one or three values
                                            // leave both unset. A value that is not a number makes
                                            // Double.valueOf throw, which cancels the whole
                                            // transaction.
                                            if (coordinates != null && coordinates.size() == 2) {
                                                locationORM.setX(Double.valueOf(coordinates.get(0)));
                                                locationORM.setY(Double.valueOf(coordinates.get(1)));
                                            }
                                        }
                                        String mapId = location.mapId;
                                        // A null or empty map id is stored as "floorplan1", so
                                        // every stored location names a map.
                                        if (mapId == null || mapId.isEmpty()) {
                                            mapId = "floorplan1";
                                        }
                                        locationORM.setMapId(mapId);
                                    }
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    if (success != null) {
                                        success.method();
                                    }
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable err) {
                                    if (error != null) {
                                        error.method(err.toString());
                                    }
                                }
                            });
                        } catch (RealmException err) {
                            if (error != null) {
                                error.method(err.toString());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        if (error != null) {
                            error.method(err.toString());
                        }
                    }
                });
    }

    /**
     * Overload with no callbacks; failures are still written to the log, and a successful sync
     * still goes on to syncChats.
     */
    public static void syncUsers(String userId) {
        syncUsers(userId, null, null);
    }

    /**
     * Replaces all tags for the event and stores each tag's group id raw, for mergeRelations to
     * resolve.
     */
    public static void syncTags(String eventId, final Lambda.Success success, final Lambda.Error error) {
        TagRepository.getInstance()
                .loadTags(eventId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2000))
                .subscribe(new Action1<List<Tag>>() {
                    @Override
                    public void call(final List<Tag> data) {
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Deleting tags also removes them from any group or session
                                    // list filled by an earlier merge.
                                    realm.where(TagORM.class).findAll().deleteAllFromRealm();
                                    for (Tag tag : data) {
                                        TagORM tagORM = realm.createObject(TagORM.class, tag.id);
                                        // tag.group is kept only as an id; the TagGroupORM link is
                                        // set in mergeRelations.
                                        tagORM.setExtIdGroup(tag.group);
                                        tagORM.setName(tag.name);
                                    }
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    if (success != null) {
                                        success.method();
                                    }
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable err) {
                                    if (error != null) {
                                        error.method(err.toString());
                                    }
                                }
                            });
                        } catch (RealmException err) {
                            if (error != null) {
                                error.method(err.toString());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        if (error != null) {
                            error.method(err.toString());
                        }
                    }
                });
    }

    /**
     * Replaces all triggers and links each one to its stored device, so syncDevices should have
     * finished first. The call takes no event id, so the whole list from the repository is stored.
     */
    public static void syncTriggers(final Lambda.Success success, final Lambda.Error error) {
        TriggerRepository.getInstance()
                .loadTriggers()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2000))
                .subscribe(new Action1<List<Trigger>>() {
                    @Override
                    public void call(final List<Trigger> data) {
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.where(TriggerORM.class).findAll().deleteAllFromRealm();
                                    for (Trigger trigger : data) {
                                        // The trigger id is the primary key; duplicates throw and
                                        // roll back the swap.
                                        TriggerORM triggerORM = realm.createObject(TriggerORM.class, trigger.id);
                                        triggerORM.setAppId(trigger.appId);
                                        // trigger.device holds a device id. An unknown id leaves
                                        // the trigger without a device and out of every device's
                                        // trigger list.
                                        DeviceORM device = realm.where(DeviceORM.class).equalTo("id", trigger.device).findFirst();
                                        if (device != null) {
                                            triggerORM.setDevice(device);
                                            device.getTriggers().add(triggerORM);
                                        }
                                        triggerORM.setType(trigger.type);
                                        // Location is stored as a raw id and linked in both
                                        // directions by mergeRelations.
                                        triggerORM.setExtIdLocation(trigger.location);
                                    }
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    if (success != null) {
                                        success.method();
                                    }
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable err) {
                                    if (error != null) {
                                        error.method(err.toString());
                                    }
                                }
                            });
                        } catch (RealmException err) {
                            if (error != null) {
                                error.method(err.toString());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        if (error != null) {
                            error.method(err.toString());
                        }
                    }
                });
    }

    /**
     * Overload with no callbacks; notifications sync silently.
     */
    public static void syncNotifications() {
        syncNotifications(null, null);
    }

    /**
     * Replaces all stored devices with the loaded list. Because triggers link to these rows,
     * syncTriggers has to run after this to restore those links.
     */
    public static void syncDevices(final Lambda.Success success, final Lambda.Error error) {
        DeviceRepository.getInstance()
                .getList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2000))
                .subscribe(new Action1<List<Device>>() {
                    @Override
                    public void call(final List<Device> data) {
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Deleting devices clears the device link on every trigger,
                                    // and only syncTriggers sets it again.
                                    realm.where(DeviceORM.class).findAll().deleteAllFromRealm();
                                    for (Device device : data) {
                                        DeviceORM deviceORM = realm.createObject(DeviceORM.class, device.id);
                                        // The uuid is stored lower-cased; for example "ABCD-01"
                                        // becomes "abcd-01". A null uuid throws here and cancels
                                        // the whole transaction.
                                        deviceORM.setUuid(device.uuid.toLowerCase());
                                        deviceORM.setMajor(device.major);
                                        deviceORM.setMinor(device.minor);
                                        deviceORM.setUserId(device.userId);
                                        deviceORM.setName(device.name);
                                        deviceORM.setDescription(device.description);
                                        deviceORM.setFirmware(device.firmware);
                                        deviceORM.setPower(device.power);
                                        deviceORM.setSerialNumber(device.serialNumber);
                                    }
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    if (success != null) {
                                        success.method();
                                    }
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable err) {
                                    if (error != null) {
                                        error.method(err.toString());
                                    }
                                }
                            });
                        } catch (RealmException err) {
                            if (error != null) {
                                error.method(err.toString());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        if (error != null) {
                            error.method(err.toString());
                        }
                    }
                });
    }

    /**
     * Starts a message sync for each chat currently stored, with no callbacks, and returns without
     * waiting for any of them. syncChats calls it once chats have been committed.
     */
    public static void refreshChatMessages() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<ChatORM> chats = realm.where(ChatORM.class).findAll();
            for (ChatORM chat : chats) {
                // Each call starts its own load and transaction, so N chats mean N separate
                // requests that may finish in any order.
                syncMessages(chat.getId());
            }
        } catch (RealmException err) {
            // Realm failures here are only logged; no caller is told.
            Log.e(LOG_TAG, err.toString());
        }
    }

    /**
     * Upserts every loaded user and then chains into syncChats for this user. Users are never
     * deleted here, so a user missing from the response keeps its stored row.
     */
    public static void syncUsers(final String userId, final Lambda.Success success, final Lambda.Error error) {
        // Only a non-null, non-empty id starts the load; the else branch below handles the rest.
        if (userId != null && !userId.isEmpty()) {
            // Unlike most syncs here there is no retryWhen, so a failed load reaches the error
            // handler straight away.
            UserRepository.getInstance()
                    .loadUsers()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserData[]>() {
                        @Override
                        public void call(final UserData[] data) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransactionAsync(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        for (UserData user : data) {
                                            // createOrUpdateObjectFromJson matches on the primary
                                            // key in the JSON body, so repeated runs update
                                            // existing rows instead of adding copies.
                                            realm.createOrUpdateObjectFromJson(UserDataORM.class, user.toJsonBody());
                                        }
                                    }
                                }, new Realm.Transaction.OnSuccess() {
                                    @Override
                                    public void onSuccess() {
                                        if (success != null) {
                                            success.method();
                                        }
                                        // Chats are synced only after users commit, because chat
                                        // members are linked by looking up the stored users; the
                                        // chain runs whether or not a success lambda was given.
                                        syncChats(userId);
                                    }
                                }, new Realm.Transaction.OnError() {
                                    @Override
                                    public void onError(Throwable err) {
                                        if (error != null) {
                                            // Here the error text is getMessage(), not toString(),
                                            // so the exception class name is absent and the text
                                            // can be null.
                                            error.method(err.getMessage());
                                        }
                                        Log.e(LOG_TAG, err.getLocalizedMessage());
                                    }
                                });
                            } catch (RealmException err) {
                                if (error != null) {
                                    error.method(err.getMessage());
                                }
                                Log.e(LOG_TAG, err.getLocalizedMessage());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable err) {
                            // Load failures reach the lambda as toString(), unlike the Realm
                            // failures above.
                            if (error != null) {
                                error.method(err.toString());
                            }
                            // Only HTTP errors are written to the log; other load failures reach
                            // the caller's lambda alone.
                            if (err instanceof HttpException) {
                                Log.e(LOG_TAG, err.getMessage());
                            }
                        }
                    });
        } else {
            // The message is built from the method name returned by ResourceUtil.callerLocation(),
            // so the log names the method that handled the empty id.
            String err = "'userId' empty on " + ResourceUtil.callerLocation().getMethodName() + "() method";
            Log.w(LOG_TAG, err);

            // A null or empty userId is reported through the error lambda without any network
            // call.
            if (error != null) {
                error.method(err);
            }
        }
    }

    /**
     * Replaces all exhibitors for the event, storing plain fields and a raw location id that
     * mergeRelations resolves later.
     */
    public static void syncExhibitors(final String eventId, final Lambda.Success success, final Lambda.Error error) {
        ExhibitorRepository.getInstance()
                .listExhibitors(eventId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2000))
                .subscribe(new Action1<List<Exhibitor>>() {
                    @Override
                    public void call(final List<Exhibitor> data) {
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Old exhibitors go in the same transaction as the inserts, so
                                    // a duplicate id leaves the previous set untouched.
                                    realm.where(ExhibitorORM.class).findAll().deleteAllFromRealm();
                                    for (Exhibitor exhibitor : data) {
                                        ExhibitorORM exhibitorORM = realm.createObject(ExhibitorORM.class, exhibitor.id);
                                        exhibitorORM.setTitle(exhibitor.title);
                                        exhibitorORM.setBio(exhibitor.bio);
                                        exhibitorORM.setFirstName(exhibitor.firstName);
                                        exhibitorORM.setCompany(exhibitor.company);
                                        exhibitorORM.setLastName(exhibitor.lastName);
                                        exhibitorORM.setPhoto(exhibitor.photo);
                                        // Clears the exhibitor's session list; nothing in this
                                        // class refills it.
                                        exhibitorORM.setSessions(null);
                                        // The location id is turned into a link by mergeRelations;
                                        // exhibitors get no reverse entry on the location.
                                        exhibitorORM.setExtIdLocation(exhibitor.location);
                                    }
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    if (success != null) {
                                        success.method();
                                    }
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable err) {
                                    if (error != null) {
                                        error.method(err.toString());
                                    }
                                }
                            });
                        } catch (RealmException err) {
                            if (error != null) {
                                error.method(err.toString());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        if (error != null) {
                            error.method(err.toString());
                        }
                    }
                });
    }

    /**
     * Overload with no callbacks; an empty chatId is only logged.
     */
    public static void syncMessages(final String chatId) {
        syncMessages(chatId, null, null);
    }

    /**
     * Turns the raw ids stored by the individual syncs into Realm links in one async transaction.
     * Tags are linked to groups, sessions to speakers and tags, and triggers, exhibitors, speakers
     * and schedules to locations, with schedules also linked to tracks. Ids with no matching row
     * are skipped. The outcome goes to every pending listener.
     */
    private static void mergeRelations() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // A tag whose group id matches no stored group is left unlinked and is not
                    // counted as an error.
                    for (TagORM tag : realm.where(TagORM.class).findAll()) {
                        TagGroupORM tagGroup = realm.where(TagGroupORM.class).equalTo("id", tag.getExtIdGroup()).findFirst();
                        if (tagGroup != null) {
                            tag.setGroup(tagGroup);
                            tagGroup.getTags().add(tag);
                        }
                    }
                    // session
                    for (SessionORM session : realm.where(SessionORM.class).findAll()) {
                        List<String> speakers = session.getExtIdSpeakers();
                        if (speakers != null && !speakers.isEmpty()) {
                            // All of a session's speakers are fetched with one in() query. Ids
                            // with no stored speaker are simply missing from the result: ids
                            // ["s1", "s9"] with only s1 stored link s1 alone.
                            RealmQuery query = realm.where(SpeakerORM.class).in("id", speakers.toArray(new String[0]));
                            RealmResults<SpeakerORM> subQuery = query.findAll();
                            // subList(0, size) hands the whole result set to addAll as a plain
                            // List.
                            session.getSpeakers().addAll(subQuery.subList(0, subQuery.size()));
                            for (SpeakerORM speaker : subQuery) {
                                // The reverse link is written too, so each speaker's session list
                                // matches the sessions that name it.
                                speaker.getSessions().add(session);
                            }
                        }

                        // Tags are looked up one id at a time; an unknown tag id is skipped and
                        // the rest of the list is still processed.
                        List<String> tags = session.getExtIdTags();
                        if (tags != null && !tags.isEmpty()) {
                            for (String tagId : tags) {
                                TagORM tag = realm.where(TagORM.class).equalTo("id", tagId).findFirst();
                                if (tag != null) {
                                    session.getTags().add(tag);
                                    tag.getSessions().add(session);
                                }
                            }
                        }
                    }
                    // Trigger locations are linked in both directions, so a location can list its
                    // triggers.
                    for (TriggerORM trigger : realm.where(TriggerORM.class).findAll()) {
                        LocationORM location = realm.where(LocationORM.class).equalTo("id",  trigger.getExtIdLocation()).findFirst();
                        if (location != null) {
                            trigger.setLocation(location);
                            location.getTrigger().add(trigger);
                        }
                    }
                    // Exhibitors and speakers get only the forward link; locations keep no list of
                    // them.
                    for (ExhibitorORM exhibitor : realm.where(ExhibitorORM.class).findAll()) {
                        LocationORM location = realm.where(LocationORM.class).equalTo("id",  exhibitor.getExtIdLocation()).findFirst();
                        if (location != null) {
                            exhibitor.setLocation(location);
                        }
                    }
                    for (SpeakerORM speaker : realm.where(SpeakerORM.class).findAll()) {
                        LocationORM location = realm.where(LocationORM.class).equalTo("id",  speaker.getExtIdLocation()).findFirst();
                        if (location != null) {
                            speaker.setLocation(location);
                        }
                    }
                    // A schedule's track and location are resolved separately, so one can be
                    // linked while the other stays unset.
                    for (ScheduleORM schedule : realm.where(ScheduleORM.class).findAll()) {
                        TrackORM track = realm.where(TrackORM.class).equalTo("id",  schedule.getExtIdTrack()).findFirst();
                        if (track != null) {
                            schedule.setTrack(track);
                        }
                        LocationORM location = realm.where(LocationORM.class).equalTo("id",  schedule.getExtIdLocation()).findFirst();
                        if (location != null) {
                            schedule.setLocation(location);
                            location.getSchedules().add(schedule);
                        }
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    // Once the merge commits, every pending listener gets onResult(null) on this
                    // thread.
                    Log.d(LOG_TAG, "DataManager.merge() success!");
                    notifyPendingSuccess();
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable err) {
                    Log.e(LOG_TAG, err.getLocalizedMessage());
                    // A failed merge fails every pending listener; the counter was already reset
                    // when the merge was scheduled.
                    notifyPendingFailure();
                }
            });
        }
    }

    /**
     * Upserts every message of one chat and links its sender, chat and read statuses to stored
     * rows. Messages are not cleared first, so messages missing from the response stay stored.
     */
    public static void syncMessages(final String chatId, final Lambda.Success success, final Lambda.Error error) {
        // A null or empty chatId skips the load; see the else branch for what is reported.
        if (chatId != null && !chatId.isEmpty()) {
            MessageRepository.getInstance()
                    .getList(chatId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(new RetryWithDelay(3, 2000))
                    .subscribe(new Action1<MessageData[]>() {
                        @Override
                        public void call(final MessageData[] data) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransactionAsync(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        for (MessageData message : data) {
                                            // The JSON carries only "_id", so the upsert finds or
                                            // creates the row by id, and every other field is set
                                            // by the calls that follow.
                                            JSONObject json = new JSONObject();
                                            try {
                                                json.put("_id", message.getId());
                                            } catch (JSONException err) {
                                                // A failed put is only logged; the loop continues
                                                // with whatever the JSON holds.
                                                Log.e(LOG_TAG, err.getLocalizedMessage());
                                            }
                                            MessageORM messageORM = realm.createOrUpdateObjectFromJson(MessageORM.class, json);
                                            messageORM.setBody(message.getMessage());
                                            // Sender and chat are matched on "_id", the key used
                                            // by the JSON-created user and chat rows, while the
                                            // event models are matched on "id". An unknown id
                                            // stores a null link.
                                            messageORM.setSender(realm.where(UserDataORM.class).equalTo("_id", message.getUserId()).findFirst());
                                            messageORM.setDate(message.getDate());
                                            // chatId is the method argument, so every message in
                                            // this batch points to the same chat.
                                            messageORM.setChat(realm.where(ChatORM.class).equalTo("_id", chatId).findFirst());
                                            // Earlier status rows are removed, then a fresh status
                                            // row is created for every read entry and appended to
                                            // the message's readBy list.
                                            // getReadBy() must not return null, since a for-each
                                            // over null throws.
                                            messageORM.readBy().deleteAllFromRealm();
                                            for (ReadData read : message.getReadBy()) {
                                                // Status rows are created with no primary key
                                                // argument and are reachable through this message's
                                                // readBy list.
                                                MessageStatusORM statusORM = realm.createObject(MessageStatusORM.class);
                                                // A reader id with no stored user gives a status row
                                                // with a null user.
                                                statusORM.setUser(realm.where(UserDataORM.class).equalTo("_id", read.getUserId()).findFirst());
                                                statusORM.setReadDate(read.getDate());
                                                messageORM.readBy().add(statusORM);
                                            }
                                        }
                                    }
                                }, new Realm.Transaction.OnSuccess() {
                                    @Override
                                    public void onSuccess() {
                                        if (success != null) {
                                            success.method();
                                        }
                                    }
                                }, new Realm.Transaction.OnError() {
                                    @Override
                                    public void onError(Throwable err) {
                                        if (error != null) {
                                            // Transaction errors reach the caller as getMessage(),
                                            // which can be null.
                                            error.method(err.getMessage());
                                        }
                                    }
                                });
                            } catch (RealmException err) {
                                // A RealmException here is only logged; the error lambda is not
                                // called on this path.
                                Log.e(LOG_TAG, err.getLocalizedMessage());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable err) {
                            if (error != null) {
                                error.method(err.toString());
                            }
                        }
                    });
        } else {
            // An empty chatId is only logged. Unlike syncUsers, the error lambda is not called.
            String err = "'chatId' empty on " + ResourceUtil.callerLocation().getMethodName() + "() method";
            Log.w(LOG_TAG, err);
        }
    }

    // merges the relations once the expected number of syncs has completed
    public static void onSyncCompleted() {
        // Example with minSyncCount 2: the first call makes the count 1 and nothing else happens;
        // the second makes it 2, which starts mergeRelations and resets the count to 0, so the
        // next round starts from zero.
        completedSyncCount++;
        // The test is equality, so the merge runs once per round. A count already past
        // minSyncCount does not trigger it.
        if (completedSyncCount == minSyncCount) {
            mergeRelations();
            // The reset follows the scheduling of the merge, not its commit, so completions that
            // arrive during the merge already count toward the next round.
            resetCompletedCount();
        }
    }

    /**
     * Replaces all sessions, schedules and collaterals for the event. Speaker and tag ids are
     * stored raw, and each schedule keeps raw track and location ids, all for mergeRelations to
     * resolve.
     */
    public static void syncSessions(String eventId, String userId, final Lambda.Success success, final Lambda.Error error) {
        SessionRepository.getInstance()
                .getSessions(eventId, userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2000))
                .subscribe(new Action1<List<Session>>() {
                    @Override
                    public void call(final List<Session> data) {
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // clear previous data
                                    realm.where(SessionORM.class).findAll().deleteAllFromRealm();
                                    // Schedules and collaterals are cleared as well, since all of
                                    // them are rebuilt from the loaded sessions below.
                                    realm.where(ScheduleORM.class).findAll().deleteAllFromRealm();
                                    realm.where(CollateralORM.class).findAll().deleteAllFromRealm();
                                    // add session data
                                    for (Session session : data) {
                                        List<Schedule> schedules = session.schedules;
                                        // A session with a null or empty schedule list is skipped
                                        // entirely: no session row, collateral or speaker ids are
                                        // stored for it.
                                        if (schedules != null && !schedules.isEmpty()) {
                                            // add session
                                            SessionORM sessionORM = realm.createObject(SessionORM.class, session.id);

                                            sessionORM.setTitle(session.title);
                                            sessionORM.setDesc(session.desc);
                                            // The private flag and seat count are copied as
                                            // loaded, with no checks.
                                            sessionORM.setPrivate(session.isPrivate);
                                            sessionORM.setSeats(session.seats);
                                            // Tag ids stay raw here; mergeRelations links them to
                                            // TagORM rows in both directions.
                                            sessionORM.setExtIdTags(session.tags);
                                            sessionORM.setKeynote(session.keynote);
                                            // schedules
                                            for (Schedule schedule : schedules) {
                                                ScheduleORM scheduleORM = new ScheduleORM(schedule.id);
                                                realm.insertOrUpdate(scheduleORM);
                                                scheduleORM.setStart(schedule.start);
                                                scheduleORM.setEnd(schedule.end);
                                                scheduleORM.setOrder(schedule.order);
                                                // The schedule points to its session, and the
                                                // session's schedule list receives it below, so both
                                                // directions are stored.
                                                scheduleORM.setSession(sessionORM);
                                                // Track and location ids are resolved into links by
                                                // mergeRelations, which also adds the schedule to
                                                // the location's list.
                                                scheduleORM.setExtIdTrack(schedule.track);
                                                scheduleORM.setExtIdLocation(schedule.location);
                                                scheduleORM.setCategory(schedule.category);
                                                scheduleORM.setRegistrationUrl(schedule.registration_url);

                                                sessionORM.getSchedules().add(scheduleORM);
                                            }
                                            // speakers
                                            sessionORM.setExtIdSpeakers(session.speakers);
                                            // collateral
                                            List<Collateral> collaterals = session.collaterals;
                                            if (collaterals != null && !collaterals.isEmpty()) {
                                                for (Collateral collateral : collaterals) {
                                                    // Collaterals are created with no primary key
                                                    // argument and belong to the session only through
                                                    // its collateral list.
                                                    CollateralORM collateralORM = realm.createObject(CollateralORM.class);
                                                    collateralORM.setUrl(collateral.url);
                                                    collateralORM.setName(collateral.name);
                                                    collateralORM.setFile(collateral.file);

                                                    sessionORM.getCollaterals().add(collateralORM);
                                                }
                                            }
                                        }
                                    }
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    if (success != null) {
                                        success.method();
                                    }
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable err) {
                                    if (error != null) {
                                        error.method(err.toString());
                                    }
                                }
                            });
                        } catch (RealmException err) {
                            if (error != null) {
                                error.method(err.toString());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        if (error != null) {
                            error.method(err.toString());
                        }
                    }
                });
    }

    /**
     * Sets the completion count to zero; pending listeners and minSyncCount are left as they are.
     */
    public static void resetCompletedCount() {
        completedSyncCount = 0;
    }

    /**
     * Overload with no callbacks; a missing entity id then goes unreported.
     */
    public static void syncEntities() {
        syncEntities((Lambda.Success) null, (Lambda.Error) null);
    }

    /**
     * Overload with no callbacks; the matches sync silently.
     */
    public static void syncMatches(String eventId, String userId) {
        syncMatches(eventId, userId, null, null);
    }

    /**
     * Replaces all matches with those loaded for this event and user. The stored matchmaking key
     * is sent with the request when preferences are ready.
     */
    public static void syncMatches(final String eventId, final String userId, final Lambda.Success success, final Lambda.Error error) {
        // If PreferenceUtil is not initialized, or nothing is stored under
        // MatchActivity.MATCHMAKING_KEY, the key passed to the repository is null.
        String key = PreferenceUtil.isInitialized() ? PreferenceUtil.getString(MatchActivity.MATCHMAKING_KEY, null) : null;

        MatchmakingRepository.getInstance()
                .getMatches(eventId, key, userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2000))
                .subscribe(new Action1<List<Match>>() {
                    @Override
                    public void call(final List<Match> data) {
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Old matches are removed in the same transaction as the
                                    // inserts, so a duplicate match id keeps the previous set.
                                    realm.where(MatchORM.class).findAll().deleteAllFromRealm();
                                    for (Match match : data) {
                                        MatchORM matchORM = realm.createObject(MatchORM.class, match.id);
                                        matchORM.setName(match.name);
                                        matchORM.setStart(match.start);
                                        matchORM.setEnd(match.end);
                                    }
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    if (success != null) {
                                        success.method();
                                    }
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable err) {
                                    if (error != null) {
                                        error.method(err.toString());
                                    }
                                }
                            });
                        } catch (RealmException err) {
                            if (error != null) {
                                error.method(err.toString());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        if (error != null) {
                            error.method(err.toString());
                        }
                    }
                });
    }

    /**
     * Replaces all stored chats for this user, links each chat to its stored members, and on
     * commit refreshes the messages of every chat. Failures are only logged: there are no
     * callbacks and no retry.
     */
    public static void syncChats(String userId) {
        // Only a non-null, non-empty id starts the load; otherwise a warning is logged.
        if (userId != null && !userId.isEmpty()) {
            ChatRepository.getInstance()
                    .getChats(userId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ChatData[]>() {
                        @Override
                        public void call(final ChatData[] data) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransactionAsync(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // clear previous db data
                                        realm.delete(ChatORM.class);
                                        // add chat data read from API
                                        for (ChatData chat : data) {
                                            JSONObject json = new JSONObject();
                                            try {
                                                // The JSON holds the id, the name only when it is
                                                // non-empty, and the date as epoch milliseconds from
                                                // Date.getTime(). A null date throws a
                                                // NullPointerException, which the JSONException
                                                // handler does not catch, so the transaction is
                                                // cancelled.
                                                json.put("_id", chat.getId());
                                                String name = chat.getName();
                                                if (name != null && !name.isEmpty())
                                                    json.put("name", name);
                                                json.put("date", chat.getDate().getTime());
                                            } catch (JSONException err) {
                                                Log.e(LOG_TAG, err.getLocalizedMessage());
                                            }
                                            // The chats were all deleted above, so this upsert
                                            // always creates a fresh row from the JSON.
                                            ChatORM chatORM = realm.createOrUpdateObjectFromJson(ChatORM.class, json);
                                            // userId here is each member id from the chat; inside
                                            // this anonymous class it shadows the method's userId
                                            // parameter.
                                            for (String userId : chat.getMembers()) {
                                                UserDataORM userDataORM = realm.where(UserDataORM.class).equalTo("_id", userId).findFirst();
                                                // Members with no stored UserDataORM are skipped,
                                                // which is why syncUsers calls this only after users
                                                // have committed.
                                                if (userDataORM != null)
                                                    chatORM.members().add(userDataORM);
                                            }
                                        }
                                    }
                                }, new Realm.Transaction.OnSuccess() {
                                    @Override
                                    public void onSuccess() {
                                        // Message syncs start only after chats are committed, so
                                        // each message can find its chat by "_id".
                                        refreshChatMessages();
                                    }
                                }, new Realm.Transaction.OnError() {
                                    @Override
                                    public void onError(Throwable err) {
                                        // A failed chat write is only logged, and message syncs do
                                        // not start.
                                        Log.e(LOG_TAG, err.getLocalizedMessage());
                                    }
                                });
                            } catch (RealmException err) {
                                Log.e(LOG_TAG, err.getLocalizedMessage());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable err) {
                            Log.e(LOG_TAG, err.toString());
                            // An HttpException also has its message logged on its own line, after
                            // the full toString().
                            if (err instanceof HttpException) {
                                HttpException httpErr = (HttpException) err;
                                Log.e(LOG_TAG, httpErr.getMessage());
                            }
                        }
                    });
        } else {
            // The warning names the calling method, as in syncUsers; nothing else is reported.
            String err = "'userId' empty on " + ResourceUtil.callerLocation().getMethodName() + "() method";
            Log.w(LOG_TAG, err);
        }
    }

    /**
     * Replaces all entities under the id read from the "help" feature's "entityId" attribute. If
     * that attribute is missing or empty, no request is made and the error lambda gets a fixed
     * message.
     */
    public static void syncEntities(final Lambda.Success success, final Lambda.Error error) {
        String entityId = App.getFeatureAttributeValue("help", "entityId");
        if (entityId != null && !entityId.isEmpty()) {
            // This load runs on the IO scheduler instead of a new thread, but it is still observed
            // on the main thread and retried under RetryWithDelay.
            EntityRepository.getInstance()
                    .getEntities(entityId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(new RetryWithDelay(3, 2000))
                    .subscribe(new Action1<Entity[]>() {
                        @Override
                        public void call(final Entity[] data) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransactionAsync(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // clear previous db data
                                        realm.where(EntityORM.class).findAll().deleteAllFromRealm();
                                        // add items
                                        for (Entity entity : data) {
                                            // The entity id is the primary key, so a repeated id
                                            // cancels the whole swap and keeps the old entities.
                                            EntityORM entityORM = realm.createObject(EntityORM.class, entity.id);
                                            entityORM.setName(entity.name);
                                            entityORM.setDetails(entity.details);
                                        }
                                    }
                                }, new Realm.Transaction.OnSuccess() {
                                    @Override
                                    public void onSuccess() {
                                        if (success != null) {
                                            success.method();
                                        }
                                    }
                                }, new Realm.Transaction.OnError() {
                                    @Override
                                    public void onError(Throwable err) {
                                        if (error != null) {
                                            error.method(err.toString());
                                        }
                                    }
                                });
                            } catch (RealmException err) {
                                if (error != null) {
                                    error.method(err.toString());
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable err) {
                            // Load failures are logged with toString() but passed to the lambda as
                            // getMessage(), which can be null.
                            Log.e(LOG_TAG, err.toString());
                            if (error != null) {
                                error.method(err.getMessage());
                            }
                        }
                    });
        } else {
            // The missing-attribute case is reported only through the lambda; nothing is logged.
            if (error != null) {
                error.method("Missing entityId attribute feature!");
            }
        }
    }

    /**
     * Replaces all stored notifications with the loaded list. It takes no event or user id.
     */
    public static void syncNotifications(final Lambda.Success success, final Lambda.Error error) {
        NotificationRepository.getInstance()
                .listNotifications()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2000))
                .subscribe(new Action1<List<Notification>>() {
                    @Override
                    public void call(final List<Notification> data) {
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // clear previous db data
                                    realm.where(NotificationORM.class).findAll().deleteAllFromRealm();
                                    // add items
                                    for (Notification notification : data) {
                                        // Rows are created with no primary key argument, so each
                                        // loaded notification becomes a new row after the clear,
                                        // and duplicates in the list are kept.
                                        NotificationORM notificationORM = realm.createObject(NotificationORM.class);
                                        notificationORM.setMessage(notification.message);
                                        notificationORM.setTime(notification.time);
                                    }
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    if (success != null) {
                                        success.method();
                                    }
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable err) {
                                    if (error != null) {
                                        error.method(err.toString());
                                    }
                                }
                            });
                        } catch (RealmException err) {
                            if (error != null) {
                                error.method(err.toString());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        if (error != null) {
                            error.method(err.toString());
                        }
                    }
                });
    }

    /**
     * Empties the pending list from the front, calling onResult(null) on each listener before
     * removing it.
     */
    private static void notifyPendingSuccess() {
        // The size is checked again on each pass, so a listener added from inside a callback is
        // notified in the same loop.
        while (pendingListeners.size() > 0) {
            Callback callback = pendingListeners.get(0);
            callback.onResult(null);
            // The entry at index 0 is removed only after its callback returns; a listener added
            // twice is notified twice.
            pendingListeners.remove(callback);
        }
    }

    /**
     * Ends a sync round early: the count goes back to zero and every pending listener gets
     * onError(null), so no merge result will reach them.
     */
    public static void finishSync() {
        resetCompletedCount();
        notifyPendingFailure();
    }

    /**
     * Overload with no callbacks; the companies sync silently.
     */
    public static void syncCompanies(String eventId, String userId) {
        syncCompanies(eventId, userId, null, null);
    }

    /**
     * Replaces all stored companies with those loaded for this event and user, sending the same
     * stored matchmaking key as syncMatches.
     */
    public static void syncCompanies(final String eventId, final String userId, final Lambda.Success success, final Lambda.Error error) {
        // A null key is sent when preferences are not initialized or hold no key.
        String key = PreferenceUtil.isInitialized() ? PreferenceUtil.getString(MatchActivity.MATCHMAKING_KEY, null) : null;

        MatchmakingRepository.getInstance()
                .getCompanies(eventId, key, userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2000))
                .subscribe(new Action1<List<Company>>() {
                    @Override
                    public void call(final List<Company> data) {
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Old companies are deleted in the same transaction as the
                                    // inserts, so a failed insert keeps them.
                                    realm.where(CompanyORM.class).findAll().deleteAllFromRealm();
                                    for (Company company : data) {
                                        CompanyORM companyORM = realm.createObject(CompanyORM.class, company.id);
                                        companyORM.setName(company.name);
                                        companyORM.setDescription(company.description);
                                        // The loaded like value is stored as the liked flag.
                                        companyORM.setLiked(company.like);
                                    }
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    if (success != null) {
                                        success.method();
                                    }
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable err) {
                                    if (error != null) {
                                        error.method(err.toString());
                                    }
                                }
                            });
                        } catch (RealmException err) {
                            if (error != null) {
                                error.method(err.toString());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        if (error != null) {
                            error.method(err.toString());
                        }
                    }
                });
    }

    /**
     * Values of 1 or less are ignored; for example, setMinSyncCount(1) leaves the threshold as it
     * was, while 5 makes the merge wait for five onSyncCompleted calls.
     */
    public static void setMinSyncCount(int minSyncCount) {
        if (minSyncCount > 1) {
            RealmSyncService.minSyncCount = minSyncCount;
        }
    }

    /**
     * Null listeners are ignored; duplicates are kept, and each copy is notified on its own.
     */
    public static void addPendingListener(Callback listener) {
        if (listener != null) {
            pendingListeners.add(listener);
        }
    }

    /**
     * Empties the pending list the same way as notifyPendingSuccess, but each listener gets
     * onError(null).
     */
    private static void notifyPendingFailure() {
        while (pendingListeners.size() > 0) {
            Callback callback = pendingListeners.get(0);
            callback.onError(null);
            pendingListeners.remove(callback);
        }
    }
}
