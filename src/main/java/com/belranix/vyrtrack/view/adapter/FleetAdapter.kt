/*
 * Shows fleet descriptions as rows and filters them by text. fleetsCopy is the full source, and
 * fleets is what the rows show. The filter builds a new list from fleetsCopy on each pass and
 * swaps it into fleets, and a row tap hands the fleet and its position to the listener.
 */
package com.belranix.vyrtrack.view.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ViewFleetItemBinding
import com.belranix.vyrtrack.data.model.FleetData
import com.belranix.vyrtrack.view.listener.FleetItemListener

import java.util.ArrayList

/** The fleet rows: each shows the fleet's description, and a tap on it goes to the listener. */
class FleetAdapter(
    fleetListener: FleetItemListener,
    appContext: Context
) : RecyclerView.Adapter<FleetAdapter.FleetViewHolder>(), Filterable {

    val logTag: String = FleetAdapter::class.java.simpleName
    /**
     * publishResults replaces this reference. After a pass with empty text it is the same object
     * as fleetsCopy, so a change to one shows in the other.
     */
    @JvmField var fleets: ArrayList<FleetData> = ArrayList()
    /**
     * The unfiltered source that every filter pass reads from.
     */
    @JvmField var fleetsCopy: ArrayList<FleetData> = ArrayList()
    val listener = fleetListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FleetViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewBinding = ViewFleetItemBinding.inflate(layoutInflater, parent, false)
        return FleetViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: FleetViewHolder, position: Int) {
        val fleet = fleets[position]
        holder.descriptionText.text = fleet.fleetDesc
        // The position is the one from bind time and is passed to the listener unchanged.
        holder.itemView.setOnClickListener { listener.onFleetClick(fleet, position) }
    }

    override fun getItemCount(): Int {
        return fleets.size
    }

    override fun getFilter(): Filter {
        // Each call returns a new filter bound to this adapter.
        return FleetFilter(this)
    }

    class FleetViewHolder(viewBinding: ViewFleetItemBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        val descriptionText: TextView = viewBinding.tvFleetItemDesc
    }

    /** Keeps the fleets whose description contains the text, ignoring case; empty text keeps all. */
    class FleetFilter(private val adapter: FleetAdapter) : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            Log.d(adapter.logTag, "performFiltering: $constraint")
            // A null constraint becomes empty text. For example, "Nor" becomes "nor" and keeps a
            // fleet described as "North Yard".
            val text = "${constraint ?: ""}".lowercase()
            val filtered = if (text.isEmpty()) {
                // Empty text returns fleetsCopy itself, not a copy.
                adapter.fleetsCopy
            } else {
                ArrayList(adapter.fleetsCopy.filter { it.fleetDesc.lowercase().contains(text) })
            }
            return FilterResults().apply { values = filtered }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // The !! relies on performFiltering always returning a FilterResults. Filter runs
            // performFiltering on a worker thread and publishResults on the main thread, so the
            // shown list is swapped only on the main thread.
            adapter.fleets = results!!.values as ArrayList<FleetData>
            adapter.notifyDataSetChanged()
        }
    }
}
