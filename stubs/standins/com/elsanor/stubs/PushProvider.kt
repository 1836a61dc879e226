/*
 * Stand-in for the push-messaging provider (a host service that is not rebuilt here): it hands out
 * one device token per installation and delivers nothing.
 */
package com.elsanor.stubs

import java.util.UUID

object PushProvider {

    val token: String by lazy { "device-" + UUID.randomUUID() }
}
