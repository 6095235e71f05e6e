// Joins the names of package platform to OkHttp's platforms (okhttp3.internal.platform): isSupported says
// whether the security provider is there.
package platform

typealias ConscryptSupport = okhttp3.internal.platform.ConscryptPlatform
typealias BouncyCastleSupport = okhttp3.internal.platform.BouncyCastlePlatform
