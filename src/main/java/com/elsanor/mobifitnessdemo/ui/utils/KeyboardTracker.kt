package com.elsanor.mobifitnessdemo.ui.utils

class KeyboardTracker {
    var isKeyboardVisible: Boolean = false
}
