/*
 * Stand-in for the device's media store (the "media" content provider), which the host lacks. It
 * keeps a row for each picture, video or sound that an app adds, with the file that it names in
 * shared storage (relative path and display name), lists them with their sizes as the files hold
 * them, and opens the files for the apps to write and read. The host registers it at start.
 */
package ohos.console

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.Files.FileColumns
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileNotFoundException

class MediaStoreProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT, " +
            "mime_type TEXT, media_type INTEGER, _size INTEGER DEFAULT 0, width INTEGER DEFAULT 0, height INTEGER DEFAULT 0, " +
            "duration INTEGER DEFAULT 0, orientation INTEGER DEFAULT 0, date_added INTEGER, date_modified INTEGER, " +
            "datetaken INTEGER, relative_path TEXT, is_pending INTEGER DEFAULT 0, bucket_id INTEGER, bucket_display_name TEXT)")
        return true
    }

    /** The kind of media that a uri such as content://media/external/images/media names, or null for all files. */
    private fun mediaType(uri: Uri): Int? = when (uri.pathSegments.getOrNull(1)) {
        "images" -> FileColumns.MEDIA_TYPE_IMAGE
        "video" -> FileColumns.MEDIA_TYPE_VIDEO
        "audio" -> FileColumns.MEDIA_TYPE_AUDIO
        else -> null
    }

    private fun where(uri: Uri, selection: String?): String = listOfNotNull(
        mediaType(uri)?.let { "media_type=$it" },
        uri.lastPathSegment?.toLongOrNull()?.let { "_id=$it" },
        selection?.takeIf { it.isNotBlank() }?.let { "($it)" },
    ).joinToString(" AND ")

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values)
        val mime = row.getAsString(FileColumns.MIME_TYPE) ?: "application/octet-stream"
        val type = mediaType(uri) ?: when (mime.substringBefore('/')) {
            "image" -> FileColumns.MEDIA_TYPE_IMAGE
            "video" -> FileColumns.MEDIA_TYPE_VIDEO
            "audio" -> FileColumns.MEDIA_TYPE_AUDIO
            else -> FileColumns.MEDIA_TYPE_NONE
        }
        val folder = row.getAsString(FileColumns.RELATIVE_PATH)?.trimEnd('/') ?: when (type) {
            FileColumns.MEDIA_TYPE_IMAGE -> Environment.DIRECTORY_PICTURES
            FileColumns.MEDIA_TYPE_VIDEO -> Environment.DIRECTORY_MOVIES
            FileColumns.MEDIA_TYPE_AUDIO -> Environment.DIRECTORY_MUSIC
            else -> Environment.DIRECTORY_DOWNLOADS
        }
        // A display name without an extension gets the one of its type, as the system's store does.
        var name = row.getAsString(FileColumns.DISPLAY_NAME) ?: System.currentTimeMillis().toString()
        MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)?.takeIf { '.' !in name }?.let { name += ".$it" }
        val file = File(Environment.getExternalStorageDirectory(), "$folder/$name")
        file.parentFile!!.mkdirs()
        val now = System.currentTimeMillis() / 1000
        row.put(FileColumns.DATA, file.absolutePath)
        row.put(FileColumns.DISPLAY_NAME, name)
        row.put(FileColumns.MIME_TYPE, mime)
        row.put(FileColumns.MEDIA_TYPE, type)
        row.put(FileColumns.RELATIVE_PATH, "$folder/")
        row.put(FileColumns.BUCKET_ID, file.parentFile!!.absolutePath.lowercase().hashCode())
        row.put(FileColumns.BUCKET_DISPLAY_NAME, file.parentFile!!.name)
        if (!row.containsKey(FileColumns.DATE_ADDED)) row.put(FileColumns.DATE_ADDED, now)
        if (!row.containsKey(FileColumns.DATE_MODIFIED)) row.put(FileColumns.DATE_MODIFIED, now)
        return ContentUris.withAppendedId(uri, db.insertOrThrow("files", null, row))
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        list(uri, projection, selection, selectionArgs, sortOrder, null)

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        val args = queryArgs ?: Bundle.EMPTY
        return list(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
            args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT))
    }

    private fun list(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?, limit: String?): Cursor {
        // The store notes the size that each file has now, as its scanner does after a write.
        db.rawQuery("SELECT _id, _data FROM files", null).use {
            while (it.moveToNext()) {
                db.execSQL("UPDATE files SET _size=? WHERE _id=?", arrayOf(File(it.getString(1)).length(), it.getLong(0)))
            }
        }
        // A page of a listing is asked for as a limit such as "40 offset 80".
        return SQLiteQueryBuilder().apply { tables = "files" }
            .query(db, projection, where(uri, selection), selectionArgs, null, null, limit?.let { "${sortOrder ?: "_id"} LIMIT $it" } ?: sortOrder)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        db.update("files", values, where(uri, selection), selectionArgs)

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        values(uri, FileColumns.DATA, selection, selectionArgs).forEach { File(it).delete() }
        return db.delete("files", where(uri, selection), selectionArgs)
    }

    override fun getType(uri: Uri): String? = values(uri, FileColumns.MIME_TYPE).firstOrNull()

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = values(uri, FileColumns.DATA).firstOrNull() ?: throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }

    /** A column of the rows that the uri and selection name, read as they are kept (without the listing's size scan). */
    private fun values(uri: Uri, column: String, selection: String? = null, selectionArgs: Array<String>? = null): List<String> =
        db.query("files", arrayOf(column), where(uri, selection), selectionArgs, null, null, null).use {
            generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
        }
}
