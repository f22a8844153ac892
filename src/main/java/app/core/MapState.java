package app.core;

import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.pages.takephoto.stickers.StickersVPFragment;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Kind 3 (StickerVPAdapter.updateFragment): once the pager's delay has run, hands the weather
 * (or the location-only WeatherVO) to the sticker of one page. The kept-out map JS bridge
 * (app.map.MapJsBridge) holds the same class as its map state, a role not written here.
 */
public final class MapState implements Observer<Long> {
    public final Object target;
    public final Object value;
    public final int kind;

    public MapState(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Long tick) {
        StickersVPFragment frag = (StickersVPFragment) target;
        // A page not created yet, or no weather nor location yet: nothing to show.
        if (frag.sticker != null && value != null) {
            frag.sticker.setData((WeatherVO) value);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
