/*
 * Reads the CameraView control attributes from a styled attribute array into plain int fields,
 * once, when the object is built. Each attribute that the array does not set falls back to its
 * control's DEFAULT value, so every field holds a value. The array is only read here and is not
 * recycled here. For example, a layout with no flash attribute leaves flash equal to
 * Flash.DEFAULT.value().
 */
package com.otaliastudios.cameraview.controls;

import android.content.Context;
import android.content.res.TypedArray;

import com.otaliastudios.cameraview.R;

public final class ControlParser {
    public final int audio;
    public final int audioCodec;
    public final int engine;
    public final int facing;
    public final int flash;
    public final int grid;
    public final int hdr;
    public final int mode;
    public final int pictureFormat;
    public final int preview;
    public final int videoCodec;
    public final int whiteBalance;

    /**
     * getInteger returns the given fallback when an attribute is absent. If an attribute is
     * present but is not an integer, it throws UnsupportedOperationException.
     */
    public ControlParser(Context context, TypedArray array) {
        this.preview = array.getInteger(R.styleable.CameraView_cameraPreview, Preview.DEFAULT.value());
        // Facing is the only default that needs the context. That is why the constructor takes
        // one.
        this.facing = array.getInteger(R.styleable.CameraView_cameraFacing, Facing.DEFAULT(context).value());
        this.flash = array.getInteger(R.styleable.CameraView_cameraFlash, Flash.DEFAULT.value());
        this.grid = array.getInteger(R.styleable.CameraView_cameraGrid, Grid.DEFAULT.value());
        this.whiteBalance = array.getInteger(R.styleable.CameraView_cameraWhiteBalance, WhiteBalance.DEFAULT.value());
        this.mode = array.getInteger(R.styleable.CameraView_cameraMode, Mode.DEFAULT.value());
        this.hdr = array.getInteger(R.styleable.CameraView_cameraHdr, Hdr.DEFAULT.value());
        this.audio = array.getInteger(R.styleable.CameraView_cameraAudio, Audio.DEFAULT.value());
        this.videoCodec = array.getInteger(R.styleable.CameraView_cameraVideoCodec, VideoCodec.DEFAULT.value());
        this.audioCodec = array.getInteger(R.styleable.CameraView_cameraAudioCodec, AudioCodec.DEFAULT.value());
        this.engine = array.getInteger(R.styleable.CameraView_cameraEngine, Engine.DEFAULT.value());
        this.pictureFormat = array.getInteger(R.styleable.CameraView_cameraPictureFormat, PictureFormat.DEFAULT.value());
    }
}
