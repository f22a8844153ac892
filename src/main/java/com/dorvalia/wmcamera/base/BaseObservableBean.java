/*
 * Adds no members to BaseObservable, so subclasses get only its property-change support.
 */
package com.dorvalia.wmcamera.base;

import androidx.databinding.BaseObservable;

public class BaseObservableBean extends BaseObservable {
}
