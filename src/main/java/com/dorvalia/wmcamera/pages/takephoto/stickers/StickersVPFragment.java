package com.dorvalia.wmcamera.pages.takephoto.stickers;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.widget.stickers.StickerView;

import holder.FragmentRefHolder;
import sticker.StickerPosition;
import sticker.StickerType;

/**
 * One page of the sticker pager over the camera preview. It shows the sticker of the StickerType
 * given as "key_sticker", in the corner the type names, or at "key_point" when one is given.
 */
public class StickersVPFragment extends Fragment {
    public StickerView sticker;
    /**
     * Where the user last dropped the sticker, or null while it sits in its corner.
     */
    public PointF stickerPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.frag_vp_stickers, container, false);
        StickerType type = (StickerType) requireArguments().getSerializable("key_sticker");
        stickerPosition = requireArguments().getParcelable("key_point");
        try {
            sticker = type.getClazz().getConstructor(android.content.Context.class).newInstance(requireContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getClazz(), e);
        }
        sticker.setPositionChangeListener(new FragmentRefHolder(this));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravityOf(type.getPosition()));
        root.addView(sticker, params);
        if (stickerPosition != null) {
            sticker.setX(stickerPosition.x);
            sticker.setY(stickerPosition.y);
        }
        return root;
    }

    private static int gravityOf(StickerPosition position) {
        switch (position) {
            case LEFT_TOP: return Gravity.START | Gravity.TOP;
            case RIGHT_TOP: return Gravity.END | Gravity.TOP;
            case RIGHT_BOTTOM: return Gravity.END | Gravity.BOTTOM;
            case TOP_HORIZONTAL: return Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            case BOTTOM_HORIZONTAL: return Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            default: return Gravity.START | Gravity.BOTTOM;
        }
    }
}
