/*
 * Implements many unrelated callback and factory interfaces in one class, and its integer variant
 * picks the behaviour of the few methods that branch on it: the loader built by
 * createLoaderFactory, and whether install results and diagnostics are logged. Socket methods
 * build plain, unsecured sockets. The host-name connectSocket resolves the host and then hands off
 * to the address-based overload, which applies bind, reuse-address and timeout settings from the
 * HTTP parameters. The companion object queries the messaging and telephony content providers to
 * turn thread ids into normalized phone numbers and back, and builds related URIs.
 */
package unnamed

import android.content.ContentUris
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.Telephony
import android.util.Log
import android.view.MenuItem
import com.soltetix.messenger.AppHelpers
import com.soltetix.messenger.db.Provider
import kotlinx.coroutines.delay
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.nio.channels.FileLock
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

/**
 * Most interface methods return fixed results or do nothing; only createLoaderFactory, onResult
 * and onDiagnostic read variant.
 */
open class SmsHelper(val variant: Int) : CorruptionPolicy, DigestKeyUpdater, InstanceFactory, SchemeSocketSource,
    MenuCallback, InstallDiagnostics, ScrollFeedback, SocketSource, LoaderFactory, SharedCallbacks {

    /**
     * An instance built from a host always gets variant 7, which createLoaderFactory maps to
     * UrlStreamLoader and which onResult and onDiagnostic log for.
     */
    constructor(host: InstallerHost) : this(7)

    override fun createSocket(params: HttpParameters): Socket {
        return Socket()
    }

    override fun connectSocket(
        socket: Socket?,
        host: String,
        port: Int,
        localAddress: InetAddress?,
        localPort: Int,
        params: HttpParameters
    ): Socket {
        // A local bind address is made only when an address or a positive port is given, and a
        // port of 0 or less becomes 0. For example, localAddress=null with localPort=5000 binds
        // the wildcard address on port 5000.
        var addrBind: InetSocketAddress? = null
        if (localAddress != null || localPort > 0) {
            addrBind = InetSocketAddress(localAddress, if (localPort > 0) localPort else 0)
        }

        // Name resolution happens here and can throw UnknownHostException before any socket is
        // created or bound.
        val remoteAddr = InetAddress.getByName(host)
        val remoteSock = InetSocketAddress(remoteAddr, port)
        return connectSocket(socket, remoteSock, addrBind, params)
    }

    override fun isSecure(socket: Socket?): Boolean {
        return false
    }

    override fun connectSocket(
        socket: Socket?,
        remoteAddress: InetSocketAddress?,
        localAddress: InetSocketAddress?,
        params: HttpParameters
    ): Socket {
        // params must be non-null and, because of the casts below, a BaseHttpParameters.
        Checks.notNull(params, "HTTP parameters")
        var sock = socket
        // A null socket is replaced by a new unconnected one, so callers may pass null and must
        // use the returned socket.
        if (sock == null) {
            sock = Socket()
        }
        if (localAddress != null) {
            // Reuse-address has to be set before bind to affect it; it defaults to false when the
            // parameter is absent.
            sock.reuseAddress = (params as BaseHttpParameters).getBoolean("http.socket.reuseaddr", false)
            sock.bind(localAddress)
        }
        // getInt takes the default first and then the key; the default of 0 makes Socket.connect
        // wait with no time limit.
        val timeout = (params as BaseHttpParameters).getInt(0, "http.connection.timeout")
        val soTimeout = HttpTimeouts.getSoTimeout(params)
        try {
            // The read timeout is set on the socket before it connects.
            sock.soTimeout = soTimeout
            sock.connect(remoteAddress, timeout)
        } catch (e: SocketTimeoutException) {
            // Only a connect timeout is rethrown, as ConnectionTimeoutException naming the remote
            // address; other IOExceptions pass through unchanged.
            throw ConnectionTimeoutException("Connect to $remoteAddress timed out")
        }
        return sock
    }

    // Retries with a doubling back-off while locking reports a deadlock, then makes one last attempt.
    suspend fun lockExclusively(stream: FileOutputStream): FileLock {
        // The delays run 10, 20, 40 and so on up to 40960 ms, so there are 13 retried attempts
        // before backoff reaches 81920 and ends the loop.
        var backoff = 10L
        while (backoff <= 60000L) {
            try {
                // The lock covers the whole file from offset 0 for Long.MAX_VALUE bytes and is
                // exclusive (shared=false); the call blocks until the lock is granted.
                return stream.channel.lock(0L, Long.MAX_VALUE, false)
            } catch (e: IOException) {
                val message = e.message
                // Only the deadlock message is retried; any other IOException, or one without a
                // message, is rethrown at once.
                if (message == null || !message.contains("Resource deadlock would occur", false)) {
                    throw e
                }
                delay(backoff)
                backoff *= 2L
            }
        }
        // This last attempt is not caught, so a deadlock here reaches the caller.
        return stream.channel.lock(0L, Long.MAX_VALUE, false)
    }

    /**
     * Returning false leaves the menu item unhandled.
     */
    override fun onMenuItemSelected(menu: AppMenu, item: MenuItem): Boolean {
        return false
    }

    override fun onMenuModeChange(menu: AppMenu) {}

    override fun onScrollProgress(deviceId: Int, source: Int, axis: Int, delta: Int) {}
    override fun onScrollLimit(deviceId: Int, source: Int, axis: Int, atStart: Boolean) {}

    private fun doNothing() {}

    private fun ignoreResult(code: Int, data: Any?) {}

    /**
     * Variants 22, 23 and 24 wrap a Uri loader that yields AssetFileDescriptor,
     * ParcelFileDescriptor or InputStream with a second argument of 0. Variant 28 wraps a
     * RemoteUrl-to-InputStream loader with 1. Every other variant, 7 included, gets a
     * UrlStreamLoader.
     */
    override fun createLoaderFactory(registry: LoaderRegistry): DataLoader {
        when (variant) {
            22 -> return DelegatingLoader(registry.build(Uri::class.java, AssetFileDescriptor::class.java), 0)
            23 -> return DelegatingLoader(registry.build(Uri::class.java, ParcelFileDescriptor::class.java), 0)
            24 -> return DelegatingLoader(registry.build(Uri::class.java, InputStream::class.java), 0)
            28 -> return DelegatingLoader(registry.build(RemoteUrl::class.java, InputStream::class.java), 1)
            else -> return UrlStreamLoader(registry.build(RemoteUrl::class.java, InputStream::class.java))
        }
    }

    /**
     * Never returns normally; the Any? return type only lets callers use the call as an
     * expression.
     */
    override fun throwUnchecked(exception: DataCorruptionException): Any? {
        throw exception
    }

    override fun updateDigest(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {
        // intentionally no-op
    }

    /**
     * Each call builds a new SHA-256 digest wrapped in PooledDigest; if the algorithm is missing,
     * Errors.propagate gets the exception and null is returned should it return.
     */
    override fun create(): Any? {
        return try {
            PooledDigest(java.security.MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) { Errors.propagate(e); null }
    }

    override fun createSocket(): Socket {
        return Socket()
    }

    /**
     * This is a type test only, so plain strings and other CharSequences give false.
     */
    fun isMarkedText(text: CharSequence): Boolean {
        return text is MarkedText
    }

    /**
     * Variant 8 silences all result logging.
     */
    override fun onResult(code: Int, data: Any?) {
        when (variant) {
            8 -> return
        }
        // Codes with no name, such as 0 or 9, log an empty message.
        val message = when(code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 go to the error log with data cast to Throwable, so for them data must
        // be a Throwable or null; all other codes go to the debug log without data.
        if (code == 6 || code == 7 || code == 8) Log.e("ProfileInstaller", message, data as Throwable?)
        else Log.d("ProfileInstaller", message)
    }

    override fun onDiagnostic() {
        when (variant) {
            // Variant 8 silences this log, as in onResult.
            8 -> return
        }
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    companion object {
        @JvmStatic
        fun findConversation(context: Context, type: Int, id: Long): MessageRecord? {
            // Returns the first message row matching both transport type and system id, or null
            // when no row matches or no cursor comes back; use closes the cursor.
            return context.contentResolver.query(
                Provider.MESSAGES_URI, null, "transport_type=$type AND system_id=$id", null, null
            )?.use { if (it.moveToNext()) MessageRecord(it) else null }
        }

        @JvmStatic
        fun getNumberForThreadId(context: Context, threadId: Long): String {
            // -1 is rejected before any query and yields an empty string.
            if (threadId == -1L) {
                AppHelpers.logDebug("Provider.getNumberForThreadId", "Invalid threadId=$threadId")
                return ""
            }

            // The DISTINCT prefix in the projection drops duplicate address rows for the thread.
            val cursor = context.contentResolver.query(
                ContentUris.withAppendedId(Provider.THREADS_URI, threadId), arrayOf("DISTINCT " + "address"), null, null, null
            )
            // Whenever this cursor is non-null, the result comes from it, even an empty string
            // when it has no rows. The conversations fallback below runs only when this query
            // returns null.
            if (cursor != null) {
                return cursor.use { c ->
                    val numbers = mutableSetOf<String>()
                    while (c.moveToNext()) {
                        val index = c.getColumnIndex("address")
                        val rawNumber = if (index >= 0) c.getString(index) else null
                        // Numbers are normalized before going into the set, so two spellings that
                        // normalize alike count once.
                        if (rawNumber != null) numbers.add(AddressNormalizer.normalize(context, rawNumber))
                    }
                    // Sorting makes the result independent of row order: rows "+2" and "+1" give
                    // "+1 +2".
                    numbers.sorted().joinToString(" ")
                }
            }

            try {
                // Reads a single conversation row; the LIMIT rides on the sort-order string after
                // normalized_date.
                val cursorConversations = context.contentResolver.query(
                    ContentUris.withAppendedId(Telephony.MmsSms.CONTENT_CONVERSATIONS_URI, threadId),
                    arrayOf("transport_type", "_id", "address", "msg_box"),
                    "thread_id=$threadId",
                    null,
                    "normalized_date LIMIT 1"
                )
                cursorConversations?.use { c ->
                    if (c.moveToNext()) {
                        val transportType = c.getString(c.getColumnIndex("transport_type"))
                        // Any row not marked mms reads its address directly from the row.
                        if ("mms" != transportType) {
                            val raw = c.getString(c.getColumnIndex("address")) ?: ""
                            return AddressNormalizer.normalize(context, raw)
                        } else {
                            val messageId = c.getLong(c.getColumnIndex("_id"))
                            val messageBox = c.getInt(c.getColumnIndex("msg_box"))
                            // Message box 1 selects address type 137 and any other box selects
                            // 151; the type decides which address row of the MMS is read.
                            val messageType = if (messageBox == 1) 137 else 151
                            val addrCursor = context.contentResolver.query(
                                Uri.withAppendedPath(ContentUris.withAppendedId(Telephony.Mms.CONTENT_URI, messageId), "addr"),
                                arrayOf("address"),
                                "type=?",
                                arrayOf(messageType.toString()),
                                null
                            )
                            // Only the first address row of the chosen type is used.
                            addrCursor?.use { a ->
                                if (a.moveToNext()) {
                                    val raw = a.getString(a.getColumnIndex("address")) ?: ""
                                    return AddressNormalizer.normalize(context, raw)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure in the fallback is logged and ends in the empty-string result below.
                AppHelpers.logException("Provider.getNumberForThreadId", e)
            }

            AppHelpers.logDebug("Provider.getNumberForThreadId", "Not found for thread ID $threadId")
            return ""
        }

        /** The recipients of a chat with several, phone numbers joined by spaces; null for any other address. */
        @JvmStatic
        fun getRecipients(address: String): List<String>? {
            // For example, "+1 +2" gives both numbers when each is valid, while a lone number
            // gives null because size is 1.
            val recipients = address.split(" ")
            return if (recipients.size > 1 && recipients.all { AppHelpers.isValidPhone(it, false) }) recipients else null
        }

        @JvmStatic
        fun getUnreadUri(uri: Uri): Uri {
            return Uri.withAppendedPath(uri, "unread")
        }

        @JvmStatic
        fun favouritesUri(threadId: Long): Uri {
            // Thread id 0 gives THREADS_URI/favourites for all threads; any other id gives
            // THREADS_URI/<id>/favourites.
            return Uri.withAppendedPath(if (threadId != 0L) ContentUris.withAppendedId(Provider.THREADS_URI, threadId) else Provider.THREADS_URI, "favourites")
        }

        fun getConversationsUri(): Uri {
            // Samsung, ZTE and Symphony Teleca devices get the conversations URI with simple=true.
            // Lowercasing with Locale.ROOT keeps the comparison the same in every device language.
            val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
            return if (manufacturer == "samsung" || manufacturer == "zte" || manufacturer == "symphony teleca") {
                Telephony.MmsSms.CONTENT_CONVERSATIONS_URI.buildUpon().appendQueryParameter("simple", "true").build()
            } else {
                Telephony.MmsSms.CONTENT_CONVERSATIONS_URI
            }
        }

        var instance: SmsHelper? = null

        /**
         * Each distinct SMS thread for the exact address costs at least one more query through
         * getNumberForThreadId. A thread is kept only if that number passes isValidPhone.
         */
        fun getThreadIdsForAddress(context: Context, address: String): ArrayList<Long> {
            val threadIds = ArrayList<Long>()
            val cursor = context.contentResolver.query(
                Telephony.Sms.CONTENT_URI, arrayOf("DISTINCT thread_id"), "address=?", arrayOf(address), null
            )
            if (cursor != null) {
                cursor.use {
                    while (it.moveToNext()) {
                        // Column 0 is thread_id, the only projected column.
                        val threadId = it.getLong(0)
                        val number = getNumberForThreadId(context, threadId)
                        if (AppHelpers.isValidPhone(number, false)) {
                            threadIds.add(threadId)
                        }
                    }
                }
            }
            return threadIds
        }

        @JvmStatic
        fun getThreadIdForKey(context: Context, key: String): Long {
            val cursor = context.contentResolver.query(
                Uri.withAppendedPath(Provider.THREAD_LOOKUP_URI, key), null, null, null, null
            )
            if (cursor != null) {
                return cursor.use {
                    if (it.moveToNext()) it.getLong(0) else 0L
                }
            }
            return 0L
        }
    }
}
