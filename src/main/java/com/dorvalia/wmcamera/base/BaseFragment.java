package com.dorvalia.wmcamera.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorvalia.wmcamera.util.youmeng.UMUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's plain fragments. Subclasses keep the view they inflate in rootView.
 */
public abstract class BaseFragment extends Fragment {

    public View rootView;

    /**
     * Reports one use of a function, e.g. ("PaiZhao", "PaiZhao"), as a function_num event.
     */
    public void reportFunction(String name, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(name, value);
        UMUtils.getInstance(requireContext()).funcNum(map);
    }
}
