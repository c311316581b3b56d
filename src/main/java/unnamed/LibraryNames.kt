// The library types SmsHelper's merged library callbacks use, under the names it gives them.
package unnamed

typealias MenuCallback = androidx.appcompat.view.menu.MenuBuilder.Callback
typealias AppMenu = androidx.appcompat.view.menu.MenuBuilder
typealias SocketSource = org.apache.http.conn.scheme.SocketFactory
typealias HttpParameters = org.apache.http.params.HttpParams
typealias HttpTimeouts = org.apache.http.params.HttpConnectionParams
typealias ConnectionTimeoutException = org.apache.http.conn.ConnectTimeoutException
typealias InstanceFactory = com.bumptech.glide.util.pool.FactoryPools.Factory<Any?>
typealias LoaderRegistry = com.bumptech.glide.load.model.MultiModelLoaderFactory
typealias DataLoader = com.bumptech.glide.load.model.ModelLoader<*, *>
typealias UrlStreamLoader = com.bumptech.glide.load.model.stream.UrlLoader
typealias RemoteUrl = com.bumptech.glide.load.model.GlideUrl
typealias Errors = ExceptionHelper
