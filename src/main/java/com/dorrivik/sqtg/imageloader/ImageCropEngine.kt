package com.dorrivik.sqtg.imageloader

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop
import java.io.FileOutputStream

/**
 * Crops a picked picture to its centre square and answers the picker as a crop screen would
 * (uCrop 2.2.0's own screen is built on the support library, which this app does not have).
 * The picker hands a file Uri in its own cache as the destination.
 */
class ImageCropEngine : CropFileEngine {
    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int) {
        val resolver = fragment.requireContext().contentResolver
        val src = resolver.openInputStream(srcUri).use { BitmapFactory.decodeStream(it) }
        val size = minOf(src.width, src.height)
        val square = Bitmap.createBitmap(src, (src.width - size) / 2, (src.height - size) / 2, size, size)
        FileOutputStream(destinationUri.path).use { square.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, Intent()
            .putExtra(UCrop.EXTRA_OUTPUT_URI, destinationUri)
            .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size).putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size))
    }
}
