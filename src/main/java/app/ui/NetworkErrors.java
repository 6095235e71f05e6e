package app.ui;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import B.a0_2;
import B.d_2;
import B.m0_2;
import B.n_2;

public abstract class NetworkErrors {
   public static final m0_2 offlineState;
   public static final m0_2 retryState;
   public static final m0_2 timeoutState;

   static {
      a0_2 policy = a0_2.n;
      // Offline starts false, while retry and timeout start with no value.
      offlineState = d_2.M(Boolean.FALSE, policy);
      retryState = d_2.M(null, policy);
      timeoutState = d_2.M(null, policy);
   }

   public static m0_2 getOfflineState() {
      return offlineState;
   }

   public static m0_2 getRetryState() {
      return retryState;
   }

   // Short, user-readable reason for a failed request.
   public static String describeError(Throwable error) {
      String description;
      // Order matters. All four specific exceptions are IOException subclasses, so the generic
      // IOException branch must stay after them or it would take them all.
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
         description = kotlinx.serialization.json.internal.a_2.g("a network problem (",
               message != null ? C3.q.d1(40, message) : "no detail", ")");
      } else {
         String message = error.getMessage();
         if(message != null) {
            description = C3.q.d1(60, message);
         } else {
            // Without a message, the text falls back to n_2.m(error) and then to "unknown", so the
            // result is never null.
            description = n_2.m(error);
            if(description == null) {
               description = "unknown";
            }
         }
      }

      return description;
   }
}
