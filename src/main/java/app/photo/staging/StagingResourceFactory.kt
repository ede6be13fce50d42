/*
 * Builds Graph API POST requests that upload an image to the "me/staging_resources" edge, from
 * either a Uri or a File. createFromUri sends file Uris that have a path on to createFromFile,
 * wraps content Uris directly, and rejects any other Uri with a FacebookException. Both routes put
 * the image under the single "file" parameter and label it image/png, whatever the actual image
 * format is.
 */
package app.photo.staging

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import util.UriUtils
import java.io.File
import java.io.FileNotFoundException

object StagingResourceFactory {

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createFromUri(
        accessToken: AccessToken?,
        imageUri: Uri,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        val path = imageUri.path
        // A file Uri whose path is null goes down this branch too, so it is sent only if UriUtils
        // also treats it as a content Uri, and is rejected otherwise.
        if (!UriUtils.isFileUri(imageUri) || path == null) {
            if (UriUtils.isContentUri(imageUri)) {
                // No descriptor is opened here, so this branch does not raise
                // FileNotFoundException itself.
                val parcelFileDescriptor = GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
                val extras = Bundle(1)
                extras.putParcelable("file", parcelFileDescriptor)
                return GraphRequest(accessToken, "me/staging_resources", extras, HttpMethod.POST, callback)
            }
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }
        return StagingResourceFactory.createFromFile(accessToken, File(path), callback)
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createFromFile(
        accessToken: AccessToken?,
        file: File?,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        // Opening fails with FileNotFoundException when the file cannot be opened for reading,
        // before any request is built.
        val parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val parcelFileDescriptor2 = GraphRequest.ParcelableResourceWithMimeType(parcelFileDescriptor, "image/png")
        val extras = Bundle(1)
        extras.putParcelable("file", parcelFileDescriptor2)
        return GraphRequest(accessToken, "me/staging_resources", extras, HttpMethod.POST, callback)
    }
}
