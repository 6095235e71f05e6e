package app.ui

/** A selectable option: its label, whether it is selected, and what picking it does. */
internal data class ChoiceOption(
    val label: String,
    val selected: Boolean,
    val pick: () -> Unit
) {
    /**
     * Labels the text "Opt" instead of the class name; pick prints as the lambda's own string.
     */
    override fun toString(): String = "Opt(label=$label, selected=$selected, pick=$pick)"
}
