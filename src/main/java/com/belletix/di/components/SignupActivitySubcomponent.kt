/*
 * Dagger subcomponent that injects SignupActivity with bindings from SignupActivityModule; its
 * Builder comes from AndroidInjector.Builder, which takes the activity instance before the
 * subcomponent is built.
 */
package com.belletix.di.components

import com.belletix.di.modules.SignupActivityModule
import com.belletix.di.scopes.ActivityScope
import com.belletix.modules.signup.view.SignupActivity

import dagger.Subcomponent
import dagger.android.AndroidInjector

/**
 * Activity-scoped injector for SignupActivity; scoped bindings last one injection.
 */
@ActivityScope
@Subcomponent(modules = [(SignupActivityModule::class)])
interface SignupActivitySubcomponent : AndroidInjector<SignupActivity> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<SignupActivity>()
}
