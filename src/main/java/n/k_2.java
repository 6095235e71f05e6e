// Joins the minified name n.k_2 to androidx.compose.animation.core.AnimationSpec: the Java classes take this type;
// of() gives a library spec under it.
package n;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedAnimationSpec;

public interface k_2<T> extends AnimationSpec<T> {
    /** [spec] under this name: the same animation. */
    static <T> k_2<T> of(AnimationSpec<T> spec) {
        if (spec instanceof k_2) return (k_2<T>) spec;
        return new k_2<T>() {
            @Override
            public <V extends AnimationVector> VectorizedAnimationSpec<V> vectorize(TwoWayConverter<T, V> converter) {
                return spec.vectorize(converter);
            }
        };
    }
}
