// Joins the name common.CachedLazy to OkHttp's certificate chain cleaner (okhttp3.internal.tls): [cleanChain] is its
// clean, over X.509 certificates. Its companion holds the image loader's lifecycle wait ([awaitLifecycle]).
package common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.image.SuspendLoadContinuation
import androidx.compose.ui.input.key.KeyEventType
import java.security.cert.Certificate
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import java.security.cert.X509Certificate
import okhttp3.internal.tls.CertificateChainCleaner

abstract class CachedLazy : CertificateChainCleaner() {
    abstract fun cleanChain(chain: List<X509Certificate>, hostname: String): List<X509Certificate>

    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> =
        cleanChain(chain.map { it as X509Certificate }, hostname)

    companion object {
        /**
         * Waits until [lifecycle] is at least STARTED before an image request goes on: returns at once when it is,
         * otherwise adds an observer whose onStart resumes the wait's frame ([SuspendLoadContinuation]), which
         * re-enters here, removes the observer and returns to [continuation].
         */
        @JvmStatic
        fun awaitLifecycle(lifecycle: Lifecycle?, continuation: Continuation<Any?>): Any? {
            if (continuation is SuspendLoadContinuation && continuation.label and Int.MIN_VALUE != 0) {
                continuation.label -= Int.MIN_VALUE
                (continuation.result as Result<*>).getOrThrow()
                val observer = continuation.callback?.element as LifecycleObserver?
                if (observer != null) continuation.lifecycleOwner?.removeObserver(observer)
                return Unit
            }
            if (lifecycle == null || lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return Unit
            val frame = SuspendLoadContinuation(continuation as? n3.c_2<Any?> ?: object : n3.c_2<Any?>, Continuation<Any?> by continuation {})
            val observer = Ref.ObjectRef<Any?>()
            observer.element = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    frame.resumeWith(Result.success(Unit))
                }
            }
            frame.lifecycleOwner = lifecycle
            frame.callback = observer
            frame.label = 1
            lifecycle.addObserver(observer.element as LifecycleObserver)
            return COROUTINE_SUSPENDED
        }

        /** Whether the key event [type] is the one numbered [value] (1 up, 2 down). */
        fun typeEquals(type: KeyEventType, value: Int): Boolean = a.a_2.G(type, value)
    }
}
