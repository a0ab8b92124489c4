/*
 * Builds the single-event home screen: a grid of feature buttons taken from the app's home menu, a
 * rotating sponsor banner, a check-in share button and optional event banner details. onCreate
 * opens Realm and prepares a Runnable that shows one sponsor logo and reposts itself on a Handler
 * every six seconds. onCreateView builds the buttons and starts the rotation when sponsor ads are
 * enabled, and onPause and onResume stop and restart it. Views bound in onCreateView are released
 * in onDestroyView, and the Realm instance the rotator reads is closed in onDestroy.
 */
package com.dordezo.farol.single.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.FarolSdk;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.app.AppMenuItem;
import com.dordezo.farol.codebase.models.event.SponsorORM;
import com.dordezo.farol.feature.FeatureFragment;
import com.dordezo.farol.support.LocaleFormatter;
import com.dordezo.farol.support.ResourceUtil;
import com.dordezo.farol.single.activity.SearchSessionsActivity;
import com.dordezo.farol.sponsor.SponsorRepository;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class HomeSingleFragment extends FeatureFragment {
    private static final String TAG = HomeSingleFragment.class.getSimpleName();
    /**
     * Delay between rotator runs in milliseconds; because the sponsor changes only on every second
     * run, each one stays about 12 seconds.
     */
    private static Integer sponsorRotationDelay = 6000;
    private Unbinder unbinder;
    private Handler handler;
    private Realm realm;
    private Runnable sponsorRotator;
    /**
     * sponsorToggle and sponsorIndex carry over between rotator runs: the index picks the sponsor
     * and the toggle halves the rate at which it advances.
     */
    private Boolean sponsorToggle;
    private Integer sponsorIndex;

    @BindView(R.id.sponsorBannerLayout)
    LinearLayout mSponsorBanneLayout;

    @BindView(R.id.sponsorBannerImageView)
    ImageView mSponsorBanner;

    @BindView(R.id.bannerCheckinButton)
    View checkinButton;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Check in button setup
        ImageView icon = (ImageView) checkinButton.findViewById(R.id.bannerCheckInButtonDrawable);
        Drawable image = icon.getDrawable();

        if(image != null) {
            ResourceUtil.tintIfPossible(R.color.white, image, this.getContext());
        }

        icon.setImageDrawable(image);

    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setHasOptionsMenu(true);

        this.realm = Realm.getDefaultInstance();
        this.handler = new Handler();
        this.sponsorIndex = 0;
        this.sponsorToggle = false;

        // Initialize sponsor rotation
        this.sponsorRotator = new Runnable() {
            @Override
            public void run() {

                // Obtain the sponsors from the db, sorted by order and name.
                RealmResults<SponsorORM> query = realm.where(SponsorORM.class).findAll();
                RealmResults<SponsorORM> sponsors = query.sort("order", Sort.ASCENDING, "name", Sort.ASCENDING);

                if(sponsors.size() > 0) {
                    final SponsorORM sponsor = sponsors.get(sponsorIndex);
                    Log.d(TAG, String.format("%s/%s %s %s", sponsorIndex, sponsors.size() - 1, sponsor.getOrder(), sponsor.getName()));

                    // The banner field becomes null once unbind runs in onDestroyView; the check
                    // then skips the view work while the rotation logic continues.
                    if(mSponsorBanner != null) {
                        FarolSdk.getInstance().loadImageInto(
                                SponsorRepository.buildFileUrl(
                                        "evt_sponsor", sponsor.getId(), "logo", "png").toString(),
                                mSponsorBanner
                        );

                        // A click handler is attached only when the sponsor has a non-empty URL,
                        // and it opens that URL through createUrlIntent.
                        if(sponsor.getUrl() != null && !sponsor.getUrl().isEmpty()) {
                            mSponsorBanner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Log.d(TAG, "Sponsor/Url: " + sponsor.getUrl());
                                    startActivity(createUrlIntent(sponsor.getUrl()));
                                }
                            });
                        }
                    }

                    // Advance to the next sponsor on every second run.
                    if(sponsorToggle) {
                        sponsorIndex = sponsorIndex + 1;
                        sponsorToggle = false;
                    } else {
                        sponsorToggle = true;
                    }

                    if(sponsorIndex == sponsors.size()) {
                        sponsorIndex = 0;
                    }
                }

                // The run always reposts itself, even when there are no sponsors, so sponsors
                // added later appear without a restart; removing callbacks on this handler ends
                // the chain.
                handler.postDelayed(sponsorRotator, sponsorRotationDelay);
            }
        };
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.home, menu);
        ResourceUtil.tintMenuIcons(R.color.colorMenuIcon, menu, this.getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
        View root = inflater.inflate(R.layout.fragment_home_single, container, false);
        unbinder = ButterKnife.bind(this, root);


        // Create dynamic buttons for flowLayout.

        RealmList<AppMenuItem> items = App.get().getMenu().getHome();
        if(items != null && items.size() > 0) {
            final ArrayList<View> views = new ArrayList<>();
            final FlowLayout flowLayout = (FlowLayout) root.findViewById(R.id.flowLayout);

            // Create buttons
            for (final AppMenuItem item : items) {
                final AppFeature feature = App.getFeature(item.getFeatureId());
                // Items whose feature id resolves to no feature get no button, so views holds only
                // the shown buttons and the later parity checks use that count.
                if(feature == null) {
                    continue;
                }
                Button button = (Button) inflater.inflate(R.layout.button_flow_template, null);
                flowLayout.addView(button);

                button.setText(new LocaleFormatter(this.getContext()).getStringByName(feature.getName()));

                // The feature's icon name is looked up as a drawable. An id of 0 means no match
                // and leaves the button without an icon; otherwise the icon is tinted dark grey
                // and placed above the text.
                int id = ResourceUtil.getResourceId(feature.getIcon(), "drawable", this.getContext());
                if(id > 0) {
                    Drawable icon = getResources().getDrawable(id);
                    ResourceUtil.tintIfPossible(R.color.colorDarkGrey, icon, this.getContext());
                    button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, icon, null, null);
                }

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        featureManager.openFeature(feature);
                    }
                });

                views.add(button);
            }

            // Line breaks pair the buttons two per row. With four buttons isRight starts true, so
            // buttons 0 and 2 start new lines; with three it starts false, so button 0 sits alone
            // and buttons 1 and 2 share the next line.
            Boolean isRight = views.size() % 2 == 0;

            // Set left/right
            for(View view: views) {
                FlowLayout.LayoutParams lp = (FlowLayout.LayoutParams) view.getLayoutParams();
                lp.setNewLine(isRight);
                isRight = !isRight;
            }

            final View finalRoot = root;

            // The widths need the root's measured width, which is known only after layout, so the
            // listener runs once and then removes itself.
            root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Boolean center = (views.size() % 2 == 0);
                        // Each paired button gets 40% of the root width, for example 400 px for a
                        // 1000 px root; with an odd count the lone first button keeps its own
                        // width.
                        int w = (int) (finalRoot.getWidth() * 0.4f);

                        for(int i = 0; i < views.size(); i++) {
                            if(center || i != 0) {
                                ViewGroup.LayoutParams lp = views.get(i).getLayoutParams();
                                lp.width = w;
                                views.get(i).setLayoutParams(lp);
                            }
                        }

                        finalRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            );
        }

        // The rotation starts here only when the sponsors feature's ads attribute parses as true;
        // otherwise the banner area is hidden.
        if(App.getFeatureAttributeValue("sponsors", "ads") != null &&
                Boolean.parseBoolean(App.getFeatureAttributeValue("sponsors", "ads"))) {
            sponsorRotator.run();
        } else {
            mSponsorBanneLayout.setVisibility(View.GONE);
        }

        checkinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Let the user choose the app to share the check-in with.
                startActivity(Intent.createChooser(createShareIntent(), getString(R.string.SHARE_EVENT_WITH)));
            }
        });

        // parseBoolean returns false for a missing attribute. Unless bannerInfo is "true", the
        // location, date and hashtag views keep their layout visibility and the check-in button is
        // moved to the bottom of its parent.
        if(Boolean.parseBoolean(App.getFeatureAttributeValue("home", "bannerInfo"))) {
            root.findViewById(R.id.bannerLocation).setVisibility(View.VISIBLE);
            root.findViewById(R.id.bannerDate).setVisibility(View.VISIBLE);
            root.findViewById(R.id.hashtagsLayout).setVisibility(View.VISIBLE);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)checkinButton.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            checkinButton.setLayoutParams(lp);
        }

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(this.realm != null) {
            this.realm.close();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.search) {
            startActivity(new Intent(this.getContext(), SearchSessionsActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing cancels pending rotator runs whenever the ads attribute exists, whatever its
        // value.
        if(App.getFeatureAttributeValue("sponsors", "ads") != null) {
            handler.removeCallbacks(sponsorRotator);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if(App.getFeatureAttributeValue("sponsors", "ads") != null) {
            // Removing pending runs before starting a new one keeps a single chain of posted
            // rotator calls instead of adding one per resume.
            handler.removeCallbacks(sponsorRotator);
            sponsorRotator.run();
        }

    }

    private Intent createShareIntent() {
        // The check-in text includes the app name, and the social hashTags attribute is appended
        // after a space when it is set.
        String message = getString(R.string.CHECK_IN_MESSAGE, App.get().getName());
        String hashTags = App.getFeatureAttributeValue("social", "hashTags");

        if(hashTags != null) {
            message += " " + hashTags;
        }

        return new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, message)
                .setType("text/plain");
    }

    private Intent createUrlIntent(String url) {

        // The null session binder and the toolbar colour are Custom Tabs extras. A browser that
        // supports them opens the URL as a custom tab in the primary colour, and other browsers
        // treat it as a plain view intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Bundle extra = new Bundle();
        extra.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(extra);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(getActivity(), R.color.colorPrimary));

        return intent;
    }
}
