/*
 * Renders a timeline list of scheduled sessions from a Realm collection of ScheduleORM. getView
 * reuses or creates a row holder, then fills the title and a start and end time in the device's
 * time format. Depending on which of location, track and speaker appear in the sessions feature's
 * tags attribute, it fills the matching detail groups. It then shapes the timeline: the first row
 * loses its top line, the last row its bottom line, and rows without both times hide the timeline.
 * A row whose times equal the previous row's keeps the time's space but hides its text.
 */
package com.dordezo.farol.single.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.cloud.LocationORM;
import com.dordezo.farol.codebase.models.event.ScheduleORM;
import com.dordezo.farol.codebase.models.event.SpeakerORM;
import com.dordezo.farol.codebase.models.event.TrackORM;

import io.realm.OrderedRealmCollection;
import io.realm.RealmBaseAdapter;
import io.realm.RealmList;

import java.text.DateFormat;

public class SessionScheduleAdapter extends RealmBaseAdapter<ScheduleORM> implements ListAdapter {
    /**
     * Needed for the device's time format in getView.
     */
    private Context context;

    public SessionScheduleAdapter(Context context, OrderedRealmCollection<ScheduleORM> data) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_session, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ScheduleORM obj = getItem(position);
        if (obj == null) {
            return null;
        }

        String sessionTitle;

        // Both ends must be present; a session with only a start or only an end shows no time and
        // gets no timeline.
        boolean hasTime = obj.getStart() != null && obj.getEnd() != null;

        // Set title
        sessionTitle = obj.getSession().getTitle();
        // A null or empty title leaves the recycled row's previous title in place.
        if (sessionTitle != null && sessionTitle.length() > 0) {
            viewHolder.sessionTitle.setText(sessionTitle);
        }

        // Set time if there is a start and end time.
        if (hasTime) {
            DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
            String startStr = timeFormat.format(obj.getStart());
            String endStr = timeFormat.format(obj.getEnd());
            // Start and end go on separate lines, for example "9:00 AM" above "10:30 AM".
            String time = String.format("%s\n%s", startStr, endStr);
            viewHolder.sessionTime.setText(time);
        }

        // The tags are matched by substring, so any attribute text containing "location", "track"
        // or "speaker" turns that group on. A group whose word is absent keeps whatever visibility
        // the recycled row had.
        String tags = App.getFeatureAttributeValue("sessions", "tags");

        // Set location if tags contains location
        if (tags.contains("location")) {
            LocationORM location = obj.getLocation();
            // A location with an empty name hides the group, just as a missing location does.
            if (location != null && location.getName().length() > 0) {
                viewHolder.sessionLocation.setText(location.getName());
                viewHolder.sessionLocationGroup.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sessionLocationGroup.setVisibility(View.GONE);
            }
        }

        // Set track if tags contains track
        if (tags.contains("track")) {
            TrackORM track = obj.getTrack();
            if (track != null && track.getName().length() > 0) {
                viewHolder.sessionTrack.setText(track.getName());
                viewHolder.sessionTrackGroup.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sessionTrackGroup.setVisibility(View.GONE);
            }
        }

        // Set speaker if tags contains speaker
        if (tags.contains("speaker")) {
            RealmList<SpeakerORM> speakers = obj.getSession().getSpeakers();
            if (speakers != null && !speakers.isEmpty()) {
                String speakerNames = "";
                // A ", " separator follows each speaker that is not equal to the list's last
                // element. For example, speakers A B and C D give "A B, C D".
                for (SpeakerORM speaker : speakers) {
                    String speakerName = speaker.getFirstName() + " " + speaker.getLastName();
                    speakerNames += speakerName;
                    if (!speaker.equals(speakers.last())) {
                        speakerNames += ", ";
                    }
                }
                viewHolder.sessionSpeaker.setText(speakerNames);
                viewHolder.sessionSpeakerGroup.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sessionSpeakerGroup.setVisibility(View.GONE);
            }
        }

        // Set lines in timeline visibility
        if (position == 0) {
            viewHolder.topLine.setVisibility(View.GONE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
            if (adapterData.size() == 1) {
                viewHolder.bottomLine.setVisibility(View.GONE);
            }
        } else if (position == adapterData.size() - 1) {
            viewHolder.bottomLine.setVisibility(View.GONE);
            viewHolder.topLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topLine.setVisibility(View.VISIBLE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        }

        // If session does not have a time, hide the timeline
        if (hasTime) {
            // sessionTime is set back to VISIBLE here first, so a recycled row hidden as a
            // duplicate time shows its time again when its times differ.
            viewHolder.timelineView.setVisibility(View.VISIBLE);
            viewHolder.sessionTime.setVisibility(View.VISIBLE);

            // If this session has the same time as the previous session we should hide the
            // timestamp.
            if (position > 0) {
                ScheduleORM prevSchedule = getItem(position - 1);
                if (prevSchedule != null) {
                    if (obj.getStart().equals(prevSchedule.getStart())
                            && obj.getEnd().equals(prevSchedule.getEnd())) {
                        viewHolder.sessionTime.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            viewHolder.timelineView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Row views that ButterKnife fills through the generated binding. getView shows or hides each
     * group view for its detail, and writes the values into the text views.
     */
    protected class ViewHolder {
        @BindView(R.id.sessionItemLocationGroup)
        View sessionLocationGroup;
        @BindView(R.id.sessionItemTrackGroup)
        View sessionTrackGroup;
        @BindView(R.id.sessionItemSpeakerGroup)
        View sessionSpeakerGroup;

        @BindView(R.id.sessionItemTitleTextView)
        TextView sessionTitle;
        @BindView(R.id.sessionItemTimeTextView)
        TextView sessionTime;
        @BindView(R.id.sessionItemLocationTextView)
        TextView sessionLocation;
        @BindView(R.id.sessionItemTrackTextView)
        TextView sessionTrack;
        @BindView(R.id.sessionItemSpeakerTextView)
        TextView sessionSpeaker;

        @BindView(R.id.timelineView)
        View timelineView;
        @BindView(R.id.topLine)
        View topLine;
        @BindView(R.id.bottomLine)
        View bottomLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
