// Joins the minified name n.N_2 to androidx.compose.animation.core.SpringSpec: the spring that n.c_2.j builds, under
// the animation type (n.k_2) that the Java classes hand on.
package n;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedAnimationSpec;

public final class N_2<T> implements k_2<T> {
    public final SpringSpec<T> spec;

    N_2(SpringSpec<T> spec) {
        this.spec = spec;
    }

    @Override
    public <V extends AnimationVector> VectorizedAnimationSpec<V> vectorize(TwoWayConverter<T, V> converter) {
        return spec.vectorize(converter);
    }
}
