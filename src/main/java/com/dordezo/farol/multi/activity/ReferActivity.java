/*
 * Collects a referral for an event through a form and posts it to the referral repository.
 * onCreate fills the spinners from resources and gives the two multi-select spinners all-false
 * selections. onResume turns the five required text fields into validity streams that drive each
 * field's error hint and the submit button. doActionRefer reads every control at click time, posts
 * the referral off the main thread, and on success starts the event sync service and closes.
 * eventId, taken from the launching intent, is the only value carried from creation to submission;
 * the flags and customerType are recomputed on each click.
 */
package com.dordezo.farol.multi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.farol.bridges.R;
import com.dordezo.farol.multi.service.EventSyncIntentService;
import com.dordezo.farol.multi.util.MultiSpinner;
import com.dordezo.farol.referral.ReferralRepository;
import com.dordezo.farol.support.AppPreferences;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.schedulers.Schedulers;

/**
 * Extends RxAppCompatActivity so that bindToLifecycle can end each subscription at the matching
 * lifecycle event.
 */
public class ReferActivity extends com.trello.rxlifecycle.components.support.RxAppCompatActivity {

    private static final String TAG = ReferActivity.class.getSimpleName();

    @BindView(R.id.actionReferButton)
    protected AppCompatButton actionRefer;
    @BindView(R.id.externalTicketsSpinner)
    Spinner externalTickets;
    @BindView(R.id.internalTicketsSpinner)
    Spinner internalTickets;
    @BindView(R.id.firstNameInputLayout)
    TextInputLayout firstNameInputLayout;
    @BindView(R.id.firstNameEditText)
    EditText firstName;
    @BindView(R.id.lastNameInputLayout)
    TextInputLayout lastNameInputLayout;
    @BindView(R.id.lastNameEditText)
    EditText lastName;
    @BindView(R.id.functionSpinner)
    Spinner function;
    @BindView(R.id.emailInputLayout)
    TextInputLayout emailInputLayout;
    @BindView(R.id.emailEditText)
    EditText email;
    @BindView(R.id.phoneInputLayout)
    TextInputLayout phoneInputLayout;
    @BindView(R.id.phoneEditText)
    EditText phoneEditText;
    @BindView(R.id.companyInputLayout)
    TextInputLayout companyInputLayout;
    @BindView(R.id.companyEditText)
    EditText company;
    @BindView(R.id.industrySpinner)
    Spinner industry;
    @BindView(R.id.publicSelector)
    RadioButton publicCompany;
    @BindView(R.id.relationshipSpinner)
    Spinner relationship;
    @BindView(R.id.solutionInputLayout)
    TextInputLayout solutionInputLayout;
    @BindView(R.id.solutionEditText)
    EditText solution;
    @BindView(R.id.rfpYesSelector)
    RadioButton rfpYes;
    @BindView(R.id.pipelineInputLayout)
    TextInputLayout pipelineInputLayout;
    @BindView(R.id.pipelineEditText)
    EditText pipeline;
    @BindView(R.id.commentInputLayout)
    TextInputLayout commentInputLayout;
    @BindView(R.id.commentEditText)
    EditText comment;
    @BindView(R.id.eventIndicationGuideCheckbox)
    CheckBox eventIndicationGuideCheckbox;
    @BindView(R.id.eventIndicationGuideTextView)
    TextView eventIndicationGuideTextView;

    /**
     * Custom multi-select spinners, looked up by hand in onCreate because ButterKnife does not
     * bind them; each holds one boolean per option.
     */
    private MultiSpinner oppPhaseSpinner;
    private MultiSpinner closingSpinner;

    /**
     * Set from the radio buttons in onCreate and set again at the start of each submit, so the
     * posted values match the state at click time.
     */
    private boolean publicCompanySelected;
    private boolean rfpSelected;
    /**
     * 1 when the first relationship entry is selected, otherwise 2; doActionRefer recomputes it
     * before posting.
     */
    private int customerType;

    /**
     * Kept as fields because doActionRefer reads the selected ticket text back from these
     * adapters.
     */
    private ArrayAdapter<CharSequence> externalTicketsAdapter;
    private ArrayAdapter<CharSequence> internalTicketsAdapter;
    private ArrayAdapter<CharSequence> functionAdapter;
    private ArrayAdapter<CharSequence> industryAdapter;
    private ArrayAdapter<String> relationshipAdapter;
    private ArrayAdapter<CharSequence> oppPhaseAdapter;
    private ArrayAdapter<CharSequence> closingAdapter;

    /**
     * Assigned anew on every onResume and consumed by bindValidators and updateSubmitEnabled; each
     * emits true when its field holds non-blank text.
     */
    protected Observable<Boolean> firstNameValid;
    protected Observable<Boolean> lastNameValid;
    protected Observable<Boolean> emailValid;
    protected Observable<Boolean> phoneValid;
    protected Observable<Boolean> companyValid;

    /**
     * Read from the "event_id" intent extra; it stays null if the extra is absent and is passed to
     * the repository unchanged.
     */
    private String eventId;

    /**
     * Left empty because the selection is not tracked as it changes; doActionRefer reads the
     * spinner's current selection array directly.
     */
    private MultiSpinner.SelectionListener oppPhaseCallback = new MultiSpinner.SelectionListener() {
        @Override
        public void onItemsSelected(boolean[] selected) {
        }
    };

    private MultiSpinner.SelectionListener closingCallback = new MultiSpinner.SelectionListener() {
        @Override
        public void onItemsSelected(boolean[] selected) {
        }
    };

    @OnClick(R.id.actionReferButton)
    public void doActionRefer(View view) {
        Log.d(TAG, "doActionRefer");

        // The choices are read here so the referral carries what the user selected.
        publicCompanySelected = publicCompany.isChecked();
        rfpSelected = rfpYes.isChecked();
        // Maps spinner position to a type code: position 0 gives 1, and positions 1 and 2, the
        // other two entries added in onCreate, give 2.
        customerType = relationship.getSelectedItemPosition() == 0 ? 1 : 2;

        // Wraps the comment in a one-element list; an empty field still yields one entry, the
        // empty string, so the list is never empty.
        List<String> comentario = new ArrayList<>();
        if (comment.getText().toString().isEmpty()) {
            comentario.add("");
        } else {
            comentario.add(comment.getText().toString());
        }

        // Shown before the request starts so the user gets feedback while the call is in flight.
        Toast.makeText(this, R.string.REFER_REQUEST, Toast.LENGTH_LONG).show();

        // Ticket counts are parsed from the selected adapter text, so an item "3" becomes 3; every
        // ticket entry must be an integer string, or parseInt throws NumberFormatException.
        // Opportunity-phase indexes 0 to 5 and closing indexes 0 to 3 are read, so those arrays
        // need at least six and four entries. The request runs on the io scheduler,
        // bindToLifecycle drops it if the activity goes away, and its result is handled on the
        // main thread.
        ReferralRepository.getInstance().postReferral(AppPreferences.getInstance(this).getUserId(), eventId,
                Integer.valueOf(Integer.parseInt(externalTicketsAdapter.getItem(externalTickets.getSelectedItemPosition()).toString())),
                Integer.valueOf(Integer.parseInt(internalTicketsAdapter.getItem(internalTickets.getSelectedItemPosition()).toString())),
                firstName.getText().toString(), lastName.getText().toString(), email.getText().toString(), company.getText().toString(),
                comentario, industry.getSelectedItem().toString(), publicCompanySelected, rfpSelected, pipeline.getText().toString(),
                oppPhaseSpinner.getSelected()[0], oppPhaseSpinner.getSelected()[1], oppPhaseSpinner.getSelected()[2],
                oppPhaseSpinner.getSelected()[3], oppPhaseSpinner.getSelected()[4], oppPhaseSpinner.getSelected()[5],
                closingSpinner.getSelected()[0], closingSpinner.getSelected()[1], closingSpinner.getSelected()[2],
                closingSpinner.getSelected()[3], customerType, solution.getText().toString(), function.getSelectedItem().toString(),
                phoneEditText.getText().toString())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            Log.d(TAG, "Attendance referral success " + String.valueOf(response));
                            Toast.makeText(this, R.string.REFER_REQUEST_SUCCESS, Toast.LENGTH_LONG).show();
                            // Starts a background event sync after a successful post, then closes
                            // the form.
                            startService(new Intent(this, EventSyncIntentService.class));
                            finish();
                        },
                        error -> {
                            Log.e(TAG, "Attendance referral error " + error.toString());
                            // Server errors show the HTTP status message and any other failure
                            // shows a generic connection error; in both cases the form stays open
                            // so the user can submit again.
                            if (error instanceof HttpException) {
                                Toast.makeText(this, ((HttpException) error).message(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(this, R.string.CONNECTION_ERROR, Toast.LENGTH_LONG).show();
                            }
                        }
                );
    }

    @OnClick(R.id.eventIndicationGuideTextView)
    public void doEventIndicationGuide(View view) {
        // Opens the guide screen; the link styling applied in onCreate makes this text look
        // clickable.
        Intent intent = new Intent(this, EventIndicationGuideActivity.class);
        // Starts Indication Guide Activity
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);
        // Keeps the activity from finishing when the user touches outside its window.
        setFinishOnTouchOutside(false);
        // Must follow setContentView, since binding looks up views in the layout just set.
        ButterKnife.bind(this);

        // Reading Event ID
        Intent intent = getIntent();
        eventId = intent.getStringExtra("event_id");

        // The external tickets spinner has its layout binded to the "external_tickets" array
        externalTicketsAdapter = ArrayAdapter.createFromResource(this, R.array.external_tickets, android.R.layout.simple_spinner_item);
        externalTicketsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        externalTickets.setAdapter(externalTicketsAdapter);

        // The internal tickets spinner has its layout binded to the "internal_tickets" array
        internalTicketsAdapter = ArrayAdapter.createFromResource(this, R.array.internal_tickets, android.R.layout.simple_spinner_item);
        internalTicketsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        internalTickets.setAdapter(internalTicketsAdapter);

        // The function spinner has its layout binded to a ArrayList of the forms "function_selector"
        // Those arrays contain an ArrayList of the possible funcitons the user may select
        functionAdapter = ArrayAdapter.createFromResource(this, R.array.function_selector, android.R.layout.simple_spinner_item);
        functionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        function.setAdapter(functionAdapter);

        // The industry spinner has its layout binded to a ArrayList of the forms "industry_segment"
        // Those arrays contain an ArrayList of the possible industries the user may be related to
        industryAdapter = ArrayAdapter.createFromResource(this, R.array.industry_segment, android.R.layout.simple_spinner_item);
        industryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        industry.setAdapter(industryAdapter);

        // The relationship spinner has its layout binded to a Array with options the relationship type
        relationshipAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item);
        relationshipAdapter.add(getResources().getString(R.string.CUSTOMER));
        relationshipAdapter.add(getResources().getString(R.string.POTENTIAL_CUSTOMER));
        relationshipAdapter.add(getResources().getString(R.string.PARTNER));
        relationshipAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        relationship.setAdapter(relationshipAdapter);

        // If the current item in the relationship spinner is "Cliente" the customer type is 1, otherwise 2
        if (relationship.getSelectedItem().toString().equals("Cliente")) {
            customerType = 1;
        } else {
            customerType = 2;
        }

        // The Opportunity Phase spinner has its layout binded to a ArrayList of the form "oppPhase"
        // That array contain options that the user may select on what him should consider the opportunity to be
        oppPhaseAdapter = ArrayAdapter.createFromResource(this, R.array.oppPhase, android.R.layout.simple_spinner_item);
        oppPhaseSpinner = (MultiSpinner) findViewById(R.id.oppPhaseSpinner);
        oppPhaseSpinner.setItems(oppPhaseAdapter, false, oppPhaseCallback);
        // The selection array is sized to the adapter's item count and starts all false, so no
        // phase is preselected.
        boolean[] oppPhaseSelection = new boolean[oppPhaseAdapter.getCount()];
        oppPhaseSpinner.setSelected(oppPhaseSelection);

        // The closing spinner has its layout binded to a ArrayList of the form "closing"
        // That array contains options that the user may select when referring an account
        closingAdapter = ArrayAdapter.createFromResource(this, R.array.closing, android.R.layout.simple_spinner_item);
        closingSpinner = (MultiSpinner) findViewById(R.id.closingSpinner);
        closingSpinner.setItems(closingAdapter, false, closingCallback);
        // Same all-false starting selection as the phase spinner, sized to the closing options.
        boolean[] closingSelection = new boolean[closingAdapter.getCount()];
        closingSpinner.setSelected(closingSelection);

        // Checks if the selected company is public or private
        if (publicCompany.isChecked()) {
            publicCompanySelected = true;
        } else {
            publicCompanySelected = false;
        }

        // Checks if the user has said if there are some RFPs for this company
        if (rfpYes.isChecked()) {
            rfpSelected = true;
        } else {
            rfpSelected = false;
        }

        // The text in eventIndicationGuideTextView is styled as a link
        CharSequence text = eventIndicationGuideTextView.getText();
        // Wraps the whole text in a URLSpan so it is drawn in link style; the click itself reaches
        // doEventIndicationGuide through the binding's click listener.
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new URLSpan(""), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        eventIndicationGuideTextView.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The streams are rebuilt on every resume because bindToLifecycle applied in onResume ends
        // them at onPause. Each stream is true only when its field has non-whitespace characters,
        // so "  " gives false.
        firstNameValid = com.jakewharton.rxbinding.widget.RxTextView.textChanges(firstName)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .map(c -> !c.toString().trim().isEmpty());

        lastNameValid = com.jakewharton.rxbinding.widget.RxTextView.textChanges(lastName)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .map(c -> !c.toString().trim().isEmpty());

        emailValid = com.jakewharton.rxbinding.widget.RxTextView.textChanges(email)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .map(c -> !c.toString().trim().isEmpty());

        phoneValid = com.jakewharton.rxbinding.widget.RxTextView.textChanges(phoneEditText)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .map(c -> !c.toString().trim().isEmpty());

        companyValid = com.jakewharton.rxbinding.widget.RxTextView.textChanges(company)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .map(c -> !c.toString().trim().isEmpty());

        // The checkbox observable is built but never subscribed to
        com.jakewharton.rxbinding.widget.RxCompoundButton.checkedChanges(eventIndicationGuideCheckbox)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle());
        // Order matters: the five fields above must be assigned before these two calls subscribe
        // to them, or the calls hit null.
        bindValidators();
        updateSubmitEnabled();
    }

    /**
     * Subscribes to each validity stream to show or clear the MANDATORY error on its input layout.
     * RxTextView emits the current text on subscribe, so an empty field shows its error as soon as
     * the screen resumes. These subscriptions end at onPause through the bindToLifecycle already
     * applied in onResume.
     */
    protected void bindValidators() {
        firstNameValid
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<Boolean>) valid -> {
                    Log.d(TAG, "firstNameValidator " + valid);
                    firstNameInputLayout.setErrorEnabled(!valid);
                    firstNameInputLayout.setError(valid ? null : getString(R.string.MANDATORY));
                });

        lastNameValid
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<Boolean>) valid -> {
                    Log.d(TAG, "lasttNameValidator " + valid);
                    lastNameInputLayout.setErrorEnabled(!valid);
                    lastNameInputLayout.setError(valid ? null : getString(R.string.MANDATORY));
                });

        emailValid
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<Boolean>) valid -> {
                    Log.d(TAG, "emailValidator " + valid);
                    emailInputLayout.setErrorEnabled(!valid);
                    emailInputLayout.setError(valid ? null : getString(R.string.MANDATORY));
                });

        phoneValid
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<Boolean>) valid -> {
                    Log.d(TAG, "phoneValidator " + valid);
                    phoneInputLayout.setErrorEnabled(!valid);
                    phoneInputLayout.setError(valid ? null : getString(R.string.MANDATORY));
                });

        companyValid
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<Boolean>) valid -> {
                    Log.d(TAG, "companyValidator " + valid);
                    companyInputLayout.setErrorEnabled(!valid);
                    companyInputLayout.setError(valid ? null : getString(R.string.MANDATORY));
                });
    }

    /**
     * Disables submit, then enables it only while all five fields are valid. combineLatest waits
     * until every stream has emitted once and then re-evaluates on each change. For example, with
     * every field filled but the phone blank, the result is false and the button stays disabled.
     */
    protected void updateSubmitEnabled() {
        actionRefer.setEnabled(false);
        Observable.combineLatest(firstNameValid, lastNameValid, emailValid, phoneValid, companyValid,
                (firstNameValid, lastNameValid, emailValid, phoneValid, companyValid)
                        -> firstNameValid && lastNameValid && emailValid && phoneValid && companyValid)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<Boolean>) actionRefer::setEnabled);
    }
}
