/*
 * Shows the device's commands as rows of description and command text. A tap on a row tells the
 * selection listener which command, and at which position, was picked. The list observer fills
 * items, and RecyclerView asks for views and binds them from it.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ViewCommandItemBinding
import com.belranix.vyrtrack.model.data.DeviceCommandsData
import com.belranix.vyrtrack.view.listener.CommandSelectionListener

class CommandAdapter(
    commandSelectionListener: CommandSelectionListener,
    appContext: Context
) : RecyclerView.Adapter<CommandAdapter.CommandViewHolder>() {

    /**
     * The commands shown; the list observer replaces its content with each answer.
     */
    @JvmField val items: ArrayList<DeviceCommandsData> = ArrayList()
    val listener = commandSelectionListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommandViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params come from it.
        val viewBinding = ViewCommandItemBinding.inflate(layoutInflater, parent, false)
        return CommandViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: CommandViewHolder, position: Int) {

        // RecyclerView supplies a position below getItemCount, so items must only change together
        // with a notify call, or this index can run past the end.
        val item = items[position]

        with (holder) {
            descriptionText.text = item.description
            commandText.text = item.command
            // The lambda keeps the item and the position as they were at bind time, and hands both
            // to the listener.
            container.setOnClickListener { listener.navigateToConfirm(item, position) }
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Looks up the three views once per inflated row, so each bind only sets two texts and a click
     * listener.
     */
    class CommandViewHolder(viewBinding: ViewCommandItemBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        val container: RelativeLayout = viewBinding.rlViewCommandItem
        val descriptionText: TextView = viewBinding.tvViewCommandDescription
        val commandText: TextView = viewBinding.tvViewCommandCommand
    }

}
