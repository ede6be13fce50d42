package callback

/**
 * Called with the selected item, its position and its row id when a drop-down's selection changes.
 */
typealias OnItemSelectedCallback = (Any, Int, Long) -> Unit
