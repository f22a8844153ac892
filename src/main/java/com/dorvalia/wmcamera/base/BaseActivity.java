package com.dorvalia.wmcamera.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvalia.wmcamera.util.youmeng.UMUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's plain activities: shows the layout that getLayoutId names.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    /**
     * Reports one use of a function, e.g. ("GeiHaoPing", "GeiHaoPing"), as a function_num event.
     */
    public void reportFunction(String name, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(name, value);
        UMUtils.getInstance(this).funcNum(map);
    }
}
