/*
 * Stand-in for the camera code scanner (a device, not rebuilt). It "scans" the text it is given:
 * the starting intent's extra "standin.scan", else the system property "standin.scan", and returns
 * RESULT_OK with that text in extra "code"; with no text it returns RESULT_CANCELED.
 */
package com.zxingsaoma;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra("standin.scan");
        if (text == null) {
            text = System.getProperty("standin.scan");
        }
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("code", text));
        }
        finish();
    }
}
