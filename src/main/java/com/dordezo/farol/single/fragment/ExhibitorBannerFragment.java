/*
 * Shows a compact card for one speaker record with its photo, full name and company, and opens
 * SpeakerActivity for that speaker when the card is tapped. onCreate opens Realm and loads the
 * record by the id in the arguments. onCreateView fills the bound views from that record, and
 * onDestroy closes Realm.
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

public class ExhibitorBannerFragment extends Fragment {
    private Realm realm;
    private SpeakerORM speaker;
    private Unbinder unbinder;
    @BindView(R.id.sessionSpeakerPhotoImageView) ImageView speakerPhoto;
    @BindView(R.id.sessionSpeakerNameTextView) TextView speakerName;
    @BindView(R.id.sessionSpeakerCompanyTextView) TextView speakerCompany;

    public ExhibitorBannerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        realm = Realm.getDefaultInstance();

        Bundle arguments = getArguments();
        RealmQuery<SpeakerORM> speakerQuery = realm.where(SpeakerORM.class);

        // The id argument must name an existing record: findFirst returns null otherwise, and
        // onCreateView uses speaker without a check.
        speakerQuery.equalTo("id", arguments.getString("com.dordezo.eventelis.speaker_id"));

        speaker = speakerQuery.findFirst();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speaker_banner, container, false);

        unbinder = ButterKnife.bind(this, view);

        // The image URL comes from SpeakerRepository.buildFileUrl with the speaker's id;
        // R.drawable.presenter is also passed to the image loader.
        FarolSdk.getInstance().loadImageInto(SpeakerRepository.buildFileUrl("evt_speaker", speaker.getId(), "avatar", "png").toString(), speakerPhoto, R.drawable.presenter);

        // trim removes the spaces around the two parts; if the result is empty the text is not set
        // and the layout's text remains.
        String name = String.format("%s %s", speaker.getFirstName(), speaker.getLastName()).trim();

        if (name != null && name.length() > 0) {
            speakerName.setText(name);
        }

        // A null or empty company removes the company view with GONE, so it takes no space.
        if (speaker.getCompany() != null && speaker.getCompany().length() > 0) {
            speakerCompany.setText(speaker.getCompany());
        } else {
            speakerCompany.setVisibility(View.GONE);
        }

        // The whole card is clickable and passes the speaker id under the same key the arguments
        // use.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SpeakerActivity.class);

                intent.putExtra("com.dordezo.eventelis.speaker_id", speaker.getId());

                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (realm != null) {
            realm.close();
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
