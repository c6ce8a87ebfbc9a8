/*
 * Empty Dagger module: it declares no bindings, so the settings fragment relies on enclosing
 * components.
 */
package com.belletix.di.modules

import dagger.Module

@Module
class SettingsFragmentModule
