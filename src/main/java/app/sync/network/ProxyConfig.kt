package app.sync.network

import com.android.volley.toolbox.HurlStack
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL

/**
 * A Volley HTTP stack whose connections go through the HTTP proxy at [url]:[port].
 */
class ProxyConfig(private val url: String, private val port: Int) : HurlStack() {
    override fun createConnection(url: URL): HttpURLConnection =
        url.openConnection(Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(this.url, port))) as HttpURLConnection
}
