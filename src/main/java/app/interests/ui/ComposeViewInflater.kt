/*
 * Wraps ComposeViewBinding.inflate as a plain function type; the companion holds one shared
 * instance callers can reuse.
 */
package app.interests.ui

import android.view.LayoutInflater
import com.allevan.lorroren.databinding.ComposeViewBinding

class ComposeViewInflater : (LayoutInflater) -> ComposeViewBinding {
    override fun invoke(inflater: LayoutInflater): ComposeViewBinding =
        ComposeViewBinding.inflate(inflater)

    companion object {
        val INFLATER = ComposeViewInflater()
    }
}
