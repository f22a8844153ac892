/*
 * Abstract base that adds no members to the androidx ViewModel.
 */
package com.dorvalia.wmcamera.base;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
}
