/*
 * Reads motion attributes from an XML element into public fields, and can re-derive some of them
 * when the layout is mirrored. Two static tables are shared by every instance: F maps a direction
 * index to an (x, y) vector stored in k and l, and E maps a position index to a pair stored in h
 * and g. The constructor fills the fields once. c(boolean) rewrites the mirrored entries of both
 * tables, which changes them for all instances, and then recomputes h, g, k and l from the indexes
 * kept in fields a and b. Methods b and a copy the bounds of the view whose id is in e or f into a
 * rectangle the caller supplies.
 */
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import resources.Styleable;

public final class b_2 {
    /**
     * Direction vectors indexed by field b. Entries 4 and 5 are overwritten by c(boolean), so
     * their content depends on the last mirroring call.
     */
    public static final float[][] F = {new float[]{0.0f, -1.0f}, new float[]{0.0f, 1.0f}, new float[]{-1.0f, 0.0f}, new float[]{1.0f, 0.0f}, new float[]{-1.0f, 0.0f}, new float[]{1.0f, 0.0f}};
    /**
     * Position pairs indexed by field a and read as (h, g). Entries 5 and 6 are overwritten by
     * c(boolean).
     */
    public static final float[][] E = {new float[]{0.5f, 0.0f}, new float[]{0.0f, 0.5f}, new float[]{1.0f, 0.5f}, new float[]{0.5f, 1.0f}, new float[]{0.5f, 0.5f}, new float[]{0.0f, 0.5f}, new float[]{1.0f, 0.5f}};
    public float v;
    public int c;
    public int C;
    public int e;
    public int w;
    public final MotionLayout r;
    public int a;
    public float x;
    public float y;
    public float p;
    public float q;
    /**
     * Set to true only in the constructor, when the direction index is 6 or more; that is the case
     * in which k and l become NaN.
     */
    public boolean j = false;
    public float g = 0.5f;
    public float h = 0.5f;
    public boolean m = false;
    public float k = 0.0f;
    public float l = 1.0f;
    public final float[] n = new float[2];
    public final int[] o = new int[2];
    public int D = 0;
    public float z = 1.0f;
    public float A = Float.NaN;
    public float B = Float.NaN;
    /**
     * -1 marks an unset id. For e and f, methods b and a return null while the id is -1.
     */
    public int d = -1;
    public int f = -1;
    public int b = 0;
    public int i = -1;
    public float s = 4.0f;
    public float t = 1.2f;
    public boolean u = true;

    /**
     * Fields not named in the XML keep the defaults set here or at their declaration. Attributes
     * are applied in the order the TypedArray reports them.
     */
    public b_2(Context context, MotionLayout motionLayout, XmlResourceParser xmlResourceParser) {
        this.c = 0;
        this.w = 0;
        this.v = 1.0f;
        this.x = 10.0f;
        this.y = 10.0f;
        this.e = -1;
        this.C = 0;
        this.a = 0;
        this.r = motionLayout;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), Styleable.motionAttributes);
        int indexCount = obtainStyledAttributes.getIndexCount();
        // Only attributes present on the element are visited, and an index with no branch below is
        // skipped.
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 16) {
                this.d = obtainStyledAttributes.getResourceId(index, this.d);
            } else if (index == 17) {
                // The position index must lie in 0..6, the size of E, or the lookup throws
                // ArrayIndexOutOfBoundsException. Example: 2 selects (1.0, 0.5), so h = 1.0 and g
                // = 0.5.
                int positionIndex = obtainStyledAttributes.getInt(index, this.a);
                this.a = positionIndex;
                float[] position = E[positionIndex];
                this.h = position[0];
                this.g = position[1];
            } else if (index == 1) {
                int directionIndex = obtainStyledAttributes.getInt(index, this.b);
                this.b = directionIndex;
                // Indexes 0..5 select a vector from F; for example, 3 gives k = 1.0 and l = 0.0.
                // An index of 6 or more has no vector, so k and l become NaN and j is set, which
                // toString reports as rotation.
                if (directionIndex < 6) {
                    float[][] directions = F;
                    this.k = directions[directionIndex][0];
                    this.l = directions[directionIndex][1];
                } else {
                    this.l = Float.NaN;
                    this.k = Float.NaN;
                    this.j = true;
                }
            } else if (index == 6) {
                this.s = obtainStyledAttributes.getFloat(index, this.s);
            } else if (index == 5) {
                this.t = obtainStyledAttributes.getFloat(index, this.t);
            } else if (index == 7) {
                this.u = obtainStyledAttributes.getBoolean(index, this.u);
            } else if (index == 2) {
                this.v = obtainStyledAttributes.getFloat(index, this.v);
            } else if (index == 3) {
                this.x = obtainStyledAttributes.getFloat(index, this.x);
            } else if (index == 18) {
                this.e = obtainStyledAttributes.getResourceId(index, this.e);
            } else if (index == 9) {
                this.c = obtainStyledAttributes.getInt(index, this.c);
            } else if (index == 8) {
                this.w = obtainStyledAttributes.getInteger(index, 0);
            } else if (index == 4) {
                this.f = obtainStyledAttributes.getResourceId(index, 0);
            } else if (index == 10) {
                this.i = obtainStyledAttributes.getResourceId(index, this.i);
            } else if (index == 12) {
                this.y = obtainStyledAttributes.getFloat(index, this.y);
            } else if (index == 13) {
                this.z = obtainStyledAttributes.getFloat(index, this.z);
            } else if (index == 14) {
                this.A = obtainStyledAttributes.getFloat(index, this.A);
            } else if (index == 15) {
                this.B = obtainStyledAttributes.getFloat(index, this.B);
            } else if (index == 11) {
                this.C = obtainStyledAttributes.getInt(index, this.C);
            } else if (index == 0) {
                this.D = obtainStyledAttributes.getInt(index, this.D);
            }
        }
        // The TypedArray is released after the last read and must not be read after this call.
        obtainStyledAttributes.recycle();
    }

    /**
     * Finds the view whose id is in e among viewGroup's descendants and writes its left, top,
     * right and bottom, which are relative to that view's own parent, into rectF. It returns that
     * same object. When e is -1 or no such view exists, it returns null and leaves rectF
     * unchanged.
     */
    public final RectF b(ViewGroup viewGroup, RectF rectF) {
        View viewById;
        int i = this.e;
        if (i != -1 && (viewById = viewGroup.findViewById(i)) != null) {
            rectF.set(viewById.getLeft(), viewById.getTop(), viewById.getRight(), viewById.getBottom());
            return rectF;
        }
        return null;
    }

    /**
     * Same as b, but uses the id in f.
     */
    public final RectF a(ViewGroup viewGroup, RectF rectF) {
        View viewById;
        int i = this.f;
        if (i != -1 && (viewById = viewGroup.findViewById(i)) != null) {
            rectF.set(viewById.getLeft(), viewById.getTop(), viewById.getRight(), viewById.getBottom());
            return rectF;
        }
        return null;
    }

    /**
     * With mirrored true, F slots 4 and 5 take the vectors of slots 3 and 2, and E slots 5 and 6
     * take the pairs of slots 2 and 1. With false they get the opposite order back. Afterwards
     * each rewritten slot refers to the same array object as its source slot.
     */
    public final void c(boolean mirrored) {
        float[][] positions = E;
        float[][] directions = F;
        if (mirrored) {
            directions[4] = directions[3];
            directions[5] = directions[2];
            positions[5] = positions[2];
            positions[6] = positions[1];
        } else {
            directions[4] = directions[2];
            directions[5] = directions[3];
            positions[5] = positions[1];
            positions[6] = positions[2];
        }
        // Re-reads h and g so that a position index of 5 or 6 follows the swap. For example, a = 5
        // after c(true) gives h = 1.0 and g = 0.5.
        float[] position = positions[this.a];
        this.h = position[0];
        this.g = position[1];
        int i = this.b;
        // Direction indexes of 6 or more keep k and l as NaN.
        if (i >= 6) {
            return;
        }
        float[] direction = directions[i];
        this.k = direction[0];
        this.l = direction[1];
    }

    @Override
    public final String toString() {
        if (Float.isNaN(this.k)) {
            return "rotation";
        }
        return this.k + " , " + this.l;
    }
}
