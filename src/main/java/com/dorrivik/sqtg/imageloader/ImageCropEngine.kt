package com.dorrivik.sqtg.imageloader

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop

/**
 * Crops a picked picture in uCrop's screen, which answers the picker with the cropped file.
 */
class ImageCropEngine : CropFileEngine {
    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int) {
        // By name: UCrop.start() and getIntent() name the activity class, which is built on the support library.
        fragment.startActivityForResult(
            Intent().setClassName(fragment.requireContext(), "com.yalantis.ucrop.UCropActivity")
                .putExtra(UCrop.EXTRA_INPUT_URI, srcUri).putExtra(UCrop.EXTRA_OUTPUT_URI, destinationUri), requestCode
        )
    }
}
