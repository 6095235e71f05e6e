/*
 * Runs as a coroutine body: invoke creates a fresh instance bound to the given scope and runs
 * invokeSuspend once, which does the whole request without suspending. LicenseManager supplies the
 * readiness check, the connection, the stored status and the app context, and a successful run
 * returns the parsed LicenseResult.
 */
package app.ui;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * Pings {@code /v1/ping} and stores the reported license state in {@link LicenseManager#licenseStatus}.
 * A non-200 reply carries the server's {@code error} code, or {@code "http NNN"} when it sends none;
 * a denied reply flagged {@code fatal} is handed to {@link LicenseManager#wipeLicensedData}.
 * Any failure is logged and yields {@code null}.
 */
public final class LicensePing extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object scope;
	
	/**
	 * Returns null for a null object, for a key that is absent or JSON null (isNull covers both),
	 * or for a blank string; otherwise it returns the string as optString gives it.
	 */
	public static final String optStringOrNull(JSONObject json, String key) {
		if (json == null) return null;
		if (json.isNull(key)) return null;
		var str = json.optString(key);
		return str != null && !StringsKt.isBlank(str) ? str : null;
	}
	
	@Override
	public final Continuation create(Object p1, Continuation p2) {
		var l = new LicensePing(2, p2);
		l.scope = p1;
		return l;
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((LicensePing) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object $result) {
		ResultKt.throwOnFailure($result);
		// Until a license is ready, no connection is opened and the result is null.
		if (!LicenseManager.INSTANCE.isLicenseReady()) return null;
		Object outcome;
		try {
			HttpURLConnection conn = LicenseManager.INSTANCE.openGetConnection("/v1/ping");
			var status = conn.getResponseCode();
			// A 200 reply is read from the input stream and any other reply from the error stream,
			// which may be null when there is no body; that case parses as an empty object.
			InputStream stream = status == 200 ? conn.getInputStream() : conn.getErrorStream();
			String text;
			if (stream == null) {
				text = "{}";
			} else {
				Throwable th = null;
				try {
					text = new String(ByteStreamsKt.readBytes(stream), Charsets.UTF_8);
				} catch (Throwable t) {
					th = t;
					throw t;
				} finally {
					// Closes the stream whether reading succeeded or not, and keeps the read
					// failure as the one thrown.
					CloseableKt.closeFinally(stream, th);
				}
			}
			var body = new JSONObject(text);
			var license = body.optJSONObject("license");
			var ok = status == 200;
			String error = null;
			if (status != 200) {
				var appCode = body.optString("error");
				// For example, a 503 whose body has no error field gives "http 503", while a body
				// with error "x" gives "x".
				error = StringsKt.isBlank(appCode) ? "http " + status : appCode;
			}
			var label = LicensePing.optStringOrNull(license, "label");
			var status2 = LicensePing.optStringOrNull(license, "status");
			var expires = LicensePing.optStringOrNull(license, "expires");
			var provider = license != null ? license.optJSONObject("provider") : null;
			var result = new LicenseResult(ok, error, label, status2, expires, provider);
			outcome = result;
			// The status is stored before logging and before any wipe, so a later throw in those
			// steps still leaves it updated.
			LicenseManager.INSTANCE.setLicenseStatus(result);
			AppLogger.INSTANCE.log(
			    new StringBuilder().append("license: ok=").append(ok).append(" ")
			       .append(error == null ? "" : error).append(" label=").append(label)
			       .append(" status=").append(status2).append(" expires=").append(expires != null ? expires : "never").toString());
			// A wipe needs a failed status, a true fatal flag and a known app context; if any one
			// is missing, only the status and the log change.
			if (!ok && body.optBoolean("fatal", false)) {
				Context ctx = LicenseManager.INSTANCE.getAppContext();
				if (ctx != null) LicenseManager.INSTANCE.wipeLicensedData(ctx, error != null ? error : "denied");
			}
		}
		catch (Throwable throwable) {
			// Any throwable, including a parse error on a body that is not JSON, is wrapped so the
			// code below can log it and return null instead of rethrowing.
			outcome = ResultKt.createFailure(throwable);
		}
		var failure = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
		if (failure == null) {
			return outcome;
		}
		var message = failure.getMessage();
		AppLogger.INSTANCE.log("license ping FAIL " + failure.getClass().getSimpleName() + " " + (message != null ? StringsKt.take(message, 60) : null));
		return null;
	}
	
	public LicensePing(int arity, Continuation continuation) {
		super(arity, continuation);
	}
}
