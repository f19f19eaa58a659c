/*
 * Dispatches clicks on the OCR inventory screen by an integer action code, and every branch casts
 * target to InventoryAreaOcrActivity. Code 0 starts the OCR job. Code 1 writes the bitmap held in
 * the view's tag to a cache JPEG and opens it. Codes 2 and 3 flip a Boolean kept in the view's tag
 * and push the new state into the activity's adapter, so that tag holds the toggle's only state.
 */
package com.peldato.pplus2.ocr.inventory.activity

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.cloud.FileUtils
import com.peldato.pplus2.migrated.R
import java.io.File
import java.io.FileOutputStream

/**
 * action selects the branch in onClick; codes outside 0 to 3 make a click do nothing.
 */
class ActionClickListener(
    private val action: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> (target as InventoryAreaOcrActivity).launchOcrJob()
            1 -> {
                (view.tag as Bitmap?)?.let { bitmap ->
                    val context: Context = target as InventoryAreaOcrActivity
                    try {
                        val cacheDir = context.cacheDir
                        // The file name is fixed, so each click overwrites the image written by
                        // the previous one.
                        val imageFile = File(cacheDir, "temp_image.jpg")
                        // use closes the stream even if compress throws, and the flush runs before
                        // the file is handed to the opener.
                        FileOutputStream(imageFile).use { fos ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                            fos.flush()
                        }
                        FileUtils.openFile(context, imageFile)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            2 -> {
                // The color is read from the tag before it is flipped: true (filter on) gives
                // gray33 for the new off state, and false gives red for the new on state.
                val colorRes = if (view.tag == true) R.color.gray33 else R.color.red_button_color
                val filterColor = (target as InventoryAreaOcrActivity).getColor(colorRes)
                target.binding.ivErrorToggle.setColorFilter(filterColor)
                // The tag must already hold a Boolean, because the cast fails on null.
                view.tag = !(view.tag as Boolean)
                val adapter = target.adapter
                val showOutOfStock = view.tag == true
                // The list is filtered again with the current search query, so the toggle never
                // clears the search text.
                adapter.filter(target.searchQuery, showOutOfStock)
            }

            3 -> {
                val colorRes = if (view.tag == true) R.color.gray33 else R.color.colorPrimary
                // As in action 2, the icon and tint are picked from the old state, since the tag
                // is only flipped further down.
                val drawableRes = if (view.tag == true) R.drawable.ic_baseline_image_not_supported else R.drawable.ic_image_gray
                (target as InventoryAreaOcrActivity).binding.ivShowMappedImage.setImageResource(drawableRes)

                val imageTint = target.getColor(colorRes)
                target.binding.ivShowMappedImage.setColorFilter(imageTint)

                view.tag = !(view.tag as Boolean)
                val adapter = target.adapter
                adapter.showImages = view.tag == true
                // Rebinds every row so that the changed showImages setting reaches the rows
                // already on screen.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
