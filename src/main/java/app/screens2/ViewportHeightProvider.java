package app.screens2;

import android.content.res.Resources;

import functions.Supplier;

import reflect.KPropertyRef;

/**
 * Computes a pixel size from the owner's sheet frame fraction and the display's width.
 */
public final class ViewportHeightProvider implements Supplier {
    public final StateOwner owner;

    public ViewportHeightProvider(StateOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object create() {
        KPropertyRef<Object>[] properties = StateOwner.PROPERTIES;
        float screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // The result is (frameSize - 0.15) times the width, truncated toward zero: a frame size of
        // 0.9 on a 1080-pixel display gives 0.75 * 1080 = 810. A frame size below 0.15 gives a
        // negative result.
        return (int) ((owner.getLayoutState().sheet.frame.getFrameSize() - 0.15F) * screenWidth);
    }
}
