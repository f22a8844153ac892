package sheet;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Posted by BaseBottomSheet once the sheet is laid out: opens the sheet at peekHeight pixels.
 */
public final class BottomSheetPostTask implements Runnable {
    private final int peekHeight;
    private final View bottomSheet;

    /**
     * sheet and view are the fragment and its content; only the sheet container is changed.
     */
    public BottomSheetPostTask(DialogFragment sheet, View view, int peekHeight, View bottomSheet) {
        this.peekHeight = peekHeight;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void run() {
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight(peekHeight);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
