/*
 * Builds the draw call for a border around a shape, using the border width J, the brush K and the
 * shape L held in the z_2 state. i derives a whole-pixel stroke width capped at half the smaller
 * side and asks the shape for an outline at the current size. It then gives drawScope.a a draw
 * action that matches the outline class: an offscreen bitmap for a path outline, a direct stroke
 * or a combined path for a rounded rectangle, and a PaintAction for a plain rectangle. The r_2
 * cache in state.I is created on first need and keeps the path, bitmap, canvas and draw scope
 * across calls.
 */
package app.render2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import app.render2.r_2;
import app.render2.t_2;
import app.render2.v_2;
import app.render2.w_2;
import app.render2.x_2;
import app.render2.y_2;
import app.render2.z_2;

import wr.l_2;

public final class ShapeBorderDrawer implements l_2 {
    public final z_2 $state;

    public ShapeBorderDrawer(z_2 state) {
        this.$state = state;
    }

    @Override
    public final Object i(Object o) {
        g1.f_2 drawScope = (g1.f_2) o;
        z_2 state = this.$state;
        float borderWidth = state.J;
        if (drawScope.getDensity() * borderWidth >= 0.0F && i1.f_2.b(drawScope.s.i()) > 0.0F) {
            float strokeWidth;
            // When w2.f_2.a reports J as equal to 0, the stroke is one pixel wide; otherwise J
            // times density is rounded up, so 1.5 at density 2.5 gives ceil(3.75) = 4.
            if (w2.f_2.a(state.J, 0.0F)) {
                strokeWidth = 1.0F;
            } else {
                float width = state.J;
                strokeWidth = (float) Math.ceil(drawScope.getDensity() * width);
            }
            float minDimension = i1.f_2.b(drawScope.s.i());
            float two = 2;
            // The stroke is capped at half the smaller side, rounded up: with the 4 above and a
            // smaller side of 6, the cap ceil(3) = 3 wins and halfStroke is 1.5.
            float stroke = Math.min(strokeWidth, (float) Math.ceil(minDimension / two));
            float halfStroke = stroke / two;
            // Two floats are packed into one long, with the x value in the high 32 bits and the y
            // value in the low 32; here both halves hold halfStroke.
            long topLeft = (long) Float.floatToRawIntBits(halfStroke) << 32 | Float.floatToRawIntBits(halfStroke) & 0xffffffffL;
            // The inset size is the full size minus one stroke, so 100 by 50 with stroke 3 gives
            // 97 by 47, packed with width high and height low.
            float insetWidth = Float.intBitsToFloat((int) (drawScope.s.i() >> 32)) - stroke;
            float insetHeight = Float.intBitsToFloat((int) (drawScope.s.i() & 0xffffffffL)) - stroke;
            long insetWidthBits = Float.floatToRawIntBits(insetWidth);
            long borderSize = Float.floatToRawIntBits(insetHeight) & 0xffffffffL | insetWidthBits << 32;
            float doubleStroke = stroke * two;
            // The border covers the whole area when twice its width exceeds the smaller side.
            boolean fillArea;
            // The stroke is a whole number capped at ceil(side / 2), so this holds only when half
            // the side is not whole and the cap is reached. A side of 5 gives stroke 3 and 6 > 5
            // fills, while a side of 6 caps at 3 and 6 > 6 does not.
            if (doubleStroke > i1.f_2.b(drawScope.s.i())) {
                fillArea = true;
            } else {
                fillArea = false;
            }
            // The outline is built from the size, the layout direction and the draw scope; an
            // outline of none of the three checked classes throws ir.l_2.
            j1.h0_2 outline = state.L.a(drawScope.s.i(), drawScope.s.getLayoutDirection(), drawScope);
            if (outline instanceof j1.h0_2.a_2) {
                // Generic outline: the border is rendered into a cached bitmap.
                a2.f_2 brush = state.K;
                j1.h0_2.a_2 genericOutline = (j1.h0_2.a_2) outline;
                j1.j0_2 outlinePath = genericOutline.a;
                if (fillArea) {
                    // A border that fills the shape is drawn through x_2 directly, and neither the
                    // cache nor a bitmap is touched.
                    return drawScope.a(new x_2(genericOutline, brush));
                }
                int config;
                j1.n_2 colorFilter;
                // A j1.t0_2 brush switches to config 1 and a j1.n_2 filter built from 5 and
                // j1.r_2.b(1.0F, s) of the brush; other brushes use config 0 and no filter.
                if (brush instanceof j1.t0_2) {
                    long color = j1.r_2.b(1.0F, ((j1.t0_2) brush).s);
                    colorFilter = new j1.n_2(5, color);
                    config = 1;
                } else {
                    config = 0;
                    colorFilter = null;
                }
                i1.c_2 bounds = outlinePath.getBounds();
                // The cache and its path are created once and then reused; reset clears the path
                // left from an earlier call before it is rebuilt.
                if (state.I == null) {
                    state.I = new r_2(0);
                }
                r_2 cache = state.I;
                xr.m_2.b(cache);
                j1.k_2 borderPath = cache.d;
                if (borderPath == null) {
                    borderPath = j1.m_2.a();
                    cache.d = borderPath;
                }
                borderPath.reset();
                j1.j0_2.a_2[] directions = j1.j0_2.a_2.$VALUES;
                borderPath.getClass();
                j1.j0_2.a_2[] directions1 = j1.j0_2.a_2.$VALUES;
                float left = bounds.a;
                float bottom = bounds.d;
                float right = bounds.c;
                float top = bounds.b;
                // Any NaN edge leads to a j1.m_2.b call with a message before the rectangle is
                // set.
                if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
                    j1.m_2.b("Invalid rectangle, make sure no value is NaN");
                }
                if (borderPath.b == null) {
                    borderPath.b = new RectF();
                }
                RectF rect = borderPath.b;
                xr.m_2.b(rect);
                rect.set(bounds.a, top, right, bottom);
                Path androidPath = borderPath.a;
                RectF pathRect = borderPath.b;
                xr.m_2.b(pathRect);
                // The path starts as the outline's bounding rectangle and is then combined with
                // the outline path through borderPath.p with operation 0.
                androidPath.addRect(pathRect, Path.Direction.CCW);
                borderPath.p(borderPath, outlinePath, 0);
                xr.e0_2 bitmapRef = new xr.e0_2<>();
                float boundsRight = bounds.c;
                float boundsTop = bounds.b;
                float boundsLeft = bounds.a;
                // Each side of the bitmap is the bounds' extent rounded up, so bounds from 10.2 to
                // 50.5 across give ceil(40.3) = 41; the size is packed with width high and height
                // low.
                int bitmapWidth = (int) (float) Math.ceil(boundsRight - boundsLeft);
                long bitmapSize = (int) (float) Math.ceil(bounds.d - boundsTop) & 0xffffffffL | (long) bitmapWidth << 32;
                r_2 bitmapCache = state.I;
                xr.m_2.b(bitmapCache);
                j1.g_2 imageBitmap = bitmapCache.a;
                j1.b_2 canvas = bitmapCache.b;
                j1.e0_2 currentConfig;
                if (imageBitmap != null) {
                    int configValue = imageBitmap.a();
                    currentConfig = new j1.e0_2(configValue);
                } else {
                    currentConfig = null;
                }
                int compatibleConfig;
                // An existing bitmap whose config value is 0 is always compatible; any other
                // config must equal the one chosen above, and having no bitmap counts as
                // incompatible.
                if (currentConfig == null || currentConfig.a != 0) {
                    j1.e0_2 existingConfig;
                    if (imageBitmap != null) {
                        int configValue = imageBitmap.a();
                        existingConfig = new j1.e0_2(configValue);
                    } else {
                        existingConfig = null;
                    }
                    if (existingConfig == null || config != existingConfig.a) {
                        compatibleConfig = 0;
                    } else {
                        compatibleConfig = 1;
                    }
                } else {
                    compatibleConfig = 1;
                }
                // The cached bitmap is reused while it is large enough and has a compatible config.
                reuseBitmap: {
                    if (imageBitmap != null) {
                        Bitmap bitmap = imageBitmap.a;
                        // Reuse is checked against the full draw size, while a replacement bitmap
                        // is sized from the outline bounds.
                        if (canvas != null && (!(Float.intBitsToFloat((int) (drawScope.s.i() >> 32)) > bitmap.getWidth())
                                && !(Float.intBitsToFloat((int) (drawScope.s.i() & 0xffffffffL)) > bitmap.getHeight()) && compatibleConfig != 0)) {
                            break reuseBitmap;
                        }
                    }
                    // The new bitmap and a new canvas over it both go into the cache, so later
                    // calls can reuse them.
                    imageBitmap = androidx.lifecycle.y0_2.d((int) (bitmapSize >> 32), (int) (bitmapSize & 0xffffffffL), config);
                    bitmapCache.a = imageBitmap;
                    Canvas emptyCanvas = j1.c_2.a;
                    canvas = new j1.b_2();
                    canvas.a = new Canvas(imageBitmap.a);
                    bitmapCache.b = canvas;
                }
                l1.a_2 cacheDrawScope = bitmapCache.c;
                // The offscreen draw scope is created once and kept in the cache.
                if (cacheDrawScope == null) {
                    cacheDrawScope = new l1.a_2();
                    bitmapCache.c = cacheDrawScope;
                }
                l1.a_2$b drawContext = cacheDrawScope.t;
                l1.a_2.a_3 drawParams = cacheDrawScope.s;
                long size = gd.a_2.h(bitmapSize);
                w2.l_2 layoutDirection = drawScope.s.getLayoutDirection();
                // The density, layout direction, canvas and size of the shared draw params are
                // saved here and put back after drawing, so the cached scope returns to its
                // earlier values.
                w2.c_2 previousDensity = drawParams.a;
                l1.d_2 bitmapScope = cacheDrawScope;
                w2.l_2 previousLayoutDirection = drawParams.b;
                j1.q_2 previousCanvas = drawParams.c;
                long previousSize = drawParams.d;
                drawParams.a = drawScope;
                drawParams.b = layoutDirection;
                drawParams.c = canvas;
                drawParams.d = size;
                canvas.c();
                l1.d_2.i1(bitmapScope, j1.r_2.b, size, 58);
                // Translating by minus the bounds' top-left moves the outline so that its bounds
                // start at the bitmap origin; bounds at (10, 20) shift by (-10, -20).
                float translateX = -boundsLeft;
                float translateY = -boundsTop;
                drawContext.a.f(translateX, translateY);
                try {
                    // The outline is first stroked at twice the border width, and then the path
                    // built above is drawn over it, scaled slightly about the center.
                    l1.d_2.K0(bitmapScope, genericOutline.a, brush, 0.0F, new l1.g_2(doubleStroke, 0.0F, 0, 0, 30), 52);
                    float scopeWidth = Float.intBitsToFloat((int) (bitmapScope.i() >> 32));
                    float one = 1;
                    // The scale grows each side by one pixel: a 40 by 20 scope gives 41/40 = 1.025
                    // and 21/20 = 1.05.
                    float scaleX = (scopeWidth + one) / Float.intBitsToFloat((int) (bitmapScope.i() >> 32));
                    float scaleY = (Float.intBitsToFloat((int) (bitmapScope.i() & 0xffffffffL)) + one)
                            / Float.intBitsToFloat((int) (bitmapScope.i() & 0xffffffffL));
                    long center = bitmapScope.b1();
                    long savedSize = drawContext.d();
                    drawContext.a().c();
                    try {
                        drawContext.a.e(scaleX, scaleY, center);
                        l1.d_2.K0(bitmapScope, borderPath, brush, 0.0F, null, 28);
                    } finally {
                        // The nested finally blocks undo the scale and then the translation, in
                        // reverse order, even if drawing throws.
                        drawContext.a().n();
                        drawContext.h(savedSize);
                    }
                } finally {
                    drawContext.a.f(-translateX, -translateY);
                }
                // Once the canvas call and the restored params are done, the bitmap is placed in
                // bitmapRef for the y_2 action, which also gets the bounds, the bitmap size and
                // the filter.
                canvas.n();
                drawParams.a = previousDensity;
                drawParams.b = previousLayoutDirection;
                drawParams.c = previousCanvas;
                drawParams.d = previousSize;
                imageBitmap.b();
                bitmapRef.s = imageBitmap;
                return drawScope.a(new y_2(bounds, bitmapRef, bitmapSize, colorFilter));
            }
            if (outline instanceof j1.h0_2.c_2) {
                // Rounded outline: simple rounded rects are stroked directly, others via a path.
                a2.f_2 brush = state.K;
                i1.d_2 roundRect = ((j1.h0_2.c_2) outline).a;
                // When i1.e_2.c accepts the rounded rectangle, v_2 draws it from its e_4 corner
                // radius and the stroke values computed above, without building a path.
                if (i1.e_2.c(roundRect)) {
                    long cornerRadius = roundRect.e_4;
                    l1.g_2 strokeStyle = new l1.g_2(stroke, 0.0F, 0, 0, 30);
                    return drawScope.a(new v_2(fillArea, brush, cornerRadius, halfStroke, stroke, topLeft, borderSize, strokeStyle));
                }
                if (state.I == null) {
                    state.I = new r_2(0);
                }
                r_2 cache = state.I;
                xr.m_2.b(cache);
                j1.k_2 borderPath = cache.d;
                if (borderPath == null) {
                    borderPath = j1.m_2.a();
                    cache.d = borderPath;
                }
                borderPath.reset();
                j1.j0_2.l(borderPath, roundRect);
                // Unless the border fills the shape, an inner rounded rectangle is combined with
                // the outer path. It is built from stroke, stroke, b() - stroke and a() - stroke,
                // which gives 4, 4, 96 and 36 for b() 100, a() 40 and stroke 4.
                if (!fillArea) {
                    j1.k_2 innerPath = j1.m_2.a();
                    float innerWidth = roundRect.b() - stroke;
                    float innerHeight = roundRect.a() - stroke;
                    // Each inner corner radius comes from t_2.a with the stroke and the matching
                    // outer radius; the constructor receives the bottom-right radius before the
                    // bottom-left one.
                    long topLeftRadius = t_2.a(stroke, roundRect.e_4);
                    long topRightRadius = t_2.a(stroke, roundRect.f);
                    long bottomLeftRadius = t_2.a(stroke, roundRect.h);
                    long bottomRightRadius = t_2.a(stroke, roundRect.g);
                    j1.j0_2.l(innerPath, new i1.d_2(stroke, stroke, innerWidth, innerHeight, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
                    borderPath.p(borderPath, innerPath, 0);
                }
                return drawScope.a(new w_2(borderPath, brush));
            }
            if (!(outline instanceof j1.h0_2.b_2)) {
                throw new ir.l_2();
            }
            a2.f_2 brush = state.K;
            // A filling border is drawn over the whole area with style l1.f_2.s. Otherwise the
            // inset rectangle is stroked so that the stroke's outer edge meets the area: stroke 3
            // on 100 by 50 runs from 1.5 to 98.5 and 1.5 to 48.5, covering 0 to 100 and 0 to 50.
            long rectTopLeft = fillArea ? 0L : topLeft;
            long rectSize = fillArea ? drawScope.s.i() : borderSize;
            a2.f_2 style = fillArea ? l1.f_2.s : new l1.g_2(stroke, 0.0F, 0, 0, 30);
            return drawScope.a(new PaintAction(brush, rectTopLeft, rectSize, style));
        }
        // A negative scaled width or a non-positive i1.f_2.b value for the size ends here, where
        // u.r0_2(1) is passed to drawScope.a instead.
        return drawScope.a(new u.r0_2(1));
    }
}
