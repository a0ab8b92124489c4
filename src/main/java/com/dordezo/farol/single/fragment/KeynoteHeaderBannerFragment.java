/*
 * Shows a keynote speaker's banner image, name and company, and opens the speaker's detail screen
 * when tapped. newInstance puts the speaker id in the argument bundle, and onCreate opens Realm
 * and loads the matching speaker. onCreateView then fills the bound views from that record. The
 * speaker object is read in onCreateView and in the click handler, so the Realm stays open until
 * onDestroy.
 */
package com.dordezo.farol.single.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.FarolSdk;
import com.dordezo.farol.codebase.models.event.SpeakerORM;
import com.dordezo.farol.single.activity.SpeakerActivity;
import com.dordezo.farol.speaker.SpeakerRepository;

import io.realm.Realm;
import io.realm.RealmQuery;

public class KeynoteHeaderBannerFragment extends Fragment {
    private Unbinder unbinder;
    private Realm realm;

    private SpeakerORM speaker;

    @BindView(R.id.keynoteHeaderImageView)
    ImageView keynoteSpeakerBanner;

    @BindView(R.id.keynoteSpeakerTextView)
    TextView keynoteSpeakerName;

    @BindView(R.id.keynoteSpeakerCompanyTextView)
    TextView keynoteSpeakerCompany;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = this.getArguments();
        // The arguments must have been set, as newInstance does, because getArguments would
        // otherwise give null here.
        String speakerId = args.getString("com.dordezo.eventelis.speaker_id");

        this.realm = Realm.getDefaultInstance();
        RealmQuery<SpeakerORM> query = this.realm.where(SpeakerORM.class);

        query.equalTo("id", speakerId);
        // findFirst gives the first speaker whose id equals the argument; onCreateView reads it
        // without a null check, so a matching speaker must exist.
        this.speaker = (SpeakerORM) query.findFirst();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
        View root = inflater.inflate(R.layout.fragment_keynote_header_banner, container, false);
        unbinder = ButterKnife.bind(this, root);

        FarolSdk.getInstance().loadImageInto(
                SpeakerRepository.buildFileUrl("evt_speaker", this.speaker.getId(), "banner", "png").toString(),
                this.keynoteSpeakerBanner,
                R.drawable.banner,
                R.drawable.banner
        );

        // Speaker name and company initialization

        String speakerName = (String.format("%s %s", speaker.getFirstName(), speaker.getLastName())).trim();

        // INVISIBLE rather than GONE keeps an empty name or company view taking its space in the
        // layout.
        if (speakerName != null && speakerName.length() > 0) {
            this.keynoteSpeakerName.setText(speakerName);
        } else {
            this.keynoteSpeakerName.setVisibility(View.INVISIBLE);
        }

        if (speaker.getCompany() != null && speaker.getCompany().length() > 0) {
            this.keynoteSpeakerCompany.setText(speaker.getCompany());
        } else {
            this.keynoteSpeakerCompany.setVisibility(View.INVISIBLE);
        }

        root.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The speaker id goes to SpeakerActivity under the same extra key that newInstance
                // uses for its argument.
                Intent intent = new Intent(getActivity(), SpeakerActivity.class);
                intent.putExtra("com.dordezo.eventelis.speaker_id", speaker.getId());
                startActivity(intent);
            }
        });

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(this.realm != null){
            this.realm.close();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, while the Realm stays open until onDestroy.
        unbinder.unbind();
    }

    public static Fragment newInstance(String speakerId) {
        Bundle args = new Bundle();
        args.putString("com.dordezo.eventelis.speaker_id", speakerId);

        Fragment fragment = new KeynoteHeaderBannerFragment();
        fragment.setArguments(args);

        return fragment;
    }
}
