/*
 * Shared Compose snapshot states for network status, plus a helper that turns a failure into short
 * text. offlineState starts false, while retryState and timeoutState start null. All three use
 * structural equality, so writing an equal value is not a change. describeError tests the
 * throwable's type in a fixed order.
 */
package app.ui;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.text.StringsKt;

public abstract class NetworkErrors {
   public static final MutableState offlineState;
   public static final MutableState retryState;
   public static final MutableState timeoutState;

   static {
      SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
      offlineState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
      retryState = SnapshotStateKt.mutableStateOf(null, policy);
      timeoutState = SnapshotStateKt.mutableStateOf(null, policy);
   }

   public static MutableState getOfflineState() {
      return offlineState;
   }

   public static MutableState getRetryState() {
      return retryState;
   }

   // Short, user-readable reason for a failed request.
   public static String describeError(Throwable error) {
      String description;
      if(error instanceof UnknownHostException) {
         description = "the server address can't be found (DNS)";
      } else if(error instanceof SocketTimeoutException) {
         description = "the server didn't answer in time";
      } else if(error instanceof ConnectException) {
         description = "the connection was refused";
      } else if(error instanceof SSLException) {
         description = "a secure-connection problem";
      } else if(error instanceof IOException) {
         String message = error.getMessage();
         // Example: a 100-character message keeps only its first 40 characters inside the
         // parentheses, and a null message gives "a network problem (no detail)".
         description = "a network problem (" + (message != null ? StringsKt.take(message, 40) : "no detail") + ")";
      } else {
         String message = error.getMessage();
         if(message != null) {
            // Other errors use up to 60 characters of the message, with no prefix.
            description = StringsKt.take(message, 60);
         } else {
            // Without a message, the text falls back to the class's simple name and then to "unknown", so the
            // result is never null.
            description = error.getClass().getSimpleName();
            if(description == null) {
               description = "unknown";
            }
         }
      }

      return description;
   }
}
