/*
 * Picks the all-rooms write that follows a single room toggle, based on the model read before that
 * toggle.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilterModel
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleFilterEditorLogic
import rx.Observable

// Keeps the "all rooms" flag consistent after a single room was toggled
internal class UpdateRoomAllRoomsFunction(
        private val newValue: Boolean,
        private val editor: ScheduleFilterEditorLogic.ScheduleFilterEditor,
        private val model: ScheduleFilterModel
) : (Boolean) -> Observable<out Boolean> {

    override fun invoke(value: Boolean): Observable<out Boolean> {
        // Selecting one room ends the all-rooms mode.
        return if(newValue){
            editor.setAllRooms(false)
        } else {
            // The size is from before the toggle: clearing A from {A} leaves nothing selected, so
            // all rooms is switched back on.
            if (model.filter.rooms.size == 1){
                editor.setAllRooms(true)
            } else {
                Observable.just(true)
            }
        }
    }
}
