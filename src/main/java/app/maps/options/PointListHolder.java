/*
 * Abstract base over d_2 whose subclasses expose a list of points.
 */
package app.maps.options;

import com.bumptech.glide.d_2;

import java.util.ArrayList;

public abstract class PointListHolder extends d_2 {
    public abstract ArrayList getPoints();
}
