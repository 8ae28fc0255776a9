/*
 * View helpers that play inflated animator sets, convert between dp, sp and pixels using the
 * system display density, tint outline shadows, and shrink or restore a view on touch.
 */
@file:JvmName("ViewUtils")

package app.content2

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.MotionEvent
import android.view.View

fun View.playAnimatorSet(rootTarget: View, animationResource: Int) {
    // Does nothing without a context, and an animator that isn't an AnimatorSet is inflated but
    // never started.
    this.context?.let {
        val animator = AnimatorInflater.loadAnimator(it, animationResource)
        if (animator is AnimatorSet) {
            animator.setTarget(rootTarget)
            animator.start()
        }
    }
}
fun Number.dpToPx(): Int {
    // Uses the system density rather than the view's, so 16 dp at density 2.75 gives 44.0,
    // truncated to 44.
    return (this.toFloat() * Resources.getSystem().displayMetrics.density).toInt()
}
fun Number.pxToDp(): Float {
        return this.toFloat() / Resources.getSystem().displayMetrics.density
}
fun Number.spToPx(): Float {
        return this.toFloat() * Resources.getSystem().displayMetrics.scaledDensity
}
@SuppressLint("NewApi")
fun View.setShadowColor(color: Int){
    // Shadow colors are applied fully opaque
    val color_ = color or 0xFF000000.toInt()
    // For example, 0x336699 becomes 0xFF336699.
    outlineSpotShadowColor = color_
    outlineAmbientShadowColor = color_
}
/**
 * A down event shrinks the view and an up or cancel event restores it, while other actions such as
 * move are ignored.
 */
fun animatePress(target: View, motionEvent: MotionEvent) {
    when (motionEvent.action) {
        MotionEvent.ACTION_DOWN -> {
            target.playAnimatorSet(target, com.allevan.pax.R.animator.reduce_size)
        }
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
            target.playAnimatorSet(target, com.allevan.pax.R.animator.regain_size)
        }
    }
}
