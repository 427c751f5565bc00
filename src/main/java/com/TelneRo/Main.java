/*
 * Entry screen that gets a Firebase device token and then hands off to WebApp. On creation it
 * warns if offline, registers a local receiver for the token broadcast and reads any token saved
 * in "MyPrefs". With a saved token it forwards immediately. Otherwise it waits for
 * FirebaseMessagingService.onNewToken, saves the token and then forwards.
 */
package com.TelneRo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

public class Main extends Activity{

    /**
     * Static, so it is shared by all instances; it is set from preferences in onCreate and again
     * by the receiver.
     */
    static String _token;

    private ProgressDialog progress;

    String fname,idx,c;
    {
        fname = "";
        idx ="";
        c = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);
        // Only a warning; startup continues while offline.
        if (!AppOnlineStatus.getInstance(this).isOnline()) {
            Toast.makeText(this, "Please turn on your Internet!", Toast.LENGTH_SHORT).show();
            Log.v("Home", "############################You are not online!!!!");
        }

        // Registered here and removed in onDestroy, so tokens are caught only while this activity
        // exists.
        LocalBroadcastManager
                .getInstance(this)
                .registerReceiver(tokenReceiver, new IntentFilter("tokenReceiver"));

        SharedPreferences prefs = this.getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
        _token = prefs.getString("_token", "");

        if(_token != ""){
            // Finishing after the start keeps Main off the back stack.
            Intent intent = new Intent(this, WebApp.class);
            intent.putExtra("_token", _token );
            startActivity(intent);
            finish();
        }
    }


    BroadcastReceiver tokenReceiver = new BroadcastReceiver() {
        public void onReceive(Context localContext, Intent callerIntent) {

            _token =  callerIntent.getStringExtra("token");
            Log.d("DeviceID", String.valueOf(_token));

            // A broadcast without a "token" extra yields null, which shows the error toast and
            // stays on this screen.
            if(_token!=null){
                // Get the SharedPreferences.
                SharedPreferences sharedPref = getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);

                //now get Editor
                SharedPreferences.Editor editor = sharedPref.edit();
                //put your value
                editor.putString("_token", _token);

                //commits your edits
                editor.commit();

                Intent intent = new Intent(Main.this, WebApp.class);
                intent.putExtra("_token", _token );
                startActivity(intent);
                finish();
            }else{
                Toast.makeText(getApplicationContext(), "App Can't Load!", Toast.LENGTH_SHORT).show();
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Ends the whole process instead of just finishing the activity.
     */
    public void onBackPressed() {
            android.os.Process.killProcess(android.os.Process.myPid());
    }

}
