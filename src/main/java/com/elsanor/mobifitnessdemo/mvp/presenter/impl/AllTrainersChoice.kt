/*
 * Runs after a single trainer edit and keeps the "all trainers" flag consistent. Enabling a
 * trainer clears the flag. Disabling one sets it only when the pre-edit model held exactly one
 * selected trainer. Otherwise it emits true with no change.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilterModel
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleFilterEditorLogic
import rx.Observable

/**
 * Keeps the "all trainers" flag in step with the selection after a single trainer was changed.
 */
internal class AllTrainersChoice(
    private val newValue: Boolean,
    private val editor: ScheduleFilterEditorLogic.ScheduleFilterEditor,
    private val model: ScheduleFilterModel
) : (Boolean) -> Observable<out Boolean> {

    /**
     * The model is the snapshot read before the edit. So when trainers is [a] and a is being
     * disabled, size 1 here means the selection is about to become empty.
     */
    override fun invoke(updated: Boolean) : Observable<out Boolean> {
        return if (newValue) editor.setAllTrainers(false)
        else {
            if(model.filter.trainers.size == 1) {
                editor.setAllTrainers(true)
            }
            else
                Observable.just(true)
        }
    }
}
