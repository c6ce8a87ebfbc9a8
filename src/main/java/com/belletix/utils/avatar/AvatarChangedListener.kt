package com.belletix.utils.avatar

import io.reactivex.subjects.PublishSubject

object AvatarChangedListener {

    // Emits to with Any when avatar has been changed
    val avatarChangedSubject = PublishSubject.create<Any>()

    fun onAvatarChanged() {
        // Subscribers only get emissions made after they subscribe; the payload carries no data.
        avatarChangedSubject.onNext(Any())
    }

}
