/*
 * Wraps PictureSelector in one call that opens the gallery for a media type, loads its thumbnails
 * with Glide and hands the chosen items to a Kotlin lambda. The caller may add a crop engine and
 * adjust the selection model through config before the gallery starts.
 */
package com.dorrivik.sqtg.imageloader

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Opens PictureSelector's gallery (pictures by default); the chosen files reach onResult, a cancel
 * reaches nothing.
 */
object ImagePicker {

    @JvmStatic
    @JvmOverloads
    fun pick(
        act: Activity,
        mimeType: Int = SelectMimeType.ofImage(),
        crop: CropFileEngine? = null,
        config: (PictureSelectionModel) -> Unit = {},
        onResult: (ArrayList<LocalMedia>) -> Unit
    ) {
        // config runs on the model after both engines are set, so it can replace them; a null crop
        // leaves the picker without cropping.
        PictureSelector.create(act).openGallery(mimeType)
            .setImageEngine(GlideEngine)
            .setCropEngine(crop)
            .also(config)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) = onResult(result)

                override fun onCancel() {}
            })
    }

    private object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        /**
         * The sized variant makes Glide decode at maxWidth by maxHeight instead of the view's
         * measured size.
         */
        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)

        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }
}
