package com.allevan.lorroren.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** Shows a value as a black-on-white QR code (drawn by ZXing); an empty value shows nothing. */
class BarcodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /** The value the shown QR code encodes; empty while none is set. */
    var barcodeValue: String = ""
        private set

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setBarcodeValue(value: String) {
        barcodeValue = value
        setImageBitmap(if (value.isEmpty()) null else qrCode(value))
    }

    private companion object {
        const val QR_SIZE = 512

        fun qrCode(content: String): Bitmap {
            val matrix = QRCodeWriter().encode(
                content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"),
            )
            val pixels = IntArray(matrix.width * matrix.height) { i ->
                if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
            }
            return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        }
    }
}
