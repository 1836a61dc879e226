/*
 * A keyed payload of any type, routed by its key through PinnableInfoSender.
 */
package com.elsanor.mobifitnessdemo.mvp.pinnable

data class PinnableInfo(val key: String, val data: Any)
