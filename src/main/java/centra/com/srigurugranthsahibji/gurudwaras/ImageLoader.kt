/*
 * Shows the image at one index of a URL list in an ImageView, with a ProgressBar that tracks the
 * load. Each call builds one Glide request. A RequestListener hears the outcome first and returns
 * false, so Glide still hands the result to the CustomTarget, which puts the drawable on the icon.
 * Both listener and target hide the progress bar, and on success or failure the icon is made
 * visible.
 */
package centra.com.srigurugranthsahibji.gurudwaras

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import centra.com.srigurugranthsahibji.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

class ImageLoader(private val context: Context) {

    /**
     * position must be a valid index into imageUrl, or the list lookup throws before any request
     * starts or the progress bar's later hiding can happen.
     */
    fun loadWithGlide(
        imageUrl: ArrayList<String>,
        progressBar: ProgressBar,
        icon: ImageView,
        position: Int
    ) {
        // The fallback drawable is shown when the loaded model is null, and the error drawable
        // when loading fails.
        val requestOptions = RequestOptions()
            .fallback(R.drawable.border)
            .error(R.drawable.error_toast)

        progressBar.visibility = View.VISIBLE

        // The request follows the lifecycle of the given context, so with an Activity it is paused
        // and cleared along with that Activity.
        Glide.with(context)
            .load(imageUrl[position])
            .apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(object : RequestListener<Drawable?> {

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    return false //False calls onLoadFailed in the resource class.
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    icon.visibility = View.VISIBLE
                    return false //False calls onResourceReady in the resource class.
                }
            })
            .into(object : CustomTarget<Drawable?>() {
                override fun onLoadStarted(placeholder: Drawable?) {
                    progressBar.visibility = View.VISIBLE
                    icon.setImageDrawable(placeholder)
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    progressBar.visibility = View.GONE
                    icon.setImageDrawable(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    progressBar.visibility = View.GONE
                    icon.visibility = View.VISIBLE
                    icon.setImageDrawable(errorDrawable)
                }

                // Runs when Glide clears the request; requestOptions sets no placeholder, so the
                // icon is left with no image.
                override fun onLoadCleared(placeholder: Drawable?) {
                    icon.setImageDrawable(placeholder)
                }
            })
    }
}
