package com.otaliastudios.cameraview.controls;

import android.content.Context;
import android.content.res.TypedArray;

import com.otaliastudios.cameraview.R$styleable;

public final class d_2 {
    public final int h;
    public final int j;
    public final int k;
    public final int b;
    public final int c;
    public final int d;
    public final int g;
    public final int f_3;
    public final int l;
    public final int a;
    public final int i;
    public final int e;

    /**
     * Each field takes the raw attribute integer, or the matching enum's DEFAULT value when the
     * attribute is not set. A set value is stored without checking that any constant has it.
     */
    public d_2(Context context, TypedArray array) {
        this.a = array.getInteger(R$styleable.CameraView_cameraPreview, l_2.DEFAULT.value());
        // Facing is the only default that needs the context, because it depends on which cameras
        // the device reports.
        this.b = array.getInteger(R$styleable.CameraView_cameraFacing, f.DEFAULT(context).value());
        this.c = array.getInteger(R$styleable.CameraView_cameraFlash, g_2.DEFAULT.value());
        this.d = array.getInteger(R$styleable.CameraView_cameraGrid, h_2.DEFAULT.value());
        this.e = array.getInteger(R$styleable.CameraView_cameraWhiteBalance, n_2.DEFAULT.value());
        this.f_3 = array.getInteger(R$styleable.CameraView_cameraMode, j_2.DEFAULT.value());
        this.g = array.getInteger(R$styleable.CameraView_cameraHdr, i_2.DEFAULT.value());
        this.h = array.getInteger(R$styleable.CameraView_cameraAudio, a_2.DEFAULT.value());
        this.i = array.getInteger(R$styleable.CameraView_cameraVideoCodec, m_2.DEFAULT.value());
        this.j = array.getInteger(R$styleable.CameraView_cameraAudioCodec, b_2.DEFAULT.value());
        this.k = array.getInteger(R$styleable.CameraView_cameraEngine, e_2.DEFAULT.value());
        this.l = array.getInteger(R$styleable.CameraView_cameraPictureFormat, k_2.DEFAULT.value());
    }
}
