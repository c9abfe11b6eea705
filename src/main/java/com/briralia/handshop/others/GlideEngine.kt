/*
 * Adapts Glide to the Matisse image-engine interface, so the picker loads its pictures through
 * Glide. Thumbnails are decoded as still bitmaps and centre-cropped to a square. Full images are
 * fitted inside the requested size, and GIFs are decoded as animations.
 */
package com.briralia.handshop.others

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zhihu.matisse.engine.ImageEngine

/** Matisse image engine backed by Glide. */
class GlideEngine : ImageEngine {
    override fun loadThumbnail(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri) {
        // asBitmap keeps animated files still in the grid, and override(resize, resize) asks for a
        // square with sides of resize pixels.
        Glide.with(context).asBitmap().load(uri).placeholder(placeholder).override(resize, resize).centerCrop().into(imageView)
    }

    override fun loadGifThumbnail(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri) {
        loadThumbnail(context, resize, placeholder, imageView, uri)
    }

    override fun loadImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
        Glide.with(context).load(uri).override(resizeX, resizeY).fitCenter().into(imageView)
    }

    override fun loadGifImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
        Glide.with(context).asGif().load(uri).override(resizeX, resizeY).fitCenter().into(imageView)
    }

    override fun supportAnimatedGif(): Boolean = true
}
