/*
 * Lists the signed-in user's events that end today or later, read from Realm and ordered
 * highlighted first, then by start and end. A Realm change listener and a connectivity stream both
 * trigger adapter refreshes, and swipe-to-refresh starts a background sync. Each adapter data
 * change scrolls the list to the count of past events. A tap dispatches on the event's target type
 * to open a flyer, a URL or an app. Offline, isActionUnavailable decides whether the action can
 * still open, and the adapter uses the same check to dim the banner.
 */
package com.dordezo.farol.multi.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.FlyerORM;
import com.dordezo.farol.codebase.models.UserEventORM;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.event.EventRepository;
import com.dordezo.farol.event.EventRepository.EventTarget;
import com.dordezo.farol.multi.service.EventSyncIntentService;
import com.dordezo.farol.registration.RegistrationRepository.RegistrationStatus;
import com.dordezo.farol.analytics2.AnalyticsEvent;
import com.dordezo.farol.analytics2.AnalyticsTracker;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.ImageHelper;
import com.dordezo.farol.support.IntentFactory;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.android.schedulers.AndroidSchedulers;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import retrofit2.adapter.rxjava.HttpException;

import rx.schedulers.Schedulers;

public class UserEventsListFragment extends RxFragment
{
	private static final String TAG = NextEventsListFragment.class.getSimpleName();

	@BindView(R.id.list)
	RecyclerView eventList;
	@BindView(R.id.reloadSwipeRefresh)
	SwipeRefreshLayout reload;

	private Unbinder unbinder;
	private Realm realm;
	/**
	 * Live Realm results shared with the adapter; they are created once in onCreate from the Realm
	 * that lives until onDestroy.
	 */
	private RealmResults<UserEventORM> events;
	private RecyclerView.Adapter adapter;
	private RealmChangeListener realmChangeListener;
	/**
	 * Updated only by the connectivity subscription in onResume; it starts false, so actions are
	 * treated as offline until the first status arrives.
	 */
	private Boolean networkAvailable = false;

	private Integer countPastEvents()
	{
		// Midnight at the start of the current local day.
		DateTime today = DateTime.now().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
		Log.d(TAG, "getLastOnPastPosition" + today);

		// This narrows the results of queryEvents, which already require endOn >= today. Combined
		// with <= today, only events whose endOn is exactly today's midnight are counted.
		RealmQuery<UserEventORM> query = queryEvents(realm).where();
		query.lessThanOrEqualTo("endOn", today.toDate());

		long pastEventCount = query.count();
		return (int) pastEventCount;
	}


	public static UserEventsListFragment newInstance()
	{
		return new UserEventsListFragment();
	}

	private void refreshEvents()
	{
		Context context = getContext();
		// The refreshing spinner is stopped on both success and error, so a failed sync does not
		// leave it spinning.
		EventSyncIntentService.startSync(context, () ->
		{
			reload.setRefreshing(false);
		}, (error) ->
		{
			reload.setRefreshing(false);
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		realm = Realm.getDefaultInstance();
		events = queryEvents(realm);

		//updater
		realmChangeListener = (object) -> adapter.notifyDataSetChanged();
		realm.addChangeListener(realmChangeListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
	{
		View view = inflater.inflate(R.layout.fragment_events_list, container, false);
		unbinder = ButterKnife.bind(this, view);

		//recycle adapter
		Context context = getContext();
		adapter = new EventsAdapter(context, events);
		eventList.setAdapter(adapter);

		//add swipe
		reload.setOnRefreshListener(() ->
		{
			reload.setRefreshing(true);
			refreshEvents();
		});

		return view;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The listener is removed before close, because the Realm instance it is registered on is
		// closed right after.
		realm.removeChangeListener(realmChangeListener);
		realm.close();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Clears the bound views; the eventList null check in onResume relies on this after the
		// view is gone.
		unbinder.unbind();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// bindToLifecycle ends this subscription at the lifecycle event matching onResume, so each
		// resume adds one fresh subscription. On every adapter data change, the list scrolls so
		// the first row after the counted past events is at the top.
		com.jakewharton.rxbinding.support.v7.widget.RxRecyclerViewAdapter.dataChanges((EventsAdapter) adapter).subscribeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(adapter ->
		{
			if (eventList != null)
			{
				if (eventList.getLayoutManager() != null)
				{
					((LinearLayoutManager) eventList.getLayoutManager()).scrollToPositionWithOffset(countPastEvents(), 0);
				}
			}
		}, e ->
		{
			Log.e(TAG, e.toString());
		});

		ReactiveNetwork.observeNetworkConnectivity(getContext())
				.subscribeOn(Schedulers.io())
				.compose(bindToLifecycle())
				.debounce(100L, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(status ->
				{
					//Assign status values
					networkAvailable = status.getState() == android.net.NetworkInfo.State.CONNECTED;
					Log.d(TAG, "networkAvailable " + networkAvailable);
					// Redraws rows so each banner's dimming reflects the new connectivity through
					// isActionUnavailable.
					adapter.notifyDataSetChanged();
				});
	}

	/**
	 * Opens the action of a URL event
	 */
	private void openEventUrl(UserEventORM eventORM)
	{
		String url = eventORM.getAction();
		Log.d(TAG, "Url " + url);

		// Offline, isActionUnavailable returns true for any Url event, so this branch only opens
		// URLs while a connection is known.
		if (networkAvailable)
		{
			Context context = getContext();
			Intent intent = IntentFactory.getInstance(context).createIntent(url);
			startActivity(intent);
		}
		else
		{
			if (isActionUnavailable(eventORM))
			{
				return;
			}
			Context context = getContext();
			Intent intent = IntentFactory.getInstance(context).createIntent(url);
			startActivity(intent);
		}
	}


	/**
	 * Tells whether the event's action cannot be opened while offline
	 */
	private Boolean isActionUnavailable(UserEventORM eventORM)
	{
		// A separate Realm instance is opened here and closed before returning, independent of the
		// fragment's own Realm.
		Realm realm = Realm.getDefaultInstance();
		Boolean unavailable = false;

		// When online, every action counts as available and false is returned; target types
		// without a case also give false.
		if (!networkAvailable)
		{
			switch (EventTarget.fromValue(eventORM.getType()))
			{
				case Flyer:
				case Schedule:
					RealmQuery<FlyerORM> flyersQuery = realm.where(FlyerORM.class);
					flyersQuery.equalTo("eventId", eventORM.getId());
					// Flyer and Schedule events count as usable offline only when at least one
					// FlyerORM with this event's id is stored.
					unavailable = flyersQuery.count() == 0L;
					break;
				case Url:
					unavailable = true;
					break;
				case App:
					PackageManager packageManager = getActivity().getPackageManager();
					Context context = getContext();
					Intent intent = IntentFactory.getInstance(context).createIntent(eventORM.getAction());
					// App events count as unavailable when no installed activity resolves the
					// action intent.
					unavailable = intent.resolveActivity(packageManager) == null;
					break;
			}
		}
		realm.close();
		return unavailable;
	}

	/**
	 * @param eventORM event
	 */
	private void onEventClicked(UserEventORM eventORM)
	{
		switch (EventTarget.fromValue(eventORM.getType()))
		{
			case Flyer:
			case Schedule:
				openFlyer(eventORM);
				break;
			case Url:
				openEventUrl(eventORM);
				// Analytics runs only for Url and App targets. Start and finish are logged
				// back-to-back with the same entity fields, right after the open attempt.
				Map<String, String> event = new HashMap<>();
				event.put("entityId", "evt_event");
				event.put("entityItemId", eventORM.getId());
				AnalyticsTracker.trackEvent(getContext(), AnalyticsEvent.entityStart, event);
				AnalyticsTracker.trackEvent(getContext(), AnalyticsEvent.entityFinish, event);
				break;
			case App:
				openApp(eventORM);
				Map<String, String> app = new HashMap<>();
				app.put("entityId", "evt_event");
				app.put("entityItemId", eventORM.getId());
				AnalyticsTracker.trackEvent(getContext(), AnalyticsEvent.entityStart, app);
				AnalyticsTracker.trackEvent(getContext(), AnalyticsEvent.entityFinish, app);
				break;
		}
	}

	/**
	 * @param eventORM event
	 */
	private void openFlyer(UserEventORM eventORM)
	{
		String action = eventORM.getAction();
		Log.d(TAG, "Flyer " + action);
		if (!action.equalsIgnoreCase(String.format("bridges://flyer/%s", eventORM.getId())))
		{
			Log.e(TAG, "Invalid flyer action " + action);
			Snackbar.make(getView(), getString(R.string.INVALID_EVENT_ACTION, eventORM.getName()), Snackbar.LENGTH_LONG).show();
			return;
		}
		if (networkAvailable)
		{
			Context context = getContext();
			Intent intent = IntentFactory.getInstance(context).createIntent(action);
			startActivity(intent);
		}
		else
		{
			if (isActionUnavailable(eventORM))
			{
				return;
			}
			Context context = getContext();
			Intent intent = IntentFactory.getInstance(context).createIntent(action);
			startActivity(intent);
		}

	}

	protected RealmResults<UserEventORM> queryEvents(Realm realm)
	{
		// Events whose endOn is before today's midnight are excluded. The sort puts highlighted
		// events first by sorting that field descending, then orders by earlier start and then
		// earlier end.
		DateTime today = DateTime.now().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
		RealmQuery<UserEventORM> query = realm.where(UserEventORM.class);
		query.greaterThanOrEqualTo("endOn", today.toDate());
		RealmResults<UserEventORM> realmEvents = query.findAll();
		String fieldNames[] = {
				"highlighted",
				"startOn",
				"endOn"
		};
		Sort sorts[] = {Sort.DESCENDING, Sort.ASCENDING, Sort.ASCENDING};
		return realmEvents.sort(fieldNames, sorts);
	}

	/**
	 * @param event event
	 */
	private void openApp(UserEventORM event)
	{
		// Actions containing this marker are rejected with the invalid-action snackbar and never
		// opened.
		if (event.getAction().toString().contains("sapeventscenter"))
		{
			Log.e(TAG, "Invalid schedule action ");
			Snackbar.make(getView(), getString(R.string.INVALID_EVENT_ACTION, event.getName()), Snackbar.LENGTH_LONG).show();
		}
		else
		{
			String action = event.getAction();
			try
			{
				// The user's email is URL-encoded and appended to the action. If encoding throws,
				// action keeps the bare value set just above.
				action = event.getAction()
						+ URLEncoder.encode(AppPreferences.getInstance(getActivity()).getUserEmail(), "utf-8");
			}
			catch (UnsupportedEncodingException e)
			{
				Log.e(TAG, e.toString());
			}
			Log.d(TAG, "App " + action);

			if (networkAvailable)
			{
				PackageManager packageManager = getActivity().getPackageManager();
				Context context = getContext();
				Intent deepLink = IntentFactory.getInstance(context).createIntent(action);

				// When an installed app resolves the deep link, it opens directly and nothing is
				// fetched.
				if (deepLink.resolveActivity(packageManager) != null)
				{
					//Already installed, open immediately
					Log.d(TAG, "App installed " + deepLink);
					startActivity(deepLink);
				}
				else
				{
					Log.e(TAG, "No app to handle " + deepLink);
					Context context1 = getContext();
					// This intent is built only to test whether anything handles the market
					// scheme; its placeholder is not filled in, and it is never started.
					Intent intent = IntentFactory.getInstance(context1).createIntent("market://details?id=%s");

					if (intent.resolveActivity(packageManager) != null)
					{
						EventRepository.getInstance().getApp(event.getId())
								.subscribeOn(Schedulers.io())
								.compose(bindToLifecycle())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(app ->
								{
									Realm r = Realm.getDefaultInstance();
									Log.d(TAG, app.toString());

									RealmQuery<App> appRealmQuery = r.where(App.class);
									appRealmQuery.equalTo("id", app.getId());
									App persisted = appRealmQuery.findFirst();

									// copyToRealmOrUpdate inserts the fetched app or overwrites
									// the stored row with the same id. The row is then read back,
									// and its package name is used for the store page.
									r.executeTransaction((realm1 ->
									{
										App persistable = new App();
										persistable.setId(app.getId());
										persistable.setEventId(app.getEventId());
										persistable.setAndroidAppPackage(app.getAndroidAppPackage());
										persistable.setIosAppId(app.getIosAppId());
										realm1.copyToRealmOrUpdate(persistable);
									}));

									RealmQuery<App> persistedQuery = r.where(App.class);
									persistedQuery.equalTo("id", app.getId());
									App appPersisted = persistedQuery.findFirst();
									if (appPersisted != null)
									{
										Context context2 = getContext();
										//Open the app's Play Store page
										Intent intentPlayStore = IntentFactory.getInstance(context2).createIntent(String.format("market://details?id=%s", appPersisted.getAndroidAppPackage()));
										startActivity(intentPlayStore);
									}
								}, e ->
								{
									Log.e(TAG, e.toString());
									// HTTP failures show the server's status message; any other
									// error shows the generic connection message.
									if (e instanceof HttpException)
									{
										Snackbar.make(getView(), ((HttpException) e).message(), Snackbar.LENGTH_LONG).show();
									}
									else
									{
										Snackbar.make(getView(), R.string.CONNECTION_ERROR, Snackbar.LENGTH_LONG).show();
									}
								});
					}
					else
					{
						Log.e(TAG, "No app to handle " + intent);
						Snackbar.make(getView(), getString(R.string.PLAY_STORE_NOT_FOUND, event.getName()), Snackbar.LENGTH_LONG).show();
					}
				}
			}
			else
			{
				// Offline, the bare or email-suffixed action opens only if an installed activity
				// resolves it, as checked in isActionUnavailable.
				if (isActionUnavailable(event))
				{
					return;
				}
				Context context = getContext();
				Intent intent = IntentFactory.getInstance(context).createIntent(action);
				startActivity(intent);
			}
		}
	}


	public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.ViewHolder>
	{

		/**
		 * The same live results the fragment holds, so item count and positions change when Realm
		 * updates them.
		 */
		private RealmResults<UserEventORM> events;
		private Context context;

		public EventsAdapter(Context context, RealmResults<UserEventORM> realmEvents)
		{
			this.context = context;
			this.events = realmEvents;
		}

		@Override
		public void onBindViewHolder(final ViewHolder holder, int position)
		{
			//Data
			UserEventORM event = events.get(position);

			//Check event action connectivity
			if (isActionUnavailable(event))
			{
				// Banners are dimmed to 0.67 alpha when the action cannot be opened with the
				// current connectivity. The check runs a Realm query or package lookup for every
				// bind.
				holder.banner.setAlpha(0.67f);
			}
			else
			{
				holder.banner.setAlpha(1f);
			}

			//Check status text
			if (event.getUserStatus() != null)
			{
				RegistrationStatus status = RegistrationStatus.fromCode(event.getUserStatus());
				switch (status)
				{
					case Waiting:
						holder.label.setVisibility(View.VISIBLE);
						holder.label.setText(R.string.WAITING_FOR_APPROVAL);
						break;
					case Approved:
						holder.label.setVisibility(View.VISIBLE);
						holder.label.setText(R.string.APPROVED);
						break;
					case NotApproved:
						holder.label.setVisibility(View.VISIBLE);
						holder.label.setText(R.string.NOT_APPROVED);
						break;
					default:
						holder.label.setVisibility(View.GONE);
						break;
				}
			}
			else
			{
				holder.label.setVisibility(View.GONE);
			}

			//Check if event is earlier than today, if so lower its alpha
			DateTime today = DateTime.now().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
			// Cards for events that ended before today's midnight are dimmed. Rows are recycled,
			// so each branch must set alpha explicitly.
			if (new DateTime(event.getEndOn()).isBefore(today))
			{
				holder.cardView.setAlpha(0.67f);
			}
			else
			{
				holder.cardView.setAlpha(1f);
			}

			//Accessibility
			holder.banner.setContentDescription(event.getName());
			//Category image
			String categoryImageURL = EventRepository.getImageUrl("category", event.getCategory(), null).toString();
			ImageHelper.getInstance();
			ImageHelper.loadImage(context, categoryImageURL, holder.banner);

			holder.title.setText(event.getName());
			holder.location.setText(event.getLocationName());

			// The listener captures this row's event, and rebinding a recycled row replaces it.
			holder.rowView.setOnClickListener((view) -> onEventClicked(event));
		}


		@Override
		public int getItemCount()
		{
			return events.size();
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_events_list, parent, false);
			return new EventsAdapter.ViewHolder(view);
		}

		public class ViewHolder extends RecyclerView.ViewHolder
		{
			/**
			 * The whole inflated row, used as the click target.
			 */
			View rowView;

			@BindView(R.id.eventCardView)
			CardView cardView;
			@BindView(R.id.label)
			TextView label;
			@BindView(R.id.eventBanner)
			ImageView banner;
			@BindView(R.id.eventDate)
			TextView date;
			@BindView(R.id.eventTitle)
			TextView title;
			@BindView(R.id.eventLocation)
			TextView location;

			public ViewHolder(View view)
			{
				super(view);
				// Binding here fills the annotated fields through the generated row binder, so the
				// holder's views are ready before onBindViewHolder runs.
				ButterKnife.bind(this, view);
				rowView = view;
			}
		}
	}

}
