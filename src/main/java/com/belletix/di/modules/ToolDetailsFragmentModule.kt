/*
 * Declares an empty Dagger module, so it adds no bindings for tool details.
 */
package com.belletix.di.modules

import dagger.Module

@Module
class ToolDetailsFragmentModule {
}
