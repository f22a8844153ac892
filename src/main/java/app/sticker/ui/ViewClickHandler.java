package app.sticker.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.v_2;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.R;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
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

import events.EditStickerEvent;

import app.gallery.MediaListController;

import org.greenrobot.eventbus.EventBus;

import playercontrols.AudioTrackAdapter;
import playercontrols.ControlViewLayoutManager;
import playercontrols.SettingViewHolder;
import playercontrols.TextTrackAdapter;

import popup.PopupDialog;

import app.splash.SplashView;

import tracks.ParametersTrackSelector;
import tracks.TrackParametersEditor;

/**
 * Click listener shared by several views; {@code actionId} selects what a click does
 * with {@code target}.
 */
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Each id expects a specific target type. A mismatched target throws ClassCastException on
     * click.
     */
    public final int actionId;
    public final Object target;

    public ViewClickHandler(Object target, int actionId)
    {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Shared loop counter for cases 10 and 12. It starts at 0 on every click.
        int index = 0;

        Object target = this.target;

        switch (actionId) {
            case 0:
                StickerListAdapter adapter = (StickerListAdapter) target;
                adapter.getClass();
                // The event is posted before the class lookup, so it fires even when only the
                // toast is shown.
                EventBus.getDefault().post(new EditStickerEvent());
                // selectedSticker must be set, or this throws NullPointerException. Matching uses
                // exact class equality, so subclasses fall through to the toast, and each new
                // editable sticker class needs its own branch. A fresh sticker is built from
                // adapter.context, which must be non-null.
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
                    Toast.makeText(adapter.context, "此模版暂不支持自定义", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                StickerSelectFragment fragment = (StickerSelectFragment) target;
                fragment.dismiss();
                // Stores the current time after dismissing, so each dismissal writes a new value.
                fragment.takePhotoVM.dismissTime.setValue(System.currentTimeMillis());
                break;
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
                ((SingleChoiceDialog) target).getClass();
                if (v_2.p(null))
                    throw null;
                break;
            case 9:
                StyledPlayerControlView styledPlayerControlView = (StyledPlayerControlView) target;
                styledPlayerControlView.getClass();
                break;
            case 10:
                AudioTrackAdapter audioAdapter = (AudioTrackAdapter) target;
                StyledPlayerControlView playerControlView = audioAdapter.controlView;
                ParametersTrackSelector trackSelector = playerControlView.o0;
                if (trackSelector != null) {
                    // Overrides for every listed audio renderer index are cleared on a copy of the
                    // current parameters, then written back in one setParameters call.
                    DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
                    parameters.getClass();
                    TrackParametersEditor builder = new TrackParametersEditor(parameters);
                    while (index < audioAdapter.rendererIndices.size()) {
                        builder.clearOverrides((Integer) audioAdapter.rendererIndices.get(index));
                        ++index;
                    }
                    // Re-read from the view and null-checked with getClass() before use.
                    trackSelector = playerControlView.o0;
                    trackSelector.getClass();
                    trackSelector.setParameters(builder);
                }
                // Runs whether or not a track selector exists. The label is set and the dialog
                // dismissed even when nothing was changed.
                playerControlView.j0.c[1] = playerControlView.getResources().getString(R.string.exo_track_selection_auto);
                playerControlView.l0.dismiss();
                break;
            case 11:
                SettingViewHolder holder = (SettingViewHolder) target;
                // Adapter positions 0 and 1 each pass a different member to d. Any other position
                // dismisses the dialog.
                if (holder.getAdapterPosition() == 0)
                    holder.controlView.d(holder.controlView.k0);
                else if (holder.getAdapterPosition() == 1)
                    holder.controlView.d(holder.controlView.q0);
                else
                    holder.controlView.l0.dismiss();
                break;
            case 12:
                TextTrackAdapter textAdapter = (TextTrackAdapter) target;
                StyledPlayerControlView playerControlView2 = textAdapter.controlView;
                ParametersTrackSelector trackSelector2 = playerControlView2.o0;
                if (trackSelector2 != null) {
                    DefaultTrackSelector.Parameters parameters2 = trackSelector2.getParameters();
                    parameters2.getClass();
                    TrackParametersEditor builder2 = new TrackParametersEditor(parameters2);
                    while (index < textAdapter.rendererIndices.size()) {
                        int intValue = (int) textAdapter.rendererIndices.get(index);
                        builder2.clearOverrides(intValue);
                        // Unlike the audio case, each text renderer is also disabled after its
                        // overrides are cleared. Here the dialog is dismissed only when a track
                        // selector exists.
                        builder2.setRendererDisabled(intValue, true);
                        ++index;
                    }
                    trackSelector2 = playerControlView2.o0;
                    trackSelector2.getClass();
                    trackSelector2.setParameters(builder2);
                    playerControlView2.l0.dismiss();
                }
                break;
            case 13:
                ControlViewLayoutManager layoutManager = (ControlViewLayoutManager) target;
                // Hide callbacks are reset on every click. Only the overflow show and hide view
                // ids also start an animator.
                layoutManager.resetHideCallbacks();
                if (view.getId() == R.id.exo_overflow_show) {
                    layoutManager.overflowShowAnimator.start();
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    layoutManager.overflowHideAnimator.start();
                }
                break;
            case 14:
                ((WeatherStickerNew0) target).edit();
                break;
            case 15:
                ((WeatherStickerNew1) target).edit();
                break;
            case 16:
                PopupDialog dialog = (PopupDialog) target;
                dialog.dismiss();
                break;
            case 17:
                // Disabled first, so further taps on this view cannot call finishWithResult again.
                view.setEnabled(false);
                SplashView splashView = (SplashView) target;
                splashView.finishWithResult(splashView.resultTimeout);
                break;
            case 18:
                MediaListActivity mediaListActivity = (MediaListActivity) target;
                // In multiple mode the click toggles multi-select through a new controller.
                // Otherwise it acts as back.
                if (mediaListActivity.isMultipleMode) {
                    new MediaListController(mediaListActivity).toggleMultiSelect();
                } else {
                    mediaListActivity.onBackPressed();
                }
                break;
            // Every id outside 0–18 lands here and expects a VideoPlayActivity, which finishes
            // with RESULT_OK.
            default:
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity) target;
                videoPlayActivity.setResult(Activity.RESULT_OK);
                videoPlayActivity.finish();
                break;
        }
    }
}
