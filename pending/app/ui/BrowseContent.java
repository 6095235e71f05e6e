package app.ui;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;

/**
 * Binds the browse grid to its inputs. Two objects are cached across calls: the key handler and
 * the grid content.
 */
public final class BrowseContent implements w3.e_2 {
    public final long[] seriesIds;
    public final Set selected;
    public final HashMap filters;
    public final K3.c_2 scope;
    public final u.y_2 modifier;
    public final Context context;
    public final B.f0_2 query;
    public final B.f0_2 page;
    public final B.f0_2 sortOrder;
    public final B.f0_2 genre;
    public final B.f0_2 language;
    public final B.f0_2 year;

    public BrowseContent(long[] seriesIds, Set selected, HashMap filters, K3.c_2 scope, u.y_2 modifier, Context context, B.f0_2 query, B.f0_2 page, B.f0_2 sortOrder, B.f0_2 genre, B.f0_2 language, B.f0_2 year) {
        this.seriesIds = seriesIds;
        this.selected = selected;
        this.filters = filters;
        this.scope = scope;
        this.modifier = modifier;
        this.context = context;
        this.query = query;
        this.page = page;
        this.sortOrder = sortOrder;
        this.genre = genre;
        this.language = language;
        this.year = year;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        B.r_2 composer = (B.r_2) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the flags equal 2 and composer.D() is true, the whole body is
        // skipped. Nothing is rebuilt or read on that pass.
        if ((intValue & 3) == 2 && composer.D()) {
            composer.S();
        } else {
            u.c_2 listBuilder = new u.c_2(4);
            s.P_2 paddingValues = new s.P_2(40f, 8, 40f, 40f);
            N.i_2 baseModifier = N.i_2.a;
            // Each X call is closed by q(false) once the cached value has been read or stored.
            // Keep that pairing when adding steps inside the group.
            composer.X(-623706288);
            // Only seriesIds, selected, s.w_2.a, filters and scope are compared. query, page,
            // sortOrder and modifier are captured as they are when the handler is built.
            boolean keysChanged = composer.i(this.seriesIds) | composer.i(this.selected) | composer.g(s.w_2.a);
            boolean changed = keysChanged | composer.i(this.filters) | composer.i(this.scope);
            Object keyHandler = composer.N();
            B.a0_2 empty = B.m_2.a;
            // On the first pass the cached value is the empty sentinel, so the handler is always
            // created at least once.
            if (changed || keyHandler == empty) {
                keyHandler = new GridKeyHandler(this.seriesIds, this.query, this.selected, this.scope, this.page, this.sortOrder, this.filters, this.modifier);
                composer.h0(keyHandler);
            }
            composer.q(false);
            N.l_2 keyModifier = androidx.compose.ui.input.key.a_2.b(baseModifier, (w3.c_2) keyHandler);
            composer.X(-623620013);
            // The content is rebuilt only when selected, context or filters change. The other
            // states it receives are not compared.
            boolean contentChanged = composer.i(this.selected) | composer.i(this.context) | composer.i(this.filters);
            Object content = composer.N();
            if (contentChanged || content == empty) {
                content = new GridContent(this.sortOrder, this.selected, this.context, this.filters, this.genre, this.language, this.page, this.year);
                composer.h0(content);
            }
            composer.q(false);
            k3.A_2.c(listBuilder, keyModifier, this.modifier, paddingValues, false, null, null, null, false, (w3.c_2) content, composer, 3456, 496);
        }
        return j3.D_2.a;
    }
}
