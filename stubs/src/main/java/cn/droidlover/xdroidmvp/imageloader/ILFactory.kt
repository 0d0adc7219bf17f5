// Stand-in for the XDroidMvp library's ILFactory: only what this app calls.
package cn.droidlover.xdroidmvp.imageloader

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Hands out the image loader, which loads through Glide.
 */
object ILFactory {

    private val loader = Loader()

    fun getLoader(): Loader = loader

    class Loader {
        /** Loads the picture at [url] into [target]. */
        fun loadNet(target: ImageView, url: String?) {
            Glide.with(target.context).load(url).into(target)
        }
    }
}
