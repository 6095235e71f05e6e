package app.ui

import androidx.compose.runtime.MutableState

/** The live home's Back: a picked category is let go and the browse panel shows the home rows again. */
class TwoStateLambda(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val selectedCategory: MutableState<String?>,
    private val screenState: MutableState<PanelScreen>,
) : () -> Unit {
    override fun invoke() {
        selectedCategory.value = null
        screenState.value = HomeScreen
    }
}

/** A category picked on the live home: it is kept as the selected one and the panel opens its section. */
class CategorySelectLambda(
    private val selectedCategory: MutableState<String?>,
    private val screenState: MutableState<PanelScreen>,
) : (Any?, Any?) -> Unit {
    override fun invoke(sectionId: Any?, title: Any?) {
        selectedCategory.value = sectionId as String
        screenState.value = SectionScreen(sectionId)
    }
}

/** An item picked in the list panel: kept as the picked channel, then handed to [onItemClick]. */
class ItemClickLambda(
    private val onItemClick: (Any?) -> Unit,
    private val channelPickState: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        channelPickState.value = item
        onItemClick(item)
    }
}

/** The preview card's click: CategoryPickAction's mode 5 (unless [blocked] holds true, [onPick] gets [value]'s value). */
@Suppress("UNCHECKED_CAST")
fun PreviewClickLambda(blocked: MutableState<Boolean>, mode: Int, onPick: (Any?) -> Unit, value: MutableState<Any?>): () -> Unit =
    CategoryPickAction(B.joined<Boolean>(blocked), mode, w3.c_2<Any?, Unit> { onPick(it) }, B.joined<Any?>(value)) as () -> Unit

/** The list panel of the live screen (the saved channels). */
object ListPanelScreen : PanelScreen()
