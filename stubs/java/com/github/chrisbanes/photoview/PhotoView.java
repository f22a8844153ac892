// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no Maven registry here serves. The app
// uses it only as the ImageView that shows a gallery photo, so it is a plain ImageView.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
