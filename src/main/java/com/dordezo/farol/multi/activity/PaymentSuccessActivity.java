/*
 * Shows the post-payment screen for the event owner whose id arrives as the "_id" extra and is
 * looked up in the default Realm. The next button returns to MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. Back presses are ignored, so that button is the way out. When the owner
 * has a telephone number, a call button appears. Calling checks the CALL_PHONE permission and
 * requests it if missing, and onRequestPermissionsResult retries the call once the permission is
 * granted.
 */
package com.dordezo.farol.multi.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.activity.MainActivity;
import com.dordezo.farol.codebase.models.UserDataORM;
import com.dordezo.farol.support.shapes.ShapeDrawableHelper;
import com.dordezo.farol.support.shapes.ZigzagShape;

import io.realm.Realm;
import io.realm.RealmQuery;

public class PaymentSuccessActivity extends AppCompatActivity {
    private AppCompatButton nextButton;
    private String phone;
    private UserDataORM user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String eventOwnerId = getIntent().getStringExtra("_id");

        // findFirst returns null when no user matches, and the user is dereferenced below without
        // a check, so a matching record must exist.
        RealmQuery<UserDataORM> realmQuery = Realm.getDefaultInstance().where(UserDataORM.class);
        realmQuery.equalTo("_id", eventOwnerId);
        user = realmQuery.findFirst();

        setContentView(R.layout.activity_payment_success);

        findViewById(R.id.spikyBackgroundHolder).setBackground(ShapeDrawableHelper.fromShape(new ZigzagShape()));

        nextButton = (AppCompatButton) findViewById(R.id.nextButton);
        nextButton.setOnClickListener(view -> {
            Intent intent = new Intent(PaymentSuccessActivity.this, MainActivity.class);
            // CLEAR_TOP finishes the activities above an existing MainActivity in the task, which
            // removes the payment screens from the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        phone = user.getDetails().getTelephone();
        // For a null or empty number, the call button keeps whatever visibility the layout gives
        // it.
        if (phone != null && !phone.isEmpty()) {
            View callButton = findViewById(R.id.callButton);
            callButton.setVisibility(View.VISIBLE);
            callButton.setClickable(true);
            callButton.setFocusable(true);
            callButton.setOnClickListener(view -> {
                callPhone();
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // 69 must match the request code used in requestCallPermission. Only the first result is
        // checked because a single permission is requested.
        if (requestCode == 69) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            }
        }
    }

    public void callPhone() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            requestCallPermission(PaymentSuccessActivity.this, Manifest.permission.CALL_PHONE);
        } else {
            // ACTION_CALL places the call directly rather than opening the dialer, which is why
            // CALL_PHONE must be granted first.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phone));
            startActivity(callIntent);
        }
    }

    public static void requestCallPermission(Activity activity, String permission) {
        // Re-checks the permission so the request is made only while it is still missing.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 69);
        }
    }

    /**
     * The empty body swallows the back press, so the payment screens cannot be returned to this
     * way.
     */
    @Override
    public void onBackPressed() {
    }
}
