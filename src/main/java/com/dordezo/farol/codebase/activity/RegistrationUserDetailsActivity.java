/*
 * Shows one user's profile, looked up in Realm by the "user_id" extra, followed by one
 * RegistrationCell per matching registration in the placeholder layout. The Realm instance opened
 * in onCreate serves both the user lookup and queryRegistrations, and is closed in onDestroy.
 * Pressing the check button returns result code 0 with the user id; leaving any other way returns
 * 16.
 */
package com.dordezo.farol.codebase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.FarolSdk;
import com.dordezo.farol.codebase.features.templates.custom_cell.RegistrationCell;
import com.dordezo.farol.codebase.models.RegisterORM;
import com.dordezo.farol.codebase.models.UserDataORM;
import com.dordezo.farol.codebase.models.UserDetailsORM;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.Realm;

public class RegistrationUserDetailsActivity extends AppCompatActivity {
	private Unbinder unbinder;
	private Realm realm;

	@BindView(R.id.userAvatarCircleImageView)
	CircleImageView avatarCircleImageView;
	@BindView(R.id.userNameTextView)
	TextView userNameTextView;
	@BindView(R.id.emailTextView)
	TextView emailTextView;
	@BindView(R.id.companyTextView)
	TextView companyTextView;
	@BindView(R.id.phoneTextView)
	TextView phoneTextView;
	@BindView(R.id.checkRegistrationButton)
	Button checkRegistrationButton;
	@BindView(R.id.placeholder)
	LinearLayout placeHolderView;

	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		userId = intent.getStringExtra("user_id");
		// Set before anything else so every exit, including the early return below and the back
		// button, reports 16 unless the check button replaces it.
		setResult(16);

		setContentView(R.layout.activity_registration_user_details);
		unbinder = ButterKnife.bind(this);
		realm = Realm.getDefaultInstance();

		RealmQuery<UserDataORM> userDataORMRealmQuery = realm.where(UserDataORM.class);
		userDataORMRealmQuery.equalTo("_id", userId);
		UserDataORM userDataORM = userDataORMRealmQuery.findFirst();

		// With no matching user the fields stay empty, the button gets no listener and no
		// registrations are listed; Realm stays open until onDestroy.
		if (userDataORM == null) return;

		String userFileUrl = FarolSdk.getFileUrl("bas_user", userDataORM.getId(), "avatar", "png").toString();

		FarolSdk.getInstance().loadImageInto(userFileUrl, avatarCircleImageView, R.drawable.no_avatar);

		userNameTextView.setText(userDataORM.getFullName());
		emailTextView.setText(userDataORM.getEmail());

		UserDetailsORM userDetailsORM = userDataORM.getDetails();
		// Details are optional, so company and phone keep their layout defaults when absent.
		if (userDetailsORM != null) {
			companyTextView.setText(userDetailsORM.getCompany());
			phoneTextView.setText(userDetailsORM.getTelephone());
		}

		checkRegistrationButton.setOnClickListener(v -> {
			Intent result = new Intent();
			result.putExtra("user_id", userId);
			setResult(0, result);
			finish();
		});

		RealmResults<RegisterORM> registrations = queryRegistrations();
		// Each cell receives the placeholder layout as its container; the results come from the
		// live Realm, which must stay open while they are read.
		for (RegisterORM reg : registrations) {
			new RegistrationCell(reg, placeHolderView);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (realm != null) realm.close();
		unbinder.unbind();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Matches registrations with a status of 2 whose own extId, user's extId or user's _id equals
	 * userId, sorted by entity name in descending order. The group keeps the OR alternatives from
	 * bypassing the status condition. For userId "u1", a status-2 registration with user._id "u1"
	 * matches, and one with only status 1 does not.
	 */
	private RealmResults<RegisterORM> queryRegistrations() {
		RealmQuery<RegisterORM> query = realm.where(RegisterORM.class);
		query.equalTo("statuses.status", 2);
		query.beginGroup();
		query.equalTo("extId", userId);
		query.or();
		query.equalTo("user.extId", userId);
		query.or();
		query.equalTo("user._id", userId);
		query.endGroup();
		query.sort("entityItem.name", Sort.DESCENDING);
		return query.findAll();
	}
}
