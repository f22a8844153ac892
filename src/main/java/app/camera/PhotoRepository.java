package app.camera;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.manager.m_2;

import java.util.List;

/**
 * 照片数据类
 */
public enum PhotoRepository {
    /**
     * Each call builds a new source and pipeline; nothing is cached between calls.
     */
    INSTANCE;

    public t5.h_2<List<Uri>> getAppPhotos() {
        p5.a_2 photoSource = new p5.a_2(7);
        return new e7.d_2(photoSource, 1).d(d6.e_2.b).a(s5.b_2.a());
    }

    public t5.h_2<List<Uri>> readAlbum(Context context) {
        m_2 albumSource = new m_2(context, 2);
        // Same chain as getAppPhotos; only the source differs.
        return new e7.d_2(albumSource, 1).d(d6.e_2.b).a(s5.b_2.a());
    }
}
