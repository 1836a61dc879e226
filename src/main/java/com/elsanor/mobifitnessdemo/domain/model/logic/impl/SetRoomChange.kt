/*
 * Applies one room change to a filter: the editor's changeExists gets the current rooms, the
 * enable flag and the room id.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilter

internal class SetRoomChange(
    private val editor: ScheduleFilterEditorLogicImpl.ScheduleFilterEditorImpl,
    private val enable: Boolean,
    private val id: String
) : (ScheduleFilter) -> ScheduleFilter {

    override fun invoke(filter: ScheduleFilter): ScheduleFilter {
        // Only rooms is replaced in the returned copy; the input filter is left as is.
        val items = editor.changeExists(filter.rooms, enable, id)
        return filter.copy(rooms = items)
    }
}
