/*
 * Starts a platform drag-and-drop from a view on API 24 and later. It passes the TransferData clip
 * data and local state with no flags and returns the platform's result.
 */
package app.ui

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import dragdrop.ShadowBuilder
import dragdrop.TransferData

@RequiresApi(Build.VERSION_CODES.N)
internal object DragStarter {

    // View.startDragAndDrop
    fun startDrag(
        view: View,
        dragData: TransferData,
        shadowBuilder: ShadowBuilder
    ): Boolean {
        return view.startDragAndDrop(
            dragData.clipData,
            shadowBuilder,
            dragData.localState,
            0
        )
    }
}
