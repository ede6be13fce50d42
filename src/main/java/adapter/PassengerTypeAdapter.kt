/*
 * Keeps passenger types for a spinner: updateItems replaces both the kept PassengerType list and
 * the adapter's shown names from one input list, so a spinner position indexes the same entry in
 * both.
 */
package adapter

import android.content.Context
import android.widget.ArrayAdapter
import com.obvovik.core.domain.model.PassengerType

/** The passenger types of a drop-down, shown by name. */
class PassengerTypeAdapter(context: Context) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item) {

    private val passengerTypes = mutableListOf<PassengerType>()

    fun updateItems(items: List<PassengerType>) {
        passengerTypes.clear()
        passengerTypes.addAll(items)
        // ArrayAdapter notifies its observers on clear and addAll by default, so the spinner
        // redraws with the new names.
        clear()
        addAll(items.map { it.name })
    }

    fun items(): List<PassengerType> = passengerTypes

    /**
     * Throws IndexOutOfBoundsException for a position past the list given to the last updateItems
     * call.
     */
    fun getPassengerType(position: Int): PassengerType = passengerTypes[position]
}
