/*
 * Empty Dagger module that contributes no bindings to any component including it.
 */
package com.belletix.di.modules

import dagger.Module

@Module
class InventoryFragmentModule
