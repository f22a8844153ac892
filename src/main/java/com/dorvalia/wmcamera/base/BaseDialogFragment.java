package com.dorvalia.wmcamera.base;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs. Each subclass inflates its own view and sizes its window.
 */
public abstract class BaseDialogFragment extends DialogFragment {
}
