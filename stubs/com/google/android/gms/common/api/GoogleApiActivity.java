// Stand-in for Play services' GoogleApiActivity: starts the resolution of a failed connection (the
// "pending_intent" extra) and finishes with its result.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public class GoogleApiActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated while the resolution runs: it was started already.
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent pendingIntent = getIntent().getParcelableExtra("pending_intent");
        try {
            startIntentSenderForResult(pendingIntent.getIntentSender(), 1, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }
}
