package com.elsanor.mobifitnessdemo.application

import dagger.Module

/**
 * The screens of this feature and their presenters.
 */
@Module
abstract class ShopModule
