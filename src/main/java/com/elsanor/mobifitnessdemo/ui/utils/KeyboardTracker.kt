/*
 * Declares KeyboardTracker as an empty class with no fields, constructor parameters or methods.
 */
package com.elsanor.mobifitnessdemo.ui.utils

class KeyboardTracker
