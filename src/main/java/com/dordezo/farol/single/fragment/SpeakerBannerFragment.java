/*
 * Shows a compact card for one speaker: avatar, name and company, read from Realm by the id stored
 * in the arguments. newInstance stores the id, onCreate opens a Realm and loads the speaker, and
 * onCreateView fills the bound views. Tapping anywhere on the card opens SpeakerActivity for that
 * speaker. The Realm stays open until onDestroy, because the loaded speaker is a managed Realm
 * object that onCreateView reads again.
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

public class SpeakerBannerFragment extends Fragment {

    @BindView(R.id.sessionSpeakerPhotoImageView)
    ImageView speakerPhoto;

    @BindView(R.id.sessionSpeakerNameTextView)
    TextView speakerName;

    @BindView(R.id.sessionSpeakerCompanyTextView)
    TextView speakerCompany;

    private String speakerId;
    private Realm realm;

    public static SpeakerBannerFragment newInstance(String speakerId) {
        Bundle bundle = new Bundle();
        bundle.putString("com.dordezo.eventelis.speaker_id", speakerId);

        SpeakerBannerFragment fragment = new SpeakerBannerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //  Lifecycle
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private SpeakerORM speaker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.realm = Realm.getDefaultInstance();
        RealmQuery<SpeakerORM> query = this.realm.where(SpeakerORM.class);
        // The id must match a stored speaker; otherwise findFirst returns null and the getId call
        // below throws.
        query.equalTo("id", getArguments().getString("com.dordezo.eventelis.speaker_id"));
        speaker = query.findFirst();
        speakerId = speaker.getId();
    }

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speaker_banner, container, false);
        unbinder = ButterKnife.bind(this, view);

        FarolSdk.getInstance().loadImageInto(
                SpeakerRepository.buildFileUrl("evt_speaker", speakerId,
                        "avatar", "png").toString(),
                speakerPhoto, R.drawable.presenter
        );

        // Missing parts become empty strings and trim removes the joining space. First name "Ana"
        // with no last name gives "Ana"; with neither name the result is "", and the name view
        // keeps its layout text.
        String nameStr = String.format("%s %s",
                speaker.getFirstName() != null ? speaker.getFirstName() : "",
                speaker.getLastName() != null ? speaker.getLastName() : "").trim();
        if (nameStr != null && nameStr.length() > 0) {
            speakerName.setText(nameStr);
        }
        // An absent or empty company removes the view entirely (GONE), so it takes no space on the
        // card.
        if (speaker.getCompany() != null && speaker.getCompany().length() > 0) {
            speakerCompany.setText(speaker.getCompany());
        } else {
            speakerCompany.setVisibility(View.GONE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Go to speaker activity
                Intent intent = new Intent(getActivity(), SpeakerActivity.class);
                // Uses the same extra key that newInstance puts in the arguments.
                intent.putExtra("com.dordezo.eventelis.speaker_id", speakerId);

                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.realm != null) {
            this.realm.close();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
