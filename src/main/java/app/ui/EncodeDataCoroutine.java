/*
 * Coroutine body that calls ServerConfig.INSTANCE.encodeReferenceData once and returns what it
 * gives. create copies the three strings into a fresh instance tied to the new completion. invoke
 * builds that instance and runs invokeSuspend with Unit, so the scope argument is only cast.
 */
package app.ui;

import app.media.ui.ServerConfig;

import java.io.Serializable;

public final class EncodeDataCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String checksum;
    public final String payload;
    public final String uri;

    /**
     * The parameters map in order to checksum, payload and uri, and encodeReferenceData receives
     * them in that same order.
     */
    public EncodeDataCoroutine(String str, String str2, String str3, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.checksum = str;
        this.payload = str2;
        this.uri = str3;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new EncodeDataCoroutine(this.checksum, this.payload, this.uri, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EncodeDataCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
                // A failed incoming result is thrown here, before any encoding begins.
                kotlin.ResultKt.throwOnFailure(obj);

        String str = this.uri;
        String str2 = this.payload;
        String str3 = this.checksum;

        Serializable serializable = ServerConfig.INSTANCE.encodeReferenceData(str3, str2, str);
        // The result is the boxed kotlin.Result that encodeReferenceData gives.
        return serializable;
    }
}
