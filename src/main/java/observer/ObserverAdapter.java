package observer;

import android.util.Log;

import com.blankj.utilcode.util.TimeUtils;
import com.dorvalia.wmcamera.util.BabyManager;

import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoVM;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import listener.DateCallback;

/**
 * Each method casts target to a different type, so only the methods matching the object passed to
 * the constructor may be called; any other throws ClassCastException. The splash screen also hands
 * it over only to carry its activity in target.
 */
public final class ObserverAdapter implements DateCallback, Observer<Object> {
    public final Object target;

    public ObserverAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onTimeSelected(long millis) {
        // Formats millis with the current date format setting.
        String formattedDate = TimeUtils.millis2String(millis, BabyManager.INSTANCE.getDateFormat());
        Log.d("JalvaZoActivity", "accept: " + formattedDate);
        ((JalvaZoActivity) target).stickerSubtitle2.setText(formattedDate);
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable error) {
        Log.d("TakePhotoVM", "onError: " + error.getLocalizedMessage());
    }

    @Override
    public final void onNext(Object value) {
        WeatherVO weatherVO = (WeatherVO) value;
        Log.d("TakePhotoVM", "onNext: " + ("读取磁盘缓存天气信息: " + weatherVO));
        ((TakePhotoVM) target).weather.setValue(weatherVO);
    }
}
