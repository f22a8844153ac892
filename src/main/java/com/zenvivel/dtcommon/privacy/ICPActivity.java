package com.zenvivel.dtcommon.privacy;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvivel.dtcommon.R;

/**
 * Shows the app's ICP filing: its name and the filing number. Opened without extras.
 */
public class ICPActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dtcommon_activity_icp);
        TextView appName = findViewById(R.id.dtcommon_icp_app_name);
        appName.setText(getPackageManager().getApplicationLabel(getApplicationInfo()));
    }
}
