/*
 * Bodiless Dagger module that declares no providers or bindings of its own.
 */
package com.belletix.di.modules

import dagger.Module

@Module
class LevelledUpFragmentModule
