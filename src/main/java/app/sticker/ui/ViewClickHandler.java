/*
 * Routes clicks from many screens through one listener. The constructor stores a target object and
 * an integer action id, and onClick casts the target to the type that id expects and acts on it.
 * The ids cover editing the selected sticker in a list, closing the sticker picker and recording
 * when it closed, and editing a particular sticker view. Others close a web page, dismiss a
 * dialog, finish the splash screen, or handle the media list's back or multi-select button. A
 * mismatched id and target throws ClassCastException only at click time, not at construction.
 */
package app.sticker.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.dorvalia.wmcamera.pages.media.MediaListActivity;
import com.dorvalia.wmcamera.pages.media.VideoPlayActivity;
import com.dorvalia.wmcamera.pages.takephoto.stickers.select.StickerSelectFragment;
import com.dorvalia.wmcamera.pages.webview.WebViewActivity;
import com.dorvalia.wmcamera.widget.dialog.AgreeAgainDialog;
import com.dorvalia.wmcamera.widget.dialog.SingleChoiceDialog;
import com.dorvalia.wmcamera.widget.stickers.baby.BabySticker0;
import com.dorvalia.wmcamera.widget.stickers.baby.BabySticker1;
import com.dorvalia.wmcamera.widget.stickers.baby.BabySticker2;
import com.dorvalia.wmcamera.widget.stickers.baby.BabySticker3;
import com.dorvalia.wmcamera.widget.stickers.mood.MoodSticker0;
import com.dorvalia.wmcamera.widget.stickers.mood.MoodSticker2;
import com.dorvalia.wmcamera.widget.stickers.mood.MoodSticker3;
import com.dorvalia.wmcamera.widget.stickers.mood.MoodStickerNew0;
import com.dorvalia.wmcamera.widget.stickers.mood.MoodStickerNew1;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker0;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker1;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker10;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker2;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker3;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker4;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker5;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker7;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker8;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker9;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectStickerDK1;
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker0;
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker1;
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker2;
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker3;
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker4;
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker5;
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherSticker2;
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherStickerNew0;
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherStickerNew1;

import event.EditStickerEvent;

import app.gallery.MediaListController;

import org.greenrobot.eventbus.EventBus;

import app.splash.SplashView;


/**
 * Click listener shared by several views; {@code actionId} selects what a click does
 * with {@code target}.
 */
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Ids 0 to 8, 14, 15, 17 and 18 have their own cases, and any
     * other value runs the default branch.
     */
    public final int actionId;
    /**
     * Held for as long as the listener exists, and its runtime type must match the cast in the
     * branch that actionId selects.
     */
    public final Object target;

    public ViewClickHandler(Object target, int actionId)
    {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                // Case 0 is the id StickerListAdapter.convert uses. It works from the adapter's
                // selectedSticker and context, not from the row that was clicked, so
                // selectedSticker must already be set.
                StickerListAdapter adapter = (StickerListAdapter) target;
                adapter.getClass();
                // The event is posted before the class check, so subscribers receive it even when
                // the sticker type is unsupported and only the toast follows.
                EventBus.getDefault().post(new EditStickerEvent());
                // Matching uses Class.equals on getClazz(), so only these exact classes are
                // editable and a subclass of any of them falls through to the toast. Each match
                // builds a new sticker view with the adapter's context and calls edit() on that
                // new instance.
                if (adapter.selectedSticker.getClazz().equals(MoodSticker0.class)) {
                    new MoodSticker0(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(MoodSticker3.class)) {
                    new MoodSticker3(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(MoodSticker2.class)) {
                    new MoodSticker2(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(MoodStickerNew0.class)) {
                    new MoodStickerNew0(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(MoodStickerNew1.class)) {
                    new MoodStickerNew1(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(BabySticker0.class)) {
                    new BabySticker0(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(BabySticker1.class)) {
                    new BabySticker1(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(BabySticker2.class)) {
                    new BabySticker2(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(BabySticker3.class)) {
                    new BabySticker3(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(ProjectSticker2.class)) {
                    new ProjectSticker2(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(ProjectSticker0.class)) {
                    new ProjectSticker0(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(ProjectSticker1.class)) {
                    new ProjectSticker1(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(ProjectSticker3.class)) {
                    new ProjectSticker3(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(ProjectSticker4.class)) {
                    new ProjectSticker4(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(ProjectSticker5.class)) {
                    new ProjectSticker5(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(ProjectStickerDK1.class)) {
                    new ProjectStickerDK1(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(ProjectSticker7.class)) {
                    new ProjectSticker7(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(ProjectSticker8.class)) {
                    new ProjectSticker8(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(ProjectSticker9.class)) {
                    new ProjectSticker9(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(ProjectSticker10.class)) {
                    new ProjectSticker10(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(WeatherSticker2.class)) {
                    new WeatherSticker2(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(WeatherStickerNew1.class)) {
                    new WeatherStickerNew1(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(WeatherStickerNew0.class)) {
                    new WeatherStickerNew0(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(SportSticker0.class)) {
                    new SportSticker0(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(SportSticker1.class)) {
                    new SportSticker1(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(SportSticker2.class)) {
                    new SportSticker2(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(SportSticker3.class)) {
                    new SportSticker3(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(SportSticker4.class)) {
                    new SportSticker4(adapter.context).edit();
                } else if (adapter.selectedSticker.getClazz().equals(SportSticker5.class)) {
                    new SportSticker5(adapter.context).edit();
                } else {
                    // Reached for any sticker class that has no branch above; the toast uses the
                    // adapter's context.
                    Toast.makeText(adapter.context, "此模版暂不支持自定义", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                // Case 1 dismisses the sticker picker first, then stores the current wall-clock
                // time in milliseconds in the view model's stickerDismissTime.
                StickerSelectFragment fragment = (StickerSelectFragment) target;
                fragment.dismiss();
                fragment.takePhotoVM.stickerDismissTime.setValue(System.currentTimeMillis());
                break;
            // Cases 2 to 5, 14 and 15 call edit() on the sticker view passed as target, unlike
            // case 0, which builds a new instance for each click.
            case 2:
                ((BabySticker0) target).edit();
                break;
            case 3:
                ((BabySticker1) target).edit();
                break;
            case 4:
                ((BabySticker2) target).edit();
                break;
            case 5:
                ((BabySticker3) target).edit();
                break;
            case 6:
                ((WebViewActivity) target).finish();
                break;
            case 7:
                ((AgreeAgainDialog) target).getClass();
                break;
            case 8:
                // The dialog is not cancelable, so its confirm button is the only way to close it.
                ((SingleChoiceDialog) target).dismiss();
                break;
            // Ids 9 to 13 and 16 have no case of their own and fall through to the default branch.
            case 14:
                ((WeatherStickerNew0) target).edit();
                break;
            case 15:
                ((WeatherStickerNew1) target).edit();
                break;
            case 17:
                // A disabled view no longer receives clicks, so disabling it first stops a second
                // quick tap from finishing the splash view twice.
                view.setEnabled(false);
                SplashView splashView = (SplashView) target;
                // The result handed over is the splash view's own resultTimeout field.
                splashView.finishWithResult(splashView.resultTimeout);
                break;
            case 18:
                MediaListActivity mediaListActivity = (MediaListActivity) target;
                // In multiple mode the click toggles multi-select through the screen's controller.
                // Otherwise it acts as back.
                if (mediaListActivity.isMultipleMode) {
                    // getBinding() must already return a bound layout whose click proxy is set, or
                    // this call fails.
                    mediaListActivity.getBinding().getClickProxy().toggleMultiSelect();
                } else {
                    mediaListActivity.onBackPressed();
                }
                break;
            // Every other id lands here and expects a VideoPlayActivity, which finishes
            // with RESULT_OK.
            default:
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity) target;
                // The result is set before finish so that it is the one delivered to the activity
                // that started this screen.
                videoPlayActivity.setResult(Activity.RESULT_OK);
                videoPlayActivity.finish();
                break;
        }
    }
}
