/*
 * Builds Handlers whose messages are asynchronous, so sync barriers in the message queue do not
 * hold them back, and tries to wrap the main looper's Handler in a dispatcher when the class is
 * first initialised.
 */
package app.browse

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.FailureFactory
import android.view.Choreographer
import app.common.FailureResult
import java.lang.reflect.Constructor

abstract class MainHandlers {
  companion object {
    const val NONE: Int = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
      // Any failure while creating the dispatcher becomes a FailureResult and then null, instead
      // of escaping from class initialisation.
      val res = try {
        LooperDispatcher(createHandler(Looper.getMainLooper()))
      } catch (e: Throwable) {
        FailureFactory.createFailure(e)
      }
      // The main-looper dispatcher is built eagerly here but not kept.
      val mainDispatcher = (if (res is FailureResult) null else res) as LooperDispatcher?
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
      // Below API 28, the constructor that takes an async flag is reached by reflection, with a
      // fallback to an ordinary Handler when it does not exist; from 28 onward, the createAsync
      // factory is invoked reflectively.
      if (Build.VERSION.SDK_INT < 28) {
        val constructor: Constructor<*> = try {
          val declaredConstructor = Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            java.lang.Boolean.TYPE
          )
          declaredConstructor
        } catch (e: NoSuchMethodException) {
          return Handler(looper)
        }
        val newInstance = constructor.newInstance(looper, null, true)
        return newInstance as Handler
      } else {
        val declaredMethod = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        val newInstance = declaredMethod.invoke(null, looper)
        return newInstance as Handler
      }
    }
  }
}
