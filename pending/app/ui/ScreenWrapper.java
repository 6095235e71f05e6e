/*
 * Replays one of three stored composable calls when Compose invokes it with a Composer and a
 * changed-flags value. The kind field picks the call. Kinds 0 and 1 pass title, count, onDismiss,
 * three Function1 callbacks and a Function0 through in the same order to two different screen
 * functions. Any other kind, which the second constructor fixes at 2, calls AppTheme.shadedImage.
 * For that call the shared Object slots are cast back to a shade config, modifier, content scale
 * and painter. Each constructor fills the slots for its own kinds only, so the kind and the stored
 * types must agree or the casts in invoke fail.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenWrapper implements Function2 {
    public final int kind;
    public final String title;
    public final int count;
    public final Function1 onDismiss;
    public final Object onConfirm;
    public final Object onCancel;
    public final Object onAction;
    public final Object content;
    public final int flags;

    public ScreenWrapper(String title, int count, Function1 onDismiss, Function1 onConfirm, Function1 onCancel, Function1 onAction, Function0 content, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.count = count;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onAction = onAction;
        this.content = content;
        this.flags = flags;
    }

    /**
     * Reuses the generic Object slots for the image call's typed arguments. Only the default
     * branch of invoke casts them back, so kind is fixed to 2 here.
     */
    public ScreenWrapper(String title, ShadeConfig shadeConfig, Modifier modifier, ContentScale contentScale, Function1 onDismiss, Painter painter, int count, int flags) {
        this.kind = 2;
        this.title = title;
        this.onConfirm = shadeConfig;
        this.onCancel = modifier;
        this.onAction = contentScale;
        this.onDismiss = onDismiss;
        this.content = painter;
        this.count = count;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                // Bit 0 of the stored flags is set before they go through updateChangedFlags. The
                // branch for kind 1 below does the same.
                BrowseScreensKt.showLanguage(this.title, this.count, this.onDismiss, (Function1) this.onConfirm, (Function1) this.onCancel, (Function1) this.onAction, (Function0) this.content, composer, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                SeriesScreens.filterChips(this.title, this.count, this.onDismiss, (Function1) this.onConfirm, (Function1) this.onCancel, (Function1) this.onAction, (Function0) this.content, composer, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                // For the image call the count slot carries the changed-flags word, so count gets
                // the bit-0 OR here. The flags slot goes through unchanged as a separate final
                // argument.
                AppTheme.shadedImage(this.title, (ShadeConfig) this.onConfirm, (Modifier) this.onCancel, (ContentScale) this.onAction, this.onDismiss, (Painter) this.content, composer, ComposeUtils.updateChangedFlags(this.count | 1), this.flags);
                return Unit.INSTANCE;
        }
    }
}
