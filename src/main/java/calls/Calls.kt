// Joins the name calls.PendingCall to OkHttp's call.
package calls

typealias PendingCall = okhttp3.Call
