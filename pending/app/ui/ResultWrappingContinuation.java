/*
 * Resume point for CategorySource2.submit. invokeSuspend records its argument, sets label's top
 * bit and calls submit(null, this). A COROUTINE_SUSPENDED answer is returned as is, and anything
 * else is wrapped in a new j3.m_2.
 */
package app.ui;

public final class ResultWrappingContinuation extends p3.c_2 {
    public Object result;
    public int label;
    public final CategorySource2 source;

    public ResultWrappingContinuation(CategorySource2 source, p3.c_2 completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.source.submit(null, this);
        return outcome == o3.a_2.COROUTINE_SUSPENDED ? outcome : new j3.m_2(outcome);
    }
}
