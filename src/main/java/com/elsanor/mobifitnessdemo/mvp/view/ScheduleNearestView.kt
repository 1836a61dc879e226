/*
 * View contract that receives every new nearest-schedule view model to render.
 */
package com.elsanor.mobifitnessdemo.mvp.view

import com.elsanor.mobifitnessdemo.mvp.MvpView
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleNearestViewModel

interface ScheduleNearestView : MvpView {
    fun onDataChanged(model: ScheduleNearestViewModel)
}
