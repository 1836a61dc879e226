/*
 * View contract that receives each new personal schedule view model.
 */
package com.elsanor.mobifitnessdemo.mvp.view

import com.elsanor.mobifitnessdemo.mvp.MvpView
import com.elsanor.mobifitnessdemo.mvp.viewmodel.MyScheduleViewModel

interface UserScheduleView : MvpView {
    fun onDataChanged(model: MyScheduleViewModel)
}
