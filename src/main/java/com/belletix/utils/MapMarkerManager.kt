/*
 * Builds and caches map marker bitmaps for each MarkerType in one shared BitmapCache, keyed by the
 * type name plus the marker width. getCachedBitmap routes by type. Safehouse and plain parcel
 * markers come in left and right variants, both drawn and cached together, with the variant picked
 * by the parity of a numeric id. Parcels with a known box image get their own fixed keys. User
 * avatars are only looked up here and are stored later by addAvatarToCache.
 * createAvatarBitmapDescriptor loads and composites the avatar on a cache miss, then trims
 * transparent borders with cropAlpha before wrapping the bitmap for the map.
 */
package com.belletix.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.model.api.ResponseParcel
import co.uk.cyvenor.snatch.util.Utils

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.belletix.modules.map.view.MapViewController
import com.belletix.modules.map.view.MapViewController.MarkerType
import com.belletix.utils.avatar.UserAvatarHelper
import com.belletix.vectors.MapStyleKit

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.Arrays
import java.util.Random
import java.util.regex.Pattern

import timber.log.Timber

object MapMarkerManager {

    private const val DEFAULT_IMAGE: Int = -0x19f7
    private const val DEFAULT_AVATAR_SIZE = 110f
    private const val DEFAULT_MARKER_ID: String = "0"
    private const val KEY_LEFT: String = "_left"
    private const val KEY_RIGHT: String = "_right"
    /**
     * Every lookup and store in this object goes through this one cache, and clearCache empties
     * it.
     */
    private val mMarkerCache = BitmapCache()

    fun getCachedBitmap(type: MarkerType, imageSize: PointF): Bitmap? {
        return getCachedBitmap(type, imageSize, DEFAULT_IMAGE, null, DEFAULT_MARKER_ID)
    }

    fun getCachedBitmap(type: MarkerType, imageSize: PointF, parcel: ResponseParcel?): Bitmap? {
        return getCachedBitmap(type, imageSize, DEFAULT_IMAGE, parcel, DEFAULT_MARKER_ID)
    }


    fun getCachedBitmap(type: MarkerType, imageSize: PointF, markerId: String): Bitmap? {
        return getCachedBitmap(type, imageSize, DEFAULT_IMAGE, null, markerId)
    }

    /**
     * Returns null for USER on a cache miss, which tells createAvatarBitmapDescriptor to build the
     * avatar. The other types draw a bitmap on a miss. The key starts as the type name plus
     * imageSize.x, so a width of 48f gives SAFEHOUSE48.0.
     */
    internal fun getCachedBitmap(type: MarkerType, imageSize: PointF, pulseColor: Int = DEFAULT_IMAGE, parcel: ResponseParcel?,
                                 markerId: String): Bitmap? {
        var image: Bitmap? = null
        var keyString = type.name + imageSize.x

        when (type) {
            MarkerType.SAFEHOUSE -> {
                // A markerId of "house12" yields 12, which is even, so for a width of 48f the
                // lookup key becomes SAFEHOUSE48.0_left.
                val markerIdInt = getMarkerIdInt(markerId)
                val keyStringDirection = getKeyDirection(keyString, markerIdInt)
                image = mMarkerCache.getBitmapFromMemCache(keyStringDirection)
                if (image != null) {
                    Timber.d("Reusing a randomized cached marker for key: %s", keyStringDirection)
                    return image
                } else {
                    // Draws and caches both directions. Its parity rule matches getKeyDirection,
                    // so the returned image is the one the key above names.
                    image = getSafehouseBitmap(markerIdInt, keyString, imageSize)
                }
            }
            MarkerType.PARCEL -> {
                image = createAndCacheParcelImage(keyString, imageSize, parcel)
            }
            MarkerType.USER -> {

                // The pulse color is part of the key, so each color keeps its own avatar.
                // addAvatarToCache builds the same key.
                keyString = keyString + "_" + pulseColor

                image = mMarkerCache.getBitmapFromMemCache(keyString)
                if (image != null) {
                    Timber.d("Reusing a cached marker for key: %s", keyString)
                    return image
                }
            }
            else -> {
                // No lookup is made here, so each call picks a fresh random direction and stores
                // it under the key without a direction suffix.
                image = randomChooseParcel(imageSize)
                mMarkerCache.addBitmapToMemoryCache(keyString, image)
            }
        }

        Timber.d("Created a cached marker for key: %s", keyString)
        return image
    }

    private fun createAndCacheParcelImage(key: String, imageSize: PointF, parcel: ResponseParcel?): Bitmap? {

        var image: Bitmap? = null
        if(parcel != null) {

            // Known box images bypass the left/right logic and get one cached bitmap per key
            // suffix. Any other value, or a null parcel, falls through to the orange parcel path
            // below.
            if(parcel.getBoxImage() == "marmite") {
                var keyStringMarmite = key + "_marmite"

                image = mMarkerCache.getBitmapFromMemCache(keyStringMarmite)
                if (image != null) {
                    Timber.d("Reusing a cached marker for key: %s", keyStringMarmite)
                } else {
                    image = MapStyleKit.imageOfMarmiteIcon(imageSize)
                    mMarkerCache.addBitmapToMemoryCache(keyStringMarmite, image)
                }
                return image
            }
            else if(parcel.getBoxImage() == "safe") {
                var keyStringSafe = key + "_safe"

                image = mMarkerCache.getBitmapFromMemCache(keyStringSafe)
                if (image != null) {
                    Timber.d("Reusing a cached marker for key: %s", keyStringSafe)
                } else {
                    image = MapStyleKit.imageOfSafe(imageSize)
                    mMarkerCache.addBitmapToMemoryCache(keyStringSafe, image)
                }
                return image
            }
            else if(parcel.getBoxImage() == "rp1egg") {
                var keyStringEgg = key + "_rp1egg"

                image = mMarkerCache.getBitmapFromMemCache(keyStringEgg)
                if (image != null) {
                    Timber.d("Reusing a cached marker for key: %s", keyStringEgg)
                } else {
                    // Scales the caller's PointF in place. A width of 40 becomes 50, and the
                    // height becomes 50*128/110, about 58.2. The cache key still carries the
                    // original width.
                    imageSize.x = imageSize.x * 1.25f
                    imageSize.y = imageSize.x * 128 / 110
                    image = MapStyleKit.imageOfEggIcon(imageSize)
                    mMarkerCache.addBitmapToMemoryCache(keyStringEgg, image)
                }
                return image
            }
            else if(parcel.getBoxImage() == "rp1arcade") {
                var keyStringArcade = key + "_rp1arcade"

                image = mMarkerCache.getBitmapFromMemCache(keyStringArcade)
                if (image != null) {
                    Timber.d("Reusing a cached marker for key: %s", keyStringArcade)
                } else {
                    // Only the height changes, again on the caller's PointF: a width of 50 gives
                    // 50*934/506, about 92.3.
                    imageSize.y =  imageSize.x * 934 / 506
                    image = MapStyleKit.imageOfArcadeIcon(imageSize)
                    mMarkerCache.addBitmapToMemoryCache(keyStringArcade, image)
                }
                return image
            }

        }

        var keyNoDirection = key

        // A directed entry is only looked up here. A null parcel or null id makes getKeyDirection
        // choose the right variant.
        if (key.toLowerCase().contains(MarkerType.PARCEL.toString())) {
            var parcelID: Int? = if (parcel != null) parcel.id?.toInt() else null
            var keyStringDirection = getKeyDirection(key, parcelID)

            image = mMarkerCache.getBitmapFromMemCache(keyStringDirection)

            if (image != null) {
                Timber.d("Reusing a randomized cached marker for key: %s", keyStringDirection)
                return image
            }
        }


        // Falls back to the key without a direction suffix, the form the non-parcel branch of
        // getCachedBitmap stores under.
        image = mMarkerCache.getBitmapFromMemCache(keyNoDirection)
        if (image != null) {
            Timber.d("Reusing a cached marker for key: %s", keyNoDirection)
        } else {
            // On a miss both directions are drawn and cached. An odd parcel id, such as 7, or a
            // null parcel returns the right image, and an even id returns the left.
            image = MapStyleKit.imageOfOrangeParcel(imageSize)
            var keyStringLeft = keyNoDirection + KEY_LEFT
            mMarkerCache.addBitmapToMemoryCache(keyStringLeft, image)
            val imageRight = MapStyleKit.imageOfOrangeParcelRight(imageSize)
            var keyStringRight = keyNoDirection + KEY_RIGHT
            mMarkerCache.addBitmapToMemoryCache(keyStringRight, imageRight)
            if(parcel != null) {

                val id = parcel.id

                if ((id.toInt() % 2) != 0)    {   image = imageRight   }
            } else {
                image = imageRight
            }
        }
        return image
    }

    /**
     * Must build the same key as the USER branch of getCachedBitmap, or cached avatars would never
     * be found.
     */
    internal fun addAvatarToCache(bitmap: Bitmap, imageSize: PointF, pulseColor: Int = DEFAULT_IMAGE) {
        val keyStringColor = MarkerType.USER.name+imageSize.x+"_" + pulseColor
        mMarkerCache.addBitmapToMemoryCache(keyStringColor, bitmap)
    }

    fun clearCache() {
        mMarkerCache.clearCache()
    }

    /**
     * Emits a marker icon for the current user's avatar with the given pulse color, taken from the
     * cache when possible.
     */
    fun createAvatarBitmapDescriptor(pulseColor: Int): Single<BitmapDescriptor> {
        return Single.create { subscriber ->
            val theApp = SnatchApplication.getInstance()
            val ctx = theApp.baseContext

            val size = Utils.convertDpToPixel(DEFAULT_AVATAR_SIZE, ctx)
            val margin = Utils.convertDpToPixel(3f, ctx)
            // With a size of 330 px and a margin of 9 px, the avatar is requested at 312 px. Drawn
            // at (margin, margin), it leaves a 9 px border on each side.
            val sizeWithoutMargin = size - 2 * margin
            val sizePoint = PointF(size, size)
            // cached avatar for this color, if any
            val bitmapCached = MapMarkerManager.getCachedBitmap(MapViewController.MarkerType.USER, sizePoint, pulseColor, null, DEFAULT_MARKER_ID)

            if (bitmapCached == null) {
                // Only a cache miss loads the avatar, on the io scheduler. If the avatar source
                // emits an error, it is passed on to this Single.
                UserAvatarHelper.getInstance().getUserAvatar(ctx,
                        SnatchApplication.getInstance().getUser_2().userID,
                        UserAvatarHelper.getInstance().thisUsersAvatarItems,
                        sizeWithoutMargin.toInt(), false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({ bitmap ->
                            val combinedBitmap = Bitmap.createBitmap(size.toInt(), size.toInt(), Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(combinedBitmap)
                            val paint = Paint()
                            paint.isAntiAlias = true

                            var row = margin
                            var col = margin
                            canvas.drawBitmap(bitmap, row, col, null)

                            // The uncropped composite is cached, so cropAlpha runs again on every
                            // cache hit below.
                            MapMarkerManager.addAvatarToCache(combinedBitmap, sizePoint, pulseColor)

                            val icon = BitmapDescriptorFactory.fromBitmap(MapMarkerManager.cropAlpha(combinedBitmap))
                            subscriber.onSuccess(icon)
                        }, { error -> subscriber.onError(error) })
            } else {
                // send cached avatar
                val icon = BitmapDescriptorFactory.fromBitmap(MapMarkerManager.cropAlpha(bitmapCached))
                subscriber.onSuccess(icon)
            }
        }
    }

    /**
     * Reached only by marker types without their own branch, and each call draws a new bitmap.
     */
    private fun randomChooseParcel(imageSize: PointF): Bitmap {
        return if (Random().nextInt(2) == 0)
            MapStyleKit.imageOfOrangeParcel(imageSize)
        else
            MapStyleKit.imageOfOrangeParcelRight(imageSize)
    }

    private fun getSafehouseBitmap(positionInt: Int, keyString: String, imageSize: PointF): Bitmap{

        val imageLeft = MapStyleKit.imageOfSafehouseIcon(imageSize)
        var keyStringLeft = keyString+KEY_LEFT
        mMarkerCache.addBitmapToMemoryCache(keyStringLeft, imageLeft)

        val imageRight = MapStyleKit.imageOfSafehouseIconRight(imageSize)
        var keyStringRight = keyString+KEY_RIGHT
        mMarkerCache.addBitmapToMemoryCache(keyStringRight, imageRight)

        // Even ids get the left image and odd ids the right.
        return if ((positionInt % 2) == 0) imageLeft else imageRight
    }

    /**
     * A null id counts as odd and maps to the right suffix, while id 4 gives key + "_left".
     */
    private fun getKeyDirection(keyString: String, id: Int?): String {

        return if ((id != null && ((id % 2) == 0)))
            keyString+KEY_LEFT
        else
            keyString+KEY_RIGHT
    }

    /**
     * Takes the first run of digits, so "m-042x7" gives 42 and DEFAULT_MARKER_ID gives 0. A
     * markerId with no digits makes group() throw IllegalStateException, and a run too long for
     * Int makes toInt() throw NumberFormatException.
     */
    private fun getMarkerIdInt(markerId: String): Int{
        val intsOnly = Pattern.compile("\\d+")
        val makeMatch = intsOnly.matcher(markerId)
        makeMatch.find()
        val positionStr = makeMatch.group()
        return positionStr.toInt()
    }

    /*If the image has transparent padding around it, makes a cropped copy
    which excludes the padding.*/
    internal fun cropAlpha(bmp: Bitmap): Bitmap {
        //Get image size
        val width = bmp.width
        val height = bmp.height

        //The bounds of the new image
        var left = 0
        var right = width
        var top = 0
        var bottom = height

        //Search vertical bounds
        var row = IntArray(width)
        // A pixel counts as empty only when its int value is exactly 0, which is fully transparent
        // black. Any other transparent value is kept as content.
        Arrays.fill(row, 0)
        var compRow = IntArray(width)
        for (y in 0 until height) {
            bmp.getPixels(compRow, 0, width, 0, y, width, 1)
            if (!Arrays.equals(row, compRow)) {
                top = y
                break
            }
        }
        // If every row is empty, top stays 0 and bottom stays height, so vSize becomes height.
        for (y in height - 1 downTo top + 1) {
            bmp.getPixels(compRow, 0, width, 0, y, width, 1)
            if (!Arrays.equals(row, compRow)) {
                // bottom becomes the index of the last non-empty row, and the crop height below is
                // bottom - top.
                bottom = y
                break
            }
        }

        //vertical size
        val vSize = bottom - top

        //Search horizontal bounds
        row = IntArray(vSize)
        compRow = IntArray(vSize)
        Arrays.fill(row, 0)
        for (x in 0 until width) {
            // Columns are sampled starting at top for vSize pixels, the same rows the crop keeps.
            bmp.getPixels(compRow, 0, 1, x, top, 1, vSize)
            if (!Arrays.equals(row, compRow)) {
                left = x
                break
            }
        }
        Arrays.fill(row, 0)
        // right is found the same way, as the last non-empty column index, and the crop width is
        // right - left.
        for (x in width - 1 downTo left + 1) {
            bmp.getPixels(compRow, 0, 1, x, top, 1, vSize)
            if (!Arrays.equals(row, compRow)) {
                right = x
                break
            }
        }

        //Exclude the padding, if any.
        val newImg = Bitmap.createBitmap(bmp, left, top, right - left, bottom - top)
        return newImg
    }
}
