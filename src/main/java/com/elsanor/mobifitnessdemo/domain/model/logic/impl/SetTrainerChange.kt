/*
 * Applies one trainer change to a filter: the editor's changeExists gets the current trainers, the
 * enable flag and the trainer id.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilter

internal class SetTrainerChange(
    private val editor: ScheduleFilterEditorLogicImpl.ScheduleFilterEditorImpl,
    private val enable: Boolean,
    private val id: String
) : (ScheduleFilter) -> ScheduleFilter {

    override fun invoke(filter: ScheduleFilter): ScheduleFilter {
        // Only trainers is replaced in the returned copy; the input filter is left as is.
        val items = editor.changeExists(filter.trainers, enable, id)
        return filter.copy(trainers = items)
    }
}
