package app.ui;

import app.media.ui.ServerConfig;

import java.io.Serializable;

/**
 * Has no suspension point, so the first invokeSuspend call always finishes it.
 */
public final class EncodeDataCoroutine extends p3.i_2 implements w3.e_2 {
    public final String checksum;
    public final String payload;
    public final String uri;

    public EncodeDataCoroutine(String str, String str2, String str3, n3.c_2 completion) {
        super(2, completion);
        this.checksum = str;
        this.payload = str2;
        this.uri = str3;
    }

    @Override
    public final n3.c_2 create(Object obj, n3.c_2 completion) {
        return new EncodeDataCoroutine(this.checksum, this.payload, this.uri, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EncodeDataCoroutine) create((F3.A_2) obj, (n3.c_2) obj2)).invokeSuspend(j3.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o3.a_2 suspended = o3.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.a0(obj);

        String str = this.uri;
        String str2 = this.payload;
        String str3 = this.checksum;

        // Takes checksum, payload and uri in the same order as the constructor. Keep them aligned
        // when changing either one.
        Serializable serializable = ServerConfig.encodeReferenceData(str3, str2, str);
        // The result is returned wrapped in j3.m_2, the same wrapper ResultWrappingContinuation
        // uses.
        return new j3.m_2(serializable);
    }
}
